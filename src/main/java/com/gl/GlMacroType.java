/*
 * Declares no constants, so null is the only value it can hold.
 */
package com.gl;

public enum GlMacroType {
}
