/*
 * Holds the SDK's shared constants: request parameter keys, the service-name values accepted by
 * judgeParaUtils.service_nameIsOK, request codes for gallery, camera and crop results, and
 * ready-made JSON error bodies. Most error bodies are complete JSON objects. ARGUMENTS_PARSE_ERROR
 * and PARAMETER_EMPTY_ERROR instead stop right after an opening "<", so a caller must append the
 * field name and the closing ">\"}". judgeParaUtils does this, for example PARAMETER_EMPTY_ERROR +
 * "app_key>\"}". OK is the value the validators return when every check passes.
 */
package com.lordelin.skutils;

/*
 * 用作配置全局静态变量的类
 * 
 */

public class ConstConfig {
	//常量类-----------------------------------------------------------------------------------
		//接口地址
		public static final String API_SKEYESDK = "https://api.recognition.example/";
		
		
		//栏目名称
		public static final String SERVICE_NAME = "service_name";
		//应用标识
		public static final String APP_KEY = "app_key";
		//第三方应用密钥
		public static final String APP_SECRET = "api_secret";   
		
		//位图
		public static final String BITMAP = "bitmap";
		//图片采样的宽度
		public static final String IMAGE_WIDTH = "image_width";
		//图片采样的高度
		public static final String IMAGE_HEIGHT = "image_height";
		//YUV采样的图片数据
		public static final String IMAGE_YUVDATA = "image_YUVData";
		//图片base64的编码
		public static final String IMAGE_DATA = "image_data";
		//图片URL
		public static final String IMAGE_URL = "image_url";
		//设备信息
		public static final String DEVICE_INFO = "device_info";
		
		//SDK的版本
		public static final String SKEyeSDK_VERSION = "Va1.0.2";
		//SDK服务名称
		public static final String SKEyeSDK_SERVICE_NAME = "SKEyeSDK_SERVICE_NAME";
		//通用物体与场景
		public static final String SKEyeSDK_SERVICE_NAME_OBJECT = "objects";
		//水果
		public static final String SKEyeSDK_SERVICE_NAME_FRUITS = "fruits";
		//植物
		public static final String SKEyeSDK_SERVICE_NAME_PLANT = "plant";
		//食材
		public static final String SKEyeSDK_SERVICE_NAME_INGREDIENTS = "ingredients";
		//车辆
		public static final String SKEyeSDK_SERVICE_NAME_VEHICLE = "vehicle";
		//葡萄酒
		public static final String SKEyeSDK_SERVICE_NAME_WINE = "wine";
		//饮料
		public static final String SKEyeSDK_SERVICE_NAME_BEVERAGE = "beverage";
		
		
		//**************************************************************************************//
		//调用摄像机和图库返回的结果码标签
		public final static int PHOTO_REQUEST_LOCALGALLERY = 1;		//本地图库
		/**
		 * The three photo request codes (1, 2, 3) must stay distinct so each returned result can
		 * be matched to the request that produced it.
		 */
		public final static int PHOTO_REQUEST_SYSTEMCAREMA = 2;		//系统相机
		public final static int PHOTO_REQUEST_CUT = 3;				//裁剪图片
		
		/**
		 * Each String-returning check in judgeParaUtils returns this value on success; any other
		 * returned value is a JSON error body.
		 */
		public final static String OK = "OK";
		//**************************************************************************************//
		/**API接口错误提示信息**/
		//请求参数解析异常
		public static final String ARGUMENTS_PARSE_ERROR = "{\"error_code\": 10006,"
				+ "\"error_msg\": \"ARGUMENTS_PARSE_ERROR:<" 
				;
		//服务端请求超时
		public static final String NETWORK_REQUEST_TIMEOUT = "{\"error_code\": 10002,"
				+ "\"error_msg\": \"NETWORK_REQUEST_TIMEOUT\"}"
				;
		//图片过小
		public static final String REQUEST_IMAGE_TOO_SMALL = "{\"error_code\": 10008,"
				+ "\"error_msg\": \"REQUEST_IMAGE_TOO_SMALL\"}"
				;
		//请求实体数据过大
		public static final String REQUEST_ENTITY_TOO_LARGE = "{\"error_code\": 10009,"
				+ "\"error_msg\": \"REQUEST_ENTITY_TOO_LARGE\"}"
				;
		//图片地址非法，url无法被下载
		public static final String INVALID_IMAGE_URL_ERROR = "{\"error_code\": 10013,"
				+ "\"error_msg\": \"INVALID_IMAGE_URL_ERROR\"}"
				;
		//必须参数为空
		public static final String PARAMETER_EMPTY_ERROR = "{\"error_code\": 10014,"
				+ "\"error_msg\": \"PARAMETER_EMPTY_ERROR:<"
				;
		//未识别到结果
		public static final String NO_RECOGNITION_RESULT = "{\"error_code\": 10019,"
				+ "\"error_msg\": \"NO_RECOGNITION_RESULT\"}"
				;
		//服务不存在
		public static final String API_NOT_FOUND = "{\"error_code\": 10020,"
				+ "\"error_msg\": \"API_NOT_FOUND\"}"
				;
}
