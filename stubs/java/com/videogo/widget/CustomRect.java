/*
 * Stand-in for the EZ SDK's display rectangle, which the players only pass on.
 */
package com.videogo.widget;

public class CustomRect {
}
