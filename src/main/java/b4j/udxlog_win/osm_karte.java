/*
 * Shows a map page with OpenStreetMap data, draws a line between two stations with marker pins on
 * it, and lets the user zoom and recenter by clicking, scrolling or typing in dialogs.
 * `_initialize` must run first: through `innerInitialize` it calls `_class_globals`, which creates
 * every field, including the 20-entry zoom table that `_b4xpage_created` later fills.
 * `_b4xpage_created` builds `_fmap` from the stored "OSM" settings, and `_fcvmap_ready` hands that
 * map to the view and draws it. `_zeichne_karte_line` replaces `_fmap` with a line map and sets
 * `_varwaszumloeschen`, so that `_loesche_karte` can later reset the view to the default map.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class osm_karte extends B4AClass.ImplB4AClass implements  BA.SubDelegator{

	
	/**
	 * Sub lookup table shared by every instance of this class. The first instance fills it and
	 * later instances reuse it.
	 */
	public static HashMap<String, Method> htSubs;
	
	/**
	 * Builds the BA context only once per instance, then runs `_class_globals` so that all fields
	 * exist before any page event uses them.
	 */
	private void innerInitialize(BA _ba) throws Exception{
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win","b4j.udxlog_win.osm_karte", this);
            // The static table is empty only the first time, so the class is scanned once and each
            // later instance copies the reference.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        // In shell mode `_class_globals` is called by reflection, otherwise it is raised as the
        // "class_globals" event. Either way the fields get their start values here.
        if (BA.isShellModeRuntimeCheck(ba))
                this.getClass().getMethod("_class_globals", osm_karte.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _fxui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.Form _form = null;
/**
 * Map view; its events arrive in the `_fcvmap_*` methods below.
 */
public b4j.udxlog_win.cvmap _fcvmap = null;
/**
 * Map description handed to `_fcvmap` through `_setmap`. `_b4xpage_created`, `_loesche_karte` and
 * `_zeichne_karte_line` each replace it.
 */
public b4j.udxlog_win.comaputilities._tmap _fmap = null;
public b4j.udxlog_win.b4xdialog _fdlg = null;
public b4j.udxlog_win.preferencesdialog _fprefdlg = null;
/**
 * True after a line has been drawn or a double click has zoomed in. `_loesche_karte` resets the
 * map only while it is true, then clears it.
 */
public boolean _varwaszumloeschen = false;
/**
 * Current map center, set at page creation, by a double click, and to the line midpoint in
 * `_zeichne_karte_line`.
 */
public b4j.udxlog_win.comaputilities._tmaplatlng _varcentervalue = null;
/**
 * Meters per pixel for zoom levels 0 to 19, indexed by level. The array has 20 slots, so only
 * those levels are valid indices.
 */
public double[] _varzoomlevel = null;
/**
 * Double-click window timer. `_fcvmap_mapclicked` starts it, and `_kartetimerdouble_tick` stops it
 * after 500 ms.
 */
public anywheresoftware.b4a.objects.Timer _kartetimerdouble = null;
/**
 * True while the double-click window is open, meaning a first click has been seen and the timer
 * has not ticked yet.
 */
public boolean _kartetimerrun = false;
/**
 * Position of the first click, which a second click is compared against.
 */
public double _kartetemplat = 0;
public double _kartetemplon = 0;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public b4j.udxlog_win.gpx_modul _gpx_modul = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.logcheck _logcheck = null;
public b4j.udxlog_win.merge_service _merge_service = null;
public b4j.udxlog_win.setup _setup = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.b4xcollections _b4xcollections = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.httputils2service _httputils2service = null;
public b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Starts the close-request state machine and returns its wrapper, so the page caller can wait for
 * the boolean result.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the close request: state 0 logs, saves the window, and finishes with true, so
 * closing is not blocked.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
//C
this.state = -1;
parent.__c.LogImpl("486573057","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
// save the window position and size of this page
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent.__c.ReturnFromResumableSub(this,true);
return;

            }
        }
    
}
}
/**
 * Called once when the page is created. It loads the layout, restores the window and fills the
 * zoom table. It also sets up both dialogs and builds the initial map from the saved "OSM"
 * settings. Drawing waits for `_fcvmap_ready`.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.object.JavaObject _o = null;
Object _sub = null;
anywheresoftware.b4a.objects.collections.List _options = null;
__c.LogImpl("485458945","OSM Page Create...",0);
_root = _root1;
_root.LoadLayout("OSMKarte",ba);
// Restores the stored window position and size for this page id before the form is shown.
_starter._setformfrommap(_starter._windowposm,_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
_b4xpages._settitle(this,"Karte, Kartendaten von OpenStreetMaps");
__c.LogImpl("485458953","Init OSM #2",0);
// Keeps the native form in `_form`, because `_getzoomlevel_dist` divides by its current width and
// height.
_form = _b4xpages._getnativeparent(this);
_form.setIcon((javafx.scene.image.Image)(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject()));
_form.setTitle("Karte, Kartendaten von OpenStreetMaps");
// route mouse wheel events of the root pane to Scroll_Event
_o = new anywheresoftware.b4j.object.JavaObject();
_o = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _form.getRootPane().getObject());
_sub = (Object)(_o.CreateEventFromUI(ba,"javafx.event.EventHandler","scroll",__c.Null));
_o.RunMethod("setOnScroll",new Object[]{_sub});
__c.LogImpl("485458969","Init OSM #3",0);
// meters per pixel for zoom levels 0 to 19
_varzoomlevel[(int) (0)] = 156412;
_varzoomlevel[(int) (1)] = 78206;
_varzoomlevel[(int) (2)] = 39103;
_varzoomlevel[(int) (3)] = 19551;
_varzoomlevel[(int) (4)] = 9776;
_varzoomlevel[(int) (5)] = 4888;
_varzoomlevel[(int) (6)] = 2444;
_varzoomlevel[(int) (7)] = 1222;
_varzoomlevel[(int) (8)] = 610.984;
_varzoomlevel[(int) (9)] = 305.492;
_varzoomlevel[(int) (10)] = 152.746;
_varzoomlevel[(int) (11)] = 76.373;
_varzoomlevel[(int) (12)] = 38.187;
_varzoomlevel[(int) (13)] = 19.093;
_varzoomlevel[(int) (14)] = 9.547;
_varzoomlevel[(int) (15)] = 4.773;
_varzoomlevel[(int) (16)] = 2.387;
_varzoomlevel[(int) (17)] = 1.193;
_varzoomlevel[(int) (18)] = 0.596;
_varzoomlevel[(int) (19)] = 0.298;
// Settings dialog of 500 by 500 pixels, reused by both the menu and the lat/lng dialog. Each use
// clears it and reloads a JSON description first.
_fprefdlg._initialize(ba,_root,"Map",(int) (500),(int) (500));
_fdlg._initialize(ba,_root);
_options = new anywheresoftware.b4a.objects.collections.List();
_options.Initialize();
// Start center: latitude 51, longitude 13, at zoom level 8 with an empty shape list.
_varcentervalue = _comaputilities._initlatlng(51.0,13.0);
_fmap = _comaputilities._initmap(_varcentervalue,(int) (8),0,__c.False,__c.True,__c.False,__c.False,__c.False,__c.False,__c.True,__c.True,__c.False,__c.True,_options,__c.True,__c.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
_fmap.fShowCompass = __c.False;
__c.LogImpl("485459009","Init OSM #4",0);
// Each display flag is read from the stored settings with a default and converted by `_bintobool`.
// Only "fShowZoom" defaults to 1; the others default to 0. These key names must match the ones
// written by the menu dialog's save step.
_fmap.fShowGrid = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowGrid"),(Object)(0)))));
_fmap.fShowCenter = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0)))));
_fmap.fShowCenterLatLng = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowCenterLatLng"),(Object)(0)))));
_fmap.fShowZoom = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowZoom"),(Object)(1)))));
_fmap.fShowScale = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowScale"),(Object)(0)))));
// The multi offline mode is stored as a number with default 4. It is passed to the view as a byte.
_fcvmap._setofflinemode_multi((byte) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("OfflineMode_Multi"),(Object)(4)))));
__c.LogImpl("485459018","fin #4",0);
__c.LogImpl("485459020","......finisch",0);
return "";
}
/**
 * Saves the window position and size whenever the page disappears.
 */
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("486507521","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Saves the window state on every resize, so the last size survives even if the page is not closed
 * cleanly.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("486638593","=> Resize OSM Karte: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Gives every field its start value. It runs from `innerInitialize`, before any other method of
 * the page.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_fxui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_fcvmap = new b4j.udxlog_win.cvmap();
_fmap = new b4j.udxlog_win.comaputilities._tmap();
_fdlg = new b4j.udxlog_win.b4xdialog();
_fprefdlg = new b4j.udxlog_win.preferencesdialog();
_varwaszumloeschen = __c.False;
_varcentervalue = new b4j.udxlog_win.comaputilities._tmaplatlng();
// Allocates the 20 zoom slots, levels 0 to 19, that `_b4xpage_created` fills.
_varzoomlevel = new double[(int) (20)];
_kartetimerdouble = new anywheresoftware.b4a.objects.Timer();
_kartetimerrun = __c.False;
_kartetemplat = 0;
_kartetemplon = 0;
return "";
}
public String  _fcvmap_centerlatlngchanged(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
return "";
}
/**
 * Starts the state machine that asks for a new center point when the center coordinates on the map
 * are clicked.
 */
public void  _fcvmap_centerlatlngclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
ResumableSub_fcvMap_CenterlatlngClicked rsub = new ResumableSub_fcvMap_CenterlatlngClicked(this,_alatlng);
rsub.resume(ba, null);
}
/**
 * State machine: 0 shows the dialog and waits; 5 stores the result; 1 checks for OK; 3 recenters
 * and draws; 4 ends.
 */
public static class ResumableSub_fcvMap_CenterlatlngClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_CenterlatlngClicked(b4j.udxlog_win.osm_karte parent,b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) {
this.parent = parent;
this._alatlng = _alatlng;
}
b4j.udxlog_win.osm_karte parent;
b4j.udxlog_win.comaputilities._tmaplatlng _alatlng;
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"latlng.json"));
parent._fprefdlg._settitle("goto Lat/Lng");
_d = new anywheresoftware.b4a.objects.collections.Map();
// Pre-fills the dialog with the clicked coordinates under "lat" and "lng". After the dialog, the
// same map `_d` is read back.
_d = parent.__c.createMap(new Object[]{(Object)("lat"),(Object)(_alatlng.fLat),(Object)("lng"),(Object)(_alatlng.fLng)});
// Suspends until the dialog's "complete" event. Execution resumes in state 5 with the response
// code in `result[0]`.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._fprefdlg._showdialog(_d,"OK","CANCEL")));
this.state = 5;
return;
case 5:
//C
this.state = 1;
_result = (int) (result[0]);
;
if (true) break;

case 1:
//if
this.state = 4;
// Any response other than positive skips state 3, so cancelling leaves the map unchanged.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// Values are converted with `ObjectToNumber`, so the entries must be numeric text or numbers.
parent._fcvmap._setcenterlatlng(parent._comaputilities._initlatlng(BA.ObjectToNumber(_d.Get((Object)("lat"))),BA.ObjectToNumber(_d.Get((Object)("lng")))));
parent.__c.LogImpl("486245384","Draw #4",0);
parent._fcvmap._draw();
 if (true) break;

case 4:
//C
this.state = -1;
;
if (true) break;

            }
        }
    
}
}
/**
 * Target name for the `WaitFor("complete")` calls; the waiting state machines receive the result
 * themselves.
 */
public void  _complete(int _result) throws Exception{
}
/**
 * A click on the compass turns the map back to direction 0.
 */
public String  _fcvmap_compassclicked(double _direction) throws Exception{
_fcvmap._setcompassdirection(0);
return "";
}
public String  _fcvmap_compassdirectionchanged(double _direction) throws Exception{
return "";
}
/**
 * Tells a single click from a double click. The first click stores its position and opens a 500 ms
 * window. A second click inside that window, close to the first, zooms in one level centered on
 * the click.
 */
public String  _fcvmap_mapclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
__c.LogImpl("486376449","Map Click.."+__c.CRLF+__c.SmartStringFormatter("",(Object)(_alatlng.fLat))+__c.CRLF+__c.SmartStringFormatter("",(Object)(_alatlng.fLng))+__c.CRLF+__c.SmartStringFormatter("",(Object)(_kartetimerrun))+__c.CRLF,0);
// first click starts the timer; a second click before it ticks counts as double click
if (_kartetimerrun==__c.False) { 
_kartetemplat = _alatlng.fLat;
_kartetemplon = _alatlng.fLng;
// The timer is set up again on every first click, with 500 ms. Its tick, `_kartetimerdouble_tick`,
// closes the window.
_kartetimerdouble.Initialize(ba,"KarteTimerDouble",(long) (500));
_kartetimerdouble.setEnabled(__c.True);
_kartetimerrun = __c.True;
 }else {
__c.LogImpl("486376462","Timer o.k..... "+__c.CRLF+__c.SmartStringFormatter("",(Object)(__c.Abs(_kartetemplat-_alatlng.fLat)))+__c.CRLF+__c.SmartStringFormatter("",(Object)(__c.Abs(_kartetemplon-_alatlng.fLng)))+"",0);
// Both coordinates must differ by less than 5 degrees. For example, clicks at 51.2/13.1 and
// 51.3/13.4 count as a double click.
if (__c.Abs(_kartetemplat-_alatlng.fLat)<5 && __c.Abs(_kartetemplon-_alatlng.fLng)<5) { 
__c.LogImpl("486376467","Doppelklick",0);
_kartetimerrun = __c.False;
_kartetimerdouble.setEnabled(__c.False);
_varcentervalue = _comaputilities._initlatlng(_alatlng.fLat,_alatlng.fLng);
_fmap.fShowCompass = __c.False;
// Zoom goes up one level but not past 19, the last index of `_varzoomlevel`. At level 19 it stays
// 19.
_fcvmap._setzoomlevel((int) (__c.Min(_fcvmap._getzoomlevel()+1,19)));
_fcvmap._setcenterlatlng(_varcentervalue);
// Marks the map as changed, so `_loesche_karte` will reset it.
_varwaszumloeschen = __c.True;
__c.LogImpl("486376481","Draw #6",0);
_fcvmap._draw();
 };
 };
return "";
}
/**
 * Starts the state machine for the map's settings menu.
 */
public void  _fcvmap_menuclicked() throws Exception{
ResumableSub_fcvMap_MenuClicked rsub = new ResumableSub_fcvMap_MenuClicked(this);
rsub.resume(ba, null);
}
/**
 * State machine for the menu. States 1, 25 and 26 loop over the JSON items, and states 7, 27 and
 * 28 loop over the options of the "OnlineOffline" item. State 16 shows the dialog, 29 stores the
 * result, 19 applies and saves, 22 empties the tile store, and 24 ends.
 */
public static class ResumableSub_fcvMap_MenuClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_MenuClicked(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;
byte _tmpofflinemode = 0;
String _tmpofflinemode_string = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _colitems = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _options = null;
String _coloptions = "";
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;
String _s = "";
byte _b = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.BA.IterableList group7;
int index7;
int groupLen7;
anywheresoftware.b4a.BA.IterableList group11;
int index11;
int groupLen11;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Current multi offline mode, used to choose which option text the dialog starts with.
_tmpofflinemode = parent._fcvmap._getofflinemode_multi();
_tmpofflinemode_string = "";
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
// The same "menu_neu.json" is parsed here to find the option texts and loaded again in state 16 to
// build the dialog.
_parser.Initialize(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"menu_neu.json"));
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_jroot = _parser.NextObject();
_items = new anywheresoftware.b4a.objects.collections.List();
_items = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_jroot.Get((Object)("Items"))));
if (true) break;

case 1:
//for
this.state = 16;
_colitems = new anywheresoftware.b4a.objects.collections.Map();
// Loop over the items: state 25 tests the index, state 3 reads the item key, and state 26
// advances.
group7 = _items;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 25;
if (true) break;

case 3:
//C
this.state = 4;
_key = BA.ObjectToString(_colitems.Get((Object)("key")));
if (true) break;

case 4:
//if
this.state = 15;
// Only the item with key "OnlineOffline" has its options scanned. Other items go straight to the
// next index.
if (_key.equals("OnlineOffline")) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_options = new anywheresoftware.b4a.objects.collections.List();
// The option list of that item; each entry is read as a string in state 27.
_options = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_colitems.Get((Object)("options"))));
if (true) break;

case 7:
//for
this.state = 14;
group11 = _options;
index11 = 0;
groupLen11 = group11.getSize();
this.state = 27;
if (true) break;

case 9:
//C
this.state = 10;
if (true) break;

case 10:
//if
this.state = 13;
// the option matching the current offline mode starts with its number
if (_coloptions.startsWith(BA.NumberToString(_tmpofflinemode))) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
// A later matching option overwrites an earlier one. If none matches, the value stays "".
_tmpofflinemode_string = _coloptions;
 if (true) break;

case 13:
//C
this.state = 28;
;
parent.__c.LogImpl("486048786","ColOptions:"+_coloptions,0);
 if (true) break;

case 14:
//C
this.state = 15;
;
 if (true) break;

case 15:
//C
this.state = 26;
;
 if (true) break;

case 16:
//C
this.state = 17;
;
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"menu_neu.json"));
parent._fprefdlg._settitle("Settings");
_d = new anywheresoftware.b4a.objects.collections.Map();
// Dialog keys start lowercase (for example "showCenter"), unlike the stored settings keys, so the
// two maps are filled separately. "ClearOffline" always starts as false.
_d = parent.__c.createMap(new Object[]{(Object)("offlineMode"),(Object)(parent._fcvmap._getofflinemode()),(Object)("showGrid"),(Object)(parent._fcvmap._getshowgrid()),(Object)("showCenter"),(Object)(parent._fcvmap._getshowcenter()),(Object)("showCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()),(Object)("showZoom"),(Object)(parent._fcvmap._getshowzoom()),(Object)("showScale"),(Object)(parent._fcvmap._getshowscale()),(Object)("OnlineOffline"),(Object)(_tmpofflinemode_string),(Object)("ClearOffline"),(Object)(parent.__c.False),(Object)("T_Server"),(Object)(parent._main._ftilteserver)});
// Suspends until the dialog completes. The code resumes in state 29, which copies `result[0]` and
// goes on to state 17.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._fprefdlg._showdialog(_d,"OK","CANCEL")));
this.state = 29;
return;

case 17:
//if
this.state = 24;
// Only a positive response applies anything. Cancel goes to state 24 and changes nothing.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 19;
}if (true) break;

case 19:
//C
this.state = 20;
// Each flag is read back from `_d`, the map that was handed to the dialog, and pushed into the
// view.
parent._fcvmap._setofflinemode(BA.ObjectToBoolean(_d.Get((Object)("offlineMode"))));
parent._fcvmap._setshowgrid(BA.ObjectToBoolean(_d.Get((Object)("showGrid"))));
parent._fcvmap._setshowcenter(BA.ObjectToBoolean(_d.Get((Object)("showCenter"))));
parent._fcvmap._setshowcenterlatlng(BA.ObjectToBoolean(_d.Get((Object)("showCenterLatLng"))));
parent._fcvmap._setshowzoom(BA.ObjectToBoolean(_d.Get((Object)("showZoom"))));
parent._fcvmap._setshowscale(BA.ObjectToBoolean(_d.Get((Object)("showScale"))));
// The tile server text is written to a field of `_main`, outside this page.
parent._main._ftilteserver = BA.ObjectToString(_d.Get((Object)("T_Server")));
_s = BA.ObjectToString(_d.GetDefault((Object)("OnlineOffline"),(Object)("")));
// The first character of the chosen option is parsed as the mode number. For example, an option
// starting with "2" gives byte 2.
_b = (byte) (Double.parseDouble(_s.substring((int) (0),(int) (1))));
parent._fcvmap._setofflinemode_multi(_b);
parent.__c.LogImpl("486048819","Show Center: "+BA.ObjectToString(parent._fcvmap._getshowcenter()),0);
// Keeps `_fmap` in step with the view's center flag.
parent._fmap.fShowCenter = parent._fcvmap._getshowcenter();
// save the settings
_m = new anywheresoftware.b4a.objects.collections.Map();
// Saves the new values under the keys `_b4xpage_created` reads: "ShowGrid", "ShowCenter",
// "fShowCenterLatLng", "fShowZoom", "fShowScale" and "OfflineMode_Multi".
_m.Initialize();
_m.Put((Object)("ShowGrid"),(Object)(parent._fcvmap._getshowgrid()));
_m.Put((Object)("ShowCenter"),(Object)(parent._fcvmap._getshowcenter()));
_m.Put((Object)("fShowCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()));
_m.Put((Object)("fShowZoom"),(Object)(parent._fcvmap._getshowzoom()));
_m.Put((Object)("fShowScale"),(Object)(parent._fcvmap._getshowscale()));
_m.Put((Object)("OfflineMode_Multi"),(Object)(_b));
parent._main._setuppage._kvs._savesetupmap("OSM",_m);
 if (true) break;

case 20:
//if
this.state = 23;
// The stored offline tiles are emptied only when the user ticked "ClearOffline". A missing entry
// counts as false.
if (BA.ObjectToBoolean(_d.GetDefault((Object)("ClearOffline"),(Object)(parent.__c.False)))==parent.__c.True) { 
this.state = 22;
}if (true) break;

case 22:
//C
this.state = 23;
parent._fcvmap._emptydb();
 if (true) break;

case 23:
//C
this.state = 24;
;
 if (true) break;

case 24:
//C
this.state = -1;
;
if (true) break;

case 25:
//C
this.state = 16;
// When the item index reaches the list size, the loop leaves for state 16. Otherwise the next item
// becomes `_colitems`.
if (index7 < groupLen7) {
this.state = 3;
_colitems = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group7.Get(index7)));}
if (true) break;

case 26:
//C
this.state = 25;
index7++;
if (true) break;

case 27:
//C
this.state = 14;
// When the option index reaches the list size, the loop goes to state 14. Otherwise the next
// option text becomes `_coloptions`.
if (index11 < groupLen11) {
this.state = 9;
_coloptions = BA.ObjectToString(group11.Get(index11));}
if (true) break;

case 28:
//C
this.state = 27;
index11++;
if (true) break;

case 29:
//C
this.state = 17;
_result = (int) (result[0]);
;
 if (true) break;
            }
        }
    
}
}
/**
 * Runs when the map view is ready. It hands the prepared `_fmap` to it, hides the compass, applies
 * the stored center flag and draws the first time.
 */
public String  _fcvmap_ready() throws Exception{
_fcvmap._setmap(_fmap);
_fmap.fShowCompass = __c.False;
_fcvmap._setshowcenter(_servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
__c.LogImpl("485786634","Draw #3",0);
_fcvmap._draw();
return "";
}
/**
 * Logs half of the reported scale as meters per 128 px. For example, a scale of 500 logs 250.
 */
public String  _fcvmap_scaleclicked(double _scale) throws Exception{
__c.LogImpl("486179841","128px = \t"+BA.NumberToString(_scale/(double)2)+" meters",0);
return "";
}
/**
 * Gathers the data text of every clicked shape, one per line, and glues their type names together
 * with no separator. A box opens only when the glued type is exactly "line" (title "Info") or
 * "image" (title "Berg"). Two shapes hit at once, such as "lineline", show nothing.
 */
public String  _fcvmap_shapesclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
int _i = 0;
String _s = "";
String _v = "";
_s = "";
_v = "";
{
final int step2 = 1;
final int limit2 = (int) (_items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// Shape text and type are fetched by name through `CallSubNew`, so each item must offer
// `getShape_Data` and `getShape_Type`.
_s = _s+""+__c.SmartStringFormatter("",__c.CallSubNew(ba,_items.Get(_i),"getShape_Data"))+""+__c.SmartStringFormatter("",(Object)(__c.CRLF))+"";
_v = _v+BA.ObjectToString(__c.CallSubNew(ba,_items.Get(_i),"getShape_Type"));
 }
};
__c.LogImpl("486310923","-+-+-+-+-+-+-+-+-",0);
__c.LogImpl("486310924",_s,0);
__c.LogImpl("486310925",_v,0);
__c.LogImpl("486310926","-+-+-+-+-+-+-+-+-",0);
switch (BA.switchObjectToInt(_v,"line","image")) {
case 0: {
_fxui.MsgboxAsync(ba,_s,"Info");
 break; }
case 1: {
_fxui.MsgboxAsync(ba,_s,"Berg");
 break; }
}
;
return "";
}
public String  _fcvmap_zoomlevelchanged(int _zoomlevel) throws Exception{
return "";
}
/**
 * Picks the highest zoom level at which a distance in km fits both the form height and width. It
 * then returns the smaller of the two levels. The angle argument does not enter the result.
 */
public byte  _getzoomlevel_dist(double _dist,int _winkel) throws Exception{
double _aenderewinkel = 0;
double _entfernung = 0;
int _a1 = 0;
int _a2 = 0;
int _drehwinkel1 = 0;
double _entf_y_meter = 0;
double _entf_x_meter = 0;
byte _zm_y = 0;
byte _zm_x = 0;
int _i = 0;
__c.LogImpl("485721089","getZoomLevel",_fxui.Color_Blue);
// meters per pixel needed to fit the distance (km) into the form
_entf_y_meter = (_dist*1000)/(double)_form.getHeight();
// Example: 100 km on a 1000 px wide form needs 100000 / 1000 = 100 m per pixel.
_entf_x_meter = (_dist*1000)/(double)_form.getWidth();
{
final int step23 = 1;
final int limit23 = (int) (19);
_i = (int) (0) ;
// The table falls with the level, so the test stays true up to some level and the last true level
// is kept. For 100 m per pixel, level 10 (152.746) passes and level 11 (76.373) fails, so the
// result is 10.
for (;_i <= limit23 ;_i = _i + step23 ) {
if (_entf_y_meter<_varzoomlevel[_i]) { 
_zm_y = (byte) (_i);};
if (_entf_x_meter<_varzoomlevel[_i]) { 
_zm_x = (byte) (_i);};
 }
};
// The smaller level fits both directions. A distance wider than level 0 fits at no level, and the
// result then stays 0.
return (byte) (__c.Min(_zm_y,_zm_x));
}
/**
 * Entry point for creating the page object. It must be called before the page events, since it
 * sets up `ba` and all fields.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
__c.LogImpl("485393409","Init OSM #1",0);
return this;
}
/**
 * Ends the double-click window. The next click then starts a new first click.
 */
public String  _kartetimerdouble_tick() throws Exception{
__c.LogImpl("486441985","KarteTimerDouble_Tick",0);
_kartetimerrun = __c.False;
_kartetimerdouble.setEnabled(__c.False);
return "";
}
/**
 * Resets the view to the default map: center 51/13, zoom 9, no shapes. It only does so when a line
 * or a double-click zoom changed the map, then clears the flag, so repeated calls do nothing.
 */
public String  _loesche_karte() throws Exception{
anywheresoftware.b4a.objects.collections.List _shapes = null;
b4j.udxlog_win.comaputilities._tmaplatlng _devicecentervalue = null;
if (_varwaszumloeschen==__c.True) { 
__c.LogImpl("485655554","L\u00f6sche Karte",0);
_shapes = new anywheresoftware.b4a.objects.collections.List();
_shapes.Initialize();
_fmap.Initialize();
_devicecentervalue = _comaputilities._initlatlng(51.0,13.0);
// A new, empty shape list is passed, so any drawn line and pins are removed.
_fmap = _comaputilities._initmap(_devicecentervalue,(int) (9),0,__c.False,__c.True,__c.False,__c.False,__c.False,__c.False,__c.True,__c.True,__c.False,__c.True,_shapes,__c.True,__c.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = __c.False;
__c.LogImpl("485655569","Draw #2",0);
_fcvmap._draw();
_varwaszumloeschen = __c.False;
 };
return "";
}
/**
 * Mouse wheel handler hooked up in `_b4xpage_created`. A negative `deltaY` zooms out one level and
 * any other value zooms in one level. The map is redrawn each time.
 */
public Object  _scroll_event(String _eventname,Object[] _args) throws Exception{
anywheresoftware.b4j.object.JavaObject _o = null;
_o = new anywheresoftware.b4j.object.JavaObject();
_o = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _args[(int) (0)]);
__c.LogImpl("485524482","Scroll Event: "+__c.SmartStringFormatter("",_o.RunMethod("getDeltaY",(Object[])(__c.Null)))+"",0);
if (BA.ObjectToNumber(_o.RunMethod("getDeltaY",(Object[])(__c.Null)))<0) { 
_fcvmap._setzoomlevel(_fcvmap._getzoomlevel()-1);
_fcvmap._draw();
 }else {
_fcvmap._setzoomlevel(_fcvmap._getzoomlevel()+1);
_fcvmap._draw();
 };
return __c.Null;
}
/**
 * Draws a line between the start ("LatVon"/"LonVon") and the destination ("LatZum"/"LonZum") of
 * the entry, with pins at both ends. If the statistics file exists and a destination name is
 * given, the destination pin and its text come from that file. The zoom is chosen from the
 * distance, and the map is centered on the midpoint.
 */
public String  _zeichne_karte_line(anywheresoftware.b4a.objects.collections.Map _entry) throws Exception{
double _entfernung = 0;
double _dist_rad = 0;
double _winkel = 0;
double _fixwinkel = 0;
byte _zoom_km = 0;
double _earthradius = 0;
anywheresoftware.b4a.objects.collections.List _lines = null;
String _pfad_tmp = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _text = null;
String _berg = "";
anywheresoftware.b4j.objects.SQL _sonac = null;
anywheresoftware.b4a.objects.collections.Map _timestamp_first = null;
anywheresoftware.b4a.objects.collections.Map _timestamp_last = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
int _k = 0;
String _wert = "";
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _von_y = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _von_x = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _zum_y = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _zum_x = null;
__c.LogImpl("485590017","Zeichne_Karte_Linie",0);
__c.LogImpl("485590018",BA.ObjectToString(_entry),0);
// Earth radius in km, used to turn the central angle into a distance.
_earthradius = 6378.137;
// great circle distance: angle in radians, then km
_dist_rad = __c.ACos(__c.SinD(BA.ObjectToNumber(_entry.Get((Object)("LatVon"))))*__c.SinD(BA.ObjectToNumber(_entry.Get((Object)("LatZum"))))+__c.CosD(BA.ObjectToNumber(_entry.Get((Object)("LatVon"))))*__c.CosD(BA.ObjectToNumber(_entry.Get((Object)("LatZum"))))*__c.CosD(BA.ObjectToNumber(_entry.Get((Object)("LonVon")))-BA.ObjectToNumber(_entry.Get((Object)("LonZum")))));
// Example: from lat 51 to lat 52 on the same longitude the angle is 1° = 0.017453 rad, which gives
// about 111.32 km. Equal points give an angle of 0, so the division by Sin(_dist_rad) below yields
// no usable bearing.
_entfernung = _earthradius*_dist_rad;
// bearing from start to destination
if (__c.SinD(BA.ObjectToNumber(_entry.Get((Object)("LonZum")))-BA.ObjectToNumber(_entry.Get((Object)("LonVon")))) >=0) { 
// When the sine of the longitude difference is not negative, the destination lies east, and the
// arc cosine gives the bearing from 0 to π. Otherwise the bearing is 2π minus that value.
_winkel = __c.ACos(((__c.SinD(BA.ObjectToNumber(_entry.Get((Object)("LatZum"))))-__c.SinD(BA.ObjectToNumber(_entry.Get((Object)("LatVon"))))*__c.Cos(_dist_rad))/(__c.Sin(_dist_rad)*__c.CosD(BA.ObjectToNumber(_entry.Get((Object)("LatVon")))))));
 }else {
_winkel = 2*__c.cPI-__c.ACos(((__c.SinD(BA.ObjectToNumber(_entry.Get((Object)("LatZum"))))-__c.SinD(BA.ObjectToNumber(_entry.Get((Object)("LatVon"))))*__c.Cos(_dist_rad))/(__c.Sin(_dist_rad)*__c.CosD(BA.ObjectToNumber(_entry.Get((Object)("LatVon")))))));
 };
// Radians to degrees. For example, π/2 gives a bearing of 90.
_winkel = _winkel*(180/__c.cPI)*10/(double)10;
// Folds the bearing into 0 to 90. For example, 135 becomes 45 and 300 becomes 30.
if (_winkel<=90) { 
__c.LogImpl("485590042","<=90",0);
_fixwinkel = _winkel;
 }else if(_winkel<=180) { 
_fixwinkel = _winkel-90;
 }else if(_winkel<=270) { 
_fixwinkel = _winkel-180;
 }else {
_fixwinkel = _winkel-270;
 };
// The folded angle is rounded to whole degrees, with grouping commas removed, and then parsed. For
// example, 45.6 becomes "46" and then 46.
_zoom_km = _getzoomlevel_dist(_entfernung,(int)(Double.parseDouble(__c.NumberFormat(_fixwinkel,(int) (1),(int) (0)).replace(",",""))));
__c.LogImpl("485590059","xxxxx",0);
__c.LogImpl("485590075",BA.ObjectToString(_entry.GetDefault((Object)("Band"),(Object)("2m"))),0);
__c.LogImpl("485590077","XXXXXX",0);
_pfad_tmp = "pin_multi.png";
_text = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_text.Initialize();
// Default pin text is the destination name, or "Ziel" when none is given. The generic pin image is
// used unless the statistics lookup below succeeds.
_berg = BA.ObjectToString(_entry.GetDefault((Object)("NameZum"),(Object)("Ziel")));
try {
// The statistics file is only opened when it exists and a real destination name is present. An
// entry with no name skips the lookup.
if (__c.File.Exists(_starter._pfad_karten,"Statistik.db") && (_entry.GetDefault((Object)("NameZum"),(Object)("Ziel"))).equals("Ziel")==__c.False) { 
_sonac = new anywheresoftware.b4j.objects.SQL();
_sonac.InitializeSQLite(_starter._pfad_karten,"Statistik.db",__c.False);
_timestamp_first = new anywheresoftware.b4a.objects.collections.Map();
// Records 1 and 2 of TimeStamp are read; only the first one's date and time appear in the pin
// text.
_timestamp_first = _dbutils._executemap(_sonac,"SELECT * FROM TimeStamp WHERE ID = 1",(String[])(__c.Null));
__c.LogImpl("485590090",BA.ObjectToString(_timestamp_first),0);
_timestamp_last = new anywheresoftware.b4a.objects.collections.Map();
_timestamp_last = _dbutils._executemap(_sonac,"SELECT * FROM TimeStamp WHERE ID = 2",(String[])(__c.Null));
__c.LogImpl("485590093",BA.ObjectToString(_timestamp_last),0);
_m = new anywheresoftware.b4a.objects.collections.Map();
// Finds the statistics row whose "Berg" contains the destination name. The name is wrapped in %
// for a LIKE match.
_m = _dbutils._executemap(_sonac,"SELECT * FROM StatistikZum WHERE Berg LIKE ?",new String[]{"%"+BA.ObjectToString(_entry.GetDefault((Object)("NameZum"),(Object)("Ziel")))+"%"});
__c.LogImpl("485590096",BA.ObjectToString(_m),0);
// Pin text: the mountain name, when the statistics are from, and one line per band (2m, 70cm,
// 23cm, 13cm), each giving its value and its call count.
_berg = ""+__c.SmartStringFormatter("",_m.Get((Object)("berg")))+", Statistikwerte von: "+__c.SmartStringFormatter("",_timestamp_first.Get((Object)("datum")))+", "+__c.SmartStringFormatter("",_timestamp_first.Get((Object)("zeit")))+__c.CRLF+"2m  : "+__c.SmartStringFormatter("",_m.Get((Object)("m2")))+", "+__c.SmartStringFormatter("",_m.Get((Object)("m2_calls")))+"  "+__c.CRLF+"70cm: "+__c.SmartStringFormatter("",_m.Get((Object)("cm70")))+", "+__c.SmartStringFormatter("",_m.Get((Object)("cm70_calls")))+__c.CRLF+"23cm: "+__c.SmartStringFormatter("",_m.Get((Object)("cm23")))+", "+__c.SmartStringFormatter("",_m.Get((Object)("cm23_calls")))+__c.CRLF+"13cm: "+__c.SmartStringFormatter("",_m.Get((Object)("cm13")))+", "+__c.SmartStringFormatter("",_m.Get((Object)("cm13_calls")))+"";
// build the pin image name from the status of the two bands of the group
_text.Append("pin_");
// `_i` chooses the band pair. 2m or 70cm give 1, 23cm or 13cm give 3, and any other band leaves 0,
// which keeps the generic pin.
_i = 0;
switch (BA.switchObjectToInt(_entry.GetDefault((Object)("Band"),(Object)("2m")),"2m","70cm","23cm","13cm")) {
case 0: 
case 1: {
__c.LogImpl("485590108","2/70",0);
_i = (int) (1);
break; }
case 2: 
case 3: {
__c.LogImpl("485590111","23/13",0);
_i = (int) (3);
break; }
default: {
 break; }
}
;
if (_i>0) { 
{
final int step81 = 1;
// Two passes, `_k` = `_i` and `_i` + 1. The second band of the pair adds "_" before its letter.
final int limit81 = (int) (_i+1);
_k = (int) (_i) ;
for (;_k <= limit81 ;_k = _k + step81 ) {
_wert = "";
switch (_k) {
case 1: {
_wert = BA.ObjectToString(_m.Get((Object)("m2")));
break; }
case 2: {
_text.Append("_");
_wert = BA.ObjectToString(_m.Get((Object)("cm70")));
break; }
case 3: {
_wert = BA.ObjectToString(_m.Get((Object)("cm23")));
break; }
case 4: {
_text.Append("_");
_wert = BA.ObjectToString(_m.Get((Object)("cm13")));
break; }
default: {
 break; }
}
;
// Status letter for each band value: "-" gives b, "X" gives g, "5" gives r, and anything else
// gives y. Example: band 70cm with m2 "X" and cm70 "-" gives "pin_g_b.png".
switch (BA.switchObjectToInt(_wert,"-","X","5")) {
case 0: {
_text.Append("b");
break; }
case 1: {
_text.Append("g");
break; }
case 2: {
_text.Append("r");
break; }
default: {
_text.Append("y");
break; }
}
;
 }
};
_text.Append(".png");
_pfad_tmp = _text.ToString();
 };
 };
 }
catch (Exception e79) {
// Any failure while reading the statistics is logged and drawing goes on. The pin then keeps
// whatever name and text were set before the failure.
ba.setLastException(e79);
__c.LogImpl("485590149",BA.ObjectToString(__c.LastException(ba)),0);
 };
// The statistics file is closed again after each draw, whether reading it worked or not.
if (_sonac != null) _sonac.Close();
// Shapes drawn: the red line, two pins at the start ("PointX" and the start name, default "Home"),
// and the status pin at the destination.
_lines = new anywheresoftware.b4a.objects.collections.List();
_lines.Initialize();
_lines.Add((Object)(_comaputilities._instanceshapeline(_fcvmap,_comaputilities._initshapeline(_comaputilities._initlatlng(BA.ObjectToNumber(_entry.Get((Object)("LatVon"))),BA.ObjectToNumber(_entry.Get((Object)("LonVon")))),_comaputilities._initlatlng(BA.ObjectToNumber(_entry.Get((Object)("LatZum"))),BA.ObjectToNumber(_entry.Get((Object)("LonZum")))),_fxui.Color_Red,__c.DipToCurrent((int) (2)),_entry.GetDefault((Object)("NameLine"),(Object)(""))))));
_lines.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_entry.Get((Object)("LatVon"))),BA.ObjectToNumber(_entry.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),"pin-orange-dot.png",__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),__c.True),(double) (0),"PointX"))));
_lines.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_entry.Get((Object)("LatVon"))),BA.ObjectToNumber(_entry.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),"pin-pink-dot.png",__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),__c.True),(double) (0),_entry.GetDefault((Object)("NameVon"),(Object)("Home"))))));
_lines.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_entry.Get((Object)("LatZum"))),BA.ObjectToNumber(_entry.Get((Object)("LonZum")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),_pfad_tmp,__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),__c.True),(double) (0),_berg))));
// Tile positions for the chosen zoom. Only their y offsets decide whether to zoom out.
_fmap.Initialize();
_von_y = _fcvmap._lattotiley(BA.ObjectToNumber(_entry.Get((Object)("LatVon"))),_zoom_km);
_von_x = _fcvmap._lngtotilex(BA.ObjectToNumber(_entry.Get((Object)("LonVon"))),_zoom_km);
_zum_y = _fcvmap._lattotiley(BA.ObjectToNumber(_entry.Get((Object)("LatZum"))),_zoom_km);
_zum_x = _fcvmap._lngtotilex(BA.ObjectToNumber(_entry.Get((Object)("LonZum"))),_zoom_km);
__c.LogImpl("485590169","vY: "+__c.SmartStringFormatter("",(Object)(_von_y))+__c.CRLF+"vX: "+__c.SmartStringFormatter("",(Object)(_von_x))+__c.CRLF+"zY: "+__c.SmartStringFormatter("",(Object)(_zum_y))+__c.CRLF+"zX: "+__c.SmartStringFormatter("",(Object)(_zum_x))+"",0);
// zoom out one level when a point lies too close to the tile edge
if (_von_y.fOffset<50 || _zum_y.fOffset<50) { 
__c.LogImpl("485590175","--->> Zoom -1 wegen Offset",0);
_zoom_km--;
_von_y = _fcvmap._lattotiley(BA.ObjectToNumber(_entry.Get((Object)("LatVon"))),_zoom_km);
_von_x = _fcvmap._lngtotilex(BA.ObjectToNumber(_entry.Get((Object)("LonVon"))),_zoom_km);
_zum_y = _fcvmap._lattotiley(BA.ObjectToNumber(_entry.Get((Object)("LatZum"))),_zoom_km);
_zum_x = _fcvmap._lngtotilex(BA.ObjectToNumber(_entry.Get((Object)("LonZum"))),_zoom_km);
__c.LogImpl("485590182","vY: "+__c.SmartStringFormatter("",(Object)(_von_y))+__c.CRLF+"vX: "+__c.SmartStringFormatter("",(Object)(_von_x))+__c.CRLF+"zY: "+__c.SmartStringFormatter("",(Object)(_zum_y))+__c.CRLF+"zX: "+__c.SmartStringFormatter("",(Object)(_zum_x))+"",0);
 };
// Center is the plain average of both points. For example, 51/13 to 52/14 gives 51.5/13.5.
_varcentervalue = _comaputilities._initlatlng((BA.ObjectToNumber(_entry.Get((Object)("LatVon")))+BA.ObjectToNumber(_entry.Get((Object)("LatZum"))))/(double)2,(BA.ObjectToNumber(_entry.Get((Object)("LonVon")))+BA.ObjectToNumber(_entry.Get((Object)("LonZum"))))/(double)2);
// A new map with the line shapes replaces `_fmap` and is handed to the view. The stored center
// flag is applied again and the compass stays hidden.
_fmap = _comaputilities._initmap(_varcentervalue,_zoom_km,0,__c.False,__c.True,__c.False,__c.False,__c.False,__c.False,__c.True,__c.True,__c.False,__c.True,_lines,__c.True,__c.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = __c.False;
// Marks the map as changed, so `_loesche_karte` will remove the line later.
_varwaszumloeschen = __c.True;
__c.LogImpl("485590205","Draw #1",0);
_fcvmap._draw();
return "";
}
/**
 * Direct dispatch handles only "B4XPAGE_CREATED" here. Any other sub name returns `SubNotFound`.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
