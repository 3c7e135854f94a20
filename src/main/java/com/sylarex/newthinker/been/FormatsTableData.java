package com.sylarex.newthinker.been;

/**
 * A row of the IR library's formats table.
 */
public class FormatsTableData {
    public String format_string;
    public String crv3;
}
