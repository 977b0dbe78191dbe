package com.lordelin.skeyesdk;

/**
 * Single-method callback; the callback overloads of SKEyeSDK pass every outcome, errors included,
 * to it as a JSON string.
 */
public interface ImageCallback {
    /**
     * 传回识别信息给SDK客户端
     * @param info 信息
     */
    void recognitionInfo(String info);
}
