/*
 * Holds the phone-alarm account pages as five fragments in one CommonViewPager: balance, record
 * lists of type 1 and type 2, alarm expenses, and the expenses result. Each fragment gets the
 * pager, and AlarmExpensesFrg also gets the result fragment. The pager starts on the balance page
 * with setScanScroll(false).
 */
package com.sylarex.newthinker.phonealarm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.phonealarm.fragment.AccountBalancefrg;
import com.sylarex.newthinker.phonealarm.fragment.AlarmExpensesFrg;
import com.sylarex.newthinker.phonealarm.fragment.AlarmExpensesResultFrg;
import com.sylarex.newthinker.phonealarm.fragment.RechargeAndExpensesRecordFragment;
import com.sylarex.newthinker.view.CommonViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class AccountManagementAty extends BaseActivity {

    private CommonViewPager viewPager;
    /**
     * Created before the list so the same instance is both the last page and the one handed to
     * AlarmExpensesFrg.
     */
    private AlarmExpensesResultFrg resultFragment;
    List<Fragment> fragments = new ArrayList<>();
    private FragmentStatePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_one_viewpager);
        
        viewPager = findViewById(R.id.viewpager);

        resultFragment = new AlarmExpensesResultFrg(viewPager);
        fragments.add(new AccountBalancefrg(viewPager));
        // The second argument sets the record type, 1 or 2, as MSG_TYPE does for
        // RechargeAndExpensesRecordAty.
        fragments.add(new RechargeAndExpensesRecordFragment(viewPager, 1));
        fragments.add(new RechargeAndExpensesRecordFragment(viewPager, 2));
        fragments.add(new AlarmExpensesFrg(viewPager, resultFragment));
        fragments.add(resultFragment);

        pagerAdapter = new AccountPagerAdapter(this, this.getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, 5, so every page stays loaded and keeps its state while
        // others are shown.
        viewPager.setOffscreenPageLimit(fragments.size());// 缓存几页
        viewPager.setCurrentItem(0);// 选中第一个页面
        viewPager.setScanScroll(false);

    }

    @Override
    public void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
