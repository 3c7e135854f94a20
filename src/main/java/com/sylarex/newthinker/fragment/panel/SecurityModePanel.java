package com.sylarex.newthinker.fragment.panel;

/**
 * A card on the Home tab's security panel that shows the state of the current home.
 */
public interface SecurityModePanel {

    void refresh(String curHomeId);
}
