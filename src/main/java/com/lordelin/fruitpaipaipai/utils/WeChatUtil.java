/*
 * Turns a bitmap into PNG bytes for a WeChat share thumbnail and can recycle the bitmap
 * afterwards.
 */
package com.lordelin.fruitpaipaipai.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 文件描述：微信分享工具
 */
public class WeChatUtil {

    /**
     * 位图转字节数组，用作微信分享的缩略图
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect. Compressing has to come before
        // recycle, because a recycled bitmap can no longer be read.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
