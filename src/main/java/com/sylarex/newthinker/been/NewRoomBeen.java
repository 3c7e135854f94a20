package com.sylarex.newthinker.been;

/**
 * A room picture to choose: the room's name and the drawable's name.
 */
public class NewRoomBeen {
    private String roomName;
    private String drawable;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDrawable() {
        return drawable;
    }

    public void setDrawable(String drawable) {
        this.drawable = drawable;
    }
}
