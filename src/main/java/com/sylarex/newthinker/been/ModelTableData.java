package com.sylarex.newthinker.been;

/**
 * A row of the IR library's models table.
 */
public class ModelTableData {
    public int m_keyfile;
    public int m_format_id;
    public int m_key_sequence;
}
