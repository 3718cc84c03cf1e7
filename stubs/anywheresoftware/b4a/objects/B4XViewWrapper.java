// Stand-in for the B4J runtime's B4XView and XUI (outside code): a view over a JavaFX Node, the
// layout loader and the message boxes.
package anywheresoftware.b4a.objects;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.web.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.DialogResponse;
import anywheresoftware.b4j.objects.LabelWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private Node node() {
		return (Node) getObject();
	}

	public String getText() {
		Object o = getObject();
		return o instanceof Labeled ? ((Labeled) o).getText() : ((TextInputControl) o).getText();
	}

	public void setText(String t) {
		Object o = getObject();
		if (o instanceof Labeled)
			((Labeled) o).setText(t);
		else
			((TextInputControl) o).setText(t);
	}

	public boolean getChecked() {
		Object o = getObject();
		return o instanceof CheckBox ? ((CheckBox) o).isSelected() : ((RadioButton) o).isSelected();
	}

	public void setChecked(boolean b) {
		Object o = getObject();
		if (o instanceof CheckBox)
			((CheckBox) o).setSelected(b);
		else
			((RadioButton) o).setSelected(b);
	}

	public double getWidth() {
		return ((Region) node()).getPrefWidth();
	}

	public void setWidth(double w) {
		((Region) node()).setPrefWidth(w);
	}

	public double getHeight() {
		return ((Region) node()).getPrefHeight();
	}

	public void setHeight(double h) {
		((Region) node()).setPrefHeight(h);
	}

	public void setVisible(boolean b) {
		node().setVisible(b);
	}

	public void setEnabled(boolean b) {
		node().setDisable(!b);
	}

	public void AddView(Object view, double left, double top, double width, double height) {
		Node n = (Node) (view instanceof ObjectWrapper ? ((ObjectWrapper<?>) view).getObject() : view);
		place(n, left, top, width, height);
		((Pane) node()).getChildren().add(n);
	}

	/** Every view below this one, depth first. */
	public BA.IterableList GetAllViewsRecursive() {
		List l = new List();
		l.Initialize();
		collect((Parent) node(), l);
		return l;
	}

	private static void collect(Parent p, List l) {
		for (Node n : p.getChildrenUnmodifiable()) {
			l.Add(n);
			if (n instanceof Pane)
				collect((Pane) n, l);
		}
	}

	private static void place(Node n, double left, double top, double width, double height) {
		n.relocate(left, top);
		if (n instanceof Region) {
			((Region) n).setPrefSize(width, height);
		}
	}

	/**
	 * Loads the layout Files/name.json of the assets into this pane. Each view is bound to the
	 * field of the same name (case-insensitive) of the module or class that ba belongs to, and its
	 * events go to the subs name_event. A field whose type is a custom view class gets that class
	 * created on a placeholder pane.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		// Reads the layout as JSON from Files/name.json in this stub, unlike B4J, whose LoadLayout
		// loads layout files made in the designer (.bjl).
		JSONObject layout = new JSONObject(File.ReadString(File.getDirAssets(), name + ".json"));
		Object target = ba.eventsTarget;
		Class<?> cls = target != null ? target.getClass() : Class.forName(ba.className);
		HashMap<String, Pane> parents = new HashMap<>();
		HashMap<String, ToggleGroup> groups = new HashMap<>();
		ArrayList<Object[]> customs = new ArrayList<>();
		JSONArray views = layout.getJSONArray("views");
		for (int i = 0; i < views.length(); i++) {
			JSONObject v = views.getJSONObject(i);
			String vname = v.getString("name");
			String ev = v.optString("event", vname).toLowerCase();
			Field f = findField(cls, vname);
			Node n = create(v.getString("type"), v.optString("text", ""), ba, ev);
			if (n instanceof RadioButton)
				((RadioButton) n).setToggleGroup(groups.computeIfAbsent(v.optString("parent", "") + v.optString("group", ""), k -> new ToggleGroup()));
			place(n, v.optDouble("left", 0), v.optDouble("top", 0), v.optDouble("width", 100), v.optDouble("height", 30));
			(v.has("parent") ? parents.get(v.getString("parent")) : (Pane) node()).getChildren().add(n);
			if (n instanceof Pane)
				parents.put(vname, (Pane) n);
			if (f == null)
				continue;
			Object fieldTarget = java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : target;
			if (ObjectWrapper.class.isAssignableFrom(f.getType())) {
				f.set(fieldTarget, AbsObjectWrapper.ConvertToWrapper((ObjectWrapper<?>) f.getType().getDeclaredConstructor().newInstance(), n));
			} else if (!f.getType().isPrimitive() && f.getType() != String.class) {
				Object custom = f.getType().getDeclaredConstructor().newInstance();
				f.set(fieldTarget, custom);
				customs.add(new Object[] {custom, n, ev, v.optJSONObject("props")});
			}
		}
		for (Object[] c : customs)
			createCustomView(ba, target != null ? target : cls, c);
	}

	private static void createCustomView(BA ba, Object callback, Object[] c) throws Exception {
		Object custom = c[0];
		custom.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, callback, c[2]);
		Map props = new Map();
		props.Initialize();
		JSONObject p = (JSONObject) c[3];
		if (p != null)
			for (String k : p.keySet())
				props.Put(k, p.get(k));
		LabelWrapper lbl = new LabelWrapper();
		lbl.setObject(new Label());
		custom.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(custom, c[1], lbl, props);
	}

	private static Field findField(Class<?> cls, String name) {
		for (Field f : cls.getFields())
			if (f.getName().equalsIgnoreCase("_" + name))
				return f;
		return null;
	}

	private static Node create(String type, String text, BA ba, String ev) {
		switch (type) {
		case "Button": {
			Button b = new Button(text);
			b.setOnAction(e -> ba.raiseEvent(b, ev + "_click"));
			return b;
		}
		case "Label":
			return new Label(text);
		case "CheckBox": {
			CheckBox c = new CheckBox(text);
			c.selectedProperty().addListener((o, a, b) -> ba.raiseEvent(c, ev + "_checkedchange", b));
			return c;
		}
		case "RadioButton": {
			RadioButton r = new RadioButton(text);
			r.selectedProperty().addListener((o, a, b) -> ba.raiseEvent(r, ev + "_selectedchange", b));
			return r;
		}
		case "TextField":
		case "TextArea": {
			TextInputControl t = type.equals("TextField") ? new TextField(text) : new TextArea(text);
			t.textProperty().addListener((o, a, b) -> ba.raiseEvent(t, ev + "_textchanged", a, b));
			if (t instanceof TextField)
				((TextField) t).setOnAction(e -> ba.raiseEvent(t, ev + "_action"));
			return t;
		}
		case "ComboBox": {
			ComboBox<Object> c = new ComboBox<>();
			c.getSelectionModel().selectedIndexProperty().addListener((o, a, b) -> ba.raiseEvent(c, ev + "_valuechanged", c.getValue()));
			return c;
		}
		case "WebView":
			return new WebView();
		default:
			return new Pane();
		}
	}

	/** Message boxes and bitmaps that work alike on every platform. */
	public static class XUI {
		public static final int DialogResponse_Positive = DialogResponse.POSITIVE;
		public static final int DialogResponse_Negative = DialogResponse.NEGATIVE;
		public static final int DialogResponse_Cancel = DialogResponse.CANCEL;
		public static final int Color_Red = 0xFFFF0000;
		public static final int Color_Blue = 0xFF0000FF;

		public static Object MsgboxAsync(BA ba, String message, String title) {
			return Msgbox2Async(ba, message, title, "OK", "", "", null);
		}

		/** Shows the box without blocking; Msgbox_Result(answer) is raised on ba when it closes. */
		public static Object Msgbox2Async(BA ba, String message, String title, String positive, String cancel,
				String negative, Image icon) {
			// The icon argument is never used in this stub, unlike B4J's XUI, which shows the
			// given icon in the box.
			Alert a = new Alert(Alert.AlertType.NONE, message);
			a.setTitle(title);
			ButtonType pos = new ButtonType(positive, ButtonBar.ButtonData.YES);
			ButtonType can = new ButtonType(cancel, ButtonBar.ButtonData.CANCEL_CLOSE);
			ButtonType neg = new ButtonType(negative, ButtonBar.ButtonData.NO);
			for (ButtonType b : new ButtonType[] {pos, can, neg})
				if (!b.getText().isEmpty())
					a.getButtonTypes().add(b);
			Object sender = a;
			a.setOnHidden(e -> {
				ButtonType r = a.getResult();
				int res = r == pos ? DialogResponse.POSITIVE : r == neg ? DialogResponse.NEGATIVE : DialogResponse.CANCEL;
				ba.raiseEvent2(sender, true, "msgbox_result", false, res);
			});
			a.show();
			return sender;
		}

		public static B4XBitmapWrapper LoadBitmapResize(String dir, String name, double width, double height,
				boolean keepAspect) throws java.io.IOException {
			B4XBitmapWrapper b = new B4XBitmapWrapper();
			try (java.io.InputStream in = File.OpenInput(dir, name).getObject()) {
				b.setObject(new Image(in, width, height, keepAspect, true));
			}
			return b;
		}
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Image> {
	}
}
