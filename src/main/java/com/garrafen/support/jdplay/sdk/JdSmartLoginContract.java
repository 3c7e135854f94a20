/*
 * Declares login with a vendor, user and password, logout by device id, and a login-info query by
 * id. Each operation has its own success and failure callbacks on the view.
 */
package com.garrafen.support.jdplay.sdk;

public interface JdSmartLoginContract {
    interface View {
        void onLoginSuccess();

        void onLoginFail(int code, String msg);

        void onLogoutSuccess();

        void onLogoutFail(int code, String msg);

        void onLoginInfo(String info);

        void onGetLoginInfoFail(int code, String msg);
    }

    interface Presenter {
        void login(String vendor, String usr, String pwd);

        void logout(String deviceId);

        void getLoginInfo(String id);
    }
}
