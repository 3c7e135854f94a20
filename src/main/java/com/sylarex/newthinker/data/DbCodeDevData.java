package com.sylarex.newthinker.data;

import com.sylarex.newthinker.R;

/**
 * The IR code libraries shipped as raw resources, with the database file each is copied to.
 */
public class DbCodeDevData {
    public int[] tvLibsNumber = {R.raw.tv_3000};
    public String[] tvLibsStrings = {"tv_3000.db"};
    public int[] ipTvLibsNumber = {R.raw.iptv_001};
    public String[] iptvLibsStrings = {"iptv_001.db"};
}
