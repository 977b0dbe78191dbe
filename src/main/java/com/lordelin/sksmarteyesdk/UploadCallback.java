/*
 * Receives the server response, or an error marker, after an upload.
 */
package com.lordelin.sksmarteyesdk;

public interface UploadCallback {
	void sendMessage2UIThread(String msg);
}
