/*
 * Builds a multipart/form-data request body for NetRequest_Post. The constructor stores the URL,
 * the text fields and the byte arrays, and picks a random boundary that getContentType announces.
 * write then emits an opening separator, one part per field, one part per byte array, and a
 * closing dashes line. Each part ends by writing the separator again, so the next part or the
 * closing line follows it directly.
 */
package com.lordelin.sksmarteyesdk;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class FileUploadRequest extends NetRequest_Post {
	
	private static final String SEPARATOR = "-----------------------------";   
	private static final String END_SEPARATOR = "--\r\n";   
	
	private String mStrBoundary;
	private String mUrl = null;	 
	private Map<String, String> mParams = null;
	private byte[][] mData = null;
	
	public FileUploadRequest(String url, Map<String, String> params, byte[][] data) {
		mUrl = url;
		mParams =params;
		mData = data;  			
		newBoundary();
	}	
	
	private void newBoundary() {
		// Adds two random doubles and drops the first two characters, so a sum of 1.25 turns
		// "1.25" into "25" and 0.7 turns "0.7" into "7".
		mStrBoundary = new String("" + (Math.random() + Math.random()));
		mStrBoundary = mStrBoundary.substring(2);
	}
	
	/**
	 * 返回Url
	 */
	protected String getUrl() {
		return mUrl;
	}
	
	/**
	 * 返回内容类型    
	 */
	protected String getContentType() {
		return new String("multipart/form-data; boundary=---------------------------" + mStrBoundary);		
	}
	
	/**
	 * 写入参数和其他数据
	 * @throws IOException
	 */
	protected void write() throws IOException {
		write(SEPARATOR + mStrBoundary);
		writeParams();
		writeData();
		// Appended right after the last separator, this turns it into the closing delimiter.
		write(END_SEPARATOR);		
	}
	
	/**
	 * 写入上传参数
	 * @throws IOException
	 */
	private void writeParams() throws IOException {
		if(mParams != null) {
			Set<Map.Entry<String, String>> param = mParams.entrySet();
			for(Map.Entry<String, String> p : param) {
				write("\r\nContent-Disposition: form-data; name=\"");				
				write(p.getKey());
				write("\"\r\n\r\n" + p.getValue()); 
				write("\r\n" + SEPARATOR + mStrBoundary);
			}
		}
	}
	
	/**
	 * 写入上传数据
	 * @throws IOException
	 */
	private void writeData() throws IOException {
		if(mData != null) {
			for(int i=0; i<mData.length; i++) {
				  write("\r\nContent-Disposition: form-data;"
					  		+ " name=\"file\"; filename=\"tempimage.jpg\"");
					  
				  write("\r\nContent-Type: application/octet-stream");
				  write("\r\n\r\n");
				  write(mData[i]);
				  write("\r\n" + SEPARATOR + mStrBoundary);
			}
		}	
	}  
	
}
