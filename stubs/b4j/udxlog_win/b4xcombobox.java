// Stand-in for B4XComboBox of the XUI Views library: a JavaFX ComboBox filling the designer's pane.
package b4j.udxlog_win;

import javafx.scene.control.ComboBox;
import javafx.scene.layout.Pane;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;

/** Raises <eventName>_SelectedIndexChanged(index) on the callback only when the user picks an item. */
public class b4xcombobox extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private final ComboBox<String> cmb = new ComboBox<>();
	private BA callbackBA;
	private String event;
	private boolean byCode;

	public String _initialize(BA _ba, Object callback, String eventName) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xcombobox", this);
		BA cb = Common.getComponentBA(callback);
		callbackBA = cb != null ? cb : _ba;
		event = eventName.toLowerCase() + "_selectedindexchanged";
		cmb.getSelectionModel().selectedIndexProperty().addListener((o, a, b) -> {
			if (!byCode)
				callbackBA.raiseEvent(this, event, b.intValue());
		});
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane p = (Pane) base;
		cmb.prefWidthProperty().bind(p.widthProperty());
		cmb.prefHeightProperty().bind(p.heightProperty());
		p.getChildren().add(cmb);
		Object items = props.IsInitialized() ? props.GetDefault("Items", null) : null;
		if (items instanceof Iterable)
			for (Object o : (Iterable<?>) items)
				cmb.getItems().add(String.valueOf(o));
		return "";
	}

	public int _getsize() {
		return cmb.getItems().size();
	}

	public int _getselectedindex() {
		return cmb.getSelectionModel().getSelectedIndex();
	}

	/** The selected text, "" when nothing is selected. */
	public String _getselecteditem() {
		int i = _getselectedindex();
		return i < 0 ? "" : cmb.getItems().get(i);
	}

	public String _getitem(int index) {
		return cmb.getItems().get(index);
	}

	public int _indexof(String value) {
		return cmb.getItems().indexOf(value);
	}

	/** Replaces the items (as text) and selects the first one; raises no event. */
	public String _setitems(List items) {
		byCode = true;
		try {
			cmb.getSelectionModel().clearSelection();
			cmb.getItems().clear();
			for (Object o : items.getObject())
				cmb.getItems().add(BA.ObjectToString(o));
			if (!cmb.getItems().isEmpty())
				cmb.getSelectionModel().select(0);
		} finally {
			byCode = false;
		}
		return "";
	}

	/** Selects index (-1 clears); raises no event. */
	public String _setselectedindex(int index) {
		byCode = true;
		try {
			if (index < 0)
				cmb.getSelectionModel().clearSelection();
			else
				cmb.getSelectionModel().select(index);
		} finally {
			byCode = false;
		}
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) {
		return BA.SubDelegator.SubNotFound;
	}
}
