/*
 * Stores reference data downloaded over HTTP in a local SQLite file, BergePos.db, with one table
 * Berge, and answers lookups from it. The bulk loaders for summits, COTA, lighthouses and mills
 * each open or create the database, download a JSON array, join each element's reference codes
 * into one " ;"-separated Berg string, upsert it, drive a progress dialog on the setup page and
 * end by calling GPX_Service_Fin there with a success flag. GetSingleRef fetches one reference as
 * a map, SingleRefToDB stores that map, and RefInfo_Abfragen reads a reference from the table,
 * calling SingleRefToDB first when the reference is missing. Every sub that touches the database
 * uses the static connection _sql_g_in, so _process_globals must have created it before any of
 * them runs. Most subs are resumable state machines that suspend on the HTTP job's jobdone event
 * or on short sleeps.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class get_gma_refs {
/**
 * Static instance of the class. The resumable subs below get null as their parent instead and
 * reach shared state only through static fields.
 */
public static get_gma_refs mostCurrent = new get_gma_refs();
/**
 * Event context for this module, named by package and class. WaitFor, Sleep and CallSubNew3 below
 * all receive it so that resumed code and callbacks run in this module's context.
 */
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.get_gma_refs", null);
public static Common __c;

/**
 * Stays a long, so the percentage product _gpx_count*100 cannot overflow an int on large
 * downloads.
 */
public static long _gpx_count;
public static long _gpx_count_tmp;
/**
 * Holds the last percentage shown, 0 to 100, which fits in a byte.
 */
public static byte _gpx_procount;
/**
 * The one connection to BergePos.db shared by all subs. Each sub opens it on demand and closes it
 * after a successful run.
 */
public static SQL _sql_g_in;
/**
 * Holds the SQL text of the statement about to run. Each sub overwrites it right before
 * ExecNonQuery, so its earlier value never matters.
 */
public static String _query_gpx;
/**
 * Localized text for the progress dialog. It is reset to "-" after a bulk load finishes
 * successfully.
 */
public static String _gpx_prog_txt;
/**
 * References to the program's other modules. This class only assigns them null; code reaches
 * members such as parent._main._loc through them.
 */
public static cssutils _cssutils;
public static dateutils _dateutils;
public static main _main;
public static servicemodul _servicemodul;
public static dbutils _dbutils;
public static service_zusatz_info _service_zusatz_info;
public static comaputilities _comaputilities;
public static dxcc_modul _dxcc_modul;
public static eqsl_upload _eqsl_upload;
public static gpx_modul _gpx_modul;
public static gpx_service _gpx_service;
public static karte _karte;
public static loc_service _loc_service;
public static logcheck _logcheck;
public static merge_service _merge_service;
public static setup _setup;
public static starter _starter;
public static b4xcollections _b4xcollections;
public static b4xpages _b4xpages;
public static httputils2service _httputils2service;
public static xuiviewsutils _xuiviewsutils;

static {
// Registers this class's sub methods with the context so that events and CallSub can reach them by
// name.
ba.loadHtSubs(get_gma_refs.class);
// Only when the context class name ends in ShellBA are the SHELL and CREATE events raised, passing
// the module's full name and its context. Otherwise nothing is raised here.
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.get_gma_refs", ba);
}
// Default values only. _sql_g_in stays null here and gets a real SQL object only in
// _process_globals, so every database sub depends on that call having run first.
__c = null;
_gpx_count = 0L;
_gpx_count_tmp = 0L;
_gpx_procount = 0;
_sql_g_in = null;
_query_gpx = "";
_gpx_prog_txt = "";
_cssutils = null;
_dateutils = null;
_main = null;
_servicemodul = null;
_dbutils = null;
_service_zusatz_info = null;
_comaputilities = null;
_dxcc_modul = null;
_eqsl_upload = null;
_gpx_modul = null;
_gpx_service = null;
_karte = null;
_loc_service = null;
_logcheck = null;
_merge_service = null;
_setup = null;
_starter = null;
_b4xcollections = null;
_b4xpages = null;
_httputils2service = null;
_xuiviewsutils = null;
}

/**
 * Returns the class itself. The subs pass it to httpjob._initialize as the event target, so a
 * finished job raises jobdone into this module, where the waiting sub picks it up.
 */
public static Class<?> getObject() {
return get_gma_refs.class;
}

/**
 * Opens or creates BergePos.db, lists the reference IDs that begin more than one Berg entry, logs
 * them and closes the connection. It runs synchronously and always returns an empty string.
 */
public static String  _cleandb() throws Exception{
Common.LogImpl("4111476737","Clean DB",0);
// A missing file is created together with an empty Berge table. For an existing file the
// connection is opened only if it is not already open.
if (Common.Not(File.Exists(_starter._pfad_service,"BergePos.db"))) { 
Common.LogImpl("4111476740","Datei wird angelegt (BergePos.db)",0);
// The third argument lets SQLite create the file when it does not exist.
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",true);
// Every column except id is TEXT. Berg holds the " ;"-joined reference codes, Cmt the name, Loc
// the locator and Ele the height.
_query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon T"+"EXT, Cmt TEXT, Loc Text, Ele Text)";
_sql_g_in.ExecNonQuery(_query_gpx);
 }else {
Common.LogImpl("4111476745","Datei wird geöffnet",0);
if (Common.Not(_sql_g_in.IsInitialized())) { 
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",true);
 };
 };
// Reference IDs (text before the first ';') that occur more than once
SQL.ResultSetWrapper _k = _sql_g_in.ExecQuery("Select\n"+
"    TRIM(SUBSTR(Berg, 1, INSTR(Berg, ';') - 1)) AS Berg_ID,\n"+
"    COUNT(*) As Anzahl\n"+
"FROM \n"+
"    Berge\n"+
"WHERE \n"+
"    Berg LIKE '%;%'\n"+
"GROUP BY \n"+
"    Berg_ID\n"+
"HAVING \n"+
"    COUNT(*) > 1;");
// Example: Berg values "AB-001 ;CD-01" and "AB-001 ;EF-02" both give Berg_ID "AB-001" with a count
// of 2, so "AB-001" is collected. A row without any ';' is left out by the LIKE filter.
List _doppelte = new List();
_doppelte.Initialize();
while (_k.NextRow()) {
_doppelte.Add((Object)(_k.GetString("Berg_ID")));
 }
;
// For an empty result the limit is -1, so the loop body never runs and nothing is logged.
final int limit = _doppelte.getSize()-1;
for (int _i = 0 ; _i <= limit; _i++ ) {
// Each duplicate ID is only logged with its index; no rows are changed.
Common.LogImpl("4111476769",""+Common.SmartStringFormatter("",Integer.valueOf(_i))+": "+Common.SmartStringFormatter("",_doppelte.Get(_i))+"",0);
 };
// After Close the next sub has to initialize _sql_g_in again, which each of them does through its
// IsInitialized check.
_sql_g_in.Close();
return "";
}

/**
 * Creates the state machine with a null parent; its parent.x accesses read static fields, which
 * Java resolves from the declared type. The first resume call runs synchronously up to the first
 * WaitFor. The wrapper lets a caller wait for the sub's complete event.
 */
public static Common.ResumableSubWrapper  _cota_lh_get_ar(String _tabelle) throws Exception{
ResumableSub_COTA_LH_Get_AR rsub = new ResumableSub_COTA_LH_Get_AR(null,_tabelle);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

// Loads the AR list for the given table and passes it to the setup page.
public static class ResumableSub_COTA_LH_Get_AR extends BA.ResumableSub {
public ResumableSub_COTA_LH_Get_AR(b4j.udxlog_win.get_gma_refs parent,String _tabelle) {
this.parent = parent;
this._tabelle = _tabelle;
}
b4j.udxlog_win.get_gma_refs parent;
String _tabelle;
/**
 * Created before the download so that the failure path still hands an initialized, empty list to
 * the setup page.
 */
List _ar_list = null;
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
String[] _tmparry = null;
int _i = 0;
/**
 * Loop control for stepping over the split array; step is always 1 here.
 */
int step;
int limit;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
// Completes the sub with null as its result for anyone waiting on complete.
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
Common.LogImpl("4111149057","COTA_LH_Get_AR",0);
_ar_list = new List();
_ar_list.Initialize();
// Replaces the text of the progress dialog already on the setup page root with the localized
// loading message.
parent._servicemodul._progdiagalt_change(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
_getrefsinfo = new b4j.udxlog_win.httpjob();
// Empty job name; this class is the target of the job's jobdone event.
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
_getrefsinfo._download("https://www.gma.rocks/app_user/Get_COTA_LH_AR.php?Tabelle="+Common.SmartStringFormatter("",_tabelle)+"");
// Suspends until the job raises jobdone. Resumption enters state 17, which stores the finished job
// from result[0] and then branches on its success flag in state 1.
Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 17;
return;

case 1:
this.state = 16;
// Unlike the bulk loaders, this sub does not check the length of the response or look for
// "failed"; any successful download is split.
if (_getrefsinfo._success) { 
this.state = 3;
}else {
this.state = 15;
}
continue;

case 3:
this.state = 4;
_tempstring = _getrefsinfo._getstring();
Common.LogImpl("4111149075","Rückmeldung: "+Common.SmartStringFormatter("",_tempstring)+"",0);
Common.LogImpl("4111149076",BA.NumberToString(_tempstring.length()),0);
// Recreated so that the list holds only entries from this response.
_ar_list = new List();
_ar_list.Initialize();
// The reply is split on the literal "<br>". Example: "AA<br> BB <br><br>CC" gives "AA", " BB ", ""
// and "CC".
_tmparry = Regex.Split("<br>",_tempstring);
Common.LogImpl("4111149081",BA.NumberToString(_tmparry.length),0);
continue;

case 4:
this.state = 13;
step = 1;
// Covers every index of the split array. A reply without "<br>" yields one piece, so the loop runs
// once.
limit = _tmparry.length-1;
_i = 0;
this.state = 18;
continue;

case 6:
this.state = 7;
continue;

case 7:
this.state = 12;
// Blank pieces, such as the "" between two adjacent "<br>", are skipped; kept entries are trimmed,
// so the example above ends as AA, BB, CC.
if (!_tmparry[_i].trim().equals("")) { 
this.state = 9;
}
continue;

case 9:
this.state = 12;
_ar_list.Add((Object)(_tmparry[_i].trim()));
continue;

case 12:
this.state = 19;
continue;

case 13:
this.state = 16;
// The job is released before the list is handed on; the list itself does not depend on the job.
_getrefsinfo._release();
// Calls GetDatenDB_AR_List_Fin on the page registered as "Setup Page" with True and the collected
// list.
Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GetDatenDB_AR_List_Fin",true,_ar_list);
continue;

case 15:
this.state = 16;
_getrefsinfo._release();
// On a failed download the page gets False and the empty list created in state 0.
Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GetDatenDB_AR_List_Fin",false,_ar_list);
continue;

case 16:
this.state = -1;
continue;

case 17:
this.state = 1;
// WaitFor passes the event's arguments in result; the first one is the finished job.
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
continue;

case 18:
this.state = 13;
// Standard for-loop test. Once _i passes limit, control moves to state 13 and the success
// callback.
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 6;
continue;

case 19:
this.state = 18;
// Advances the index and returns to the loop test in state 18.
_i = 0 + _i + step;
continue;

default:
continue;
}
}
}
}

/**
 * Has no body; the finished jobs reach the resumable subs through their WaitFor on the jobdone
 * event.
 */
public static void  _jobdone(b4j.udxlog_win.httpjob _job) throws Exception{
}

/**
 * Same startup as the other wrappers. _dxcc is inserted into the download query as the dxcc
 * parameter.
 */
public static Common.ResumableSubWrapper  _cota_update(String _dxcc) throws Exception{
ResumableSub_COTA_Update rsub = new ResumableSub_COTA_Update(null,_dxcc);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

// Downloads the COTA references of a DXCC and stores them in BergePos.db.
public static class ResumableSub_COTA_Update extends BA.ResumableSub {
public ResumableSub_COTA_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
JSONParser _parser = null;
List _jroot = null;
int _varcountresult = 0;
Map _coljroot = null;
String _ref = "";
String _latitude = "";
String _ref_name = "";
String _locator = "";
String _cota2 = "";
String _longitude = "";
String _cota1 = "";
StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = (byte)0;
BA.IterableList group;
int index;
int groupLen;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The outer loop restarts the switch after an exception has been caught and mapped to a
    // handler state by the catch block below.
    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
Common.LogImpl("4111345665","GetDatenDB_COTA",0);
_tmperr = "";
// Opens the progress dialog on the setup page root with the loading text; the summit loader
// instead changes the text of an existing one.
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
continue;

case 1:
this.state = 12;
// Creates the file and the Berge table when missing; otherwise opens the connection only if it is
// not already open, so an open connection is reused.
if (Common.Not(File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}
continue;

case 3:
this.state = 12;
Common.LogImpl("4111345673","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon T"+"EXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
continue;

case 5:
this.state = 6;
Common.LogImpl("4111345678","Datei wird geöffnet",0);
continue;

case 6:
this.state = 11;
if (Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}
continue;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
continue;

case 11:
this.state = 12;
continue;

case 12:
this.state = 13;
// Per-run counters. _gpx_count is the total stored, _gpx_count_tmp the inserts since the last
// progress update, _gpx_procount the last percentage shown.
parent._gpx_count = 0L;
parent._gpx_count_tmp = 0L;
parent._gpx_procount = (byte) (0);
Common.LogImpl("4111345685","Sub COTA, Rufe php auf:\n"+"https://www.gma.rocks/app_user/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="+Common.SmartStringFormatter("",_dxcc)+"",0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// Requests the tv_cota table for the given dxcc.
_getrefsinfo._download("https://www.gma.rocks/app_user/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="+Common.SmartStringFormatter("",_dxcc)+"");
Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 89;
return;

case 13:
this.state = 88;
// A failed HTTP job leads to state 87, which reports False with the job's error message.
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 87;
}
continue;

case 15:
this.state = 16;
_tempstring = _getrefsinfo._getstring();
Common.LogImpl("4111345697","Rückmeldung: "+Common.SmartStringFormatter("",_tempstring)+"",0);
continue;

case 16:
this.state = 85;
// A reply of 20 characters or fewer, or one containing "failed", is treated as no data. Example:
// an empty JSON array "[]" is 2 characters long and goes to state 84, which reports False.
if (_tempstring.length()>20 && Common.Not(_tempstring.contains("failed"))) { 
this.state = 18;
}else {
this.state = 84;
}
continue;

case 18:
this.state = 19;
Common.LogImpl("4111345700","Query: sugcess 3",0);
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new List();
// The whole reply must be one JSON array. A parse error here is not inside a try region, so it is
// rethrown from resume.
_jroot = _parser.NextArray();
// Total element count, used as the denominator of the progress percentage.
_varcountresult = _jroot.getSize();
Common.LogImpl("4111345708","StarteSpinner",0);
// The localized message receives the element count and the localized kind label.
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_COTA")}));
// Switches the dialog to a spinner starting at 0.
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,0L,parent._main._setuppage._root);
Common.LogImpl("4111345711","gestartet 3",0);
Common.LogImpl("4111345712",parent._gpx_prog_txt,0);
// Sleep(0) returns to the message loop and resumes in state 90, so the dialog can appear before
// the insert loop starts.
Common.Sleep(ba,this,0);
this.state = 90;
return;

case 19:
this.state = 76;
_coljroot = new Map();
// Iterates over the parsed array; group, index and groupLen keep the loop state across the
// suspensions inside the loop.
group = _jroot;
index = 0;
groupLen = group.getSize();
this.state = 91;
continue;

case 21:
this.state = 22;
// Each value is read as text. The checks below treat an empty string and the text null alike.
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_cota2 = BA.ObjectToString(_coljroot.Get((Object)("cota2")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_cota1 = BA.ObjectToString(_coljroot.Get((Object)("cota1")));
// A fresh builder per element; the Berg string starts empty, so the first accepted code gets no
// separator.
_sb = new StringBuilderWrapper();
_sb.Initialize();
continue;

case 22:
this.state = 37;
// Opens a try region: an exception while adding ref jumps to state 36 instead of ending the sub.
this.catchState = 36;
this.state = 24;
continue;

case 24:
this.state = 25;
this.catchState = 36;
continue;

case 25:
this.state = 34;
// A code is appended only if it is non-empty, is not "null" in any letter case and does not
// already occur anywhere in the text built so far. Example: ref "XY-01" and cota1 "XY-01" give
// just "XY-01".
if ((_ref).equals("") == false && (_ref).toLowerCase().equals("null") == false && Common.Not(_sb.ToString().contains(_ref))) { 
this.state = 27;
}
continue;

case 27:
this.state = 28;
continue;

case 28:
this.state = 33;
// The separator goes only between parts. Example: ref "A1", cota1 "B2", cota2 "C3" give "A1 ;B2
// ;C3".
if (_sb.getLength()>0) { 
this.state = 30;
}
continue;

case 30:
this.state = 33;
_sb.Append(" ;");
continue;

case 33:
this.state = 34;
_sb.Append(_ref);
continue;

case 34:
this.state = 37;
continue;

case 36:
this.state = 37;
this.catchState = 0;
// Logs the partial text and the exception message, then continues with cota1, so one bad value
// does not lose the element.
Common.LogImpl("4111345735","Error bei ref, "+_sb.ToString()+", "+Common.LastException(ba).getMessage(),0);
continue;

case 37:
this.state = 52;
this.catchState = 0;
// The previous try region ends and the next one, for cota1, begins; its handler is state 51.
this.catchState = 51;
this.state = 39;
continue;

case 39:
this.state = 40;
this.catchState = 51;
continue;

case 40:
this.state = 49;
if ((_cota1).equals("") == false && (_cota1).toLowerCase().equals("null") == false && Common.Not(_sb.ToString().contains(_cota1))) { 
this.state = 42;
}
continue;

case 42:
this.state = 43;
continue;

case 43:
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}
continue;

case 45:
this.state = 48;
_sb.Append(" ;");
continue;

case 48:
this.state = 49;
_sb.Append(_cota1);
continue;

case 49:
this.state = 52;
continue;

case 51:
this.state = 52;
this.catchState = 0;
Common.LogImpl("4111345744","Error bei cota1, "+_sb.ToString()+", "+Common.LastException(ba).getMessage(),0);
continue;

case 52:
this.state = 67;
this.catchState = 0;
// Same pattern for cota2, with handler state 66.
this.catchState = 66;
this.state = 54;
continue;

case 54:
this.state = 55;
this.catchState = 66;
continue;

case 55:
this.state = 64;
if ((_cota2).equals("") == false && (_cota2).toLowerCase().equals("null") == false && Common.Not(_sb.ToString().contains(_cota2))) { 
this.state = 57;
}
continue;

case 57:
this.state = 58;
continue;

case 58:
this.state = 63;
if (_sb.getLength()>0) { 
this.state = 60;
}
continue;

case 60:
this.state = 63;
_sb.Append(" ;");
continue;

case 63:
this.state = 64;
_sb.Append(_cota2);
continue;

case 64:
this.state = 67;
continue;

case 66:
this.state = 67;
this.catchState = 0;
Common.LogImpl("4111345753","Error bei cota2, "+_sb.ToString()+", "+Common.LastException(ba).getMessage(),0);
continue;

case 67:
this.state = 68;
this.catchState = 0;
// catchState is back to 0, so any failure of the insert below is rethrown.
_name = _sb.ToString();
// Upsert: the subquery looks up the id of a row whose uppercased Berg equals the new name. No
// match gives NULL, so SQLite assigns a new id. A match makes REPLACE overwrite that row under the
// same id.
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) V"+"ALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// The first parameter is the uppercased name for the lookup; the rest fill Berg, Lat, Lon, Cmt
// (name), Loc (locator) and an empty Ele.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
// Yields after every insert; state 93 then counts the row before the progress check.
Common.Sleep(ba,this,0);
this.state = 93;
return;

case 68:
this.state = 75;
// The percentage is recalculated only after at least 20 inserts since the last dialog update.
if (parent._gpx_count_tmp>=20L) { 
this.state = 70;
}
continue;

case 70:
this.state = 71;
// Rounds the share of stored rows. Example: 55 of 250 stored gives 5500/250 = 22. _varcountresult
// is at least 1 here, because the loop body only runs for an element that exists.
_varbyte = (byte) Common.Round2((double) (parent._gpx_count*100L)/_varcountresult,0);
continue;

case 71:
this.state = 74;
// The dialog only moves forward. If the rounded value has not grown, _gpx_count_tmp is not reset,
// and the check repeats after the next insert.
if (_varbyte>parent._gpx_procount) { 
this.state = 73;
}
continue;

case 73:
this.state = 74;
// Sets the spinner value and records it, then yields so the dialog repaints.
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = 0L;
Common.Sleep(ba,this,0);
this.state = 94;
return;

case 74:
this.state = 75;
continue;

case 75:
this.state = 92;
continue;

case 76:
this.state = 77;
// After the loop the dialog text shows how many rows were actually stored.
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_COTA")}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
continue;

case 77:
this.state = 82;
this.catchState = 81;
this.state = 79;
continue;

case 79:
this.state = 82;
this.catchState = 81;
// Writes the program's GMA locator map into gma_locator.txt in its folder. A failure is logged and
// the run still counts as successful.
File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
continue;

case 81:
this.state = 82;
this.catchState = 0;
Common.LogImpl("4111345789","Save GMA_Locator.txt fehlgeschlagen",0);
continue;

case 82:
this.state = 85;
this.catchState = 0;
// Waits 100 ms before closing the connection and reporting success in state 95.
Common.Sleep(ba,this,100);
this.state = 95;
return;

case 84:
this.state = 85;
// Invalid reply: the job is released and the page gets False with _tmperr, which was reset at the
// start. The connection stays open; the next run's IsInitialized check reuses it.
_getrefsinfo._release();
Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",false,_tmperr);
continue;

case 85:
this.state = 88;
continue;

case 87:
this.state = 88;
_getrefsinfo._release();
// The job's error message is passed on as the reason.
Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",false,_getrefsinfo._errormessage);
continue;

case 88:
this.state = -1;
continue;

case 89:
this.state = 13;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
continue;

case 90:
this.state = 19;
continue;

case 91:
this.state = 76;
if (index < groupLen) {
this.state = 21;
// Each array element must be a JSON object; it is wrapped as a Map for the reads in state 21.
_coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group.Get(index));
}
continue;

case 92:
this.state = 91;
index++;
continue;

case 93:
this.state = 68;
// Runs after the post-insert Sleep, so both counters include the row just stored.
parent._gpx_count += 1L;
parent._gpx_count_tmp += 1L;
continue;

case 94:
this.state = 74;
continue;

case 95:
this.state = 85;
// Closes the shared connection, clears the progress text and reports True to the setup page.
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",true,"");
continue;

default:
continue;
}
}
        } catch (Exception e) {
            // An exception outside any try region is rethrown from resume. Inside one, control
            // jumps to the handler state and the exception is kept so that LastException can read
            // it.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Same startup as the other wrappers. _referenz is inserted into the summit request as the Ref
 * parameter.
 */
public static Common.ResumableSubWrapper  _getdatendb(String _referenz) throws Exception{
ResumableSub_GetDatenDB rsub = new ResumableSub_GetDatenDB(null,_referenz);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

// Downloads the summits for a reference and stores them in BergePos.db.
public static class ResumableSub_GetDatenDB extends BA.ResumableSub {
public ResumableSub_GetDatenDB(b4j.udxlog_win.get_gma_refs parent,String _referenz) {
this.parent = parent;
this._referenz = _referenz;
}
b4j.udxlog_win.get_gma_refs parent;
String _referenz;
String _tmperr = "";
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
JSONParser _parser = null;
List _jroot = null;
int _varcountresult = 0;
Map _coljroot = null;
String _gca = "";
String _ref = "";
String _wca = "";
String _wlota = "";
String _height = "";
String _longitude = "";
String _iota = "";
String _ref_name = "";
String _locator = "";
String _latitude = "";
String _gna = "";
String _wff = "";
String _cota = "";
StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = (byte)0;
BA.IterableList group;
int index;
int groupLen;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
Common.LogImpl("4111214593","GetDatenDB: "+Common.SmartStringFormatter("",_referenz)+"",0);
_tmperr = "";
// Changes the text of the progress dialog already on the setup page; this sub does not open it.
parent._servicemodul._progdiagalt_change(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
continue;

case 1:
this.state = 12;
if (Common.Not(File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}
continue;

case 3:
this.state = 12;
Common.LogImpl("4111214603","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon T"+"EXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
continue;

case 5:
this.state = 6;
Common.LogImpl("4111214608","Datei wird geöffnet",0);
continue;

case 6:
this.state = 11;
if (Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}
continue;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
continue;

case 11:
this.state = 12;
continue;

case 12:
this.state = 13;
parent._gpx_count = 0L;
parent._gpx_count_tmp = 0L;
parent._gpx_procount = (byte) (0);
Common.LogImpl("4111214616","Sub GetDatenDB, Rufe Get_Sumits.php auf:\n"+"https://www.gma.rocks/app_user/Get_Sumits.php?Ref="+Common.SmartStringFormatter("",_referenz)+"",0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// Downloads the summits for the given reference; the response is checked the same way as in the
// COTA loader.
_getrefsinfo._download("https://www.gma.rocks/app_user/Get_Sumits.php?Ref="+Common.SmartStringFormatter("",_referenz)+"");
Common.LogImpl("4111214626","Wait....",0);
Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 107;
return;

case 13:
this.state = 106;
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 105;
}
continue;

case 15:
this.state = 16;
Common.LogImpl("4111214630","und success",0);
_tempstring = _getrefsinfo._getstring();
Common.LogImpl("4111214632","Rückmeldung: "+Common.SmartStringFormatter("",_tempstring)+"",0);
continue;

case 16:
this.state = 103;
// Short replies or replies containing "failed" lead to state 102, which reports False.
if (_tempstring.length()>20 && Common.Not(_tempstring.contains("failed"))) { 
this.state = 18;
}else {
this.state = 102;
}
continue;

case 18:
this.state = 19;
Common.LogImpl("4111214635","Query: sugcess 3",0);
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
// Turns off the loading dialog before the spinner is started in state 108 after a Sleep(0).
parent._servicemodul._progdiagalt_off();
Common.Sleep(ba,this,0);
this.state = 108;
return;

case 19:
this.state = 94;
_coljroot = new Map();
group = _jroot;
index = 0;
groupLen = group.getSize();
this.state = 110;
continue;

case 21:
this.state = 22;
// The codes in the order gca, ref, wca, wlota, height, longitude, iota, name, locator, latitude,
// gna, wff, cota.
_gca = BA.ObjectToString(_coljroot.Get((Object)("gca")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_height = BA.ObjectToString(_coljroot.Get((Object)("height")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_gna = BA.ObjectToString(_coljroot.Get((Object)("gna")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_sb = new StringBuilderWrapper();
_sb.Initialize();
// The ref code always comes first, even when it is empty or "null".
_sb.Append(_ref);
continue;

case 22:
this.state = 31;
// Here "null" is compared case-sensitively. Codes are appended in the order wff, gna, cota, wca,
// gca, wlota, iota, each skipped when empty, "null" or already contained.
if ((_wff).equals("") == false && (_wff).equals("null") == false && Common.Not(_sb.ToString().contains(_wff))) { 
this.state = 24;
}
continue;

case 24:
this.state = 25;
continue;

case 25:
this.state = 30;
// Needed only when ref was empty; otherwise the builder already holds text and the separator is
// always added.
if (_sb.getLength()>0) { 
this.state = 27;
}
continue;

case 27:
this.state = 30;
_sb.Append(" ;");
continue;

case 30:
this.state = 31;
_sb.Append(_wff);
continue;

case 31:
this.state = 40;
if ((_gna).equals("") == false && (_gna).equals("null") == false && Common.Not(_sb.ToString().contains(_gna))) { 
this.state = 33;
}
continue;

case 33:
this.state = 34;
continue;

case 34:
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}
continue;

case 36:
this.state = 39;
_sb.Append(" ;");
continue;

case 39:
this.state = 40;
_sb.Append(_gna);
continue;

case 40:
this.state = 49;
if ((_cota).equals("") == false && (_cota).equals("null") == false && Common.Not(_sb.ToString().contains(_cota))) { 
this.state = 42;
}
continue;

case 42:
this.state = 43;
continue;

case 43:
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}
continue;

case 45:
this.state = 48;
_sb.Append(" ;");
continue;

case 48:
this.state = 49;
_sb.Append(_cota);
continue;

case 49:
this.state = 58;
if ((_wca).equals("") == false && (_wca).equals("null") == false && Common.Not(_sb.ToString().contains(_wca))) { 
this.state = 51;
}
continue;

case 51:
this.state = 52;
continue;

case 52:
this.state = 57;
if (_sb.getLength()>0) { 
this.state = 54;
}
continue;

case 54:
this.state = 57;
_sb.Append(" ;");
continue;

case 57:
this.state = 58;
_sb.Append(_wca);
continue;

case 58:
this.state = 67;
if ((_gca).equals("") == false && (_gca).equals("null") == false && Common.Not(_sb.ToString().contains(_gca))) { 
this.state = 60;
}
continue;

case 60:
this.state = 61;
continue;

case 61:
this.state = 66;
if (_sb.getLength()>0) { 
this.state = 63;
}
continue;

case 63:
this.state = 66;
_sb.Append(" ;");
continue;

case 66:
this.state = 67;
_sb.Append(_gca);
continue;

case 67:
this.state = 76;
if ((_wlota).equals("") == false && (_wlota).equals("null") == false && Common.Not(_sb.ToString().contains(_wlota))) { 
this.state = 69;
}
continue;

case 69:
this.state = 70;
continue;

case 70:
this.state = 75;
if (_sb.getLength()>0) { 
this.state = 72;
}
continue;

case 72:
this.state = 75;
_sb.Append(" ;");
continue;

case 75:
this.state = 76;
_sb.Append(_wlota);
continue;

case 76:
this.state = 85;
if ((_iota).equals("") == false && (_iota).equals("null") == false && Common.Not(_sb.ToString().contains(_iota))) { 
this.state = 78;
}
continue;

case 78:
this.state = 79;
continue;

case 79:
this.state = 84;
if (_sb.getLength()>0) { 
this.state = 81;
}
continue;

case 81:
this.state = 84;
_sb.Append(" ;");
continue;

case 84:
this.state = 85;
_sb.Append(_iota);
continue;

case 85:
this.state = 86;
_name = _sb.ToString();
// Unlike the other loaders, the lookup uses LIKE with the reference inside wildcards, so an
// existing row is matched when its uppercased Berg contains the uppercased ref anywhere, e.g. "XY
// ;AB-01" for ref "ab-01".
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) V"+"ALUES ((SELECT id FROM Berge WHERE UPPER(Berg) LIKE ?),?,?,?,?,?,?)";
Common.LogImpl("4111214765","GetDatenDB Query: "+parent._query_gpx,0);
// Ele receives the height value; the other fields match the COTA loader.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,Common.ArrayToList(new Object[]{(Object)("%"+_ref.toUpperCase()+"%"),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)(_height)}));
Common.Sleep(ba,this,0);
this.state = 112;
return;

case 86:
this.state = 93;
if (parent._gpx_count_tmp>=20L) { 
this.state = 88;
}
continue;

case 88:
this.state = 89;
// Same throttled progress calculation as in the COTA loader: recalculated only after 20 inserts
// and shown only when it grows.
_varbyte = (byte) Common.Round2((double) (parent._gpx_count*100L)/_varcountresult,0);
continue;

case 89:
this.state = 92;
if (_varbyte>parent._gpx_procount) { 
this.state = 91;
}
continue;

case 91:
this.state = 92;
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = 0L;
Common.Sleep(ba,this,0);
this.state = 113;
return;

case 92:
this.state = 93;
continue;

case 93:
this.state = 111;
continue;

case 94:
this.state = 95;
// Final text with the number of stored summits.
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_Summits")}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
continue;

case 95:
this.state = 100;
this.catchState = 99;
this.state = 97;
continue;

case 97:
this.state = 100;
this.catchState = 99;
// Same write of gma_locator.txt as the other loaders; a failure is only logged.
File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
continue;

case 99:
this.state = 100;
this.catchState = 0;
Common.LogImpl("4111214795","Save GMA_Locator.txt fehlgeschlagen",0);
continue;

case 100:
this.state = 103;
this.catchState = 0;
Common.Sleep(ba,this,100);
this.state = 114;
return;

case 102:
this.state = 103;
_getrefsinfo._release();
// The connection opened at the start stays open on this path; the next sub reuses it.
Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",false,_tmperr);
continue;

case 103:
this.state = 106;
continue;

case 105:
this.state = 106;
Common.LogImpl("4111214810","mist, Fehler",0);
_getrefsinfo._release();
Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",false,_getrefsinfo._errormessage);
continue;

case 106:
this.state = -1;
continue;

case 107:
this.state = 13;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
// Stores the finished job before the success branch in state 13.
Common.LogImpl("4111214628","Fin...",0);
continue;

case 108:
this.state = 19;
Common.LogImpl("4111214645","StarteSpinner",0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_Summits")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,0L,parent._main._setuppage._root);
Common.LogImpl("4111214648","gestartet 3",0);
Common.LogImpl("4111214649",parent._gpx_prog_txt,0);
Common.Sleep(ba,this,0);
this.state = 109;
return;

case 109:
this.state = 19;
continue;

case 110:
this.state = 94;
if (index < groupLen) {
this.state = 21;
_coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group.Get(index));
}
continue;

case 111:
this.state = 110;
index++;
continue;

case 112:
this.state = 86;
parent._gpx_count += 1L;
parent._gpx_count_tmp += 1L;
continue;

case 113:
this.state = 92;
continue;

case 114:
this.state = 103;
// Closes the connection and reports success, as the other loaders do.
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",true,"");
continue;

default:
continue;
}
}
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Same startup as the other wrappers. The sub never opens the database; it only returns a map.
 */
public static Common.ResumableSubWrapper  _getsingleref(String _reference) throws Exception{
ResumableSub_GetSingleRef rsub = new ResumableSub_GetSingleRef(null,_reference);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

// Fetches one reference and returns its data as a map ("Success" is set only when parsed).
public static class ResumableSub_GetSingleRef extends BA.ResumableSub {
public ResumableSub_GetSingleRef(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
/**
 * Returned on every path. Only a fully parsed reply adds the data keys and "Success".
 */
Map _retmap = null;
b4j.udxlog_win.httpjob _getrefinfo = null;
String _tempstring = "";
JSONParser _parser = null;
Map _coljroot = null;
String _lat = "";
String _lon = "";
String _ele = "";
String _ref = "";
String _wca = "";
String _wff = "";
String _wlota = "";
String _iota = "";
String _cota = "";
String _ref_name = "";
String _locator = "";
StringBuilderWrapper _sb = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
Common.LogImpl("4110952449","GetSingleRef für "+_reference,0);
_retmap = new Map();
_retmap.Initialize();
_getrefinfo = new b4j.udxlog_win.httpjob();
_getrefinfo._initialize(ba,"",get_gma_refs.getObject());
// Requests a single reference with a limit of 3.
_getrefinfo._download("https://www.gma.rocks/all_read.php?ref="+Common.SmartStringFormatter("",_reference)+"&Limit=3");
Common.WaitFor("jobdone", ba, this, _getrefinfo);
this.state = 49;
return;

case 1:
this.state = 48;
// A failed download skips straight to state 48, so the caller gets an initialized but empty map.
if (_getrefinfo._success) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
_tempstring = _getrefinfo._getstring();
Common.LogImpl("4110952463","Rückmeldung: "+Common.SmartStringFormatter("",_tempstring)+"",0);
continue;

case 4:
this.state = 47;
// The reply must be longer than 20 characters and must not contain "failed"; otherwise the empty
// map is returned.
if (_tempstring.length()>20 && Common.Not(_tempstring.contains("failed"))) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
continue;

case 7:
this.state = 46;
// Parsing and field extraction run inside a try region with handler state 45.
this.catchState = 45;
this.state = 9;
continue;

case 9:
this.state = 10;
this.catchState = 45;
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_coljroot = new Map();
// Here the reply must be a single JSON object; an array or malformed text throws and is caught.
_coljroot = _parser.NextObject();
continue;

case 10:
this.state = 43;
// An empty object produces no data keys and no "Success", just like a failed download.
if (_coljroot.IsInitialized() && _coljroot.getSize()>0) { 
this.state = 12;
}
continue;

case 12:
this.state = 13;
_lat = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_lon = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_ele = BA.ObjectToString(_coljroot.Get((Object)("height")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_sb = new StringBuilderWrapper();
_sb.Initialize();
// Berg text starts with ref; the extra codes follow in the order wff, cota, wca, wlota, iota.
_sb.Append(_ref);
continue;

case 13:
this.state = 18;
// Only empty and "null" values are skipped; there is no check for codes already in the text.
// Example: ref "R1", wff "W1", cota "C1", the rest empty, give "R1 ;W1 ;C1".
if ((_wff).equals("") == false && (_wff).equals("null") == false) { 
this.state = 15;
}
continue;

case 15:
this.state = 18;
_sb.Append(" ;").Append(_wff);
continue;

case 18:
this.state = 19;
continue;

case 19:
this.state = 24;
if ((_cota).equals("") == false && (_cota).equals("null") == false) { 
this.state = 21;
}
continue;

case 21:
this.state = 24;
_sb.Append(" ;").Append(_cota);
continue;

case 24:
this.state = 25;
continue;

case 25:
this.state = 30;
if ((_wca).equals("") == false && (_wca).equals("null") == false) { 
this.state = 27;
}
continue;

case 27:
this.state = 30;
_sb.Append(" ;").Append(_wca);
continue;

case 30:
this.state = 31;
continue;

case 31:
this.state = 36;
if ((_wlota).equals("") == false && (_wlota).equals("null") == false) { 
this.state = 33;
}
continue;

case 33:
this.state = 36;
_sb.Append(" ;").Append(_wlota);
continue;

case 36:
this.state = 37;
continue;

case 37:
this.state = 42;
if ((_iota).equals("") == false && (_iota).equals("null") == false) { 
this.state = 39;
}
continue;

case 39:
this.state = 42;
_sb.Append(" ;").Append(_iota);
continue;

case 42:
this.state = 43;
// SingleRefToDB reads these keys, so renaming any of them breaks the store step there.
_retmap.Put((Object)("Referenzen"),(Object)(_sb.ToString()));
_retmap.Put((Object)("lat"),(Object)(_lat));
_retmap.Put((Object)("lon"),(Object)(_lon));
_retmap.Put((Object)("Ref_Name"),(Object)(_ref_name));
_retmap.Put((Object)("locator"),(Object)(_locator));
_retmap.Put((Object)("ele"),(Object)(_ele));
// Set last, so a map holding "Success" always has all six data keys.
_retmap.Put((Object)("Success"),(Object)(true));
continue;

case 43:
this.state = 46;
continue;

case 45:
this.state = 46;
this.catchState = 0;
// Logs the parsing failure and its exception; the map is returned without "Success".
Common.LogImpl("4110952506","Fehler bei GetSingleRef (Parsing)",0);
Common.LogImpl("4110952507",BA.ObjectToString(Common.LastException(ba)),0);
continue;

case 46:
this.state = 47;
this.catchState = 0;
continue;

case 47:
this.state = 48;
continue;

case 48:
this.state = -1;
// All three outcomes meet here: the job is released and the map completes the sub.
_getrefinfo._release();
Common.LogImpl("4110952514","Return Map aus GetSingleRef: "+Common.SmartStringFormatter("",_retmap.getObject())+"",0);
Common.ReturnFromResumableSub(this, _retmap);
return;

case 49:
this.state = 1;
// The first event argument is the finished job.
_getrefinfo = (b4j.udxlog_win.httpjob) result[0];
continue;

default:
continue;
}
}
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Same startup as the other wrappers. _dxcc selects the country in the lighthouse request.
 */
public static Common.ResumableSubWrapper  _lh_update(String _dxcc) throws Exception{
ResumableSub_LH_Update rsub = new ResumableSub_LH_Update(null,_dxcc);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

// Downloads the lighthouse references of a DXCC and stores them in BergePos.db.
public static class ResumableSub_LH_Update extends BA.ResumableSub {
public ResumableSub_LH_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
JSONParser _parser = null;
List _jroot = null;
int _varcountresult = 0;
Map _coljroot = null;
String _latitude = "";
String _longitude = "";
String _wlota = "";
String _ref_name = "";
String _arlhs = "";
String _locator = "";
String _illw = "";
StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = (byte)0;
BA.IterableList group;
int index;
int groupLen;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
Common.LogImpl("4111280129","GetDatenDB LH",0);
_tmperr = "";
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
continue;

case 1:
this.state = 12;
if (Common.Not(File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}
continue;

case 3:
this.state = 12;
Common.LogImpl("4111280137","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TE"+"XT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
continue;

case 5:
this.state = 6;
Common.LogImpl("4111280142","Datei wird geöffnet",0);
continue;

case 6:
this.state = 11;
if (Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}
continue;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
continue;

case 11:
this.state = 12;
continue;

case 12:
this.state = 13;
parent._gpx_count = 0L;
parent._gpx_count_tmp = 0L;
parent._gpx_procount = (byte) (0);
Common.LogImpl("4111280150","Sub LH_Update, Rufe php auf:\n"+"https://www.gma.rocks/app_user/Get_COTA_LH.php?Tabelle=lh&dxcc="+Common.SmartStringFormatter("",_dxcc)+"",0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// Uses the same endpoint as the COTA loader with table lh.
_getrefsinfo._download("https://www.gma.rocks/app_user/Get_COTA_LH.php?Tabelle=lh&dxcc="+Common.SmartStringFormatter("",_dxcc)+"");
Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 71;
return;

case 13:
this.state = 70;
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 69;
}
continue;

case 15:
this.state = 16;
_tempstring = _getrefsinfo._getstring();
Common.LogImpl("4111280162","Rückmeldung: "+Common.SmartStringFormatter("",_tempstring)+"",0);
continue;

case 16:
this.state = 67;
if (_tempstring.length()>20 && Common.Not(_tempstring.contains("failed"))) { 
this.state = 18;
}else {
this.state = 66;
}
continue;

case 18:
this.state = 19;
Common.LogImpl("4111280165","Query: sugcess 3",0);
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
Common.LogImpl("4111280173","StarteSpinner",0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_LH")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,0L,parent._main._setuppage._root);
Common.LogImpl("4111280176","gestartet 3",0);
Common.LogImpl("4111280177",parent._gpx_prog_txt,0);
Common.Sleep(ba,this,0);
this.state = 72;
return;

case 19:
this.state = 58;
_coljroot = new Map();
group = _jroot;
index = 0;
groupLen = group.getSize();
this.state = 73;
continue;

case 21:
this.state = 22;
// Lighthouse elements have no ref field; the Berg text is built only from wlota, arlhs and illw.
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_arlhs = BA.ObjectToString(_coljroot.Get((Object)("arlhs")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_illw = BA.ObjectToString(_coljroot.Get((Object)("illw")));
_sb = new StringBuilderWrapper();
_sb.Initialize();
continue;

case 22:
this.state = 31;
// The builder starts empty, so the first code accepted gets no separator. Example: wlota empty,
// arlhs "A1", illw "I1" give "A1 ;I1". Unlike the COTA loader, no try region wraps these checks.
if ((_wlota).equals("") == false && (_wlota).equals("null") == false && Common.Not(_sb.ToString().contains(_wlota))) { 
this.state = 24;
}
continue;

case 24:
this.state = 25;
continue;

case 25:
this.state = 30;
if (_sb.getLength()>0) { 
this.state = 27;
}
continue;

case 27:
this.state = 30;
_sb.Append(" ;");
continue;

case 30:
this.state = 31;
_sb.Append(_wlota);
continue;

case 31:
this.state = 40;
if ((_arlhs).equals("") == false && (_arlhs).equals("null") == false && Common.Not(_sb.ToString().contains(_arlhs))) { 
this.state = 33;
}
continue;

case 33:
this.state = 34;
continue;

case 34:
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}
continue;

case 36:
this.state = 39;
_sb.Append(" ;");
continue;

case 39:
this.state = 40;
_sb.Append(_arlhs);
continue;

case 40:
this.state = 49;
if ((_illw).equals("") == false && (_illw).equals("null") == false && Common.Not(_sb.ToString().contains(_illw))) { 
this.state = 42;
}
continue;

case 42:
this.state = 43;
continue;

case 43:
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}
continue;

case 45:
this.state = 48;
_sb.Append(" ;");
continue;

case 48:
this.state = 49;
_sb.Append(_illw);
continue;

case 49:
this.state = 50;
// If all three codes are skipped, the name is empty; the element is then stored with an empty
// Berg, and later such elements replace that same row.
_name = _sb.ToString();
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) V"+"ALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// Same exact-match upsert as the COTA loader; Ele stays empty.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
Common.Sleep(ba,this,0);
this.state = 75;
return;

case 50:
this.state = 57;
if (parent._gpx_count_tmp>=20L) { 
this.state = 52;
}
continue;

case 52:
this.state = 53;
// Same throttled progress calculation as the other loaders.
_varbyte = (byte) Common.Round2((double) (parent._gpx_count*100L)/_varcountresult,0);
continue;

case 53:
this.state = 56;
if (_varbyte>parent._gpx_procount) { 
this.state = 55;
}
continue;

case 55:
this.state = 56;
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = 0L;
Common.Sleep(ba,this,0);
this.state = 76;
return;

case 56:
this.state = 57;
continue;

case 57:
this.state = 74;
continue;

case 58:
this.state = 59;
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_LH")}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
continue;

case 59:
this.state = 64;
this.catchState = 63;
this.state = 61;
continue;

case 61:
this.state = 64;
this.catchState = 63;
// Same gma_locator.txt write as the other loaders.
File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
continue;

case 63:
this.state = 64;
this.catchState = 0;
Common.LogImpl("4111280242","Save GMA_Locator.txt fehlgeschlagen",0);
continue;

case 64:
this.state = 67;
this.catchState = 0;
Common.Sleep(ba,this,100);
this.state = 77;
return;

case 66:
this.state = 67;
_getrefsinfo._release();
Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",false,_tmperr);
continue;

case 67:
this.state = 70;
continue;

case 69:
this.state = 70;
_getrefsinfo._release();
// The job's error message is passed to the setup page.
Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",false,_getrefsinfo._errormessage);
continue;

case 70:
this.state = -1;
continue;

case 71:
this.state = 13;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
continue;

case 72:
this.state = 19;
continue;

case 73:
this.state = 58;
if (index < groupLen) {
this.state = 21;
_coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group.Get(index));
}
continue;

case 74:
this.state = 73;
index++;
continue;

case 75:
this.state = 50;
parent._gpx_count += 1L;
parent._gpx_count_tmp += 1L;
continue;

case 76:
this.state = 56;
continue;

case 77:
this.state = 67;
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",true,"");
continue;

default:
continue;
}
}
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Same startup as the other wrappers. _dxcc may also carry a region code, as the split in state 12
 * shows.
 */
public static Common.ResumableSubWrapper  _mills_update(String _dxcc) throws Exception{
ResumableSub_MILLS_Update rsub = new ResumableSub_MILLS_Update(null,_dxcc);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

// Downloads the mill references of a DXCC (optionally with region) and stores them in BergePos.db.
public static class ResumableSub_MILLS_Update extends BA.ResumableSub {
public ResumableSub_MILLS_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
String[] _tmpstr = null;
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
JSONParser _parser = null;
List _jroot = null;
int _varcountresult = 0;
Map _coljroot = null;
String _iota = "";
String _latitude = "";
String _ref = "";
String _wff = "";
String _ref_name = "";
String _locator = "";
String _longitude = "";
StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = (byte)0;
BA.IterableList group;
int index;
int groupLen;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
Common.LogImpl("4111411201","GetDatenDB_MILLS",0);
_tmperr = "";
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
continue;

case 1:
this.state = 12;
if (Common.Not(File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}
continue;

case 3:
this.state = 12;
Common.LogImpl("4111411209","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TE"+"XT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
continue;

case 5:
this.state = 6;
Common.LogImpl("4111411214","Datei wird geöffnet",0);
continue;

case 6:
this.state = 11;
if (Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}
continue;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
continue;

case 11:
this.state = 12;
continue;

case 12:
this.state = 13;
parent._gpx_count = 0L;
parent._gpx_count_tmp = 0L;
parent._gpx_procount = (byte) (0);
// Splits the argument on the separator held by the starter module, used as a regular expression.
_tmpstr = Regex.Split(parent._starter._liste_gma_ar_trenner,_dxcc);
Common.LogImpl("4111411224",BA.NumberToString(_tmpstr.length),0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
Common.LogImpl("4111411229","Sub MILLS Update, Rufe php auf",0);
continue;

case 13:
this.state = 18;
// Two or more parts: the first is sent as dxcc and the second as regio, and any further parts are
// ignored. A single part sends the whole argument as dxcc with no regio.
if (_tmpstr.length>1) { 
this.state = 15;
}else {
this.state = 17;
}
continue;

case 15:
this.state = 18;
_getrefsinfo._download("https://www.gma.rocks/app_user/Get_MILLS.php?dxcc="+Common.SmartStringFormatter("",_tmpstr[0])+"&regio="+Common.SmartStringFormatter("",_tmpstr[1])+"");
continue;

case 17:
this.state = 18;
_getrefsinfo._download("https://www.gma.rocks/app_user/Get_MILLS.php?dxcc="+Common.SmartStringFormatter("",_dxcc)+"");
continue;

case 18:
this.state = 19;
// Both download branches meet here so that there is a single wait on jobdone.
Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 89;
return;

case 19:
this.state = 88;
if (_getrefsinfo._success) { 
this.state = 21;
}else {
this.state = 87;
}
continue;

case 21:
this.state = 22;
_tempstring = _getrefsinfo._getstring();
Common.LogImpl("4111411242","Rückmeldung: "+Common.SmartStringFormatter("",_tempstring)+"",0);
continue;

case 22:
this.state = 85;
// Same reply check as the other bulk loaders.
if (_tempstring.length()>20 && Common.Not(_tempstring.contains("failed"))) { 
this.state = 24;
}else {
this.state = 84;
}
continue;

case 24:
this.state = 25;
Common.LogImpl("4111411245","Query: sugcess 3",0);
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
Common.LogImpl("4111411252","StarteSpinner",0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_MILLS")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,0L,parent._main._setuppage._root);
Common.LogImpl("4111411255","gestartet 3",0);
Common.LogImpl("4111411256",parent._gpx_prog_txt,0);
Common.Sleep(ba,this,0);
this.state = 90;
return;

case 25:
this.state = 82;
_coljroot = new Map();
group = _jroot;
index = 0;
groupLen = group.getSize();
this.state = 91;
continue;

case 27:
this.state = 28;
// Mill elements provide iota, ref and wff codes besides position, name and locator.
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_sb = new StringBuilderWrapper();
_sb.Initialize();
continue;

case 28:
this.state = 43;
// As in the COTA loader, each code is appended in its own try region: ref with handler 42, wff
// with 57, iota with 72.
this.catchState = 42;
this.state = 30;
continue;

case 30:
this.state = 31;
this.catchState = 42;
continue;

case 31:
this.state = 40;
// Same acceptance rule as the COTA loader: non-empty, not "null" in any letter case, not already
// contained.
if ((_ref).equals("") == false && (_ref).toLowerCase().equals("null") == false && Common.Not(_sb.ToString().contains(_ref))) { 
this.state = 33;
}
continue;

case 33:
this.state = 34;
continue;

case 34:
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}
continue;

case 36:
this.state = 39;
_sb.Append(" ;");
continue;

case 39:
this.state = 40;
_sb.Append(_ref);
continue;

case 40:
this.state = 43;
continue;

case 42:
this.state = 43;
this.catchState = 0;
Common.LogImpl("4111411295","Error bei ref, "+_sb.ToString()+", "+Common.LastException(ba).getMessage(),0);
continue;

case 43:
this.state = 58;
this.catchState = 0;
this.catchState = 57;
this.state = 45;
continue;

case 45:
this.state = 46;
this.catchState = 57;
continue;

case 46:
this.state = 55;
if ((_wff).equals("") == false && (_wff).toLowerCase().equals("null") == false && Common.Not(_sb.ToString().contains(_wff))) { 
this.state = 48;
}
continue;

case 48:
this.state = 49;
continue;

case 49:
this.state = 54;
if (_sb.getLength()>0) { 
this.state = 51;
}
continue;

case 51:
this.state = 54;
_sb.Append(" ;");
continue;

case 54:
this.state = 55;
_sb.Append(_wff);
continue;

case 55:
this.state = 58;
continue;

case 57:
this.state = 58;
this.catchState = 0;
Common.LogImpl("4111411305","Error bei wff, "+_sb.ToString()+", "+Common.LastException(ba).getMessage(),0);
continue;

case 58:
this.state = 73;
this.catchState = 0;
this.catchState = 72;
this.state = 60;
continue;

case 60:
this.state = 61;
this.catchState = 72;
continue;

case 61:
this.state = 70;
if ((_iota).equals("") == false && (_iota).toLowerCase().equals("null") == false && Common.Not(_sb.ToString().contains(_iota))) { 
this.state = 63;
}
continue;

case 63:
this.state = 64;
continue;

case 64:
this.state = 69;
if (_sb.getLength()>0) { 
this.state = 66;
}
continue;

case 66:
this.state = 69;
_sb.Append(" ;");
continue;

case 69:
this.state = 70;
_sb.Append(_iota);
continue;

case 70:
this.state = 73;
continue;

case 72:
this.state = 73;
this.catchState = 0;
Common.LogImpl("4111411314","Error bei iota, "+_sb.ToString()+", "+Common.LastException(ba).getMessage(),0);
continue;

case 73:
this.state = 74;
this.catchState = 0;
_name = _sb.ToString();
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) V"+"ALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// Same exact-match upsert as the COTA and lighthouse loaders, with an empty Ele.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
Common.Sleep(ba,this,0);
this.state = 93;
return;

case 74:
this.state = 81;
if (parent._gpx_count_tmp>=20L) { 
this.state = 76;
}
continue;

case 76:
this.state = 77;
// Same throttled progress calculation as the other loaders.
_varbyte = (byte) Common.Round2((double) (parent._gpx_count*100L)/_varcountresult,0);
continue;

case 77:
this.state = 80;
if (_varbyte>parent._gpx_procount) { 
this.state = 79;
}
continue;

case 79:
this.state = 80;
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = 0L;
Common.Sleep(ba,this,0);
this.state = 94;
return;

case 80:
this.state = 81;
continue;

case 81:
this.state = 92;
continue;

case 82:
this.state = 85;
// This loader goes straight to the closing wait; it neither updates the final progress text nor
// writes gma_locator.txt.
Common.Sleep(ba,this,100);
this.state = 95;
return;

case 84:
this.state = 85;
_getrefsinfo._release();
Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",false,_tmperr);
continue;

case 85:
this.state = 88;
continue;

case 87:
this.state = 88;
_getrefsinfo._release();
Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",false,_getrefsinfo._errormessage);
continue;

case 88:
this.state = -1;
continue;

case 89:
this.state = 19;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
continue;

case 90:
this.state = 25;
continue;

case 91:
this.state = 82;
if (index < groupLen) {
this.state = 27;
_coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group.Get(index));
}
continue;

case 92:
this.state = 91;
index++;
continue;

case 93:
this.state = 74;
parent._gpx_count += 1L;
parent._gpx_count_tmp += 1L;
continue;

case 94:
this.state = 80;
continue;

case 95:
this.state = 85;
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",true,"");
continue;

default:
continue;
}
}
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Creates the SQL object behind _sql_g_in; none of the database subs here creates it, so this must
 * run before any of them.
 */
public static String  _process_globals() throws Exception{
_gpx_count = 0L;
_gpx_count_tmp = 0L;
_gpx_procount = (byte) (0);
_sql_g_in = new SQL();
_query_gpx = "";
_gpx_prog_txt = "";
return "";
}

/**
 * Same startup as the other wrappers. The sub completes with the row found for the reference as a
 * Map.
 */
public static Common.ResumableSubWrapper  _refinfo_abfragen(String _referenzen) throws Exception{
ResumableSub_RefInfo_Abfragen rsub = new ResumableSub_RefInfo_Abfragen(null,_referenzen);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

// Looks a reference up in BergePos.db, fetching it first if it is missing.
public static class ResumableSub_RefInfo_Abfragen extends BA.ResumableSub {
public ResumableSub_RefInfo_Abfragen(b4j.udxlog_win.get_gma_refs parent,String _referenzen) {
this.parent = parent;
this._referenzen = _referenzen;
}
b4j.udxlog_win.get_gma_refs parent;
String _referenzen;
Map _mapreturn = null;
String _tmpref = "";
String _id = "";
boolean _vorhanden = false;
boolean _r = false;
String _ele = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
Common.LogImpl("4111083521","RefInfo Abfragen",0);
// Not initialized; it is replaced by the _executemap result in state 30 before being returned.
_mapreturn = new Map();
continue;

case 1:
this.state = 12;
if (Common.Not(File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}
continue;

case 3:
this.state = 12;
Common.LogImpl("4111083525","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TE"+"XT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
continue;

case 5:
this.state = 6;
Common.LogImpl("4111083530","Datei wird geöffnet",0);
continue;

case 6:
this.state = 11;
if (Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}
continue;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
continue;

case 11:
this.state = 12;
continue;

case 12:
this.state = 13;
// The search text comes from servicemodul._ext_gma_ref applied to the argument, not from the
// argument as given.
_tmpref = parent._servicemodul._ext_gma_ref(_referenzen);
// Matches any row whose Berg contains the search text, so a reference stored inside a " ;"-joined
// Berg string is found.
_id = parent._sql_g_in.ExecQuerySingleResult2("SELECT ID FROM Berge WHERE Berg LIKE ?",Common.ArrayToList(new Object[]{(Object)("%"+_tmpref+"%")}));
Common.LogImpl("4111083536","ID: "+Common.SmartStringFormatter("",_id)+"",0);
_vorhanden = false;
continue;

case 13:
this.state = 24;
this.catchState = 23;
this.state = 15;
continue;

case 15:
this.state = 16;
this.catchState = 23;
continue;

case 16:
this.state = 21;
// Both null and empty count as not found. Any exception in this check is caught in state 23 and
// leaves _vorhanden false.
if (_id != null && (_id).equals("") == false) { 
this.state = 18;
}
continue;

case 18:
this.state = 21;
_vorhanden = true;
continue;

case 21:
this.state = 24;
continue;

case 23:
this.state = 24;
this.catchState = 0;
Common.LogImpl("4111083543",BA.ObjectToString(Common.LastException(ba)),0);
continue;

case 24:
this.state = 25;
this.catchState = 0;
Common.LogImpl("4111083546","vorhanden??"+BA.ObjectToString(Boolean.valueOf(_vorhanden)),0);
continue;

case 25:
this.state = 30;
if (Common.Not(_vorhanden)) { 
this.state = 27;
}else {
this.state = 29;
}
continue;

case 27:
this.state = 30;
// A missing reference is first downloaded and stored by SingleRefToDB; this sub resumes in state
// 31 with its boolean result.
Common.WaitFor("complete", ba, this, get_gma_refs._singlereftodb(_tmpref));
this.state = 31;
return;

case 29:
this.state = 30;
// The height is read and logged only; the returned map comes from the query in state 30.
_ele = parent._sql_g_in.ExecQuerySingleResult2("SELECT ele FROM Berge WHERE Berg LIKE ?",Common.ArrayToList(new Object[]{(Object)("%"+_tmpref+"%")}));
Common.LogImpl("4111083553","Ele: "+Common.SmartStringFormatter("",_ele)+"",0);
continue;

case 30:
this.state = -1;
// The final lookup runs on both paths; if SingleRefToDB stored nothing, the query simply finds no
// row. The connection is closed afterwards.
_mapreturn = parent._dbutils._executemap(parent._sql_g_in,"SELECT * FROM Berge WHERE Berg  LIKE ?",new String[]{"%"+_tmpref+"%"});
parent._sql_g_in.Close();
Common.ReturnFromResumableSub(this, _mapreturn);
return;

case 31:
this.state = 30;
// True only when SingleRefToDB found and stored the reference.
_r = (Boolean) result[0];
_vorhanden = _r;
// SingleRefToDB closes the shared connection after storing, so it is opened again for the lookup.
if (Common.Not(parent._sql_g_in.IsInitialized())) parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
continue;

default:
continue;
}
}
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Has no body; callers receive resumable subs' results through their WaitFor on the complete
 * event.
 */
public static void  _complete(boolean _complete) throws Exception{
}

/**
 * Same startup as the other wrappers. The result is reported to _target through RefListe_2_db_Fin,
 * not as the sub's return value.
 */
public static Common.ResumableSubWrapper  _refliste_2_db(Object _target,List _referenzen) throws Exception{
ResumableSub_RefListe_2_db rsub = new ResumableSub_RefListe_2_db(null,_target,_referenzen);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

// Fetches a comma separated list of references and stores them; reports the result to the target.
public static class ResumableSub_RefListe_2_db extends BA.ResumableSub {
public ResumableSub_RefListe_2_db(b4j.udxlog_win.get_gma_refs parent,Object _target,List _referenzen) {
this.parent = parent;
this._target = _target;
this._referenzen = _referenzen;
}
b4j.udxlog_win.get_gma_refs parent;
Object _target;
List _referenzen;
Map _retmap = null;
/**
 * Becomes true only when every element has been stored without an exception.
 */
boolean _erfolg = false;
StringBuilderWrapper _sb = null;
int _i = 0;
b4j.udxlog_win.httpjob _getrefinfo = null;
String _tempstring = "";
JSONParser _parser = null;
List _jroot = null;
Map _coljroot = null;
String _lat = "";
String _lon = "";
String _ele = "";
String _ref = "";
String _wca = "";
String _wwff = "";
String _wlota = "";
String _iota = "";
String _cota = "";
String _ref_name = "";
String _locator = "";
StringBuilderWrapper _sbname = null;
int step;
int limit;
BA.IterableList group;
int index;
int groupLen;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
Common.LogImpl("4110886913","RefListe_2_db",0);
_retmap = new Map();
_retmap.Initialize();
_erfolg = false;
_sb = new StringBuilderWrapper();
_sb.Initialize();
continue;

case 1:
this.state = 10;
step = 1;
// An empty list gives a limit of -1, so the join is skipped and the request goes out with an empty
// Ref.
limit = _referenzen.getSize()-1;
_i = 0;
this.state = 71;
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 9;
// A comma goes before every entry except the first. Example: "AB-01", "CD-02" give "AB-01,CD-02".
if (_i>0) { 
this.state = 6;
}
continue;

case 6:
this.state = 9;
_sb.Append(",");
continue;

case 9:
this.state = 72;
_sb.Append(BA.ObjectToString(_referenzen.Get(_i)));
continue;

case 10:
this.state = 11;
_getrefinfo = new b4j.udxlog_win.httpjob();
_getrefinfo._initialize(ba,"",get_gma_refs.getObject());
// Sends the joined list in one request to the list endpoint.
_getrefinfo._download("http://www.gma.rocks/app_user/Get_Sumits_List.php?Ref="+Common.SmartStringFormatter("",_sb.ToString())+"");
Common.WaitFor("jobdone", ba, this, _getrefinfo);
this.state = 73;
return;

case 11:
this.state = 70;
// A failed download jumps to state 70 and reports False without opening the database.
if (_getrefinfo._success) { 
this.state = 13;
}
continue;

case 13:
this.state = 14;
_tempstring = _getrefinfo._getstring();
Common.LogImpl("4110886936","Rückmeldung: "+Common.SmartStringFormatter("",_tempstring)+"",0);
continue;

case 14:
this.state = 69;
// Same reply check as the other loaders; a failed check also reports False without touching the
// database.
if (_tempstring.length()>20 && Common.Not(_tempstring.contains("failed"))) { 
this.state = 16;
}
continue;

case 16:
this.state = 17;
continue;

case 17:
this.state = 68;
// One try region, handler 67, covers opening the database, parsing and every insert, so the first
// failure ends the whole loop.
this.catchState = 67;
this.state = 19;
continue;

case 19:
this.state = 20;
this.catchState = 67;
continue;

case 20:
this.state = 31;
if (Common.Not(File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
this.state = 22;
}else {
this.state = 24;
}
continue;

case 22:
this.state = 31;
Common.LogImpl("4110886942","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TE"+"XT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
continue;

case 24:
this.state = 25;
Common.LogImpl("4110886947","Datei wird geöffnet",0);
continue;

case 25:
this.state = 30;
if (Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 27;
}
continue;

case 27:
this.state = 30;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
continue;

case 30:
this.state = 31;
continue;

case 31:
this.state = 32;
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new List();
// The reply must be a JSON array of objects.
_jroot = _parser.NextArray();
continue;

case 32:
this.state = 65;
_coljroot = new Map();
group = _jroot;
index = 0;
groupLen = group.getSize();
this.state = 74;
continue;

case 34:
this.state = 35;
_lat = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_lon = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_ele = BA.ObjectToString(_coljroot.Get((Object)("height")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
// This endpoint's field is read as "wwff", where the other requests read "wff".
_wwff = BA.ObjectToString(_coljroot.Get((Object)("wwff")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_sbname = new StringBuilderWrapper();
_sbname.Initialize();
_sbname.Append(_ref);
continue;

case 35:
this.state = 40;
// Only empty values are skipped; neither "null" nor codes already in the text are filtered here.
if ((_wwff).equals("") == false) { 
this.state = 37;
}
continue;

case 37:
this.state = 40;
_sbname.Append(" ;").Append(_wwff);
continue;

case 40:
this.state = 41;
continue;

case 41:
this.state = 46;
if ((_cota).equals("") == false) { 
this.state = 43;
}
continue;

case 43:
this.state = 46;
_sbname.Append(" ;").Append(_cota);
continue;

case 46:
this.state = 47;
continue;

case 47:
this.state = 52;
if ((_wca).equals("") == false) { 
this.state = 49;
}
continue;

case 49:
this.state = 52;
_sbname.Append(" ;").Append(_wca);
continue;

case 52:
this.state = 53;
continue;

case 53:
this.state = 58;
if ((_wlota).equals("") == false) { 
this.state = 55;
}
continue;

case 55:
this.state = 58;
_sbname.Append(" ;").Append(_wlota);
continue;

case 58:
this.state = 59;
continue;

case 59:
this.state = 64;
if ((_iota).equals("") == false) { 
this.state = 61;
}
continue;

case 61:
this.state = 64;
_sbname.Append(" ;").Append(_iota);
continue;

case 64:
this.state = 75;
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) V"+"ALUES ((SELECT id FROM Berge WHERE UPPER(Berg) LIKE ?),?,?,?,?,?,?)";
// Uses the LIKE-based upsert: a row whose uppercased Berg contains the uppercased ref is replaced,
// otherwise a new row is added.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,Common.ArrayToList(new Object[]{(Object)("%"+_ref.toUpperCase()+"%"),(Object)(_sbname.ToString()),(Object)(_lat),(Object)(_lon),(Object)(_ref_name),(Object)(_locator),(Object)(_ele)}));
// Waits 100 ms after each row, so 50 references take at least 5 seconds.
Common.Sleep(ba,this,100);
this.state = 76;
return;

case 65:
this.state = 68;
// Reached only after the loop has finished every element.
_erfolg = true;
continue;

case 67:
this.state = 68;
this.catchState = 0;
// Logs the failure; _erfolg stays false and the connection is still closed in state 68.
Common.LogImpl("4110887003","Feler bei RefListe_2_db",0);
Common.LogImpl("4110887004",BA.ObjectToString(Common.LastException(ba)),0);
continue;

case 68:
this.state = 69;
this.catchState = 0;
// Both the success and the error paths close the connection opened in this sub.
parent._sql_g_in.Close();
continue;

case 69:
this.state = 70;
continue;

case 70:
this.state = -1;
_getrefinfo._release();
// Raises RefListe_2_db_Fin on the target with the outcome, delayed through the message queue. The
// sub then ends with a null result.
Common.CallSubDelayed2(ba,_target,"RefListe_2_db_Fin",(Object)(_erfolg));
continue;

case 71:
this.state = 10;
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 3;
continue;

case 72:
this.state = 71;
_i = 0 + _i + step;
continue;

case 73:
this.state = 11;
_getrefinfo = (b4j.udxlog_win.httpjob) result[0];
continue;

case 74:
this.state = 65;
if (index < groupLen) {
this.state = 34;
_coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group.Get(index));
}
continue;

case 75:
this.state = 74;
index++;
continue;

case 76:
this.state = 75;
continue;

default:
continue;
}
}
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Only logs its creation.
 */
public static String  _service_create() throws Exception{
Common.LogImpl("4110821377","create Service Get_GMA_Refs",0);
return "";
}

/**
 * Same startup as the other wrappers. The sub completes with True when the reference was stored
 * and with False otherwise.
 */
public static Common.ResumableSubWrapper  _singlereftodb(String _reference) throws Exception{
ResumableSub_SingleRefToDB rsub = new ResumableSub_SingleRefToDB(null,_reference);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

// Fetches one reference and stores it in BergePos.db; completes with True on success.
public static class ResumableSub_SingleRefToDB extends BA.ResumableSub {
public ResumableSub_SingleRefToDB(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
Map _retm = null;
String _varsuchref = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
Common.LogImpl("4111017985","SingleRefToDB für: "+_reference,0);
// GetSingleRef downloads the reference; this sub resumes in state 19 with its map.
Common.WaitFor("complete", ba, this, get_gma_refs._getsingleref(_reference));
this.state = 19;
return;

case 1:
this.state = 18;
// A missing "Success" key counts as False, so a failed download or parse leads to state 17 without
// opening the database.
if (BA.ObjectToBoolean(_retm.GetDefault((Object)("Success"),(Object)(false)))) { 
this.state = 3;
}else {
this.state = 17;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 15;
if (Common.Not(File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
this.state = 6;
}else {
this.state = 8;
}
continue;

case 6:
this.state = 15;
Common.LogImpl("4111017994","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon T"+"EXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
continue;

case 8:
this.state = 9;
Common.LogImpl("4111017999","Datei wird geöffnet",0);
continue;

case 9:
this.state = 14;
if (Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 11;
}
continue;

case 11:
this.state = 14;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",true);
continue;

case 14:
this.state = 15;
continue;

case 15:
this.state = 18;
// The " ;"-joined codes from GetSingleRef, used both as Berg and, uppercased, as the exact-match
// key for the upsert.
_varsuchref = BA.ObjectToString(_retm.Get((Object)("Referenzen")));
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) V"+"ALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// Values come straight from the map: Berg, lat, lon, Ref_Name as Cmt, locator and ele.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,Common.ArrayToList(new Object[]{(Object)(_varsuchref.toUpperCase()),_retm.Get((Object)("Referenzen")),_retm.Get((Object)("lat")),_retm.Get((Object)("lon")),_retm.Get((Object)("Ref_Name")),_retm.Get((Object)("locator")),_retm.Get((Object)("ele"))}));
Common.Sleep(ba,this,100);
this.state = 20;
return;

case 17:
this.state = 18;
// Ends with False; the database is never opened on this path.
Common.ReturnFromResumableSub(this, false);
return;

case 18:
this.state = -1;
continue;

case 19:
this.state = 1;
// The first event argument is the map from GetSingleRef.
_retm = (Map) result[0];
continue;

case 20:
this.state = 18;
// Closes the connection before returning True; RefInfo_Abfragen reopens it for its lookup.
parent._sql_g_in.Close();
Common.ReturnFromResumableSub(this, true);
return;

default:
continue;
}
}
}
}
}
