package com.sylarex.newthinker.callback;

/**
 * Reports a selection as its text and its position.
 */
public interface SelectCallback {
    void onSelect(String text, int position);
}
