/*
 * Describes one accessory version with an MD5 string, a name, and main and sub version numbers.
 * UserHandle.userAccessoryLoad returns a list of these, and userAccessorySetReq takes one. The
 * fields are public and writable.
 */
package com.gl;

/** 配件版本信息 */
public final class UserAccessoryInfo {
    public String mMd5;
    public String mName;
    public int mMainVersion;
    public int mSubVersion;

    public UserAccessoryInfo(String md5, String name, int mainVersion, int subVersion) {
        this.mMd5 = md5;
        this.mName = name;
        this.mMainVersion = mainVersion;
        this.mSubVersion = subVersion;
    }

    public final String getMd5() {
        return this.mMd5;
    }

    public final String getName() {
        return this.mName;
    }

    public final int getMainVersion() {
        return this.mMainVersion;
    }

    public final int getSubVersion() {
        return this.mSubVersion;
    }

}
