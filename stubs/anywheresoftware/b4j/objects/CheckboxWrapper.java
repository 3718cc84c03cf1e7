// Stand-in for the B4J runtime's CheckBox view (outside code).
package anywheresoftware.b4j.objects;

import javafx.scene.control.CheckBox;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CheckboxWrapper extends AbsObjectWrapper<CheckBox> {
	public boolean getChecked() { return getObject().isSelected(); }
	public void setChecked(boolean b) { getObject().setSelected(b); }
}
