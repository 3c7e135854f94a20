/*
 * Builds the parameter map for an app payment order and turns it into key=value strings sorted by
 * key. buildPayParams must run first: it sets the order number in outTradeNo, which the recharge
 * request reads afterwards. buildQueryString encodes each value and buildSortedQuery leaves the
 * values as they are.
 */
package com.sylarex.newthinker.alipay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 支付宝 App 支付的订单参数：拼装、排序和编码。签名由服务器完成。
 */
public class OrderInfoUtil2_0 {

    /** 最近一次拼装的订单号，充值请求把它作为 order_id 发给服务器 */
    public static String outTradeNo;

    /**
     * 订单参数；金额单位为元，每次生成新的订单号
     */
    public static Map<String, String> buildPayParams(String appId, String sellerId, String subject, String amount) {
        // The order number is 20 characters: a 14-digit local timestamp followed by a random
        // number of 6 digits, zero-padded, so a draw of 42 adds 000042.
        outTradeNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + String.format(Locale.US, "%06d", new Random().nextInt(1000000));
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        // The JSON is built by concatenation, so amount, subject and seller id are inserted
        // exactly as passed.
        params.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\","
                + "\"total_amount\":\"" + amount + "\",\"subject\":\"" + subject + "\",\"seller_id\":\""
                + sellerId + "\",\"out_trade_no\":\"" + outTradeNo + "\"}");
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /** 按键排序、值经 URL 编码的 key=value&... ，即支付请求的参数串 */
    public static String buildQueryString(Map<String, String> params) {
        return join(params, true);
    }

    /** 按键排序、值不编码的 key=value&... ，即待签名的内容 */
    public static String buildSortedQuery(Map<String, String> params) {
        return join(params, false);
    }

    private static String join(Map<String, String> params, boolean encode) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Sorting the keys fixes the order, so the same map always yields the same string.
        Collections.sort(keys);
        StringBuilder query = new StringBuilder();
        for (String key : keys) {
            if (query.length() > 0) {
                query.append('&');
            }
            String value = params.get(key);
            try {
                // When encoding, URLEncoder.encode needs a non-null value, so each value in the
                // map must be set; without encoding, a null value appears as the text null.
                query.append(key).append('=').append(encode ? URLEncoder.encode(value, "UTF-8") : value);
            } catch (UnsupportedEncodingException e) {
                // UTF-8 must be supported by every Java runtime, so this exception is only
                // rewrapped as unchecked.
                throw new IllegalStateException(e);
            }
        }
        return query.toString();
    }
}
