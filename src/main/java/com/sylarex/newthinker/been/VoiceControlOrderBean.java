package com.sylarex.newthinker.been;

/**
 * A spoken order sent to the server: its text, the home and the language.
 */
public class VoiceControlOrderBean {
    public String txt;
    public String home_id;
    public String language_type;

    public VoiceControlOrderBean(String txt, String homeId, String languageType) {
        this.txt = txt;
        this.home_id = homeId;
        this.language_type = languageType;
    }
}
