/*
 * Hosts the camera smart-config flow as two pages in a CommonViewPager: CamerSmartCongifGuideFrg
 * first, then CameraSmartConfigFrg. On Android M and later it requests coarse location if that
 * permission is missing. If the user denies it, an alert is shown whose buttons are handled by
 * ConfigExitDialogListener.
 */
package com.sylarex.newthinker.config;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.FragmentAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.config.fragment.CamerSmartCongifGuideFrg;
import com.sylarex.newthinker.config.fragment.CameraSmartConfigFrg;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonViewPager;

import java.util.ArrayList;
import java.util.List;

public class SmartConfigCameraAndGuideAty extends BaseActivity {

    public CommonViewPager viewPager;
    private FragmentAdapter adapter;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_dinfig_camera_guide_aty);
        // Runtime permission requests exist only from M on, because earlier versions grant the
        // permission at install. Request code 1 is the one matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        }
        initView();
    }

    @Override
    public void initView() {
        viewPager = (CommonViewPager) findViewById(R.id.viewpager);
        fragments.add(new CamerSmartCongifGuideFrg());
        fragments.add(new CameraSmartConfigFrg());
        adapter =
            new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so neither fragment is torn down while the other
        // one is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        viewPager.setScanScroll(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // shows no dialog here. Only a real denial of the first permission does.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                DialogUtils.showAlertDialog(context, R.string.text_need_location_perssiom, DialogType.Common, new ConfigExitDialogListener(this), null, false, R.string.guide_known, R.string.text_cancel);
            }
        }
    }

}
