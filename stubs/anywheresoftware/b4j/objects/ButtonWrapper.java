// Stand-in for the B4J runtime's Button and RadioButton views (outside code).
package anywheresoftware.b4j.objects;

import javafx.scene.control.Labeled;
import javafx.scene.control.RadioButton;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ButtonWrapper extends AbsObjectWrapper<Labeled> {
	public String getText() { return getObject().getText(); }
	public void setText(String t) { getObject().setText(t); }
	public void setEnabled(boolean b) { getObject().setDisable(!b); }
	public void setVisible(boolean b) { getObject().setVisible(b); }

	public static class RadioButtonWrapper extends AbsObjectWrapper<RadioButton> {
		public boolean getSelected() { return getObject().isSelected(); }
		public void setSelected(boolean b) { getObject().setSelected(b); }
		public String getText() { return getObject().getText(); }
	}
}
