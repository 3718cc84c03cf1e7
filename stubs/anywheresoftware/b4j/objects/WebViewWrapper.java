// Stand-in for the B4J runtime's WebView (outside code).
package anywheresoftware.b4j.objects;

import javafx.scene.web.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class WebViewWrapper extends AbsObjectWrapper<WebView> {
	public void LoadUrl(String url) { getObject().getEngine().load(url); }
	public double getZoom() { return getObject().getZoom(); }
	public void setZoom(double z) { getObject().setZoom(z); }
}
