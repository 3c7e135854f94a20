/*
 * Declares an empty, package-private final class with no fields or methods.
 */
package com.sylarex.newthinker.handle;

final class EnumSwitchMaps {
}
