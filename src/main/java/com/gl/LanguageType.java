/*
 * Supported languages: simplified Chinese, traditional Chinese and English.
 */
package com.gl;

public enum LanguageType {
    SIMPLIFIED_CHINESE,
    TRADITIONAL_CHINESE,
    ENGLISH
}
