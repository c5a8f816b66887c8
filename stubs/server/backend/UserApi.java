// Backend stand-in: account, dictionary, notice, settings, VIP/payment, audit, favourite and block paths.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static backend.BackendServer.AUTH;
import static backend.BackendServer.NONE;
import static backend.BackendServer.OPTIONAL;
import static backend.BackendServer.fail;
import static backend.BackendServer.obj;

final class UserApi {

	private UserApi() {
	}

	static void register(BackendServer s) {
		s.on("user/login", NONE, r -> {
			Store.User u = r.store.userByMobile(r.need("loginName"));
			if (u == null || !u.password.equals(r.need("password"))) {
				throw fail("用户名或密码错误");
			}
			if (u.token != null) {
				u.oldTokens.add(u.token);
			}
			u.token = UUID.randomUUID().toString().replace("-", "");
			return user(r.store, u, true);
		});
		s.on("user/register", NONE, r -> {
			String mobile = r.need("mobile");
			if (r.store.userByMobile(mobile) != null) {
				throw fail("该手机号已注册");
			}
			r.store.useCode(mobile, 3, r.need("validateCode"));
			Store.User u = newUser(r.store, mobile, r.need("password"));
			u.username = r.s("username", "");
			return user(r.store, u, false);
		});
		s.on("user/getValidateCode", NONE, r -> {
			String mobile = r.need("mobile");
			int optType = r.i("optType", 0);
			if (!mobile.matches("1\\d{10}")) {
				throw fail("请输入正确的手机号");
			}
			boolean known = r.store.userByMobile(mobile) != null;
			if ((optType == 1 || optType == 2) && !known) {
				throw fail("该手机号未注册");
			}
			if ((optType == 3 || optType == 4) && known) {
				throw fail("该手机号已注册");
			}
			if (optType < 1 || optType > 4) {
				throw fail("参数optType错误");
			}
			r.store.newCode(mobile, optType);
			return null;
		});
		s.on("user/registerProtocol", NONE, r -> new BackendServer.Html("<html><head><meta charset=\"utf-8\">"
				+ "<title>用户注册协议</title></head><body><h3>用户注册协议</h3><p>注册即表示您同意遵守本平台的使用规则，"
				+ "如实填写个人资料，文明发布活动与动态，不发布违法违规内容。</p></body></html>"));
		s.on("user/perfectUserInfo", AUTH, r -> {
			Store.User u = r.me;
			if (r.s("username") != null) {
				u.username = r.need("username");
			}
			u.sex = r.i("sex");
			u.realName = r.s("realname", u.realName);
			u.areaId = r.s("areaId", u.areaId);
			u.job = r.s("job", u.job);
			salary(u, r);
			String head = r.file("headPortrait");
			u.headPortrait = head != null ? head : u.headPortrait;
			u.isFinishedRequire = 1;
			return user(r.store, u, true);
		});
		s.on("user/editHeadPortrait", AUTH, r -> {
			String head = r.file("headPortrait");
			if (head == null) {
				throw fail("请选择头像图片");
			}
			r.me.headPortrait = head;
			return null;
		});
		BackendServer.Handler edit = r -> {
			Store.User u = r.me;
			String name = r.s("username", r.s("nickname"));
			if (name != null && !name.trim().isEmpty()) {
				u.username = name.trim();
			}
			if (r.i("sex") != null) {
				u.sex = r.i("sex");
			}
			if (r.s("areaId") != null && !r.s("areaId").isEmpty()) {
				u.areaId = r.s("areaId");
			}
			u.birthday = r.s("birthday", u.birthday);
			if (r.s("job") != null && !r.s("job").isEmpty()) {
				u.job = r.s("job");
			}
			if (r.s("education") != null && !r.s("education").isEmpty()) {
				u.education = r.s("education");
			}
			u.monthSalaryRange = r.s("monthSalaryRange", u.monthSalaryRange);
			salary(u, r);
			u.signature = r.s("signature", u.signature);
			String head = r.file("headPortrait");
			u.headPortrait = head != null ? head : u.headPortrait;
			return null;
		};
		s.on("user/editUserInfo", AUTH, edit);
		s.on("user/edit", AUTH, edit);
		s.on("user/myselfInfo", AUTH, r -> user(r.store, r.me, true));
		s.on("user/forgetPassword", NONE, r -> {
			String mobile = r.need("mobile");
			Store.User u = r.store.userByMobile(mobile);
			if (u == null) {
				throw fail("该手机号未注册");
			}
			r.store.useCode(mobile, 1, r.need("validateCode"));
			u.password = r.need("newPassword");
			return null;
		});
		s.on("user/editPassword", AUTH, r -> {
			if (!r.me.password.equals(r.need("oldPassword"))) {
				throw fail("原密码错误");
			}
			r.me.password = r.need("newPassword");
			return null;
		});
		s.on("user/editMobileValidate", AUTH, r -> {
			if (!r.me.password.equals(r.need("oldPassword"))) {
				throw fail("密码错误");
			}
			r.store.useCode(r.me.mobile, 2, r.need("oldMobileValidateCode"));
			r.me.mobileValidatedAt = Store.millis();
			return obj("validateToken", "VT" + r.me.userId + "-" + r.me.mobileValidatedAt);
		});
		s.on("user/editMobileExecute", AUTH, r -> {
			String token = r.s("validateToken");
			boolean valid = token != null && !token.isEmpty()
					? token.equals("VT" + r.me.userId + "-" + r.me.mobileValidatedAt)
					: Store.millis() - r.me.mobileValidatedAt < Store.CODE_TTL;
			if (!valid) {
				throw fail("请先验证原手机号");
			}
			String mobile = r.need("newMobile");
			if (r.store.userByMobile(mobile) != null) {
				throw fail("该手机号已注册");
			}
			r.store.useCode(mobile, 4, r.need("newMobileValidateCode"));
			r.me.mobile = mobile;
			r.me.mobileValidatedAt = 0;
			return null;
		});
		s.on("user/getUserCentreInfo", AUTH, r -> {
			int joined = 0, launched = 0, dynamics = 0;
			for (Store.Activity a : r.store.activities.values()) {
				joined += a.members.containsKey(r.me.userId) ? 1 : 0;
				launched += r.me.userId.equals(a.publishUserId) ? 1 : 0;
			}
			for (Store.Dynamic d : r.store.dynamics.values()) {
				dynamics += r.me.userId.equals(d.userId) ? 1 : 0;
			}
			return obj("joinActivityCount", joined, "publishDynamicCount", dynamics, "publishActivityCount", launched);
		});
		s.on("user/getRealNameAuthStatus", AUTH, r -> {
			Store.User u = r.me;
			return obj("userId", u.userId, "realName", u.authRealName == null ? "" : u.authRealName,
					"sex", sex(u.authSex), "cardPositivePhoto", u.cardPositivePhoto, "cardBackPhoto", u.cardBackPhoto,
					"authAuditStatusCode", u.authStatus == null ? "" : u.authStatus, "authAuditRemark", u.authRemark,
					"isRealNameAuthentication", u.authStatus == null ? 0 : 1);
		});
		s.on("user/realNameAuthentication", AUTH, r -> {
			Store.User u = r.me;
			if (Store.AUDIT_PENDING.equals(u.authStatus) || Store.AUDIT_APPROVED.equals(u.authStatus)) {
				throw fail(Store.AUDIT_APPROVED.equals(u.authStatus) ? "您已通过实名认证" : "您的实名认证正在审核中");
			}
			String front = r.file("cardPositivePhoto"), back = r.file("cardBackPhoto");
			if (front == null || back == null) {
				throw fail("请上传身份证正反面照片");
			}
			u.authRealName = r.need("realName");
			u.authCardNo = r.need("cardNo");
			u.authSex = r.i("sex");
			u.cardPositivePhoto = front;
			u.cardBackPhoto = back;
			u.authStatus = Store.AUDIT_PENDING;
			return null;
		});
		s.on("user/myPayList", AUTH, r -> {
			List<JSONObject> rows = new ArrayList<>();
			for (String[] p : r.store.ledger.getOrDefault(r.me.userId, List.of())) {
				rows.add(obj("time", p[0], "explain", p[1], "type", p[2], "amount", p[3]));
			}
			return r.page(rows, 10);
		});
		s.on("user/submitApply", NONE, r -> {
			String mobile = r.need("mobile");
			if (r.store.userByMobile(mobile) != null) {
				throw fail("该手机号已注册");
			}
			List<Store.User> witnesses = new ArrayList<>();
			for (String key : new String[]{"firstWitnessMobile", "secondWitnessMobile"}) {
				Store.User w = r.store.userByMobile(r.need(key));
				if (w == null) {
					throw fail("见证人" + r.s(key) + "不是平台用户");
				}
				witnesses.add(w);
			}
			JSONObject apply = new JSONObject(true);
			apply.putAll(r.p);
			apply.put("cardPositivePhoto", r.file("cardPositivePhoto"));
			apply.put("cardBackPhoto", r.file("cardBackPhoto"));
			for (Store.User w : witnesses) {
				Store.Audit a = new Store.Audit(r.store.id(), w.userId, apply);
				r.store.audits.put(a.auditTargetId, a);
				r.store.message(w.userId, "见证审核", r.need("realName") + "（" + mobile + "）请您作为见证人审核其入会申请");
			}
			return null;
		});
		s.on("user/getUserInfo", AUTH, r -> {
			String see = r.s("seeUserId");
			if (see == null) {
				JSONObject u = user(r.store, r.me, true);
				u.put("sex", r.me.sex == null ? "" : r.me.sex.toString());
				return u;
			}
			Store.User u = r.store.user(see);
			if (u == null) {
				throw fail("用户不存在");
			}
			JSONObject cond = new JSONObject(true);
			for (String k : new String[]{"minAge", "maxAge", "minHeight", "maxHeight"}) {
				cond.put(k, u.friendCondition.getIntValue(k));
			}
			for (String k : new String[]{"areaId", "education", "monthSalaryRange"}) {
				cond.put(k, u.friendCondition.getString(k) == null ? "" : u.friendCondition.getString(k));
			}
			cond.put("areaName", areaName(r.store, cond.getString("areaId")));
			cond.put("education", educationName(r.store, cond.getString("education")));
			Object latest = null;
			for (Store.Activity a : r.store.activities.values()) {
				if (see.equals(a.publishUserId) && ActivityApi.visible(a)) {
					latest = ActivityApi.item(r.store, a, r.me);
				}
			}
			return obj("userData", userData(r.store, u), "characterLabelList", hobbies(r.store, u),
					"friendCondition", cond, "latestActive", latest,
					"isFavorite", r.store.favorites.getOrDefault(r.me.userId, Set.of()).contains(see) ? 1 : 0,
					"isBlock", r.store.blocks.getOrDefault(r.me.userId, Set.of()).contains(see) ? 1 : 0);
		});
		s.on("user/setFriendCondition", AUTH, r -> {
			JSONObject c;
			try {
				c = JSON.parseObject(r.need("friendCondition"));
			} catch (RuntimeException e) {
				throw fail("交友条件格式错误");
			}
			if (c.getIntValue("minAge") > c.getIntValue("maxAge") && c.getIntValue("maxAge") > 0
					|| c.getIntValue("minHeight") > c.getIntValue("maxHeight") && c.getIntValue("maxHeight") > 0) {
				throw fail("交友条件范围错误");
			}
			r.me.friendCondition = c;
			return null;
		});

		s.on("data/getAllArea", NONE, r -> r.store.areas);
		s.on("data/getJobData", NONE, r -> children(r.store.jobs, r.s("parentId", "")));
		s.on("data/getActivityTypeData", NONE, r -> children(r.store.activityTypes, r.s("parentId", "")));
		s.on("data/list", AUTH, r -> {
			if ("DICT_EDUCATION_CODE".equals(r.s("dictCode")) || "1".equals(r.s("dictType"))) {
				return r.store.education;
			}
			if ("DICT_JOB_CODE".equals(r.s("dictCode"))) {
				JSONArray out = new JSONArray();
				for (Object o : r.store.jobs) {
					if (((JSONObject) o).getIntValue("level") == 2) {
						out.add(obj("key", ((JSONObject) o).getString("id"), "value", ((JSONObject) o).getString("name")));
					}
				}
				return out;
			}
			throw fail("字典不存在");
		});
		s.on("data/getAllAdvertisement", AUTH, r -> r.store.ads);

		s.on("tag/list", AUTH, r -> {
			JSONArray out = new JSONArray();
			for (Object o : r.store.tags) {
				JSONObject t = (JSONObject) o;
				out.add(obj("tagCode", t.getString("tagCode"), "content", t.getString("content"),
						"isSelected", r.me.tags.contains(t.getString("tagCode")) ? 1 : 0));
			}
			return out;
		});
		s.on("tag/set", AUTH, r -> {
			List<String> codes;
			try {
				codes = JSON.parseArray(r.need("tagList"), String.class);
			} catch (RuntimeException e) {
				throw fail("标签格式错误");
			}
			if (codes.size() > 5) {
				throw fail("最多选择5个标签");
			}
			for (String c : codes) {
				if (tag(r.store, c) == null) {
					throw fail("标签不存在");
				}
			}
			r.me.tags.clear();
			r.me.tags.addAll(new LinkedHashSet<>(codes));
			return null;
		});

		s.on("systemMessage/getSystemMessage", AUTH, r -> {
			List<JSONObject> rows = new ArrayList<>();
			for (Store.Msg m : r.store.messages.values()) {
				if (m.userId.equals(r.me.userId)) {
					rows.add(0, notice(m));
				}
			}
			return r.page(rows, 10);
		});
		s.on("systemMessage/view", AUTH, r -> {
			Store.Msg m = msg(r);
			m.isView = 1;
			return notice(m);
		});
		s.on("systemMessage/deleteSystemMessage", AUTH, r -> {
			r.store.messages.remove(msg(r).msgId);
			return null;
		});
		s.on("systemMessage/getUnreadSystemMessageCount", AUTH, r -> {
			int n = 0;
			for (Store.Msg m : r.store.messages.values()) {
				n += m.userId.equals(r.me.userId) && m.isView == 0 ? 1 : 0;
			}
			return obj("singleStr", n);
		});

		for (String prefix : new String[]{"system/", "common/system/"}) {
			s.on(prefix + "doFeedback", OPTIONAL, r -> {
				r.store.feedback.add(new String[]{r.me == null ? "" : r.me.userId, r.need("feedbackRemark"),
						r.s("contact", ""), r.s("versionNo", ""), Store.now()});
				return null;
			});
			s.on(prefix + "doExit", AUTH, r -> {
				r.me.token = null;
				r.me.umDeviceToken = null;
				return null;
			});
			s.on(prefix + "updateVersion", OPTIONAL, r -> {
				JSONObject v = r.store.version;
				boolean newer = r.i("versionCode", 0) < v.getIntValue("versionCode");
				String apk = "circle-" + v.getString("versionNo") + ".apk";
				r.store.files.putIfAbsent(apk, new Store.Blob(apk, ("Circle " + v.getString("versionNo")).getBytes(StandardCharsets.UTF_8)));
				return obj("versionNo", v.getString("versionNo"), "updateLog", v.getString("updateLog"),
						"downloadUrl", r.store.baseUrl + "/files/" + apk, "publishTime", v.getString("publishTime"),
						"updateSize", v.getString("updateSize"), "hasUpdate", newer ? 1 : 0, "isMandatoryUpdate", 0);
			});
		}
		s.on("push/setUserUmDeviceToken", AUTH, r -> {
			r.me.umDeviceToken = r.need("umDeviceToken");
			return null;
		});

		s.on("vip/getVipInfo", AUTH, r -> r.store.vipPlans);
		s.on("vip/doBuyVip", AUTH, r -> {
			for (Object o : r.store.vipPlans) {
				JSONObject plan = (JSONObject) o;
				if (plan.getString("vipInfoId").equals(r.need("vipInfoId"))) {
					return alipay(r.store.newOrder(r.me.userId, "VIP", plan.getString("vipInfoId"),
							plan.getIntValue("currency"), "购买" + plan.getString("name")));
				}
			}
			throw fail("会员类型不存在");
		});
		s.on("currency/getIsFinishedAlipay", AUTH, r -> {
			Store.Order o = r.store.orders.get(r.need("alipayOrderNo"));
			if (o == null || !o.userId.equals(r.me.userId)) {
				throw fail("订单不存在");
			}
			if (!o.paid) {
				throw fail("订单尚未支付");
			}
			return null;
		});

		s.on("audit/auditUserDetail", AUTH, r -> auditInfo(r.store, audit(r)));
		s.on("audit/auditUserList", AUTH, r -> {
			int status = r.i("auditStatus", 2);
			List<JSONObject> rows = new ArrayList<>();
			for (Store.Audit a : r.store.audits.values()) {
				boolean pending = Store.AUDIT_PENDING.equals(a.status);
				if (a.witnessUserId.equals(r.me.userId) && (status == 2 || (status == 0) == pending)) {
					JSONObject row = auditInfo(r.store, a);
					row.put("id", Integer.parseInt(a.auditTargetId));
					rows.add(0, row);
				}
			}
			return r.page(rows, 10);
		});
		s.on("audit/doAudit", AUTH, r -> {
			Store.Audit a = audit(r);
			if (!Store.AUDIT_PENDING.equals(a.status)) {
				throw fail("该申请已审核");
			}
			int pass = r.i("isPassAudit", -1);
			if (pass != 0 && pass != 1) {
				throw fail("参数isPassAudit错误");
			}
			a.status = pass == 1 ? Store.AUDIT_APPROVED : Store.AUDIT_DISAPPROVED;
			boolean all = true;
			for (Store.Audit other : r.store.audits.values()) {
				all &= other.apply != a.apply || Store.AUDIT_APPROVED.equals(other.status);
			}
			JSONObject p = a.apply;
			if (all && r.store.userByMobile(p.getString("mobile")) == null) {
				Store.User u = newUser(r.store, p.getString("mobile"), p.getString("password"));
				u.username = u.realName = p.getString("realName");
				u.sex = p.getInteger("sex");
				u.areaId = p.getString("areaId");
				u.job = p.getString("job");
				u.monthSalaryRange = salaryRange(p.getString("minMonthSalary"), p.getString("maxMonthSalary"));
				u.isFinishedRequire = 1;
			}
			return null;
		});

		s.on("favorite/add", AUTH, r -> relate(r, r.store.favorites, "favoriteUserId", true));
		s.on("favorite/remove", AUTH, r -> relate(r, r.store.favorites, "favoriteUserId", false));
		s.on("favorite/list", AUTH, r -> {
			int type = r.i("favoriteType", 1);
			Set<String> mine = r.store.favorites.getOrDefault(r.me.userId, Set.of());
			List<JSONObject> rows = new ArrayList<>();
			for (Store.User u : r.store.users.values()) {
				boolean likesMe = r.store.favorites.getOrDefault(u.userId, Set.of()).contains(r.me.userId);
				boolean iLike = mine.contains(u.userId);
				if (type == 1 ? iLike : type == 2 ? likesMe : iLike && likesMe) {
					rows.add(userData(r.store, u));
				}
			}
			return r.page(rows, 10);
		});
		s.on("block/add", AUTH, r -> relate(r, r.store.blocks, "addUserId", true));
		s.on("block/remove", AUTH, r -> relate(r, r.store.blocks, "removeUserId", false));
		s.on("block/list", AUTH, r -> {
			List<JSONObject> rows = new ArrayList<>();
			for (String id : r.store.blocks.getOrDefault(r.me.userId, Set.of())) {
				rows.add(userData(r.store, r.store.user(id)));
			}
			Collections.reverse(rows);
			return r.page(rows, 10);
		});
	}

	private static Store.User newUser(Store store, String mobile, String password) {
		if (password == null || password.length() < 6) {
			throw fail("密码至少6位");
		}
		Store.User u = new Store.User(store.id());
		u.mobile = mobile;
		u.password = password;
		store.users.put(u.userId, u);
		store.message(u.userId, "欢迎加入", "欢迎加入圈子！完善资料后即可发起和参加活动。");
		return u;
	}

	private static void salary(Store.User u, BackendServer.Req r) {
		if (r.s("minMonthSalary") != null || r.s("maxMonthSalary") != null) {
			u.monthSalaryRange = salaryRange(r.s("minMonthSalary"), r.s("maxMonthSalary"));
		}
	}

	private static String salaryRange(String min, String max) {
		return min == null && max == null ? "" : (min == null ? "" : min) + "-" + (max == null ? "" : max);
	}

	private static Object relate(BackendServer.Req r, java.util.Map<String, Set<String>> rel, String key, boolean add) {
		String other = r.need(key);
		if (r.store.user(other) == null || other.equals(r.me.userId)) {
			throw fail("用户不存在");
		}
		Set<String> set = rel.computeIfAbsent(r.me.userId, k -> new LinkedHashSet<>());
		if (add) {
			set.add(other);
		} else {
			set.remove(other);
		}
		return null;
	}

	private static Store.Msg msg(BackendServer.Req r) {
		Store.Msg m = r.store.messages.get(r.need("msgId"));
		if (m == null || !m.userId.equals(r.me.userId)) {
			throw fail("消息不存在");
		}
		return m;
	}

	private static Store.Audit audit(BackendServer.Req r) {
		Store.Audit a = r.store.audits.get(r.need("auditTargetId"));
		if (a == null || !a.witnessUserId.equals(r.me.userId)) {
			throw fail("审核记录不存在");
		}
		return a;
	}

	private static JSONObject auditInfo(Store store, Store.Audit a) {
		JSONObject p = a.apply;
		return obj("auditTargetId", a.auditTargetId, "realName", p.getString("realName"), "sex", p.getString("sex"),
				"mobile", p.getString("mobile"), "headPortrait", p.getString("cardPositivePhoto") == null
						? store.defaultImage : p.getString("cardPositivePhoto"),
				"areaName", areaName(store, p.getString("areaId")), "job", jobName(store, p.getString("job")),
				"birthday", "", "nickname", p.getString("realName"),
				"monthSalaryRange", salaryRange(p.getString("minMonthSalary"), p.getString("maxMonthSalary")),
				"auditStatusCode", a.status);
	}

	private static JSONObject notice(Store.Msg m) {
		return obj("msgId", m.msgId, "title", m.title, "content", m.content, "publishTime", m.time, "isView", m.isView);
	}

	private static JSONArray children(JSONArray tree, String parentId) {
		if (parentId.isEmpty()) {
			return tree;
		}
		JSONArray out = new JSONArray();
		for (Object o : tree) {
			if (parentId.equals(((JSONObject) o).getString("parentId"))) {
				out.add(o);
			}
		}
		return out;
	}

	static JSONObject alipay(Store.Order o) {
		String biz = "{\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\"" + o.amount + ".00\",\"subject\":\""
				+ o.explain + "\"}";
		// The order string holds only method, charset and biz_content, with no app_id, sign,
		// sign_type or timestamp, unlike the signed order string that Alipay's app-pay SDK
		// expects, so the client cannot complete a real payment with it; test code marks the order
		// paid through Store.markOrderPaid instead.
		return obj("alipayInfo", "method=alipay.trade.app.pay&charset=utf-8&biz_content="
				+ URLEncoder.encode(biz, StandardCharsets.UTF_8), "alipayOrderNo", o.orderNo);
	}

	static JSONObject tag(Store store, String code) {
		for (Object o : store.tags) {
			if (((JSONObject) o).getString("tagCode").equals(code)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	static JSONArray hobbies(Store store, Store.User u) {
		JSONArray out = new JSONArray();
		for (String code : u.tags) {
			out.add(obj("key", code, "value", tag(store, code).getString("content")));
		}
		return out;
	}

	/** "省-市-区" of an area rowId, as the area picker shows it. */
	static String areaName(Store store, String rowId) {
		String name = "";
		while (rowId != null && !rowId.isEmpty() && !"0".equals(rowId)) {
			JSONObject hit = null;
			for (Object o : store.areas) {
				if (rowId.equals(((JSONObject) o).getString("rowId"))) {
					hit = (JSONObject) o;
				}
			}
			if (hit == null) {
				break;
			}
			name = hit.getString("name") + (name.isEmpty() ? "" : "-" + name);
			rowId = hit.getString("parentId");
		}
		return name;
	}

	private static String educationName(Store store, String key) {
		for (Object o : store.education) {
			if (((JSONObject) o).getString("key").equals(key)) {
				return ((JSONObject) o).getString("value");
			}
		}
		return key;
	}

	private static String jobName(Store store, String id) {
		for (Object o : store.jobs) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return ((JSONObject) o).getString("name");
			}
		}
		return id == null ? "" : id;
	}

	static String sex(Integer sex) {
		return sex == null ? "" : sex == 1 ? "男" : "女";
	}

	static int age(String birthday) {
		try {
			return Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static String head(Store store, Store.User u) {
		return u.headPortrait == null ? store.defaultImage : u.headPortrait;
	}

	static JSONObject user(Store store, Store.User u, boolean withToken) {
		return obj("userId", u.userId, "token", withToken ? u.token : null, "loginName", u.mobile,
				"username", u.username, "nickname", u.username, "realName", u.realName, "mobile", u.mobile,
				"sex", sex(u.sex), "birthday", u.birthday, "age", age(u.birthday), "areaId", u.areaId,
				"areaName", areaName(store, u.areaId), "job", u.job, "signature", u.signature,
				"headPortrait", head(store, u), "compressHeadPortrait", head(store, u), "qrCodeId", u.qrCodeId,
				"hobbyLabel", hobbies(store, u), "isFinishedRequire", u.isFinishedRequire,
				"isRealNameAuthentication", Store.AUDIT_APPROVED.equals(u.authStatus) ? 1 : 0,
				"isVip", u.isVip() ? 1 : 0, "isEnablePublicThemeActivity", u.isVip() ? 1 : 0,
				"imUsername", u.imUsername, "imPassword", u.imPassword);
	}

	static JSONObject userData(Store store, Store.User u) {
		return obj("userId", u.userId, "nickname", u.username, "age", age(u.birthday),
				"areaName", areaName(store, u.areaId), "compressHeadPortrait", head(store, u),
				"headPortrait", head(store, u), "imUsername", u.imUsername, "height", "", "weight", 0, "zodiac", "",
				"monthSalaryRange", u.monthSalaryRange, "education", educationName(store, u.education));
	}
}
