package com.dalverio.avicer.wxapi;

import android.util.Base64;

/**
 * Base64编码和解码类
 */
public class Base64Util {

	/**
	 * Base64编码
	 * @param b 需要编码的byte数组
	 */
	public static String encode(byte[] b) {
		// DEFAULT wraps output at 76 characters and ends it with a newline.
		return new String(Base64.encode(b, Base64.DEFAULT));
	}
	
	/**
	 * Base64解码
	 * @param str 需要解码的string类型
	 */
	public static byte[] decode(String str) {
		return Base64.decode(str.getBytes(), Base64.DEFAULT);
	}
	
}
