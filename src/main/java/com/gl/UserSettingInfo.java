/*
 * Wraps a single language setting; UserHandle.userSettingInfoUpdateReq takes one of these.
 */
package com.gl;

/** 用户相关信息 */
public final class UserSettingInfo {
    public LanguageType mLanguage;

    public UserSettingInfo(LanguageType language) {
        this.mLanguage = language;
    }

    public final LanguageType getLanguage() {
        return this.mLanguage;
    }

}
