// Stand-in for the B4X HTTP library's HttpUtils2Service module (jOkHttpUtils2; outside code). The
// program only declares fields of this type; the work is done by httpjob, so this is an empty
// static module with the usual module members.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class httputils2service {
	public static httputils2service mostCurrent = new httputils2service();
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.httputils2service", null);

	static {
		ba.loadHtSubs(httputils2service.class);
	}

	public static Class<?> getObject() {
		return httputils2service.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
