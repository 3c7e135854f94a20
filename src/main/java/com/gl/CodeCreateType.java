/*
 * Code formats that can be created: 315M, 433M or LIVO.
 */
package com.gl;

public enum CodeCreateType {
    RF315M,
    RF433M,
    LIVO
}
