// Stand-in for the B4X PreferencesDialog (outside code): a form of settings built from a JSON list of
// items ({"Items":[{"title","type","key","options"?}]}, types Boolean, Text, Decimal Number, Options
// and Separator). ShowDialog opens it in a window of its own without blocking and completes with
// DialogResponse.POSITIVE after OK, which writes the edited values back into the Map, or with
// DialogResponse.CANCEL.
package b4j.udxlog_win;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import javafx.collections.FXCollections;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.DialogResponse;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.collections.JSONParser;

public class preferencesdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.preferencesdialog", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public Common __c = null;
	public B4XViewWrapper _mparent = null;
	public String _mtitle = "";
	public int _mwidth = 0;
	public int _mheight = 0;
	public List _mitems = null;

	public String _class_globals() {
		_mitems = new List();
		_mitems.Initialize();
		return "";
	}

	public Object _initialize(BA _ba, B4XViewWrapper parent, String title, int width, int height) throws Exception {
		innerInitialize(_ba);
		_mparent = parent;
		_mtitle = title;
		_mwidth = width;
		_mheight = height;
		return this;
	}

	public String _clear() {
		_mitems.Clear();
		return "";
	}

	/** Adds the items of the JSON text. */
	public String _loadfromjson(String json) {
		JSONParser p = new JSONParser();
		p.Initialize(json);
		for (Object item : (java.util.List<?>) raw(p.NextObject().Get("Items")))
			_mitems.Add(raw(item));
		return "";
	}

	/** The collection itself, whether the JSON parser gave it wrapped or not. */
	private static Object raw(Object o) {
		return o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObject() : o;
	}

	public String _settitle(String title) {
		_mtitle = title;
		return "";
	}

	/** Opens the dialog pre-filled from data; the result comes with the Complete event. */
	public Common.ResumableSubWrapper _showdialog(Map data, String ok, String cancel) {
		BA.ResumableSub rsub = new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] result) {
			}
		};
		GridPane grid = new GridPane();
		grid.setHgap(10);
		grid.setVgap(8);
		grid.setPadding(new Insets(12));
		ArrayList<Runnable> save = new ArrayList<>();
		ArrayList<TextField> decimals = new ArrayList<>();
		int row = 0;
		for (Object o : _mitems.getObject()) {
			java.util.Map<?, ?> item = (java.util.Map<?, ?>) o;
			String type = String.valueOf(item.get("type")), key = String.valueOf(item.get("key"));
			Label title = new Label(String.valueOf(item.get("title")));
			Object value = data.Get(key);
			Node control;
			if (type.equals("Separator")) {
				title.setStyle("-fx-font-weight: bold; -fx-padding: 8 0 0 0");
				grid.add(title, 0, row++, 2, 1);
				continue;
			} else if (type.equals("Boolean")) {
				CheckBox c = new CheckBox();
				c.setSelected(value instanceof Number ? ((Number) value).doubleValue() != 0 : value != null && BA.ObjectToBoolean(value));
				save.add(() -> data.Put(key, c.isSelected()));
				control = c;
			} else if (type.equals("Options")) {
				ComboBox<Object> c = new ComboBox<>(FXCollections.observableArrayList((java.util.List<?>) raw(item.get("options"))));
				c.setValue(value == null ? null : BA.ObjectToString(value));
				save.add(() -> data.Put(key, c.getValue() == null ? "" : BA.ObjectToString(c.getValue())));
				control = c;
			} else {
				TextField t = new TextField(value == null ? "" : BA.ObjectToString(value));
				boolean decimal = type.equals("Decimal Number");
				if (decimal)
					decimals.add(t);
				save.add(() -> data.Put(key, decimal ? (Object) Double.parseDouble(t.getText().trim()) : t.getText()));
				control = t;
			}
			grid.add(title, 0, row);
			grid.add(control, 1, row++);
		}
		// The dialog opens in a separate window here, owned by the parent's window and modal to it
		// when the parent is shown in one; the library's PreferencesDialog instead draws its
		// dialog over the parent view.
		Stage stage = new Stage();
		boolean[] done = {false};
		Runnable[] finish = new Runnable[2];
		for (int i = 0; i < 2; i++) {
			int result = i == 0 ? DialogResponse.POSITIVE : DialogResponse.CANCEL;
			finish[i] = () -> {
				if (done[0])
					return;
				done[0] = true;
				stage.close();
				Common.ReturnFromResumableSub(rsub, result);
			};
		}
		Button okButton = new Button(ok), cancelButton = new Button(cancel);
		okButton.setDefaultButton(true);
		cancelButton.setCancelButton(true);
		okButton.setOnAction(e -> {
			for (TextField t : decimals)
				try {
					Double.parseDouble(t.getText().trim());
					t.setStyle("");
				} catch (NumberFormatException bad) {
					t.setStyle("-fx-border-color: red");
					return;
				}
			save.forEach(Runnable::run);
			finish[0].run();
		});
		cancelButton.setOnAction(e -> finish[1].run());
		stage.setOnHidden(e -> finish[1].run());
		HBox buttons = new HBox(10, okButton);
		if (cancel != null && !cancel.isEmpty())
			buttons.getChildren().add(cancelButton);
		buttons.setAlignment(Pos.CENTER_RIGHT);
		buttons.setPadding(new Insets(10));
		Object parent = _mparent == null ? null : _mparent.getObject();
		if (parent instanceof Node && ((Node) parent).getScene() != null && ((Node) parent).getScene().getWindow() != null) {
			stage.initOwner(((Node) parent).getScene().getWindow());
			stage.initModality(Modality.WINDOW_MODAL);
		}
		stage.setTitle(_mtitle);
		stage.setScene(new Scene(new BorderPane(new ScrollPane(grid), null, null, buttons, null),
				_mwidth > 0 ? _mwidth : 400, _mheight > 0 ? _mheight : 400));
		stage.show();
		Common.ResumableSubWrapper w = new Common.ResumableSubWrapper();
		w.setObject(rsub);
		return w;
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		return BA.SubDelegator.SubNotFound;
	}
}
