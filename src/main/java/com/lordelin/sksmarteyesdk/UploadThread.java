/*
 * Runs one multipart upload on its own thread. run builds a FileUploadRequest from the stored
 * arguments, sends it, and passes the response text to the callback if one was given.
 */
package com.lordelin.sksmarteyesdk;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.util.Map;

public class UploadThread extends Thread {
	private String mUrl = null;	 
	private Map<String, String> mParams = null;
	private byte[][] mData = null;
	private UploadCallback mCallback = null;
	public UploadThread(String url, Map<String, String> params, byte[][] data, 
			UploadCallback cb) {
		mUrl = url;
		mParams =params;
		mData = data; 
		mCallback = cb;
	}
	public void run() {
		FileUploadRequest post = new FileUploadRequest(mUrl, mParams, mData);
		try {
			String response = post.sendRequest();
			if(mCallback != null) {
				mCallback.sendMessage2UIThread(response);
			}
		} catch (SocketTimeoutException e) {
			if(mCallback != null){
				mCallback.sendMessage2UIThread("?|NULL"); 
			}
		}catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
			if(mCallback != null){
				mCallback.sendMessage2UIThread("?|NULL");
			}
		} catch (IOException e) {
			e.printStackTrace();
			if(mCallback != null){
				mCallback.sendMessage2UIThread("?|NULL");
			}
		} 
	}	
}
