/*
 * Caps the scene name typed in AddAutoSceneActivity at maxNameLength UTF-8 bytes. After each edit
 * it measures the encoded length of the text. When the text is over the limit, it shows a toast,
 * deletes the character before the cursor together with any selected text, writes the text back,
 * and moves the cursor to the end.
 */
package com.sylarex.newthinker.scene;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;

import java.io.UnsupportedEncodingException;

final class AutoSceneNameLengthWatcher implements TextWatcher {
    final AddAutoSceneActivity activity;

    AutoSceneNameLengthWatcher(AddAutoSceneActivity activity) {
        this.activity = activity;
    }

    private int selectionStart;
    private int selectionEnd;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e("AddAutoSceneActivity", "onTextChanged: " + s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        /** 得到长度 **/
        int number = 0;
        try {
            //1个中文=3个UTF-8 1个英文字符=1个UTF-8
            number = activity.maxNameLength - s.toString().getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        selectionStart = activity.sceneNameEdit.getSelectionStart();
        selectionEnd = activity.sceneNameEdit.getSelectionEnd();
        // Example: with maxNameLength 6, five Latin letters followed by one Chinese character take
        // 8 bytes, so number is -2 and the character before the cursor is removed.
        if (number < 0) {
            Log.e("AddAutoSceneActivity", "afterTextChanged:  number < 0 ");
            /** toast 字数超出 **/
            ToastUtils.showToast(activity.context, R.string.text_outof_limit, 500);
            /** 超出删掉光标前的一个字符 **/
            if (selectionStart > 0) {
                s.delete(selectionStart - 1, selectionEnd);
            } else {
                // With the cursor at position 0 nothing precedes it, so the last character is
                // removed instead.
                s.delete(s.length() - 1, s.length());
            }
            activity.sceneNameEdit.setText(s);
            activity.sceneNameEdit.setSelection(activity.sceneNameEdit.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
