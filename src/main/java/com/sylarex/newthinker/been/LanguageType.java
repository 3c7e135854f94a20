/*
 * Holds one server push language as a short code, two strings and a chosen flag, each read and
 * written through plain accessors.
 */
package com.sylarex.newthinker.been;

/**
 * A push language offered by the server: its code, names and whether it is chosen.
 */
public class LanguageType {
    private short crop;
    private String language;
    private String languageName;
    /**
     * Starts false, so a new entry is unchosen until setIsChoose(true) is called.
     */
    private boolean isChoose;

    public short getCrop() {
        return crop;
    }

    public void setCrop(short crop) {
        this.crop = crop;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Named setIsChoose after the field, so it pairs with isChoose() only by that name.
     */
    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
