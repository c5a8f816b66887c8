/*
 * Closes streams, checks and locates external storage, creates files under its root, sums and
 * formats sizes, and reads file extensions. getSDRoot ends with a separator that createFile relies
 * on, and isImage builds on getFileFormat.
 */
package com.zenvitec.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件操作工具包
 */
public class FileUtils {

	/**
	 * 关闭流，关闭时的异常只记录
	 */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// Close failures are only logged at debug level, so finally blocks calling this do
				// not throw from here.
				LogUtil.debug(e);
			}
		}
	}

	/**
	 * SD卡是否挂载
	 */
	public static boolean IsSDExists() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * SD卡根目录，以/结尾
	 */
	public static String getSDRoot() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

	/**
	 * 在SD卡根目录下创建文件（含上级目录），已存在时直接返回
	 */
	public static File createFile(String relativePath) throws IOException {
		// The root already ends with a separator, so relativePath must not start with one to avoid
		// a doubled separator.
		File file = new File(getSDRoot() + relativePath);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		if (!file.exists()) {
			file.createNewFile();
		}
		return file;
	}

	/**
	 * 目录大小（字节）
	 */
	public static long getDirSize(File dir) {
		if (dir == null || !dir.exists()) {
			return 0;
		}
		if (!dir.isDirectory()) {
			// A plain file counts as its own length.
			return dir.length();
		}
		long size = 0;
		// listFiles gives null when the directory cannot be listed; it then counts as 0.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				// Subdirectories are summed recursively.
				size += f.isDirectory() ? getDirSize(f) : f.length();
			}
		}
		return size;
	}

	/**
	 * 文件大小（字节），文件不存在时返回0
	 */
	public static long getFileSize(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return 0;
		}
		File file = new File(filePath);
		return file.exists() ? file.length() : 0;
	}

	/**
	 * 格式化文件大小，如 1536 → 1.50KB
	 */
	public static String getFileSize(long size) {
		// Zero or negative sizes read 0KB, and anything under 1 MiB is shown in KB, so 500 bytes
		// shows 0.49KB.
		if (size <= 0) {
			return "0KB";
		}
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024L * 1024) {
			return df.format(size / 1024.0) + "KB";
		}
		if (size < 1024L * 1024 * 1024) {
			return df.format(size / 1024.0 / 1024) + "MB";
		}
		return df.format(size / 1024.0 / 1024 / 1024) + "GB";
	}

	/**
	 * 文件扩展名（不含点），没有时返回空字符串
	 */
	public static String getFileFormat(String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			return "";
		}
		int point = fileName.lastIndexOf('.');
		// The dot must come after the last separator, so a dot in a folder name is ignored; e.g.
		// a.b/c gives an empty string and c.tar.gz gives gz.
		int slash = fileName.lastIndexOf(File.separatorChar);
		return point > slash ? fileName.substring(point + 1) : "";
	}

	/**
	 * 按扩展名判断是否为图片
	 */
	public static boolean isImage(File file) {
		// The extension is lower-cased first, so PHOTO.JPG counts as an image.
		String ext = getFileFormat(file.getName()).toLowerCase();
		return ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif")
				|| ext.equals("bmp") || ext.equals("webp");
	}
}
