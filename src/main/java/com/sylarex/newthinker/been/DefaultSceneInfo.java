package com.sylarex.newthinker.been;

import com.sylarex.newthinker.enumdata.SceneType;

/**
 * A ready-made scene offered when adding one, and whether the home can have it.
 */
public class DefaultSceneInfo {
    public SceneType mType;
    public String mName;
    public int mIcon;
    public int mImgResId;
    public String mDescription;
    public boolean isEnable;
}
