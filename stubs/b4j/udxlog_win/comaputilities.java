// Stand-in for the map utilities code module of the map view cvmap (outside code): the Types the map
// works with and the subs that build them. Shapes are small classes that answer getShape_Data and
// getShape_Type ("line" or "image").
package b4j.udxlog_win;

import java.lang.reflect.Field;

import javafx.scene.image.Image;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;

public class comaputilities {
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.comaputilities", null);

	static {
		ba.loadHtSubs(comaputilities.class);
	}

	public static anywheresoftware.b4a.keywords.Common __c = null;

	public static Class<?> getObject() { return comaputilities.class; }
	public static String _process_globals() { return ""; }

	/** What every Type has: Initialize, IsInitialized, and a log text that lists the fields. */
	public abstract static class TypeBase {
		public boolean IsInitialized;

		public void Initialize() { IsInitialized = true; }

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			for (Field f : getClass().getFields())
				try {
					sb.append(sb.length() == 0 ? "[" : ", ").append(f.getName()).append('=').append(f.get(this));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			return sb.append(']').toString();
		}
	}

	public static class _tmaplatlng extends TypeBase {
		public double fLat, fLng;
	}

	/** A GPS position and its accuracy in meters. */
	public static class _tmapgps extends TypeBase {
		public _tmaplatlng fLatLng;
		public int fAccuracy;
	}

	/** A tile number at some zoom and the pixel offset (0 to 255) of a point in that tile. */
	public static class _tmaptilenumberoffset extends TypeBase {
		public int fTile, fOffset;
	}

	/** What the map view shows; cvmap reads and writes these fields. */
	public static class _tmap extends TypeBase {
		public _tmaplatlng fCenter;
		public int fZoom;
		public double fDirection;
		public boolean fOfflineMode, fShowCompass, fShowGrid, fShowCenter, fShowCenterLatLng, fShowZoom,
				fShowScale, fShowMenu, fShowShapes;
		public List fShapes;

		/** Resets every field to its default, as Initialize does for a B4X Type. */
		@Override
		public void Initialize() {
			super.Initialize();
			fCenter = _initlatlng(0, 0);
			fZoom = 0; fDirection = 0;
			fOfflineMode = fShowCompass = fShowGrid = fShowCenter = fShowCenterLatLng = fShowZoom = fShowScale =
					fShowMenu = fShowShapes = false;
			(fShapes = new List()).Initialize();
		}
	}

	/** A shape placed on a map: a line (two points, color, width) or a pin image (one point, bitmap,
	 * rotation), with its data. A class of its own, so that CallSub reaches getShape_Data/_Type. */
	public static class shape extends B4AClass.ImplB4AClass implements BA.SubDelegator {
		public String fType;
		public _tmaplatlng fPoint, fPoint2;
		public int fColor;
		public double fWidth, fRotation;
		public Image fImage;
		public Object fData;

		public shape(String type, _tmaplatlng point, Object data) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.comaputilities.shape", this);
			ba.loadHtSubs(shape.class);
			fType = type; fPoint = point; fData = data;
		}

		public Object _getshape_data() { return fData; }
		public String _getshape_type() { return fType; }

		@Override
		public Object callSub(String sub, Object sender, Object[] args) { return BA.SubDelegator.SubNotFound; }
	}

	public static _tmaplatlng _initlatlng(double lat, double lng) {
		_tmaplatlng l = new _tmaplatlng();
		l.Initialize();
		l.fLat = lat; l.fLng = lng;
		return l;
	}

	public static _tmapgps _initgps(_tmaplatlng latlng, int accuracy) {
		_tmapgps g = new _tmapgps();
		g.Initialize();
		g.fLatLng = latlng; g.fAccuracy = accuracy;
		return g;
	}

	/** The map data. This stand-in has no dragging and no GPS, so locked and the GPS arguments are not kept. */
	public static _tmap _initmap(_tmaplatlng center, int zoom, double direction, boolean offlineMode,
			boolean showCompass, boolean showGrid, boolean showCenter, boolean showCenterLatLng, boolean showGPS,
			boolean showZoom, boolean showScale, boolean locked, boolean showMenu, List shapes, boolean showShapes,
			boolean followGPS, _tmapgps gps) {
		_tmap m = new _tmap();
		m.IsInitialized = true;
		m.fCenter = center; m.fZoom = zoom; m.fDirection = direction; m.fOfflineMode = offlineMode;
		m.fShowCompass = showCompass; m.fShowGrid = showGrid; m.fShowCenter = showCenter;
		m.fShowCenterLatLng = showCenterLatLng; m.fShowZoom = showZoom; m.fShowScale = showScale;
		m.fShowMenu = showMenu; m.fShapes = shapes; m.fShowShapes = showShapes;
		return m;
	}

	public static shape _initshapeline(_tmaplatlng from, _tmaplatlng to, int color, double width, Object data) {
		shape s = new shape("line", from, data);
		s.fPoint2 = to; s.fColor = color; s.fWidth = width;
		return s;
	}

	public static shape _initshapeimage(_tmaplatlng point, B4XViewWrapper.B4XBitmapWrapper bitmap, double rotation,
			Object data) {
		shape s = new shape("image", point, data);
		s.fImage = bitmap.getObject(); s.fRotation = rotation;
		return s;
	}

	/** The shape as an entry of the map's shape list; this stand-in's shapes need no map view. */
	public static shape _instanceshapeline(cvmap map, shape line) { return line; }
	public static shape _instanceshapeimage(cvmap map, shape image) { return image; }
}
