/*
 * Touch listener that recolors a button's text: white when pressed and the selected tab color when
 * released.
 */
package com.sylarex.newthinker.callback;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.sylarex.newthinker.R;

public final class ButtonTouchListener implements View.OnTouchListener {

    private Button button;
    private Context context;

    public ButtonTouchListener(Button button, Context context) {
        this.button = button;
        this.context = context;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // 0 is the value of MotionEvent.ACTION_DOWN.
            case 0:
                this.button.setTextColor(this.context.getResources().getColor(R.color.white));
                break;
            case MotionEvent.ACTION_UP:
                this.button.setTextColor(this.context.getResources().getColor(R.color.tab_text_color_sel));
                break;
        }
        // Returning false leaves the event unconsumed, so the button's own press and click
        // handling still run.
        return false;
    }
}
