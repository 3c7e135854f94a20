/*
 * Inflates common_toolbar into itself, finds its child views by id and applies the CommonToolbar
 * styled attributes before making itself the click listener of all four buttons. onClick then
 * dispatches on which view was tapped to listeners that callers set later. The setters change the
 * title, the right button and the edit button at any time after construction. The right text and
 * the right image share one RightListener, and getRightBtn hands out whichever of the two is
 * showing.
 */
package com.sylarex.newthinker.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;

/**
 * Title bar of the screens: back button on the left, title in the middle, a text or an image
 * button on the right and an optional edit button. The layout attributes (attrs_foundation.xml)
 * give the title, the right text and image and which of them show. Without a left listener the
 * back button finishes the activity.
 */
public class CommonToolbar extends RelativeLayout implements View.OnClickListener {

    /**
     * Called for a tap on either the right text or the right image.
     */
    public interface RightListener {
        void rightClick();
    }

    /**
     * When set, replaces the default back behaviour of finishing the activity.
     */
    public interface LeftListener {
        void leftClick();
    }

    public interface EditListener {
        void editClick();
    }

    /**
     * Bound once in the constructor from the inflated layout, hence final.
     */
    private final ImageView leftBtn;
    private final TextView titleView;
    private final TextView rightText;
    private final ImageView rightImg;
    private final TextView editBtn;
    /**
     * Null until set; onClick skips a null listener, except the left one, which falls back to
     * finishing the activity.
     */
    private RightListener rightListener;
    private LeftListener leftListener;
    private EditListener editListener;

    public CommonToolbar(Context context) {
        // With null attrs every attribute reads as its default: the title is null, the back button
        // shows, and the right text, right image and edit button are gone.
        this(context, null);
    }

    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this RelativeLayout, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.common_toolbar, this, true);
        leftBtn = (ImageView) findViewById(R.id.toolbar_left);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        rightText = (TextView) findViewById(R.id.toolbar_right_text);
        rightImg = (ImageView) findViewById(R.id.toolbar_right_img);
        editBtn = (TextView) findViewById(R.id.toolbar_edit);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar);
        titleView.setText(a.getString(R.styleable.CommonToolbar_mainTitle));
        // The hasValue checks leave any text or image from common_toolbar in place when the
        // attribute is absent.
        if (a.hasValue(R.styleable.CommonToolbar_rightText)) {
            rightText.setText(a.getString(R.styleable.CommonToolbar_rightText));
        }
        if (a.hasValue(R.styleable.CommonToolbar_rightImg)) {
            rightImg.setImageDrawable(a.getDrawable(R.styleable.CommonToolbar_rightImg));
        }
        if (a.hasValue(R.styleable.CommonToolbar_editText)) {
            editBtn.setText(a.getString(R.styleable.CommonToolbar_editText));
        }
        // By default the back button shows and the other three are hidden until their visible
        // attributes are true.
        leftBtn.setVisibility(a.getBoolean(R.styleable.CommonToolbar_leftVisible, true) ? VISIBLE : GONE);
        setRightTextVisible(a.getBoolean(R.styleable.CommonToolbar_rightTextVisible, false));
        setRightImgVisible(a.getBoolean(R.styleable.CommonToolbar_rightImgVisible, false));
        setEditBtnVisible(a.getBoolean(R.styleable.CommonToolbar_editVisible, false));
        // Recycled only after the last read, since the TypedArray must not be used once recycled.
        a.recycle();
        // A background given in the layout XML is kept; only a toolbar without one gets
        // colorPrimary.
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }
        // Setting click listeners also makes each view clickable, so all four buttons respond from
        // the start.
        leftBtn.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        editBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == leftBtn) {
            if (leftListener != null) {
                leftListener.leftClick();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (v == editBtn) {
            if (editListener != null) {
                editListener.editClick();
            }
        } else if (rightListener != null) {
            rightListener.rightClick();
        }
    }

    public void setMainTitle(int resId) {
        titleView.setText(resId);
    }

    public void setMainTitle(String title) {
        titleView.setText(title);
    }

    public void setRightClick(RightListener listener) {
        rightListener = listener;
    }

    public void setLeftClick(LeftListener listener) {
        leftListener = listener;
    }

    public void setEditListener(EditListener listener) {
        editListener = listener;
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightTextVisible(boolean visible) {
        rightText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Takes a color resource id, not a color value; it is resolved through the resources.
     */
    public void setRightTextColor(int colorRes) {
        rightText.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Passing false undoes the clickability that the constructor's setOnClickListener gave, so the
     * right text then ignores taps.
     */
    public void setRightTextClickable(boolean clickable) {
        rightText.setClickable(clickable);
    }

    public void setRightImg(int resId) {
        rightImg.setImageResource(resId);
    }

    public void setRightImgVisible(boolean visible) {
        rightImg.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEditText(int resId) {
        editBtn.setText(resId);
    }

    public void setEditBtnVisible(boolean visible) {
        editBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    public View getRightBtn() {
        // If the image is visible it wins even when the text also shows; otherwise the text view
        // is returned whatever its own visibility.
        return rightImg.getVisibility() == VISIBLE ? rightImg : rightText;
    }

    public View getEditBtn() {
        return editBtn;
    }
}
