// Stand-in for the B4J runtime's BA (outside code, not served by any registry): the per-module
// event hub. It finds subs by name, raises events, parks resumable subs waiting for an event and
// posts work to the one message loop, the JavaFX application thread.
package anywheresoftware.b4a;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javafx.application.Platform;

public abstract class BA {
	public HashMap<String, Method> htSubs = new HashMap<>();
	public final Object eventsTarget;
	public final String className;
	private final ArrayList<Object[]> waiters = new ArrayList<>();
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	/** A sub that waits: the generated subclasses keep their state machine in resume. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public BA waitForBA;
		public boolean completed;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	protected BA(String className, Object eventsTarget) {
		this.className = className;
		this.eventsTarget = eventsTarget;
	}

	/** Registers every method named _xxx under "xxx". */
	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
		}
	}

	/**
	 * Always false in this stub, so shell-only branches never run; the runtime's version reports
	 * whether the program is running in its debug shell.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public void setLastException(Exception e) {
		LastException = e;
	}

	public static Exception LastException;

	/** Parks rsub until event is raised on this BA by filter (any sender when filter is null). */
	public void waitFor(String event, ResumableSub rsub, Object filter) {
		waiters.add(new Object[] {event.toLowerCase(), rsub, filter});
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase());
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrors,
			Object... params) {
		String ev = event.toLowerCase();
		for (Iterator<Object[]> it = waiters.iterator(); it.hasNext();) {
			Object[] w = it.next();
			if (w[0].equals(ev) && (w[2] == null || w[2] == sender)) {
				it.remove();
				resumeSub(this, (ResumableSub) w[1], params);
				return null;
			}
		}
		Method m = htSubs.get(ev);
		if (m == null)
			return null;
		Object old = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget,
					convertArgs(m.getParameterTypes(), params));
		} catch (Exception e) {
			Throwable t = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
			if (throwErrors && t instanceof RuntimeException)
				throw (RuntimeException) t;
			if (throwErrors)
				throw new RuntimeException(t);
			t.printStackTrace();
			return null;
		} finally {
			senderHolder.set(old);
		}
	}

	private static Object[] convertArgs(Class<?>[] types, Object[] params) {
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++)
			args[i] = params != null && i < params.length ? convert(params[i], types[i]) : null;
		return args;
	}

	/** Turns a value into the parameter type that a sub declares. */
	public static Object convert(Object o, Class<?> t) {
		if (o == null || t.isInstance(o))
			return o;
		if (t == String.class)
			return ObjectToString(o);
		if (t == boolean.class || t == Boolean.class)
			return ObjectToBoolean(o);
		if (t == int.class || t == Integer.class)
			return (int) ObjectToNumber(o);
		if (t == long.class || t == Long.class)
			return (long) ObjectToNumber(o);
		if (t == double.class || t == Double.class)
			return ObjectToNumber(o);
		if (t == float.class || t == Float.class)
			return (float) ObjectToNumber(o);
		if (t == byte.class || t == Byte.class)
			return (byte) ObjectToNumber(o);
		if (t == short.class || t == Short.class)
			return (short) ObjectToNumber(o);
		if (ObjectWrapper.class.isAssignableFrom(t)) {
			try {
				return AbsObjectWrapper.ConvertToWrapper((ObjectWrapper<?>) t.getDeclaredConstructor().newInstance(),
						o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObject() : o);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		return o;
	}

	/** Resumes rsub now; an error that its own catch state does not take is logged. */
	public static void resumeSub(BA ba, ResumableSub rsub, Object[] params) {
		try {
			rsub.resume(ba, params);
		} catch (Exception e) {
			ba.setLastException(e);
			e.printStackTrace();
		}
	}

	/** Runs r later on the message loop, after what is already queued. */
	public static void post(Runnable r) {
		try {
			Platform.runLater(r);
		} catch (IllegalStateException notStarted) {
			Platform.startup(r);
		}
	}

	public void raiseEventFromDifferentThread(Object sender, String event, Object... params) {
		post(() -> raiseEvent2(sender, true, event, false, params));
	}

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		if (o instanceof ObjectWrapper && ((ObjectWrapper<?>) o).getObject() != null && !(o instanceof anywheresoftware.b4a.objects.collections.Map) && !(o instanceof anywheresoftware.b4a.objects.collections.List))
			return String.valueOf(((ObjectWrapper<?>) o).getObject());
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			return (Boolean) o ? 1 : 0;
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o).trim());
	}

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
			return Long.toString((long) d);
		return Double.toString(d);
	}

	public static String NumberToString(float f) {
		return NumberToString((double) f);
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		if (test instanceof Number) {
			double d = ((Number) test).doubleValue();
			for (int i = 0; i < values.length; i++)
				if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == d)
					return i;
			return -1;
		}
		for (int i = 0; i < values.length; i++)
			if (String.valueOf(test).equals(String.valueOf(values[i])))
				return i;
		return -1;
	}
}
