/*
 * Fourth step of the add flow: the user enters an admin password, and next runs a background task.
 * That task sends the Wi-Fi name and password from step three, this password, the current
 * username, the local time zone name and a language code to the native player's startConfig. A
 * JSON reply with did, type and an optional sub_chan moves on to step five; a non-zero result or
 * an unparsable reply shows a failure dialog. Two helper listeners toggle password visibility and
 * gate the next button through the package-visible fields.
 */
package com.ixretro.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.chiding.home.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.LanguageType;
import com.ixretro.playlibrary.TOCOPlayer;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Fragment for adding device guide -- Step 4
 */
public class DoorBellAddGuideStepFourFrg extends BaseFragment
{
	Button nextButton= null;
	EditText passwordEdit= null;
	private ToggleButton pwdToggle= null;
	private String ssid="";
	private String wifiPwd = "";
	private String adminPwd = "";
	/**
	 * Shared with AdminPwdWatcher, which rewrites it on every edit of the password field.
	 */
	boolean pwdEmpty = true;
	private boolean isToSee = false;
	private String username = "";

	@Override
	public final View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_doorbell_add_guide_four, null);
		return view;		
	}

	@Override
	protected final void setupViews(View view)
	{
		Bundle bundle = getArguments();
		ssid = bundle.getString("ssid");
		wifiPwd = bundle.getString("pwd");
		nextButton = (Button)view.findViewById(R.id.next_btn);
		passwordEdit = (EditText)view.findViewById(R.id.adminPasswdEdt);
		pwdToggle = (ToggleButton)view.findViewById(R.id.togglePwd);
		nextButton.setOnClickListener(this);
		pwdToggle.setOnCheckedChangeListener(new AdminPwdToggleListener(this));
		passwordEdit.addTextChangedListener(new AdminPwdWatcher(this));
		isToSee = getArguments().getBoolean("IS_TOSEE_CAMERA", false);
		username = GlobalData.soLib.api.getCurUsername();
	}

	@Override
	public final void initData() {

	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		case R.id.next_btn:
			// Read on the UI thread before the task starts, so the background call uses the value
			// as typed at click time.
			adminPwd = passwordEdit.getText().toString().trim();
			//开始配网
			new ConnectTask().execute();
			break;
		}
	}


	final class ConnectTask extends AsyncTask {

		@Override
		protected final Object doInBackground(Object[] params) {
			// Standard-time short name of the phone's default zone, passed as text to startConfig.
			String timeZoneName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
			int ret = 0;
			final byte[] responseBytes = new byte[128];
			// English unless the app language is simplified or traditional Chinese, which map to
			// their own codes.
			TOCOPlayer.DEV_LANG_TYPE langType = TOCOPlayer.DEV_LANG_TYPE.DEVICE_LANG_EN;
			if (GlobalData.languageType == LanguageType.SIMPLIFIED_CHINESE) {
				langType = TOCOPlayer.DEV_LANG_TYPE.DEV_LANG_CN_SIM;
			} else if (GlobalData.languageType == LanguageType.TRADITIONAL_CHINESE) {
				langType = TOCOPlayer.DEV_LANG_TYPE.DEVICE_LANG_CN_TRAN;
			}

			// A return of 0 is treated as success with the reply in the 128-byte buffer; any other
			// value makes the task return null.
			ret = TOCOPlayer.startConfig(ssid, wifiPwd, adminPwd, username, timeZoneName, langType, responseBytes);
			if (ret == 0) {
				// trim also strips the trailing NUL bytes left in the unused part of the buffer,
				// since they sort below space.
				String responseStr = new String(responseBytes).trim();
				Log.e("DoorBellAddGuideStepFou", "startConfig: resultStr  = "+responseStr);
				return responseStr;
			} else {
				return null;
			}
		}

		@Override
		protected final void onPostExecute(Object s) {
			String responseStr = (String)s;
			super.onPostExecute(responseStr);
			// The loading HUD from onPreExecute is dismissed before either outcome is handled.
			SimpleHUD.dismiss();

			if (responseStr == null) {
				DialogUtils.showAlertDialog(activity, R.string.text_config_fail, DialogType.Common, new OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string.text_cancel);
				return;
			} else {
				try {
					JSONObject responseJson = new JSONObject(responseStr);
					// did and type are required; if either is missing, the failure dialog is
					// shown and the user stays on this step.
					final String did = responseJson.getString("did");
					responseJson.getInt("type");
					// sub_chan is optional; if it is absent or JSON null, the value stays 0.
					int sub_chan = 0;
					if (!responseJson.isNull("sub_chan")) {
						sub_chan = responseJson.getInt("sub_chan");
					}
					Log.e("DoorBellAddGuideStepFou", "配网成功,连接前确保手机网络正常");
					DoorBellAddGuideStepFiveFrg fiveFrg = new DoorBellAddGuideStepFiveFrg();
					Bundle fiveBundle = new Bundle();
					fiveBundle.putString("ssid", ssid);
					fiveBundle.putString("adminPwd", adminPwd);
					fiveBundle.putString("did", did);
					fiveBundle.putInt("sub_chan", sub_chan);
					fiveBundle.putBoolean("IS_TOSEE_CAMERA", isToSee);
					fiveFrg.setArguments(fiveBundle);
					// Step five receives did and sub_chan from the reply, plus ssid, adminPwd and
					// the camera flag; the Wi-Fi password is not forwarded.
					replaceFragment(fiveFrg);
				} catch (JSONException e) {
					e.printStackTrace();
					DialogUtils.showAlertDialog(activity, R.string.text_config_fail, DialogType.Common, new OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string.text_cancel);
				}
			}
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			// The loading HUD stays up until onPostExecute dismisses it.
			SimpleHUD.showLoadingMessage(activity, getString(R.string.text_operating), true);
		}

	}
}
