// Backend stand-in: dynamics (posts, likes, comments) and chat-room records (instantMessage/*).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static backend.BackendServer.AUTH;
import static backend.BackendServer.fail;
import static backend.BackendServer.obj;

final class SocialApi {

	private SocialApi() {
	}

	static void register(BackendServer s) {
		s.on("dynamic/doDynamic", AUTH, r -> {
			Store.Dynamic d = new Store.Dynamic();
			d.content = r.s("content", "").trim();
			d.images = r.files("images");
			if (d.content.isEmpty() && d.images.isEmpty()) {
				throw fail("请输入动态内容或选择图片");
			}
			if (d.images.size() > 9) {
				throw fail("最多上传9张图片");
			}
			d.dynamicId = r.store.id();
			d.userId = r.me.userId;
			d.time = Store.now();
			r.store.dynamics.put(d.dynamicId, d);
			return null;
		});
		s.on("dynamic/detail", AUTH, r -> {
			Store.User host = r.store.user(r.need("hostUserId"));
			if (host == null) {
				throw fail("用户不存在");
			}
			boolean blocked = r.store.blocks.getOrDefault(host.userId, Set.of()).contains(r.me.userId);
			List<JSONObject> rows = new ArrayList<>();
			for (Store.Dynamic d : r.store.dynamics.values()) {
				if (d.userId.equals(host.userId) && !blocked) {
					rows.add(0, dynamic(r.store, d, r.me));
				}
			}
			int hosted = 0;
			for (Store.Activity a : r.store.activities.values()) {
				hosted += ActivityApi.visible(a) && host.userId.equals(a.hostUserId) ? 1 : 0;
			}
			BackendServer.Paged p = r.page(rows, 10);
			return new BackendServer.Paged(obj("hostUserId", host.userId, "hostName", host.username,
					"headPortrait", UserApi.head(r.store, host), "compressHeadPortrait", UserApi.head(r.store, host),
					"sex", UserApi.sex(host.sex), "signature", host.signature, "hobbyLabel", UserApi.hobbies(r.store, host),
					"hostActivityCount", hosted, "dynamicList", p.data), p.pageNo, p.pageSize, p.total);
		});
		s.on("dynamic/doFabulous", AUTH, r -> {
			Store.Dynamic d = dyn(r);
			if (!d.likes.remove(r.me.userId)) {
				d.likes.add(r.me.userId);
			}
			return obj("isFabulous", d.likes.contains(r.me.userId) ? 1 : 0, "fabulousNum", d.likes.size());
		});
		s.on("dynamic/doComment", AUTH, r -> ActivityApi.comment(r, "D" + dyn(r).dynamicId));
		s.on("dynamic/getComment", AUTH, r -> ActivityApi.comments(r, "D" + dyn(r).dynamicId));
		s.on("dynamic/getCommentDetail", AUTH, r -> ActivityApi.commentDetail(r, "D"));

		s.on("instantMessage/chatroomList", AUTH, r -> {
			String key = r.s("keyword", "").trim();
			List<JSONObject> rows = new ArrayList<>();
			for (Store.Room room : r.store.rooms.values()) {
				if (key.isEmpty() || room.name.contains(key) || room.descn.contains(key)) {
					rows.add(0, room(r.store, room, r.me, false));
				}
			}
			return r.page(rows, 10);
		});
		s.on("instantMessage/createChatroom", AUTH, r -> {
			Store.Room room = new Store.Room();
			room.name = r.need("name");
			room.descn = r.s("descn", "");
			room.maxNum = r.i("memberNum", 0);
			room.imageCode = r.s("imageCode", "1");
			if (room.name.length() > 50 || room.maxNum < 1 || room.maxNum > 100 || !room.imageCode.matches("[1-6]")) {
				throw fail("请正确填写聊天室名称、人数和图标");
			}
			room.roomId = r.store.id();
			room.imChatroomId = "room" + room.roomId;
			room.members.add(r.me.userId);
			r.store.rooms.put(room.roomId, room);
			return null;
		});
		s.on("instantMessage/joinChatroom", AUTH, r -> {
			Store.Room room = r.store.rooms.get(r.need("chatroomId"));
			if (room == null) {
				throw fail("聊天室不存在");
			}
			if (!room.members.contains(r.me.userId) && room.members.size() >= room.maxNum) {
				throw fail("聊天室人数已满");
			}
			room.members.add(r.me.userId);
			return null;
		});
		s.on("instantMessage/joinChatroomList", AUTH, r -> {
			List<JSONObject> rows = new ArrayList<>();
			for (Store.Room room : r.store.rooms.values()) {
				if (room.members.contains(r.me.userId)) {
					rows.add(0, room(r.store, room, r.me, false));
				}
			}
			return r.page(rows, 10);
		});
		s.on("instantMessage/chatroomDetail", AUTH, r -> {
			String im = r.need("imChatroomId");
			for (Store.Room room : r.store.rooms.values()) {
				if (room.imChatroomId.equals(im)) {
					return room(r.store, room, r.me, true);
				}
			}
			throw fail("聊天室不存在");
		});
		s.on("instantMessage/exitChatroom", AUTH, r -> {
			Store.Room room = r.store.rooms.get(r.need("chatroomId"));
			if (room == null || !room.members.remove(r.me.userId)) {
				throw fail("您不在该聊天室中");
			}
			if (room.members.isEmpty()) {
				r.store.rooms.remove(room.roomId);
			}
			return null;
		});
		s.on("instantMessage/getUserInfoByImUsernamesToUserList", AUTH, r -> {
			String raw = r.need("imUsernames");
			List<String> names = raw.startsWith("[") ? JSON.parseArray(raw, String.class) : List.of(raw.split(","));
			List<JSONObject> rows = new ArrayList<>();
			for (String name : names) {
				for (Store.User u : r.store.users.values()) {
					if (u.imUsername.equals(name.trim())) {
						rows.add(obj("imUsername", u.imUsername, "userId", u.userId, "nickname", u.username,
								"headPortrait", UserApi.head(r.store, u), "compressHeadPortrait", UserApi.head(r.store, u)));
					}
				}
			}
			return rows;
		});
	}

	private static Store.Dynamic dyn(BackendServer.Req r) {
		Store.Dynamic d = r.store.dynamics.get(r.need("dynamicId"));
		if (d == null) {
			throw fail("动态不存在");
		}
		return d;
	}

	private static JSONObject dynamic(Store store, Store.Dynamic d, Store.User viewer) {
		JSONArray images = new JSONArray();
		for (String url : d.images) {
			images.add(obj("sourceImagePath", url, "compressImagePath", url));
		}
		return obj("dynamicId", d.dynamicId, "content", d.content, "imageList", images,
				"commentNum", ActivityApi.commentCount(store, "D" + d.dynamicId), "fabulousNum", d.likes.size(),
				"isFabulous", d.likes.contains(viewer.userId) ? 1 : 0, "publishDateDescn", ActivityApi.descn(d.time),
				"publicTime", d.time, "timeTypeFlag", 0);
	}

	private static JSONObject room(Store store, Store.Room room, Store.User viewer, boolean withMembers) {
		JSONObject o = obj("chatRoomId", room.roomId, "imChatroomId", room.imChatroomId, "name", room.name,
				"descn", room.descn, "imageCode", room.imageCode, "memberNum", room.members.size(),
				"maxMemberNum", room.maxNum, "isJoin", room.members.contains(viewer.userId) ? 1 : 0);
		JSONArray members = new JSONArray();
		for (String id : withMembers ? room.members : Set.<String>of()) {
			Store.User u = store.user(id);
			members.add(obj("userId", u.userId, "imUsername", u.imUsername,
					"realName", u.realName.isEmpty() ? u.username : u.realName, "sex", UserApi.sex(u.sex),
					"headPortrait", UserApi.head(store, u), "compressHeadPortrait", UserApi.head(store, u)));
		}
		o.put("members", members);
		return o;
	}
}
