package com.sylarex.newthinker.been;

import com.gl.KeyType;

/**
 * A key of a quick-control pop-up: name, key id, key type, icons and state.
 */
public class HomeQuickKeyInfo {
    public String mName;
    public int keyId;
    public KeyType keyType;
    public int icon;
    public int iconHL;
    public int status;

    public HomeQuickKeyInfo(String name, int keyId, KeyType keyType, int icon, int iconHL, int status) {
        this.mName = name;
        this.keyId = keyId;
        this.keyType = keyType;
        this.icon = icon;
        this.iconHL = iconHL;
        this.status = status;
    }
}
