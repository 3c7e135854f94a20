package com.sylarex.newthinker.been;

/**
 * A choosable state of a sub-device condition: its icon and name, whether it is chosen, already
 * added, or allowed.
 */
public class ConditionSlaveBeen {
    public boolean hasAdd;
    public boolean isValid = true;
    private boolean choose;
    private int drawable;
    private String roomName;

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

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
