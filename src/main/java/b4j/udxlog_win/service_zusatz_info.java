/*
 * Keeps extra information per call in one of three SQLite files, chosen by a kind string ("QSL",
 * "Locator" or "Name"), and mirrors each file into an in-memory map on _starter. Each file holds
 * an Infos table of key/value rows. Every operation first calls _initialize, which points the
 * single shared _sql_n connection at that kind's file; the work after it uses that connection
 * until it is closed. Save, delete and import write the table and then rebuild the matching
 * _starter map through _updatenamen or _readmapnamen, which reopen and close the connection
 * themselves. Lookup, import and save run as resumable subs that pause 100 ms before closing the
 * connection; lookup and import then report to main or its setup page.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class service_zusatz_info {
    public static service_zusatz_info mostCurrent = new service_zusatz_info();

    /**
     * Context the resumable subs run on; caught exceptions are stored on it so LastException can
     * log them.
     */
    public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.service_zusatz_info", null);
    static {
        ba.loadHtSubs(service_zusatz_info.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.service_zusatz_info", ba);
        }
    }
    public static anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Shared by every method here; only _initialize opens it.
     */
    public static anywheresoftware.b4j.objects.SQL _sql_n = null;
    public static String _fold = "";
    public static String _dateiqsl = "";
    public static String _dateiloc = "";
    public static String _dateiname = "";
    /**
     * Holds the file name last chosen from the three above; set by _initialize and _deletedb.
     */
    public static String _dateiinternal = "";
    public static String _ruecksprung = "";
    public static b4j.example.cssutils _cssutils = null;
    public static b4j.example.dateutils _dateutils = null;
    public static b4j.udxlog_win.main _main = null;
    public static b4j.udxlog_win.servicemodul _servicemodul = null;
    public static b4j.udxlog_win.dbutils _dbutils = null;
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
    public static b4j.udxlog_win.starter _starter = null;
    public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
    public static b4j.udxlog_win.b4xpages _b4xpages = null;
    public static b4j.udxlog_win.httputils2service _httputils2service = null;
    public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;

    public static Class<?> getObject() {
        return service_zusatz_info.class;
    }
/**
 * Removes every row whose key matches _call, comparing both sides upper-cased, then rebuilds the
 * matching _starter map. Unlike save and lookup, _call is used as given and is not passed through
 * _servicemodul._getcall.
 */
public static String  _deletecall(String _was,String _call) throws Exception{
_initialize(_was);
_sql_n.ExecNonQuery2("DELETE FROM Infos WHERE UPPER(key)=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_call.toUpperCase()}));
_updatenamen(_was);
return "";
}
public static String  _deletedb(String _was) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("484017153","deletDB",0);
// Only an exact "QSL", "Locator" or "Name" selects a file and clears its _starter map; for any
// other value _dateiinternal keeps the file selected last.
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
_dateiinternal = _dateiqsl;
_starter._callqsl.Clear();
 break; }
case 1: {
_dateiinternal = _dateiloc;
_starter._callloc.Clear();
 break; }
case 2: {
_dateiinternal = _dateiname;
_starter._callname.Clear();
 break; }
}
;
// Deletes the whole database file, not just its rows; the next _initialize for this kind recreates
// it with an empty Infos table.
anywheresoftware.b4a.keywords.Common.File.Delete(_fold,_dateiinternal);
return "";
}
/**
 * Writes every row of the kind's Infos table to _pfad/_datei as KEY:value lines under two header
 * comment lines, overwriting any existing file because append is False. Returns True only after
 * all rows are written; any exception is logged and gives False. Example: row (abc, Test) is
 * written as ABC:Test.
 */
public static boolean  _export(String _was,String _pfad,String _datei) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _result = null;
String _extcall = "";
String _extname = "";
boolean _return = false;
anywheresoftware.b4a.keywords.Common.LogImpl("483951617","Namen Service Export",0);
_writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_result = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_extcall = "";
_extname = "";
_return = false;
_initialize(_was);
try {
_writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_pfad,_datei,anywheresoftware.b4a.keywords.Common.False).getObject());
_writer.WriteLine("#Java Property File Format");
_writer.WriteLine("#Call:Name");
_result = _sql_n.ExecQuery("SELECT key, value FROM Infos");
while (_result.NextRow()) {
_extcall = _result.GetString2((int) (0));
_extname = _result.GetString2((int) (1));
_writer.WriteLine(_extcall.toUpperCase()+":"+_extname);
 }
;
_return = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
_return = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("483951634",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Reached on both success and failure, so the reader, writer and connection are always closed;
// the reader and writer only where they were opened.
if (_result.IsInitialized()) _result.Close();
if (_writer.IsInitialized()) _writer.Close();
_sql_n.Close();
if (true) return _return;
return false;
}
/**
 * Starts the lookup and returns at its first pause; the result reaches main later through
 * get_Z_Info_Fin.
 */
public static void  _get_z_info(final String _was,final String _call) throws Exception{
ResumableSub_get_Z_Info rsub = new ResumableSub_get_Z_Info(null,_was,_call);
rsub.resume(ba, null);
}
/**
 * State machine for _get_z_info: state 0 opens the kind's file, 3 runs the query, 5 is the catch
 * branch, 6 pauses 100 ms and 7 closes the connection and hands _tmploc to main.
 */
public static class ResumableSub_get_Z_Info extends BA.ResumableSub {
public ResumableSub_get_Z_Info(b4j.udxlog_win.service_zusatz_info parent,String _was,String _call) {
this.parent = parent;
this._was = _was;
this._call = _call;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _call;
String _extcall = "";
String _tmploc = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("483623937","get Z_Info:  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_was)+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_call)+"",0);
_initialize(_was);
// Starts empty so that if the lookup throws, main receives "" rather than the "-" used for an
// unknown call.
_tmploc = "";
 if (true) break;

case 1:
//try
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_extcall = parent._servicemodul._getcall(_call);
anywheresoftware.b4a.keywords.Common.LogImpl("483623945",_call+"->"+_extcall,0);
// COALESCE over a scalar subquery always returns one row, so the result is the stored value, or
// "-" when no upper-cased key matches.
_tmploc = parent._sql_n.ExecQuerySingleResult2("SELECT COALESCE((SELECT value FROM Infos WHERE UPPER(key)= ?), '-') AS ergebnis",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_extcall.toUpperCase()}));
anywheresoftware.b4a.keywords.Common.LogImpl("483623947","Rückgabe tmpLoc: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tmploc),0);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("483623949","Get Info Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;
if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
;
// Sleep saves this object and returns; the runtime calls resume again after about 100 ms,
// continuing at state 7.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 7;
return;
case 7:
this.state = -1;
;
parent._sql_n.Close();
// Calls main's get_Z_Info_Fin directly with the found value, "-", or "" after an error.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._main.getObject(),"get_Z_Info_Fin",(Object)(_tmploc));
if (true) break;

            }
        }
    catch (Exception e) {
        // A catchState of 0 means no try block is active, so the exception propagates; otherwise
        // control jumps to the catch state with the exception recorded for LastException.
        if (catchState == 0)
            throw e;
        else {
            state = catchState;
            ba.setLastException(e);
        }
    }
    }
}
}
public static void  _import(final String _was,final String _pfad,final String _datei) throws Exception{
ResumableSub_import rsub = new ResumableSub_import(null,_was,_pfad,_datei);
rsub.resume(ba, null);
}
/**
 * State machine for _import: the file is read as a map and each entry is upserted inside its own
 * try (loop test 22, increment 23, body 6–13). The kind's _starter map is then rebuilt, the
 * connection closed after a 100 ms pause, and the counts sent to the setup page.
 */
public static class ResumableSub_import extends BA.ResumableSub {
public ResumableSub_import(b4j.udxlog_win.service_zusatz_info parent,String _was,String _pfad,String _datei) {
this.parent = parent;
this._was = _was;
this._pfad = _pfad;
this._datei = _datei;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _pfad;
String _datei;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
/**
 * _gc counts entries handled without an exception and _bc counts entries that threw.
 */
int _gc = 0;
int _bc = 0;
String _extcall = "";
String _extname = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("483755009","Import Z_Info",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_gc = (int) (0);
_bc = (int) (0);
_initialize(_was);
// File.ReadMap parses the file in Java properties format, which accepts the KEY:value lines
// _export writes.
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(_pfad,_datei);
_extname = "";
if (true) break;

case 1:
//for
this.state = 14;
step7 = 1;
// For an empty map limit7 is -1, so the test at state 22 fails at once and control goes to state
// 14; with 3 entries _i runs 0, 1, 2.
limit7 = (int) (_m.getSize()-1);
_i = (int) (0) ;
this.state = 22;
if (true) break;

case 22:
this.state = 14;
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 3;
if (true) break;

case 23:
this.state = 22;
_i = ((int)(0 + _i + step7)) ;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//try
this.state = 13;
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 12;
_extname = BA.ObjectToString(_m.GetValueAt(_i));
_extcall = parent._servicemodul._getcall(BA.ObjectToString(_m.GetKeyAt(_i)));
 if (true) break;

case 7:
//if
this.state = 10;
// Entries whose call or name is blank after trimming are not written, but they still pass through
// state 10 and so are counted in _gc.
if (_extcall.trim().equals("") == false && _extname.trim().equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// The subquery finds the id of an existing row whose key matches case-insensitively, so that row
// is replaced; with no match it yields NULL and SQLite assigns a new id. The key is stored trimmed
// in its read case, while save stores it upper-cased; lookups compare upper-cased either way.
parent._sql_n.ExecNonQuery2("INSERT OR REPLACE INTO Infos (id, key, value) VALUES ((SELECT id FROM Infos WHERE UPPER(key)=?),?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_extcall.trim().toUpperCase(),_extcall.trim(),_extname.trim()}));
 if (true) break;

case 10:
this.state = 13;
_gc = (int) (_gc+1);
anywheresoftware.b4a.keywords.Common.LogImpl("483755026","erfolgreich: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_gc)+": -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_extcall.trim())+"-; -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_extname.trim())+"-",0);
 if (true) break;

case 12:
this.state = 13;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("483755028","Import Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_bc = (int) (_bc+1);
anywheresoftware.b4a.keywords.Common.LogImpl("483755030",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_bc)+": -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_extcall.trim())+"-; -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_extname.trim())+"-",0);
 if (true) break;
if (true) break;
if (true) break;

case 13:
this.state = 23;
this.catchState = 0;
;
 if (true) break;
if (true) break;

case 14:
this.state = 21;
// Rebuilds only the map for the imported kind; an unrecognised _was goes straight to state 21.
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
this.state = 16;
;
 break; }
case 1: {
this.state = 18;
;
 break; }
case 2: {
this.state = 20;
;
 break; }
}
if (true) break;

case 16:
this.state = 21;
parent._starter._callqsl.Clear();
// _readmapnamen reopens the file through _initialize and closes _sql_n before it returns.
parent._starter._callqsl = parent._readmapnamen("QSL");
 if (true) break;

case 18:
this.state = 21;
parent._starter._callloc.Clear();
parent._starter._callloc = parent._readmapnamen("Locator");
 if (true) break;

case 20:
this.state = 21;
parent._starter._callname.Clear();
parent._starter._callname = parent._readmapnamen("Name");
 if (true) break;
if (true) break;

case 21:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 24;
return;
case 24:
this.state = -1;
;
parent._sql_n.Close();
// CallSubDelayed3 queues the call, so the setup page gets the success and error counts after this
// sub has finished.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._main._setuppage,"Z_Info_Service_Import_Fin",(Object)(_gc),(Object)(_bc));
if (true) break;
if (true) break;

            }
        }
    catch (Exception e) {
        if (catchState == 0)
            throw e;
        else {
            state = catchState;
            ba.setLastException(e);
        }
    }
    }
}
/**
 * Loop step and bound are fields so they survive the returns between resume calls.
 */
int step7;
int limit7;
}
/**
 * Selects the database file for _was and (re)opens the shared _sql_n on it. Each sub that queries
 * _sql_n calls this first and closes _sql_n when done.
 */
public static String  _initialize(String _was) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("483492865","Init Service Z_Info: "+_was,0);
// The folder is read from _starter._pfad_service on every call; "Locator", for example, opens
// CallLoc.db in that folder.
_fold = _starter._pfad_service;
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
_dateiinternal = _dateiqsl;
 break; }
case 1: {
_dateiinternal = _dateiloc;
 break; }
case 2: {
_dateiinternal = _dateiname;
 break; }
}
;
// A connection still open from the caller is closed first, so reopening leaks none.
if (_sql_n.IsInitialized()) _sql_n.Close();
// A missing file is created and given the Infos table; an existing file is opened as it is, so
// queries rely on it already holding that table.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_fold,_dateiinternal))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("483492876",_dateiinternal+" wird angelegt",0);
_sql_n.InitializeSQLite(_fold,_dateiinternal,anywheresoftware.b4a.keywords.Common.True);
_sql_n.ExecNonQuery("CREATE TABLE IF NOT EXISTS Infos (id INTEGER PRIMARY KEY, key TEXT, value TEXT)");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("483492880","Open File: "+_dateiinternal,0);
_sql_n.InitializeSQLite(_fold,_dateiinternal,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Sets the three per-kind file names and a new SQL object that is not yet opened; _initialize maps
 * "QSL", "Locator" and "Name" to these names.
 */
public static String  _process_globals() throws Exception{
_sql_n = new anywheresoftware.b4j.objects.SQL();
_fold = "";
_dateiqsl = "QSL_Info.db";
_dateiloc = "CallLoc.db";
_dateiname = "CallName.db";
_dateiinternal = "";
_ruecksprung = "";
return "";
}
/**
 * Loads the kind's whole Infos table into a new map keyed by upper-cased call. Rows come in
 * ascending binary key order and Put overwrites, so keys differing only in case collapse: rows
 * (ABC, Y) and (abc, X) sort ABC first, and the map ends with ABC→X. On an error it logs and
 * returns the rows read so far, and the connection is closed either way.
 */
public static anywheresoftware.b4a.objects.collections.Map  _readmapnamen(String _was) throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _result = null;
String _extcall = "";
String _extname = "";
anywheresoftware.b4a.objects.collections.Map _mout = null;
anywheresoftware.b4a.keywords.Common.LogImpl("483886081","ReadMap:"+_was,0);
_result = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_extcall = "";
_extname = "";
_mout = new anywheresoftware.b4a.objects.collections.Map();
_mout.Initialize();
_mout.Clear();
_initialize(_was);
try {
_result = _sql_n.ExecQuery("SELECT key, value FROM Infos ORDER BY key ASC");
while (_result.NextRow()) {
_extcall = _result.GetString2((int) (0));
_extname = _result.GetString2((int) (1));
_mout.Put((Object)(_extcall.toUpperCase()),(Object)(_extname));
 }
;
_result.Close();
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("483886095","readMapNamen Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
_sql_n.Close();
if (true) return _mout;
return null;
}
/**
 * Starts the save and returns at its first pause.
 */
public static void  _save_z_info(final String _was,final String _call,final String _information) throws Exception{
ResumableSub_save_Z_Info rsub = new ResumableSub_save_Z_Info(null,_was,_call,_information);
rsub.resume(ba, null);
}
/**
 * State machine for _save_z_info: normalises the call, upserts the upper-cased call with
 * _information unless either is empty, rebuilds the _starter map, then closes the connection after
 * a 100 ms pause.
 */
public static class ResumableSub_save_Z_Info extends BA.ResumableSub {
public ResumableSub_save_Z_Info(b4j.udxlog_win.service_zusatz_info parent,String _was,String _call,String _information) {
this.parent = parent;
this._was = _was;
this._call = _call;
this._information = _information;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _call;
String _information;
String _extcall = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("483558401","save Z_Info:  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_was)+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_call)+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_information)+"",0);
_initialize(_was);
if (true) break;

case 1:
//try
this.state = 10;
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_extcall = parent._servicemodul._getcall(_call);
anywheresoftware.b4a.keywords.Common.LogImpl("483558407",_call+"->"+_extcall,0);
 if (true) break;

case 4:
//if
this.state = 7;
// Only exactly empty strings are skipped; unlike _import nothing is trimmed, so a whitespace-only
// value is stored.
if (_extcall.equals("") == false && _information.equals("") == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._sql_n.ExecNonQuery2("INSERT OR REPLACE INTO Infos (id, key, value) VALUES ((SELECT id FROM Infos WHERE UPPER(key)=?),?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_extcall.toUpperCase(),_extcall.toUpperCase(),_information}));
// Rebuilds the _starter map; _readmapnamen reopens the file and closes _sql_n before returning.
parent._updatenamen(_was);
 if (true) break;

case 7:
this.state = 10;
;
 if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("483558413","Save Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 11;
return;
case 11:
this.state = -1;
;
parent._sql_n.Close();
if (true) break;

            }
        }
    catch (Exception e) {
        if (catchState == 0)
            throw e;
        else {
            state = catchState;
            ba.setLastException(e);
        }
    }
    }
}
}
/**
 * Replaces the kind's _starter map with a fresh read of its file. The old map object is cleared
 * first, so any other holder of it sees it empty; other _was values change no map.
 */
public static String  _updatenamen(String _was) throws Exception{
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
_starter._callqsl.Clear();
_starter._callqsl = _readmapnamen("QSL");
 break; }
case 1: {
_starter._callloc.Clear();
_starter._callloc = _readmapnamen("Locator");
 break; }
case 2: {
_starter._callname.Clear();
_starter._callname = _readmapnamen("Name");
 break; }
}
;
return "";
}
}
