// A plain stand-in for a tile map view (outside code): it draws on a JavaFX Canvas, with no tiles and
// no network, a background, the centre, the zoom, a grid, a scale, a compass, a menu square and the
// shapes (lines and pin images). Points are projected as web-mercator map tiles are:
// pixel = tile coordinate * 256, relative to the centre at the current zoom. Clicks raise its events.
package b4j.udxlog_win;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import b4j.udxlog_win.comaputilities._tmap;
import b4j.udxlog_win.comaputilities._tmaplatlng;
import b4j.udxlog_win.comaputilities._tmaptilenumberoffset;
import b4j.udxlog_win.comaputilities.shape;

public class cvmap extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public static HashMap<String, Method> htSubs;
	private static final int MAXZOOM = 19, BOX = 28;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.cvmap", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public Common __c = null;
	public Object _mcallback = null;
	public String _meventname = "";
	public Canvas _cv = null;
	public _tmap _mmap = null;
	public byte _mofflinemodemulti = 0;

	public String _class_globals() {
		(_mmap = new _tmap()).Initialize();
		_mofflinemodemulti = 4;
		return "";
	}

	public Object _initialize(BA _ba, Object callback, String eventName) throws Exception {
		innerInitialize(_ba);
		_mcallback = callback; _meventname = eventName.toLowerCase();
		return this;
	}

	/** Puts the canvas on the layout's pane, which then follows the size of its parent. Raises Ready once. */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane pane = (Pane) base;
		_cv = new Canvas();
		_cv.widthProperty().bind(pane.widthProperty());
		_cv.heightProperty().bind(pane.heightProperty());
		_cv.widthProperty().addListener(o -> _draw());
		_cv.heightProperty().addListener(o -> _draw());
		_cv.setOnMouseClicked(this::clicked);
		pane.getChildren().add(_cv);
		if (pane.getParent() instanceof Region) {
			Region p = (Region) pane.getParent();
			javafx.beans.InvalidationListener fit = o -> {
				if (p.getWidth() > 0 && p.getHeight() > 0)
					pane.setPrefSize(p.getWidth() - pane.getLayoutX(), p.getHeight() - pane.getLayoutY());
			};
			p.widthProperty().addListener(fit);
			p.heightProperty().addListener(fit);
			fit.invalidated(null);
		}
		BA.post(() -> raise("_ready"));
		return "";
	}

	private void raise(String event, Object... params) {
		BA target = Common.getComponentBA(_mcallback);
		if (target != null)
			target.raiseEvent(this, _meventname + event, params);
	}

	private int zoom() { return Math.max(0, Math.min(MAXZOOM, _mmap.fZoom)); }
	private static double tileX(double lng, int zoom) { return (lng + 180) / 360 * Math.pow(2, zoom); }

	private static double tileY(double lat, int zoom) {
		double r = Math.toRadians(lat);
		return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * Math.pow(2, zoom);
	}

	/** Where the point is on the canvas: {x, y}. */
	private double[] toScreen(_tmaplatlng p) {
		int z = zoom();
		return new double[] {_cv.getWidth() / 2 + (tileX(p.fLng, z) - tileX(_mmap.fCenter.fLng, z)) * 256,
				_cv.getHeight() / 2 + (tileY(p.fLat, z) - tileY(_mmap.fCenter.fLat, z)) * 256};
	}

	/** The point at the canvas point (x, y). */
	private _tmaplatlng toLatLng(double x, double y) {
		int z = zoom();
		double n = Math.pow(2, z), tx = tileX(_mmap.fCenter.fLng, z) + (x - _cv.getWidth() / 2) / 256;
		double ty = tileY(_mmap.fCenter.fLat, z) + (y - _cv.getHeight() / 2) / 256;
		return comaputilities._initlatlng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * ty / n)))), tx / n * 360 - 180);
	}

	private double metersPerPixel() { return 156543.03392 * Math.cos(Math.toRadians(_mmap.fCenter.fLat)) / Math.pow(2, zoom()); }

	private java.util.List<Object> shapes() {
		boolean show = _mmap.fShowShapes && _mmap.fShapes != null && _mmap.fShapes.IsInitialized();
		return show ? _mmap.fShapes.getObject() : java.util.List.of();
	}

	public String _draw() {
		if (_cv == null)
			return "";
		GraphicsContext g = _cv.getGraphicsContext2D();
		double w = _cv.getWidth(), h = _cv.getHeight();
		g.setFill(Color.rgb(236, 240, 228));
		g.fillRect(0, 0, w, h);
		g.setLineWidth(1);
		if (_mmap.fShowGrid) {
			double x0 = w / 2 - tileX(_mmap.fCenter.fLng, zoom()) * 256, y0 = h / 2 - tileY(_mmap.fCenter.fLat, zoom()) * 256;
			g.setStroke(Color.gray(0.7));
			for (double x = (x0 % 256 + 256) % 256; x < w; x += 256) // the tile edges
				g.strokeLine(x, 0, x, h);
			for (double y = (y0 % 256 + 256) % 256; y < h; y += 256)
				g.strokeLine(0, y, w, y);
		}
		for (Object o : shapes()) {
			shape s = (shape) o;
			double[] p = toScreen(s.fPoint);
			if (s.fType.equals("line")) {
				double[] q = toScreen(s.fPoint2);
				int c = s.fColor;
				g.setStroke(Color.rgb((c >> 16) & 255, (c >> 8) & 255, c & 255, ((c >>> 24) & 255) / 255.0));
				g.setLineWidth(s.fWidth);
				g.strokeLine(p[0], p[1], q[0], q[1]);
			} else if (s.fImage != null) {
				g.save();
				g.translate(p[0], p[1]);
				g.rotate(s.fRotation);
				g.drawImage(s.fImage, -s.fImage.getWidth() / 2, -s.fImage.getHeight()); // the pin's tip on the point
				g.restore();
			}
		}
		g.setStroke(Color.BLACK); g.setFill(Color.BLACK); g.setLineWidth(1.5);
		if (_mmap.fShowCenter) {
			g.strokeLine(w / 2 - 10, h / 2, w / 2 + 10, h / 2);
			g.strokeLine(w / 2, h / 2 - 10, w / 2, h / 2 + 10);
		}
		if (_mmap.fShowZoom)
			g.fillText("Zoom " + zoom(), w - BOX - 70, 18);
		if (_mmap.fShowCenterLatLng)
			g.fillText(String.format(java.util.Locale.US, "%.5f / %.5f", _mmap.fCenter.fLat, _mmap.fCenter.fLng), 6, h - 8);
		if (_mmap.fShowScale) {
			double m = metersPerPixel() * 128;
			g.strokeLine(w - 140, h - 10, w - 12, h - 10);
			g.fillText(m >= 1000 ? Common.Round2(m / 1000, 1) + " km" : Math.round(m) + " m", w - 140, h - 16);
		}
		if (_mmap.fShowCompass) {
			double a = Math.toRadians(_mmap.fDirection);
			g.strokeOval(4, 4, 32, 32);
			g.setStroke(Color.RED);
			g.strokeLine(20, 20, 20 - 14 * Math.sin(a), 20 - 14 * Math.cos(a));
		}
		if (_mmap.fShowMenu) {
			g.setStroke(Color.BLACK);
			g.strokeRect(w - BOX - 4, 4, BOX, BOX);
			for (int i = 1; i <= 3; i++)
				g.strokeLine(w - BOX + 2, 4 + i * 7, w - 10, 4 + i * 7);
		}
		return "";
	}

	/** Whether the canvas point (x, y) is on the shape: near the line, or inside the pin's image. */
	private boolean hits(shape s, double x, double y) {
		double[] p = toScreen(s.fPoint);
		if (s.fType.equals("line")) {
			double[] q = toScreen(s.fPoint2);
			double dx = q[0] - p[0], dy = q[1] - p[1], len = dx * dx + dy * dy;
			double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - p[0]) * dx + (y - p[1]) * dy) / len));
			return Math.hypot(x - p[0] - t * dx, y - p[1] - t * dy) <= Math.max(5, s.fWidth / 2 + 3);
		}
		return s.fImage != null && Math.abs(x - p[0]) <= s.fImage.getWidth() / 2 && y <= p[1] && y >= p[1] - s.fImage.getHeight();
	}

	/** The menu square, compass, scale and centre text answer first; else the shapes hit, else the map. */
	private void clicked(MouseEvent e) {
		double x = e.getX(), y = e.getY(), w = _cv.getWidth(), h = _cv.getHeight();
		if (_mmap.fShowMenu && x >= w - BOX - 4 && y <= BOX + 4)
			raise("_menuclicked");
		else if (_mmap.fShowCompass && x <= 40 && y <= 40)
			raise("_compassclicked", _mmap.fDirection);
		else if (_mmap.fShowScale && x >= w - 144 && y >= h - 30)
			raise("_scaleclicked", metersPerPixel() * 256);
		else if (_mmap.fShowCenterLatLng && x <= 170 && y >= h - 24)
			raise("_centerlatlngclicked", _mmap.fCenter);
		else {
			List hit = new List();
			hit.Initialize();
			for (Object o : shapes())
				if (hits((shape) o, x, y))
					hit.Add(o);
			if (hit.getSize() > 0)
				raise("_shapesclicked", toLatLng(x, y), hit);
			else
				raise("_mapclicked", toLatLng(x, y));
		}
	}

	/** Shows the map data given; the setters below change that same object. */
	public String _setmap(_tmap map) { _mmap = map; return _draw(); }

	public String _setcenterlatlng(_tmaplatlng center) {
		_mmap.fCenter = center;
		raise("_centerlatlngchanged", center);
		return _draw();
	}

	public String _setzoomlevel(int zoom) {
		int old = zoom();
		_mmap.fZoom = Math.max(0, Math.min(MAXZOOM, zoom));
		if (old != _mmap.fZoom)
			raise("_zoomlevelchanged", _mmap.fZoom);
		return _draw();
	}

	public String _setcompassdirection(double direction) {
		_mmap.fDirection = direction;
		raise("_compassdirectionchanged", direction);
		return _draw();
	}

	public int _getzoomlevel() { return zoom(); }
	public String _setofflinemode(boolean b) { _mmap.fOfflineMode = b; return ""; }
	public boolean _getofflinemode() { return _mmap.fOfflineMode; }
	public String _setofflinemode_multi(byte mode) { _mofflinemodemulti = mode; return ""; }
	public byte _getofflinemode_multi() { return _mofflinemodemulti; }
	public String _setshowgrid(boolean b) { _mmap.fShowGrid = b; return _draw(); }
	public boolean _getshowgrid() { return _mmap.fShowGrid; }
	public String _setshowcenter(boolean b) { _mmap.fShowCenter = b; return _draw(); }
	public boolean _getshowcenter() { return _mmap.fShowCenter; }
	public String _setshowcenterlatlng(boolean b) { _mmap.fShowCenterLatLng = b; return _draw(); }
	public boolean _getshowcenterlatlng() { return _mmap.fShowCenterLatLng; }
	public String _setshowzoom(boolean b) { _mmap.fShowZoom = b; return _draw(); }
	public boolean _getshowzoom() { return _mmap.fShowZoom; }
	public String _setshowscale(boolean b) { _mmap.fShowScale = b; return _draw(); }
	public boolean _getshowscale() { return _mmap.fShowScale; }

	/** Empties the store of offline tiles; this stand-in keeps none. */
	public String _emptydb() { return ""; }

	public _tmaptilenumberoffset _lattotiley(double lat, int zoom) { return tile(tileY(lat, zoom)); }
	public _tmaptilenumberoffset _lngtotilex(double lng, int zoom) { return tile(tileX(lng, zoom)); }

	private static _tmaptilenumberoffset tile(double t) {
		_tmaptilenumberoffset r = new _tmaptilenumberoffset();
		r.Initialize();
		r.fTile = (int) Math.floor(t); r.fOffset = (int) ((t - r.fTile) * 256);
		return r;
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception { return BA.SubDelegator.SubNotFound; }
}
