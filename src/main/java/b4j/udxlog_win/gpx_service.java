/*
 * Loads summit waypoints from a GPX file into the Berge table of a local SQLite file and into a
 * shared name-to-locator map, either from a file already on disk or from one fetched over HTTP.
 * Service_Start reads the shared _dowhat field and either hands _gpx_target_neu to get_gma_refs or
 * parses the file named by _parsfile_pfad and _parsfile_datei. StartDownload fetches _gpx_target,
 * saves it to the temp folder and parses that copy. While work runs, a one-second timer copies
 * _gpx_prog_txt into the progress dialog. Both parse outcomes and a failed download are reported
 * to "Setup Page" through GPX_Service_Fin with a success flag and an error text.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class gpx_service {
	public static gpx_service mostCurrent = new gpx_service();
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gpx_service",  null);

	static {
		ba.loadHtSubs(gpx_service.class);
		// SHELL and CREATE are raised here at class load only when the BA instance is a shell BA.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.gpx_service", ba);
		}
	}

	public static anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Created in _process_globals and given a 1000 ms interval and the "timer_dl" event prefix in
	 * _service_create, so each tick runs _timer_dl_tick; StartTimer enables it and EndTimer
	 * disables it.
	 */
	public static anywheresoftware.b4a.objects.Timer _timer_dl = null;
	/**
	 * Folder and file name that Service_Start passes to ParseGPXFile in the "Parse" case; they
	 * must be set before the service starts.
	 */
	public static String _parsfile_pfad = "";
	public static String _parsfile_datei = "";
	/**
	 * Selects the Service_Start branch: "Download" or "Parse"; any other value starts nothing.
	 */
	public static String _dowhat = "";
	/**
	 * _gpx_count counts every waypoint queued in one parse; _gpx_count_tmp counts up to 10 and is
	 * then reset to throttle progress text.
	 */
	public static long _gpx_count = 0;
	public static long _gpx_count_tmp = 0;
	/**
	 * One connection shared across runs: ParseGPXFile opens it only when it is not already
	 * initialized and closes it after its batch has run.
	 */
	public static anywheresoftware.b4j.objects.SQL _sql_g_in = null;
	public static String _query_gpx = "";
	public static String _gpx_target = "";
	public static String _gpx_target_neu = "";
	/**
	 * Progress text shown by the timer tick; an empty value shows "Download File" instead.
	 */
	public static String _gpx_prog_txt = "";
	/**
	 * Last text pushed to the dialog, so the dialog is only changed when the text differs.
	 */
	public static String _msg_txt_old = "";
	public static b4j.example.cssutils _cssutils = null;
	public static b4j.example.dateutils _dateutils = null;
	public static b4j.udxlog_win.main _main = null;
	public static b4j.udxlog_win.servicemodul _servicemodul = null;
	public static b4j.udxlog_win.dbutils _dbutils = null;
	public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
	public static b4j.udxlog_win.comaputilities _comaputilities = null;
	public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
	public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
	public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
	public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
	public static b4j.udxlog_win.karte _karte = null;
	public static b4j.udxlog_win.loc_service _loc_service = null;
	public static b4j.udxlog_win.logcheck _logcheck = null;
	public static b4j.udxlog_win.merge_service _merge_service = null;
	public static b4j.udxlog_win.setup _setup = null;
	public static b4j.udxlog_win.starter _starter = null;
	public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
	public static b4j.udxlog_win.b4xpages _b4xpages = null;
	public static b4j.udxlog_win.httputils2service _httputils2service = null;
	public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;

public static Class<?> getObject() {
		return gpx_service.class;
	}

/**
 * Called at the end of every parse and after a failed download, so the progress timer stops in
 * both cases.
 */
public static String  _endtimer() throws Exception{
_timer_dl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _get_data_from_db() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4112525313","Get Data from DB",0);
// Shows the connect message in the setup page dialog before handing _gpx_target_neu to
// get_gma_refs.
_servicemodul._progdiagalt_change(_main._loc._localize("txt_connect_DB"),_main._setuppage._root);
_get_gma_refs._getdatendb(_gpx_target_neu);
return "";
}

/**
 * Runs synchronously up to the first Wait For or Sleep, then returns to the caller while the rest
 * continues on later events.
 */
public static void  _parsegpxfile(String _gpx_pfad,String _gpx_file) throws Exception{
ResumableSub_ParseGPXFile rsub = new ResumableSub_ParseGPXFile(null,_gpx_pfad,_gpx_file);
rsub.resume(ba, null);
}
/**
 * Locals are held as fields so they survive the two suspension points: the wait for the batch
 * insert and the 100 ms sleep.
 */
public static class ResumableSub_ParseGPXFile extends BA.ResumableSub {
public ResumableSub_ParseGPXFile(b4j.udxlog_win.gpx_service parent,String _gpx_pfad,String _gpx_file) {
this.parent = parent;
this._gpx_pfad = _gpx_pfad;
this._gpx_file = _gpx_file;
}
b4j.udxlog_win.gpx_service parent;
String _gpx_pfad;
String _gpx_file;
/**
 * Message of the parse exception, sent to Setup Page when parsing fails.
 */
String _tmperr = "";
long _varmesstime = 0L;
anywheresoftware.b4a.objects.collections.Map _parseddata = null;
String _lon = "";
String _lat = "";
String _name = "";
String _cmt = "";
String _ele = "";
anywheresoftware.b4a.objects.collections.Map _gpx = null;
anywheresoftware.b4a.objects.collections.List _wpt = null;
anywheresoftware.b4a.objects.collections.Map _colwpt = null;
anywheresoftware.b4a.objects.collections.Map _attributes = null;
String _loc = "";
anywheresoftware.b4a.objects.collections.Map _loc_m = null;
long _varmesstimediff = 0L;
long _varmessende = 0L;
boolean _success = false;
xml2map _xm = null;
boolean _fehler = false;
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
Object _senderfilter = null;
/**
 * Loop cursor over _wpt: index3 advances in step 63 and the loop leaves through step 52 once it
 * reaches groupLen3.
 */
BA.IterableList group3;
int index3;
int groupLen3;

	// Each case is one step of the resumable sub; catchState names the step that handles an exception.
	@Override
	public void resume(BA ba, Object[] result) throws Exception{

    // Steps run in sequence until state -1 or a suspension returns; an exception jumps to
    // catchState when that is not 0.
    while (true) {
		try {
			switch (state) {
				case -1:
return;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("4112590849","GPX Service ParseGPXFile",0);
_tmperr = "";
_servicemodul._progdiagalt_change(_main._loc._localize("txt_GPX_Verarbeite"),_main._setuppage._root);
if (true) break;

case 1:
state = 12;
// A missing database file is created together with its table; an existing one is opened only when
// the shared connection is not already open, so a connection left open is reused.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
state = 3;
}else {
state = 5;
}if (true) break;

case 3:
state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("4112590857","Datei wird angelegt (BergePos.db)",0);
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
// All columns but id are TEXT, so lat, lon and ele keep the exact strings from the file.
_query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
_sql_g_in.ExecNonQuery(_query_gpx);
 if (true) break;

case 5:
state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("4112590862","Datei wird geöffnet",0);
 if (true) break;

case 6:
state = 11;
if (_sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
state = 8;
}if (true) break;

case 8:
state = 11;
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
state = 12;
;
 if (true) break;

case 12:
state = 13;
_gpx_count = (long) (0);
_gpx_count_tmp = (long) (0);
_varmesstime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.LogImpl("4112590870","StartTime: "+BA.NumberToString(_varmesstime),0);
_xm = new xml2map();
_xm._initialize(ba);
_fehler = false;
if (true) break;

case 13:
state = 18;
// Failure to open or parse the file lands in step 17, which sets _fehler and keeps the exception
// text instead of ending the sub.
this.catchState = 17;
this.state = 15;
if (true) break;

case 15:
state = 18;
this.catchState = 17;
_parseddata = new anywheresoftware.b4a.objects.collections.Map();
_parseddata = _xm._parse2(anywheresoftware.b4a.keywords.Common.File.OpenInput(_gpx_pfad,_gpx_file));
_fehler = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 17:
state = 18;
this.catchState = 0;
_fehler = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("4112590882","Fehler bei Parsing",0);
_tmperr = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba));
anywheresoftware.b4a.keywords.Common.LogImpl("4112590884",_tmperr,0);
 if (true) break;

case 18:
state = 61;
this.catchState = 0;
// A parse error skips all inserts and goes straight to the failure report in step 60.
if (_fehler==anywheresoftware.b4a.keywords.Common.False) { 
state = 20;
}else {
state = 60;
}if (true) break;

case 20:
state = 21;
anywheresoftware.b4a.keywords.Common.LogImpl("4112590888","Parsen Finish",0);
_lon = "";
_lat = "";
_name = "";
_cmt = "";
_ele = "";
_gpx = new anywheresoftware.b4a.objects.collections.Map();
// The parsed map has a "gpx" root holding "wpt": a list of waypoint maps, one map for a single
// waypoint, or nothing. Each waypoint map has lat and lon under "Attributes".
_gpx = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_parseddata.Get((Object)("gpx"))));
// Normalising into a list lets the loop treat every case alike: one wpt gives a one-element list
// and none gives an empty list, so no rows are queued.
_wpt = new anywheresoftware.b4a.objects.collections.List();
_wpt.Initialize();
if (_gpx.Get((Object)("wpt")) instanceof java.util.List) {
_wpt = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_gpx.Get((Object)("wpt"))));
}else if (_gpx.ContainsKey((Object)("wpt"))) {
_wpt.Add(_gpx.Get((Object)("wpt")));
}
if (true) break;

case 21:
state = 52;
_colwpt = new anywheresoftware.b4a.objects.collections.Map();
this.group3 = _wpt;
this.index3 = 0;
this.groupLen3 = group3.getSize();
this.state = 62;
if (true) break;

case 62:
// loop head over the waypoints
this.state = 52;
if (this.index3 < this.groupLen3) {
this.state = 23;
_colwpt = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group3.Get(index3)));
}if (true) break;

case 23:
state = 24;
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_colwpt.Get((Object)("Attributes"))));
_lon = BA.ObjectToString(_attributes.Get((Object)("lon")));
_lat = BA.ObjectToString(_attributes.Get((Object)("lat")));
_name = BA.ObjectToString(_colwpt.Get((Object)("name")));
_cmt = BA.ObjectToString(_colwpt.Get((Object)("cmt")));
_ele = BA.ObjectToString(_colwpt.Get((Object)("ele")));
_matcher1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_loc = "";
// Searches the comment for two capitals, two digits and two capitals; for the comment "Summit
// JN58TD top" the match is "JN58TD".
_matcher1 = anywheresoftware.b4a.keywords.Common.Regex.Matcher("[A-Z]{2}\\d{2}[A-Z]{2}",_cmt);
if (true) break;

case 24:
state = 27;
// Steps 24 and 26 loop over every match and overwrite _loc each time, so the last match wins:
// "AB12CD near EF34GH" yields "EF34GH".
if (_matcher1.Find()) { 
state = 26;
}if (true) break;

case 26:
state = 24;
_loc = _matcher1.getMatch();
 if (true) break;

case 27:
state = 30;
// With no locator in the comment, one is computed from the coordinates and the "norm" entry of the
// result is used.
if ((_loc).equals("")) { 
state = 29;
}if (true) break;

case 29:
state = 30;
_loc_m = new anywheresoftware.b4a.objects.collections.Map();
_loc_m.Initialize();
// catchState is 0 here, so a lat or lon that is not a number ends the whole sub with the
// exception.
_loc_m = _loc_service._latlon2loc(Double.parseDouble(_lat),Double.parseDouble(_lon));
_loc = BA.ObjectToString(_loc_m.Get((Object)("norm")));
 if (true) break;

case 30:
state = 35;
if ((_loc).equals("") == false) { 
state = 32;
}if (true) break;

case 32:
state = 35;
// Keyed by the name as written; a later waypoint with the same name replaces the earlier locator
// in the shared map.
_starter._liste_gma.Put((Object)(_name),(Object)(_loc));
 if (true) break;

case 35:
state = 36;
;
if (true) break;

case 36:
state = 47;
// A non-numeric or missing elevation goes to step 46, which logs the record and blanks the
// elevation instead of failing.
this.catchState = 46;
this.state = 38;
if (true) break;

case 38:
state = 39;
this.catchState = 46;
if (true) break;

case 39:
state = 44;
// Elevations at or below 1.0 are stored as empty text: "0.5" becomes "", "1234" is kept.
if (Double.parseDouble(_ele) <= 1.0) { 
state = 41;
}if (true) break;

case 41:
state = 44;
_ele = "";
if (true) break;

case 44:
state = 47;
;
 if (true) break;

case 46:
state = 47;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4112590928","Fehler Höhe bei Datensatz #"+BA.NumberToString(_gpx_count),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4112590929",_name+", "+_lat+", "+_lon+", "+_cmt.replace(_loc,"")+", "+_loc,0);
_ele = "";
 if (true) break;

case 47:
state = 48;
this.catchState = 0;
;
// The id subquery matches names case-insensitively: if "HOCHBERG" exists, a waypoint "Hochberg"
// replaces that row under its old id; otherwise id is NULL and SQLite assigns a new one.
_query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Ber"
+"ge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// The first argument feeds the subquery and the other six the columns; the comment is stored with
// the locator text removed, so "JN58TD Gipfel" becomes " Gipfel". Rows are only queued here and
// run later as one batch.
_sql_g_in.AddNonQueryToBatch(_query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_lat),(Object)(_lon),(Object)(_cmt.replace(_loc,"")),(Object)(_loc),(Object)(_ele)}));
_gpx_count = (long) (_gpx_count+1);
_gpx_count_tmp = (long) (_gpx_count_tmp+1);
if (true) break;

case 48:
state = 51;
// The text changes once every 10 waypoints, so the timer shows "Lade Summit # 10", "# 20" and so
// on.
if (_gpx_count_tmp>=10) { 
state = 50;
}if (true) break;

case 50:
state = 51;
_gpx_prog_txt = "Lade Summit # "+BA.NumberToString(_gpx_count);
_gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("4112590942",_gpx_prog_txt,0);
 if (true) break;

case 51:
state = 63;
;
 if (true) break;

case 63:
state = 62;
index3++;
;
if (true) break;

case 52:
state = 53;
;
_varmesstimediff = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_varmesstime);
_varmessende = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.LogImpl("4112590953","EndTime: "+BA.NumberToString(_varmessende),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4112590954","DiffTime: "+BA.NumberToString(_varmesstimediff),0);
// Set before the batch runs, so the timer shows the save message for as long as the inserts take.
_gpx_prog_txt = _main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_gpx_count),_main._loc._localize("txt_GPX_Save_Summits")}));
// The batch runs asynchronously; the Wait For is filtered on its sender and resumes at step 64
// with the success flag, and _sql_nonquerycomplete exists only as the event target.
_senderfilter = _sql_g_in.ExecNonQueryBatch(ba,"SQL");
anywheresoftware.b4a.keywords.Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
this.state = 64;
return;
case 64:
this.state = 53;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("4112590961","NonQuery: "+BA.ObjectToString(_success),0);
if (true) break;

case 53:
state = 58;
this.catchState = 57;
this.state = 55;
if (true) break;

case 55:
state = 58;
this.catchState = 57;
// Writes the whole shared map, including entries it held before this run; a failure is only logged
// in step 57, and the parse is still reported as a success.
anywheresoftware.b4a.keywords.Common.File.WriteMap(_starter._liste_gma_pos,"gma_locator.txt",_starter._liste_gma);
 if (true) break;

case 57:
state = 58;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4112590967","Save GMA_Locator.txt fehlgeschlagen",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4112590968",_servicemodul._http_err_check(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),"GPX_Save_GMA_Locator"),0);
 if (true) break;

case 58:
state = 61;
this.catchState = 0;
;
// Waits 100 ms before closing the connection.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 65;
return;
case 65:
this.state = 61;
;
_sql_g_in.Close();
_gpx_prog_txt = "-";
_varmesstimediff = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_varmesstime);
_varmessende = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.LogImpl("4112590979","EndTime_2: "+BA.NumberToString(_varmessende),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4112590980","DiffTime_2: "+BA.NumberToString(_varmesstimediff),0);
// Reports success with an empty message to the setup page.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(b4xpages._getpage("Setup Page")),"GPX_Service_Fin",anywheresoftware.b4a.keywords.Common.True,(Object)(""));
if (true) break;

case 60:
state = 61;
// Reports failure with the parse exception text collected in step 17.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(b4xpages._getpage("Setup Page")),"GPX_Service_Fin",anywheresoftware.b4a.keywords.Common.False,(Object)(_tmperr));
 if (true) break;

case 61:
state = -1;
;
// The progress timer started for a download stops with the parse, whatever its result.
_endtimer();
if (true) break;
}
} 
       catch (Exception e) {
			// catchState 0 means no handler is active, so the exception leaves resume.
			if (this.catchState == 0)
				throw e;
			this.state = this.catchState;
			ba.setLastException(e); }
    }
}
}
/**
 * Event target for the batch completion; its result is consumed by the Wait For in ParseGPXFile.
 */
public static void  _sql_nonquerycomplete(boolean _success) throws Exception{
}
/**
 * The timer is only created here; it cannot tick until _service_create initializes it.
 */
public static String  _process_globals() throws Exception{
_timer_dl = new anywheresoftware.b4a.objects.Timer();
_parsfile_pfad = "";
_parsfile_datei = "";
_dowhat = "";
_gpx_count = (long) (0);
_gpx_count_tmp = (long) (0);
_sql_g_in = new anywheresoftware.b4j.objects.SQL();
_query_gpx = "";
_gpx_target = "";
_gpx_target_neu = "";
_gpx_prog_txt = "";
_msg_txt_old = "";
return "";
}
public static String  _service_create() throws Exception{
_timer_dl.Initialize(ba,"timer_dl",(long) (1000));
return "";
}
public static String  _service_start() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4112197633","GPX Service Start",0);
// "Download" maps to 0 and "Parse" to 1; any other value matches neither case and nothing runs.
switch (BA.switchObjectToInt(_dowhat,"Download","Parse")) {
case 0: {
_get_data_from_db();
 break; }
case 1: {
// The dialog is opened before parsing, whose steps then only change its text.
_servicemodul._progdiagalt("Parse File",_main._setuppage._root);
_parsegpxfile(_parsfile_pfad,_parsfile_datei);
 break; }
}
;
return "";
}

public static void  _startdownload() throws Exception{
ResumableSub_StartDownload rsub = new ResumableSub_StartDownload(null);
rsub.resume(ba, null);
}
/**
 * Job and streams are held as fields so they survive each jobdone wait and the Sleep before
 * parsing.
 */
public static class ResumableSub_StartDownload extends BA.ResumableSub {
public ResumableSub_StartDownload(b4j.udxlog_win.gpx_service parent) {
this.parent = parent;
}
b4j.udxlog_win.gpx_service parent;
httpjob _h_dl_gpx = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _instr = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
String _sreturn = "";

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
				state = 1;
_h_dl_gpx = new httpjob();
anywheresoftware.b4a.keywords.Common.LogImpl("4112459777","GPX Service StartDL",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4112459778",_gpx_target,0);
_gpx_prog_txt = "Download File";
// StartTimer is called by name from the message loop once this step has returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(gpx_service.getObject()),"StartTimer");
_servicemodul._progdiagalt_change("Download File",_main._setuppage._root);
// The job gets an empty name and this module as event target; each Wait For is filtered on this
// job, so only its own jobdone resumes the sub.
_h_dl_gpx._initialize(ba,"",gpx_service.getObject());
_h_dl_gpx._download(_gpx_target);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _h_dl_gpx);
this.state = 10;
return;
case 10:
this.state = 1;
_h_dl_gpx = (httpjob) result[0];
;
if (true) break;

case 1:
this.state = 4;
// A failed first download is retried once with the same URL; the result of the second try is
// final.
if (_h_dl_gpx._success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_h_dl_gpx._release();
_h_dl_gpx._initialize(ba,"",gpx_service.getObject());
_h_dl_gpx._download(_gpx_target);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _h_dl_gpx);
this.state = 11;
return;
case 11:
this.state = 4;
_h_dl_gpx = (httpjob) result[0];
;
 if (true) break;

case 4:
this.state = 9;
if (_h_dl_gpx._success) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("4112459805","DL Success!",0);
_instr = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_instr = _h_dl_gpx._getinputstream();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The temp copy is opened without append, so each download overwrites the previous
// DownloadGPXFile.gpx.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"DownloadGPXFile.gpx",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_instr.getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
_h_dl_gpx._release();
// Yields once to the message loop after the file is written and the job released, before parsing
// starts.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 12;
return;
case 12:
this.state = 9;
;
anywheresoftware.b4a.keywords.Common.LogImpl("4112459811","Stream/Copy Fin",0);
// The timer started for the download keeps running and is stopped by EndTimer when the parse ends.
_parsegpxfile(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"DownloadGPXFile.gpx");
 if (true) break;

case 8:
this.state = 9;
_sreturn = _h_dl_gpx._errormessage;
anywheresoftware.b4a.keywords.Common.LogImpl("4112459816","GPX Service Error: "+_sreturn,0);
_h_dl_gpx._release();
// The timer stops here because no parse follows that would stop it.
_endtimer();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(b4xpages._getpage("Setup Page")),"GPX_Service_Fin",anywheresoftware.b4a.keywords.Common.False,(Object)(_sreturn));
 if (true) break;

case 9:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Event target for the HTTP job; results are handled by the Wait For in StartDownload.
 */
public static void  _jobdone(httpjob _j2) throws Exception{
}
public static String  _starttimer() throws Exception{
_timer_dl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * With the same text over three ticks, e.g. "Lade Summit # 20", the dialog is changed only on the
 * first tick.
 */
public static String  _timer_dl_tick() throws Exception{
String _msg_txt = "";
_msg_txt = "";
try { 
if (_gpx_prog_txt.length()<1) { 
_msg_txt = "Download File";
 }else {
_msg_txt = _gpx_prog_txt;
 };
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("4112263181",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
if ((_msg_txt).equals(_msg_txt_old) == false) { 
_servicemodul._progdiagalt_change(_msg_txt,_main._setuppage._root);
_msg_txt_old = _msg_txt;
 };
return "";
}
}
