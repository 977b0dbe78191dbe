/*
 * Receives a text result from image checking or from an upload.
 */
package com.lordelin.sksmarteyesdk;

/**
* 识别回调 
*/
public interface ImageCallback {

	public void recognitionInfo(String info);
}
