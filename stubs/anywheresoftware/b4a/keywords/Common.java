// Stand-in for the B4J runtime's keywords (outside code, not served by any registry): logging,
// conversions, maths, events (WaitFor, Sleep, CallSub*) and the File, Regex and DateTime objects.
package anywheresoftware.b4a.keywords;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final double cPI = Math.PI;
	public static final File File = null;
	public static final Regex Regex = null;
	public static final DateTime DateTime = null;
	private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "sleep-timer");
		t.setDaemon(true);
		return t;
	});

	public static void LogImpl(String id, String message, int color) {
		System.out.println(message);
	}

	/**
	 * The format argument is ignored here, so a smart string's number or date format has no
	 * effect, unlike in B4J, which applies it.
	 */
	public static String SmartStringFormatter(String format, Object o) {
		return BA.ObjectToString(o);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new java.util.ArrayList<>(java.util.Arrays.asList(array)));
		return l;
	}

	public static List ArrayToList(String[] array) {
		return ArrayToList((Object[]) array);
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static ExceptionWrapper LastException(BA ba) {
		ExceptionWrapper e = new ExceptionWrapper();
		e.setObject(BA.LastException);
		return e;
	}

	public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
		public String getMessage() {
			Exception e = getObject();
			return e == null ? "" : String.valueOf(e.getMessage() == null ? e : e.getMessage());
		}

		@Override
		public String toString() {
			return String.valueOf(getObject());
		}
	}

	public static double Round2(double d, int digits) {
		return new java.math.BigDecimal(Double.toString(d)).setScale(digits, java.math.RoundingMode.HALF_UP).doubleValue();
	}

	/** Formats with grouping, at least minInt integer digits and at most maxFrac fraction digits. */
	public static String NumberFormat(double d, int minInt, int maxFrac) {
		DecimalFormat f = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		return f.format(d);
	}

	public static double DipToCurrent(int d) {
		return d;
	}

	public static double Sin(double d) { return Math.sin(d); }
	public static double Cos(double d) { return Math.cos(d); }
	public static double SinD(double d) { return Math.sin(Math.toRadians(d)); }
	public static double CosD(double d) { return Math.cos(Math.toRadians(d)); }
	public static double ACos(double d) { return Math.acos(d); }
	public static double ATan2(double y, double x) { return Math.atan2(y, x); }
	public static double Sqrt(double d) { return Math.sqrt(d); }
	public static double Floor(double d) { return Math.floor(d); }
	public static double Abs(double d) { return Math.abs(d); }
	public static double Min(double a, double b) { return Math.min(a, b); }
	public static double Max(double a, double b) { return Math.max(a, b); }

	/** The result of a sub that can wait; the wrapped sub raises Complete when it returns. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	/** Parks rsub until event is raised on ba (by senderFilter, when one is given). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
		if (senderFilter instanceof ResumableSubWrapper)
			senderFilter = ((ResumableSubWrapper) senderFilter).getObject();
		if (senderFilter instanceof BA.ResumableSub)
			((BA.ResumableSub) senderFilter).waitForBA = ba;
		ba.waitFor(event, rsub, senderFilter);
	}

	public static void Sleep(BA ba, BA.ResumableSub rsub, int ms) {
		Runnable r = () -> BA.resumeSub(ba, rsub, null);
		if (ms <= 0)
			BA.post(r);
		else
			timer.schedule(() -> BA.post(r), ms, TimeUnit.MILLISECONDS);
	}

	/** Raises Complete(value) on the BA that waits for rsub, on the message loop. */
	public static void ReturnFromResumableSub(BA.ResumableSub rsub, Object value) {
		rsub.completed = true;
		BA.post(() -> {
			if (rsub.waitForBA != null)
				rsub.waitForBA.raiseEvent2(rsub, true, "complete", false, value);
		});
	}

	/** The BA of a component: a module's Class (its static ba) or a class instance. */
	public static BA getComponentBA(Object component) {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		if (component instanceof Class) {
			try {
				return (BA) ((Class<?>) component).getField("ba").get(null);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		return null;
	}

	private static Object callSub(Object component, String sub, Object... args) {
		BA target = getComponentBA(component);
		if (target == null || !target.subExists(sub))
			return "";
		return target.raiseEvent2(null, true, sub, true, args);
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callSub(component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return callSub(component, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return callSub(component, sub, arg1, arg2);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		BA.post(() -> callSubDelayed(component, sub));
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		BA.post(() -> callSubDelayed(component, sub, arg));
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		BA.post(() -> callSubDelayed(component, sub, arg1, arg2));
	}

	/** A delayed call also reaches a sub that waits for the event of that name. */
	private static void callSubDelayed(Object component, String sub, Object... args) {
		BA target = getComponentBA(component);
		if (target != null)
			target.raiseEvent2(null, true, sub, false, args);
	}

	public static class DateTime {
		public static long getNow() {
			return System.currentTimeMillis();
		}
	}
}
