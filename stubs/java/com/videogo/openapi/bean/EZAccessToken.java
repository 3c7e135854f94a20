/*
 * Stand-in for the EZ SDK's access token of a signed-in cloud account.
 */
package com.videogo.openapi.bean;

public class EZAccessToken {
    private final String accessToken;
    private final long expire;

    public EZAccessToken(String accessToken, long expire) {
        this.accessToken = accessToken;
        this.expire = expire;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpire() {
        return expire;
    }
}
