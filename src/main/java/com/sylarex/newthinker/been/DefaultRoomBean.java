package com.sylarex.newthinker.been;

import com.gl.RoomInfo;

/**
 * A room offered for a new home, and whether it is chosen.
 */
public class DefaultRoomBean {
    public RoomInfo mRoomInfo;
    public boolean isSelected;

    public DefaultRoomBean(RoomInfo roomInfo, boolean isSelected) {
        this.mRoomInfo = roomInfo;
        this.isSelected = isSelected;
    }
}
