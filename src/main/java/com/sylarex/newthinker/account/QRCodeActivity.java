/*
 * Shows a QR code of the current username, 300 dp square. createQrCode encodes the string with
 * ZXing and copies the module matrix into a bitmap pixel by pixel, returning null when encoding
 * fails.
 */
package com.sylarex.newthinker.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DensityUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeActivity extends BaseActivity {
    private ImageView qrCodeView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        initView();
    }

    @Override
    public void initView() {
        qrCodeView = (ImageView) findViewById(R.id.qrCode);
        // 300 dp is converted to pixels so the code is encoded at the exact size it is displayed.
        qrCodeView.setImageBitmap(createQrCode(GlobalData.soLib.api.getCurUsername(),
            DensityUtil.dip2px(context, 300), DensityUtil.dip2px(context, 300)));
    }

    private static Bitmap createQrCode(String str, int widthPix, int heightPix) {
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            // Level H is ZXing's highest error correction, so the code can still be read with
            // roughly 30% of it damaged.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // UTF-8 keeps non-ASCII usernames intact in the code.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,以防模糊导致识别失败
            BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE,
                    widthPix, heightPix, hst);
            int width = widthPix;
            int height = heightPix;
            // Row-major buffer: the module at (x, y) goes to index y * width + x, so (2, 1) lands
            // at width + 2.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Set modules become opaque black and the rest opaque white, in the ARGB
                        // layout the bitmap uses.
                        pixels[y * width + x] = 0xff000000;
                    } else {

                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            return null;
        }
        return null;
    }
}
