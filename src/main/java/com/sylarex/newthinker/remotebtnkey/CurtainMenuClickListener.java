/*
 * Handles the edit menu opened from the curtain remote's toolbar. Item 0 enters key edit mode,
 * item 1 opens the shortcut screen and item 2 opens the remote's properties screen.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class CurtainMenuClickListener extends OnItemClickListenerImp
{
    final CurtainRemoteRightListener parentListener;

    CurtainMenuClickListener(CurtainRemoteRightListener parentListener)
    {
        this.parentListener = parentListener;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        switch (position)
        {
        // Sets keyFlag, swaps the toolbar's right image for its text button and starts the shake
        // animation. The next right-button click, seeing keyFlag, reverses each of these steps.
        case 0:
            parentListener.activity.keyFlag = true;
            parentListener.activity.toolbar.setRightImgVisible(false);
            parentListener.activity.toolbar.setRightTextVisible(true);
            parentListener.activity.startShakeAnimation();
            break;

        case 1:
            parentListener.activity.startActivity(new Intent(parentListener.activity.context,
                                              ShortcutAty.class));
            break;

        case 2:
            parentListener.activity.startActivity(new Intent(parentListener.activity.context,
                                              RCPropertiesAty.class));
            break;

        default:
            break;
        }

    }
}
