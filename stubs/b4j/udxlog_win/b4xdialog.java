// Stand-in for B4XDialog of the XUI Views library: a template shown in a window of its own.
package b4j.udxlog_win;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.DialogResponse;
import anywheresoftware.b4j.objects.FxBA;

public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/** The pane holding the template's content; set by _showtemplate. */
	public B4XViewWrapper _base = new B4XViewWrapper();
	/** Read when the window opens: place it at the top of the parent window. */
	public boolean _putattop;
	private Node parent;

	public String _initialize(BA _ba, B4XViewWrapper parentView) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xdialog", this);
		parent = parentView == null ? null : (Node) parentView.getObject();
		return "";
	}

	/**
	 * Shows template (an object with _getpanel() and, optionally, _dialogclosed(int)) with the
	 * buttons whose text is not empty. Does not block: the window opens on the message loop, and
	 * the result completes with DialogResponse POSITIVE, NEGATIVE or CANCEL (also: window closed).
	 */
	public Common.ResumableSubWrapper _showtemplate(Object template, Object yes, Object no, Object cancel)
			throws Exception {
		BA.ResumableSub rsub = new BA.ResumableSub() {
			@Override
			public void resume(BA b, Object[] result) {
			}
		};
		Common.ResumableSubWrapper wrapper = new Common.ResumableSubWrapper();
		wrapper.setObject(rsub);
		// The template's _getpanel is called with no argument and its Show is never called, unlike
		// B4XDialog, which passes itself to the template's GetPanel and then to its Show.
		StackPane base = new StackPane((Pane) template.getClass().getMethod("_getpanel").invoke(template));
		base.setPadding(new Insets(10));
		_base.setObject(base);
		Stage stage = new Stage();
		HBox buttons = new HBox(8);
		buttons.setAlignment(Pos.CENTER_RIGHT);
		buttons.setPadding(new Insets(0, 10, 10, 10));
		Object[] texts = {yes, no, cancel};
		int[] codes = {DialogResponse.POSITIVE, DialogResponse.NEGATIVE, DialogResponse.CANCEL};
		for (int i = 0; i < 3; i++) {
			String t = texts[i] == null ? "" : BA.ObjectToString(texts[i]);
			if (t.isEmpty())
				continue;
			Button b = new Button(t);
			int code = codes[i];
			b.setDefaultButton(code == DialogResponse.POSITIVE);
			b.setCancelButton(code == DialogResponse.CANCEL);
			b.setOnAction(e -> finish(template, stage, rsub, code));
			buttons.getChildren().add(b);
		}
		stage.setOnHidden(e -> finish(template, stage, rsub, DialogResponse.CANCEL));
		stage.setScene(new Scene(new VBox(base, buttons)));
		Window owner = parent == null || parent.getScene() == null ? null : parent.getScene().getWindow();
		if (owner != null) {
			stage.initOwner(owner);
			stage.initModality(Modality.WINDOW_MODAL);
			if (owner instanceof Stage)
				stage.setTitle(((Stage) owner).getTitle());
		}
		BA.post(() -> {
			if (_putattop && owner != null) {
				stage.getScene().getRoot().applyCss();
				stage.setX(owner.getX() + (owner.getWidth() - stage.getScene().getRoot().prefWidth(-1)) / 2);
				stage.setY(owner.getY() + 30);
			}
			stage.show();
		});
		return wrapper;
	}

	private static void finish(Object template, Stage stage, BA.ResumableSub rsub, int result) {
		if (rsub.completed)
			return;
		rsub.completed = true;
		try {
			template.getClass().getMethod("_dialogclosed", int.class).invoke(template, result);
		} catch (NoSuchMethodException none) {
			// a template without _dialogclosed
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
		stage.close();
		Common.ReturnFromResumableSub(rsub, result);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) {
		return BA.SubDelegator.SubNotFound;
	}
}
