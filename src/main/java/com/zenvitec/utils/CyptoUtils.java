/*
 * encode and decode share one byte layout and build their Cipher through cipher, so the sizes,
 * iteration count and algorithm names must stay the same for text written earlier to decrypt. Both
 * log failures and return an empty string instead of throwing.
 */
package com.zenvitec.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密工具类：AES/CBC，密钥由key经PBKDF2（每次随机盐）派生，每次随机向量；密文为盐、向量与密文相连的Base64文本
 */
public class CyptoUtils {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	/**
	 * Changing any of these makes earlier ciphertext undecodable.
	 */
	private static final int SALT_SIZE = 16, IV_SIZE = 16, ITERATIONS = 10000;

	private static Cipher cipher(int mode, String key, byte[] salt, byte[] iv) throws Exception {
		// Derives a 128-bit AES key from the password and the salt.
		PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt, ITERATIONS, 128);
		byte[] k = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
		return c;
	}

	/**
	 * 加密，失败时返回空字符串
	 */
	public static String encode(String key, String data) {
		if (data == null) {
			// Null input gives null, while decode gives an empty string for null.
			return null;
		}
		try {
			// One random draw gives both the salt (first 16 bytes) and the IV (next 16).
			byte[] head = new byte[SALT_SIZE + IV_SIZE];
			new SecureRandom().nextBytes(head);
			byte[] body = cipher(Cipher.ENCRYPT_MODE, key, Arrays.copyOf(head, SALT_SIZE),
					Arrays.copyOfRange(head, SALT_SIZE, head.length)).doFinal(data.getBytes(UTF8));
			// Output is the head followed by the body; e.g. 5 bytes of text pad to one 16-byte
			// block, giving 48 bytes before Base64.
			byte[] out = Arrays.copyOf(head, head.length + body.length);
			System.arraycopy(body, 0, out, head.length, body.length);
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
			byte[] in = Base64.decode(data, Base64.NO_WRAP);
			// Salt comes from bytes 0-15, the IV from 16-31, and decryption runs from byte 32 to
			// the end.
			byte[] out = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, SALT_SIZE),
					Arrays.copyOfRange(in, SALT_SIZE, SALT_SIZE + IV_SIZE)).doFinal(in, SALT_SIZE + IV_SIZE, in.length - SALT_SIZE - IV_SIZE);
			return new String(out, UTF8);
		} catch (Exception e) {
			LogUtil.error("decode error " + e);
			return "";
		}
	}
}
