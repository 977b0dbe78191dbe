/*
 * Packages an image into a form-style body, posts it through NetRequest_Post under a service name,
 * and returns the server's reply text or a local error code string. SKEyeSDKInit must run first,
 * because it stores the key pair and builds the deviceInfo tag that every request carries. Each
 * input kind (Bitmap, URL-or-path string, NV21 byte buffer) has a returning form and an
 * ImageCallback form. The path and YUV forms turn their input into a Bitmap and reuse the Bitmap
 * path, while a string judged to be a URL is sent as text. Colour factors from SKEyeSDKColorCast
 * apply only on the Bitmap path, just before encoding.
 */
package com.lordelin.skeyesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.lordelin.skutils.BitmapUtils;
import com.lordelin.skutils.ConstConfig;
import com.lordelin.skutils.LogByLordelinUtils;
import com.lordelin.skutils.judgeParaUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;

public class SKEyeSDK {
    private Context mContext;
    private String mApi_key;
    private String mApi_secret;

    /**
     * Built by SKEyeSDKInit and null until that call has run.
     */
    private String deviceInfo;
    private String deviceType;
    private String systemType;
    private String deviceImei;
    private String sdkVersion;

    /**
     * Colour correction factors, where 1.0 means no change; while all three are 1.0 the Bitmap
     * path skips changePicRGB entirely.
     */
    private float redRateValue = 1.0f;
    private float greenRateValue = 1.0f;
    private float blueRateValue = 1.0f;


    public SKEyeSDK(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 初始化SKEYE的相关参数
     * @param api_key 接口key
     * @param api_secret 接口secret
     */
    public void SKEyeSDKInit(String api_key, String api_secret)
    {
        mApi_key = api_key;
        mApi_secret = api_secret;
        sdkVersion = ConstConfig.SKEyeSDK_VERSION;

        TelephonyManager TelephonyMgr = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Without privileged phone state a current Android throws; the id then stays unknown.
        try {
            deviceImei = TelephonyMgr.getDeviceId();
        } catch (SecurityException e) {
            deviceImei = null;
        }
        systemType = android.os.Build.VERSION.RELEASE; // 手机操作系统
        deviceType = android.os.Build.MODEL; // 手机型号

        if(deviceType == null || deviceType.equals(""))
        {
            deviceType = "unknownDeviceType";
        }

        if(systemType == null || systemType.equals(""))
        {
            systemType = "unknownSystemType";
        }
        if(deviceImei == null || deviceImei.equals(""))
        {
            deviceImei = "unknownDevice";
        }

        // Example: with no device id, release 10 and model ModelX this gives
        // <unknownDevice|Android10|ModelX|…>, with ConstConfig.SKEyeSDK_VERSION in the last slot.
        deviceInfo = "<"+ deviceImei + "|Android" + systemType + "|"
                + deviceType + "|"+ sdkVersion + ">";
        // Calling init again discards any colour factors set earlier.
        redRateValue = 1.0f;
        greenRateValue = 1.0f;
        blueRateValue = 1.0f;
    }

    /**
     * 设置发送到服务器之前的图片色差校正的红绿蓝校正参数，默认不对图片进行处理
     * 该方法在SKEyeSDK_Image调用之前生效
     * @param rRateValue  红色校正系数
     * @param gRateValue  绿色校正系数
     * @param bRateValue  蓝色校正系数
     */
    public void SKEyeSDKColorCast(float rRateValue, float gRateValue, float bRateValue)
    {
        // Only values other than 1.0 are stored, so passing 1.0 leaves an earlier factor in place.
        // For example, (1.2, 1, 1) followed by (1, 1, 1) still leaves red at 1.2; only
        // SKEyeSDKInit puts the factors back to 1.0.
        if(rRateValue != 1.0f)
        {
            redRateValue = rRateValue;
        }
        if(gRateValue != 1.0f)
        {
            greenRateValue = gRateValue;
        }
        if(bRateValue != 1.0f)
        {
            blueRateValue = bRateValue;
        }
    }

    /**
     * 对图像进行识别,返回JSONObject格式
     * @param service_name 服务名称
     * @param bitmap 识别的Bitmap
     * @return 返回JSONObject格式
     */
    public String SKEyeSDK_Image(String service_name, Bitmap bitmap)
            throws IOException, JSONException, KeyManagementException, NoSuchAlgorithmException {
        String respose;
        String judgeResult;
        // The checks run in a fixed order, and the first result that is not OK is returned as the
        // reply: first the key pair, then the service name with the image, then the size of the
        // original bitmap.
        judgeResult = judgeParaUtils.judgeApiKeyAndApiSecret(mApi_key, mApi_secret);
        if(!judgeResult.equals(ConstConfig.OK))
        {
            return judgeResult;
        }
        judgeResult = judgeParaUtils.judgeImageTagOfImageData(service_name,bitmap);

        if(!judgeResult.equals(ConstConfig.OK))
        {
            return judgeResult;
        }

        // A bitmap that is too small before reduction gives REQUEST_IMAGE_TOO_SMALL, while one
        // that is too small after getLessBmp gives NO_RECOGNITION_RESULT, so callers can tell the
        // two cases apart.
        if(BitmapUtils.judgeBmpIsTooSmall(bitmap)){
            return ConstConfig.REQUEST_IMAGE_TOO_SMALL;
        }

        String encodeStr = "";
        Bitmap bmp_tmp = BitmapUtils.getLessBmp(bitmap);
        // When getLessBmp returns null nothing is encoded, and the request goes out with an empty
        // image_data value.
        if(bmp_tmp != null)
        {
            if(BitmapUtils.judgeBmpIsTooSmall(bmp_tmp))
            {
                return ConstConfig.NO_RECOGNITION_RESULT;
            }
            if(redRateValue != 1.0f || greenRateValue != 1.0f || blueRateValue != 1.0f){
                bmp_tmp = BitmapUtils.changePicRGB(bmp_tmp,redRateValue,greenRateValue,blueRateValue);
            }

            // An OutOfMemoryError while Base64-encoding the bitmap is returned as
            // REQUEST_ENTITY_TOO_LARGE rather than thrown to the caller.
            try {
                encodeStr = BitmapUtils.bitmapToBase64(bmp_tmp);
            }
            catch (OutOfMemoryError e)
            {
                return ConstConfig.REQUEST_ENTITY_TOO_LARGE;
            }
        }
        // The body holds device_info first, then image_data.
        String mSendMessage = "device_info="+ deviceInfo + "&image_data=" + encodeStr;
        // The literal starts with https, so SendHttpsRequest is the sender used; SendHttpRequest
        // is reached only if that literal changes.
        if("https://open.skeye.example/".startsWith("https"))
        {
            respose = NetRequest_Post.SendHttpsRequest(mApi_key, mApi_secret,mSendMessage,service_name);
        }else
        {
            respose = NetRequest_Post.SendHttpRequest(mApi_key, mApi_secret,mSendMessage,service_name);
        }
        LogByLordelinUtils.loge("Server-Res",respose );
        return respose;
    }

    /**
     * 对图像进行识别
     * @param service_name 服务名称
     * @param bitmap 识别的Bitmap
     * @param imageCallback 回调函数
     */
    public void SKEyeSDK_Image(String service_name, Bitmap bitmap,ImageCallback imageCallback)
            throws IOException, JSONException, KeyManagementException, NoSuchAlgorithmException {

        // Follows the same steps as the returning Bitmap form, but every outcome goes to
        // imageCallback once, on the calling thread, before this method returns. Exceptions from
        // the network send propagate and skip the callback.
        String judgeResult;
        judgeResult = judgeParaUtils.judgeApiKeyAndApiSecret(mApi_key, mApi_secret);
        if(!judgeResult.equals(ConstConfig.OK))
        {
            imageCallback.recognitionInfo(judgeResult);
            return;
        }
        judgeResult = judgeParaUtils.judgeImageTagOfImageData(service_name,bitmap);

        if(!judgeResult.equals(ConstConfig.OK))
        {
            imageCallback.recognitionInfo(judgeResult);
            return;
        }
        if(BitmapUtils.judgeBmpIsTooSmall(bitmap)){
            imageCallback.recognitionInfo(ConstConfig.REQUEST_IMAGE_TOO_SMALL);
            return;
        }

        String encodeStr = "";
        Bitmap bmp_tmp = BitmapUtils.getLessBmp(bitmap);

        if(bmp_tmp != null)
        {
            if(BitmapUtils.judgeBmpIsTooSmall(bmp_tmp))
            {
                imageCallback.recognitionInfo(ConstConfig.NO_RECOGNITION_RESULT);
                return;
            }
            if(redRateValue != 1.0f || greenRateValue != 1.0f || blueRateValue != 1.0f){
                bmp_tmp = BitmapUtils.changePicRGB(bmp_tmp,redRateValue,greenRateValue,blueRateValue);
            }

            try {
                encodeStr = BitmapUtils.bitmapToBase64(bmp_tmp);
            }
            catch (OutOfMemoryError e)
            {
                imageCallback.recognitionInfo(ConstConfig.REQUEST_ENTITY_TOO_LARGE);
                return;
            }

        }
        String mSendMessage = "device_info="+ deviceInfo + "&image_data=" + encodeStr;
        String respose;
        if("https://open.skeye.example/".startsWith("https"))
        {
            respose = NetRequest_Post.SendHttpsRequest(mApi_key, mApi_secret, mSendMessage, service_name);
        }else
        {
            respose = NetRequest_Post.SendHttpRequest(mApi_key, mApi_secret, mSendMessage, service_name);
        }
        LogByLordelinUtils.loge("Server-Res",respose );

        imageCallback.recognitionInfo(respose);

    }

    /**
     * 对图像进行识别,返回JSONObject格式
     * @param service_name 服务名称
     * @param image_url 识别图片的url路劲
     * @return 正常识别返回JSON格式数据，异常返回的错误信息
     */
    public String SKEyeSDK_Image(String service_name, String image_url)
            throws IOException, JSONException, KeyManagementException, NoSuchAlgorithmException {
        String respose;
        String judgeResult;
        // Validation here uses judgeImageTagOfImageUrl; the Bitmap form called later repeats the
        // key and tag checks on the loaded bitmap.
        judgeResult = judgeParaUtils.judgeApiKeyAndApiSecret(mApi_key, mApi_secret);
        if(!judgeResult.equals(ConstConfig.OK))
        {
            return judgeResult;
        }

        judgeResult = judgeParaUtils.judgeImageTagOfImageUrl(service_name, image_url);
        if(!judgeResult.equals(ConstConfig.OK))
        {
            return judgeResult;
        }

        // A string that isUrl accepts is not loaded here. It is Base64-encoded and sent as
        // image_url, and any other string is loaded as a bitmap below.
        if (judgeParaUtils.isUrl(image_url)) {
            // The round trip through getBytes and new String gives back the same ASCII Base64 text
            // that encodeToString produced.
            byte[] barr = Base64.encodeToString(image_url.getBytes(),
                    Base64.DEFAULT).getBytes();
            String mSendMessage = "device_info="+ deviceInfo + "&image_url=" + new String(barr);
            if("https://open.skeye.example/".startsWith("https"))
            {
                respose = NetRequest_Post.SendHttpsRequest(mApi_key, mApi_secret,mSendMessage,service_name);
            }else
            {
                respose = NetRequest_Post.SendHttpRequest(mApi_key, mApi_secret,mSendMessage,service_name);
            }
            LogByLordelinUtils.loge("Server-Res",respose );
            return respose;
        }

        // Preset so the OutOfMemoryError catch below can return it directly; a null bitmap from
        // getDiskBitmap is reported as INVALID_IMAGE_URL_ERROR instead.
        respose  = ConstConfig.REQUEST_ENTITY_TOO_LARGE;
        Bitmap bitmap;
        try{
            bitmap = BitmapUtils.getDiskBitmap(image_url);
            if(bitmap == null)
            {
                respose = ConstConfig.INVALID_IMAGE_URL_ERROR;
                return respose;
            }
        }
        catch (OutOfMemoryError e)
        {
            return respose;
        }
        // Colour correction, the size checks and encoding all happen in the Bitmap form, and its
        // reply is returned unchanged.
        respose = SKEyeSDK_Image(service_name, bitmap);
        LogByLordelinUtils.loge("Server-Res",respose );

        return respose;
    }

    /**
     * 对图像进行识别
     * @param service_name 服务名称
     * @param image_url 识别图片的url路劲
     * @param imageCallback 回调函数
     */
    public void SKEyeSDK_Image(String service_name, String image_url,ImageCallback imageCallback)
            throws IOException, JSONException, KeyManagementException, NoSuchAlgorithmException {
        // Mirrors the returning string form but reports each outcome through imageCallback once.
        // The loaded bitmap goes to the returning Bitmap form, and that form's reply is handed to
        // the callback.
        String respose;

        String judgeResult;
        judgeResult = judgeParaUtils.judgeApiKeyAndApiSecret(mApi_key, mApi_secret);
        if(!judgeResult.equals(ConstConfig.OK))
        {
            imageCallback.recognitionInfo(judgeResult);
            return;
        }

        judgeResult = judgeParaUtils.judgeImageTagOfImageUrl(service_name, image_url);
        if(!judgeResult.equals(ConstConfig.OK))
        {
            imageCallback.recognitionInfo(judgeResult);
            return;
        }

        if (judgeParaUtils.isUrl(image_url)) {
            byte[] barr = Base64.encodeToString(image_url.getBytes(),
                    Base64.DEFAULT).getBytes();
            String mSendMessage = "device_info="+ deviceInfo + "&image_url=" + new String(barr);
            if("https://open.skeye.example/".startsWith("https"))
            {
                respose = NetRequest_Post.SendHttpsRequest(mApi_key, mApi_secret, mSendMessage, service_name);
            }else
            {
                respose = NetRequest_Post.SendHttpRequest(mApi_key, mApi_secret, mSendMessage, service_name);
            }
            LogByLordelinUtils.loge("Server-Res",respose);
            imageCallback.recognitionInfo(respose);

            return;
        }

        Bitmap bitmap;
        try{
            bitmap = BitmapUtils.getDiskBitmap(image_url);
            if(bitmap == null)
            {
                imageCallback.recognitionInfo(ConstConfig.INVALID_IMAGE_URL_ERROR);
                return;
            }
        }
        catch (OutOfMemoryError e)
        {
            imageCallback.recognitionInfo(ConstConfig.REQUEST_ENTITY_TOO_LARGE);
            return;
        }
        respose = SKEyeSDK_Image(service_name, bitmap);

        LogByLordelinUtils.loge("Server-Res",respose);
        imageCallback.recognitionInfo(respose);
    }

    /**
     * 对图像进行识别,返回JSONObject格式
     * @param service_name 服务名称
     * @param image_YUVData YUV图像数据
     * @param image_width 图片宽度
     * @param image_height 图片高度
     * @return 正常识别返回JSON格式数据，异常返回的错误信息
     */
    public String SKEyeSDK_Image(String service_name, byte[] image_YUVData,
                                 int image_width, int image_height)
            throws IOException, JSONException, KeyManagementException, NoSuchAlgorithmException {
        String respose;
        String judgeResult;
        judgeResult = judgeParaUtils.judgeApiKeyAndApiSecret(mApi_key, mApi_secret);
        if(!judgeResult.equals(ConstConfig.OK))
        {
            return judgeResult;
        }
        judgeResult = judgeParaUtils.judgeImageTagOfYuv(service_name,image_YUVData,image_width,image_height);
        if(!judgeResult.equals(ConstConfig.OK))
        {
            return judgeResult;
        }
        // The buffer is read as NV21, so it must hold width*height*3/2 bytes; for example, 640x480
        // needs 460,800 bytes.
        YuvImage mYuvImage = new YuvImage(image_YUVData, ImageFormat.NV21, image_width,image_height, null);
        ByteArrayOutputStream outputSteam = new ByteArrayOutputStream();
        // The whole frame is compressed to JPEG at quality 70 and decoded back, so the Bitmap path
        // receives a lossy copy of the frame.
        mYuvImage.compressToJpeg(new Rect(0, 0,image_width, image_height), 70, outputSteam);

        byte[] jpegData = outputSteam.toByteArray();
        Bitmap mbitmap = BitmapFactory.decodeByteArray(jpegData, 0,jpegData.length);
        // The Bitmap form re-runs the key check and then checks the decoded bitmap before sending
        // it.
        respose = SKEyeSDK_Image(service_name, mbitmap);
        return respose;
    }

    /**
     * 对图像进行识别
     * @param service_name 服务名称
     * @param image_YUVData YUV图像数据
     * @param image_width 图片宽度
     * @param image_height 图片高度
     * @param imageCallback 回调函数
     */
    public void SKEyeSDK_Image(String service_name, byte[] image_YUVData,
                               int image_width, int image_height,ImageCallback imageCallback)
            throws IOException, JSONException, KeyManagementException, NoSuchAlgorithmException {
        // Callback counterpart of the YUV form; after the conversion below, delivery is left to
        // the Bitmap callback form.
        String judgeResult;
        judgeResult = judgeParaUtils.judgeApiKeyAndApiSecret(mApi_key, mApi_secret);
        if(!judgeResult.equals(ConstConfig.OK))
        {
            imageCallback.recognitionInfo(judgeResult);
            return;
        }
        judgeResult = judgeParaUtils.judgeImageTagOfYuv(service_name,image_YUVData,image_width,image_height);
        if(!judgeResult.equals(ConstConfig.OK))
        {
            imageCallback.recognitionInfo(judgeResult);
            return;
        }
        YuvImage mYuvImage = new YuvImage(image_YUVData, ImageFormat.NV21, image_width,image_height, null);
        ByteArrayOutputStream outputSteam = new ByteArrayOutputStream();
        mYuvImage.compressToJpeg(new Rect(0, 0,image_width, image_height), 70, outputSteam);

        byte[] jpegData = outputSteam.toByteArray();
        Bitmap mbitmap = BitmapFactory.decodeByteArray(jpegData, 0,jpegData.length);
        SKEyeSDK_Image(service_name, mbitmap,imageCallback);
    }
}
