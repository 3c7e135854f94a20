/*
 * Feeds a fragment pager from the owning account screen's fragments list. It reads that list on
 * every call, so the page count and pages follow its current contents.
 */
package com.sylarex.newthinker.phonealarm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class AccountPagerAdapter
extends FragmentStatePagerAdapter
{
	final AccountManagementAty owner;
	
	AccountPagerAdapter(AccountManagementAty owner, FragmentManager fragmentManager)
	{
		super(fragmentManager);
		this.owner = owner;
	}
	
	public final int getCount()
	{
		return this.owner.fragments.size();
	}
	
	/**
	 * position must lie within the owner's list, or get throws.
	 */
	public final Fragment getItem(int position)
	{
		return this.owner.fragments.get(position);
	}
}
