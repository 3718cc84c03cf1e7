// Local stand-in for the www.gma.rocks and www.eQSL.cc servers, for local runs and tests: answers the
// program's requests from the small data set in RefData. Point the program at it with the system
// property udxlog.server=http://127.0.0.1:<port> (see httpjob). Binds 127.0.0.1 only.
//   GET  /app_user/Get_COTA_LH_AR.php?Tabelle=   areas, text "A<br>B<br>" (cota: dxcc, lh: dxcc,
//                                                 mills: dxcc-regio); unknown table: empty body
//   GET  /app_user/Get_COTA_LH.php?Tabelle=tv_cota|lh&dxcc=   JSON array, [] when nothing found
//   GET  /app_user/Get_MILLS.php?dxcc=[&regio=]  JSON array
//   GET  /app_user/Get_Sumits.php?Ref=           JSON array of summits whose ref starts with Ref
//   GET  /app_user/Get_Sumits_List.php?Ref=a,b   JSON array of those summits (key "wwff")
//   GET  /all_read.php?ref=&Limit=               one JSON object, {} when not found
//   GET  any *.gpx path                          GPX with the first two summits as waypoints
//   POST /qslcard/ImportADIF.cfm                 multipart EQSL_USER, EQSL_PSWD, file "Filename"
// eQSL accounts: system property udxlog.eqslusers="CALL:pass,CALL2:pass2"; default one test account
// TESTCALL:secret. Each account remembers the QSOs it holds (call+date+time+band+mode) while the
// server runs, so a second upload of the same records gives "Bad record: Duplicate" lines.
package udxserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StubServer {
	static final String SUMMIT_KEYS = "gca,ref,wca,wlota,height,longitude,iota,name,locator,latitude,gna,wff,cota";
	static final List<Map<String, String>> DATA = RefData.load();
	static final Map<String, Set<String>> HELD = new HashMap<>();

	public static HttpServer start(int port) throws IOException {
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.createContext("/", StubServer::handle);
		s.start();
		return s;
	}

	public static void main(String[] args) throws IOException {
		HttpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("udxserver on http://127.0.0.1:" + s.getAddress().getPort());
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().toLowerCase();
			Map<String, String> q = params(ex.getRequestURI().getRawQuery());
			String type = "application/json; charset=UTF-8", body;
			if (path.equals("/app_user/get_cota_lh_ar.php")) {
				type = "text/html; charset=UTF-8";
				body = areas(q.getOrDefault("tabelle", ""));
			} else if (path.equals("/app_user/get_cota_lh.php")) {
				String t = q.getOrDefault("tabelle", "").toLowerCase();
				body = t.contains("cota") ? array(select("C", q.get("dxcc"), null), "ref,name,latitude,longitude,locator,cota1,cota2", null)
						: t.equals("lh") ? array(select("L", q.get("dxcc"), null), "name,latitude,longitude,locator,wlota,arlhs,illw", null) : "[]";
			} else if (path.equals("/app_user/get_mills.php")) {
				body = array(select("M", q.get("dxcc"), q.get("regio")), "ref,name,latitude,longitude,locator,wff,iota", null);
			} else if (path.equals("/app_user/get_sumits.php")) {
				String ref = q.getOrDefault("ref", "").trim().toUpperCase();
				List<Map<String, String>> hits = new ArrayList<>();
				for (Map<String, String> r : DATA)
					if (r.get("kind").equals("S") && !ref.isEmpty() && r.get("ref").toUpperCase().startsWith(ref))
						hits.add(r);
				body = array(hits, SUMMIT_KEYS, null);
			} else if (path.equals("/app_user/get_sumits_list.php")) {
				Set<String> refs = new HashSet<>();
				for (String r : q.getOrDefault("ref", "").split(","))
					refs.add(r.trim().toUpperCase());
				List<Map<String, String>> hits = new ArrayList<>();
				for (Map<String, String> r : DATA)
					if (r.get("kind").equals("S") && refs.contains(r.get("ref").toUpperCase()))
						hits.add(r);
				body = array(hits, "ref,name,latitude,longitude,height,locator,wca,wwff,wlota,iota,cota", "wwff=wff");
			} else if (path.equals("/all_read.php")) {
				body = "{}";
				for (Map<String, String> r : DATA)
					if (!r.get("ref").isEmpty() && r.get("ref").equalsIgnoreCase(q.getOrDefault("ref", "").trim())) {
						body = object(r, SUMMIT_KEYS, null);
						break;
					}
			} else if (path.endsWith(".gpx")) {
				type = "application/gpx+xml";
				body = gpx();
			} else if (path.equals("/qslcard/importadif.cfm")) {
				type = "text/html; charset=UTF-8";
				body = importAdif(ex, q);
			} else {
				send(ex, 404, "text/plain", "Not found: " + path);
				return;
			}
			send(ex, 200, type, body);
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain", "failed: " + e);
		} finally {
			ex.close();
		}
	}

	static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	/** Query or form parameters, names in lower case. */
	static Map<String, String> params(String raw) {
		Map<String, String> m = new LinkedHashMap<>();
		if (raw != null)
			for (String p : raw.split("&"))
				if (!p.isEmpty()) {
					int i = p.indexOf('=');
					m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), StandardCharsets.UTF_8).toLowerCase(),
							i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
				}
		return m;
	}

	/** Records of a kind for a dxcc (and region when given); an empty dxcc finds nothing. */
	static List<Map<String, String>> select(String kind, String dxcc, String regio) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> r : DATA)
			if (r.get("kind").equals(kind) && dxcc != null && !dxcc.isBlank() && r.get("dxcc").equalsIgnoreCase(dxcc.trim())
					&& (regio == null || regio.isBlank() || r.get("regio").equalsIgnoreCase(regio.trim())))
				out.add(r);
		return out;
	}

	static String areas(String table) {
		String t = table.toLowerCase();
		String kind = t.contains("cota") ? "C" : t.equals("lh") ? "L" : t.contains("mill") ? "M" : null;
		Set<String> set = new TreeSet<>();
		for (Map<String, String> r : DATA)
			if (r.get("kind").equals(kind))
				set.add(kind.equals("M") ? r.get("dxcc") + "-" + r.get("regio") : r.get("dxcc"));
		StringBuilder sb = new StringBuilder();
		for (String s : set)
			sb.append(s).append("<br>");
		return sb.toString();
	}

	/** keys: the reply's fields in order; rename: "replyKey=dataKey" pairs. Missing values are "". */
	static String object(Map<String, String> r, String keys, String rename) {
		Map<String, String> ren = params(rename == null ? null : rename.replace(',', '&'));
		StringBuilder sb = new StringBuilder("{");
		for (String k : keys.split(","))
			sb.append(sb.length() > 1 ? "," : "").append(str(k)).append(':').append(str(r.getOrDefault(ren.getOrDefault(k, k), "")));
		return sb.append('}').toString();
	}

	static String array(List<Map<String, String>> rows, String keys, String rename) {
		StringBuilder sb = new StringBuilder("[");
		for (Map<String, String> r : rows)
			sb.append(sb.length() > 1 ? "," : "").append(object(r, keys, rename));
		return sb.append(']').toString();
	}

	static String str(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray())
			sb.append(c == '"' || c == '\\' ? "\\" + c : c < 32 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return sb.append('"').toString();
	}

	static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Two waypoints: the first summit with its locator in cmt, the second without one. */
	static String gpx() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"udxserver\">\n");
		int n = 0;
		for (Map<String, String> r : DATA)
			if (r.get("kind").equals("S") && n < 2)
				sb.append(String.format("<wpt lat=\"%s\" lon=\"%s\"><ele>%s</ele><name>%s</name><cmt>%s</cmt></wpt>\n",
						r.get("latitude"), r.get("longitude"), r.get("height"), xml(r.get("ref")),
						xml(r.get("name") + (n++ == 0 ? " " + r.get("locator") : ""))));
		return sb.append("</gpx>\n").toString();
	}

	static final Pattern TAG = Pattern.compile("<([A-Za-z0-9_]+):(\\d+)(?::[A-Za-z])?>");

	static String importAdif(HttpExchange ex, Map<String, String> q) throws IOException {
		Map<String, String> f = new HashMap<>(q);
		String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		try (InputStream in = ex.getRequestBody()) {
			String body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
			Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
			if (ct.toLowerCase().startsWith("multipart/") && b.find()) {
				for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
					int sep = part.indexOf("\r\n\r\n");
					Matcher name = Pattern.compile("(?i)name=\"([^\"]*)\"").matcher(sep < 0 ? "" : part.substring(0, sep));
					if (name.find())
						f.put(name.group(1).toLowerCase(), new String(part.substring(sep + 4).replaceFirst("\r\n$", "")
								.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				}
			} else
				f.putAll(params(body));
		}
		String user = f.getOrDefault("eqsl_user", "").trim().toUpperCase(), pass = f.getOrDefault("eqsl_pswd", "");
		if (!pass.equals(accounts().get(user)) || user.isEmpty())
			return page("Error: No match on eQSL_User/eQSL_Pswd for date " + java.time.LocalDate.now() + "<BR>");
		String adif = f.getOrDefault("filename", "");
		Matcher eoh = Pattern.compile("(?i)<EOH>").matcher(adif);
		if (eoh.find())
			adif = adif.substring(eoh.end());
		String[] recs = adif.split("(?i)<EOR>", -1);
		int total = recs.length - 1, added = 0;
		StringBuilder lines = new StringBuilder();
		synchronized (HELD) {
			Set<String> held = HELD.computeIfAbsent(user, k -> new HashSet<>());
			for (int i = 0; i < total; i++) {
				Map<String, String> rec = new HashMap<>();
				Matcher m = TAG.matcher(recs[i]);
				while (m.find()) {
					int end = Math.min(recs[i].length(), m.end() + Integer.parseInt(m.group(2)));
					rec.put(m.group(1).toUpperCase(), recs[i].substring(m.end(), end).trim().toUpperCase());
				}
				String time = rec.getOrDefault("TIME_ON", "");
				String key = rec.get("CALL") + "|" + rec.get("QSO_DATE") + "|" + time.substring(0, Math.min(4, time.length()))
						+ "|" + rec.get("BAND") + "|" + rec.get("MODE");
				if (rec.get("CALL") == null || rec.get("QSO_DATE") == null)
					lines.append("Error: Bad record: missing CALL or QSO_DATE in record ").append(i + 1).append("<BR>\n");
				else if (!held.add(key))
					lines.append("Warning: Bad record: Duplicate QSO ").append(xml(key.replace('|', ' '))).append("<BR>\n");
				else
					added++;
			}
		}
		return page("Result: " + added + " out of " + total + " records added<BR>\n" + lines);
	}

	static String page(String lines) {
		return "<HTML><HEAD><TITLE>eQSL ImportADIF</TITLE></HEAD><BODY>\n" + lines + "</BODY></HTML>\n";
	}

	/**
	 * The system property is read again on every upload, so a change to udxlog.eqslusers takes
	 * effect from the next request, unlike the real service's fixed set of registered accounts.
	 */
	static Map<String, String> accounts() {
		Map<String, String> m = new HashMap<>();
		for (String a : System.getProperty("udxlog.eqslusers", "TESTCALL:secret").split(","))
			if (a.contains(":"))
				m.put(a.substring(0, a.indexOf(':')).trim().toUpperCase(), a.substring(a.indexOf(':') + 1));
		return m;
	}
}
