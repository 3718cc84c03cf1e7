/*
 * Gathers helpers that many pages call as static methods. One undecorated progress window lives in
 * static fields: the _progdiagalt and _progdiagspin calls create or reuse it and mirror its kind
 * in starter's two run flags, and _progdiagalt_off closes it and clears both flags. Text helpers
 * pull callsigns, dates, programme references and locators out of free text, reading starter's
 * lists and date settings. The dialogs return at once with a ResumableSubWrapper that completes
 * exactly once, when a button is pressed or the window closes, so callers wait on it.
 */
package b4j.udxlog_win;

import java.util.ArrayList;
import java.util.Locale;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.web.WebView;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.DialogResponse;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

/**
 * Shared services: the progress window, callsign, date, reference and locator helpers, band
 * sorting, small non-blocking dialogs (tick lists, text box) and the file choosers.
 */
public class servicemodul {
	public static servicemodul mostCurrent = new servicemodul();
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);

	static {
		ba.loadHtSubs(servicemodul.class);
	}

	public static Common __c = null;
	public static starter _starter = null;
	public static main _main = null;
	public static dbutils _dbutils = null;
	// the one progress window, its text and its spinner (indeterminate) or percentage
	private static Stage progStage;
	private static Label progLbl;
	private static ProgressIndicator progInd;

	public static Class<?> getObject() { return servicemodul.class; }

	public static String _process_globals() throws Exception { return ""; }

	/** The window of a parent: a Form, a Window, a Node in a scene, or a wrapper of one of them. */
	private static Window ownerOf(Object o) {
		// A B4X wrapper is unwrapped first, so a wrapped Form or view gives the same owner as the
		// raw object.
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper<?>) o).getObject();
		if (o instanceof Form)
			return ((Form) o).stage;
		if (o instanceof Window)
			return (Window) o;
		// A node that is not yet in a scene gives no owner, and the window then opens on its own.
		if (o instanceof Node && ((Node) o).getScene() != null)
			return ((Node) o).getScene().getWindow();
		return null;
	}

	/** Shows (or reuses) the progress window: spin false = text with a spinner, true = percent. */
	private static void progShow(String text, boolean spin, double percent, Object parent) {
		// The window is built only when none exists; later calls reuse it, keeping the owner from
		// the first call even if their parent differs.
		if (progStage == null) {
			progStage = new Stage(StageStyle.UNDECORATED);
			Window w = ownerOf(parent);
			if (w != null)
				progStage.initOwner(w);
			progLbl = new Label();
			progLbl.setWrapText(true);
			// -1 makes the indicator spin until a percentage is set.
			progInd = new ProgressIndicator(-1);
			progInd.setPrefSize(60, 60);
			VBox box = new VBox(12, progInd, progLbl);
			box.setAlignment(Pos.CENTER);
			box.setPadding(new Insets(16));
			box.setStyle("-fx-background-color: white; -fx-border-color: #808080; -fx-border-width: 1;");
			progStage.setScene(new Scene(box, 320, 160));
			progStage.show();
		}
		progLbl.setText(text);
		// The percentage is clamped to 0..100 and scaled to 0..1: 42 gives 0.42, 150 gives 1.0 and
		// -5 gives 0; the text kind always spins.
		progInd.setProgress(spin ? Math.max(0, Math.min(100, percent)) / 100.0 : ProgressIndicator.INDETERMINATE_PROGRESS);
		// Exactly one of the two flags is true while the window is shown, telling other code which
		// kind is up.
		starter._progdialogspin_run = spin;
		starter._progdialogalt_run = !spin;
	}

	/** Shows the progress window with a text and a spinner. */
	public static String _progdiagalt(String _text, Object _parent) throws Exception {
		progShow(_text, false, 0, _parent);
		return "";
	}

	/** Changes the text of the shown progress window (either kind); opens one if none is shown. */
	public static String _progdiagalt_change(String _text, Object _parent) throws Exception {
		// With no window open, a change of text opens a spinner window instead.
		if (progStage == null)
			progShow(_text, false, 0, _parent);
		else
			progLbl.setText(_text);
		return "";
	}

	/** Closes the progress window, whichever kind it shows. */
	public static String _progdiagalt_off() throws Exception {
		if (progStage != null)
			progStage.close();
		// Resetting to null makes the next show build a fresh window with the parent given then.
		progStage = null;
		starter._progdialogalt_run = false;
		starter._progdialogspin_run = false;
		return "";
	}

	/** Shows the progress window with a text and a percentage (starting at _value). */
	public static String _progdiagspin(String _text, long _value, Object _parent) throws Exception {
		progShow(_text, true, _value, _parent);
		return "";
	}

	/** Sets the percentage shown; turns a shown (or missing) window into the percentage kind. */
	public static String _progdiagspin_value(byte _value, Object _parent) throws Exception {
		// The current text is kept; with no window, the new one opens with an empty text.
		progShow(progLbl == null || progStage == null ? "" : progLbl.getText(), true, _value, _parent);
		return "";
	}

	/**
	 * Parts equal to one of these suffixes are never taken as the call.
	 */
	private static final java.util.Set<String> CALL_SUFFIXES = java.util.Set.of("P", "M", "MM", "AM", "QRP", "A",
			"B", "R", "PM", "LH", "LGT", "QRPP");

	/**
	 * The base callsign, upper-case: "DL/PA1ABC/P" gives "PA1ABC", "DL1ABC/QRP" gives "DL1ABC". Of
	 * the parts between "/", the longest one holding letters and digits wins (later one on a tie).
	 * A text without such a part holds no callsign and throws.
	 */
	public static String _getcall(String _call) throws Exception {
		// Whitespace is removed and the text upper-cased; null becomes "" and so ends in the
		// exception.
		String c = _call == null ? "" : _call.replaceAll("\\s", "").toUpperCase();
		String best = "";
		// A part qualifies when it has only letters and digits, at least one of each, and is not
		// shorter than the best so far: "DL/PA1ABC/P" gives PA1ABC, and on a tie such as
		// "DL1AB/PA1AB" the later PA1AB wins.
		for (String p : c.split("/"))
			if (!CALL_SUFFIXES.contains(p) && p.matches("[A-Z0-9]*[A-Z][A-Z0-9]*") && p.matches(".*[0-9].*")
					&& p.length() >= best.length())
				best = p;
		// Callers must catch this exception, as the main page's delete button does.
		if (best.isEmpty())
			throw new IllegalArgumentException("No callsign: " + _call);
		return best;
	}

	/**
	 * The display date is German "dd.MM.yyyy": separator ".", day, month and year at positions 0, 1
	 * and 2 of Regex.Split("\\" + separator).
	 */
	public static String _datumformatservice() throws Exception {
		starter._vardatumtrenn = ".";
		starter._vardatumposd = 0;
		starter._vardatumposm = 1;
		starter._vardatumposy = 2;
		return "";
	}

	/** "20231224" gives "24.12.2023" (per _datumformatservice); other texts come back unchanged. */
	public static String _datumformatieren(String _datum) throws Exception {
		// Only exactly eight digits after trimming are reformatted; null gives "".
		if (_datum == null || !_datum.trim().matches("\\d{8}"))
			return _datum == null ? "" : _datum;
		// The date settings are filled on first use when starter has none yet.
		if (starter._vardatumtrenn == null || starter._vardatumtrenn.isEmpty())
			_datumformatservice();
		String d = _datum.trim();
		String[] p = new String[3];
		// Each part goes to its configured position: with year 2, month 1 and day 0, "20231224"
		// fills {"24","12","2023"} and gives "24.12.2023".
		p[starter._vardatumposy] = d.substring(0, 4);
		p[starter._vardatumposm] = d.substring(4, 6);
		p[starter._vardatumposd] = d.substring(6, 8);
		return p[0] + starter._vardatumtrenn + p[1] + starter._vardatumtrenn + p[2];
	}

	/** Today as Map: "Y" (yyyy), "M" (MM), "D" (dd) and "YMD" = Y + _trenn + M + _trenn + D. */
	public static Map _datum_ymd(String _trenn) throws Exception {
		// Uses the system's local date, zero-padded so that "M" and "D" always have two digits.
		java.time.LocalDate t = java.time.LocalDate.now();
		String y = String.format("%04d", t.getYear()), m = String.format("%02d", t.getMonthValue()),
				d = String.format("%02d", t.getDayOfMonth());
		return Common.createMap(new Object[] {"Y", y, "M", m, "D", d, "YMD", y + _trenn + m + _trenn + d});
	}

	/** Rounds down to a whole number. */
	public static double _abrunden(double _d) throws Exception { return Math.floor(_d); }

	/** 0 is False, anything else True. */
	public static boolean _bintobool(int _i) throws Exception { return _i != 0; }

	/**
	 * BANDS and BAND_EDGES run in parallel: band i spans BAND_EDGES[2i] to BAND_EDGES[2i+1]
	 * inclusive, so both arrays must change together.
	 */
	private static final String[] BANDS = {"160m", "80m", "60m", "40m", "30m", "20m", "17m", "15m", "12m", "10m", "6m", "4m", "2m", "70cm", "23cm", "13cm"};
	// the lower and upper edge in MHz of each band above
	private static final double[] BAND_EDGES = {1.8, 2, 3.5, 4, 5.25, 5.45, 7, 7.3, 10.1, 10.15, 14, 14.35, 18.068, 18.168, 21, 21.45, 24.89, 24.99, 28, 29.7, 50, 54, 70, 70.5, 144, 148, 430, 440, 1240, 1300, 2300, 2450};

	/**
	 * The band for the map line, from the main page's QRG field: a frequency in MHz gives its band,
	 * anything else is taken as a band name, and an empty field gives "2m", the band the map page
	 * also assumes when none is given.
	 */
	public static String _qrg_band_to_band() throws Exception {
		// Reads the main page's QRG field, so the main page must already exist.
		String qrg = b4xpages._mainpage()._lbl_qrg.getText().trim();
		if (qrg.equals(""))
			return "2m";
		// A decimal comma is accepted: "144,300" is read as 144.3 and gives "2m"; a number outside
		// every band, or a text such as "70cm", is returned unchanged.
		if (qrg.matches("\\d+(?:[.,]\\d+)?")) {
			double mhz = Double.parseDouble(qrg.replace(',', '.'));
			for (int i = 0; i < BANDS.length; i++)
				if (mhz >= BAND_EDGES[2 * i] && mhz <= BAND_EDGES[2 * i + 1])
					return BANDS[i];
		}
		return qrg;
	}

	/** The wavelength in metres of a band name such as "160m", "70cm", "1.25m", "6mm"; -1 if none. */
	private static double wavelength(String band) {
		// Upper-case matching with an optional space: "160m" gives 160, "70 cm" gives 0.7, "6mm"
		// gives 0.006, and text such as "VHF" gives -1.
		Matcher m = Pattern.compile("^(\\d+(?:[.,]\\d+)?)\\s*(MM|CM|M)$").matcher(band.trim().toUpperCase());
		if (!m.find())
			return -1;
		double v = Double.parseDouble(m.group(1).replace(',', '.'));
		return m.group(2).equals("M") ? v : m.group(2).equals("CM") ? v / 100 : v / 1000;
	}

	/**
	 * A number counts as true when non-zero, and text only as "true" (any case) or "1"; null
	 * becomes the text "null" and is false.
	 */
	private static boolean isTrue(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue() != 0;
		String s = String.valueOf(o).trim();
		return s.equalsIgnoreCase("true") || s.equals("1");
	}

	/**
	 * The ticked bands (keys whose value is True) joined with ";", by frequency: 160m;80m;...;2m;70cm.
	 * _absteigend reverses the band order. Names that are no band come last, alphabetically.
	 */
	public static String _sortbands(Map _bands, boolean _absteigend) throws Exception {
		ArrayList<String> l = new ArrayList<>();
		// A null or uninitialized Map gives "".
		if (_bands != null && _bands.IsInitialized())
			for (int i = 0; i < _bands.getSize(); i++)
				if (isTrue(_bands.GetValueAt(i)))
					l.add(BA.ObjectToString(_bands.GetKeyAt(i)));
		// Non-band names sort after every band and alphabetically among themselves, whatever the
		// direction.
		l.sort((a, b) -> {
			double wa = wavelength(a), wb = wavelength(b);
			if (wa < 0 || wb < 0)
				return wa < 0 && wb < 0 ? a.compareToIgnoreCase(b) : wa < 0 ? 1 : -1;
			// By default the longer wavelength comes first, so {2m, 160m, 70cm} gives
			// "160m;2m;70cm"; with _absteigend it gives "70cm;2m;160m".
			return _absteigend ? Double.compare(wa, wb) : Double.compare(wb, wa);
		});
		return String.join(";", l);
	}

	/**
	 * B requires that no letter, digit, "/" or "-" stands before a reference and E that no letter
	 * or digit follows it, so a reference buried in a longer token such as "XDLFF-0123" is not
	 * found.
	 */
	private static final String B = "(?<![A-Z0-9/-])", E = "(?![A-Z0-9])";
	/**
	 * Index k here names the programme of pattern k in refPatterns, except index 0, which refs
	 * decides as SOTA or GMA.
	 */
	private static final String[] REF_KEYS = {"SUMMIT", "WWFF", "WCA", "COTA", "IOTA", "WLOTA", "ILLW", "ARLHS", "STPW"};

	/**
	 * The patterns are rebuilt on every call, so changes to starter's COTA and STPW lists take
	 * effect at once.
	 */
	private static String[] refPatterns() {
		return new String[] {B + "([A-Z0-9]{1,4})/[A-Z0-9]{2}-\\d{3,4}" + E, // SOTA or GMA: DL/AL-001
				B + "[A-Z0-9]{1,4}FF-\\d{4}" + E, // WWFF: DLFF-0123
				B + "[A-Z0-9]{1,3}-\\d{5}" + E, // WCA: DL-00123
				B + "(?:[A-Z0-9]{1,3}-)?(?:" + join(starter._varcotadllist, "BBN|BLB|BOB|BRB|SAX|THB") + ")-?\\d{3,5}" + E, // COTA
				B + "(?:EU|AS|AF|NA|SA|OC|AN)-\\d{3}" + E, // IOTA: EU-123
				B + "(?:LH-|WLOTA[- ]?)\\d{4}" + E, // WLOTA: LH-1234
				B + "[A-Z]{2}\\d{4}" + E, // ILLW: DE0012
				B + "[A-Z]{3}-\\d{3}" + E, // ARLHS: FED-123
				B + "(?:" + join(starter._vartplist, "TPSX|TPTH") + ")[-/ ]?\\d{1,5}" + E}; // STPW: TPSX-123
	}

	/**
	 * List entries are upper-cased and quoted so they match literally; a missing or empty list
	 * uses the fallback alternatives.
	 */
	private static String join(List l, String fallback) {
		if (l == null || !l.IsInitialized() || l.getSize() == 0)
			return fallback;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < l.getSize(); i++)
			sb.append(i > 0 ? "|" : "").append(Pattern.quote(BA.ObjectToString(l.Get(i)).toUpperCase()));
		return sb.toString();
	}

	/** The first reference of each programme in the text; summits under SOTA or GMA. */
	private static java.util.LinkedHashMap<String, String> refs(String text) {
		java.util.LinkedHashMap<String, String> r = new java.util.LinkedHashMap<>();
		if (text == null)
			return r;
		// The text is searched upper-cased, so the references found are upper-case too.
		StringBuilder t = new StringBuilder(text.toUpperCase());
		String[] pats = refPatterns();
		for (int k = 0; k < pats.length; k++) {
			// Each pattern runs on the text already blanked by the earlier ones, so pattern order
			// decides which programme takes a match: "DL/AL-001 DLFF-0123" gives a summit
			// "DL/AL-001" and WWFF "DLFF-0123".
			Matcher m = Pattern.compile(pats[k]).matcher(t.toString());
			while (m.find()) {
				// For summits, the association before "/" decides: a key of starter._sota_assoz
				// makes it SOTA, anything else GMA.
				String key = k > 0 ? REF_KEYS[k] : isSotaAssoc(m.group(1)) ? "SOTA" : "GMA";
				// Only the first reference of each programme is kept, though later ones are still
				// blanked.
				r.putIfAbsent(key, m.group());
				for (int i = m.start(); i < m.end(); i++) // matched text takes no part in later patterns
					t.setCharAt(i, ' ');
			}
		}
		return r;
	}

	/**
	 * Keys are compared trimmed and ignoring case; without the association map every summit counts
	 * as GMA.
	 */
	private static boolean isSotaAssoc(String assoc) {
		Map s = starter._sota_assoz;
		if (s == null || !s.IsInitialized())
			return false;
		for (int i = 0; i < s.getSize(); i++)
			if (BA.ObjectToString(s.GetKeyAt(i)).trim().equalsIgnoreCase(assoc))
				return true;
		return false;
	}

	/** The summit reference (SOTA or GMA) of the text, else its first other reference, else "". */
	private static String mainRef(String text) {
		java.util.LinkedHashMap<String, String> r = refs(text);
		// SOTA wins over GMA, and both win over any other programme, which is taken in the order
		// the patterns found them.
		if (r.containsKey("SOTA"))
			return r.get("SOTA");
		if (r.containsKey("GMA"))
			return r.get("GMA");
		return r.isEmpty() ? "" : r.values().iterator().next();
	}

	/** The reference to ask GMA about: as mainRef, or else the trimmed text itself. */
	public static String _ext_gma_ref(String _text) throws Exception {
		String r = mainRef(_text);
		// When no reference is found, the trimmed text itself is sent on as the reference.
		return r.isEmpty() ? (_text == null ? "" : _text.trim()) : r;
	}

	/** The reference to place on the map, or "" when the text holds none. */
	public static String _ext_ref_f_karte(String _text) throws Exception { return mainRef(_text); }

	/**
	 * The references of the text by programme: keys IOTA, WCA, WLOTA, ILLW, WWFF, COTA, ARLHS, STPW,
	 * SOTA, GMA, each present only when found. An empty (initialized) Map when there is none.
	 */
	public static Map _ext_ref_map(String _text) throws Exception {
		// Unlike dbutils._executemap, this Map is always initialized, so callers test its size
		// rather than IsInitialized.
		Map m = new Map();
		m.Initialize();
		for (java.util.Map.Entry<String, String> e : refs(_text).entrySet())
			m.Put(e.getKey(), e.getValue());
		return m;
	}

	private static String grid(String k, boolean my) {
		if (k == null)
			return "";
		// The match ignores case; the lookbehind keeps plain GRIDSQUARE from matching inside
		// MY_GRIDSQUARE, the ADIF length and type are optional, and a locator has 4, 6 or 8
		// characters.
		Matcher m = Pattern.compile("(?i)(?<![A-Z_])(MY_)?GRIDSQUARE:(?:(\\d+)(?::[A-Z])?>)?\\s*([A-R]{2}\\d{2}(?:[A-X]{2}(?:\\d{2})?)?)").matcher(k);
		// Scans the matches in order and returns the first whose MY_ prefix matches the kind asked
		// for.
		while (m.find())
			if ((m.group(1) != null) == my) {
				String g = m.group(3).toUpperCase();
				// A shorter declared length cuts the locator, e.g. "<GRIDSQUARE:4>JO62QM" gives
				// "JO62"; a longer one leaves it whole.
				if (m.group(2) != null && Integer.parseInt(m.group(2)) < g.length())
					g = g.substring(0, Integer.parseInt(m.group(2)));
				return g;
			}
		return "";
	}

	/** My locator from the comment: "<MY_GRIDSQUARE:6>JO62QM" or "MY_GRIDSQUARE:JO62QM"; "" if none. */
	public static String _getmylocator(String _kommentar) throws Exception { return grid(_kommentar, true); }

	/** The other station's locator from the comment ("<GRIDSQUARE:6>JO62QM"); "" if none. */
	public static String _getlocator(String _kommentar) throws Exception { return grid(_kommentar, false); }

	/** Whether a search term is specific enough to look up a position: 4+ characters with a letter. */
	public static boolean _isposition_unique(String _text) throws Exception {
		// (?s) lets the letter be anywhere, even after a line break: "Wien" is true, while "1234"
		// and "Ab1" are false.
		return _text != null && _text.trim().length() >= 4 && _text.matches("(?s).*\\p{L}.*");
	}

	private static Common.ResumableSubWrapper newWaiter(BA.ResumableSub[] out) {
		// The resume body is empty because the waiter is completed only from finish, never resumed
		// by itself.
		out[0] = new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
			}
		};
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), out[0]);
	}

	/** Completes the waiter once with the value and closes the window. */
	private static void finish(BA.ResumableSub rs, Stage st, Object value) {
		// Pressing a button closes the window, which fires the hidden handler and calls finish
		// again; the completed check keeps the first value.
		if (!rs.completed)
			Common.ReturnFromResumableSub(rs, value);
		if (st != null && st.isShowing())
			st.close();
	}

	private static Stage window(String title, Object parent, Node center, HBox buttons, double w, double h) {
		Stage st = new Stage();
		Window o = ownerOf(parent);
		if (o != null)
			st.initOwner(o);
		st.setTitle(title);
		buttons.setAlignment(Pos.CENTER_RIGHT);
		buttons.setPadding(new Insets(8));
		BorderPane bp = new BorderPane(center);
		bp.setBottom(buttons);
		st.setScene(new Scene(bp, w, h));
		return st;
	}

	/** A window with one check box per label; OK hands the ticks to onOk; returns the waiter. */
	private static Common.ResumableSubWrapper tickDialog(String title, Object parent, String[] labels, boolean[] ticks,
			boolean allBox, Function<boolean[], Object> onOk, Object cancelValue) {
		BA.ResumableSub[] rs = new BA.ResumableSub[1];
		Common.ResumableSubWrapper w = newWaiter(rs);
		VBox box = new VBox(6);
		box.setPadding(new Insets(10));
		ArrayList<CheckBox> cbs = new ArrayList<>();
		for (int i = 0; i < labels.length; i++) {
			CheckBox cb = new CheckBox(labels[i]);
			cb.setMnemonicParsing(false); // file names hold "_"
			cb.setSelected(ticks[i]);
			cbs.add(cb);
		}
		if (allBox) {
			CheckBox all = new CheckBox("*");
			// The "*" box sets every box to its own state, both ticking and clearing.
			all.setOnAction(e -> cbs.forEach(c -> c.setSelected(all.isSelected())));
			box.getChildren().add(all);
		}
		box.getChildren().addAll(cbs);
		Button ok = new Button("OK"), cancel = new Button("Cancel");
		ok.setDefaultButton(true);
		cancel.setCancelButton(true);
		// The height grows 26 per row up to 600: five labels plus the "*" box give 110 + 26 * 6 =
		// 266.
		Stage st = window(title, parent, new ScrollPane(box), new HBox(8, ok, cancel), 320,
				Math.min(600, 110 + 26 * (labels.length + (allBox ? 1 : 0))));
		ok.setOnAction(e -> {
			boolean[] r = new boolean[cbs.size()];
			for (int i = 0; i < r.length; i++)
				r[i] = cbs.get(i).isSelected();
			// onOk turns the ticks into the value the waiter completes with.
			finish(rs[0], st, onOk.apply(r));
		});
		cancel.setOnAction(e -> finish(rs[0], st, cancelValue));
		// Closing from the title bar counts as Cancel; after OK or Cancel the value already set
		// stays.
		st.setOnHidden(e -> finish(rs[0], null, cancelValue));
		st.show();
		return w;
	}

	/**
	 * Non-blocking: one check box per entry of _m (key shown, value True = ticked). OK writes the
	 * ticks back into _m as Booleans and completes with _m; Cancel or closing completes with an
	 * uninitialized Map. _allebox adds a box that ticks or clears all.
	 */
	public static Common.ResumableSubWrapper _inputmapasync(Map _m, String _title, Object _parent, boolean _allebox)
			throws Exception {
		// An uninitialized Map is initialized, so the dialog opens with no boxes.
		if (!_m.IsInitialized())
			_m.Initialize();
		String[] labels = new String[_m.getSize()];
		boolean[] ticks = new boolean[labels.length];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = BA.ObjectToString(_m.GetKeyAt(i));
			ticks[i] = isTrue(_m.GetValueAt(i));
		}
		// The keys are read from the same Map as the labels, so tick i is written back to key i.
		Object[] keys = _m.getObject().keySet().toArray();
		// On OK every value is replaced by a Boolean, whatever type it had before.
		return tickDialog(_title, _parent, labels, ticks, _allebox, r -> {
			for (int i = 0; i < r.length; i++)
				_m.Put(keys[i], r[i]);
			return _m;
		}, new Map());
	}

	/** Non-blocking: ticks items of _l; completes with a List of the ticked items (empty on Cancel). */
	public static Common.ResumableSubWrapper _multilist(List _l, String _title, Object _parent) throws Exception {
		// A null or uninitialized List gives a dialog without boxes, and OK then gives an empty
		// List.
		int n = _l == null || !_l.IsInitialized() ? 0 : _l.getSize();
		String[] labels = new String[n];
		for (int i = 0; i < n; i++)
			labels[i] = BA.ObjectToString(_l.Get(i));
		List none = new List();
		none.Initialize();
		// Every box starts unticked, and the "*" box is always present.
		return tickDialog(_title, _parent, labels, new boolean[n], true, r -> {
			List sel = new List();
			sel.Initialize();
			for (int i = 0; i < r.length; i++)
				if (r[i])
					sel.Add(_l.Get(i));
			return sel;
		}, none);
	}

	/**
	 * Non-blocking: shows _liste in a WebView, one row per item (a String, or a String[] of cells;
	 * a cell "-" stays empty; texts may hold HTML), with up to four buttons (empty text = no button).
	 * Completes with the Integer of the pressed button: 1st DialogResponse.POSITIVE, 2nd CANCEL, 3rd
	 * NEGATIVE (the B4J order positive, cancel, negative), 4th -4; closing gives CANCEL.
	 */
	public static Common.ResumableSubWrapper _msgbox_html(List _liste, String _title, String _btn1, String _btn2,
			String _btn3, String _btn4, Object _parent) throws Exception {
		BA.ResumableSub[] rs = new BA.ResumableSub[1];
		Common.ResumableSubWrapper w = newWaiter(rs);
		StringBuilder html = new StringBuilder("<html><body style='font-family:sans-serif;font-size:13px'><table>");
		for (int i = 0; _liste != null && _liste.IsInitialized() && i < _liste.getSize(); i++) {
			Object o = _liste.Get(i);
			// Any other item becomes a single cell through ObjectToString.
			String[] cells = o instanceof String[] ? (String[]) o : new String[] {BA.ObjectToString(o)};
			// Cell texts are inserted without escaping, so any HTML in them is rendered.
			html.append("<tr>");
			for (String c : cells)
				html.append("<td style='vertical-align:top;padding:3px'>").append("-".equals(c) ? "" : c).append("</td>");
			html.append("</tr>");
		}
		html.append("</table></body></html>");
		WebView web = new WebView();
		web.getEngine().loadContent(html.toString());
		HBox buttons = new HBox(8);
		String[] texts = {_btn1, _btn2, _btn3, _btn4};
		// codes[i] belongs to texts[i], so an empty second text drops the CANCEL button while the
		// others keep their codes.
		int[] codes = {DialogResponse.POSITIVE, DialogResponse.CANCEL, DialogResponse.NEGATIVE, -4};
		Stage st = window(_title, _parent, web, buttons, 560, 420);
		for (int i = 0; i < 4; i++)
			if (texts[i] != null && !texts[i].isEmpty()) {
				Button b = new Button(texts[i]);
				// Each button captures its own code for the handler.
				Integer code = codes[i];
				b.setOnAction(e -> finish(rs[0], st, code));
				buttons.getChildren().add(b);
			}
		// Closing the window completes with CANCEL unless a button already set its code.
		st.setOnHidden(e -> finish(rs[0], null, (Integer) DialogResponse.CANCEL));
		st.show();
		return w;
	}

	/** Picks a folder (modal); "" when cancelled. */
	public static String _browse_dir(String _title, String _dir, Object _owner) throws Exception {
		DirectoryChooser dc = new DirectoryChooser();
		dc.setTitle(_title);
		// The starting folder is set only when it exists; otherwise the chooser picks its own.
		if (_dir != null && new java.io.File(_dir).isDirectory())
			dc.setInitialDirectory(new java.io.File(_dir));
		java.io.File f = dc.showDialog(ownerOf(_owner));
		return f == null ? "" : f.getAbsolutePath();
	}

	/**
	 * Picks one or more files ending in "." + _ext (modal). Gives a List of full paths, or an
	 * uninitialized List when cancelled (the caller tests IsInitialized).
	 */
	public static List _browse_file_multi(String _dir, String _ext, Object _owner) throws Exception {
		FileChooser fc = new FileChooser();
		if (_dir != null && new java.io.File(_dir).isDirectory())
			fc.setInitialDirectory(new java.io.File(_dir));
		// The extension filter is added before "*.*", so the chooser lists it first.
		if (_ext != null && !_ext.isEmpty())
			fc.getExtensionFilters().add(new FileChooser.ExtensionFilter("*." + _ext, "*." + _ext));
		fc.getExtensionFilters().add(new FileChooser.ExtensionFilter("*.*", "*.*"));
		java.util.List<java.io.File> files = fc.showOpenMultipleDialog(ownerOf(_owner));
		List l = new List();
		// A cancelled dialog or an empty selection leaves the List uninitialized.
		if (files != null && !files.isEmpty()) {
			l.Initialize();
			for (java.io.File f : files)
				l.Add(f.getAbsolutePath());
		}
		return l;
	}

	/** The file name (no folder) of the log open in the log view, or "" when none is open. */
	public static String _gendateiname() throws Exception {
		if (main._page_logview == null || main._page_logview._vartoopenfile == null)
			return "";
		return main._page_logview._vartoopenfile;
	}

	/**
	 * Each row holds a pattern tested against the lower-cased message, then the German text and
	 * the English text.
	 */
	private static final String[][] ERRORS = {
			{"unknownhost", "Server nicht gefunden (keine Internetverbindung?)", "Server not found (no internet connection?)"},
			{"timed out|timeout", "Zeitüberschreitung, der Server antwortet nicht", "Timeout, the server does not answer"},
			{"connection refused|connectexception|no route to host|network is unreachable", "Keine Verbindung zum Server", "Cannot connect to the server"},
			{"ssl|certificate|handshake", "Fehler bei der sicheren Verbindung (SSL)", "Secure connection (SSL) failed"},
			{"filenotfound|no such file|cannot find the file", "Datei oder Ordner nicht gefunden", "File or folder not found"},
			{"permission denied|access is denied|accessdenied|read-only", "Keine Berechtigung für Datei oder Ordner", "No permission for the file or folder"},
			{"no space left|disk full", "Kein Speicherplatz frei", "No disk space left"},
			{"\\b401\\b|\\b403\\b|unauthorized|forbidden", "Zugriff vom Server verweigert", "Access refused by the server"},
			{"\\b404\\b|not found", "Adresse auf dem Server nicht gefunden", "Address not found on the server"},
			{"\\b5\\d\\d\\b|internal server error|bad gateway|service unavailable", "Fehler auf dem Server", "Server error"},
			{"sqlite|sql error|database", "Datenbankfehler", "Database error"}};

	/**
	 * A short user text for an exception or HTTP error message (German when the program runs in
	 * German). The full message is logged with _where.
	 */
	public static String _http_err_check(String _msg, String _where) throws Exception {
		String msg = _msg == null ? "" : _msg.trim();
		// The full message is always logged before it is shortened.
		Common.LogImpl("4servicemodul1", "Fehler in " + _where + ": " + msg, 0);
		// German is chosen from the localizator's language, or from the system locale while no
		// localizator exists.
		boolean de = "de".equals(main._loc != null ? main._loc._getlanguage() : Locale.getDefault().getLanguage());
		String low = msg.toLowerCase();
		// The first row whose pattern is found decides, so "read timed out (database)" gives the
		// timeout text, not the database one.
		for (String[] e : ERRORS)
			if (Pattern.compile(e[0]).matcher(low).find())
				return de ? e[1] : e[2];
		if (msg.isEmpty())
			return de ? "Unbekannter Fehler" : "Unknown error";
		// Only the first line of a multi-line message is kept.
		String first = msg.split("\\R", 2)[0];
		// Drops a leading class name ending in Exception or Error: "java.io.IOException: Stream
		// closed" becomes "Stream closed".
		first = first.replaceFirst("^([\\w$]+\\.)+[\\w$]*(Exception|Error):\\s*", "");
		// Texts over 150 characters are cut to 150 and end with "...".
		return first.length() > 150 ? first.substring(0, 150) + "..." : first;
	}
}
