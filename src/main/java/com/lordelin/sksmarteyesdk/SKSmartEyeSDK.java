/*
 * Checks camera frames with a native routine and uploads chosen frames as Base64 JPEG.
 * pictureRecognition rotates and resizes the bitmap, then packs it and a second derived copy into
 * byte buffers for judgeImage. The returned code and two static counters, shared by every
 * instance, decide whether to report through ImageCallback or to call sendImg2Server. That method
 * compresses the frame, passes it to sendJpeg2Server, which starts an UploadThread, and recycles
 * both bitmaps; the server reply later reaches ImageCallback from the upload thread.
 */
package com.lordelin.sksmarteyesdk;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class SKSmartEyeSDK {
	
	private static final String TAG = "SKSmartEyeSDK:";
	
	private static String msg = "";
	private static String serverResult = "";
	/**
	 * A blur result resets similarNum, and in flag mode a result of 5 resets blurredNum.
	 */
	private static int similarNum = 0;
	private static int blurredNum = 0;
	
	public SKSmartEyeSDK() {}
	
	//识别图片
	public void pictureRecognition(Bitmap rBitmap, int screenRatio, ImageCallback imageCallback, boolean flag) {
		
		// A null bitmap returns without any callback.
		if (rBitmap != null) {			
			if (SKUtils.imgIsOk(rBitmap)) {	
				// Integer division gives 1 for a 1920x1080 bitmap and 0 for a 1080x1920 one, and a
				// mismatch with screenRatio turns the bitmap 90 degrees.
				int imgRatio = rBitmap.getHeight() / rBitmap.getWidth();	
					
				if (screenRatio != imgRatio) {
					//旋转图像到正常方向
					rBitmap = SKUtils.getRotateBitmap(rBitmap, 90.0f);
				}
				
				rBitmap = SKUtils.getOkBmp(rBitmap);  //处理图片尺寸
				
				//接收原始图片传入native的模数据
				final int size = rBitmap.getWidth() * rBitmap.getHeight();
				int pix[] = new int[size];
				rBitmap.getPixels(pix, 0, rBitmap.getWidth(), 0, 0,
						rBitmap.getWidth(), rBitmap.getHeight());

				int len = 0;
				final byte bytes[] = new byte[size * 4];
				// Splits each ARGB pixel into four bytes from low to high, so 0xFF112233 becomes
				// 0x33, 0x22, 0x11, 0xFF.
				for (int i = 0; i < size; i++) {
					bytes[len++] = (byte) (pix[i] & 0xFF);
					bytes[len++] = (byte) (pix[i] >> 8 & 0xFF);
					bytes[len++] = (byte) (pix[i] >> 16 & 0xFF);
					bytes[len++] = (byte) (pix[i] >> 24 & 0xFF);
				}
				
				//接收缩小为一致图片传入native模数据:
				Bitmap copyBitmap = SKUtils.getOkBmp(rBitmap, rBitmap.getWidth(), rBitmap.getHeight(), 8);
				final int size2 = copyBitmap.getWidth() * copyBitmap.getHeight();
				int pix2[] = new int[size2];
				copyBitmap.getPixels(pix2, 0, copyBitmap.getWidth(), 0, 0, copyBitmap.getWidth(), copyBitmap.getHeight());

				len = 0;
				final byte bytes2[] = new byte[size2 * 4];
				for (int i = 0; i < size2; i++) {
					bytes2[len++] = (byte) (pix2[i] & 0xFF);
					bytes2[len++] = (byte) (pix2[i] >> 8 & 0xFF);
					bytes2[len++] = (byte) (pix2[i] >> 16 & 0xFF);
					bytes2[len++] = (byte) (pix2[i] >> 24 & 0xFF);
				}				
				
				int res = this.judgeImage(bytes, rBitmap.getWidth(), rBitmap.getHeight(), bytes2);	
				
				if (!flag) {
					if (res == 2) {        //图像模糊
						similarNum = 0;
						blurredNum++;	
						
						// Only every sixth counted blur result reports a message, after which the
						// counter restarts.
						if (blurredNum >= 6) {
							blurredNum = 0;
							imageCallback.recognitionInfo("Blurred Images");
						}
						else {
							imageCallback.recognitionInfo("");
						}					
					}
					else if (res == 5 || res == 6) {   //自动拍照
						// Without flag, results 5 and 6 both upload at once.
						this.sendImg2Server(rBitmap, copyBitmap, imageCallback);
					}
					else {
						imageCallback.recognitionInfo("");
					}				
				}
				else {
					if (res == 2) {        //图像模糊
						similarNum = 0;
						blurredNum++;
						
						if (blurredNum >= 6) {
							blurredNum = 0;
							imageCallback.recognitionInfo("Blurred Images");
						}
						else {
							imageCallback.recognitionInfo("");
						}					
					}				
					else if (res == 5) {   //图片相同
						blurredNum = 0;
						similarNum++;
						
						// Uploads when the count reaches 6, 12 and so on; uploading does not reset
						// similarNum, only a blur result does.
						if (similarNum != 0 && similarNum % 6 == 0) {  //相同图像出现6次
							this.sendImg2Server(rBitmap, copyBitmap, imageCallback);						
						}
						else {
							imageCallback.recognitionInfo("");
						}
					}
					// In this mode, results other than 2, 5 and 6 produce no callback.
					if (res == 6) {   //不是相同图片
						imageCallback.recognitionInfo("");
					}			
				}
			}
			else {
					imageCallback.recognitionInfo("Width height less than 480");
			}
		}		
	}
	
	private void sendImg2Server(Bitmap rBitmap, Bitmap copyBitmap, final ImageCallback imageCallback) {
		try {
			ByteArrayOutputStream rbaos = new ByteArrayOutputStream();
			BufferedOutputStream bos = new BufferedOutputStream(rbaos);
			rBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
			bos.flush();			
			bos.close();					
			// sendJpeg2Server only starts a thread, so this returns before the upload finishes.
			// The JPEG bytes are already copied out, which lets both bitmaps be recycled right
			// after.
			this.sendJpeg2Server(rbaos.toByteArray(), new UploadCallback() {
				@Override
				public void sendMessage2UIThread(String message) {
					serverResult = message;
					
					imageCallback.recognitionInfo(message);
				}
			});
			rbaos.close();
				
			rBitmap.recycle();
			copyBitmap.recycle();	
				
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	

	public void sendJpeg2Server(byte[] data, final UploadCallback callback) {
		
		// Base64.DEFAULT inserts line breaks into the encoding. The encoded image follows a fixed
		// form-style prefix ending in "Image=" and goes out as the only file part, with an empty
		// field map.
		byte[] base64data = android.util.Base64.encode(data,
				android.util.Base64.DEFAULT);
		String userpwd = "name=USERNAME&pwd=PASSWORD&Image=";
		byte[] buser = userpwd.getBytes();
		byte[] sData = new byte[base64data.length + buser.length];
		int offset = 0;
		System.arraycopy(buser, 0, sData, offset, buser.length);
		offset += buser.length;
		System.arraycopy(base64data, 0, sData, offset, base64data.length);

		HashMap<String, String> mParams = new HashMap<String, String>();
		byte[][] dataes = new byte[1][];
		dataes[0] = sData;

		UploadThread upload = new UploadThread(
				"http://upload.example:58090", mParams, dataes, callback);
		upload.start();		
	}	

	//native方法，判断图片
	public native int judgeImage(byte[] data, int w, int h, byte[] data2); 

	static {
		// Loads the native library when the class initializes, before judgeImage can be called.
		System.loadLibrary("SKSmartEyeSDK");
	}
}
