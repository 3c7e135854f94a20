/*
 * Shows each member of the home currently being edited as a row. The name is the account, with the
 * note in brackets when one exists, drawn in gray when the member is not valid. An authority
 * marker appears only on the home admin's row, and a trailing arrow appears on every row only when
 * the current user is that admin. The admin check reads GlobalData.soLib and GlobalData.editHome
 * once at construction, so both must be set before the adapter is made.
 */
package com.sylarex.newthinker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.MemberInfo;

import java.util.List;

public class FamilyMamberAdapter extends CommonAdapter<MemberInfo> {

    private boolean isAdmin;
    private Context context;

    public FamilyMamberAdapter(Context context, List<MemberInfo> datas) {
        super(context, R.layout.home_member_item, datas);
        this.context = context;
        // Computed once; if admin rights change while the adapter lives, the arrows keep the old
        // state until a new adapter is created.
        isAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.editHome.mHomeId);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(ViewHolder viewHolder, MemberInfo item, int position) {
        Log.e("FamilyMamberAdapter", "convert: mAccount = " + item.mAccount + " ; mNote = " + item.mNote + " ; mAccessory = " + item.mAccessory + " ; mValid = " + item.mValid);
        TextView mamberNameTv = (TextView) viewHolder.getView(R.id.mamber_name);
        TextView memberAuthorityTv = (TextView) viewHolder.getView(R.id.member_authority);
        // equals is called on item.mAccount, so each member must have a non-null account.
        if (item.mAccount.equals(GlobalData.editHome.getAdmin())) {
            memberAuthorityTv.setVisibility(View.VISIBLE);
        } else {
            memberAuthorityTv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.mNote)) {
            mamberNameTv.setText(item.mAccount);
        } else {


            // Example: account u01 with note kitchen shows as u01(kitchen); an empty or null note
            // shows just u01.
            mamberNameTv.setText(item.mAccount + "(" +item.mNote+ ")");
        }
        if (item.mValid){
            mamberNameTv.setTextColor(context.getResources().getColor(R.color.black_text));
        }else{
            mamberNameTv.setTextColor(context.getResources().getColor(R.color.gray_text));
        }
        // 是否显示小箭头
        if (isAdmin) {
            // Arrow visibility is the same for every row because isAdmin does not depend on the
            // item.
            viewHolder.getView(R.id.arrow_icon).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.arrow_icon).setVisibility(View.GONE);
        }
    }
}
