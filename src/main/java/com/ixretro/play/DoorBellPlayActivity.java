package com.ixretro.play;

/**
 * Live view and intercom of one doorbell, opened from the Room tab, the Home tab's quick button,
 * the alarm camera list, an answered call and a doorbell notification. It takes the same extras as
 * DoorBellPlayHDActivity ("did", "isPreView") and is that screen.
 */
public class DoorBellPlayActivity extends DoorBellPlayHDActivity {
}
