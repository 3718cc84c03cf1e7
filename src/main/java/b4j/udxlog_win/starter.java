/*
 * Loads and holds the program-wide state that the other modules read through static fields:
 * reference and prefix lists, lookup maps, window geometry, SQLite handles and the HTML text used
 * to build map pages. `_process_globals` creates every collection and the fixed texts, and must
 * run before the other methods, which assume those objects exist. `_start_genlisten` then fills
 * the lists from asset files, the setup page and the `service_zusatz_info` module, and calls
 * `_callliste` by name to build the call list from `calls.db`. The window methods store a form's
 * geometry in `_windowposm`, write it to `WindowPos.udx` and later put a form back on a visible
 * screen.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.util.Arrays;

import javafx.stage.Screen;

/**
 * All members are static, so `mostCurrent` is the only instance and the class works as one shared
 * store for the whole program.
 */
public class starter {
	public static starter mostCurrent = new starter();
	/**
	 * Every catch block in this class records its exception on this `BA` through
	 * `setLastException`.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.starter", null);

	static {
		// Registers this class's subs so they can be found by name, which the `CallSubNew` call to
		// `CallListe` in `_start_genlisten` relies on.
		ba.loadHtSubs(starter.class);
		// Only when the `BA` class name ends in `ShellBA` are the `SHELL` and `CREATE` events
		// raised here at class load.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.starter", ba);
		}
	}

	public static anywheresoftware.b4a.keywords.Common __c = null;
	public static JFX _fx = null;
public static bctoast _toast = null;
/**
 * Window geometry keyed as `<target>_iconified`, `_left`, `_top`, `_width` and `_height`, with
 * spaces in the target turned into underscores; each save writes the whole map to `WindowPos.udx`.
 */
public static anywheresoftware.b4a.objects.collections.Map _windowposm = null;
public static anywheresoftware.b4a.objects.collections.Map _windowposd = null;
public static String _tablegenquery = "";
public static anywheresoftware.b4a.objects.collections.List _varprefixlist = null;
public static anywheresoftware.b4a.objects.collections.List _varrefprefix_1 = null;
public static anywheresoftware.b4a.objects.collections.List _varrefprefix_2 = null;
public static anywheresoftware.b4a.objects.collections.List _varrefprefix_3 = null;
public static anywheresoftware.b4a.objects.collections.List _varrefprefix_2_a = null;
public static anywheresoftware.b4a.objects.collections.List _varrefprefix_2_b = null;
public static anywheresoftware.b4a.objects.collections.List _varrefprefix_3_a = null;
public static anywheresoftware.b4a.objects.collections.List _varrefprefix_3_b = null;
public static anywheresoftware.b4a.objects.collections.Map _liste_gma = null;
public static String _liste_gma_pos = "";
public static anywheresoftware.b4a.objects.collections.List _liste_gma_ar = null;
public static String _liste_gma_ar_trenner = "";
public static anywheresoftware.b4a.objects.collections.Map _sota_assoz = null;
public static anywheresoftware.b4a.objects.collections.List _liste_berge = null;
/**
 * The call list that `_callliste` fills from the asset file, the external `Listen` folder or the
 * `calls.db` database.
 */
public static anywheresoftware.b4a.objects.collections.List _liste2 = null;
/**
 * Set by `_start_genlisten` from the first line of the mountain list, or to a single space when
 * that line has no `#`.
 */
public static String _vers_bergliste = "";
public static anywheresoftware.b4a.objects.collections.List _varcotadllist = null;
public static anywheresoftware.b4a.objects.collections.List _variotalist = null;
public static anywheresoftware.b4a.objects.collections.List _variotalist_2 = null;
public static anywheresoftware.b4a.objects.collections.List _vartplist = null;
public static anywheresoftware.b4a.objects.collections.Map _varcountryassoz = null;
public static anywheresoftware.b4a.objects.collections.Map _callname = null;
public static anywheresoftware.b4a.objects.collections.Map _callloc = null;
public static anywheresoftware.b4a.objects.collections.Map _callqsl = null;
public static String _varfilter = "";
public static String _varfilterold = "";
public static SQL _sql_t = null;
public static String _sql_t_datei = "";
public static String _pfad_syslog = "";
public static String _pfad_service = "";
public static String _pfad_karten = "";
public static boolean _progdialogspin_run = false;
public static boolean _progdialogalt_run = false;
public static boolean _progdialogbar_run = false;
public static String _vardatumtrenn = "";
public static byte _vardatumposd = (byte)0;
public static byte _vardatumposm = (byte)0;
public static byte _vardatumposy = (byte)0;
/**
 * Eleven slots that `_start_genlisten` fills from the localized `txt_LogHead` text.
 */
public static String[] _colnamealias = null;
/**
 * Column names in the order of the log table in `_tablegenquery`, after its id column.
 */
public static String[] _colname = null;
/**
 * Maps a single character to its replacement text; built in `_start_genlisten`.
 */
public static anywheresoftware.b4a.objects.collections.Map _mreplace = null;
/**
 * Head and tail of a map web page; the text placed between them goes inside the page's `init`
 * function.
 */
public static String _karte_html_grund = "";
public static String _karte_html_ende_1 = "";
public static String _karte_html_ende_2 = "";
/**
 * Handle to `calls.db`; `_callliste` opens it and closes it again before returning.
 */
public static SQL _sql_calls = null;
public static anywheresoftware.b4a.objects.collections.Map _mode_map = null;
public static anywheresoftware.b4a.objects.collections.Map _mode_cbr = null;
public static anywheresoftware.b4a.objects.collections.Map _mode_edi = null;
public static anywheresoftware.b4a.objects.collections.Map _data_edi = null;
public static anywheresoftware.b4a.objects.collections.Map _data_cbr = null;
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;

public static Class<?> getObject() {
return starter.class;
}
/**
 * Builds `_liste2` in three steps: it opens or creates `calls.db`, prunes or seeds it, then reads
 * the list from the source chosen by the `Setup_Pos_CallListe` setup key. It needs `_pfad_service`
 * and `_main._setuppage` to be set first.
 */
public static String _callliste() throws Exception{
long _unixtime = 0L;
int _i = 0;
String _call = "";
boolean _usedintern = false;
SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.collections.List _calllist = null;
Common.LogImpl("4119996417","=== Lade Call Liste ===",0);
_usedintern = anywheresoftware.b4a.keywords.Common.False;
// An existing database is pruned. A missing one is created and seeded from the bundled
// `callliste.txt`.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_pfad_service,"calls.db")) { 
Common.LogImpl("4119996420","=C== Existiert, Counter begrenzen und alte L\u00f6schen",0);
// The `False` flag opens the existing file without creating it.
_sql_calls.InitializeSQLite(_pfad_service,"calls.db",anywheresoftware.b4a.keywords.Common.False);
// Caps every counter at 10, so a call at 37 drops to 10. The delete that follows cuts at now minus
// 380 × 86,400,000 ms = 32,832,000,000 ms, and keeps rows whose `DontDelete` is 1.
_sql_calls.ExecNonQuery("UPDATE Calls SET Counter = 10 WHERE Counter > 10");
// remove calls not heard for 380 days, unless marked as protected
_sql_calls.ExecNonQuery("DELETE FROM Calls WHERE LastHeard < "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-60*60*24*1000L*380L))+" AND DontDelete <> 1");
 }else {
Common.LogImpl("4119996425","=C== Wird angelegt",0);
// The `True` flag creates the file, since it does not exist yet.
_sql_calls.InitializeSQLite(_pfad_service,"calls.db",anywheresoftware.b4a.keywords.Common.True);
// `Call` is the primary key, so each call is stored at most once.
_sql_calls.ExecNonQuery("CREATE TABLE IF NOT EXISTS Calls (Call TEXT PRIMARY KEY,"+"LastHeard INTEGER, Counter INTEGER, DontDelete INTEGER)");
_calllist = new anywheresoftware.b4a.objects.collections.List();
_calllist = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callliste.txt");
// All seeded rows get this one timestamp as `LastHeard`.
_unixtime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.LogImpl("4119996431",BA.NumberToString(_unixtime),0);
// seed the new database with the bundled call list
{
final int step = 1;
// The limit is size minus 1, so an empty file gives -1 and the loop body never runs.
final int limit = (int) (_calllist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_call = BA.ObjectToString(_calllist.Get(_i));
// Lines that are blank after trimming are skipped; stored calls are trimmed.
if (_call.trim().length()>0) { 
// `INSERT OR REPLACE` folds duplicate lines into one row. The counter of 5 meets the `Counter >=
// 5` test of the Auto mode, so every seeded call shows up there.
_sql_calls.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, 5, 0)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_call.trim()),(Object)(_unixtime)}));
 };
 }
};
 };
// The list is reset first. If the chosen read fails, it stays empty, except in Auto mode, where
// the catch reloads the bundled file.
_liste2.Initialize();
try {
// `"Extern"` selects case 0, `"Auto"` case 1. Any other value, including the default `"Intern"`,
// matches neither and goes to the default branch.
switch (BA.switchObjectToInt(_main._setuppage._kvs._setupkey.GetDefault("Setup_Pos_CallListe","Intern"),"Extern","Auto")) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("4119996449","=C== Lade exteren Call Liste",0);
// Reads from the `Listen` subfolder of the log path, joined with the system separator.
_liste2 = anywheresoftware.b4a.keywords.Common.File.ReadList(_main._setuppage._varlogpfad+_main._systrenner+"Listen","callliste.txt");
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("4119996452","=C== Auto Liste laden....",0);
_usedintern = anywheresoftware.b4a.keywords.Common.True;
_rs = new SQL.ResultSetWrapper();
// Only calls whose counter is at least 5 are listed; the first column of each row is the call.
_rs = _sql_calls.ExecQuery("SELECT Call FROM Calls WHERE Counter >=5");
while (_rs.NextRow()) {
_liste2.Add((Object)(_rs.GetString2(((int) 0))));
 }
;
anywheresoftware.b4a.keywords.Common.LogImpl("4119996459","=C== Anzahl: "+BA.NumberToString(_liste2.getSize()),0);
 break; }
default: {
anywheresoftware.b4a.keywords.Common.LogImpl("4119996461","=C== Lade Interne Call Liste",0);
// The internal list is the same `callliste.txt` asset used to seed a new database.
_liste2 = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callliste.txt");
 break; }
}
;
 } 
       catch (Exception e) {
			// A failed read is logged. Only Auto mode, flagged by `_usedintern`, falls back to the
			// asset file; a failed external read leaves `_liste2` empty.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4119996465","Fehler beim Einlesen der Call Liste_Berge, File.Exists erkennt es nicht, daher SOTA_assoz",0);
// the automatic list falls back to the bundled one
if (_usedintern==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("4119996467","Lade Interne Call Liste",0);
_liste2 = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callliste.txt");
 };
 };
// The handle is closed before returning, so any later use of `_sql_calls` has to open it again.
_sql_calls.Close();
return "";
}
/**
 * Saves one form's state under `target`. It always records whether the form is minimized, but
 * records position and size only when it is not. That way a minimized window does not overwrite
 * its last visible geometry.
 */
public static String  _formtomap_save(anywheresoftware.b4j.objects.Form _form,String _target) throws Exception{
anywheresoftware.b4j.object.JavaObject _jv = null;
boolean _value = false;
anywheresoftware.b4a.keywords.Common.LogImpl("4119799810","Write Window Pos nach: "+_pfad_service,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4119799811","Target: : "+_target,0);
_jv = new anywheresoftware.b4j.object.JavaObject();
// Wrapping the form gives access to its `stage` field, the underlying JavaFX window.
_jv = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _form);
// `isIconified` is called with no arguments and tells whether the stage is minimized.
_value = BA.ObjectToBoolean(_jv.GetFieldJO("stage").RunMethod("isIconified",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// A target of `"setup page"` yields keys such as `"setup_page_iconified"` and `"setup_page_left"`.
_windowposm.Put((Object)(_target.replace(" ","_")+"_iconified"),(Object)(_value));
// position and size are only stored while the window is not minimized
if (_value==anywheresoftware.b4a.keywords.Common.False) { 
_windowposm.Put((Object)(_target.replace(" ","_")+"_left"),(Object)(_form.getWindowLeft()));
_windowposm.Put((Object)(_target.replace(" ","_")+"_top"),(Object)(_form.getWindowTop()));
_windowposm.Put((Object)(_target.replace(" ","_")+"_width"),(Object)(_form.getWindowWidth()));
_windowposm.Put((Object)(_target.replace(" ","_")+"_height"),(Object)(_form.getWindowHeight()));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("4119799829",BA.ObjectToString(_windowposm),0);
// The whole map, holding the entries of every target saved so far, overwrites `WindowPos.udx` in
// `_pfad_service`.
anywheresoftware.b4a.keywords.Common.File.WriteMap(_pfad_service,"WindowPos.udx",_windowposm);
return "";
}
/**
 * Stores given values instead of reading a form. The target is always marked not iconified, and
 * the file is rewritten just as in `_formtomap_save`.
 */
public static String  _formtomap_save2(double _left,double _top,double _height,double _width,String _target) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4119865346","Write Window Pos 2 nach: "+_pfad_service,0);
_windowposm.Put((Object)(_target.replace(" ","_")+"_iconified"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_windowposm.Put((Object)(_target.replace(" ","_")+"_left"),(Object)(_left));
_windowposm.Put((Object)(_target.replace(" ","_")+"_top"),(Object)(_top));
_windowposm.Put((Object)(_target.replace(" ","_")+"_width"),(Object)(_width));
_windowposm.Put((Object)(_target.replace(" ","_")+"_height"),(Object)(_height));
anywheresoftware.b4a.keywords.Common.LogImpl("4119865360",BA.ObjectToString(_windowposm),0);
anywheresoftware.b4a.keywords.Common.File.WriteMap(_pfad_service,"WindowPos.udx",_windowposm);
return "";
}
/**
 * Despite the name, it switches the form's stage to full-screen mode through
 * `setFullScreen(true)`.
 */
public static String  _maximizeform(anywheresoftware.b4j.objects.Form _form) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _stage = null;
// reach the underlying stage through the Form wrapper
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _form);
_stage = new anywheresoftware.b4j.object.JavaObject();
// The stage is fetched from the form's `stage` field so that a JavaFX `Stage` method can be called
// on it.
_stage = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.GetField("stage"));
_stage.RunMethod("setFullScreen",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
return "";
}
/**
 * Rebuilds three mode lookup tables from scratch; `Initialize` clears any earlier entries.
 */
public static String  _modemaps_init() throws Exception{
_mode_map.Initialize();
// Groups modes into two values: AM, FM and SSB give 1, while CW, RTTY and SSTV give 2.
_mode_map.Put((Object)("AM"),(Object)(1));
_mode_map.Put((Object)("FM"),(Object)(1));
_mode_map.Put((Object)("SSB"),(Object)(1));
_mode_map.Put((Object)("CW"),(Object)(2));
_mode_map.Put((Object)("RTTY"),(Object)(2));
_mode_map.Put((Object)("SSTV"),(Object)(2));
_mode_cbr.Initialize();
// Two-letter codes per mode. AM and SSB both give `PH`, while FM keeps `FM`.
_mode_cbr.Put((Object)("AM"),(Object)("PH"));
_mode_cbr.Put((Object)("FM"),(Object)("FM"));
_mode_cbr.Put((Object)("SSB"),(Object)("PH"));
_mode_cbr.Put((Object)("CW"),(Object)("CW"));
_mode_cbr.Put((Object)("RTTY"),(Object)("RY"));
_mode_cbr.Put((Object)("SSTV"),(Object)("DG"));
_mode_edi.Initialize();
// Numeric codes per mode. Only this table has ATV, so looking up ATV in the other two tables finds
// nothing.
_mode_edi.Put((Object)("SSB"),(Object)(1));
_mode_edi.Put((Object)("CW"),(Object)(2));
_mode_edi.Put((Object)("AM"),(Object)(5));
_mode_edi.Put((Object)("FM"),(Object)(6));
_mode_edi.Put((Object)("RTTY"),(Object)(7));
_mode_edi.Put((Object)("SSTV"),(Object)(8));
_mode_edi.Put((Object)("ATV"),(Object)(9));
return "";
}
/**
 * Creates every collection, SQL handle and fixed text. Later methods call `Initialize`, `Put` and
 * `Add` on these objects, so this must run first.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_toast = new b4j.udxlog_win.bctoast();
_windowposm = new anywheresoftware.b4a.objects.collections.Map();
_windowposd = new anywheresoftware.b4a.objects.collections.Map();
// The log table, with an autoincrement id followed by the columns named in `_colname`.
_tablegenquery = "CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT"+", Send TEXT, Recive TEXT,Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg"+" TEXT, Kommentar TEXT,GMA_Upload TEXT, QSL_SND TEXT, QSL_SND_Date TEXT, QSL_RCV TEXT)"	;
_varprefixlist = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_1 = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_2 = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_3 = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_2_a = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_2_b = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_3_a = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_3_b = new anywheresoftware.b4a.objects.collections.List();
_liste_gma = new anywheresoftware.b4a.objects.collections.Map();
_liste_gma_pos = "";
_liste_gma_ar = new anywheresoftware.b4a.objects.collections.List();
_liste_gma_ar_trenner = "";
_sota_assoz = new anywheresoftware.b4a.objects.collections.Map();
_liste_berge = new anywheresoftware.b4a.objects.collections.List();
_liste2 = new anywheresoftware.b4a.objects.collections.List();
_vers_bergliste = "";
_varcotadllist = new anywheresoftware.b4a.objects.collections.List();
_variotalist = new anywheresoftware.b4a.objects.collections.List();
_variotalist_2 = new anywheresoftware.b4a.objects.collections.List();
_vartplist = new anywheresoftware.b4a.objects.collections.List();
_varcountryassoz = new anywheresoftware.b4a.objects.collections.Map();
_callname = new anywheresoftware.b4a.objects.collections.Map();
_callloc = new anywheresoftware.b4a.objects.collections.Map();
_callqsl = new anywheresoftware.b4a.objects.collections.Map();
_varfilter = "";
_varfilterold = "";
_sql_t = new SQL();
_sql_t_datei = "";
_pfad_syslog = "";
_pfad_service = "";
_pfad_karten = "";
_progdialogspin_run = false;
_progdialogalt_run = false;
_progdialogbar_run = false;
_vardatumtrenn = "";
_vardatumposd = (byte)(0);
_vardatumposm = (byte)(0);
_vardatumposy = (byte)(0);
// Eleven empty strings; `_start_genlisten` overwrites them with the localized column headers.
_colnamealias = new String[(int) (11)];
Arrays.fill(_colnamealias,"");
// Fifteen slots, first set to `""`. The assignments below fill them by index.
_colname = new String[(int) (15)];
Arrays.fill(_colname,"");
_colname[(int) (0)] = "Datum";
_colname[(int) (1)] = "Zeit";
_colname[(int) (2)] = "Call";
_colname[(int) (3)] = "Send";
_colname[(int) (4)] = "Recive";
_colname[(int) (5)] = "Band";
_colname[(int) (6)] = "Mode";
_colname[(int) (7)] = "vomBerg";
_colname[(int) (8)] = "zumBerg";
_colname[(int) (9)] = "Kommentar";
_colname[(int) (11)] = "GMA_Upload";
_colname[(int) (12)] = "QSL_SND";
_colname[(int) (13)] = "QSL_SND_Date";
_colname[(int) (14)] = "QSL_RCV";
_mreplace = new anywheresoftware.b4a.objects.collections.Map();
// Page head that opens a script. Its `init` function creates a map in the `map` div, adds a tile
// layer and a marker layer group, and defines sixteen pin icons, one per pair of the four colour
// letters b, y, r and g.
_karte_html_grund = "\n"+
"<!DOCTYPE html>\n"+
"<html>\n"+
"<head>\n"+
"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n"+
"<title>Erstellt mit UDXLog</title>\n"+
"\n"+
"<link rel=\"stylesheet\" href=\"https://unpkg.com/leaflet@1.9.4/dist/leaflet.css\" />\n"+
"<script src=\"https://unpkg.com/leaflet@1.9.4/dist/leaflet.js\"></script>\n"+
"\n"+
"<script type=\"text/javascript\">\n"+
"  var map;\n"+
"  var markersLayer;\n"+
"\n"+
"  function init() {\n"+
"    // Karte initialisieren (Standard-Ansicht wird sp\u00E4ter \u00FCber setView/center \u00FCberschrieben)\n"+
"    map = L.map('map', {\n"+
"      zoomControl: true\n"+
"    });\n"+
"\n"+
"    // OpenStreetMap Layer hinzuf\u00FCgen\n"+
"    L.tileLayer('https://{s}.tile.openstreetmap.org/{z}/{x}/{y}.png', {\n"+
"      attribution: '&copy; <a href=\\\"https://www.openstreetmap.org/copyright\\\">OpenStreetMap</a> contributors'\n"+
"    }).addTo(map);\n"+
"\n"+
"    // Layer-Gruppe f\u00FCr die Marker (entspricht dem vorherigen VectorLayer)\n"+
"    markersLayer = L.layerGroup().addTo(map);\n"+
"\n"+
"    // Icons definieren (Gr\u00F6\u00DFe 32x37, Anker unten mitte -> x=-16, y=-35 entspricht iconAnchor: [16, 35])\n"+
"    var baseIconOptions = {\n"+
"      iconSize: [32, 37],\n"+
"      iconAnchor: [16, 35],\n"+
"      popupAnchor: [0, -35]\n"+
"    };\n"+
"\n"+
"    b_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_b.png' }, baseIconOptions));\n"+
"    y_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_b.png' }, baseIconOptions));\n"+
"    r_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_b.png' }, baseIconOptions));\n"+
"    g_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_b.png' }, baseIconOptions));\n"+
"    b_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_y.png' }, baseIconOptions));\n"+
"    y_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_y.png' }, baseIconOptions));\n"+
"    r_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_y.png' }, baseIconOptions));\n"+
"    g_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_y.png' }, baseIconOptions));\n"+
"    b_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_r.png' }, baseIconOptions));\n"+
"    y_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_r.png' }, baseIconOptions));\n"+
"    r_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_r.png' }, baseIconOptions));\n"+
"    g_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_r.png' }, baseIconOptions));\n"+
"    b_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_g.png' }, baseIconOptions));\n"+
"    y_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_g.png' }, baseIconOptions));\n"+
"    r_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_g.png' }, baseIconOptions));\n"+
"    g_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_g.png' }, baseIconOptions));\n"+
"    \n"+
"";
// Left empty, so joining it adds nothing between the inserted marker text and the tail.
_karte_html_ende_1 = "";
// Closes `init` and the page. `setView` uses `AvgLat` and `AvgLon` at zoom 8, and neither page
// part declares them, so the inserted text has to define both.
_karte_html_ende_2 = "\n"+
"    // Karte auf die Durchschnittskoordinaten zentrieren (Leaflet nutzt [Lat, Lon])\n"+
"    map.setView([AvgLat, AvgLon], 8);\n"+
"  }\n"+
"</script>\n"+
"\n"+
"<style type=\"text/css\">\n"+
"html, body, #map {\n"+
"  width: 100%;\n"+
"  height: 100%;\n"+
"  margin: 0;\n"+
"}\n"+
"</style>\n"+
"\n"+
"</head>\n"+
"<body onload=\"init()\">\n"+
"  <div id=\"map\"></div>\n"+
"</body>\n"+
"</html>\n"+
"";
_sql_calls = new SQL();
_mode_map = new anywheresoftware.b4a.objects.collections.Map();
_mode_cbr = new anywheresoftware.b4a.objects.collections.Map();
_mode_edi = new anywheresoftware.b4a.objects.collections.Map();
_data_edi = new anywheresoftware.b4a.objects.collections.Map();
_data_cbr = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Applies the stored geometry of `target` to a form, then moves the window back onto the screens
 * and shrinks oversized sizes. Keys are built from `target` as given, without replacing spaces, so
 * callers pass the underscore form that the save methods write.
 */
public static String  _setformfrommap(anywheresoftware.b4a.objects.collections.Map _windowpos,anywheresoftware.b4j.objects.Form _form,String _target) throws Exception{
JFX.ScreenWrapper _rect = null;
boolean _leftonscreen = false;
boolean _toponscreen = false;
anywheresoftware.b4a.keywords.Common.LogImpl("4119734276","+++++++++++++++++++++++++++++++++++++++\nSetFrom Map: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_target))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_windowpos.getObject())+"",0);
try {
// If reading or applying any value throws, the catch logs it and the form keeps whatever was set
// before the failure.
_form.setWindowLeft(BA.ObjectToNumber(_windowpos.Get((Object)(_target+"_left"))));
_form.setWindowTop(BA.ObjectToNumber(_windowpos.Get((Object)(_target+"_top"))));
_form.setWindowWidth(BA.ObjectToNumber(_windowpos.Get((Object)(_target+"_width"))));
_form.setWindowHeight(BA.ObjectToNumber(_windowpos.Get((Object)(_target+"_height"))));
_rect = new JFX.ScreenWrapper();
// check that the stored position lies on one of the screens and the size fits
final anywheresoftware.b4a.BA.IterableList _screens = _fx.getScreens();
final int _screencount = _screens.getSize()
;int _index = 0;
;
for (; _index < _screencount;_index++){
_rect = (JFX.ScreenWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.ScreenWrapper(), (Screen) _screens.Get(_index));
// The left edge counts when it lies within the screen's horizontal range, bounds included.
if (_form.getWindowLeft()>=_rect.getMinX() && _form.getWindowLeft()<=_rect.getMaxX()) { 
_leftonscreen = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("4119734297","Left",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4119734298","Screen min "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rect.getMinX()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rect.getMaxX()))+"",0);
 };
if (_form.getWindowTop()>=_rect.getMinY() && _form.getWindowTop()<=_rect.getMaxY()) { 
_toponscreen = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("4119734303","Top",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4119734304","Screen min "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rect.getMinY()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rect.getMaxY()))+"",0);
 };
// The height is compared with the screen's `MaxY`. With `MaxY` 1080, a height of 1200 becomes
// 1030; width works the same way with a margin of 20.
if (_form.getWindowHeight()>_rect.getMaxY()) { 
_form.setWindowHeight(_rect.getMaxY()-50);
anywheresoftware.b4a.keywords.Common.LogImpl("4119734309","Hight",0);
 };
if (_form.getWindowWidth()>_rect.getMaxX()) { 
_form.setWindowWidth(_rect.getMaxX()-20);
anywheresoftware.b4a.keywords.Common.LogImpl("4119734314","Width",0);
 };
 }
;
// A left edge on no screen moves the window to x 0; the same holds for the top below.
if (_leftonscreen==anywheresoftware.b4a.keywords.Common.False) { 
_form.setWindowLeft(0);
anywheresoftware.b4a.keywords.Common.LogImpl("4119734319","Left 1",0);
 };
if (_toponscreen==anywheresoftware.b4a.keywords.Common.False) { 
_form.setWindowTop(0);
anywheresoftware.b4a.keywords.Common.LogImpl("4119734323","Top 1",0);
 };
 } 
       catch (Exception e) {
			// The last exception is logged together with the target name.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4119734326","Fehler beim einlesen von "+_target,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4119734327",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Only for `setup_page` is the final height written to the log.
if (_target.equals("setup_page")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("4119734332","Info: "+BA.NumberToString(_form.getWindowHeight()),0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("4119734335","-------------------------------------------------------",0);
return "";
}
/**
 * Fills the reference lists and maps at startup. It needs `_process_globals` to have run and
 * `_main._setuppage` and `_main._loc` to exist. A failure to read the mountain list is not caught
 * here and leaves the method early, before the call list and the replacement map are built.
 */
public static String  _start_genlisten() throws Exception{
anywheresoftware.b4a.objects.collections.List _referencelist = null;
String _line = "";
int _i = 0;
String _chara = "";
String[] _templist = null;
String[] _headnames = null;
_varprefixlist.Initialize();
// Lowercase two-letter prefixes; lookups against this list have to use the same case.
_varprefixlist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"da","db","dc","dd","de","df","dg","dh","dj","dk","dl","dm","dn","do","dq","dr","ok","ol","om","sp","sq","sn","so","hf","hg","oe","hb","pa","pe","pg","pi","pf","ph","pc","oz","sm","sk","sa","se","sc","si","sg","sj","sf"}));
_varcotadllist.Initialize();
_varcotadllist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"BBN","BLB","BOB","BRB","FBN","HBN","HHB","KAB","MVB","NBN","NRB","NSB","OBB","RBN","RPB","SAB","SAR","SAX","SHB","SWB","THB","WBB","WNB","WSB"}));
// `Initialize2` makes the list from the given items in one step.
_vartplist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"TPBM","TPDO","TPKA","TPLI","TPSA","TPSX","TPTH","TPUS"}));
_variotalist.Initialize();
_variotalist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"EU","AS","AF","NA","SA","OC","AN"}));
_variotalist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"EU","AS","AF","NA","SA","OC","AN"}));
_variotalist_2.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"EU-","AS-","AF-","NA-","SA-","OC-","AN-"}));
_varcountryassoz.Initialize();
try {
anywheresoftware.b4a.keywords.Common.LogImpl("4119668758","Lese ContryAssoz File",0);
// If the file is missing, the map stays the empty one initialized just above.
_varcountryassoz = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"countryassoz.txt");
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4119668761","ContryAssoz File exestiert nicht",0);
 };
_sota_assoz.Initialize();
try {
_sota_assoz = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"assoz_sota.txt");
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4119668771","File assoz_SOTA existiert nicht",0);
 };
_callname.Initialize();
// Name, locator and QSL data per call come from `service_zusatz_info`, whose returned maps replace
// the ones just initialized.
_callname = _service_zusatz_info._readmapnamen("Name");
_callloc.Initialize();
_callloc = _service_zusatz_info._readmapnamen("Locator");
_callqsl.Initialize();
_callqsl = _service_zusatz_info._readmapnamen("QSL");
_varrefprefix_1.Initialize();
_varrefprefix_2.Initialize();
_varrefprefix_3.Initialize();
_varrefprefix_2_a.Initialize();
_varrefprefix_2_b.Initialize();
_varrefprefix_3_a.Initialize();
_varrefprefix_3_b.Initialize();
_referencelist = new anywheresoftware.b4a.objects.collections.List();
try {
anywheresoftware.b4a.keywords.Common.LogImpl("4119668797","Referenzliste wird geladen, File: gma_references.txt",0);
// Each line is sorted into one of the seven prefix lists by its group.
_referencelist = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gma_references.txt");
// each line is "prefix:group"
{
final int step = 1;
final int limit = (int) (_referencelist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// A line like `"DL:2"` splits into `["DL","2"]`, and `DL` goes to `_varrefprefix_2`.
_templist = anywheresoftware.b4a.keywords.Common.Regex.Split(":",BA.ObjectToString(_referencelist.Get(_i)));
// Lines without a colon give one part and are skipped.
if (_templist.length>1) { 
// The case numbers follow the order of the group names given here; a group not in that list gives
// -1 and is ignored.
switch (BA.switchObjectToInt(_templist[(int) (1)],"1","2","3","2_a","2_b","3_a","3_b")) {
case 0: {
_varrefprefix_1.Add((Object)(_templist[(int) (0)]));
 break; }
case 1: {
_varrefprefix_2.Add((Object)(_templist[(int) (0)]));
 break; }
case 2: {
_varrefprefix_3.Add((Object)(_templist[(int) (0)]));
 break; }
case 3: {
_varrefprefix_2_a.Add((Object)(_templist[(int) (0)]));
 break; }
case 4: {
_varrefprefix_2_b.Add((Object)(_templist[(int) (0)]));
 break; }
case 5: {
_varrefprefix_3_a.Add((Object)(_templist[(int) (0)]));
 break; }
case 6: {
_varrefprefix_3_b.Add((Object)(_templist[(int) (0)]));
 break; }
}
;
 };
 }
};
 } 
       catch (Exception e) {
			ba.setLastException(e);
// When the file cannot be read, built-in prefix lists fill all seven lists instead.
anywheresoftware.b4a.keywords.Common.LogImpl("4119668814","Achtung, Referenzliste konnte nicht geladen werden!!!, Backup wird eingespielt",0);
_varrefprefix_1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"F","W","I","M","G"}));
_varrefprefix_2.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"6K","9A","9H","9V","CT","CU","DA","DL","DM","EC","EI","ES","FA","FC","FK","FR","GD","GI","GM","GW","HA","HB","HG","HL","IT","JA","JW","LA","LB","LX","LZ","MM","MW","OD","OE","OF","OH","OK","OL","OM","ON","OV","OX","OY","OZ","PA","PB","SA","SM","SO","SP","SV","TF","TK","UT","XG","YO","YP","YU","ZS","ZT"}));
_varrefprefix_2_a.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"E2","E5","E7","K1","K6","R1","R2","R3","R4","R5","R6","R7","R8","S5","V5","W1","W2","W3","W6","W9","Z3"}));
_varrefprefix_2_b.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"6K","9A","9H","9V"}));
_varrefprefix_3.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"KLA","KLF","KLS"}));
_varrefprefix_3_a.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"AX2","AX3","AX4","CT3","EA1","EA2","EA3","EA4","EA5","EA6","EA7","EA8","EC1","EC2","EC3","EC4","EC6","EC7","EC8","EC9","HB0","HB9","IS0","JA5","JA6","JA8","KH6","KP4","OM0","OE0","OF0","S50","PJ2","PJ4","PJ5","PJ6","PJ7","VA7","VE1","VE2","VE6","VE7","VE9","VK1","VK2","VK3","VK4","VK5","VK6","VK7","VK8","VK9","VP8","ZL1","ZL3","ZL7","ZL8","ZL9"}));
_varrefprefix_3_b.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"K0M","K4T","K5N","K5T","K4C","R9U","W4A","W4C","W4G","W4K","W4T","W4V","W5A","W5M","W5N","W5O","W5T","W0C","W0D","W0M","W0N","W7A","W7I","W7M","W7N","W7O","W7U","W7W","W7Y","W8M","W8O","W8V"}));
 };
_liste_berge.Initialize();
// The radio button chooses the external `Listen` folder or the asset copy.
if (_main._setuppage._rb_listen_extern.getSelected()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("4119668837","Lade externe Berg Liste",0);
_liste_berge = anywheresoftware.b4a.keywords.Common.File.ReadList(_main._setuppage._varlogpfad+_main._systrenner+"Listen","bergliste.txt");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("4119668840","Lade interne Berg Liste",0);
_liste_berge = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bergliste.txt");
 };
// a first line containing "#" holds the list version
if (_liste_berge.getSize()>0) { 
_line = "";
_line = BA.ObjectToString(_liste_berge.Get((int) (0)));
if (_line.contains("#")) { 
// Drops the first two characters, so a first line `"# 17"` gives `"Bergliste, Vers. 17"`. The
// header line is then removed, and the list holds only entries.
_vers_bergliste = "Bergliste, Vers. "+_line.substring((int) (2));
_liste_berge.RemoveAt((int) (0));
 }else {
_vers_bergliste = " ";
 };
 };
// Runs `_callliste` by name. It needs `_pfad_service` and the setup page in place.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,getObject(),"CallListe");
_liste_gma.Initialize();
try {
// On failure the map stays empty and only a log line is written.
_liste_gma = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gma_locator.txt");
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4119668871","Err mit Liste gma_locator",0);
 };
// The localized header is split at semicolons; each part goes to the `_colnamealias` slot of the
// same index.
_headnames = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_main._loc._localize("txt_LogHead"));
{
final int step = 1;
final int limit = (int) (_headnames.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_colnamealias[_i] = _headnames[_i];
 }
};
// Runs the date-format setup in `servicemodul` between building the column aliases and building
// the replacement map.
_servicemodul._datumformatservice();
// replacement table for accented and special characters
_mreplace.Initialize();
// `createMap` replaces the map just initialized. Accented and special letters map to plain ASCII,
// with umlauts and some ligatures becoming two letters, such as `"ae"`.
_mreplace = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"\u00c0", "A", "\u00c1", "A", "\u00c2", "A", "\u00c3", "A", "\u00c4",
"AE", "\u00c5", "A", "\u0100", "A", "\u0102", "A", "\u0104", "A", "\u01cd", "A", "\u01fa", "A",
"\u00c6", "AE", "\u01fc", "AE", "\u00c7", "C", "\u0106", "C", "\u0108", "C", "\u010a", "C", "\u010c",
"C", "\u00d0", "D", "\u010e", "D", "\u0110", "D", "\u00c8", "E", "\u00c9", "E", "\u00ca", "E", "\u00cb",
"E", "\u0112", "E", "\u0114", "E", "\u0116", "E", "\u0118", "E", "\u011a", "E", "\u011c", "G", "\u0120",
"G", "\u0122", "G", "\u011e", "G", "\u0124", "H", "\u0126", "H", "\u00cc", "I", "\u00cd", "I", "\u00ce",
"I", "\u00cf", "I", "\u0128", "I", "\u012a", "I", "\u012c", "I", "\u012e", "I", "\u0130", "I", "\u01cf",
"I", "\u0132", "J", "\u0134", "J", "\u0136", "K", "\u0139", "L", "\u013b", "L", "\u013d", "L", "\u013f",
"L", "\u0141", "L", "\u0143", "N", "\u0145", "N", "\u0147", "N", "\u00d1", "N", "\u00d2", "O", "\u00d3",
"O", "\u00d4", "O", "\u00d5", "O", "\u00d6", "OE", "\u00d8", "O", "\u014c", "O", "\u014e", "O",
"\u0150", "O", "\u01a0", "O", "\u01d1", "O", "\u01fe", "O", "\u0154", "R", "\u0156", "R", "\u0158", "R",
"\u015a", "S", "\u015c", "S", "\u015e", "S", "\u0160", "S", "\u0162", "T", "\u0164", "T", "\u0166", "T",
"\u0168", "U", "\u016a", "U", "\u016c", "U", "\u016e", "U", "\u0170", "U", "\u0172", "U", "\u00d9", "U",
"\u00da", "U", "\u00db", "U", "\u00dc", "UE", "\u01af", "U", "\u01d3", "U", "\u01d5", "U", "\u01d7",
"U", "\u01d9", "U", "\u01db", "U", "\u00df", "ss", "\u0174", "W", "\u00dd", "Y", "\u0176", "Y",
"\u0178", "Y", "\u0179", "Z", "\u017b", "Z", "\u017d", "Z", "\u00e0", "a", "\u00e1", "a", "\u00e2", "a",
"\u00e3", "a", "\u00e4", "ae", "\u00e5", "a", "\u0101", "a", "\u0103", "a", "\u0105", "a", "\u01ce",
"a", "\u01fb", "a", "\u00e6", "ae", "\u0153", "ce", "\u01fd", "ae", "\u0107", "c", "\u0109", "c",
"\u010b", "c", "\u010d", "c", "\u00e7", "c", "\u010f", "d", "\u0111", "d", "\u00e8", "e", "\u00e9", "e",
"\u00ea", "e", "\u00eb", "e", "\u0113", "e", "\u0115", "e", "\u0117", "e", "\u0119", "e", "\u011b", "e",
"\u017f", "f", "\u0192", "f", "\u011d", "g", "\u011f", "g", "\u0121", "g", "\u0123", "g", "\u0125", "h",
"\u0127", "h", "\u00ec", "i", "\u00ed", "i", "\u00ee", "i", "\u00ef", "i", "\u0131", "i", "\u012f", "i",
"\u012d", "i", "\u012b", "i", "\u0129", "i", "\u01d0", "i", "\u0133", "j", "\u0135", "j", "\u0137", "k",
"\u0140", "l", "\u013e", "l", "\u013c", "l", "\u013a", "l", "\u0142", "l", "\u00f1", "n", "\u0148", "n",
"\u0146", "n", "\u0144", "n", "\u0149", "n", "\u00f2", "o", "\u00f3", "o", "\u00f4", "o", "\u00f5", "o",
"\u00f6", "oe", "\u00f8", "o", "\u01ff", "o", "\u014d", "o", "\u014f", "o", "\u0151", "o", "\u01a1",
"o", "\u01d2", "o", "\u0155", "r", "\u0157", "r", "\u0159", "r", "\u015b", "s", "\u015d", "s", "\u015f",
"s", "\u0161", "s", "\u0163", "t", "\u0165", "t", "\u0167", "t", "\u00f9", "u", "\u00fa", "u", "\u00fb",
"u", "\u00fc", "ue", "\u016b", "u", "\u0169", "u", "\u016d", "u", "\u016f", "u", "\u0171", "u",
"\u0173", "u", "\u01dc", "u", "\u01da", "u", "\u01d8", "u", "\u01d6", "u", "\u01d4", "u", "\u01b0", "u",
"\u0175", "w", "\u0177", "y", "\u00fd", "y", "\u00ff", "y", "\u017a", "z", "\u017c", "z", "\u017e", "z",
"\u0152", "CE"});
// printable ASCII characters map to themselves
_i = 0;
{
final int step = 1;
final int limit = (int) (126);
_i = (int) (32) ;
// Codes 32 to 126 add 95 entries, so every printable ASCII character maps to itself. These keys do
// not clash with the non-ASCII keys above.
for (;_i <= limit ;_i = _i + step ) {
_chara = "";
_chara = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_i));
_mreplace.Put((Object)(_chara),(Object)(_chara));
 }
};
// Logged last, after every list and map of the startup sequence has been filled.
anywheresoftware.b4a.keywords.Common.LogImpl("4119668917","Ende starter",0);
return "";
}
}
