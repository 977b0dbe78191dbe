/*
 * Reports whether external storage is mounted by comparing its state with MEDIA_MOUNTED.
 */
package com.lordelin.skutils;

import android.os.Environment;

/** 判断是否存在sd卡
 */
public class SdcardUtils {
	public static boolean hasSdcard(){
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
