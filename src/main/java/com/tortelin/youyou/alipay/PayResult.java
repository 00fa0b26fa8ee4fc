/*
 * Parses an Alipay result string made of key={value}; pairs, keeping resultStatus and result and
 * skipping every other key, such as memo.
 */
package com.tortelin.youyou.alipay;

/**
 * 支付宝支付结果，如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // A null input, or one without these keys, leaves both fields null.
        int at = 0;
        // For "resultStatus={9000};memo={x};result={y}", the first pass finds "={" at 12 and "};"
        // at 18, giving resultStatus = 9000 and moving on to 20; memo is skipped; for result no
        // "};" follows, so the last } ends the value y.
        while (at < rawResult.length()) {
            int open = rawResult.indexOf("={", at);
            int close = rawResult.indexOf("};", open);
            if (close < 0) {
                close = rawResult.lastIndexOf('}');
            }
            // Stops once no further "={" is found or no closing brace follows it.
            if (open < 0 || close < open) {
                break;
            }
            String key = rawResult.substring(at, open).trim();
            String value = rawResult.substring(open + 2, close);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
            at = close + 2;
        }
    }

    /** 结果码：9000 成功，8000 处理中，其他为失败 */
    public String getResultStatus() {
        return resultStatus;
    }

    /** 本次支付的结果信息 */
    public String getResult() {
        return result;
    }
}
