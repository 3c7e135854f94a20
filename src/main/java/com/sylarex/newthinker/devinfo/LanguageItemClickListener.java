/*
 * Turns a tap on the language list into a confirmation: it builds the question from the localized
 * prefix, the language's name and "?", then hands it to the screen along with that language's
 * code.
 */
package com.sylarex.newthinker.devinfo;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.LanguageType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class LanguageItemClickListener extends OnItemClickListenerImp {
    final LanguageSetAty aty;

    LanguageItemClickListener(LanguageSetAty aty) {
        super();
        this.aty = aty;
    }

    @Override
    public final void onItemClick(View view, int position) {
        LanguageType languageType = this.aty.languages.get(position);
        String message = this.aty.getResources().getString(R.string.text_click_change_language) + languageType.getLanguage() + "?";
        this.aty.showLanguageConfirmDialog(message, languageType.getCrop());
    }
}
