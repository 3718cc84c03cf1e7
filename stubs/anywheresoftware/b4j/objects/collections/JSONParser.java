// Stand-in for the B4J runtime's JSON library (outside code): parsing and writing are handed to
// the org.json package; objects become Maps and arrays Lists.
package anywheresoftware.b4j.objects.collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	/** The outer object as a Map; nested objects and arrays are the raw collections. */
	public Map NextObject() {
		Map m = new Map();
		m.setObject((Map.MyMap) toB4X(new JSONObject(new JSONTokener(text))));
		return m;
	}

	@SuppressWarnings("unchecked")
	public List NextArray() {
		List l = new List();
		l.setObject((java.util.List<Object>) toB4X(new JSONArray(new JSONTokener(text))));
		return l;
	}

	private static Object toB4X(Object o) {
		if (o instanceof JSONObject) {
			JSONObject j = (JSONObject) o;
			Map.MyMap m = new Map.MyMap();
			for (String k : j.keySet())
				m.put(k, toB4X(j.get(k)));
			return m;
		}
		if (o instanceof JSONArray) {
			java.util.ArrayList<Object> l = new java.util.ArrayList<>();
			for (Object e : (JSONArray) o)
				l.add(toB4X(e));
			return l;
		}
		return o == JSONObject.NULL ? null : o;
	}

	public static class JSONGenerator {
		private Object root;

		public void Initialize(Map map) {
			root = toJson(map);
		}

		public void Initialize2(List list) {
			root = toJson(list);
		}

		private static Object toJson(Object o) {
			if (o instanceof ObjectWrapper)
				o = ((ObjectWrapper<?>) o).getObject();
			if (o instanceof java.util.Map) {
				JSONObject j = new JSONObject();
				for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet())
					j.put(String.valueOf(e.getKey()), toJson(e.getValue()));
				return j;
			}
			if (o instanceof java.util.List) {
				JSONArray a = new JSONArray();
				for (Object e : (java.util.List<?>) o)
					a.put(toJson(e));
				return a;
			}
			return o == null ? JSONObject.NULL : o;
		}

		public String ToString() {
			return root.toString();
		}

		public String ToPrettyString(int indent) {
			return root instanceof JSONObject ? ((JSONObject) root).toString(indent) : ((JSONArray) root).toString(indent);
		}
	}
}
