/*
 * Returns the current Unix time in whole seconds as a decimal string.
 */
package com.lordelin.skutils;

/**获取当前时间
 */
public class TimeUtils {
	public static String getTime() {
		long epoch = System.currentTimeMillis() / 1000;
		return String.valueOf(epoch);
	}
}
