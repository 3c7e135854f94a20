package com.sylarex.newthinker.been;

import com.gl.KeyType;

/**
 * A choosable key of a custom remote: its name and key type.
 */
public class CustomType {
    public String name;
    public KeyType keyType;
}
