/*
 * Computes MD5 digests, as hex text, of a whole file or of a byte range within one. BigInteger
 * drops leading zero digits, so a result can be shorter than 32 characters.
 */
package com.dalverio.avicer.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Util {

	public static String getFileMD5s(String sourceFilePath) {
		File file = new File(sourceFilePath);
		// A path that is missing or names a directory gives null, and so does any read error.
		if (!file.isFile()){
			return null;
		}
		MessageDigest digest = null;
		FileInputStream in = null;
		byte buffer[] = new byte[1024];
		int len;
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		BigInteger bigInt = new BigInteger(1, digest.digest());
		return bigInt.toString(16);
	}
	public static String getFileMD5(File file,long position,long size){
		MessageDigest digest = null;
		// size is an end offset, not a length; for example, position 1024 and size 4096 hash the
		// 3072 bytes between them.
		long dmSize=size-position;
		try (RandomAccessFile ranFile=new RandomAccessFile(file, "r")) {
			byte[] bt = new byte[1024];
			ranFile.seek(position);
			long current = 0;//当前已读取多少字节
			byte[] buf = new byte[1024];
			try {
				digest = MessageDigest.getInstance("MD5");
				while(current < dmSize){
					int length = ranFile.read(bt, 0, (int) Math.min(buf.length, dmSize-current));
					digest.update(bt, 0, length);
					current+=length;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			BigInteger bigInt = new BigInteger(1, digest.digest());
			return bigInt.toString(16);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when opening or seeking the file fails; errors inside the digest loop return
		// null instead.
		return "";
	}

}
