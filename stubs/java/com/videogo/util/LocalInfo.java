/*
 * Stand-in for the EZ SDK's local settings holder, which the players only keep as a field type.
 */
package com.videogo.util;

public class LocalInfo {
}
