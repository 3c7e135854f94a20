/*
 * Binds each physical password row, in the shared door lock member item layout, to the password's
 * note alone, so the row's label is whatever note is stored for that lock password.
 */
package com.sylarex.newthinker.slave.doorlock.password;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.DoorLockPhysicalPassword;

import java.util.List;

final class PhysicalPasswordAdapter extends CommonAdapter<DoorLockPhysicalPassword> {

    private final PhysicalPasswordPresenter presenter;

    PhysicalPasswordAdapter(PhysicalPasswordPresenter presenter,
                            Context context, List<DoorLockPhysicalPassword> items) {
        super(context, R.layout.door_lock_member_item, items);
        this.presenter = presenter;
    }

    @Override
    public void convert(ViewHolder holder, DoorLockPhysicalPassword item, int position) {
        holder.setText(R.id.text_account, item.mNote);
    }
}
