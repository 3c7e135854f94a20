/*
 * Presents a sound-box remote for a widget in which every button is a learned (custom) key, so
 * unlike the set-top-box screen there is no IR-database route. initView always requests the
 * device's key list and reads the local copy at once, and each button maps to one KeyType that
 * sendKey hands to a lazily built KeyStudyUtils together with the cached list. Broadcasts
 * registered in onCreate refresh that list after a get or set reply and forward study responses to
 * the helper, which only exists once a key has been pressed.
 */
package com.sylarex.newthinker.home.widget;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.remotebtnkey.study.KeyStudyUtils;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.gl.KeyInfo;
import com.gl.KeyType;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 音响遥控 For Widget
 */
public class SoundBoxControlWidgetActivity extends BaseActivity {

  private Button btnDetail;
  private TextView itemName;
  private ImageView itemIcon;
  private ImageView upBtn;
  private ImageView downBtn;
  private ImageView leftBtn;
  private ImageView rightBtn;
  private ImageView switchImgv;
  private ImageView repeatBtn;
  private ImageView randomBtn;
  private ImageView moveOutBtn;
  private ImageView volumePlusBtn;
  private ImageView volumeMinusBtn;
  private ImageView okBtn;

  /**
   * Stays null until the first button press, so the study broadcasts below are ignored until then.
   */
  private KeyStudyUtils keyHelper;

  /**
   * Starts empty and is replaced wholesale by each getKeyList read; sendKey always passes the
   * latest copy.
   */
  private List<KeyInfo> keyList = new ArrayList<KeyInfo>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_widget_soundbox_control);
    IntentFilter filter = new IntentFilter();
    filter.addAction("thinkerSubStateOk");
    filter.addAction("thinkerKeyGetOk");
    filter.addAction("thinkerKeySetOk");
    filter.addAction("onThinkerStudyResponse");
    setBroadcastRegister(filter);

    initView();
  }

  @Override
  public void initView() {
    btnDetail = (Button) findViewById(R.id.btn_detail);
    itemIcon = (ImageView) findViewById(R.id.item_icon);
    itemName = (TextView) findViewById(R.id.item_name);
    okBtn = (ImageView) findViewById(R.id.ok_btn);
    upBtn = (ImageView) findViewById(R.id.up_btn);
    downBtn = (ImageView) findViewById(R.id.down_btn);
    leftBtn = (ImageView) findViewById(R.id.left_btn);
    rightBtn = (ImageView) findViewById(R.id.right_btn);
    switchImgv = (ImageView) findViewById(R.id.switch_imgv);
    repeatBtn = (ImageView) findViewById(R.id.repeat_btn);
    randomBtn = (ImageView) findViewById(R.id.random_btn);
    moveOutBtn = (ImageView) findViewById(R.id.moveout_btn);
    volumePlusBtn = (ImageView) findViewById(R.id.volplus_btn);
    volumeMinusBtn = (ImageView) findViewById(R.id.volminus_btn);

    btnDetail.setOnClickListener(this);
    upBtn.setOnClickListener(this);
    downBtn.setOnClickListener(this);
    leftBtn.setOnClickListener(this);
    rightBtn.setOnClickListener(this);
    switchImgv.setOnClickListener(this);
    repeatBtn.setOnClickListener(this);
    randomBtn.setOnClickListener(this);
    moveOutBtn.setOnClickListener(this);
    volumePlusBtn.setOnClickListener(this);
    volumeMinusBtn.setOnClickListener(this);
    okBtn.setOnClickListener(this);

    // The request's reply arrives later as thinkerKeyGetOk; the read that follows uses whatever
    // list is held locally now, so on a first visit it may be empty until that broadcast refreshes
    // it.
    GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);

    itemIcon.setImageDrawable(DeviceUtils.getDeviceDrawable(this, GlobalData.editHost));
    itemName.setText(GlobalData.editHost.mName);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    // Each remote button maps to one KeyType; btn_detail instead opens the device details and
    // closes this screen through the animated finish.
    switch (v.getId()) {
      case R.id.btn_detail:
        DeviceUtils.openDeviceDetail(this, false);
        finish();
        break;
      case R.id.down_btn:
        sendKey(KeyType.CTL_DOWN);
        break;
      case R.id.left_btn:
        sendKey(KeyType.CTL_LEFT);
        break;
      case R.id.moveout_btn:
        sendKey(KeyType.CTL_MOVE_OUT);
        break;
      case R.id.ok_btn:
        sendKey(KeyType.CTL_OK);
        break;
      case R.id.random_btn:
        sendKey(KeyType.CTL_RANDOM);
        break;
      case R.id.repeat_btn:
        sendKey(KeyType.CTL_REPEAT);
        break;
      case R.id.right_btn:
        sendKey(KeyType.CTL_RIGHT);
        break;
      case R.id.switch_imgv:
        sendKey(KeyType.CTL_SWITCH);
        break;
      case R.id.up_btn:
        sendKey(KeyType.CTL_UP);
        break;
      case R.id.volminus_btn:
        sendKey(KeyType.CTL_VOL_DOWN);
        break;
      case R.id.volplus_btn:
        sendKey(KeyType.CTL_VOL_UP);
        break;
      default:
        break;
    }
  }

  /**
   * The helper decides what happens for the chosen key using the list passed in; this activity
   * only supplies the list, the key type and the device.
   */
  private void sendKey(KeyType type) {
    if (keyHelper == null) {
      // The helper is given this activity's context and handler and bound to editHost once, on
      // first use.
      keyHelper = new KeyStudyUtils(context, handler);
      keyHelper.setDevice(GlobalData.editHost);
    }
    keyHelper.requestKeyStudy(keyList, type, false);
  }

  @Override
  public void onMyReceive(Intent intent) {
    super.onMyReceive(intent);
    // thinkerSubStateOk is registered but changes nothing; only the key and study actions update
    // state.
    switch (intent.getAction()) {
      case "thinkerSubStateOk":
        break;
      case "thinkerKeyGetOk":
        keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        break;
      case "thinkerKeySetOk":
        // The helper hears about the successful set before the list is re-read, and the re-read
        // makes the just-learned key available to the next press.
        if (keyHelper != null) {
          keyHelper.onStudySuccess();
        }
        keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        break;
      case "onThinkerStudyResponse":
        if (keyHelper != null) {
          keyHelper.onStudyResult(intent);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.slide_right_in, R.anim.dialog_exit);
  }
}
