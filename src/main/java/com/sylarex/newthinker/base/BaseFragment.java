/*
 * Shared base for fragments. It builds the view once and reuses it across view recreations, loads
 * data after the host activity is created, and routes app-local broadcasts to onMyReceive. The
 * order is createView, then setupViews on the first onCreateView, then initData on every
 * onActivityCreated. onDestroyView detaches the cached view so the next onCreateView can return it
 * again.
 */
package com.sylarex.newthinker.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.start.CrashApplication;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public AppCompatActivity activity;
    /*
    * frangment 视图
    * */
    public View rootView;
    private BroadcastReceiver receiver;
    private LocalBroadcastManager localBroadcastManager;
    protected boolean isInitialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
    *   view创建,设置fragment视图，实例化控件
    * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only the first call inflates and wires up the view; later calls return the same cached
        // instance.
        if (rootView == null) {
            activity = (AppCompatActivity) getActivity();
            rootView = createView(inflater);
            setupViews(rootView);
        }
        return rootView;
    }



    /*
    * view 设置完毕 ,进行数据加载和初始化
    *   fragment context is not null
    * */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("BaseFragment", "onActivityCreated:");
        // Runs on every onActivityCreated, including after the view is rebuilt from the cache, so
        // initData may run more than once for a single rootView.
        initData();
    }

    @Override
    public void onAttach(Context context) {
        if (getActivity() == null) {
            Log.e("BaseFragment", "onAttach:null");
        } else {
            Log.e("BaseFragment", "onAttach:not null");
        }
        super.onAttach(context);
    }

    protected abstract void setupViews(View root);


    /**
     * 先调用onCreateView.再调用onActivityCreated
     */
    public abstract View createView(LayoutInflater inflater);

    public abstract void initData();


    public final void registerReceiver2(IntentFilter filter) {
        receiver = new FragmentReceiver(this);
        // Uses the application instance. LocalBroadcastManager keeps one instance per application
        // context, so this is the same manager that sendLocalBroadcast obtains through the
        // activity.
        localBroadcastManager = LocalBroadcastManager.getInstance(CrashApplication.getInstance());
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    public final void sendLocalBroadcast(Intent intent) {
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // A receiver exists only if registerReceiver2 was called; the fragment's receiver is
        // unregistered here, in onDestroy, not in onDestroyView.
        if (receiver != null) {
            Log.e("BaseFragment", "unregisterReceiver");
            localBroadcastManager.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    public void onMyReceive(Intent intent) {

    }

    @Override
    public void onDestroyView() {
        if (rootView != null) {
            // The cached view must leave its old parent, because a view that already has a parent
            // cannot be added to another container on the next onCreateView.
            ViewGroup vg = (ViewGroup) (rootView.getParent());
            if (vg != null) {
                vg.removeView(rootView);
            }
        }
        super.onDestroyView();
    }


    public final void replaceFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = this.getActivity().getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // The same push_left animation serves for enter, exit, pop enter and pop exit.
        beginTransaction.setCustomAnimations(R.anim.push_left_in,
                R.anim.push_left_out, R.anim.push_left_in, R.anim.push_left_out);
        // Adding to the back stack lets Back restore the previous fragment.
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved.
        beginTransaction.replace(R.id.fragment_container, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

}
