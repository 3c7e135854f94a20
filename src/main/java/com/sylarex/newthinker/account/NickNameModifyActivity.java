/*
 * Edits the nickname. The field is filled from the NICK_NAME intent extra, and typing and the
 * toolbar's right button are handled by listeners built with this activity.
 */
package com.sylarex.newthinker.account;

import android.content.Intent;
import android.os.Bundle;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.view.ClearEditText;
import com.sylarex.newthinker.view.CommonToolbar;

public class NickNameModifyActivity extends BaseActivity {

  CommonToolbar toolbar;
  private ClearEditText nickNameEdit;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_nick_name_modify);
    initView();
  }

  @Override
  public void initView() {
    toolbar = (CommonToolbar) findViewById(R.id.toolbar);
    nickNameEdit = (ClearEditText) findViewById(R.id.nick_name_edt);
    nickNameEdit.setText(getIntent().getStringExtra("NICK_NAME"));
    // Moves the cursor to the end of the filled-in name.
    nickNameEdit.setSelection(nickNameEdit.getText().length());
    nickNameEdit.addTextChangedListener(new NickNameTextWatcher(this));

    toolbar.setRightClick(new NickNameRightClickListener(this));
  }

  @Override
  public void onMyReceive(Intent i) {

  }
}
