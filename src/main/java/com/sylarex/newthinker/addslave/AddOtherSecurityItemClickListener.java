/*
 * When a grid item is tapped, returns the chosen security entry to the calling screen as
 * RESULT_OK, with its name and its list position, and then finishes the activity.
 */
package com.sylarex.newthinker.addslave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class AddOtherSecurityItemClickListener extends OnItemClickListenerImp {
    final AddOtherSecurityAty activity;
    AddOtherSecurityItemClickListener(AddOtherSecurityAty activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("name", activity.securityList.get(position));
        // The type sent back is the raw position, so the order of securityList decides the
        // numbers. For example, the third entry returns type 2.
        bundle.putInt("type", position);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
