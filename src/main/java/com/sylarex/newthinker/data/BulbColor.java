package com.sylarex.newthinker.data;

/**
 * White, red, green and blue levels (0 to 255) of a colour bulb's modes; a dynamic mode starts
 * from its colour.
 */
public class BulbColor {
    public static final int[] SUNLIGHT = {255, 0, 0, 0};
    public static final int[] DINNER = {60, 255, 150, 40};
    public static final int[] READING = {255, 255, 255, 255};
    public static final int[] MOVIE = {0, 60, 40, 120};
    public static final int[] SLEEP = {0, 80, 30, 0};
    public static final int[] THREE_CHANGE = {0, 255, 0, 0};
    public static final int[] THREE_FLASH = {0, 255, 0, 0};
    public static final int[] SEVEN_CHANGE = {0, 255, 0, 0};
    public static final int[] SEVEN_FLASH = {0, 255, 0, 0};
    public static final int[] SEVEN_GRADIENT = {0, 255, 0, 0};
}
