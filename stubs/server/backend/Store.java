// In-memory data of the backend stand-in (BackendServer); test code reads it and plays the operator here.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {

	public static final String PENDING_APPROVED = "DICT_ACTIVITY_STATUS_PENDING_APPROVED";
	public static final String PENDING_CONFIRM = "DICT_ACTIVITY_STATUS_PENDING_CONFIRM";
	public static final String CONFIRMED = "DICT_ACTIVITY_STATUS_CONFIRMED";
	public static final String DISAPPROVED = "DICT_ACTIVITY_STATUS_DISAPPROVED";
	public static final String AUDIT_PENDING = "DICT_AUDIT_STATUS_PENDING_APPROVED";
	public static final String AUDIT_APPROVED = "DICT_AUDIT_STATUS_APPROVED";
	public static final String AUDIT_DISAPPROVED = "DICT_AUDIT_STATUS_DISAPPROVED";

	static final long CODE_TTL = 10 * 60 * 1000L;

	public static final class Blob {
		final String name;
		final byte[] bytes;
		final String type;

		Blob(String name, byte[] bytes) {
			this.name = name;
			this.bytes = bytes;
			String n = name.toLowerCase();
			this.type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
					: n.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
		}
	}

	public static final class User {
		public final String userId;
		public String mobile, password, token, username = "", realName = "", birthday = "", areaId = "",
				job = "", signature = "", headPortrait, umDeviceToken, monthSalaryRange = "", education = "";
		public Integer sex;
		public int isFinishedRequire;
		public long vipUntil;
		public final String qrCodeId, imUsername, imPassword;
		public final Set<String> oldTokens = new HashSet<>();
		public final List<String> tags = new ArrayList<>();
		public JSONObject friendCondition = new JSONObject();
		public String authStatus, authRealName, authCardNo, authRemark = "", cardPositivePhoto, cardBackPhoto;
		public Integer authSex;
		long mobileValidatedAt;

		User(String userId) {
			this.userId = userId;
			this.qrCodeId = "QR" + userId;
			this.imUsername = "im" + userId;
			this.imPassword = Long.toHexString(new Random().nextLong());
		}

		public boolean isVip() {
			return vipUntil > millis();
		}
	}

	public static final class Order {
		public final String orderNo, userId, kind, targetId, explain;
		public final int amount;
		public boolean paid;

		Order(String orderNo, String userId, String kind, String targetId, int amount, String explain) {
			this.orderNo = orderNo;
			this.userId = userId;
			this.kind = kind;
			this.targetId = targetId;
			this.amount = amount;
			this.explain = explain;
		}
	}

	public static final class Activity {
		public final String activityId;
		public int kind, minNum, maxNum, cost, hostMode;
		public String title, content, location, startTime, endTime, typeId, publishUserId, hostUserId,
				status = PENDING_APPROVED, publishTime;
		public double latitude, longitude;
		public List<String> images = new ArrayList<>();
		public JSONArray labels = new JSONArray();
		/** userId -> join time, in sign-up order. */
		public final Map<String, String> members = new LinkedHashMap<>();
		public final List<String[]> announcements = new ArrayList<>();

		Activity(String activityId) {
			this.activityId = activityId;
		}
	}

	public static final class Refund {
		public final String refundId, activityId, userId, remark, time;
		public String status = AUDIT_PENDING;

		Refund(String refundId, String activityId, String userId, String remark, String time) {
			this.refundId = refundId;
			this.activityId = activityId;
			this.userId = userId;
			this.remark = remark;
			this.time = time;
		}
	}

	static final class Comment {
		String commentId, targetId, parentId, userId, replyUserId, content, time;
	}

	static final class Dynamic {
		String dynamicId, userId, content, time;
		List<String> images = new ArrayList<>();
		final Set<String> likes = new LinkedHashSet<>();
	}

	static final class Room {
		String roomId, imChatroomId, name, descn, imageCode;
		int maxNum;
		final Set<String> members = new LinkedHashSet<>();
	}

	static final class Msg {
		String msgId, userId, title, content, time;
		int isView;
	}

	/** A join application (user/submitApply) and the audit one witness makes of it. */
	public static final class Audit {
		public final String auditTargetId, witnessUserId;
		public final JSONObject apply;
		public String status = AUDIT_PENDING;

		Audit(String auditTargetId, String witnessUserId, JSONObject apply) {
			this.auditTargetId = auditTargetId;
			this.witnessUserId = witnessUserId;
			this.apply = apply;
		}
	}

	final String baseUrl;
	private final AtomicLong seq = new AtomicLong(1000);
	final Map<String, Blob> files = new HashMap<>();
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, String[]> codes = new HashMap<>();
	private final Map<String, String> lastCodes = new HashMap<>();
	final Map<String, Order> orders = new LinkedHashMap<>();
	final Map<String, List<String[]>> ledger = new HashMap<>();
	final Map<String, Activity> activities = new LinkedHashMap<>();
	final Map<String, Refund> refunds = new LinkedHashMap<>();
	final Map<String, Comment> comments = new LinkedHashMap<>();
	final Map<String, Dynamic> dynamics = new LinkedHashMap<>();
	final Map<String, Room> rooms = new LinkedHashMap<>();
	final Map<String, Msg> messages = new LinkedHashMap<>();
	final Map<String, Audit> audits = new LinkedHashMap<>();
	final List<String[]> feedback = new ArrayList<>();
	final Map<String, Set<String>> favorites = new HashMap<>();
	final Map<String, Set<String>> blocks = new HashMap<>();
	public final JSONArray areas = new JSONArray(), jobs = new JSONArray(), activityTypes = new JSONArray(),
			themes = new JSONArray(), ads = new JSONArray();
	final JSONArray education, tags, vipPlans;
	final JSONObject version;
	final String defaultImage;

	Store(String baseUrl) {
		this.baseUrl = baseUrl;
		JSONObject seed = JSON.parseObject(seedText());
		defaultImage = image("default", 0xBDBDBD);
		for (Object o : seed.getJSONArray("areas")) {
			flattenArea((JSONObject) o, "0", 2);
		}
		flattenTree(seed.getJSONArray("jobs"), jobs, null);
		flattenTree(seed.getJSONArray("activityTypes"), activityTypes, themes);
		for (Object o : seed.getJSONArray("advertisements")) {
			JSONObject ad = (JSONObject) o;
			ads.add(BackendServer.obj("adviserImgPath", image(ad.getString("name"), color(ad))));
		}
		education = seed.getJSONArray("education");
		tags = seed.getJSONArray("tags");
		vipPlans = seed.getJSONArray("vipPlans");
		version = seed.getJSONObject("latestVersion");
	}

	private static String seedText() {
		try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
			if (in != null) {
				return new String(in.readAllBytes(), "UTF-8");
			}
			return Files.readString(Path.of("stubs/server/backend/seed.json"));
		} catch (IOException e) {
			throw new IllegalStateException("seed.json not found", e);
		}
	}

	private void flattenArea(JSONObject a, String parentId, int level) {
		String code = a.getString("code");
		areas.add(BackendServer.obj("id", code, "rowId", code, "name", a.getString("name"), "level", "" + level,
				"parentId", parentId, "sort", areas.size() + 1, "updateType", "A"));
		for (Object c : a.getJSONArray("children") == null ? new JSONArray() : a.getJSONArray("children")) {
			flattenArea((JSONObject) c, code, level + 1);
		}
	}

	private void flattenTree(JSONArray tree, JSONArray into, JSONArray themeList) {
		for (Object o : tree) {
			JSONObject top = (JSONObject) o;
			into.add(BackendServer.obj("id", top.getString("id"), "name", top.getString("name"), "level", 1,
					"parentId", "0", "sort", into.size() + 1));
			if (themeList != null) {
				themeList.add(BackendServer.obj("activityThemeId", top.getString("id"), "activityThemeName",
						top.getString("name"), "themeImagePath", image(top.getString("id"), color(top))));
			}
			for (Object c : top.getJSONArray("children")) {
				JSONObject child = (JSONObject) c;
				into.add(BackendServer.obj("id", child.getString("id"), "name", child.getString("name"), "level", 2,
						"parentId", top.getString("id"), "sort", into.size() + 1));
			}
		}
	}

	private static int color(JSONObject o) {
		return Integer.parseInt(o.getString("color").substring(1), 16);
	}

	/** A plain solid-colour PNG served under /files/, for seeded pictures that have no art. */
	private String image(String name, int rgb) {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 64 * 64; i++) {
			img.setRGB(i % 64, i / 64, rgb);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		files.put("seed-" + name + ".png", new Blob(name + ".png", out.toByteArray()));
		return baseUrl + "/files/seed-" + name + ".png";
	}

	String id() {
		return String.valueOf(seq.incrementAndGet());
	}

	/** Wall-clock time; a JDK call, so Robolectric's clock interception of test classes does not reach it. */
	static long millis() {
		return new Date().getTime();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	synchronized String putFile(Blob b) {
		int dot = b.name.lastIndexOf('.');
		String name = id() + (dot >= 0 ? b.name.substring(dot).toLowerCase() : ".jpg");
		files.put(name, b);
		return baseUrl + "/files/" + name;
	}

	synchronized Blob file(String name) {
		return files.get(name);
	}

	String newCode(String mobile, int optType) {
		String code = String.format("%06d", new Random().nextInt(1_000_000));
		codes.put(mobile + "#" + optType, new String[]{code, String.valueOf(millis() + CODE_TTL)});
		lastCodes.put(mobile, code);
		// The code is only printed to standard output and kept in lastCodes; no SMS is sent, so
		// test code reads it back through lastValidateCode instead of a phone receiving it.
		System.out.println("[SMS to " + mobile + "] 验证码 " + code + "（10分钟内有效）");
		return code;
	}

	/** Checks and uses up the code sent to mobile for optType. */
	void useCode(String mobile, int optType, String code) {
		String[] c = codes.get(mobile + "#" + optType);
		if (c == null || code == null || !c[0].equals(code.trim()) || Long.parseLong(c[1]) < millis()) {
			throw BackendServer.fail("验证码错误或已过期");
		}
		codes.remove(mobile + "#" + optType);
	}

	void message(String userId, String title, String content) {
		Msg m = new Msg();
		m.msgId = id();
		m.userId = userId;
		m.title = title;
		m.content = content;
		m.time = now();
		messages.put(m.msgId, m);
	}

	void pay(String userId, String explain, String type, int amount) {
		ledger.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, new String[]{now(), explain, type, "" + amount});
	}

	/** The unpaid order for this purchase, or a new one. */
	Order newOrder(String userId, String kind, String targetId, int amount, String explain) {
		for (Order o : orders.values()) {
			if (!o.paid && o.userId.equals(userId) && o.kind.equals(kind) && o.targetId.equals(targetId)) {
				return o;
			}
		}
		Order o = new Order("ALI" + id(), userId, kind, targetId, amount, explain);
		orders.put(o.orderNo, o);
		return o;
	}

	// ---- for test code: look-ups ----

	/** The last validate code sent (printed as an SMS) to this mobile, or null. */
	public synchronized String lastValidateCode(String mobile) {
		return lastCodes.get(mobile);
	}

	public synchronized User userByMobile(String mobile) {
		for (User u : users.values()) {
			if (mobile.equals(u.mobile)) {
				return u;
			}
		}
		return null;
	}

	public synchronized User user(String userId) {
		return userId == null ? null : users.get(userId);
	}

	public synchronized List<Order> orders() {
		return new ArrayList<>(orders.values());
	}

	public synchronized List<Activity> activities() {
		return new ArrayList<>(activities.values());
	}

	public synchronized List<Refund> refunds() {
		return new ArrayList<>(refunds.values());
	}

	public synchronized List<Audit> audits() {
		return new ArrayList<>(audits.values());
	}

	// ---- for test code: what the payment service and the operators would do ----

	/** The payment service reports the order paid: completes the sign-up, confirmation or VIP purchase. */
	public synchronized void markOrderPaid(String orderNo) {
		Order o = orders.get(orderNo);
		if (o == null || o.paid) {
			return;
		}
		o.paid = true;
		if ("VIP".equals(o.kind)) {
			User u = users.get(o.userId);
			JSONObject plan = null;
			for (Object p : vipPlans) {
				if (((JSONObject) p).getString("vipInfoId").equals(o.targetId)) {
					plan = (JSONObject) p;
				}
			}
			java.util.Calendar cal = java.util.Calendar.getInstance();
			cal.setTimeInMillis(Math.max(u.vipUntil, millis()));
			cal.add(java.util.Calendar.MONTH, plan.getIntValue("duration"));
			u.vipUntil = cal.getTimeInMillis();
		} else {
			Activity a = activities.get(o.targetId);
			if (a != null) {
				a.members.putIfAbsent(o.userId, now());
				if ("CONFIRM".equals(o.kind)) {
					a.status = CONFIRMED;
				}
			}
		}
		pay(o.userId, o.explain, "0", o.amount);
		message(o.userId, "支付成功", o.explain + "，支付" + o.amount + "元成功");
	}

	/** The operator approves (to PENDING_CONFIRM, for the host to confirm) or rejects a launched activity. */
	public synchronized void auditActivity(String activityId, boolean pass) {
		Activity a = activities.get(activityId);
		a.status = pass ? PENDING_CONFIRM : DISAPPROVED;
		message(a.publishUserId, "活动审核", "您发起的活动“" + a.title + "”" + (pass ? "已通过审核，请确认活动" : "未通过审核"));
	}

	/** The operator decides a refund request; an approved one takes the user out and pays the cost back. */
	public synchronized void auditRefund(String refundId, boolean pass) {
		Refund r = refunds.get(refundId);
		r.status = pass ? AUDIT_APPROVED : AUDIT_DISAPPROVED;
		Activity a = activities.get(r.activityId);
		if (pass && a != null) {
			a.members.remove(r.userId);
			if (a.cost > 0) {
				pay(r.userId, "活动退款：" + a.title, "1", a.cost);
			}
		}
		message(r.userId, "退款审核", "您的退出申请" + (pass ? "已通过" : "未通过"));
	}

	/** The operator decides a real-name authentication request. */
	public synchronized void auditRealName(String userId, boolean pass) {
		User u = users.get(userId);
		u.authStatus = pass ? AUDIT_APPROVED : AUDIT_DISAPPROVED;
		if (pass) {
			u.realName = u.authRealName;
		}
		message(userId, "实名认证", pass ? "您的实名认证已通过" : "您的实名认证未通过");
	}
}
