/*
 * Validates SDK call arguments before a request is built. Each String check tests its fields in
 * order and returns the error body for the first failure, completed with that field's name, or
 * ConstConfig.OK when every field passes. service_nameIsOK and isUrl return booleans instead.
 */
package com.lordelin.skutils;

import android.graphics.Bitmap;

/** 判断参数是否正确的类
 */
public class judgeParaUtils {
	/** 判断api_key和api_secret是否合法
	 */
	public static String judgeApiKeyAndApiSecret(String api_key, String api_secret){
		// api_key is checked before api_secret, so when both are empty only the app_key error is
		// reported.
		if(api_key==null || api_key.equals("")){
			return ConstConfig.PARAMETER_EMPTY_ERROR + "app_key>\"}";
		}else if(api_secret==null || api_secret.equals("")){
			return ConstConfig.PARAMETER_EMPTY_ERROR + "api_secret>\"}";
		}else{
			return ConstConfig.OK;
		}
	}
	
	
	
	/** 判断service_name, bitmap 是否合法
	 */
	public static String judgeImageTagOfImageData(String service_name, Bitmap bitmap){
		if(service_name==null || service_name.equals("")){
			return ConstConfig.PARAMETER_EMPTY_ERROR + "service_name>\"}";
		}
		if(bitmap==null){
			return ConstConfig.PARAMETER_EMPTY_ERROR + "bitmap>\"}";
		}else{
			return ConstConfig.OK;
		}
	}
	
	

	/** 判断service_name, image_url 是否合法
	 */
	public static String judgeImageTagOfImageUrl(String service_name, String image_url){
		if(service_name==null || service_name.equals("")){
			return ConstConfig.PARAMETER_EMPTY_ERROR + "service_name>\"}";
		}
		if (image_url==null || image_url.equals("")) { 
			return ConstConfig.PARAMETER_EMPTY_ERROR + "image_url>\"}";
		}else{
			return ConstConfig.OK;
		}
	}
	
	
	
	/** 判断YUV图片数据是否合法
	 */
	public static String judgeImageTagOfYuv(String service_name, byte[] image_YUVData, int image_width, int image_height){
		if(service_name==null || service_name.equals("")){
			return ConstConfig.PARAMETER_EMPTY_ERROR + "service_name>\"}";
		}
		if (image_YUVData == null ) {
			return ConstConfig.PARAMETER_EMPTY_ERROR + "image_YUVData>\"}";
		}
		// An empty array gets the same error body as a null one.
		if (image_YUVData.length <=0 ) {
			return ConstConfig.PARAMETER_EMPTY_ERROR + "image_YUVData>\"}";
		}
		// A width or height of zero passes; only negative sizes fail, for example width -1 yields
		// ARGUMENTS_PARSE_ERROR ending in "image_width>\"}".
		if (image_width < 0) { 
			return ConstConfig.ARGUMENTS_PARSE_ERROR + "image_width>\"}";
		}
		if (image_height < 0) {
			return ConstConfig.ARGUMENTS_PARSE_ERROR + "image_height>\"}";
		}else{
			return ConstConfig.OK;
		}
	}
	
	/**
	 * 判断service_name是否正确
	 * */
	
	public static boolean service_nameIsOK(String service_name) {

		// An exact, case-sensitive match against the seven service constants; a null service_name
		// throws NullPointerException instead of returning false.
		return  service_name.equals(ConstConfig.SKEyeSDK_SERVICE_NAME_OBJECT) 	||   //通用物体与场景识别 
				service_name.equals(ConstConfig.SKEyeSDK_SERVICE_NAME_FRUITS)  	||	 //水果识别
				service_name.equals(ConstConfig.SKEyeSDK_SERVICE_NAME_PLANT)		||	 //植物识别
				service_name.equals(ConstConfig.SKEyeSDK_SERVICE_NAME_INGREDIENTS) ||	 //食材识别
				service_name.equals(ConstConfig.SKEyeSDK_SERVICE_NAME_VEHICLE) ||   		 //车辆识别 
				service_name.equals(ConstConfig.SKEyeSDK_SERVICE_NAME_WINE)||   		 //红酒识别 
				service_name.equals(ConstConfig.SKEyeSDK_SERVICE_NAME_BEVERAGE);   		 //饮料识别 
		}
	
	public static boolean isUrl(String url){
		// Only the prefix is tested, so any string starting with "http" passes, "https" forms
		// included; null throws NullPointerException.
		return url.startsWith("http");
	}
}
