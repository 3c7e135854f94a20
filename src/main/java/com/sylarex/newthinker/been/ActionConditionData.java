package com.sylarex.newthinker.been;

import com.gl.ConditionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a scene's list: its title and tip, and the trigger or limit conditions or the
 * actions it shows; type is the section's index. A section without them (the delete and copy
 * rows of a scene's screen) has no rows under it.
 */
public class ActionConditionData {
    public int type;
    public String titleName;
    public String tip;
    public ArrayList<ConditionInfo> conditionInfos = new ArrayList<>();
    public List<MarcoActionInfo> actionInfos = new ArrayList<>();
}
