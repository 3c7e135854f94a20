/*
 * Binds each home member to a row of AuthorityUserChooseActivity's list. It reads the activity's
 * shortcut flags and position-keyed selection on every bind, so any change to them needs
 * notifyDataSetChanged before it shows.
 */
package com.sylarex.newthinker.authority;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.MemberInfo;

import java.util.List;

final class UserChooseAdapter extends CommonAdapter<MemberInfo> {

    final AuthorityUserChooseActivity activity;

    UserChooseAdapter(AuthorityUserChooseActivity activity, Context context, List<MemberInfo> datas) {
        super(context, R.layout.item_authority_user, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, MemberInfo member, int position) {
        // Shows the account, followed by the note in parentheses when one exists, for example
        // "b2(note)".
        holder.setText(R.id.user_name, TextUtils.isEmpty(member.mNote) ? member.mAccount : (member.mAccount + "(" + member.mNote + ")"));
        // The home admin gets the identity badge instead of a checkbox, because finishWithResult
        // always adds the admin to a custom list.
        if (TextUtils.equals(member.mAccount, GlobalData.editHome.mAdmin)) {
            holder.getView(R.id.user_identify).setVisibility(View.VISIBLE);
            holder.getView(R.id.selected_icon).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.user_identify).setVisibility(View.GONE);
            holder.getView(R.id.selected_icon).setVisibility(View.VISIBLE);
        }
        // While a shortcut is on, every checkbox shows unchecked, but selectedMembers keeps its
        // entries.
        if (this.activity.isAllMembers || this.activity.isOnlyAdmin) {
            ((CheckBox) holder.getView(R.id.selected_icon)).setChecked(false);
        } else {
            ((CheckBox) holder.getView(R.id.selected_icon)).setChecked(this.activity.selectedMembers.get(position, false));
        }
    }
}
