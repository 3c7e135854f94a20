package com.github.promeg.tinypinyin.android.asset.lexicons;

public final class R {

    public static final class string {
        public static final int app_name = 2131558482;

        private string() {
        }
    }
}
