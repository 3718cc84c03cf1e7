// Stand-in for the B4J runtime (outside code): a wrapper that holds one object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	T getObject();
	void setObject(T object);
}
