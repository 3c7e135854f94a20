package com.espressif.iot.esptouch;

import java.util.List;

public interface d {
    /**
     * b turns a count of zero or less into Integer.MAX_VALUE before use.
     */
    List<c> a(int desiredResultCount) throws RuntimeException;
}
