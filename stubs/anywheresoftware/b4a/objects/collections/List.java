// Stand-in for the B4J runtime's List (outside code), over java.util.ArrayList.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<>());
	}

	/** Wraps the given list (or array) itself. */
	@SuppressWarnings("unchecked")
	public void Initialize2(Object list) {
		if (list instanceof List)
			list = ((List) list).getObject();
		// Copies the array into a new ArrayList, so items can be added or removed, unlike B4J,
		// where a List made from an array keeps a fixed size.
		if (list instanceof Object[])
			list = new ArrayList<>(java.util.Arrays.asList((Object[]) list));
		setObject((java.util.List<Object>) list);
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(List list) {
		getObject().addAll(list.getObject());
	}

	@Override
	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Set(int index, Object item) {
		getObject().set(index, item);
	}

	@Override
	public int getSize() {
		return getObject().size();
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public void Clear() {
		getObject().clear();
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void Sort(boolean ascending) {
		Comparator c = Comparator.naturalOrder();
		getObject().sort(ascending ? c : c.reversed());
	}

	public void SortCaseInsensitive(boolean ascending) {
		Comparator<Object> c = (a, b) -> String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
		getObject().sort(ascending ? c : c.reversed());
	}
}
