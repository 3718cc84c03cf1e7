// Stand-in for B4XSet of the B4XCollections library: an insertion-ordered set.
package b4j.udxlog_win;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;

public class b4xset extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private final LinkedHashSet<Object> set = new LinkedHashSet<>();

	public String _initialize(BA _ba) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xset", this);
		set.clear();
		return "";
	}

	public String _add(Object value) {
		set.add(value);
		return "";
	}

	public String _remove(Object value) {
		set.remove(value);
		return "";
	}

	/** A new list of the items, in the order they were added. */
	public List _aslist() {
		List l = new List();
		l.setObject(new ArrayList<>(set));
		return l;
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) {
		return BA.SubDelegator.SubNotFound;
	}
}
