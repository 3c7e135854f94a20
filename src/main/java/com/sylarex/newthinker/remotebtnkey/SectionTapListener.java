/*
 * Turns a single tap on the key type list into a choice. It finds the child view under the touch
 * point and ignores section headers and views without an adapter position. It then maps the
 * position to a section and index and returns the key's ordinal as the "icon" extra with result
 * code 11 before finishing.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class SectionTapListener extends GestureDetector.SimpleOnGestureListener
{
    final CunstomKeyTypeChooseAty activity;

    SectionTapListener(CunstomKeyTypeChooseAty activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        View child = activity.keyList.findChildViewUnder(e.getX(), e.getY());
        if (child != null)
        {
            int position = activity.keyList.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION)
            {
                return true;
            }
            // 选择切换类型
            if (!activity.keyAdapter.isSectionHeaderPosition(position))
            {
                int[] sectionAndIndex = activity.keyAdapter.getSectionAndIndex(position);
                int icon = activity.keyAdapter.getKeyOrdinal(sectionAndIndex[0], sectionAndIndex[1]);
                Intent intent = new Intent();
                intent.putExtra("icon", icon);
                activity.setResult(11, intent);
                activity.finish();
            }
        }
        // The tap is always reported as handled, even when no type was chosen.
        return true;

    }
}
