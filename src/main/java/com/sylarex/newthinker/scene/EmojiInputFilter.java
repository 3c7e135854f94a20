/*
 * Input filter for the auto-scene screen that rejects any typed or pasted text containing a
 * character from the listed emoji and symbol ranges, and shows a short toast through the
 * activity's context instead.
 */
package com.sylarex.newthinker.scene;

import android.text.InputFilter;
import android.text.Spanned;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情过滤.
 */
final class EmojiInputFilter implements InputFilter {

    final AddAutoSceneActivity activity;

    EmojiInputFilter(AddAutoSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        // The pattern is compiled on every call and searched across the whole inserted text, so
        // one matching character drops the entire insertion.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u231a-\u23f3]|[\u2600-\u27ff]|[\u25aa-\u2b1c]|([\ufe0f]+)|[\u2b50]|[\u2b55]|[\u23e9-\u23ec]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(charSequence);
        if (emojiMatcher.find()) {
            ToastUtils.show(activity.context, R.string.text_illegal_input, 500);
            // An empty string discards the inserted text, while null keeps it unchanged, as the
            // InputFilter contract defines.
            return "";
        }
        return null;
    }
}
