// Stand-in for the B4XPages library (outside code, compiled into the program's package): each page
// is a class shown in a Form of its own; ids are kept lower-cased.
package b4j.udxlog_win;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.Form;

public class b4xpages {
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xpages", null);
	private static final LinkedHashMap<String, Object[]> pages = new LinkedHashMap<>();
	private static final b4xpagesmanager manager = new b4xpagesmanager();

	/** The ids of the pages that are shown, in the order they were shown. */
	public static class b4xpagesmanager {
		public b4xset _mstackofpageids = new b4xset();

		b4xpagesmanager() {
			_mstackofpageids._initialize(ba);
		}
	}

	public static Class<?> getObject() {
		return b4xpages.class;
	}

	/** Adds the main page, shown in the program's first window. */
	public static void _addmainpage(Object page, Form form) throws Exception {
		pages.put("mainpage", new Object[] {page, form, false});
		_showpage("MainPage");
	}

	public static void _addpage(String id, Object page) {
		pages.put(id.toLowerCase(), new Object[] {page, null, false});
	}

	/** Adds the page and raises its B4XPage_Created at once, without showing it. */
	public static void _addpageandcreate(String id, Object page) throws Exception {
		_addpage(id, page);
		create(pages.get(id.toLowerCase()), id);
	}

	public static Object _getpage(String id) {
		Object[] p = pages.get(id.toLowerCase());
		return p == null ? null : p[0];
	}

	public static String _getpageid(Object page) {
		for (java.util.Map.Entry<String, Object[]> e : pages.entrySet())
			if (e.getValue()[0] == page)
				return e.getKey();
		return "";
	}

	public static b4xmainpage _mainpage() {
		return (b4xmainpage) _getpage("mainpage");
	}

	public static b4xpagesmanager _getmanager() {
		return manager;
	}

	public static Form _getnativeparent(Object page) {
		return (Form) pages.get(_getpageid(page))[1];
	}

	public static void _settitle(Object page, String title) {
		_getnativeparent(page).setTitle(title);
	}

	private static BA pageBA(Object[] p) {
		return ((B4AClass) p[0]).getBA();
	}

	/** Creates the page's window on first use (raising B4XPage_Created), shows it and raises Appear. */
	public static void _showpage(String id) throws Exception {
		String key = id.toLowerCase();
		Object[] p = pages.get(key);
		create(p, id);
		Form f = (Form) p[1];
		f.Show();
		f.stage.toFront();
		resized(p);
		manager._mstackofpageids._remove(key);
		manager._mstackofpageids._add(key);
		pageBA(p).raiseEvent(null, "b4xpage_appear");
	}

	private static void create(Object[] p, String id) throws Exception {
		if (p[1] == null) {
			Form f = new Form();
			f.Initialize(id, 800, 620);
			f.stage.centerOnScreen();
			p[1] = f;
		}
		Form f = (Form) p[1];
		if (!(Boolean) p[2]) {
			p[2] = true;
			B4XViewWrapper root = f.getRootPane();
			pageBA(p).raiseEvent2(null, true, "b4xpage_created", true, root);
			f.stage.widthProperty().addListener((o, a, b) -> resized(p));
			f.stage.heightProperty().addListener((o, a, b) -> resized(p));
			f.stage.setOnCloseRequest(e -> {
				e.consume();
				closeRequest(p);
			});
		}
	}

	private static void resized(Object[] p) {
		Form f = (Form) p[1];
		if (f.stage.isShowing() && !Double.isNaN(f.stage.getX()))
			pageBA(p).raiseEvent(null, "b4xpage_resize", (int) f.getWidth(), (int) f.getHeight());
	}

	/** Asks the page's CloseRequest (when it has one) and closes the page when it answers True. */
	private static void closeRequest(Object[] p) {
		BA pba = pageBA(p);
		if (!pba.subExists("b4xpage_closerequest")) {
			close(p);
			return;
		}
		Common.ResumableSubWrapper rs = (Common.ResumableSubWrapper) pba.raiseEvent(null, "b4xpage_closerequest");
		BA.ResumableSub waiter = new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] result) {
				if (BA.ObjectToBoolean(result[0]))
					close(p);
			}
		};
		Common.WaitFor("complete", ba, waiter, rs);
	}

	private static void close(Object[] p) {
		if (p == pages.get("mainpage")) {
			javafx.application.Platform.exit();
			System.exit(0);
		}
		if (p[1] == null)
			return;
		((Form) p[1]).Close();
		manager._mstackofpageids._remove(_getpageid(p[0]));
		pageBA(p).raiseEvent(null, "b4xpage_disappear");
	}

	public static void _closepage(Object page) {
		close(pages.get(_getpageid(page)));
	}
}
