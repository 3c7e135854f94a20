/*
 * Shows whether the account is bound to a phone number. A logged-in username that is a phone
 * number counts as bound and is displayed. Otherwise only the bind button appears. Both buttons
 * only show an unsupported message.
 */
package com.sylarex.newthinker.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.LoginAndRegistUtils;
import com.sylarex.newthinker.utils.ToastUtils;

public class PhoneBindingActivity extends BaseActivity {

  private LinearLayout boundLayout;

  private Button changeBindingBtn;
  private Button goBindingBtn;
  private TextView boundPhoneText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_phone_binding);
    initView();
  }

  @Override
  public void initView() {
    boundLayout = (LinearLayout)findViewById(R.id.has_bound_views);

    changeBindingBtn = (Button)findViewById(R.id.change_binding_btn);
    goBindingBtn = (Button)findViewById(R.id.go_binding_btn);

    boundPhoneText = (TextView)findViewById(R.id.bound_phone_num_tv);

    String username = GlobalData.soLib.api.getCurUsername();
    // An empty username counts as unbound before the phone-number check runs.
    if(username.length() > 0 && LoginAndRegistUtils.isPhoneNumber(username)){
      // Appends the number to the label text already in the layout instead of replacing it.
      String phone = boundPhoneText.getText() + username;
      boundPhoneText.setText(phone);
      boundLayout.setVisibility(View.VISIBLE);
      goBindingBtn.setVisibility(View.GONE);
    }else {
      boundLayout.setVisibility(View.GONE);
      goBindingBtn.setVisibility(View.VISIBLE);
    }


    changeBindingBtn.setOnClickListener(this);
    goBindingBtn.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Runs the base handler first, then handles the two buttons here.
    super.onClick(v);

    switch (v.getId()) {
      case R.id.change_binding_btn:
      case R.id.go_binding_btn:
        ToastUtils.show(context, R.string.text_unsupport);
        break;

      default:
        break;
    }
  }

  @Override
  public void onMyReceive(Intent i) {

  }
}
