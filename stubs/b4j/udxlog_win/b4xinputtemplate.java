// Stand-in for B4XInputTemplate of the XUI Views library: a title label over a text field.
package b4j.udxlog_win;

import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;

public class b4xinputtemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/** Shown in the field when the dialog opens; the typed text once a button closed it. */
	public String _text = "";
	public B4XViewWrapper _lbltitle = new B4XViewWrapper();
	private final TextField field = new TextField();
	private final VBox panel = new VBox(8);

	public String _initialize(BA _ba) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xinputtemplate", this);
		Label title = new Label();
		// explicit widths, so that callers can widen each view from its current width
		title.setPrefWidth(300);
		field.setPrefWidth(300);
		panel.setPrefWidth(300);
		panel.getChildren().setAll(title, field);
		_lbltitle.setObject(title);
		return "";
	}

	/** Called by b4xdialog when it shows the template: the content, the field showing _text. */
	public Pane _getpanel() {
		// Takes no dialog argument, unlike B4XInputTemplate's GetPanel, which receives the
		// B4XDialog that shows it.
		field.setText(_text);
		return panel;
	}

	/** Called by b4xdialog when a button (or closing the window) ends the dialog. */
	public String _dialogclosed(int result) {
		_text = field.getText();
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) {
		return BA.SubDelegator.SubNotFound;
	}
}
