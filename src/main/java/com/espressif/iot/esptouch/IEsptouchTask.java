package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {
    /**
     * EsptouchTask turns a count of zero or less into Integer.MAX_VALUE before use.
     */
    List<IEsptouchResult> executeForResults(int desiredResultCount) throws RuntimeException;
}
