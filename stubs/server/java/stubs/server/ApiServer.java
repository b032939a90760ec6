package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A small working replacement of the app's server, written from the app's client code
 * (DataHandler, DataHandler2, Avatar, InitTask, the managers and the XML readers). It is not the
 * real server and not built into the app: tests and tries start it on loopback and point the app
 * at it with the system property {@code jxt.server} (its {@link #baseUrl()}).
 * <p>
 * It answers every action the app sends under {@code /v4.0/index/} (the fun names of
 * {@code dispatch}) in the envelope the app reads, from the records of stubs/server/data.xml;
 * each change a request makes is kept in memory while it runs. It also answers InitTask's order
 * URL ({@code /api/order/make}), the photos uploaded to it ({@code /upload/N.jpg}) and the data's
 * images ({@code /img/NAME.png}, solid-colour placeholders made on request).
 */
public class ApiServer {

	/** The request fields outside the signed parameters (see com.cysanix.datahandler.Verification). */
	static final List<String> ENVELOPE = Arrays.asList("sign", "appkey", "clientid", "appid", "sid", "fun");

	/** A refusal: answered with its code and message. */
	static class Refusal extends RuntimeException {
		final int code;

		Refusal(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private final HttpServer http;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final String base;
	/** The data's records by element name; each record holds its attributes and "text". */
	private final Map<String, List<Map<String, String>>> db = new HashMap<String, List<Map<String, String>>>();
	private final Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	/** Handlings made through writesursvpd, by licence number: their dates (yyyy-MM-dd). */
	private final Map<String, List<String>> handlings = new HashMap<String, List<String>>();
	private final Random random = new Random();
	private int sequence = 200000000;
	private int busy;

	private ApiServer(int port, File dir) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(dir, "data.xml")).getDocumentElement();
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				NamedNodeMap attributes = n.getAttributes();
				for (int i = 0; i < attributes.getLength(); i++) {
					row.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
				}
				row.put("text", n.getTextContent().trim());
				table(n.getNodeName()).add(row);
			}
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(executor);
		http.start();
		base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	/** Starts on 127.0.0.1 (port 0: a free one) with the data of stubs/server/data.xml. */
	public static ApiServer start(int port) throws Exception {
		return start(port, new File(System.getProperty("jxt.server.data", "stubs/server")));
	}

	/** Starts on 127.0.0.1 with the data.xml of dir. */
	public static ApiServer start(int port, File dir) throws Exception {
		return new ApiServer(port, dir);
	}

	/** The value for the app's setting jxt.server, e.g. "http://127.0.0.1:41234/". */
	public String baseUrl() {
		return base;
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** Makes a user VIP (the paid service is not sold here): for tests only, not in the HTTP API. */
	public synchronized void setVip(String mobile) {
		Map<String, String> user = find("user", "mobile", mobile);
		if (user == null) {
			throw new IllegalArgumentException("no user " + mobile);
		}
		user.put("isvip", "1");
		// VIP buys bindings: a VIP without cars gets one free binding (a car without plate)
		if (rows("car", "mobile", mobile).isEmpty()) {
			Map<String, String> car = new LinkedHashMap<String, String>();
			int next = 1;
			for (Map<String, String> c : table("car")) {
				next = Math.max(next, Integer.parseInt(c.get("id")) + 1);
			}
			car.put("id", String.valueOf(next));
			car.put("mobile", mobile);
			car.put("bizmobile", mobile);
			car.put("status", "1");
			table("car").add(car);
		}
	}

	/** The next n API requests are answered -444 (server busy: DataHandler asks again). */
	public synchronized void busy(int n) {
		busy = n;
	}

	/** The last verification code sendsms sent to mobile (the text message a user would read). */
	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	/** The police judge mobile's quick reports in progress: they get result, and are pushed once. */
	public synchronized void setReportResult(String mobile, String result) {
		for (Map<String, String> r : rows("report", "mobile", mobile)) {
			if ("0".equals(r.get("status"))) {
				r.put("status", "1");
				r.put("result", result);
				r.put("dodateline", now("yyyy-MM-dd HH:mm"));
				r.put("pushed", "0");
			}
		}
	}

	/** Starts the server and prints its URL: args [port [data dir]]. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		ApiServer server = args.length > 1 ? start(port, new File(args[1])) : start(port);
		System.out.println(server.baseUrl());
	}

	// ---- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/v4.0/index")) {
				reply(ex, 200, "text/xml; charset=utf-8", api(ex).getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/api/order/make")) {
				reply(ex, 200, "application/json; charset=utf-8", order(ex).getBytes(StandardCharsets.UTF_8));
			} else if (path.matches("/img/[A-Za-z0-9_]+\\.png")) {
				reply(ex, 200, "image/png", placeholder(path));
			} else if (uploaded(path) != null) {
				reply(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", uploaded(path));
			} else {
				reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private synchronized byte[] uploaded(String path) {
		return uploads.get(path);
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Query fields by name, URL-decoded; img keeps its '+' (sent without encoding). */
	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw == null) {
			return q;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			if (key.equals("img")) {
				value = URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8).replace(' ', '+');
			} else {
				value = URLDecoder.decode(value, StandardCharsets.UTF_8);
			}
			q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), value);
		}
		return q;
	}

	/** The request signature, computed as com.cysanix.datahandler.Verification does. */
	static String sign(Map<String, String> parms, String appkey) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(parms).entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		sb.append(appkey);
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private String api(HttpExchange ex) throws Exception {
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		Map<String, String> p = new HashMap<String, String>(q);
		p.keySet().removeAll(ENVELOPE);
		byte[] post = ex.getRequestMethod().equals("POST") ? ex.getRequestBody().readAllBytes() : null;
		synchronized (this) {
			if (busy > 0) {
				busy--;
				return envelope(-444, "服务器繁忙，请稍后", "");
			}
			if (!sign(p, q.get("appkey")).equals(q.get("sign"))) {
				return envelope(-1, "签名错误", "");
			}
			try {
				return dispatch(q.get("fun") == null ? "" : q.get("fun"), p, post,
						ex.getRequestHeaders().getFirst("Content-Type"));
			} catch (Refusal r) {
				return envelope(r.code, r.getMessage(), "");
			}
		}
	}

	private String dispatch(String fun, Map<String, String> p, byte[] post, String type) throws Exception {
		switch (fun) {
		case "readsuveiltext": return surveil(p, false);
		case "readsuveiltextbycode": return surveil(p, true);
		case "getvehbycode": return vehicleInfo(p, true);
		case "getveh": return vehicleInfo(p, false);
		case "getdriverbycode": return driver(p, true);
		case "getdriver": return driver(p, false);
		case "readviolation": return readViolation(p);
		case "writesursvpd": return handleViolation(p);
		case "getdepartment": return department(p);
		case "getjxtinfolist": return vipCars(p);
		case "editjxtuserinfo": return editUserInfo(p, post, type);
		case "deljxtcarnumber": return deleteCar(p);
		case "forgetpwd": return password(p);
		case "onlogin": return login(p);
		case "getuserinfo": return userInfo(p);
		case "sendsms": return sendSms(p);
		case "editfirstloginuser": return editName(p);
		case "getthreadlist": return threadList(p, false);
		case "getdigestlist": return threadList(p, true);
		case "getpostlist": return postList(p);
		case "getthreadinfo": return threadInfo(p);
		case "postthreadpost": return newPost(p);
		case "postthread": return newThread(p);
		case "postreprint": return reprint(p);
		case "addguestbook": return guestbook(p);
		case "getfastprocessing": return reports(p);
		case "pushfastprocessing": return push(p);
		case "addfastprocessing": return addReport(p);
		case "uploadimg": return uploadImage(p);
		case "getwfxwbycode": return illegalCode(p);
		case "getwayinfo": return trafficInfo(p);
		case "getarticlelist": return articles(p, "typeid");
		case "getarticlelistbyspecialid": return articles(p, "specialid");
		case "getarticle": return article(p);
		case "getmorecilent": return moreApps(p);
		default: throw new Refusal(-1, "未知的请求：" + fun);
		}
	}

	// ---- violations, vehicles, licences

	/** readsuveiltext(bycode): the violations of the plate + type whose VIN ends with code. */
	private String surveil(Map<String, String> p, boolean byCode) {
		Map<String, String> vehicle = vehicle(need(p, "hphm"), need(p, "hpzl"));
		String code = byCode ? need(p, "code") : opt(p, "code", "");
		if (code.isEmpty()) {
			// without the VIN: only the cars a VIP has bound
			Map<String, String> user = find("user", "mobile", opt(p, "mobile", ""));
			boolean bound = false;
			if (user != null && "1".equals(user.get("isvip"))) {
				for (Map<String, String> c : rows("car", "mobile", user.get("mobile"))) {
					bound |= samePlate(vehicle.get("hphm"), c.get("carnumber"));
				}
			}
			if (!bound) {
				throw new Refusal(-1, "请输入车架号后6位");
			}
		} else if (!vehicle.get("clsbdh").endsWith(code.toUpperCase())) {
			throw new Refusal(-1, "车牌号与车架号不匹配");
		}
		String clbj = opt(p, "clbj", "");
		String xh = opt(p, "xh", "");
		StringBuilder b = new StringBuilder();
		for (Map<String, String> v : rows("violation", "hphm", vehicle.get("hphm"))) {
			if (v.get("hpzl").equals(vehicle.get("hpzl")) && (clbj.isEmpty() || clbj.equals(v.get("clbj")))
					&& (xh.isEmpty() || xh.equals(v.get("xh")))) {
				Map<String, String> r = violation(v);
				r.put("jdsbh", r.get("jdsbh") + r.get("wsjyw"));
				b.append(record("viosurveil", r, "xh", "hphm", "hpzl", "wfsj", "wfdz", "wfxw", "wfnr", "wfjfs",
						"fkje_dut", "fltw", "wfgd", "cjjg", "clbj", "jkbj", "jdsbh"));
			}
		}
		return ok("查询成功", b);
	}

	/** getvehbycode / getveh: the vehicle of plate + type (+ the VIN's last 6). */
	private String vehicleInfo(Map<String, String> p, boolean byCode) {
		Map<String, String> vehicle = vehicle(need(p, "hphm"), need(p, "hpzl"));
		if (byCode && !vehicle.get("clsbdh").endsWith(need(p, "code").toUpperCase())) {
			throw new Refusal(-1, "车牌号与车架号不匹配");
		}
		return ok("查询成功", record("veh", vehicle, "clsbdh", "clpp1", "ccdjrq", "djrq", "yxqz", "qzbfqz", "bxzzrq", "sfzmhm"));
	}

	/** getdriverbycode / getdriver: the licence of sfzmhm (+ its archive number). */
	private String driver(Map<String, String> p, boolean byCode) {
		Map<String, String> licence = licence(need(p, "sfzmhm"));
		if (byCode && !licence.get("dabh").equals(need(p, "code"))) {
			throw new Refusal(-1, "驾驶证号与档案编号不匹配");
		}
		return ok("查询成功", record("DrvPerson", licence, "xm", "sfzmhm", "zjcx", "zt", "cclzrq", "syrq", "yxqs", "yxqz",
				"ljjf", "dabh"));
	}

	/** readviolation: the processed violations of a decision number (its first 15) or of a licence. */
	private String readViolation(Map<String, String> p) {
		String jdsbh = opt(p, "jdsbh", "");
		String jszh = opt(p, "jszh", "");
		if (jdsbh.isEmpty() && jszh.isEmpty()) {
			throw new Refusal(-1, "缺少参数jdsbh或jszh");
		}
		if (!jdsbh.isEmpty() && jdsbh.length() < 15) {
			throw new Refusal(-1, "决定书编号不正确");
		}
		if (!jszh.isEmpty()) {
			licence(jszh);
		}
		StringBuilder b = new StringBuilder();
		for (Map<String, String> v : rows("violation", "clbj", "1")) {
			if (jdsbh.isEmpty() ? jszh.equals(v.get("jszh")) : jdsbh.substring(0, 15).equals(v.get("jdsbh"))) {
				b.append(record("violation", violation(v), "xh", "hphm", "hpzl", "wfsj", "wfdz", "wfxw", "wfnr", "wfjfs",
						"fkje_dut", "fltw", "wfgd", "cjjg", "clbj", "jkbj", "jdsbh", "wsjyw", "jszh", "dabh", "dsr",
						"zjcx", "cljgmc", "clsj"));
			}
		}
		if (b.length() == 0 && !jdsbh.isEmpty()) {
			throw new Refusal(-1, "未找到该处罚决定书");
		}
		return ok("查询成功", b);
	}

	/**
	 * writesursvpd: the licence jszh takes the unprocessed violation xh; it becomes processed under
	 * a new decision number (answered as jdsbh: the 15 digits and the check digit).
	 */
	private String handleViolation(Map<String, String> p) {
		String cjjg = need(p, "cjjg");
		Map<String, String> v = find("violation", "xh", need(p, "xh"));
		Map<String, String> licence = licence(need(p, "jszh"));
		if (v == null || !"0".equals(v.get("clbj"))) {
			throw new Refusal(-1, "未找到该未处理的违法记录");
		}
		Map<String, String> full = violation(v);
		Map<String, String> vehicle = vehicle(v.get("hphm"), v.get("hpzl"));
		int points = Integer.parseInt(full.get("wfjfs"));
		String today = now("yyyy-MM-dd");
		List<String> done = handlings.computeIfAbsent(licence.get("sfzmhm"), k -> new ArrayList<String>());
		int thisMonth = 0;
		for (String d : done) {
			thisMonth += d.startsWith(today.substring(0, 7)) ? 1 : 0;
		}
		if (v.get("hphm").matches("川[VUW].*")) {
			throw new Refusal(-111, "川V、川U、川W的车不能认罚");
		} else if (Integer.parseInt(full.get("fkje_dut")) > 200 || points > 3) {
			throw new Refusal(-118, "仅支持罚款200元、记3分及以下的轻微违法");
		} else if (!licence.get("sfzmhm").equals(vehicle.get("sfzmhm"))) {
			throw new Refusal(-115, "车辆的所有人与驾驶人身份不一致");
		} else if (!"A".equals(licence.get("zt"))) {
			throw new Refusal(-122, "驾驶证状态无法认罚");
		} else if (!licence.get("zjcx").matches(v.get("hpzl").equals("01") ? ".*(A1|A2|B1|B2).*" : ".*(A|B|C)[12].*")) {
			throw new Refusal(v.get("hpzl").equals("01") ? -120 : -121, "准驾车型与车辆不符");
		} else if (Integer.parseInt(licence.get("ljjf")) + points > 9) {
			throw new Refusal(-123, "处理后驾驶证记分将超过9分");
		} else if (done.contains(today)) {
			throw new Refusal(-124, "每日只能处理1条交通违法记录");
		} else if (thisMonth >= 10) {
			throw new Refusal(-125, "每月只能处理10条交通违法记录");
		}
		String number = (cjjg + "000000").substring(0, 6) + (++sequence);
		int check = 0;
		for (char c : number.toCharArray()) {
			check += c - '0';
		}
		Map<String, String> dept = find("department", "cjjg", v.get("cjjg"));
		v.put("clbj", "1");
		v.put("jkbj", "0");
		v.put("jdsbh", number);
		v.put("wsjyw", String.valueOf(check % 10));
		v.put("jszh", licence.get("sfzmhm"));
		v.put("dabh", licence.get("dabh"));
		v.put("dsr", licence.get("xm"));
		v.put("zjcx", licence.get("zjcx"));
		v.put("cljgmc", dept == null ? "" : dept.get("name"));
		v.put("clsj", now("yyyy-MM-dd HH:mm:ss"));
		licence.put("ljjf", String.valueOf(Integer.parseInt(licence.get("ljjf")) + points));
		done.add(today);
		return ok("处理成功", "<jdsbh>" + v.get("jdsbh") + v.get("wsjyw") + "</jdsbh>");
	}

	/** getdepartment: the collecting authority cjjg, for the plate's issuing office clfzjg. */
	private String department(Map<String, String> p) {
		Map<String, String> dept = find("department", "cjjg", need(p, "cjjg"));
		String office = need(p, "clfzjg");
		if (dept == null) {
			throw new Refusal(-1, "未找到该采集机关");
		}
		return ok(dept.get("name") + (office.startsWith("川") ? "" : "（外省号牌）"), "");
	}

	// ---- users and VIP cars

	private String login(Map<String, String> p) {
		Map<String, String> user = find("user", "mobile", need(p, "mobile"));
		if (user == null || !user.get("password").equals(need(p, "psw"))) {
			throw new Refusal(-1, "手机号或密码错误");
		}
		Map<String, String> r = new HashMap<String, String>(user);
		r.put("sid", Long.toHexString(random.nextLong()));
		r.put("username", user.get("name"));
		r.put("psw", user.get("password"));
		return ok("登录成功", fields(r, "sid", "isvip", "mobile", "uid", "username", "isfirst", "isjxt", "psw"));
	}

	/** editfirstloginuser: mobile sets its name (username) after its first login. */
	private String editName(Map<String, String> p) {
		Map<String, String> user = user(p);
		user.put("name", need(p, "username"));
		user.put("isfirst", "0");
		return ok("修改成功", "");
	}

	private String sendSms(Map<String, String> p) {
		user(p);
		smsCodes.put(p.get("mobile"), String.format("%06d", random.nextInt(1000000)));
		return ok("验证码已发送", "");
	}

	/** forgetpwd: mobile gets the password psw, proven by its old password (oldpsw) or sendsms's code. */
	private String password(Map<String, String> p) {
		Map<String, String> user = user(p);
		String psw = need(p, "psw");
		if (p.containsKey("oldpsw") ? !user.get("password").equals(p.get("oldpsw"))
				: !need(p, "code").equals(smsCodes.get(user.get("mobile")))) {
			throw new Refusal(-1, p.containsKey("oldpsw") ? "原密码错误" : "验证码错误");
		}
		user.put("password", psw);
		smsCodes.remove(user.get("mobile"));
		return ok("密码修改成功", "");
	}

	/** getuserinfo: the cars and licences mobile has registered. */
	private String userInfo(Map<String, String> p) {
		Map<String, String> user = user(p);
		StringBuilder b = new StringBuilder();
		for (Map<String, String> c : rows("car", "mobile", user.get("mobile"))) {
			Map<String, String> r = new HashMap<String, String>(c);
			r.put("carnum", c.get("carnumber"));
			r.put("imgurl", url(user.get("avatar")));
			r.put("driverlicense", c.get("driverliscense"));
			b.append(record("items", r, "id", "carnum", "imgurl", "cartype", "driverlicense", "status"));
		}
		return ok("查询成功", b);
	}

	/** getjxtinfolist: a VIP's avatar and bound cars (mobile + uid). */
	private String vipCars(Map<String, String> p) {
		Map<String, String> user = vip(p);
		StringBuilder b = new StringBuilder("<avatar>" + url(user.get("avatar")) + "</avatar>");
		String[] names = { "id", "driverliscense", "carnumber", "cartype", "bizmobile", "status",
				"vehicleIdentificationNumber", "archiveNumber" };
		for (Map<String, String> c : rows("car", "mobile", user.get("mobile"))) {
			// VIPCarNumbersParser reads an empty element as null, the app's mark of a free binding
			// (no plate): a free binding's empty fields are sent empty, a bound car's are left out
			Map<String, String> r = new HashMap<String, String>(c);
			if (r.getOrDefault("carnumber", "").isEmpty()) {
				for (String name : names) {
					r.putIfAbsent(name, "");
				}
			} else {
				r.values().removeIf(String::isEmpty);
			}
			b.append(record("items", r, names));
		}
		return ok("查询成功", b);
	}

	/**
	 * editjxtuserinfo: Avatar's POST (multipart field img) sets the avatar; with id, a VIP binds a
	 * car (id "-1": into a free binding, refused when none is free) or edits one of theirs; without
	 * id, the user's own name (username).
	 */
	private String editUserInfo(Map<String, String> p, byte[] post, String type) {
		Map<String, String> user = user(p);
		if (post != null) {
			String body = new String(post, StandardCharsets.ISO_8859_1);
			String boundary = "--" + (type == null ? "" : type.substring(type.indexOf("boundary=") + 9));
			int field = body.indexOf("name=\"img\"");
			int start = body.indexOf("\n\n", field);
			int end = body.indexOf(boundary, start);
			if (field < 0 || start < 0 || end < 0) {
				throw new Refusal(-1, "缺少参数img");
			}
			user.put("avatar", upload(body.substring(start + 2, end)));
			return ok("头像上传成功", "<imgurl>" + url(user.get("avatar")) + "</imgurl>");
		}
		String id = opt(p, "id", "");
		if (id.isEmpty()) {
			user.put("name", opt(p, "username", user.get("name")));
			return ok("用户资料成功更新", "");
		}
		vip(p);
		Map<String, String> car;
		if (id.equals("-1")) {
			need(p, "carnumber");
			need(p, "cartype");
			car = binding(user.get("mobile"));
			if (car == null) {
				throw new Refusal(-1, "您的车牌绑定数量已用完，如果想绑定更多的车牌，请购买绑定数量");
			}
		} else {
			car = find("car", "id", id);
			if (car == null || !car.get("mobile").equals(user.get("mobile"))) {
				throw new Refusal(-1, "未找到该车辆");
			}
		}
		for (String f : Arrays.asList("carnumber", "cartype", "vehicleIdentificationNumber", "driverliscense",
				"archiveNumber")) {
			if (p.containsKey(f)) {
				car.put(f, f.equals("carnumber") ? p.get(f).toUpperCase() : p.get(f));
			}
		}
		return ok("用户资料成功更新", "");
	}

	/** mobile's first free binding (a car without plate), or null when none is free. */
	private Map<String, String> binding(String mobile) {
		for (Map<String, String> c : rows("car", "mobile", mobile)) {
			if (c.get("carnumber") == null || c.get("carnumber").isEmpty()) {
				return c;
			}
		}
		return null;
	}

	/** deljxtcarnumber: a VIP removes their car id (mobile + uid + id). */
	private String deleteCar(Map<String, String> p) {
		Map<String, String> user = vip(p);
		Map<String, String> car = find("car", "id", need(p, "id"));
		if (car == null || !car.get("mobile").equals(user.get("mobile"))) {
			throw new Refusal(-1, "未找到该车辆");
		}
		table("car").remove(car);
		return ok("删除成功", "");
	}

	// ---- forum

	/** getthreadlist: board fid's threads, or all of user uid's ("my posts"; its pid names no board). */
	private String threadList(Map<String, String> p, boolean digest) {
		String fid = opt(p, "fid", "");
		String uid = opt(p, "uid", "");
		if (!digest && fid.isEmpty() && uid.isEmpty()) {
			need(p, "fid");
		}
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> t : table("thread")) {
			if ((fid.isEmpty() || fid.equals(t.get("fid"))) && (uid.isEmpty() || uid.equals(t.get("authorid")))
					&& (!digest || "1".equals(t.get("digest")))) {
				list.add(countedThread(t));
			}
		}
		list.sort((a, b) -> Long.compare(Long.parseLong(b.get("lastpost")), Long.parseLong(a.get("lastpost"))));
		StringBuilder b = new StringBuilder();
		for (Map<String, String> t : page(list, p, "page", "pagecount", 10)) {
			b.append(record("items", t, "tid", "fid", "author", "authorid", "subject", "dateline", "lastpost",
					"lastposter", "views", "replies", "avatar"));
		}
		return ok("查询成功", b);
	}

	/** getpostlist: the replies of thread tid (oldest first), or those user uid wrote (newest first). */
	private String postList(Map<String, String> p) {
		String tid = opt(p, "tid", "");
		String uid = opt(p, "uid", "");
		if (tid.isEmpty() && uid.isEmpty()) {
			need(p, "tid");
		}
		if (!tid.isEmpty()) {
			thread(tid);
		}
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> post : table("post")) {
			if (tid.isEmpty() ? uid.equals(post.get("authorid")) : tid.equals(post.get("tid"))) {
				Map<String, String> t = countedThread(thread(post.get("tid")));
				Map<String, String> r = new HashMap<String, String>(t);
				r.put("threadauthor", t.get("author"));
				r.put("threadauthorid", t.get("authorid"));
				r.put("threadavatar", t.get("avatar"));
				r.put("author", post.get("author"));
				r.put("authorid", post.get("authorid"));
				r.put("avatar", avatar(post.get("authorid")));
				r.put("dateline", post.get("dateline"));
				r.put("postcontent", post.get("text"));
				list.add(r);
			}
		}
		if (tid.isEmpty()) {
			Collections.reverse(list);
		}
		StringBuilder b = new StringBuilder();
		for (Map<String, String> r : page(list, p, "page", "pagecount", 10)) {
			b.append(record("items", r, "tid", "fid", "author", "authorid", "subject", "dateline", "postcontent",
					"replies", "avatar", "threadauthor", "threadauthorid", "threadavatar"));
		}
		return ok("查询成功", b);
	}

	/** getthreadinfo: thread tid, counted as one more view. */
	private String threadInfo(Map<String, String> p) {
		Map<String, String> t = thread(need(p, "tid"));
		t.put("views", String.valueOf(Integer.parseInt(t.get("views")) + 1));
		Map<String, String> r = countedThread(t);
		return ok("查询成功", fields(r, "tid", "fid", "author", "authorid", "subject", "dateline", "lastpost", "views",
				"replies", "avatar") + "<threadcontent>" + escape(t.get("text")) + "</threadcontent>");
	}

	/** postthreadpost: a reply (message, or content) to thread tid by author / authorid. */
	private String newPost(Map<String, String> p) {
		Map<String, String> t = thread(need(p, "tid"));
		String text = p.containsKey("message") ? need(p, "message") : need(p, "content");
		Map<String, String> post = new LinkedHashMap<String, String>();
		post.put("pid", String.valueOf(table("post").size() + 1));
		post.put("tid", t.get("tid"));
		post.put("authorid", opt(p, "authorid", "0"));
		post.put("author", opt(p, "author", "匿名"));
		post.put("dateline", String.valueOf(System.currentTimeMillis() / 1000));
		post.put("text", text);
		table("post").add(post);
		return ok("发帖成功", "");
	}

	/** postthread: a new thread (subject, message) on board fid by author / authorid. */
	private String newThread(Map<String, String> p) {
		board(need(p, "fid"));
		addThread(p.get("fid"), p, need(p, "subject"), p.containsKey("message") ? need(p, "message") : need(p, "content"));
		return ok("发帖成功", "");
	}

	/** postreprint: thread tid reprinted on board fid by author / authorid, with an optional content. */
	private String reprint(Map<String, String> p) {
		Map<String, String> t = thread(need(p, "tid"));
		board(need(p, "fid"));
		String note = opt(p, "content", "");
		addThread(p.get("fid"), p, "转载：" + t.get("subject"), (note.isEmpty() ? "" : note + "\n") + t.get("text"));
		return ok("转载成功", "");
	}

	private void addThread(String fid, Map<String, String> p, String subject, String text) {
		Map<String, String> t = new LinkedHashMap<String, String>();
		t.put("tid", String.valueOf(table("thread").size() + 1));
		t.put("fid", fid);
		t.put("authorid", opt(p, "authorid", "0"));
		t.put("author", opt(p, "author", "匿名"));
		t.put("subject", subject);
		t.put("dateline", String.valueOf(System.currentTimeMillis() / 1000));
		t.put("views", "0");
		t.put("digest", "0");
		t.put("text", text);
		table("thread").add(t);
	}

	private String guestbook(Map<String, String> p) {
		Map<String, String> g = new LinkedHashMap<String, String>(p);
		g.put("content", need(p, "content"));
		g.put("dateline", now("yyyy-MM-dd HH:mm:ss"));
		table("guestbook").add(g);
		return ok("发表成功", "");
	}

	// ---- quick reports (快处)

	/** getfastprocessing: mobile's reports, newest first (pageindex from 1, pagesize). */
	private String reports(Map<String, String> p) {
		List<Map<String, String>> list = rows("report", "mobile", need(p, "mobile"));
		Collections.reverse(list);
		list = page(list, p, "pageindex", "pagesize", 10);
		StringBuilder b = new StringBuilder();
		if (!list.isEmpty()) {
			// UrlXMLReader (TrafficManager.getNewresult) reads this: the newest report's first photo
			b.append("<imgurl>").append(url(list.get(0).get("images").split(";")[0])).append("</imgurl>");
		}
		return ok("查询成功", b.append(reportItems(list)));
	}

	/** pushfastprocessing: mobile's judged reports not yet pushed; each is pushed once. */
	private String push(Map<String, String> p) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : rows("report", "mobile", need(p, "mobile"))) {
			if (!"0".equals(r.get("status")) && !"1".equals(r.get("pushed"))) {
				r.put("pushed", "1");
				list.add(r);
			}
		}
		return ok("查询成功", reportItems(list));
	}

	/**
	 * addfastprocessing: addr, mobile, images ("a;b;c"), users ("plate,licence,mobile,name" x 2 or 3);
	 * refused when two parties give the same plate.
	 */
	private String addReport(Map<String, String> p) {
		String images = need(p, "images");
		String users = need(p, "users");
		boolean complete = images.split(";").length == 3 && users.split(";").length >= 2 && users.split(";").length <= 3;
		List<String> plates = new ArrayList<String>();
		for (String party : users.split(";")) {
			complete &= party.split(",").length == 4;
			if (plates.contains(party.split(",")[0])) {
				throw new Refusal(-1, "各方车牌号不能相同");
			}
			plates.add(party.split(",")[0]);
		}
		if (!complete) {
			throw new Refusal(-1, "报案信息不完整");
		}
		Map<String, String> r = new LinkedHashMap<String, String>();
		r.put("mobile", need(p, "mobile"));
		r.put("addr", need(p, "addr"));
		r.put("dateline", now("yyyy-MM-dd HH:mm"));
		r.put("dodateline", "");
		r.put("status", "0");
		r.put("pushed", "0");
		r.put("result", "");
		r.put("images", images);
		r.put("users", users);
		table("report").add(r);
		return ok("报案成功", "");
	}

	private String reportItems(List<Map<String, String>> list) {
		StringBuilder b = new StringBuilder();
		for (Map<String, String> r : list) {
			Map<String, String> out = new HashMap<String, String>(r);
			List<String> urls = new ArrayList<String>();
			for (String image : r.get("images").split(";")) {
				urls.add(url(image));
			}
			out.put("images", String.join(";", urls));
			b.append(record("items", out, "addr", "mobile", "result", "dateline", "dodateline", "images", "users", "status"));
		}
		return b.toString();
	}

	/** uploadimg: img (base64) kept and served at the URL answered (imgurl). */
	private String uploadImage(Map<String, String> p) {
		return ok("上传成功", "<imgurl>" + url(upload(need(p, "img"))) + "</imgurl>");
	}

	private String upload(String base64) {
		byte[] data;
		try {
			data = Base64.getMimeDecoder().decode(base64.trim());
		} catch (IllegalArgumentException e) {
			throw new Refusal(-1, "图片格式不正确");
		}
		if (data.length == 0) {
			throw new Refusal(-1, "缺少参数img");
		}
		boolean png = data.length > 4 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
		String path = "/upload/" + (uploads.size() + 1) + (png ? ".png" : ".jpg");
		uploads.put(path, data);
		return path.substring(1);
	}

	// ---- information

	/** getwfxwbycode: the violation code wfxw. */
	private String illegalCode(Map<String, String> p) {
		Map<String, String> c = find("code", "wfxw", need(p, "wfxw"));
		if (c == null) {
			throw new Refusal(-1, "未找到该违法代码");
		}
		return ok("查询成功", "<fines>" + c.get("fkje_dut") + "</fines><illegalContent>" + text(c.get("wfnr"))
				+ "</illegalContent><illegalPoints>" + c.get("wfjfs") + "</illegalPoints><legalProvisions>"
				+ text(c.get("fltw")) + "</legalProvisions><violatingProvisions>" + text(c.get("wfgd"))
				+ "</violatingProvisions>");
	}

	/** getwayinfo: the live traffic items (of one type, when type is sent). */
	private String trafficInfo(Map<String, String> p) {
		String type = opt(p, "type", "");
		StringBuilder b = new StringBuilder();
		for (Map<String, String> t : table("traffic")) {
			if (type.isEmpty() || type.equals(t.get("type"))) {
				b.append(record("items", t, "type", "content"));
			}
		}
		return ok("查询成功", b);
	}

	/** getarticlelist (typeid; "999" = road information) / getarticlelistbyspecialid (specialid). */
	private String articles(Map<String, String> p, String key) {
		String value = need(p, key);
		List<Map<String, String>> list = rows("article", key, value);
		list.sort((a, b) -> b.get("dateline").compareTo(a.get("dateline")));
		StringBuilder b = new StringBuilder();
		for (Map<String, String> a : page(list, p, "page", "pagesize", 20)) {
			Map<String, String> r = new HashMap<String, String>(a);
			r.put("content", a.get("text"));
			b.append(value.equals("999") && key.equals("typeid") ? record("items", r, "title", "content", "dateline")
					: record("items", r, "id", "title", "dateline"));
		}
		return ok("查询成功", b);
	}

	private String article(Map<String, String> p) {
		Map<String, String> a = find("article", "id", need(p, "id"));
		if (a == null) {
			throw new Refusal(-1, "未找到该文章");
		}
		return ok("查询成功", "<title>" + text(a.get("title")) + "</title><content>" + escape(a.get("text")) + "</content>");
	}

	private String moreApps(Map<String, String> p) {
		StringBuilder b = new StringBuilder();
		for (Map<String, String> a : table("app")) {
			Map<String, String> r = new HashMap<String, String>(a);
			r.put("pic", url(a.get("pic")));
			r.put("url", url(a.get("url")));
			b.append(record("items", r, "title", "content", "pic", "url"));
		}
		return ok("查询成功", b);
	}

	// ---- billing stand-in

	/** InitTask's order URL: an order number for code (the order is not paid here). */
	private synchronized String order(HttpExchange ex) {
		String code = query(ex.getRequestURI().getRawQuery()).get("code");
		if (code == null || code.trim().isEmpty()) {
			return "{\"code\":\"0\",\"message\":\"缺少参数code\"}";
		}
		Map<String, String> o = new LinkedHashMap<String, String>();
		o.put("code", code);
		o.put("order", now("yyyyMMddHHmmss") + String.format("%04d", table("order").size() + 1));
		table("order").add(o);
		return "{\"code\":\"1\",\"message\":\"" + o.get("order") + "\"}";
	}

	// ---- records

	private List<Map<String, String>> table(String name) {
		return db.computeIfAbsent(name, k -> new ArrayList<Map<String, String>>());
	}

	private List<Map<String, String>> rows(String table, String key, String value) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : table(table)) {
			if (value != null && value.equals(r.get(key))) {
				list.add(r);
			}
		}
		return list;
	}

	private Map<String, String> find(String table, String key, String value) {
		List<Map<String, String>> list = rows(table, key, value);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The plate as stored ("川A12345") matches the plate sent with or without its province character. */
	private static boolean samePlate(String stored, String sent) {
		sent = sent == null ? "" : sent.trim().toUpperCase();
		return stored.equals(sent) || stored.substring(1).equals(sent);
	}

	private Map<String, String> vehicle(String hphm, String hpzl) {
		for (Map<String, String> v : table("vehicle")) {
			if (samePlate(v.get("hphm"), hphm) && v.get("hpzl").equals(hpzl)) {
				return v;
			}
		}
		throw new Refusal(-1, "未找到该车辆");
	}

	private Map<String, String> licence(String sfzmhm) {
		Map<String, String> licence = find("licence", "sfzmhm", sfzmhm.toUpperCase());
		if (licence == null) {
			throw new Refusal(-1, "未找到该驾驶证");
		}
		return licence;
	}

	/** A violation with the fields of its code (wfnr, wfjfs, fkje_dut, fltw, wfgd). */
	private Map<String, String> violation(Map<String, String> v) {
		Map<String, String> r = new HashMap<String, String>(find("code", "wfxw", v.get("wfxw")));
		r.putAll(v);
		r.putIfAbsent("jdsbh", "");
		r.putIfAbsent("wsjyw", "");
		return r;
	}

	/** The user of mobile; when uid is sent too, it must be theirs. */
	private Map<String, String> user(Map<String, String> p) {
		Map<String, String> user = find("user", "mobile", need(p, "mobile"));
		if (user == null || (p.containsKey("uid") && !user.get("uid").equals(p.get("uid")))) {
			throw new Refusal(-1, "未找到该用户");
		}
		return user;
	}

	private Map<String, String> vip(Map<String, String> p) {
		Map<String, String> user = user(p);
		if (!"1".equals(user.get("isvip"))) {
			throw new Refusal(-1, "您还不是VIP会员");
		}
		return user;
	}

	private Map<String, String> board(String fid) {
		Map<String, String> board = find("board", "fid", fid);
		if (board == null) {
			throw new Refusal(-1, "未找到该版块");
		}
		return board;
	}

	private Map<String, String> thread(String tid) {
		Map<String, String> t = find("thread", "tid", tid);
		if (t == null) {
			throw new Refusal(-1, "未找到该帖子");
		}
		return t;
	}

	/** A thread with its counted fields: replies, lastpost, lastposter, avatar. */
	private Map<String, String> countedThread(Map<String, String> t) {
		Map<String, String> r = new HashMap<String, String>(t);
		r.put("lastpost", t.get("dateline"));
		r.put("lastposter", t.get("author"));
		List<Map<String, String>> posts = rows("post", "tid", t.get("tid"));
		for (Map<String, String> post : posts) {
			if (Long.parseLong(post.get("dateline")) >= Long.parseLong(r.get("lastpost"))) {
				r.put("lastpost", post.get("dateline"));
				r.put("lastposter", post.get("author"));
			}
		}
		r.put("replies", String.valueOf(posts.size()));
		r.put("avatar", avatar(t.get("authorid")));
		return r;
	}

	private String avatar(String uid) {
		Map<String, String> user = find("user", "uid", uid);
		return url(user == null ? "img/avatar0.png" : user.get("avatar"));
	}

	private static <T> List<T> page(List<T> all, Map<String, String> p, String pageKey, String sizeKey, int size) {
		int page;
		try {
			page = Integer.parseInt(opt(p, pageKey, "1"));
			size = Integer.parseInt(opt(p, sizeKey, String.valueOf(size)));
		} catch (NumberFormatException e) {
			throw new Refusal(-1, "分页参数不正确");
		}
		if (page < 1 || size < 1) {
			throw new Refusal(-1, "分页参数不正确");
		}
		int from = (page - 1) * size;
		if (page > 1 && from >= all.size()) {
			throw new Refusal(-1, "无更多内容！");
		}
		return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
	}

	private static String need(Map<String, String> p, String key) {
		String value = p.get(key);
		if (value == null || value.trim().isEmpty()) {
			throw new Refusal(-1, "缺少参数" + key);
		}
		return value.trim();
	}

	private static String opt(Map<String, String> p, String key, String otherwise) {
		String value = p.get(key);
		return value == null || value.trim().isEmpty() ? otherwise : value.trim();
	}

	private String url(String path) {
		return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	// ---- XML out

	/** The envelope the app reads: code and message in head, the records in body. */
	private static String envelope(int code, String message, CharSequence body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><head><code>" + code + "</code><message>"
				+ text(message) + "</message></head><body>" + body + "</body></root>";
	}

	private static String ok(String message, CharSequence body) {
		return envelope(1, message, body);
	}

	private static String record(String tag, Map<String, String> r, String... names) {
		return "<" + tag + ">" + fields(r, names) + "</" + tag + ">";
	}

	/** The fields of r by name, in that order; a field r does not hold is left out. */
	private static String fields(Map<String, String> r, String... names) {
		StringBuilder b = new StringBuilder();
		for (String name : names) {
			if (r.get(name) == null) {
				continue;
			}
			b.append('<').append(name).append('>').append(text(r.get(name))).append("</").append(name).append('>');
		}
		return b.toString();
	}

	/**
	 * A field value: no entities, since DataHandler reads the message as it stands; the three
	 * markup characters become their full-width forms.
	 */
	private static String text(String s) {
		return s == null ? "" : s.replace('&', '＆').replace('<', '＜').replace('>', '＞');
	}

	/** Long texts whose readers join the chunks (threadcontent, article content): escaped. */
	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** The data's images: a solid-colour square, its colour taken from the name. */
	private static byte[] placeholder(String path) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 48; y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
