// Stand-in for B4XSwitch of the XUI Views library: a JavaFX CheckBox filling the designer's pane.
package b4j.udxlog_win;

import javafx.scene.control.CheckBox;
import javafx.scene.layout.Pane;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;

/** Raises <eventName>_ValueChanged(value) on the callback only when the user toggles it. */
public class b4xswitch extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private final CheckBox box = new CheckBox();
	private boolean byCode;

	public String _initialize(BA _ba, Object callback, String eventName) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xswitch", this);
		BA cb = Common.getComponentBA(callback);
		BA target = cb != null ? cb : _ba;
		String event = eventName.toLowerCase() + "_valuechanged";
		box.selectedProperty().addListener((o, a, b) -> {
			if (!byCode)
				target.raiseEvent(this, event, b);
		});
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane p = (Pane) base;
		box.prefWidthProperty().bind(p.widthProperty());
		box.prefHeightProperty().bind(p.heightProperty());
		p.getChildren().add(box);
		return "";
	}

	public boolean _getvalue() {
		return box.isSelected();
	}

	/** Sets the value without raising ValueChanged. */
	public String _setvalue(boolean value) {
		byCode = true;
		box.setSelected(value);
		byCode = false;
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) {
		return BA.SubDelegator.SubNotFound;
	}
}
