/*
 * Stand-in for the colour picker's observer (ColorObserver), which the app implements: told the
 * picked colour and whether the user picked it.
 */
package top.defaults.colorpicker;

public interface ColorObserver {
    void onColor(int color, boolean fromUser);
}
