/*
 * Rejects typed or pasted text that contains any character from a fixed set of Unicode ranges. A
 * match shows a warning toast and drops the whole insertion; any other input passes through
 * unchanged.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.text.InputFilter;
import android.text.Spanned;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;

import java.util.regex.Pattern;

final class EmojiInputFilter implements InputFilter {
    final AddCustomKeyAty activity;
    Pattern emojiPattern;

    EmojiInputFilter(AddCustomKeyAty activity) {
        this.activity = activity;
        emojiPattern = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u231a-\u23f3]|[\u2600-\u27ff]|[\u25aa-\u2b1c]|([\ufe0f]+)|[\u2b50]|[\u2b55]|[\u23e9-\u23ec]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The matcher scans the whole source, not only start..end, and find() succeeds on a single
        // matching character anywhere in it.
        if (this.emojiPattern.matcher(source).find()) {
            ToastUtils.showToast(activity.context, R.string.text_illegal_input, 500);
            // An empty result replaces the entire insertion, so a paste with one matching
            // character loses all its other characters too; the null below tells the framework to
            // keep the source as given.
            return "";
        }
        return null;
    }
}
