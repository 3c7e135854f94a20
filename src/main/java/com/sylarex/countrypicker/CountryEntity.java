/*
 * Holds one country for the picker and plugs it into the indexable list library. The library reads
 * the index text through getFieldIndexBy, which returns the display name, and writes back through
 * the two index setters. setFieldIndexBy overwrites the name itself, and setFieldPinyinIndexBy is
 * the only setter that fills pinyin. toString and toJsonString render every field.
 */
package com.sylarex.countrypicker;

import me.yokeyword.indexablerv.IndexableEntity;

public class CountryEntity implements IndexableEntity {

    /**
     * id has no setter, so it stays 0 and both string forms print 0.
     */
    private long id;
    private String name;
    private String pinyin;
    private String locale;
    private int flag;
    private int code;


    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        this.name = str;
    }


    public final String getPinyin() {
        return this.pinyin;
    }

    public final int getFlag() {
        return this.flag;
    }

    public final void setFlag(int i) {
        this.flag = i;
    }

    public final void setLocale(String str) {
        this.locale = str;
    }

    public final void setCode(int i) {
        this.code = i;
    }

    public String toString() {
        return "CountryEntity{id=" + this.id + ", name='" + this.name + '\'' + ", pinyin='" + this.pinyin + '\'' + ", locale='" + this.locale + '\'' + ", flag=" + this.flag + ", code=" + this.code + '}';
    }

    /**
     * Built by hand: string fields are wrapped in quotes as they are, so a null field becomes
     * "null" in quotes, and numbers stay bare, e.g. {"id":0, "name":"France", ..., "flag":0,
     * "code":33}.
     */
    public final String toJsonString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"id\":").append(this.id);
        sb.append(", \"name\":\"").append(this.name).append('\"');
        sb.append(", \"pinyin\":\"").append(this.pinyin).append('\"');
        sb.append(", \"locale\":\"").append(this.locale).append('\"');
        sb.append(", \"flag\":").append(this.flag);
        sb.append(", \"code\":").append(this.code);
        sb.append("}");
        return sb.toString();
    }

    public String getFieldIndexBy() {
        return this.name;
    }

    /**
     * Whatever the library passes here replaces the display name.
     */
    public void setFieldIndexBy(String str) {
        this.name = str;
    }

    public void setFieldPinyinIndexBy(String str) {
        this.pinyin = str;
    }
}
