package com.sylarex.glsdk;

/** What a GLService broadcasts as JSON. */
public class GLEntity {
}
