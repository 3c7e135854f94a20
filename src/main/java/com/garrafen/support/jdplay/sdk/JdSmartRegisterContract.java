/*
 * register is overloaded, taking either a vendor and a name, or a vendor, email, password and
 * nick. Both forms share the view's callbacks, and success returns an email and a password.
 */
package com.garrafen.support.jdplay.sdk;

public interface JdSmartRegisterContract {
    interface View {
        void onRegisterSuccess(String email, String pwd);

        void onRegisterFail(int code, String msg);
    }

    interface Presenter {
        void register(String vendor, String name);

        void register(String vendor, String email, String pwd, String nick);
    }
}
