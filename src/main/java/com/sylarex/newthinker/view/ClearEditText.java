/*
 * Keeps the right compound-drawable slot filled with a clear icon only while the field holds text.
 * The constructor prepares the icon and registers the field as its own text watcher. onTextChanged
 * shows or hides the icon, and onTouchEvent empties the field when a finger lifts over the right
 * padding strip where the icon sits.
 */
package com.sylarex.newthinker.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An edit field with a clear button at its right end while it holds text; tapping the button
 * empties the field.
 */
public class ClearEditText extends EditText implements TextWatcher {
    /**
     * Kept even while hidden, so it can be put back into the right slot; its bounds are set once
     * in the constructor.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right compound drawable, so an icon set in the layout XML is reused;
        // otherwise the platform clear icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to a
        // square of the text size, e.g. 16 sp text at density 2 gives 32 by 32 px.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are passed back as they are, so only the right slot
        // changes.
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the right drawable's width, so the x test matches the icon
        // column; the non-null check makes taps there do nothing while the icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // Emptying the text runs onTextChanged with length 0, which hides the icon again.
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearDrawable == null) {
            return;
        }
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
