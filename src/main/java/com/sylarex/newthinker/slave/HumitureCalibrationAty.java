/*
 * Shows a temperature or humidity reading and lets the user calibrate it by stepping an offset up
 * or down and sending it to the device. initView picks humidity or temperature from the "humiture"
 * extra. The base reading comes from the slave state when "slaveType" is true, or otherwise from
 * the thinker's own temperature and humidity. initView then sends a CAL_CHECK_INFO request to
 * learn the current offset. Each "onThinkerTempAndHumCalibrationResponse" broadcast carries its
 * result in GlobalData.glCalibrationAckInfo, which onMyReceive reads to set delta and the shown
 * offset. The calibrate button takes two touches: the first release only reveals the adjust panel,
 * and a release while the panel is shown sends delta's direction and size.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.GlCalibrationInfo;
import com.gl.GlCalibrationObject;
import com.gl.GlCalibrationWay;
import com.gl.SlaveStateInfo;
import com.gl.TempAndHumInfo;

public class HumitureCalibrationAty extends BaseActivity implements View.OnTouchListener {

    private CommonToolbar toolbar;
    private TextView valueText;
    private TextView displayText;
    private Button calibrateButton;
    private Button addButton;
    private Button subButton;
    private LinearLayout panel;
    private TextView unitText;
    /**
     * Steps taken with add and sub since the page opened. It is added to baseValue for the shown
     * reading and is never reset by an ack.
     */
    private int offset = 0;
    private boolean isSlaveType = false;
    /**
     * Signed calibration offset. It is set from each ack and then moved by add and sub; its sign
     * picks the direction and its absolute value the amount sent.
     */
    private int delta = 0;
    private Boolean changed = false;
    /**
     * Filled on each successful ack with the humidity flag and the shown value, then copied into
     * the package-visible resultIntent.
     */
    private Bundle result = new Bundle();
    Intent resultIntent = new Intent();
    private Float baseValue = 0f;
    /**
     * True until the first ack arrives. That ack answers the check request sent in initView, so it
     * gets no success toast.
     */
    private boolean isFirst;
    private Boolean isHumidity = false;
    private SwipeRefreshLayout refreshLayout;
    private SlaveStateInfo slaveState;
    private TempAndHumInfo tempAndHum;
    private GlCalibrationObject calObject;
    private byte subId;
    private GlCalibrationWay calWay;
    private int deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.humiture_calibration_aty);
        IntentFilter filter = new IntentFilter();
        filter.addAction("onThinkerTempAndHumCalibrationResponse");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        panel = (LinearLayout) findViewById(R.id.cLy);
        toolbar = (CommonToolbar) findViewById(R.id.topbar);
        displayText = (TextView) findViewById(R.id.valueShow);
        calibrateButton = (Button) findViewById(R.id.cbtn);
        addButton = (Button) findViewById(R.id.add);
        subButton = (Button) findViewById(R.id.sub);
        unitText = (TextView) findViewById(R.id.unit);
        valueText = (TextView) findViewById(R.id.value);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.pull_refresh);
        refreshLayout.setEnabled(false);
        panel.setVisibility(View.GONE);
        this.isFirst = true;
        // getExtras is read without a null check, so the page must be started with an intent that
        // carries extras.
        isHumidity = getIntent().getExtras().getBoolean("humiture");
        toolbar.setLeftClick(new HumitureLeftClickListener(this));
        if (isHumidity) {
            findViewById(R.id.RelativeLayout).setBackgroundResource(R.drawable.facility_backgr_humanity);
            unitText.setText("%");
            toolbar.setMainTitle(R.string.text_humidity);
        }
        isSlaveType = getIntent().getExtras().getBoolean("slaveType");
        if (isSlaveType) {
            slaveState = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId,
                    GlobalData.editHost.mDeviceId);
            // Temperature arrives in tenths of a degree, so 235 becomes 23.5; humidity is taken as
            // a whole percentage.
            if (isHumidity) {
                this.baseValue = (float) slaveState.mRelayHumidity;
            } else {
                this.baseValue = slaveState.mRelayTemperatureTen / 10.0F;
            }
            // A slave is calibrated through its host: requests go to mHostDeviceId with the
            // slave's sub id. A thinker uses its own id with sub id 0.
            subId = (byte) GlobalData.editHost.mSubId;
            deviceId = slaveState.mHostDeviceId;
        } else {
            tempAndHum = GlobalData.soLib.thinkerHandle.getThinkerTempAndHum(GlobalData.currentHome.getHomeId(),
                    GlobalData.editHost.mDeviceId);
            if (isHumidity) {
                baseValue = (float) tempAndHum.mHumidity;
            } else {
                baseValue = tempAndHum.mTemperatureTen / 10.0F;
            }
            subId = 0;
            deviceId = GlobalData.editHost.mDeviceId;
        }
        valueText.setText("" + baseValue);
        calibrateButton.setOnTouchListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        // This is a query only: CAL_CHECK_INFO, direction down and value 0. The reply arrives as a
        // broadcast handled in onMyReceive.
        GlCalibrationInfo info = new GlCalibrationInfo(subId, GlCalibrationObject.CAL_CHECK_INFO,
                GlCalibrationWay.CAL_WAY_DOWN, (byte) 0x00);
        GlobalData.soLib.thinkerHandle.thinkerTempAndHumCalibration(GlobalData.currentHome.mHomeId, deviceId, info);
    }

    @Override
    public void onMyReceive(Intent it) {
        Log.e("HumitureCalibrationAty", "onMyReceive: " + it.getAction());
        if (it.getAction().equals("onThinkerTempAndHumCalibrationResponse")) {
            // 普通温、湿度 校准返回
            if (isHumidity) {
                // The ack holds an unsigned value plus a direction, and these become a signed
                // delta here. For example, direction DOWN with value 3 gives -3, shown as "-3%".
                if (GlobalData.glCalibrationAckInfo.mHumCalWay == GlCalibrationWay.CAL_WAY_DOWN) {
                    delta = -GlobalData.glCalibrationAckInfo.getHumCalValue();
                } else {
                    delta = GlobalData.glCalibrationAckInfo.getHumCalValue();
                }
                displayText.setText(delta + "%");
            } else {
                if (GlobalData.glCalibrationAckInfo.mTemCalWay == GlCalibrationWay.CAL_WAY_DOWN) {
                    delta = -GlobalData.glCalibrationAckInfo.getTemCalValue();
                } else {
                    delta = GlobalData.glCalibrationAckInfo.getTemCalValue();
                }
                displayText.setText(delta + "°C");
            }
            // Ack states other than the two below leave the page as it is, with only delta and the
            // offset text updated.
            switch (GlobalData.glCalibrationAckInfo.getStateAck()) {
                case SLAVE_ACT_OK:
                    if (!isFirst) {
                        ToastUtils.showToast(context, R.string.text_operate_success);
                    }
                    isFirst = false;
                    if (isHumidity) {
                        result.putBoolean("humidity", true);
                    } else {
                        result.putBoolean("humidity", false);
                    }
                    if (changed) {
                        changed = false;
                    }
                    // Saves the reading text as displayed, which includes any add and sub steps.
                    result.putString("values", valueText.getText().toString());
                    resultIntent.putExtras(result);
                    calibrateButton.setText(R.string.text_calibration);
                    findViewById(R.id.cancel).setVisibility(View.GONE);
                    panel.setVisibility(View.GONE);
                    break;
                case SLAVE_ACT_NOT_OK:
                    ToastUtils.showToast(context, R.string.text_operate_fail);
                    isFirst = false;
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // Example: base 23.5 and a delta of -2 from the ack; one add gives offset 1, a
                // value of 24.5, and delta -1 shown as "-1°C".
                this.offset += 1;
                delta += 1;
                float value1 = baseValue + offset;
                valueText.setText(String.valueOf(value1));
                if (isHumidity) {
                    displayText.setText(delta + "%");
                } else {
                    displayText.setText(delta + "°C");
                }
                break;
            case R.id.sub:
                offset -= 1;
                delta -= 1;
                float value2 = baseValue + offset;
                valueText.setText(String.valueOf(value2));
                if (isHumidity) {
                    displayText.setText(delta + "%");
                } else {
                    displayText.setText(delta + "°C");
                }
                break;
            case R.id.cancel:
                panel.setVisibility(View.GONE);
                findViewById(R.id.cancel).setVisibility(View.GONE);
                calibrateButton.setText(R.string.text_calibration);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false below, so the event is not consumed and the button's own touch handling
        // still runs.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                calibrateButton.setText(R.string.text_calibration);
                findViewById(R.id.cancel).setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                calibrateButton.setText(R.string.text_confirm);
                // Zero counts as down, so a delta of 0 sends CAL_WAY_DOWN with value 0.
                if (delta > 0) {
                    calWay = GlCalibrationWay.CAL_WAY_UP;
                } else {
                    calWay = GlCalibrationWay.CAL_WAY_DOWN;
                }
                if (isHumidity) {
                    calObject = GlCalibrationObject.CAL_HUMIDIYT;
                } else {
                    calObject = GlCalibrationObject.CAL_TEMPERATURE;
                }
                // The panel starts hidden, so the first release only shows it. A request is sent
                // only when the panel was already visible, and a successful ack hides it again.
                if (panel.getVisibility() == View.VISIBLE) {
                    if (isSlaveType) {
                        // The size is sent as abs(delta) cast to a byte, so only its low 8 bits
                        // reach the device.
                        GlCalibrationInfo info = new GlCalibrationInfo((byte) GlobalData.editHost.mSubId, calObject,
                                calWay, (byte) Math.abs(delta));
                        GlobalData.soLib.thinkerHandle.thinkerTempAndHumCalibration(GlobalData.currentHome.mHomeId,
                                slaveState.mHostDeviceId, info);
                    } else {
                        GlCalibrationInfo info = new GlCalibrationInfo((byte) 0x00, calObject, calWay,
                                (byte) Math.abs(delta));
                        GlobalData.soLib.thinkerHandle.thinkerTempAndHumCalibration(GlobalData.currentHome.mHomeId,
                                GlobalData.editHost.mDeviceId, info);
                    }
                }
                panel.setVisibility(View.VISIBLE);
                break;
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the shared ack record that onMyReceive reads, after the base finish has run.
        GlobalData.glCalibrationAckInfo = null;
    }

}
