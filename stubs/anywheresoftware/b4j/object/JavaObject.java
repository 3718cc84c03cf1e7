// Stand-in for the B4J runtime's JavaObject (outside code): calls Java members by name through
// reflection, and turns a Java interface into events.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	private boolean isStatic;

	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		isStatic = true;
	}

	private Class<?> cls() {
		return isStatic ? (Class<?>) getObject() : getObject().getClass();
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Class<?> c = cls(); c != null; c = c.getSuperclass())
			for (Method m : c.getMethods())
				if (m.getName().equals(name) && m.getParameterCount() == a.length && fits(m.getParameterTypes(), a))
					return m.invoke(isStatic ? null : getObject(), a);
		throw new NoSuchMethodException(cls().getName() + "." + name);
	}

	private static boolean fits(Class<?>[] types, Object[] args) {
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? java.lang.invoke.MethodType.methodType(types[i]).wrap().returnType() : types[i];
			if (args[i] != null && !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	public Object GetField(String name) throws Exception {
		return cls().getField(name).get(isStatic ? null : getObject());
	}

	public JavaObject GetFieldJO(String name) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(GetField(name));
		return jo;
	}

	/** An object of the interface whose every call raises eventName_Event(method, args) on ba. */
	public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object returnValue)
			throws ClassNotFoundException {
		Class<?> itf = Class.forName(interfaceName);
		return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] {itf}, (proxy, m, args) -> {
			if (m.getDeclaringClass() == Object.class)
				return m.invoke(this, args);
			// The event sub runs at once on the calling thread, and whatever it returns is dropped
			// in favour of returnValue. B4J's CreateEventFromUI instead puts the event on the
			// message queue, like CallSubDelayed, and returns ReturnValue straight away.
			ba.raiseEvent(proxy, eventName.toLowerCase() + "_event", m.getName(), args);
			return returnValue;
		});
	}
}
