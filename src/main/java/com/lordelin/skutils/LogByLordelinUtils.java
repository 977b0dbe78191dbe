/*
 * Thin wrappers over android.util.Log that log under the shared TAG, prefixing each message with
 * the caller's child tag and a colon. All five levels are gated by DEBUG, so setting it to false
 * silences them all.
 */
package com.lordelin.skutils;

import android.util.Log;

public class LogByLordelinUtils {
		private static final boolean DEBUG = true;
		public static final String TAG = "[SKEyeSDKLog]";
		
		public static void logi(String TAG_CHILD, String msg){
			if(DEBUG){
				Log.i(TAG, TAG_CHILD+":"+msg);
			}
		}
		
		public static void loge(String TAG_CHILD, String msg){
			if(DEBUG){
				Log.e(TAG,TAG_CHILD+":"+msg);
			}
		}
		
		public static void logd(String TAG_CHILD, String msg){
			if(DEBUG){
				Log.d(TAG,TAG_CHILD+":"+msg);
			}
		}
		
		public static void logv(String TAG_CHILD, String msg){
			if(DEBUG){
				Log.v(TAG,TAG_CHILD+":"+msg);
			}
		}
		
		public static void logw(String TAG_CHILD, String msg){
			if(DEBUG){
				Log.w(TAG, TAG_CHILD+":"+msg);
			}
		}
	}
