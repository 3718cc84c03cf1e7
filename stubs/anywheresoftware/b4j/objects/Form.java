// Stand-in for the B4J runtime's Form (outside code): a window, over a JavaFX Stage.
package anywheresoftware.b4j.objects;

import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import anywheresoftware.b4a.objects.B4XViewWrapper;

public class Form {
	public Stage stage;
	private Pane root;

	public void Initialize(String title, double width, double height) {
		// Uses the first argument as the window title in this stub, unlike B4J, where it names the
		// form's events and the title stays unset.
		initWithStage(new Stage(), width, height);
		stage.setTitle(title);
	}

	public void initWithStage(Stage s, double width, double height) {
		stage = s;
		root = new Pane();
		stage.setScene(width > 0 ? new Scene(root, width, height) : new Scene(root, 600, 400));
	}

	public B4XViewWrapper getRootPane() {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(root);
		return w;
	}

	public void Show() { stage.show(); }
	public void Close() { stage.close(); }
	public void setTitle(String t) { stage.setTitle(t); }
	public String getTitle() { return stage.getTitle(); }
	public void setIcon(Image i) { stage.getIcons().setAll(i); }
	public double getWidth() { return stage.getScene().getWidth(); }
	public double getHeight() { return stage.getScene().getHeight(); }
	public double getWindowLeft() { return stage.getX(); }
	public double getWindowTop() { return stage.getY(); }
	public double getWindowWidth() { return stage.getWidth(); }
	public double getWindowHeight() { return stage.getHeight(); }
	public void setWindowLeft(double d) { stage.setX(d); }
	public void setWindowTop(double d) { stage.setY(d); }
	public void setWindowWidth(double d) { stage.setWidth(d); }
	public void setWindowHeight(double d) { stage.setHeight(d); }
}
