/*
 * Declares a presenter that queries and removes QQ binders, and a view that gets a BinderInfo
 * list, a success signal, or a failure code and message.
 */
package com.garrafen.support.jdplay.sdk;

import com.garrafen.support.jdplay.entity.BinderInfo;

import java.util.List;

public interface JdGetQQBindersContract {
    interface View {
        void onOperationFail(int code, String msg);

        void onQuerySuccess(List<BinderInfo> binders);

        void onUindSuccess();

        void onUindFail(int code, String msg);
    }

    interface Presenter {
        void queryQQBinders();

        void unQQBinders();
    }
}
