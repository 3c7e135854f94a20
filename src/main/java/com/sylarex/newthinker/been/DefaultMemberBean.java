package com.sylarex.newthinker.been;

/**
 * A suggested note for an invited member (father, daughter, ...).
 */
public class DefaultMemberBean {
    public String mMemberNote;
    public boolean isSelected;

    public DefaultMemberBean(String memberNote, boolean isSelected) {
        this.mMemberNote = memberNote;
        this.isSelected = isSelected;
    }
}
