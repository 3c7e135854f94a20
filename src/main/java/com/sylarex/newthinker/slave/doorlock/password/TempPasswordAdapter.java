/*
 * Formats each temporary password row as its name followed by a summary in parentheses that
 * depends on the type. A once-only password shows the one-time label. A regular one shows its
 * weekday set with begin~end times. A limited one shows its deadline followed by the valid-before
 * label. Any other type leaves the parentheses empty.
 */
package com.sylarex.newthinker.slave.doorlock.password;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.utils.TimeUtils;
import com.gl.DoorLockTempPassword;

import java.util.List;

final class TempPasswordAdapter extends CommonAdapter<DoorLockTempPassword> {

    private final TempPasswordPresenter presenter;

    TempPasswordAdapter(TempPasswordPresenter presenter, Context context, List<DoorLockTempPassword> items) {
        super(context, R.layout.door_lock_member_item, items);
        this.presenter = presenter;
    }

    @Override
    public void convert(ViewHolder holder, DoorLockTempPassword password, int position) {
        StringBuilder builder = new StringBuilder();
        builder.append(password.mName);
        builder.append("(");
        switch (password.mType) {
            case ONCE:
                builder.append(presenter.activity.getString(R.string.text_once_password));
                break;
            case REGULAR:
                // mWeek is narrowed to a byte before formatting, so only its low 8 bits reach
                // formatWeek.
                builder.append(TimeUtils.formatWeek((byte) password.mWeek, presenter.activity));
                builder.append(" ");
                builder.append(TimeUtils.formatTime(password.mBegin));
                builder.append("~");
                builder.append(TimeUtils.formatTime(password.mEnd));
                break;
            case LIMITED:
                // mDeadline is treated as seconds; multiplying by 1000L gives milliseconds and
                // makes the product a long before it is formatted down to the hour.
                builder.append(TimeUtils.formatDate(password.mDeadline * 1000L, "yyyy-MM-dd HH"));
                builder.append(presenter.activity.getString(R.string.text_valid_before));
                break;
            default:
                break;
        }
        builder.append(")");
        holder.setText(R.id.text_account, builder.toString());
    }
}
