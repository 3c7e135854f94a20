/*
 * Builds a themed dialog whose layout is chosen by a DialogType: a plain or warning message, one
 * or two text inputs, a number input, an alarm panel with close controls, or a layout the caller
 * supplies. Callers store text, buttons and listeners on the Builder, then call create, which
 * inflates the layout, fills it from those fields and returns the dialog. The Builder stays the
 * click listener for the buttons it wires, so its dialog, dialogType and edit fields must outlive
 * create. Methods that touch views, such as reSetMesg or setEditString, only take effect after
 * create has run.
 */
package com.sylarex.newthinker.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adds nothing to Dialog beyond its constructors; all layout and wiring work is done by the nested
 * Builder.
 */
public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context) {
        super(context);
    }

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects settings before create and keeps references to the inflated layout, the dialog and
     * the input fields afterwards; each create call overwrites dialog, layout and the edit fields,
     * so later clicks and getters refer to the most recent dialog.
     */
    public static class Builder implements View.OnClickListener {
        Context context;
        private String message;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private String centreButtonText;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnClickListener centreButtonClickListener;
        private DialogInterface.OnClickListener closeButtonClickListener;
        private DialogInterface.OnShowListener listener;
        private DialogType dialogType;
        /**
         * Root view of the last create call; null before it, and getLayoutView returns it as is.
         */
        View layout;
        CustomAlertDialog dialog;
        /**
         * Defaults to false, so a dialog built without setCancelable can't be cancelled by the
         * back key or by a tap outside it.
         */
        private boolean isCancel = false;
        /**
         * Layout resource inflated only for DialogType.CustomDialog; stays 0 if setCustomLayout
         * was never called.
         */
        private int layoutId;
        /**
         * When set, create uses these params in place of the default MATCH_PARENT width and
         * WRAP_CONTENT height.
         */
        ViewGroup.LayoutParams layoutParams;
        /**
         * First input field, set only by the InputDialog, InputNumber and TowInputDialog types and
         * null for all others, which is why its getters check for null.
         */
        EditText edit;
        private EditText edit1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // The resource is resolved at once through the context, so the stored value is plain
            // text by the time create reads it.
            this.message = context.getResources().getString(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置点击外部是否消失
         */
        public Builder setCancelable(boolean isCancel) {
            // Also governs the back key; CustomDialog ignores this value and is always made
            // non-cancelable.
            this.isCancel = isCancel;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            // The button is shown only if the text is non-null, and taps reach the listener only
            // if the listener is non-null when create runs.
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setCloseButton(DialogInterface.OnClickListener listener) {
            // Only the alarm layout's two close controls use this listener, and onClick passes it
            // the dialog with which set to 3.
            this.closeButtonClickListener = listener;
            return this;
        }

        public void reSetMesg(String message) {
            // Updates the message of an already created Common dialog in place and does nothing
            // for other types; dialogType and layout are assigned in create, so this must be
            // called after it.
            switch (dialogType) {
                case Common:
                    if (layout != null) {
                        this.message = message;
                        if (this.message != null) {
                            ((TextView) layout.findViewById(R.id.message)).setText(this.message);
                        }
                    }
                    break;
            }
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setCentreButton(String centreButtonText, DialogInterface.OnClickListener listener) {
            this.centreButtonText = centreButtonText;
            this.centreButtonClickListener = listener;
            return this;
        }

        public String getEditString() {
            if (edit != null) {
                // Returns the first field's text with surrounding whitespace removed, or null when
                // the current type has no input field.
                return edit.getText().toString().trim();
            }
            return null;
        }

        public EditText getEdit() {
            if (edit != null) {
                return edit;
            }
            return null;
        }

        public String getEdit1String() {
            if (edit1 != null) {
                return edit1.getText().toString().trim();
            }
            return null;
        }


        public void setEditString(String str) {
            if (edit != null) {
                // str must be non-null whenever an input exists, because its length is used to put
                // the caret at the end of the new text.
                edit.setText(str);
                edit.setSelection(str.length());
            }
        }


        public void setEdit1String(String str) {
            if (edit1 != null) {
                edit1.setText(str);
                edit1.setSelection(str.length());
            }

        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public void setShowListener(DialogInterface.OnShowListener listener) {
            // Read only inside create, so it must be set before that call, and it is never
            // attached for CustomDialog.
            this.listener = listener;
        }

        public View getLayoutView() {
            return layout;
        }

        public void setCustomLayout(int layout) {
            // Used only by create(DialogType.CustomDialog) and must be set before that call.
            this.layoutId = layout;
        }

        public void setLayoutParams(ViewGroup.LayoutParams params) {
            layoutParams = params;
        }

        public CustomAlertDialog create(DialogType type) {
            // Stored settings are read once here; changing them later doesn't alter the returned
            // dialog, except through reSetMesg and the edit setters, which work on the inflated
            // views.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CustomAlertDialog(context, R.style.AlertDialog);
            // Kept so that onClick and reSetMesg can branch on the type after create returns.
            dialogType = type;
            switch (type) {
                case Common:
                    layout = inflater.inflate(R.layout.custom_alert_dialog, null);
                    if (message != null) {
                        ((TextView) layout.findViewById(R.id.message)).setText(message);
                    }
                    break;
                case TowInputDialog:
                    // Two inputs, edit and edit1; the content area holding the message is made
                    // visible only when a message was set.
                    layout = inflater.inflate(R.layout.custom_dialog_tow_input, null);
                    edit = (EditText) layout.findViewById(R.id.edit);
                    edit1 = (EditText) layout.findViewById(R.id.edit_1);
                    if (message != null) {
                        layout.findViewById(R.id.content).setVisibility(View.VISIBLE);
                        ((TextView) layout.findViewById(R.id.message)).setText(message);
                    }
                    break;
                case InputDialog:
                    layout = inflater.inflate(R.layout.custom_dialog_input, null);
                    edit = (EditText) layout.findViewById(R.id.edit);
                    // Gives the single input focus when the dialog is created.
                    edit.requestFocus();
                    // 编写自定义的过滤规则
                    String emojiStr = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u231A-\u23F3]|[\u2600-\u27FF]|[\u25AA-\u2B1C]|([\uFE0F]+)|[\u2B50]|[\u2B55]|[\u23E9-\u23EC]";
                    final Pattern emoji = Pattern.compile(emojiStr,
                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                    // Rejects any inserted text that contains a match of the pattern as a whole:
                    // returning the empty string drops the insertion and shows a short toast,
                    // while returning null keeps the source unchanged; pasting a string with one
                    // match drops the entire paste, not only the match.
                    edit.setFilters(new InputFilter[]{
                            new InputFilter() {
                                @Override
                                public CharSequence filter(CharSequence source,
                                                           int start, int end, Spanned dest, int dstart,
                                                           int dend) {
                                    Matcher emojiMatcher = emoji.matcher(source);
                                    if (emojiMatcher.find()) {
                                        ToastUtils.show(context, R.string.text_illegal_input, 500);
                                        return "";
                                    }
                                    return null;
                                }
                            }
                    });
                    edit.addTextChangedListener(new TextWatcher() {
                        private int selectionEnd;
                        private int selectionStart;
                        // The limit is counted in UTF-8 bytes, not characters: 32 ASCII letters
                        // fit, but characters that take three bytes each allow only ten.
                        private int maxBytes = 32;

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            //多余的字符（按字节）
                            int bytesNum = 0;
                            try {
                                // Negative means the text is over the limit by that many bytes;
                                // for example, eleven three-byte characters give 32 - 33 = -1.
                                bytesNum = maxBytes - s.toString().getBytes("UTF-8").length;
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            //位置（按字符）
                            selectionStart = edit.getSelectionStart();
                            selectionEnd = edit.getSelectionEnd();
                            //超过最大个数限制
                            if (bytesNum < 0) {
                                ToastUtils.show(context, R.string.text_outof_limit);
                                if (selectionStart > 0) {
                                    // Removes the character before the caret together with any
                                    // selected span; with the caret at position 0, the last
                                    // character of the text is removed instead.
                                    s.delete(selectionStart - 1, selectionEnd);
                                } else {
                                    s.delete(s.length() - 1, s.length());
                                }
                                // Edits made here trigger this watcher again, so an overflow of
                                // several characters, such as a long paste, is trimmed one
                                // character per pass until the byte count fits; the caret then
                                // moves to the end.
                                edit.setText(s);
                                edit.setSelection(edit.length());
                            }
                        }
                    });
                    if (message != null) {
                        layout.findViewById(R.id.content).setVisibility(View.VISIBLE);
                        ((TextView) layout.findViewById(R.id.message)).setText(message);
                    }
                    break;
                case InputNumber:
                    // Reuses the single-input layout with a numeric input type, but without the
                    // character filter, the byte limit or the message text.
                    layout = inflater.inflate(R.layout.custom_dialog_input, null);
                    edit = (EditText) layout.findViewById(R.id.edit);
                    edit.setInputType(InputType.TYPE_CLASS_NUMBER);

                    break;
                case CustomDialog:
                    // Inflates the caller's layoutId; none of the stored message, title or button
                    // settings are applied, because create returns early below for this type.
                    layout = inflater.inflate(layoutId, null);
                    break;
                case WarningDialog:
                    // Same layout as Common; the title turns red only when a message is set.
                    layout = inflater.inflate(R.layout.custom_alert_dialog, null);
                    if (message != null) {
                        ((TextView) layout.findViewById(R.id.title)).setTextColor(context.getResources().getColor(R.color.red));
                        ((TextView) layout.findViewById(R.id.message)).setText(message);
                    }
                    break;

                case SecurityAlarm:
                    layout = inflater.inflate(R.layout.custom_security_alarm_dialog, null);
                    if (message != null) {
                        ((TextView) layout.findViewById(R.id.message)).setText(message);
                    }
                    // Both close controls route to onClick, which forwards the tap to
                    // closeButtonClickListener.
                    layout.findViewById(R.id.rl_close_dialog).setOnClickListener(this);
                    layout.findViewById(R.id.close_dialog).setOnClickListener(this);
                    break;
            }
            // Attaching the layout here gives it layout params, so layout.getLayoutParams() is
            // non-null when setContentView later clears the content and adds the same layout again
            // with those params.
            if (layoutParams != null) {
                dialog.addContentView(layout, layoutParams);
            } else {
                dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // CustomDialog stops here, forced non-cancelable regardless of setCancelable and
            // without the show listener.
            if (type == DialogType.CustomDialog) {
                dialog.setCancelable(false);
                dialog.setContentView(layout, layout.getLayoutParams());
                return dialog;
            }
            // A title that was never set is passed as null, which leaves the title text empty.
            if (layout.findViewById(R.id.title) != null) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            }

            // set the confirm button
            if (positiveButtonText != null) {
                // The alarm layout keeps its own button labels; only the click wiring applies to
                // it.
                if (dialogType != DialogType.SecurityAlarm) {
                    ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
                }
                if (positiveButtonClickListener != null) {
                    // The Builder itself handles the click; a button shown without a listener does
                    // nothing when tapped.
                    layout.findViewById(R.id.positiveButton).setOnClickListener(this);
                }
            }
            else {
                // Every non-custom layout must contain positiveButton, negativeButton and
                // divideLine1, because these lookups are not null-checked.
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                if (dialogType != DialogType.SecurityAlarm) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setText(negativeButtonText);
                }
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.negativeButton).setOnClickListener(this);
                }

            }
            else {
                // With no negative button, the divider beside it is hidden as well.
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
                layout.findViewById(R.id.divideLine1).setVisibility(View.GONE);
            }
            // set the centre button
            if (centreButtonText != null) {
                ((Button) layout.findViewById(R.id.centrebutton))
                        .setText(centreButtonText);
                if (centreButtonClickListener != null) {
                    layout.findViewById(R.id.centrebutton).setOnClickListener(this);
                }
            } else {
                // When no centre text is set, a layout may lack the centre views, since these
                // lookups are null-checked; the alarm layout keeps its second divider.
                if (layout.findViewById(R.id.divideLine2) != null) {
                    if (dialogType != DialogType.SecurityAlarm) {
                        layout.findViewById(R.id.divideLine2).setVisibility(View.GONE);
                    }
                }
                if (layout.findViewById(R.id.centrebutton) != null) {
                    layout.findViewById(R.id.centrebutton).setVisibility(View.GONE);
                }
            }
            if (centreButtonText == null && negativeButtonText == null) {
                // When the positive button is the only one left, it gets the single-button
                // background drawable.
                layout.findViewById(R.id.positiveButton).setBackgroundDrawable(null);
                layout.findViewById(R.id.positiveButton).setBackgroundResource(R.drawable.alert_right_btn_onlyone_select);
            }

            // set the content view
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setCancelable(this.isCancel);
            // The layout params come from the addContentView call above.
            dialog.setContentView(layout, layout.getLayoutParams());
            if (listener != null) {
                dialog.setOnShowListener(listener);
            }
            return dialog;

        }

        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            // Dispatches by view id; the dialog is never dismissed here, so each listener receives
            // the dialog and must close it itself.
            switch (v.getId()) {
                case R.id.rl_close_dialog:
                case R.id.close_dialog:
                    if (closeButtonClickListener != null) {
                        // which is 3 here, the same value the centre button reports.
                        closeButtonClickListener.onClick(dialog, 3);
                    }
                    break;
                case R.id.positiveButton:
                    // For the input types, the keyboard is hidden through the first field's window
                    // token before the listener runs; both input layouts set edit, so the token is
                    // always available.
                    if (dialogType == DialogType.InputDialog || dialogType == DialogType.TowInputDialog) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                    }
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    break;
                case R.id.negativeButton:
                    if (dialogType == DialogType.InputDialog || dialogType == DialogType.TowInputDialog) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                    }

                    negativeButtonClickListener.onClick(dialog,
                            DialogInterface.BUTTON_NEGATIVE);
                    break;
                case R.id.centrebutton:
                    centreButtonClickListener.onClick(dialog,
                            3);
                    break;
            }

        }

    }

}
