// Stand-in for the B4J runtime's Label view (outside code).
package anywheresoftware.b4j.objects;

import javafx.scene.control.Labeled;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LabelWrapper extends AbsObjectWrapper<Labeled> {
	public String getText() { return getObject().getText(); }
	public void setText(String t) { getObject().setText(t); }
}
