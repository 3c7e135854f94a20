/*
 * Holds one history message as plain strings: id, text, time, type, link, priority and read flag.
 * The fields are filled through the setters, and only the text, time and link have getters.
 */
package com.sylarex.newthinker.data;

/**
 * A pushed message of the history, as the server lists it.
 */
public class HistoryData {
    /**
     * Every field is a String, so the time and the read flag are kept as text and are never parsed
     * here.
     */
    private String id;
    private String msg;
    private String time;
    private String type;
    private String url;
    private String prioroty;
    private String isread;

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPrioroty(String prioroty) {
        this.prioroty = prioroty;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }
}
