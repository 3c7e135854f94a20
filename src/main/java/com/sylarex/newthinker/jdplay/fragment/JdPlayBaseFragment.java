/*
 * Base fragment that gives subclasses one shared progress dialog, toasts and fragment navigation.
 * showProgress, hideProgress and showToast post runnables to the activity's UI thread, so
 * presenter callbacks on other threads can call them. The dialog lives in progressDialog, which
 * ShowProgressRunnable fills and DismissProgressRunnable clears.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylarex.newthinker.R;

public class JdPlayBaseFragment extends Fragment {
    /**
     * Null while no dialog is shown. A second showProgress while a dialog is open keeps the first
     * dialog and its text.
     */
    ProgressDialog progressDialog;

    @Override
    public void onAttach(Context paramContext) {
        super.onAttach(paramContext);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected final void goBack() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Pops the top stacked fragment if there is one; otherwise it closes the whole activity.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            getActivity().finish();
        }
    }

    public final void showProgress(String title, String msg) {
        this.getActivity().runOnUiThread(new ShowProgressRunnable(this, title, msg));
    }

    public final void hideProgress() {
        this.getActivity().runOnUiThread(new DismissProgressRunnable(this));
    }

    public final void showToast(String msg) {
        getActivity().runOnUiThread(new ShowToastRunnable(this, msg));
    }

    public final void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.jdplay_left_in, R.anim.jdplay_left_in, R.anim.jdplay_left_in, R.anim.jdplay_rigth_out);
        // The fragment is added rather than replaced, so the previous fragment stays underneath,
        // and popping the back stack (goBack or system back) returns to it.
        transaction.add(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }
}
