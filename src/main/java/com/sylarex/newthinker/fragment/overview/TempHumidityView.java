/*
 * Shows the home's temperature and humidity in a panel that is inflated from a view stub, with
 * values read through the native library's home handle. The constructor inflates the stub first,
 * because the two labels only exist after inflation. refresh shows dashes when no home id is
 * given, and it leaves the labels unchanged when the home has no center.
 */
package com.sylarex.newthinker.fragment.overview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.fragment.panel.SecurityModePanel;
import com.gl.TempAndHumInfo;

public final class TempHumidityView implements SecurityModePanel {

    private TextView tempText;
    private TextView humText;

    public TempHumidityView(View rootView) {
        ViewStub subView = (ViewStub) rootView.findViewById(R.id.sub_tmp_hum);
        subView.inflate();

        tempText = (TextView) rootView.findViewById(R.id.text_tem);
        humText = (TextView) rootView.findViewById(R.id.text_hum);
    }

    @Override
    public void refresh(String curHomeId) {
        if (tempText == null || humText == null) {
            return;
        }
        if (TextUtils.isEmpty(curHomeId)) {
            tempText.setText("--");
            humText.setText("--");
            return;
        }

        if (GlobalData.soLib.roomHandle.isHomeHaveCenter(curHomeId)) {
            TempAndHumInfo tempAndHumInfo = GlobalData.soLib.homeHandle.getHomeTempAndHum(curHomeId);
            // The temperature arrives in tenths of a degree and is divided by 10f, so 235 is shown
            // as "23.5".
            tempText.setText(tempAndHumInfo.mTemperatureTen / 10f + "");
            humText.setText(Float.valueOf(tempAndHumInfo.mHumidity) + "");
        }
    }
}
