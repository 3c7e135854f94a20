/*
 * Item listener given to the security slave list adapter. Both callbacks, for row clicks and for
 * check changes, have empty bodies, so neither event triggers any action.
 */
package com.sylarex.newthinker.fragment;

import com.sylarex.newthinker.adapter.SecuritySlaveListAdapter;

final class SecuritySlaveItemListener implements SecuritySlaveListAdapter.OnItemClickListener {
    final SecuritySlaveFragment fragment;

    SecuritySlaveItemListener(SecuritySlaveFragment securitySlaveFragment) {
        fragment = securitySlaveFragment;
    }

    @Override
    public final void onItemClick(int i) {
    }

    @Override
    public final void onItemCheckedChange(int i, boolean z) {
    }
}
