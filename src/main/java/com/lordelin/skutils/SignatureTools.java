/*
 * Builds a request signature from the app key, service name and current epoch seconds. The
 * secret-prefixed plaintext is hashed with SHA-256, the plaintext is appended to the hash, and the
 * result is Base64-encoded.
 */
package com.lordelin.skutils;

import android.util.Base64;

public class SignatureTools {
	/** 获取签名字符串
	 * @param api_key 应用标识
	 * @param api_secret 应用密钥
	 * @param service_name 服务名
	 */
	public static String getSignatureStr(String api_key,String api_secret,String service_name){	
		String plaintextSignatureStr = api_key + "&"
				+ service_name + "&"
				+ TimeUtils.getTime();                                                  // 原签名
		String key_signatureStr = api_secret + plaintextSignatureStr;          // 原签名拼接密钥
		String shaStr=new SHA256Encrypt().bin2hex(key_signatureStr);		   // 对“原签名拼接密钥”进行sha256加密
		String ciphertextSignatureStr = shaStr+plaintextSignatureStr;          // 加密后的原签名
		// Base64.DEFAULT inserts line breaks, so both CR and LF are stripped to leave the
		// signature on a single line.
		String signatureStr = Base64.encodeToString(
				(ciphertextSignatureStr).getBytes(), Base64.DEFAULT)           // Base64编码“加密后的原签名”
				.replace("\n", "")
				.replace("\r", "");
		return signatureStr;
	}
	
}
