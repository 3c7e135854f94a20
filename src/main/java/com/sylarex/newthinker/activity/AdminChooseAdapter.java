/*
 * Binds each MemberInfo in the list to a family_member_list_item row on the admin-choice screen.
 * The authority badge shows only on the row whose account equals the admin of GlobalData.editHome.
 * The label is the account, with the note in parentheses when one exists, and a marker appears for
 * members whose mValid is false.
 */
package com.sylarex.newthinker.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.MemberInfo;

import java.util.List;

/**
 *
 * 家庭管理员数据适配器
 *
 */
final class AdminChooseAdapter extends CommonAdapter {

    final NewAdminChooseActivity activity;

    AdminChooseAdapter(NewAdminChooseActivity activity, Context context, List datas) {
        super(context, R.layout.family_member_list_item, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object t, int position) {

        MemberInfo member = (MemberInfo) t;
        if (member.mAccount.equals(GlobalData.editHome.getAdmin())) {
            holder.getView(R.id.member_authority).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.member_authority).setVisibility(View.GONE);
        }
        // For example, account A with note N shows as A(N), while an empty or null note shows just
        // A.
        if (TextUtils.isEmpty(member.mNote)) {
            holder.setText(R.id.member_note, member.mAccount);
        } else {
            holder.setText(R.id.member_note, member.mAccount + "(" + member.mNote + ")");
        }
        if (!member.mValid) {
            holder.getView(R.id.text_not_mvalid).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space reserved on valid rows.
            holder.getView(R.id.text_not_mvalid).setVisibility(View.INVISIBLE);
        }
    }
}
