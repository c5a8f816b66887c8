/*
 * Stores Serializable objects as files in the app's files directory, one file per key. saveObject
 * writes a file, readObject reads it back and deletes a file that fails to load, and
 * isCacheDataFailure tells callers whether a file is missing or more than an hour old by its
 * last-modified time.
 */
package com.zenvitec.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 列表数据缓存：对象序列化保存在应用files目录，文件名为缓存key
 */
public class CacheManager {

	/**
	 * 缓存有效期：1小时
	 */
	private static final long CACHE_TIME = 60 * 60 * 1000L;

	private static File cacheFile(Context context, String key) {
		return new File(context.getFilesDir(), key);
	}

	public static boolean saveObject(Context context, Serializable ser, String key) {
		// A null context or object, or an empty key, gives false without touching disk.
		if (context == null || ser == null || TextUtils.isEmpty(key)) {
			return false;
		}
		ObjectOutputStream oos = null;
		try {
			// Overwrites any earlier file for the key, which also restarts its age for
			// isCacheDataFailure.
			oos = new ObjectOutputStream(new FileOutputStream(cacheFile(context, key)));
			oos.writeObject(ser);
			return true;
		} catch (Exception e) {
			LogUtil.error("saveObject error " + e);
			return false;
		} finally {
			FileUtils.closeQuietly(oos);
		}
	}

	public static Serializable readObject(Context context, String key) {
		// An empty key or a missing file gives null.
		if (context == null || !isExistDataCache(context, key)) {
			return null;
		}
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(cacheFile(context, key)));
			return (Serializable) ois.readObject();
		} catch (Exception e) {
			LogUtil.error("readObject error " + e);
			// 反序列化失败时删除缓存文件
			cacheFile(context, key).delete();
			return null;
		} finally {
			FileUtils.closeQuietly(ois);
		}
	}

	public static boolean isExistDataCache(Context context, String key) {
		return !TextUtils.isEmpty(key) && cacheFile(context, key).exists();
	}

	/**
	 * 缓存是否已过期
	 */
	public static boolean isCacheDataFailure(Context context, String key) {
		File file = cacheFile(context, key);
		// Age counts from the last write; e.g. a file written 61 minutes ago counts as expired.
		return !file.exists() || System.currentTimeMillis() - file.lastModified() > CACHE_TIME;
	}
}
