/*
 * Stand-in for the colour picker's observer under the short name "c" the app implements: told the
 * picked colour and whether the user picked it.
 */
package top.defaults.colorpicker;

public interface c {
    void a(int color, boolean fromUser);
}
