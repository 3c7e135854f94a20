package com.sylarex.newthinker.been;

/**
 * A road of a switch panel key: icon, name and whether it is chosen.
 */
public class Fb1NegationData {
    private boolean choose;
    private int drawable;
    private String name;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
