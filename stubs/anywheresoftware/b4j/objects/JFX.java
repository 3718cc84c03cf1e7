// Stand-in for the B4J runtime's JFX object (outside code): screens, images and the item chooser.
package anywheresoftware.b4j.objects;

import javafx.scene.control.ChoiceDialog;
import javafx.scene.image.Image;
import javafx.stage.Screen;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class JFX {
	public static BA.IterableList getScreens() {
		List l = new List();
		l.Initialize();
		for (Screen s : Screen.getScreens())
			l.Add(s);
		return l;
	}

	public static ImageWrapper LoadImage(String dir, String name) throws java.io.IOException {
		ImageWrapper w = new ImageWrapper();
		try (java.io.InputStream in = File.OpenInput(dir, name).getObject()) {
			w.setObject(new Image(in));
		}
		return w;
	}

	/** Asks for one of the items; the index chosen, or DialogResponse.CANCEL. */
	public static int InputList(Form owner, List items, String title, String header, int defaultIndex) {
		java.util.List<String> texts = new java.util.ArrayList<>();
		for (Object o : items.getObject())
			texts.add(BA.ObjectToString(o));
		ChoiceDialog<String> d = new ChoiceDialog<>(defaultIndex >= 0 ? texts.get(defaultIndex) : null, texts);
		d.setTitle(title);
		d.setHeaderText(header);
		if (owner != null && owner.stage != null)
			d.initOwner(owner.stage);
		return d.showAndWait().map(texts::indexOf).orElse(DialogResponse.CANCEL);
	}

	public static class ImageWrapper extends AbsObjectWrapper<Image> {
	}

	public static class ScreenWrapper extends AbsObjectWrapper<Screen> {
		public double getMinX() { return getObject().getVisualBounds().getMinX(); }
		public double getMaxX() { return getObject().getVisualBounds().getMaxX(); }
		public double getMinY() { return getObject().getVisualBounds().getMinY(); }
		public double getMaxY() { return getObject().getVisualBounds().getMaxY(); }
	}
}
