/*
 * Empty implementation of PopupClickListener, so subclasses override only the callbacks they need
 * and every other callback does nothing.
 */
package com.sylarex.newthinker.interfaceimp;

import android.view.View;

import com.sylarex.newthinker.callback.PopupClickListener;

public class OnItemClickListenerImp implements PopupClickListener {


	@Override
	public void onItemClick(View itemView, int position) {

	}

	@Override
	public void onItemLongClick(View itemView, int position) {

	}

	/**
	 * Not part of the interface, so it is reached only through a reference of this class's type.
	 */
	public void onSectionItemClick(View itemView, int position, int sectionPos) {

	}

	@Override
	public void onOutSideClick() {

	}

}
