/*
 * Gives the install a stable random ID. The first successful call writes a UUID to a file in the
 * app's files directory if none exists, reads it back into sID, and later calls return sID. Being
 * synchronized keeps concurrent first calls from writing two IDs.
 */
package com.zenvitec.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 安装标识：首次调用时生成UUID并保存在应用文件中
 */
public class Installation {

	private static final String INSTALLATION = "INSTALLATION";
	private static String sID = null;

	public synchronized static String id(Context context) {
		if (sID == null) {
			File installation = new File(context.getFilesDir(), INSTALLATION);
			try {
				if (!installation.exists()) {
					FileOutputStream out = new FileOutputStream(installation);
					// Written with the default charset and read back with the same one.
					out.write(UUID.randomUUID().toString().getBytes());
					out.close();
				}
				RandomAccessFile f = new RandomAccessFile(installation, "r");
				byte[] bytes = new byte[(int) f.length()];
				f.readFully(bytes);
				f.close();
				sID = new String(bytes);
			} catch (Exception e) {
				// On failure sID stays null, so null is returned and the next call tries again.
				LogUtil.error("Installation id error " + e);
			}
		}
		return sID;
	}
}
