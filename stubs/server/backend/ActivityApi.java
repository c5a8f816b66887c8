// Backend stand-in: activity paths (launch, lists, map, sign-up and refunds, members, announcements, comments).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.BackendServer.AUTH;
import static backend.BackendServer.fail;
import static backend.BackendServer.obj;

final class ActivityApi {

	private ActivityApi() {
	}

	static void register(BackendServer s) {
		s.on("activity/list", AUTH, r -> {
			Integer kind = r.i("activityKind");
			String host = r.s("hostUserId"), type = r.s("activityTypeId");
			return r.page(items(r, a -> visible(a) && (kind == null || a.kind == kind)
					&& (host == null || host.isEmpty() || host.equals(a.hostUserId))
					&& (type == null || type.isEmpty() || type.equals(a.typeId) || type.equals(parentType(r.store, a.typeId)))), 10);
		});
		s.on("activity/detail", AUTH, r -> item(r.store, activity(r), r.me));
		s.on("activity/launchActivity", AUTH, r -> launch(r, 1));
		s.on("activity/launchImmediatelyActivity", AUTH, r -> launch(r, 2));
		s.on("activity/launchActivityList", AUTH, r -> r.page(items(r, a -> r.me.userId.equals(a.publishUserId)), 10));
		s.on("activity/joinActivityList", AUTH, r -> r.page(items(r, a -> a.members.containsKey(r.me.userId)), 10));
		s.on("activity/signUp", AUTH, r -> {
			Store.Activity a = activity(r);
			if (Store.PENDING_CONFIRM.equals(a.status) && isHost(a, r.me)) {
				return confirm(r.store, a, r.me);
			}
			if (!visible(a) || started(a)) {
				throw fail("该活动当前不能报名");
			}
			if (a.members.containsKey(r.me.userId)) {
				throw fail("您已报名该活动");
			}
			if (a.members.size() >= a.maxNum) {
				throw fail("报名人数已满");
			}
			if (a.cost > 0) {
				return UserApi.alipay(r.store.newOrder(r.me.userId, "SIGNUP", a.activityId, a.cost, "报名活动：" + a.title));
			}
			a.members.put(r.me.userId, Store.now());
			return obj("alipayInfo", "", "alipayOrderNo", "");
		});
		s.on("activity/confirmActivity", AUTH, r -> {
			Store.Activity a = activity(r);
			if (!isHost(a, r.me)) {
				throw fail("只有发起人可以确认活动");
			}
			if (!Store.PENDING_CONFIRM.equals(a.status)) {
				throw fail("该活动不在待确认状态");
			}
			return confirm(r.store, a, r.me);
		});
		s.on("activity/applyRefund", AUTH, r -> {
			Store.Activity a = activity(r);
			if (!a.members.containsKey(r.me.userId)) {
				throw fail("您未报名该活动");
			}
			if (started(a)) {
				throw fail("活动已开始，不能退出");
			}
			if (pendingRefund(r.store, a, r.me) != null) {
				throw fail("退出申请正在审核中");
			}
			String remark = r.need("applyRemark");
			if (remark.length() > 50) {
				throw fail("退出原因最多50字");
			}
			Store.Refund f = new Store.Refund(r.store.id(), a.activityId, r.me.userId, remark, Store.now());
			r.store.refunds.put(f.refundId, f);
			return null;
		});
		s.on("activity/applyRefundList", AUTH, r -> {
			List<JSONObject> rows = new ArrayList<>();
			for (Store.Refund f : r.store.refunds.values()) {
				if (f.userId.equals(r.me.userId)) {
					rows.add(0, refund(r.store, f));
				}
			}
			return r.page(rows, 10);
		});
		s.on("activity/applyRefundDetail", AUTH, r -> {
			Store.Refund f = r.store.refunds.get(r.need("activityRefundId"));
			if (f == null || !f.userId.equals(r.me.userId)) {
				throw fail("退款记录不存在");
			}
			return refund(r.store, f);
		});
		s.on("activity/doRemove", AUTH, r -> {
			Store.Activity a = activity(r);
			if (!r.me.userId.equals(a.publishUserId)) {
				throw fail("只有发起人可以取消活动");
			}
			if (!Store.PENDING_APPROVED.equals(a.status) && !Store.DISAPPROVED.equals(a.status)) {
				throw fail("活动已通过审核，不能取消");
			}
			r.store.activities.remove(a.activityId);
			r.store.comments.values().removeIf(c -> c.targetId.equals("A" + a.activityId));
			return null;
		});
		s.on("activity/activityMemberList", AUTH, r -> members(r.store, activity(r)));
		s.on("activity/doAnnouncement", AUTH, r -> {
			Store.Activity a = activity(r);
			if (!isHost(a, r.me)) {
				throw fail("只有主持人可以发布公告");
			}
			String content = r.need("content");
			if (content.length() > 255) {
				throw fail("公告最多255字");
			}
			a.announcements.add(0, new String[]{content, Store.now()});
			for (String id : a.members.keySet()) {
				if (!id.equals(r.me.userId)) {
					r.store.message(id, "活动公告", a.title + "：" + content);
				}
			}
			return null;
		});
		s.on("activity/getAnnouncementList", AUTH, r -> {
			List<JSONObject> rows = new ArrayList<>();
			for (String[] n : activity(r).announcements) {
				rows.add(obj("content", n[0], "publishTime", n[1]));
			}
			return r.page(rows, 10);
		});
		s.on("activity/getActivityThemeAndHostInfo", AUTH, r -> {
			List<JSONObject> hosts = hosts(r.store);
			return obj("activityThemeList", r.store.themes, "hostList", hosts.subList(0, Math.min(10, hosts.size())));
		});
		s.on("activity/getHostList", AUTH, r -> r.page(hosts(r.store), 10));
		s.on("activity/bound", AUTH, r -> {
			double south = r.d("leftDownLatitude"), west = r.d("leftDownLongitude"), north = r.d("rightUpLatitude"), east = r.d("rightUpLongitude");
			return r.page(items(r, a -> visible(a) && a.latitude >= south && a.latitude <= north
					&& a.longitude >= west && a.longitude <= east), 50);
		});
		s.on("activity/nearby", AUTH, r -> {
			double lat = r.d("activityLatitude"), lng = r.d("activityLongitude"), range = r.d("range");
			List<Store.Activity> near = new ArrayList<>();
			for (Store.Activity a : r.store.activities.values()) {
				if (visible(a) && distance(lat, lng, a.latitude, a.longitude) <= range) {
					near.add(a);
				}
			}
			near.sort(Comparator.comparingDouble(a -> distance(lat, lng, a.latitude, a.longitude)));
			List<JSONObject> rows = new ArrayList<>();
			for (Store.Activity a : near) {
				rows.add(item(r.store, a, r.me));
			}
			return r.page(rows, 50);
		});
		s.on("activity/doComment", AUTH, r -> comment(r, "A" + activity(r).activityId));
		s.on("activity/getComment", AUTH, r -> comments(r, "A" + activity(r).activityId));
		s.on("activity/getCommentDetail", AUTH, r -> commentDetail(r, "A"));
	}

	private static Object launch(BackendServer.Req r, int kind) {
		Store.Activity a = new Store.Activity(r.store.id());
		a.kind = kind;
		a.title = r.need("title");
		a.content = r.need("content");
		a.minNum = r.i("minJoinPersonNum", 0);
		a.maxNum = r.i("maxJoinPersonNum", 0);
		if (a.minNum < 1 || a.maxNum < a.minNum) {
			throw fail("请正确设置活动的参与人数");
		}
		a.startTime = r.need("activityStartTime");
		a.endTime = r.need("activityEndTime");
		Long start = time(a.startTime), end = time(a.endTime);
		if (start != null && end != null && end < start) {
			throw fail("活动结束时间不能早于开始时间");
		}
		a.latitude = r.d("activityLatitude");
		a.longitude = r.d("activityLongitude");
		a.location = r.s("activityLocation", "");
		a.typeId = r.need("activityType");
		if (typeName(r.store, a.typeId) == null) {
			throw fail("活动类型不存在");
		}
		try {
			a.labels = JSON.parseArray(r.s("activityLabel", "[]"));
		} catch (RuntimeException e) {
			throw fail("活动标签格式错误");
		}
		if (kind == 1) {
			a.cost = r.i("activityCost", 0);
			a.hostMode = r.i("hostMode", 1);
			if (a.cost < 0 || a.hostMode != 1 && a.hostMode != 2) {
				throw fail("请正确设置活动费用和主持方式");
			}
		}
		a.images = r.files("images");
		if (a.images.size() > 9) {
			throw fail("最多上传9张图片");
		}
		a.publishUserId = r.me.userId;
		a.hostUserId = a.hostMode == 2 ? "" : r.me.userId;
		a.publishTime = Store.now();
		r.store.activities.put(a.activityId, a);
		return null;
	}

	private static JSONObject confirm(Store store, Store.Activity a, Store.User host) {
		if (a.cost > 0) {
			return UserApi.alipay(store.newOrder(host.userId, "CONFIRM", a.activityId, a.cost, "确认活动：" + a.title));
		}
		a.status = Store.CONFIRMED;
		a.members.putIfAbsent(host.userId, Store.now());
		return obj("alipayInfo", "", "alipayOrderNo", "");
	}

	private static Store.Activity activity(BackendServer.Req r) {
		Store.Activity a = r.store.activities.get(r.need("activityId"));
		if (a == null) {
			throw fail("活动不存在");
		}
		return a;
	}

	private static List<JSONObject> items(BackendServer.Req r, Predicate<Store.Activity> which) {
		List<JSONObject> rows = new ArrayList<>();
		for (Store.Activity a : r.store.activities.values()) {
			if (which.test(a)) {
				rows.add(0, item(r.store, a, r.me));
			}
		}
		return rows;
	}

	static boolean visible(Store.Activity a) {
		return Store.CONFIRMED.equals(a.status);
	}

	private static boolean isHost(Store.Activity a, Store.User u) {
		return u.userId.equals(a.publishUserId) || u.userId.equals(a.hostUserId);
	}

	static Long time(String s) {
		for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
			try {
				SimpleDateFormat fmt = new SimpleDateFormat(f);
				fmt.setLenient(false);
				return fmt.parse(s.trim()).getTime();
			} catch (ParseException | RuntimeException e) {
				// try the next form
			}
		}
		return null;
	}

	private static boolean started(Store.Activity a) {
		Long t = time(a.startTime);
		return t != null && t <= Store.millis();
	}

	private static boolean finished(Store.Activity a) {
		Long t = time(a.endTime);
		return t != null && t <= Store.millis();
	}

	private static Store.Refund pendingRefund(Store store, Store.Activity a, Store.User u) {
		for (Store.Refund f : store.refunds.values()) {
			if (f.activityId.equals(a.activityId) && f.userId.equals(u.userId) && Store.AUDIT_PENDING.equals(f.status)) {
				return f;
			}
		}
		return null;
	}

	private static String parentType(Store store, String typeId) {
		for (Object o : store.activityTypes) {
			if (((JSONObject) o).getString("id").equals(typeId)) {
				return ((JSONObject) o).getString("parentId");
			}
		}
		return null;
	}

	private static String typeName(Store store, String typeId) {
		for (Object o : store.activityTypes) {
			if (((JSONObject) o).getString("id").equals(typeId)) {
				return ((JSONObject) o).getString("name");
			}
		}
		return null;
	}

	private static String cover(Store store, Store.Activity a) {
		return a.images.isEmpty() ? store.defaultImage : a.images.get(0);
	}

	static JSONObject item(Store store, Store.Activity a, Store.User viewer) {
		JSONArray images = new JSONArray();
		for (String url : a.images) {
			images.add(obj("sourceImagePath", url, "compressImagePath", url));
		}
		Store.User host = store.user(a.hostUserId), publisher = store.user(a.publishUserId);
		boolean signed = a.members.containsKey(viewer.userId);
		Store.Refund lastRefund = null;
		for (Store.Refund f : store.refunds.values()) {
			if (f.activityId.equals(a.activityId) && f.userId.equals(viewer.userId)) {
				lastRefund = f;
			}
		}
		boolean open = visible(a) && !started(a), refunding = pendingRefund(store, a, viewer) != null;
		boolean ableSignUp = open && (signed || a.members.size() < a.maxNum);
		String hostHead = host == null ? store.defaultImage : UserApi.head(store, host);
		return obj("activeId", a.activityId, "activityKind", a.kind, "title", a.title, "content", a.content,
				"imageList", images, "displayImage", cover(store, a), "publishLocation", a.location,
				"latitude", a.latitude, "longitude", a.longitude, "activityLatitude", a.latitude,
				"activityLongitude", a.longitude, "activityStartTime", a.startTime, "activityEndTime", a.endTime,
				"minJoinPersonNum", a.minNum, "maxJoinPersonNum", a.maxNum, "joinActivityPersonNum", a.members.size(),
				"joinPersonList", members(store, a), "joinActivityCost", "" + a.cost, "activityServiceCost", "0",
				"isServiceCostFree", "0", "isSignUp", signed ? 1 : 0, "isAbleSignUp", ableSignUp ? 1 : 0,
				"isAbleRefund", signed && open && !refunding ? 1 : 0, "isFinish", finished(a) ? 1 : 0,
				"refundStatus", lastRefund == null ? "" : lastRefund.status, "activityAuditStatus", a.status,
				"announcementContent", a.announcements.isEmpty() ? "" : a.announcements.get(0)[0],
				"hostUserId", a.hostUserId, "hostUsername", host == null ? "平台指定" : host.username,
				"compressImagePath", hostHead, "sourceImagePath", hostHead, "publishTime", a.publishTime,
				"publishDateDescn", descn(a.publishTime), "timeTypeFlag", finished(a) ? 2 : started(a) ? 1 : 0,
				"publishPerson", publisher == null ? "" : publisher.username, "publishUserId", a.publishUserId,
				"activityLabel", a.labels, "activityType", List.of(obj("key", a.typeId, "value", typeName(store, a.typeId))),
				"isAbleSignUpRemark", ableSignUp ? "" : !visible(a) ? "活动未确认" : started(a) ? "活动已开始" : "报名人数已满");
	}

	private static List<JSONObject> members(Store store, Store.Activity a) {
		List<JSONObject> rows = new ArrayList<>();
		for (String id : a.members.keySet()) {
			Store.User u = store.user(id);
			rows.add(obj("userId", id, "username", u.username, "sourceImagePath", UserApi.head(store, u),
					"compressImagePath", UserApi.head(store, u), "hobbyList", new JSONArray()));
		}
		return rows;
	}

	private static List<JSONObject> hosts(Store store) {
		Map<String, Integer> count = new LinkedHashMap<>();
		for (Store.Activity a : store.activities.values()) {
			if (visible(a) && a.hostUserId != null && !a.hostUserId.isEmpty()) {
				count.merge(a.hostUserId, 1, Integer::sum);
			}
		}
		List<JSONObject> rows = new ArrayList<>();
		for (Map.Entry<String, Integer> e : count.entrySet()) {
			Store.User u = store.user(e.getKey());
			rows.add(obj("hostUserId", u.userId, "hostUsername", u.username, "compressImagePath", UserApi.head(store, u),
					"frequency", e.getValue()));
		}
		rows.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("frequency")).reversed());
		return rows;
	}

	private static JSONObject refund(Store store, Store.Refund f) {
		Store.Activity a = store.activities.get(f.activityId);
		return obj("activityRefundId", f.refundId, "title", a == null ? "" : a.title,
				"displayImage", a == null ? store.defaultImage : cover(store, a),
				"joinActivityCost", a == null ? "0" : "" + a.cost,
				"joinTime", a == null ? "" : a.members.getOrDefault(f.userId, ""), "applyRefundTime", f.time,
				"applyRemark", f.remark, "refundAuditStatusCode", f.status);
	}

	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	/** "刚刚", "N分钟前", "N小时前", "N天前" or the date. */
	static String descn(String time) {
		Long t = time(time);
		if (t == null) {
			return "";
		}
		long min = (Store.millis() - t) / 60000;
		return min < 1 ? "刚刚" : min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前"
				: min < 43200 ? min / 1440 + "天前" : time.substring(0, 10);
	}

	// ---- comments, shared with dynamics: target is "A"+activityId or "D"+dynamicId ----

	static Object comment(BackendServer.Req r, String target) {
		String content = r.need("content");
		if (content.length() > 255) {
			throw fail("评论最多255字");
		}
		Store.Comment c = new Store.Comment();
		String parentId = r.s("commentId");
		if (parentId != null && !parentId.isEmpty()) {
			Store.Comment parent = r.store.comments.get(parentId);
			if (parent == null || !parent.targetId.equals(target)) {
				throw fail("评论不存在");
			}
			c.parentId = parent.parentId != null ? parent.parentId : parent.commentId;
			c.replyUserId = r.s("replyUserId", parent.userId);
		}
		c.commentId = r.store.id();
		c.targetId = target;
		c.userId = r.me.userId;
		c.content = content;
		c.time = Store.now();
		r.store.comments.put(c.commentId, c);
		return null;
	}

	static Object comments(BackendServer.Req r, String target) {
		List<JSONObject> rows = new ArrayList<>();
		for (Store.Comment c : r.store.comments.values()) {
			if (c.targetId.equals(target) && c.parentId == null) {
				JSONObject row = commentJson(r.store, c);
				row.put("contentData", replies(r.store, c));
				rows.add(0, row);
			}
		}
		return r.page(rows, 10);
	}

	static Object commentDetail(BackendServer.Req r, String kind) {
		Store.Comment c = r.store.comments.get(r.need("commentId"));
		if (c == null || !c.targetId.startsWith(kind) || c.parentId != null) {
			throw fail("评论不存在");
		}
		BackendServer.Paged p = r.page(replies(r.store, c), 10);
		JSONObject top = commentJson(r.store, c);
		top.put("contentData", new JSONArray());
		return new BackendServer.Paged(obj("comment", top, "secondCommentList", p.data), p.pageNo, p.pageSize, p.total);
	}

	static int commentCount(Store store, String target) {
		int n = 0;
		for (Store.Comment c : store.comments.values()) {
			n += c.targetId.equals(target) ? 1 : 0;
		}
		return n;
	}

	private static List<JSONObject> replies(Store store, Store.Comment parent) {
		List<JSONObject> rows = new ArrayList<>();
		for (Store.Comment c : store.comments.values()) {
			if (parent.commentId.equals(c.parentId)) {
				JSONObject row = commentJson(store, c);
				row.put("contentData", new JSONArray());
				rows.add(row);
			}
		}
		return rows;
	}

	private static JSONObject commentJson(Store store, Store.Comment c) {
		Store.User u = store.user(c.userId), to = store.user(c.replyUserId);
		return obj("commentId", c.commentId, "commentUserId", c.userId, "username", u.username,
				"compressHeadPortrait", UserApi.head(store, u), "content", c.content,
				"replyUserId", c.replyUserId == null ? "" : c.replyUserId, "replyUsername", to == null ? "" : to.username,
				"publishDateDescn", descn(c.time), "commentTime", c.time);
	}
}
