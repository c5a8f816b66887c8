package com.zenvitec.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密工具类：AES/CBC，密钥与向量由key的SHA-256摘要派生，密文为Base64文本
 */
public class CyptoUtils {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static Cipher cipher(int mode, String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF8));
		byte[] k = new byte[16];
		byte[] iv = new byte[16];
		System.arraycopy(digest, 0, k, 0, 16);
		System.arraycopy(digest, 16, iv, 0, 16);
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
		return c;
	}

	/**
	 * 加密，失败时返回空字符串
	 */
	public static String encode(String key, String data) {
		if (data == null) {
			return null;
		}
		try {
			byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(UTF8));
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			LogUtil.error("encode error " + e);
			return "";
		}
	}

	/**
	 * 解密，密文为空或密钥不对时返回空字符串
	 */
	public static String decode(String key, String data) {
		if (TextUtils.isEmpty(data)) {
			return "";
		}
		try {
			byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
			return new String(out, UTF8);
		} catch (Exception e) {
			LogUtil.error("decode error " + e);
			return "";
		}
	}
}
