// Stand-in for the B4J runtime's Map (outside code): an insertion-ordered map.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Map extends AbsObjectWrapper<Map.MyMap> {
	public static class MyMap extends LinkedHashMap<Object, Object> {
		private static final long serialVersionUID = 1L;

		public Object getKey(int index) {
			return keySet().toArray()[index];
		}

		public Object getValue(int index) {
			return values().toArray()[index];
		}
	}

	public void Initialize() {
		setObject(new MyMap());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public Object GetDefault(Object key, Object defaultValue) {
		return getObject().containsKey(key) ? getObject().get(key) : defaultValue;
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public void Clear() {
		getObject().clear();
	}

	public int getSize() {
		return getObject().size();
	}

	public Object GetKeyAt(int index) {
		return getObject().getKey(index);
	}

	public Object GetValueAt(int index) {
		return getObject().getValue(index);
	}

	public BA.IterableList Keys() {
		return ofArray(getObject().keySet().toArray());
	}

	private static BA.IterableList ofArray(Object[] items) {
		return new BA.IterableList() {
			public int getSize() { return items.length; }
			public Object Get(int index) { return items[index]; }
		};
	}
}
