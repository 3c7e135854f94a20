/*
 * Presents a set-top-box remote for a home-screen widget, acting on the device in
 * GlobalData.editHost within GlobalData.currentHome. Every press takes one of two routes fixed
 * once in initView: a custom (learned) remote sends a KeyType through a lazily built KeyStudyUtils
 * using the cached keyList, while any other remote looks up an IR code from the remote's code file
 * and database type and sends those bytes directly. The broadcasts registered in onCreate keep
 * keyList in step with the library and pass study results on to the helper. initView looks up
 * views, so it must run after setContentView.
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
import com.sylarex.newthinker.utils.LibRcCodeUtil;
import com.gl.DatabaseType;
import com.gl.DeviceMainType;
import com.gl.KeyInfo;
import com.gl.KeyType;
import com.gl.RcStateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 机顶盒万能遥控 For Widget
 */
public class STBControlWidgetActivity extends BaseActivity {

  private Button btnDetail;
  private TextView itemName;
  private ImageView itemIcon;
  private ImageView okBtn;
  private ImageView directUpBtn;
  private ImageView directDownBtn;
  private ImageView directLeftBtn;
  private ImageView directRightBtn;
  private ImageView switchImgv;
  private ImageView volumeUpBtn;
  private ImageView volumeDownBtn;
  private ImageView channelUpBtn;
  private ImageView channelDownBtn;
  private ImageView backBtn;
  private ImageView menuBtn;
  /**
   * Built on the first sendKey and kept afterwards; it stays null if only database keys are
   * pressed, which is why the broadcast handlers check for null before forwarding study events.
   */
  private KeyStudyUtils keyHelper;

  /**
   * Set once in initView from the edited device's main type; every button case in onClick branches
   * on it.
   */
  private boolean isCustomRemote = false;
  private boolean isHomeAdmin = false;

  /**
   * Starts empty. For custom remotes it is filled in initView and replaced on thinkerKeyGetOk and
   * thinkerKeySetOk; for database remotes nothing fills it.
   */
  private List<KeyInfo> keyList = new ArrayList<KeyInfo>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_widget_stb_control);
    // Registration happens before initView, which is where the key-list request answered by
    // thinkerKeyGetOk is sent.
    IntentFilter filter = new IntentFilter();
    filter.addAction("thinkerKeyGetOk");
    filter.addAction("thinkerSubStateOk");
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
    directUpBtn = (ImageView) findViewById(R.id.direc_up_btn);
    directDownBtn = (ImageView) findViewById(R.id.direc_down_btn);
    directLeftBtn = (ImageView) findViewById(R.id.direc_left_btn);
    directRightBtn = (ImageView) findViewById(R.id.direc_right_btn);
    switchImgv = (ImageView) findViewById(R.id.switch_imgv);
    volumeUpBtn = (ImageView) findViewById(R.id.volumu_up_btn);
    volumeDownBtn = (ImageView) findViewById(R.id.volumu_down_btn);
    channelUpBtn = (ImageView) findViewById(R.id.channel_up_btn);
    channelDownBtn = (ImageView) findViewById(R.id.channel_down_btn);
    backBtn = (ImageView) findViewById(R.id.back_btn);
    menuBtn = (ImageView) findViewById(R.id.menu_btn);

    btnDetail.setOnClickListener(this);
    okBtn.setOnClickListener(this);
    directUpBtn.setOnClickListener(this);
    directDownBtn.setOnClickListener(this);
    directLeftBtn.setOnClickListener(this);
    directRightBtn.setOnClickListener(this);
    switchImgv.setOnClickListener(this);
    volumeUpBtn.setOnClickListener(this);
    volumeDownBtn.setOnClickListener(this);
    channelUpBtn.setOnClickListener(this);
    channelDownBtn.setOnClickListener(this);
    backBtn.setOnClickListener(this);
    menuBtn.setOnClickListener(this);

    isHomeAdmin = GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId);
    // 是否自定义机顶盒 ? 获取按键:否则设置默认
    isCustomRemote = GlobalData.editHost.mMainType == DeviceMainType.CUSTOM;
    // The list read right after the request is whatever is held locally at that moment, possibly
    // empty; the thinkerKeyGetOk handler reads it again once the reply broadcast comes in.
    if (isCustomRemote) {
      GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
      keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    itemIcon.setImageDrawable(DeviceUtils.getDeviceDrawable(this, GlobalData.editHost));
    itemName.setText(GlobalData.editHost.mName);
  }

  @Override
  public void onClick(View v) {
    // Each remote button maps to a KeyType for custom remotes and to a fixed raw code for database
    // remotes; ids not listed fall to default and do nothing.
    switch (v.getId()) {
      case R.id.back_btn:
        if (isCustomRemote) {
          sendKey(KeyType.CTL_RETURN);
        } else {
          sendRawKey(28);// 返回
        }
        break;
      case R.id.btn_detail:
        // Opening the detail screen also closes this activity, so the overridden finish plays its
        // exit animation.
        DeviceUtils.openDeviceDetail(this, false);
        finish();
        break;
      case R.id.channel_down_btn:
        if (isCustomRemote) {
          sendKey(KeyType.CTL_CH_DOWN);
        } else {
          sendRawKey(14);// 频道-
        }
        break;
      case R.id.channel_up_btn:
        if (isCustomRemote) {
          sendKey(KeyType.CTL_CH_UP);
        } else {
          sendRawKey(13);// 频道+
        }
        break;
      case R.id.direc_down_btn:
        if (isCustomRemote) {
          sendKey(KeyType.CTL_DOWN);
        } else {
          sendRawKey(18);// 导航键 -
        }
        break;
      case R.id.direc_left_btn:
        if (isCustomRemote) {
          sendKey(KeyType.CTL_LEFT);
        } else {
          sendRawKey(19);// 方向键-
        }
        break;
      case R.id.direc_right_btn:
        if (isCustomRemote) {
          sendKey(KeyType.CTL_RIGHT);
        } else {
          sendRawKey(20);// 方向键+
        }
        break;
      case R.id.direc_up_btn:
        if (isCustomRemote) {
          sendKey(KeyType.CTL_UP);
        } else {
          sendRawKey(17);// 方向导航键 +
        }
        break;
      case R.id.menu_btn:
        if (isCustomRemote) {
          sendKey(KeyType.CTL_MENU);
        } else {
          sendRawKey(23);// 主菜单
        }
        break;
      case R.id.ok_btn:
        if (isCustomRemote) {
          sendKey(KeyType.CTL_OK);
        } else {
          sendRawKey(21);// 确定
        }
        break;
      case R.id.switch_imgv:
        if (isCustomRemote) {
          sendKey(KeyType.CTL_SWITCH);
        } else {
          sendRawKey(12); // 开关
        }
        break;
      case R.id.volumu_down_btn:
        if (isCustomRemote) {
          sendKey(KeyType.CTL_VOL_DOWN);
        } else {
          sendRawKey(16);// 音量-
        }
        break;
      case R.id.volumu_up_btn:
        if (isCustomRemote) {
          sendKey(KeyType.CTL_VOL_UP);
        } else {
          sendRawKey(15);// 音量+
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onMyReceive(Intent intent) {
    super.onMyReceive(intent);
    // Only the key-list and study actions change state here; thinkerSubStateOk is received but
    // ignored.
    switch (intent.getAction()) {
      case "thinkerSubStateOk":
        break;

      case "thinkerKeyGetOk":
        keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        break;

      case "thinkerKeySetOk":
        if (keyHelper != null) {
          // The helper is notified before keyList is re-read, and the re-read makes the newly
          // learned key visible to the next sendKey.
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

  // For database remotes: look up the IR code for the key and send it
  private void sendRawKey(int raw) {
    // The raw codes used in onClick all fall between 12 and 28, so the narrowing cast keeps their
    // value. The same byte is passed both to the code lookup and to the send request.
    byte value = (byte) raw;
    RcStateInfo rcState = GlobalData.soLib.rcHandle.getRcState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    // mFileId selects the remote's code file, and mSubType is used as an ordinal into
    // DatabaseType.values(), so it must lie inside that enum's range or the array access throws.
    byte[] data = LibRcCodeUtil.getIrCode(context, rcState.mFileId, value,
        DatabaseType.values()[GlobalData.editHost.mSubType]);
    GlobalData.soLib.rcHandle.thinkerCtrlDbIrReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, data, value);
  }

  // For Custom Device
  private void sendKey(KeyType type) {
    // Lazy creation binds the helper to whatever device editHost holds at the first press.
    if (keyHelper == null) {
      keyHelper = new KeyStudyUtils(context, handler);
      keyHelper.setDevice(GlobalData.editHost);
    }
    keyHelper.requestKeyStudy(keyList, type, false);
  }

  @Override
  public void finish() {
    // The transition is overridden after super.finish so every exit, including the detail path,
    // uses the slide-in and dialog-exit animations.
    super.finish();
    overridePendingTransition(R.anim.slide_right_in, R.anim.dialog_exit);
  }
}
