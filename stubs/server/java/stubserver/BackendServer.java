/*
 * Stand-in for the app's backend server, which can't be had: every "<Name>.do" call the app makes
 * under Constant.baseUrl, here http://127.0.0.1:PORT/appweb/. A small NanoHTTPD server on 127.0.0.1
 * that answers from stubserver/backend-data.json (customers, contracts, cars, dealers, adverts, FAQ,
 * warm prompts, notices, service hours, the latest version) and from the request: SMS codes per
 * phone (written to the log as an SMS gateway would send them), a cookie session with its current
 * contract, schedules and amounts worked out for today, messages, document requests and uploads kept
 * in memory, pictures drawn as PNG. Envelope: JSON with "code" "000000", "999999" + message, or
 * "888888" + message when a call that needs a login has no live session.
 * Run: java -cp <classpath> stubserver.BackendServer [port]  (or -Dstubserver.port=PORT; default 8080)
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.ResponseException;
import stubserver.Loan.Period;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static fi.iki.elonen.NanoHTTPD.newFixedLengthResponse;

/**
 * A single synchronized serve method handles one request at a time. It decodes the body into a
 * flat parameter map, resolves the cookie session and turns away logged-out calls to the LOGIN
 * set. Everything else goes to handle, which answers from data and the in-memory lists. Because
 * requests never overlap, plain fields such as seq, newCookie and the lists are shared between
 * handlers without further locking.
 */
public class BackendServer {
	/**
	 * The session id travels in this cookie; serve sets it with Path=/ so every call under
	 * /appweb/ sends it back.
	 */
	static final String JSON_TYPE = "application/json;charset=UTF-8", COOKIE = "JSESSIONID";
	/**
	 * A session unused for longer than 30 minutes is dropped on its next lookup, so the window
	 * slides with each request.
	 */
	static final long SESSION_IDLE_MILLIS = 30 * 60_000L;
	/**
	 * TIME stamps upload, note and request times. DAY gives the pathDate of an upload, which
	 * UploadImgListQuery compares with today's date.
	 */
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
			DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
	/** The calls that need a logged-in session. */
	static final Set<String> LOGIN = Set.of("ContractNoList", "BindingAgreement", "changeContractNo",
			"repaymentInformation", "PrepaymentInfo", "ContractSettle", "InsuranceQueryInfo",
			"RepaymentAccountNotesQueryInfo", "LoanBaseInformationQuery", "LoanAccountInformationQuery",
			"HastheRepaymentQuery", "BalanceQuery", "MaturityNotRepaymentQuery", "RepaymentPlanQuery",
			"RepaymentDetailQuery", "PrepaymentTrial", "ContractMailState", "UploadImageInsurance",
			"UploadImageRepaymentAccountNotes", "UploadImgListQuery", "UserNoteListQuery", "UserNoticeQryInfo",
			"UserNoticeDelRes", "UserNoticeModiTrs", "UserNoteAddTrs", "ApplyDataListQuery", "ApplyDataDetail",
			"ApplyDataAddRes", "ApplyDataModRes", "ApplyDataDelRes");

	/**
	 * id is the cookie value. applyNo is the session's current contract: the first contract at
	 * login, later whatever changeContractNo picks. last is the millis of the last lookup.
	 */
	static final class Session {
		String id, phone, applyNo;
		long last;
	}

	private final NanoHTTPD http;
	private final JSONObject data;
	private final Map<String, Session> sessions = new HashMap<>();
	/**
	 * Index 1 holds the send time as decimal millis. Both the resend cool-down and the expiry
	 * check parse it.
	 */
	private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, sent millis}
	/**
	 * Every entry carries the applyNo of the contract it belongs to, and the list handlers filter
	 * on that. notes and applyData start with the seeded records; uploads starts empty.
	 */
	private final List<JSONObject> notes = new ArrayList<>(), applyData = new ArrayList<>(), uploads = new ArrayList<>();
	/**
	 * The bytes of each uploaded part, keyed by the F-numbered id that store makes.
	 */
	private final Map<String, byte[]> stored = new HashMap<>(); // uploaded file id -> bytes
	private final Random random = new SecureRandom();
	/**
	 * One counter numbers notes (N), requests (D) and files (F) alike. Starting at the seeded
	 * record count, new numbers follow it, e.g. 3 notes and 2 requests give 0006 first.
	 */
	private int seq;
	/**
	 * Reset at the start of each request and set only by a successful login. serve reads it after
	 * handle returns, which is only sound because serve is synchronized.
	 */
	private String newCookie;

	private BackendServer(int port) {
		http = new NanoHTTPD("127.0.0.1", port) {
			@Override
			public Response serve(IHTTPSession session) {
				return BackendServer.this.serve(session);
			}
		};
		// The resource is looked up relative to the stubserver package, so backend-data.json must
		// sit beside this class on the classpath.
		try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
			data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// The lists hold the same JSONObjects as data. Edits made through putAll change data too,
		// while adds and removes touch only the lists.
		data.getJSONArray("notes").forEach(o -> notes.add((JSONObject) o));
		data.getJSONArray("applyData").forEach(o -> applyData.add((JSONObject) o));
		seq = notes.size() + applyData.size();
	}

	/** Starts a server on 127.0.0.1 (port 0 = a free port). */
	public static BackendServer start(int port) {
		BackendServer s = new BackendServer(port);
		try {
			// The second argument makes NanoHTTPD's threads daemons, which is why main has to
			// block to keep the process alive.
			s.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return s;
	}

	public static void main(String[] args) throws InterruptedException {
		// The port comes from the first argument if given, else the stubserver.port property, else
		// 8080. A non-numeric argument throws NumberFormatException.
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8080);
		System.out.println("Stand-in backend at " + start(port).baseUrl());
		// Joining the current thread never returns, so the daemon server threads keep running
		// until the process is killed.
		Thread.currentThread().join();
	}

	public int getPort() {
		// With port 0 this gives the port the system actually chose, which baseUrl uses.
		return http.getListeningPort();
	}

	public void stop() {
		http.stop();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + getPort() + "/appweb/";
	}

	/** The last SMS code sent to the phone (the log shows it too), or null. */
	public synchronized String lastSmsCode(String phone) {
		String[] sms = smsCodes.get(phone);
		return sms == null ? null : sms[0];
	}

	/** The loaded data (service hours, version, customers...), which tests may change. */
	public JSONObject data() {
		// Handlers read data afresh on each request, so a test's change shows in the next answer.
		return data;
	}

	/**
	 * Synchronized so that one request runs at a time.
	 */
	private synchronized Response serve(IHTTPSession http) {
		Map<String, String> files = new HashMap<>(), p = new HashMap<>();
		String ct = http.getHeaders().get("content-type"), uri = http.getUri();
		try { // bodies and multipart text parts are UTF-8; NanoHTTPD files a part with a Content-Type (as
			// httpmime sends its text parts) as a file without a name: read those back as text
			if (ct != null && !ct.contains("charset="))
				http.getHeaders().put("content-type", ct + "; charset=UTF-8");
			// Only POST bodies are parsed. files receives, per multipart field, the path of a temp
			// file, and for a non-form body the raw body under "postData".
			if (http.getMethod() == Method.POST) http.parseBody(files);
			// Only the first value of a repeated parameter is kept.
			http.getParameters().forEach((k, v) -> p.put(k, v.get(0)));
			// A real file upload also has a parameter under its field name (its original file
			// name), so it stays in files for store. Copying the key set lets entries be removed
			// inside the loop.
			for (String k : new ArrayList<>(files.keySet()))
				if (p.get(k) == null && !k.equals("postData"))
					p.put(k, Files.readString(Paths.get(files.remove(k)), StandardCharsets.UTF_8));
		} catch (IOException | ResponseException e) {
			// A body NanoHTTPD can't parse gets HTTP 400 with the 999999 envelope.
			return json(Response.Status.BAD_REQUEST, fail(e.getMessage()));
		}
		// "/appweb/login.do" gives "login". Any other path gives "", which handle's default case
		// answers with 404.
		String name = uri.startsWith("/appweb/") && uri.endsWith(".do") ? uri.substring(8, uri.length() - 3) : "";
		// An expired or unknown cookie gives null here, as does a request with no cookie.
		Session s = session(http.getCookies().read(COOKIE));
		newCookie = null;
		Object out;
		// Calls in LOGIN never reach handle without a session, so those handlers use s without a
		// null check.
		if (LOGIN.contains(name) && s == null) out = answer("888888", "登录已超时，请重新登录");
		else try {
			// A RuntimeException from a handler becomes the 999999 "busy" answer with its stack
			// trace printed. This covers a bad cast, an IndexOutOfBoundsException or a wrapped
			// IOException from store.
			out = handle(name, p, files, s);
		} catch (RuntimeException e) {
			e.printStackTrace();
			out = fail("系统繁忙，请稍后再试");
		}
		// handle returns either a finished Response (picture, page, download, 404) or a
		// JSONObject, which is sent as JSON with status 200.
		Response r = out instanceof Response ? (Response) out : json(Response.Status.OK, (JSONObject) out);
		if (newCookie != null) r.addHeader("Set-Cookie", COOKIE + "=" + newCookie + "; Path=/");
		System.out.println(http.getMethod() + " " + uri + " -> "
				+ (out instanceof JSONObject ? ((JSONObject) out).getString("code") : r.getMimeType()));
		return r;
	}

	private Object handle(String name, Map<String, String> p, Map<String, String> files, Session s) {
		// r starts as the success envelope; cases add fields to it or return early with another
		// answer. The arrow cases do not fall through.
		JSONObject r = answer("000000", null);
		switch (name) {
		// ---- start, adverts, notices, FAQ
		case "VersionCheckQuery" -> {
			JSONObject v = data.getJSONObject("version");
			JSONArray hours = data.getJSONArray("serviceHours");
			// Minutes since midnight. With hours ["08:00","20:00"] the service is open for 480 <=
			// now < 1200, taken within one day.
			int now = LocalTime.now().toSecondOfDay() / 60;
			boolean open = minutes(hours.getString(0)) <= now && now < minutes(hours.getString(1));
			r.put("isInTransTime", open ? "1" : "0");
			if (!open) r.put("message", "尊敬的客户，本系统的服务时间为每日" + hours.getString(0) + "至"
					+ hours.getString(1) + "，请在服务时间内使用。");
			// "0" tells the client to update. For example, VersionCode 3 against code 5 gives "0".
			// A missing or unparsable VersionCode counts as Integer.MAX_VALUE and so gives "1".
			r.put("IsUpdate", num(p.get("VersionCode"), Integer.MAX_VALUE) < v.getIntValue("code") ? "0" : "1");
			r.put("UpdateMode", v.getString("mode"));
			r.put("UpdateHint", v.getString("hint"));
			r.put("UpdateUrl", baseUrl() + "AppDownload.do");
			r.put("Marketings", list(adverts(), a -> row("AdId", a.getString("id"), "AdLink", a.getString("link"),
					"AdTitle", a.getString("title"), "URL", advertImage(a))));
		}
		case "AppdvertListQuery" -> {
			List<JSONObject> ads = adverts();
			// adverts() builds a new list, so sorting here leaves data alone. Release values are
			// compared as strings, newest first when they share one fixed-width format.
			ads.sort((a, b) -> b.getString("release").compareTo(a.getString("release")));
			r.put("List", list(ads, a -> row("AdPath", advertImage(a), "ActivityPath", a.getString("link"),
					"ReleaseTime", a.getString("release"), "AdType", "1", "state", "1",
					"SortOrder", String.valueOf(ads.indexOf(a) + 1), "AdTitle", a.getString("title"),
					"AdDesc", a.getString("desc"), "URL", "AdvertImageDetail.do?ActivityPath=" + a.getString("link"))));
		}
		case "AdvertImagePreDownDisk" -> {
			// Adverts are matched by their link, which the client sends back as ActivityPath.
			JSONObject a = find(adverts(), "link", p.get("ActivityPath"));
			if (a == null) return fail("该活动不存在或已结束");
			r.put("showLink", baseUrl() + advertImage(a));
		}
		case "AdapterImage" -> {
			JSONObject a = find(adverts(), "id", p.get("AdId"));
			if (a == null) return json(Response.Status.NOT_FOUND, fail("广告不存在"));
			// Sizes are clamped to 16..2048 pixels. AdWidth=5000 gives 2048, while a missing or
			// non-numeric width gives 640.
			int w = Math.max(16, Math.min(2048, num(p.get("AdWidth"), 640)));
			int h = Math.max(16, Math.min(2048, num(p.get("AdHeight"), 320)));
			return png(Pictures.advert(a.getString("title"), a.getString("desc"), a.getString("color"), w, h));
		}
		case "AdvertImageDetail" -> {
			JSONObject a = find(adverts(), "link", p.get("ActivityPath"));
			if (a == null) return json(Response.Status.NOT_FOUND, fail("该活动不存在或已结束"));
			return png(Pictures.page(a.getString("title"), a.getString("detail"), 640));
		}
		case "PrepaymentNotesQuery", "ContractNotesQuery", "InsuranceQuery", "RepaymentAccountNotesQuery" -> {
			// The notices entry is keyed by the call name and holds [title, body], drawn as a
			// 640-wide page.
			JSONArray n = data.getJSONObject("notices").getJSONArray(name);
			return png(Pictures.page(n.getString(0), n.getString(1), 640));
		}
		case "AppDownloadPage" -> {
			JSONObject v = data.getJSONObject("version");
			return newFixedLengthResponse(Response.Status.OK, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head>"
					+ "<meta charset=\"UTF-8\"><title>下载</title></head><body><h1>汽车金融客户端 " + v.getString("name")
					+ "</h1><p>" + v.getString("hint") + "</p><p><a href=\"AppDownload.do\">下载 "
					+ v.getString("file") + "</a></p></body></html>");
		}
		case "AppDownload" -> {
			JSONObject v = data.getJSONObject("version");
			// The body is a one-line text labelled with the package content type, so a download
			// completes without a real package.
			byte[] b = ("stand-in package " + v.getString("file") + ", version " + v.getString("code") + "\n")
					.getBytes(StandardCharsets.UTF_8);
			Response d = newFixedLengthResponse(Response.Status.OK, "application/vnd.android.package-archive",
					new ByteArrayInputStream(b), b.length);
			d.addHeader("Content-Disposition", "attachment; filename=\"" + v.getString("file") + "\"");
			return d;
		}
		case "FAQuestionForLoanInfo", "FAQuestionForRepayment", "FAQuestionForInsurance" -> {
			// kind is "LoanInfo", "Repayment" or "Insurance". QSeq is kind plus a 1-based index,
			// e.g. "Repayment-2", which FAQuestionDetail splits back apart.
			String kind = name.substring("FAQuestionFor".length());
			JSONArray qs = data.getJSONObject("faq").getJSONArray(kind);
			List<JSONObject> rows = new ArrayList<>();
			for (int i = 0; i < qs.size(); i++)
				rows.add(row("QSeq", kind + "-" + (i + 1), "QTitle", qs.getJSONArray(i).getString(0),
						"QAnswer", qs.getJSONArray(i).getString(1)));
			r.put("List", rows);
		}
		case "FAQuestionDetail" -> {
			// A missing QSeq becomes "null" and splits into one part, so it fails. For
			// "Repayment-2", i is 1. An unknown kind gives a null array and fails too.
			String[] q = String.valueOf(p.get("QSeq")).split("-");
			JSONArray qs = q.length == 2 ? data.getJSONObject("faq").getJSONArray(q[0]) : null;
			int i = q.length == 2 ? num(q[1], 0) - 1 : -1;
			if (qs == null || i < 0 || i >= qs.size()) return fail("该问题不存在");
			r.putAll(row("QSeq", p.get("QSeq"), "QTitle", qs.getJSONArray(i).getString(0),
					"QAnswer", qs.getJSONArray(i).getString(1)));
		}
		case "WarmPromptQuery" -> {
			// A missing TransCode looks up the key "null". A code with no prompts gets an empty
			// list rather than an error.
			JSONArray t = data.getJSONObject("prompts").getJSONArray(String.valueOf(p.get("TransCode")));
			r.put("List", t == null ? List.of() : list(t, x -> row("NoticeContent", String.valueOf(x))));
		}
		// ---- login
		case "SMSPeriodGen" -> r.put("PeriodTime", data.getString("smsPeriod"));
		case "SMSCodeGen" -> {
			// The phone is taken from the first of these parameters that is present, trimmed.
			String phone = first(p, "UserId", "PhoneNo", "Phone", "Mobile");
			if (customer(phone) == null) return fail("该手机号码未在本公司办理贷款业务");
			String[] last = smsCodes.get(phone);
			long now = System.currentTimeMillis(), period = data.getLongValue("smsPeriod");
			// With smsPeriod 60, a code sent 30 seconds ago blocks another until 60 seconds have
			// passed.
			if (last != null && now - Long.parseLong(last[1]) < period * 1000)
				return fail("验证码已发送，请" + period + "秒后再试");
			// Always six digits, zero-padded: 4217 becomes "004217".
			String code = String.format("%06d", random.nextInt(1_000_000));
			smsCodes.put(phone, new String[] { code, String.valueOf(now) });
			// The validity is shown in whole minutes by integer division, e.g. 300 seconds gives
			// 5.
			System.out.println("[SMS gateway] to " + phone + ": 您的验证码是" + code + "，"
					+ data.getIntValue("smsValidSeconds") / 60 + "分钟内有效。");
		}
		// SMSCodeVercode only checks the code and leaves it usable. login checks it, consumes it
		// and replaces any session the caller already had.
		case "SMSCodeVercode", "login" -> {
			String phone = first(p, "UserId", "PhoneNo", "Phone", "Mobile");
			String err = checkCode(phone, first(p, "Password", "SmsCode", "Code", "VerifyCode"));
			if (err != null) return fail(err);
			if (name.equals("login")) {
				smsCodes.remove(phone);
				if (s != null) sessions.remove(s.id);
				Session n = new Session();
				// Two random longs in hex, unpadded, so the id is up to 32 hex digits.
				n.id = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
				n.phone = phone;
				// A customer with no contracts makes get(0) throw, which serve answers with the
				// busy message.
				n.applyNo = ((JSONObject) contracts(n).get(0)).getString("applyNo");
				n.last = System.currentTimeMillis();
				sessions.put(n.id, n);
				newCookie = n.id;
				// IsTips "1" asks the client to show the agreement until BindingAgreement records
				// agreed as true.
				r.put("IsTips", customer(phone).getBooleanValue("agreed") ? "0" : "1");
			}
		}
		case "BindingAgreement" -> {
			// Status "1" stores agreed=true and "2" stores false. The flag lives only in the
			// loaded data, in memory.
			if (!s.phone.equals(p.get("UserId"))) return fail("用户信息不一致，请重新登录");
			if (!"1".equals(p.get("Status")) && !"2".equals(p.get("Status"))) return fail("协议确认状态有误");
			customer(s.phone).put("agreed", "1".equals(p.get("Status")));
		}
		case "ContractNoList" -> r.put("List", list(objects(contracts(s)), c -> row("applyNo", c.getString("applyNo"),
				"contractNo", c.getString("contractNo"), "personRole", c.getString("role"),
				"personType", c.getString("type"), "userName", customer(s.phone).getString("name"))));
		// ---- my loan
		case "changeContractNo" -> {
			// Only an applyNo among the user's own contracts can become current.
			if (!owns(s, p.get("ApplyNo"))) return fail("该合同不存在");
			s.applyNo = p.get("ApplyNo");
		}
		case "repaymentInformation" -> {
			if (contracts(s).isEmpty()) return fail("您暂无贷款合同");
		}
		case "PrepaymentInfo", "InsuranceQueryInfo", "RepaymentAccountNotesQueryInfo", "ContractSettle" -> {
			// ContractSettle needs at least one settled contract. The other three calls need at
			// least one unsettled contract.
			boolean settled = name.equals("ContractSettle");
			if (contracts(s).stream().noneMatch(c -> ((JSONObject) c).getBooleanValue("settled") == settled))
				return fail(settled ? "您暂无已结清的贷款合同" : "您暂无未结清的贷款合同");
		}
		case "LoanBaseInformationQuery" -> {
			// contract(s, null) always falls back to the session's current contract.
			Loan l = loan(contract(s, null));
			// Interest is summed over every period, paid or not.
			double interest = l.sum(q -> true, q -> q.interest);
			r.putAll(row("Brand", l.c.getString("car"), "FrameNo", l.c.getString("frameNo"),
					"LoanProduct", l.c.getString("product"), "LoansDate", l.c.getString("start"),
					"ContractMaturityDay", l.last().due.toString(), "InsuranceMaturityDay", l.insuranceEnd().toString(),
					"RepaymentDate", l.c.getString("repayDay"), "TotalPeriods", l.c.getString("periods"),
					"LoanAmount", Loan.m(l.c.getDoubleValue("amount")), "Interest", Loan.m(interest),
					"TotalAmount", Loan.m(l.c.getDoubleValue("amount") + interest)));
		}
		case "LoanAccountInformationQuery" -> r.put("Account", contract(s, null).getString("account"));
		case "HastheRepaymentQuery" -> {
			// The paid periods give the repaid totals. amounts sets the cost fee to 0, and no
			// advance repayment is ever reported.
			amounts(r, loan(contract(s, null)), q -> q.paid, "ReAmount", "ReInterest", "ReFee", "ReFine",
					"ReCostFee", "ReTotalAmount", "RePeriods");
			r.put("ReAdvanceRepayAmt", Loan.m(0));
		}
		case "BalanceQuery" -> amounts(r, loan(contract(s, null)), q -> !q.paid, "CorpusBalance", "InterestBalance",
				"NoReFee", "NoReFine", "NoReCostFee", "NoReTotal", "NoRePeriod");
		// Only periods that Period.overdue reports as overdue are summed.
		case "MaturityNotRepaymentQuery" -> amounts(r, loan(contract(s, null)), Period::overdue, "MaturityNoReAmount",
				"MaturityNoReInterest", "MaturityNoReFee", "MaturityNoReFine", "MaturityNoReCostFee",
				"MaturityNoReTotal", "OverduePeriod");
		case "RepaymentPlanQuery" -> {
			Loan l = loan(contract(s, null));
			r.put("LoanAmount", Loan.m(l.c.getDoubleValue("amount")));
			r.put("TotalRepayPeriod", l.c.getString("periods"));
			// total counts all periods while List holds one page, 10 rows by default: with 36
			// periods, page 2 lists periods 11 to 20.
			r.put("total", l.periods.size());
			r.put("List", list(slice(l.periods, p, 10), q -> {
				// What a period asks for is instalment plus fee plus fine. A paid period shows all
				// of it as paid and nothing left, and its real debit day is its due date.
				double due = q.instalment() + q.fee + q.fine;
				return row("RepayPeriod", String.valueOf(q.no), "MaturityDay", q.due.toString(),
						"PaymentMonthAmount", Loan.m(q.instalment()), "PaymentMonthInterest", Loan.m(q.interest),
						"PaymentMonthRepay", Loan.m(due), "PayedMonthRepay", Loan.m(q.paid ? due : 0),
						"LeftAmount", Loan.m(q.paid ? 0 : due), "RealDebitDay", q.paid ? q.due.toString() : "",
						"ChangeStatus", "0", "OverdueDays", String.valueOf(q.overdue() ? q.overdueDays : 0));
			}));
		}
		case "RepaymentDetailQuery" -> {
			// Only paid periods are listed, each dated by its due day.
			List<Period> paid = loan(contract(s, null)).periods.stream().filter(q -> q.paid).collect(Collectors.toList());
			r.put("total", paid.size());
			r.put("List", list(slice(paid, p, 10), q -> row("DeductDay", q.due.toString(),
					"MonthRepayPeriod", String.valueOf(q.no), "DeductedTotalAmount", Loan.m(q.instalment() + q.fee + q.fine),
					"DeductedPrincipal", Loan.m(q.principal), "DeductedInterest", Loan.m(q.interest),
					"DeductedFine", Loan.m(q.fine), "DeductedFee", Loan.m(q.fee), "FundsDescribe", "2")));
		}
		case "PrepaymentTrial" -> {
			JSONObject c = contract(s, p.get("ContractNo"));
			if (c.getBooleanValue("settled")) return fail("该合同已结清，无需提前还款");
			Loan l = loan(c);
			Period n = l.next();
			if (n == null) return fail("该合同已无未到期的还款期次");
			BigDecimal pct = c.getBigDecimal("prepayPct");
			// For example, next instalment 3000 and fee 50, balance 60000, prepayPct 2 (so
			// reimburse 1200), no overdue periods and deposit 5000. RepayTotalAmt is then 3050 +
			// 60000 + 1200 + 0 − 5000 = 59250.
			double cur = n.instalment() + n.fee, reimburse = Loan.round(n.balance * pct.doubleValue() / 100),
					other = l.sum(Period::overdue, q -> q.instalment() + q.fee + q.fine), deposit = c.getDoubleValue("deposit");
			r.putAll(row("AdvanceRepayDate", n.due.toString(), "RepayTotalAmt",
					Loan.m(cur + n.balance + reimburse + other - deposit), "CurRepayAmount", Loan.m(cur),
					"ReAfterAmtBalance", Loan.m(n.balance), "AdvanceRepayReimburse", Loan.m(reimburse),
					"OtherPaymentFee", Loan.m(other), "AdvanceDepositAmt", Loan.m(deposit),
					"DEDIT_PCT", pct.stripTrailingZeros().toPlainString() + "%"));
		}
		case "ContractMailState" -> {
			JSONObject c = contract(s, p.get("ApplyNo"));
			// An unsettled contract still gets code 000000, only with this message. A settled one
			// gets its stored mail record, or status "100" with empty fields.
			if (!c.getBooleanValue("settled")) r.put("message", "非常抱歉，您的贷款尚未结清不能查询!");
			else if (c.getJSONObject("mail") != null) r.putAll(c.getJSONObject("mail"));
			else r.putAll(row("Status", "100", "SendDate", "", "Receiver", "", "ExpressCompanyName", "", "ExpressNo", ""));
		}
		// ---- business: uploads, messages, document requests
		case "UploadImageInsurance", "UploadImageRepaymentAccountNotes" -> {
			// Each upload row is tied to the session's current contract, not to any contract named
			// in the request.
			List<String[]> saved = store(p, files);
			if (saved.isEmpty()) return fail("请选择要上传的图片");
			LocalDateTime now = LocalDateTime.now();
			for (String[] f : saved)
				uploads.add(row("fileId", f[0], "uploadTime", now.format(TIME),
						"tranType", name.equals("UploadImageInsurance") ? "1" : "2", "tranState", "1", "retryTime", "0",
						"pathDate", now.format(DAY), "fileType", f[1].substring(f[1].lastIndexOf('.') + 1),
						"fileSourceName", f[1], "applyNo", s.applyNo));
		}
		case "UploadImgListQuery" -> {
			// Only today's uploads of the asked tranType are listed. An unknown or missing
			// contractNo falls back to the current contract.
			String applyNo = contract(s, p.get("contractNo")).getString("applyNo"), today = LocalDate.now().format(DAY);
			r.put("List", uploads.stream().filter(u -> u.getString("applyNo").equals(applyNo)
					&& u.getString("tranType").equals(p.get("tranType")) && u.getString("pathDate").equals(today))
					.collect(Collectors.toList()));
		}
		// Records come newest first, since additions go to the end of each list.
		case "UserNoteListQuery" -> r.put("List", records(notes, contract(s, p.get("ContractNo"))));
		case "ApplyDataListQuery" -> r.put("List", records(applyData, contract(s, p.get("ContractNo"))));
		case "UserNoticeQryInfo", "ApplyDataDetail" -> {
			boolean note = name.equals("UserNoticeQryInfo");
			// own accepts a record belonging to any of the user's contracts, not only the current
			// one.
			JSONObject o = own(note ? notes : applyData, note ? "NoteSeq" : "DataSeq", p, s);
			if (o == null) return fail(note ? "该留言不存在" : "该申请不存在");
			r.putAll(o);
		}
		case "UserNoteAddTrs", "ApplyDataAddRes" -> {
			boolean note = name.equals("UserNoteAddTrs");
			// Ordered JSON keeps the fields in insertion order.
			JSONObject o = new JSONObject(true);
			// Validation fills o before anything is stored or numbered, so a rejected note or
			// request uses up no number.
			String err = note ? note(o, p) : request(o, p);
			if (err != null) return fail(err);
			// The note takes its number before store numbers its pictures. With seq at 5 the note
			// is N0006 and two pictures become F0007 and F0008.
			String now = LocalDateTime.now().format(TIME), no = String.format("%04d", ++seq);
			if (note) o.putAll(row("NoteSeq", "N" + no, "SubmitDate", now, "RetFlag", "0", "RetContent", "",
					"Pictures", String.valueOf(store(p, files).size())));
			else o.putAll(row("DataSeq", "D" + no, "SendTime", now, "SendFlag", "1"));
			o.put("applyNo", s.applyNo);
			(note ? notes : applyData).add(o);
			r.put(note ? "NoteSeq" : "DataSeq", (note ? "N" : "D") + no);
		}
		case "UserNoticeModiTrs", "UserNoticeDelRes", "ApplyDataModRes", "ApplyDataDelRes" -> {
			boolean note = name.startsWith("UserNotice");
			JSONObject o = own(note ? notes : applyData, note ? "NoteSeq" : "DataSeq", p, s);
			if (o == null) return fail(note ? "该留言不存在" : "该申请不存在");
			// A note can change only while its RetFlag is still "0", and a request only while its
			// SendFlag is still "1", as both are set when added.
			if (!o.getString(note ? "RetFlag" : "SendFlag").equals(note ? "0" : "1"))
				return fail(note ? "该留言已处理，不能修改或删除" : "该申请已处理，不能修改或撤销");
			if (name.endsWith("DelRes")) (note ? notes : applyData).remove(o);
			else {
				// The edit is validated into a fresh object, so a rejected edit leaves the record
				// untouched. putAll then overwrites only the edited fields, keeping number, dates
				// and applyNo.
				JSONObject edited = new JSONObject(true);
				String err = note ? note(edited, p) : request(edited, p);
				if (err != null) return fail(err);
				o.putAll(edited);
			}
		}
		// ---- cars, dealers, plans
		case "MotorCycleTypeQuery" -> r.put("List", list(cars(p.get("MotorCycleType")), c -> row("MotorCycleId",
				c.getString("id"), "MotorCycleName", c.getString("name"), "MotorCyclePicId", c.getString("pic"),
				"MotorCycleAreaType", c.getString("area"), "MotorCycleType", c.getString("type"),
				"LowConfigPrice", Loan.m(lowPrice(c)))));
		case "AutoConfigQuery" -> {
			JSONObject car = find(cars(null), "id", p.get("MotorCycleId"));
			if (car == null) return fail("该车型不存在");
			r.put("List", list(car.getJSONArray("configs"), x -> {
				// Each config is an array of [id, name, price].
				JSONArray cf = (JSONArray) x;
				return row("AutoConfigId", cf.getString(0), "AutoConfigName", cf.getString(1),
						"AutoConfigPrice", Loan.m(cf.getDoubleValue(2)), "MotorCycleId", car.getString("id"));
			}));
		}
		case "ProvienceListQuery", "CityListQuery" -> {
			String key = name.equals("CityListQuery") ? "city" : "province";
			// TreeSet gives each name once, in sorted order. The response field is the upper-cased
			// key, "PROVINCE" or "CITY".
			Set<String> names = new TreeSet<>();
			dealers(p).forEach(d -> names.add(d.getString(key)));
			r.put("List", list(new ArrayList<>(names), n -> row(key.toUpperCase(), n)));
		}
		case "DealersListQuery" -> {
			List<JSONObject> all = dealers(p);
			// With 7 dealers and no limit, TotalCount is (7 + 2) / 3 = 3 pages. When a limit is
			// sent, it is the dealer count, 7.
			int limit = num(p.get("limit"), 3); // the dealer screen sends no limit and reads TotalCount as pages
			r.put("TotalCount", String.valueOf(p.get("limit") == null ? (all.size() + limit - 1) / limit : all.size()));
			r.put("List", list(slice(all, p, 3), d -> row("NETSHOW", d.getString("name"), "ADDRESS",
					d.getString("address"), "POSTCODE", d.getString("post"), "SERVER_TEL", d.getString("tel"),
					"NETCODE", d.getString("code"))));
		}
		case "DealersListQueryDetail" -> {
			// An empty map applies no filters, so every dealer is searched.
			JSONObject d = find(dealers(Map.of()), "code", p.get("NETCODE"));
			if (d == null) return fail("该经销商不存在");
			r.put("List", d.get("x") == null ? List.of() // a dealer without map data
					: List.of(row("MAP_X", d.getString("x"), "MAP_Y", d.getString("y"))));
		}
		case "ApplyExclusiveProject" -> {
			// num gives -1 for a missing or unparsable value, so the checks below reject those
			// too.
			double price = num(p.get("ReferencePrice")), down = num(p.get("ReferenceDownPayAmount"));
			int months = (int) num(p.get("RefundPeriods"));
			JSONObject chosen = find(cars(null), "id", p.get("MotorCycleId"));
			if (chosen == null || price <= 0) return fail("请选择车型");
			if (down < 0 || down >= price) return fail("首付金额应小于车价");
			if (months <= 0) return fail("请选择还款期数");
			// "3,000-5,000" gives lo 3000 and hi 5000. "8000以上" becomes "8000-", whose trailing
			// empty part split drops, so hi stays unbounded. A missing band gives lo −1.
			String[] band = String.valueOf(p.get("ReferenceMonthPay")).replace(",", "").replace("以上", "-").split("-");
			double lo = band.length > 0 ? num(band[0]) : 0, hi = band.length > 1 ? num(band[1]) : Double.MAX_VALUE;
			// planRate is read as an annual percentage and turned into a monthly fraction: 6 gives
			// 0.005.
			double r0 = data.getDoubleValue("planRate") / 1200;
			List<JSONObject> groups = new ArrayList<>();
			for (JSONObject car : cars(chosen.getString("type"))) {
				// The chosen car is priced as asked. Other cars of the same type use their
				// cheapest config, and pay is the monthly payment Loan.annuity gives for the
				// financed amount with no balloon.
				double cp = car == chosen ? price : lowPrice(car), pay = Loan.annuity(cp - down, 0, r0, months);
				// Other cars are skipped when the down payment covers their price, when pay falls
				// outside the band, or once three groups exist. The chosen car is always added.
				if (car != chosen && (down >= cp || pay < lo || pay > hi || groups.size() > 2)) continue;
				groups.add(row("title", "为您推荐[" + car.getString("name") + "]的方案", "list",
						list(data.getJSONArray("plans"), x -> plan((JSONObject) x, cp, down, months, r0))));
				// Swapping puts the chosen car's group first. The group it displaces moves to the
				// end.
				if (car == chosen) Collections.swap(groups, 0, groups.size() - 1);
			}
			r.put("List", groups);
		}
		default -> {
			return json(Response.Status.NOT_FOUND, fail("无此交易: " + name));
		}
		}
		return r;
	}

	// ---- helpers

	static JSONObject answer(String code, String message) {
		// Ordered keys put "code" first in the JSON.
		JSONObject r = new JSONObject(true);
		r.put("code", code);
		if (message != null) r.put("message", message);
		return r;
	}

	static JSONObject fail(String message) {
		return answer("999999", message);
	}

	/**
	 * Takes alternating key and value arguments; keys must be Strings, and a value may be any
	 * object, including a list.
	 */
	static JSONObject row(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	static <T> List<JSONObject> list(List<T> items, java.util.function.Function<T, JSONObject> f) {
		return items.stream().map(f).collect(Collectors.toList());
	}

	static Response json(Response.IStatus status, JSONObject body) {
		return newFixedLengthResponse(status, JSON_TYPE, JSON.toJSONString(body));
	}

	static Response png(byte[] b) {
		return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(b), b.length);
	}

	/**
	 * Catching RuntimeException covers both a null value and a non-number, which both give dflt.
	 */
	static int num(String v, int dflt) {
		try {
			return Integer.parseInt(v.trim());
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	/**
	 * Commas are stripped first, so "12,500.5" gives 12500.5. Null or garbage gives -1.
	 */
	static double num(String v) {
		try {
			return Double.parseDouble(v.replace(",", "").trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	static int minutes(String hhmm) {
		// "08:30" gives 510.
		String[] t = hhmm.split(":");
		return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
	}

	static String first(Map<String, String> p, String... names) {
		// The first present parameter wins even if it is blank after trimming.
		for (String n : names) if (p.get(n) != null) return p.get(n).trim();
		return null;
	}

	/** Page "page" (1-based) of "limit" rows. */
	static <T> List<T> slice(List<T> rows, Map<String, String> p, int defaultLimit) {
		// Limit and page are at least 1. With 25 rows, limit 10 and page 3, rows 20 to 24 come
		// back, and page 4 is empty. The result is a view of rows.
		int limit = Math.max(1, num(p.get("limit"), defaultLimit)), from = (Math.max(1, num(p.get("page"), 1)) - 1) * limit;
		return rows.subList(Math.min(from, rows.size()), Math.min(from + limit, rows.size()));
	}

	private Session session(String id) {
		Session s = id == null ? null : sessions.get(id);
		long now = System.currentTimeMillis();
		// An expired session is removed, so its cookie stays invalid even if used again.
		if (s != null && now - s.last > SESSION_IDLE_MILLIS) {
			sessions.remove(id);
			return null;
		}
		if (s != null) s.last = now;
		return s;
	}

	private String checkCode(String phone, String code) {
		String[] sms = smsCodes.get(phone);
		// Checks run in order: known phone, a code was sent, not expired, and finally the code
		// itself matches.
		if (customer(phone) == null) return "该手机号码未在本公司办理贷款业务";
		if (sms == null) return "请先获取短信验证码";
		// With smsValidSeconds 300, a code sent 301 seconds ago is expired.
		if (System.currentTimeMillis() - Long.parseLong(sms[1]) > data.getLongValue("smsValidSeconds") * 1000)
			return "验证码已过期，请重新获取";
		// A missing code never equals the stored one, so it counts as wrong.
		return sms[0].equals(code) ? null : "验证码错误，请重新输入";
	}

	private JSONObject customer(String phone) {
		// A null phone finds no customer.
		return find(objects(data.getJSONArray("customers")), "phone", phone);
	}

	private JSONArray contracts(Session s) {
		// Returns the live array inside data, so the handlers see changes such as agreed at once.
		return customer(s.phone).getJSONArray("contracts");
	}

	private boolean owns(Session s, String applyNo) {
		return find(objects(contracts(s)), "applyNo", applyNo) != null;
	}

	/** The user's contract named by applyNo, else the session's current one. */
	private JSONObject contract(Session s, String applyNo) {
		JSONObject c = find(objects(contracts(s)), "applyNo", applyNo);
		// A missing applyNo, or one that is not the user's, falls back to the session's current
		// contract.
		return c != null ? c : find(objects(contracts(s)), "applyNo", s.applyNo);
	}

	private Loan loan(JSONObject c) {
		// Each call builds the schedule for today's date with the configured fine per day, so
		// amounts change as days pass.
		return new Loan(c, LocalDate.now(), data.getDoubleValue("finePerDay"));
	}

	/** Principal, interest, fee, fine, cost fee, total and count of the periods that match. */
	private static void amounts(JSONObject r, Loan l, Predicate<Period> which, String... keys) {
		// The keys must come in this order: principal, interest, fee, fine, cost fee (always 0),
		// total and period count.
		r.put(keys[0], Loan.m(l.sum(which, q -> q.principal)));
		r.put(keys[1], Loan.m(l.sum(which, q -> q.interest)));
		r.put(keys[2], Loan.m(l.sum(which, q -> q.fee)));
		r.put(keys[3], Loan.m(l.sum(which, q -> q.fine)));
		r.put(keys[4], Loan.m(0));
		r.put(keys[5], Loan.m(l.sum(which, q -> q.instalment() + q.fee + q.fine)));
		r.put(keys[6], String.valueOf(l.count(which)));
	}

	private List<JSONObject> records(List<JSONObject> list, JSONObject c) {
		List<JSONObject> out = list.stream().filter(o -> o.getString("applyNo").equals(c.getString("applyNo")))
				.collect(Collectors.toList());
		// Reversed so that the newest record comes first.
		Collections.reverse(out);
		return out;
	}

	private JSONObject own(List<JSONObject> list, String key, Map<String, String> p, Session s) {
		JSONObject o = find(list, key, p.get(key));
		// A record is returned only when it exists and its contract belongs to the session's
		// customer.
		return o != null && owns(s, o.getString("applyNo")) ? o : null;
	}

	private static String note(JSONObject o, Map<String, String> p) {
		String subject = p.getOrDefault("NoteSubject", ""), content = p.getOrDefault("NoteContent", "");
		// Lengths are counted in UTF-16 chars. A missing subject or content is "" and fails the
		// blank check.
		if (subject.trim().isEmpty() || subject.length() > 16) return "留言主题须为1至16个字";
		if (content.trim().isEmpty() || content.length() > 128) return "留言内容须为1至128个字";
		if (!"0".equals(p.get("NoteType")) && !"1".equals(p.get("NoteType"))) return "请选择留言类型";
		o.putAll(row("NoteSubject", subject, "NoteType", p.get("NoteType"), "NoteContent", content));
		return null;
	}

	private static String request(JSONObject o, Map<String, String> p) {
		String remarks = p.getOrDefault("Remarks", "");
		// DataType accepts only "0".
		if (!"0".equals(p.get("DataType"))) return "请选择资料类型";
		if (!"0".equals(p.get("SendMethod")) && !"1".equals(p.get("SendMethod"))) return "请选择发送方式";
		if (!"0".equals(p.get("SealFlag")) && !"1".equals(p.get("SealFlag"))) return "请选择是否盖章";
		if (remarks.trim().isEmpty() || remarks.length() > 128) return "备注须为1至128个字";
		o.putAll(row("DataType", "0", "SendMethod", p.get("SendMethod"), "SealFlag", p.get("SealFlag"), "Remarks", remarks));
		return null;
	}

	/** Keeps the uploaded parts UploadFile0.. in memory; gives {file id, original name} of each. */
	private List<String[]> store(Map<String, String> p, Map<String, String> files) {
		List<String[]> out = new ArrayList<>();
		// Part names are sorted as strings, so UploadFile10 comes before UploadFile2. Parts with
		// other names are ignored.
		for (String part : new TreeSet<>(files.keySet())) {
			if (!part.startsWith("UploadFile")) continue;
			// The original name is the part's file name parameter, else the id plus ".jpeg".
			String id = "F" + String.format("%04d", ++seq), original = p.getOrDefault(part, id + ".jpeg");
			try {
				stored.put(id, Files.readAllBytes(Paths.get(files.get(part))));
			} catch (IOException e) {
				// A file that can't be read is rethrown unchecked, and serve then answers with the
				// busy message.
				throw new UncheckedIOException(e);
			}
			out.add(new String[] { id, original });
		}
		return out;
	}

	private List<JSONObject> adverts() {
		// A new list each call, so callers may sort it.
		return objects(data.getJSONArray("adverts"));
	}

	private static String advertImage(JSONObject a) {
		// The link is relative. Marketings and AdPath send it as is, while AdvertImagePreDownDisk
		// prefixes baseUrl.
		return "AdapterImage.do?AdId=" + a.getString("id") + "&AdWidth=640&AdHeight=320";
	}

	private List<JSONObject> cars(String type) {
		// A null type keeps every car.
		return objects(data.getJSONArray("cars")).stream().filter(c -> type == null || type.equals(c.getString("type")))
				.collect(Collectors.toList());
	}

	private static double lowPrice(JSONObject car) {
		// The price is the lowest config price, or 0 for a car with no configs.
		return car.getJSONArray("configs").stream().mapToDouble(c -> ((JSONArray) c).getDoubleValue(2)).min().orElse(0);
	}

	/** Dealers of the car area type (VendorType), province and city sent, where sent. */
	private List<JSONObject> dealers(Map<String, String> p) {
		return objects(data.getJSONArray("dealers")).stream()
				.filter(d -> p.get("VendorType") == null || d.getJSONArray("areas").contains(p.get("VendorType")))
				.filter(d -> p.get("Province") == null || d.getString("province").equals(p.get("Province")))
				.filter(d -> p.get("City") == null || d.getString("city").equals(p.get("City")))
				.collect(Collectors.toList());
	}

	/** One plan for a car price: its own down payment share, term and balloon, else the ones asked for. */
	private static JSONObject plan(JSONObject plan, double price, double down, int months, double r) {
		// For example, a price of 200000 with down 20, years 3 and tail 10 gives a down payment of
		// 40000, 36 months and a balloon of 20000. Without down or years, the values asked for are
		// used.
		double d = plan.get("down") == null ? down : Loan.round(price * plan.getDoubleValue("down") / 100);
		int n = plan.get("years") == null ? months : plan.getIntValue("years") * 12;
		double tail = Loan.round(price * plan.getDoubleValue("tail") / 100);
		// Amounts are shown as whole numbers with grouping, e.g. 12345.6 as "12,346".
		DecimalFormat f = new DecimalFormat("#,##0");
		return row("id", plan.getString("name"), "value", "首付为" + f.format(d) + ",月供"
				+ f.format(Loan.annuity(price - d, tail, r, n)) + ",还款期为" + n + "个月,尾款为" + f.format(tail));
	}

	private static JSONObject find(List<JSONObject> list, String key, String value) {
		// A null value matches nothing, and otherwise the first match wins. An object lacking the
		// key is skipped.
		return value == null ? null : list.stream().filter(o -> value.equals(o.getString(key))).findFirst().orElse(null);
	}

	private static List<JSONObject> objects(JSONArray a) {
		// Every element must be a JSON object, else the cast throws.
		return a.stream().map(o -> (JSONObject) o).collect(Collectors.toList());
	}
}
