/*
 * Wraps the native library SKNetworkSDK. The static block loads it when the class is first
 * initialized, and the native methods run inside that library. getClientRank gathers the device
 * model, OS release and device id on the Java side before handing them to the native rank call. A
 * missing library surfaces as an UnsatisfiedLinkError from the static block.
 */
package com.lordelin.fruitspaipaipai.sknetwork;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SKNetworkSDK {
	private Context mContext;
	
	public SKNetworkSDK(Context context) {
		super();
		this.mContext = context;
	}
	
	static {
		System.loadLibrary("SKNetworkSDK"); // 载入JNI库 libSKNetworkSDK.so
	}
	
	public native void SKFRUITS_InitializedData();

	public native void SKFRUITS_StartConnectServer(); 
	public native void SKFRUITS_CloseConnectServer();

	public native String SKFRUITS_GetClientRank(String mobile,
			String phoneSystem, String mobileType, String appType,
			String versionType);

	public native String SKFRUITS_UploadFeedbackMessage(String message,
			String userFeedback, String mobileType, String phoneSystem);

	public native String SKFRUITS_GetLatestVersion(String userClientPlatform);

	// 获取当前客户端的等级
	public  String getClientRank(Context context, String appType, String versionType)
	{
		String mobileType = android.os.Build.MODEL; // 手机型号
		String phoneSystem = android.os.Build.VERSION.RELEASE;  //手机操作系统
		
		TelephonyManager TelephonyMgr = (TelephonyManager) context  
				.getSystemService(Context.TELEPHONY_SERVICE);  
		// getDeviceId needs phone-state permission on the caller's side, and privileged phone state
		// on a current Android, where it throws; a null or empty result is replaced below.
		String szImei = null;
		try {
			szImei = TelephonyMgr.getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		
		if(mobileType == null || mobileType.equals(""))
		{
			mobileType = "unknownDeviceType";
		}
		
		if(phoneSystem == null || phoneSystem.equals(""))
		{
			phoneSystem = "unknownSystemType";
		}
		if(szImei == null || szImei.equals(""))
		{
			szImei = "unknownDevice";
		}
		
		// The device id goes first as the mobile argument, followed by the OS release, the model,
		// and the caller's app and version types; the fallbacks above keep each of the first three
		// non-null and non-empty.
		return SKFRUITS_GetClientRank(szImei, phoneSystem, mobileType, appType, versionType);
	}
}
