package com.garrafen.support.jdplay.api.data;

/**
 * A device's reply: a result code (0 is success), the data and, for music resources, the format
 * of the data.
 */
public class JdplayEvent {
    private int code;
    private String data;
    private String format;

    public JdplayEvent(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getFormat() {
        return format == null ? "" : format;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
