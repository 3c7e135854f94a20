package com.sylarex.newthinker.slave.control;

/**
 * The four pages of an air-conditioner control panel: power, temperature, mode and speed.
 */
public interface ControlAction {
    void showSwitchPage();

    void showTempPage();

    void showModePage();

    void showSpeedPage();
}
