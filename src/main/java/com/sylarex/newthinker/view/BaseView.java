package com.sylarex.newthinker.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.gl.KeyType;

/**
 * A key of a drawn remote control. RcCreateUtils places it: viewRect is its place on the remote,
 * viewName the label that nameTextView shows, viewType the KeyType ordinal of its look. A key
 * that sends a learned code has rcKeyInfo, a key that opens the channel list or the number pad
 * has rcFunKeyInfo; a keyCodeType of -1 means no code.
 */
public abstract class BaseView extends View {

    public static class RcKeyInfo {
        public int keyCodeType = -1;
        public KeyType mKeyType;

        public RcKeyInfo(int keyCodeType, KeyType keyType) {
            this.keyCodeType = keyCodeType;
            this.mKeyType = keyType;
        }
    }

    public static class RcFunKeyInfo {
        public int keyCodeType = -1;

        public RcFunKeyInfo(int keyCodeType) {
            this.keyCodeType = keyCodeType;
        }
    }

    public Rect viewRect = new Rect();
    public TextView nameTextView;
    public String viewName;
    public int viewType;
    public RcKeyInfo rcKeyInfo;
    public RcFunKeyInfo rcFunKeyInfo;
    /** Identity of a key the user placed on a custom remote. */
    public String viewId;
    /** In edit mode a key is dragged and resized instead of pressed. */
    public boolean isEditState;
    /** Size of the key when its viewRect is empty. */
    protected int defaultWidth;
    protected int defaultHeight;
    /** Side of the resize handle in edit mode. */
    protected int barSize;
    /** Whether a press vibrates. */
    protected boolean feelVibrate;

    public BaseView(Context context) {
        super(context);
        nameTextView = new TextView(context);
    }

    /** Draws the resting background again, e.g. after a press left it pressed. */
    public abstract void refreshBackground();
}
