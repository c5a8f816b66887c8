/*
 * Keeps one shared handle to a KJDB database and uses it to save, update and look up ChatUser rows
 * by their imUsername. init must run before any other method, because kjdb stays null until then.
 * Updates and lookups build their where clause by putting the name in single quotes and doubling
 * any single quote inside it.
 */
package com.hyphenate.easeui.db;

import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.ChatUser;

import java.util.List;

import org.kymjs.kjframe.KJDB;

public class UserDataManager {

	public static final int DB_VERSION = 2;

	private static UserDataManager dataManager = new UserDataManager();

	private KJDB kjdb;

	private UserDataManager() {
	}

	public static synchronized UserDataManager getInstance() {
		if (dataManager == null) {
			dataManager = new UserDataManager();
		}
		return dataManager;
	}

	public void init(String dbName) {

		// Opens the database at DB_VERSION. The upgrade callback is empty, so nothing in this
		// class acts on a version change.
		kjdb = KJDB.create(EaseUI.getInstance().getContext(), dbName, false, DB_VERSION, new KJDB.DbUpdateListener() {

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
								  int newVersion) {
			}
		});
	}

	public void saveChatUser(ChatUser chatUser) {
		kjdb.save(chatUser);
	}

	public void updateChatUser(ChatUser chatUser) {
		// 转义单引号，避免拼接的条件被篡改
		kjdb.update(chatUser, "imUsername = '" + String.valueOf(chatUser.getImUsername()).replace("'", "''") + "'");
	}

	public ChatUser getChatUser(String imUserName) {
		// Returns the first matching row, or null when none match. A null name becomes the text
		// "null" through String.valueOf.
		List<ChatUser> normalUsers = kjdb.findAllByWhere(ChatUser.class,
				"imUsername = '" + String.valueOf(imUserName).replace("'", "''") + "'");
		if (normalUsers != null && !normalUsers.isEmpty()) {
			return normalUsers.get(0);
		}
		return null;
	}
}
