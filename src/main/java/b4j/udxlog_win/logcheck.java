/*
 * Runs a check over one or more SQLite log databases and lets the user step through each suspect
 * entry in the log view page. LogCheck_start asks which file or files to use and fills a selection
 * map. runLogCheck then takes each file in turn: it sets _mypfad and _myfile, starts CheckLog and
 * waits for its CheckLog_Fin result before moving on. CheckLog fills its row lists by query, sets
 * the shared filter in the starter module for each row, counts the matches and waits for the page
 * to build its table and for a Dups_Weiter reply. Each file's outcome lands in _l_0, _l_err or
 * _l_suc, which LogCheck_start turns into one summary message. The subs give control back through
 * Sleep, WaitFor or CallSubDelayed, so the static connection, filter and positions carry over
 * across those pauses.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import javafx.scene.image.Image;

/**
 * Static module that checks one or more SQLite log databases for suspect entries and shows each
 * hit in the log view page. Duplicates, missing fields, equal references and calls with a slash at
 * either end are all handled here. All state is static, so runs started in parallel would share it.
 */
public class logcheck {
/**
 * Instance through which the resumable subs below reach the module's static fields, as in
 * mostCurrent._sql_check.
 */
public static logcheck mostCurrent = new logcheck();
/**
 * Module context for Sleep, WaitFor and CallSubDelayed2 in the subs below; it also stores the
 * exception that LastException reads in the catch states.
 */
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.logcheck", null);

static {
		// Loads the module's subs into ba. Under a ShellBA runtime, the SHELL and CREATE events
		// then announce the module to that runtime.
		ba.loadHtSubs(logcheck.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.logcheck", ba);
		}
	}

public static Common __c = null;
public static JFX _fx = null;
public static B4XViewWrapper.XUI _xui = null;
/**
 * Connection for the file being checked: CheckLog opens it, _count_cl queries it, and CheckLog
 * closes it before it reports its result.
 */
public static anywheresoftware.b4j.objects.SQL _sql_check = null;
/**
 * _mypfad and _myfile name the directory and file that CheckLog opens; runLogCheck sets both from
 * the selection before each call.
 */
public static String _mypfad = "";
public static String _myfile = "";
/**
 * Outcome lists for the summary, one entry "path; file" per file: _l_0 holds result 0, _l_err
 * result 1, and _l_suc results 2 and 4. LogCheck_start clears them before a run.
 */
public static anywheresoftware.b4a.objects.collections.List _l_0 = null;
public static anywheresoftware.b4a.objects.collections.List _l_err = null;
public static anywheresoftware.b4a.objects.collections.List _l_suc = null;
/**
 * True while a run is active. runLogCheck tests it before each file, and while it is False the
 * file is passed over without being checked or added to any list; LogCheck_start clears it at the
 * end.
 */
public static boolean _varchecklogrun = false;
/**
 * Index of the list row currently being handled. The row loops start from it; CheckLog resets it
 * to 0 before each later list, and runLogCheck after each file.
 */
public static int _poslogcheck = 0;
/**
 * Selection map whose values are String[]{dir, file}. runLogCheck reads it by position, so its
 * keys only need to be distinct.
 */
public static anywheresoftware.b4a.objects.collections.Map _listelogcheck = null;
/**
 * Position in the selection of the file being checked; runLogCheck starts its loop from it and
 * updates it on every pass.
 */
public static int _poslogcheckfile = 0;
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
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;

/**
 * The returned class is the target of the CallSubDelayed2 calls that raise CheckLog_Fin and
 * RunLogCheck_fin.
 */
public static Class<?> getObject() {
		return logcheck.class;
	}
/**
 * Checks the file in _mypfad/_myfile. It runs synchronously up to the first Sleep or WaitFor and
 * then continues from the message loop. The outcome comes through CheckLog_Fin, not the return
 * value, once per file after it is closed: 0 nothing found, 1 error, 3 aborted, 4 entries found.
 */
public static Common.ResumableSubWrapper  _checklog() throws Exception{
// The sub starts at once and runs until its first pause. The returned wrapper could be awaited,
// but runLogCheck waits on the CheckLog_Fin event instead.
ResumableSub_CheckLog rsub = new ResumableSub_CheckLog(null);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper)(AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub));
}
	/**
	 * State machine for CheckLog. Each case is one step and state names the next step; a return
	 * after Sleep or WaitFor gives control back until resume is called again with the awaited
	 * result. catchState names the step that a thrown exception jumps to, and 0 means no try is
	 * active.
	 */
	public static class ResumableSub_CheckLog extends BA.ResumableSub {
		public ResumableSub_CheckLog(b4j.udxlog_win.logcheck parent) {
			this.parent = parent;
		}
		b4j.udxlog_win.logcheck parent;
		/**
		 * Row lists for the checks, each row a String[] in the column order of its SELECT:
		 * duplicates, missing fields, the depth check, and groups from the LogCheck table.
		 */
		anywheresoftware.b4a.objects.collections.List _listedups = null;
		anywheresoftware.b4a.objects.collections.List _listefehlt = null;
		anywheresoftware.b4a.objects.collections.List _listetief = null;
		anywheresoftware.b4a.objects.collections.List _listegt = null;
		anywheresoftware.b4a.objects.collections.List _listetmp = null;
		/**
		 * Marks a failure in the current phase. It becomes result 1 at states 99 and 218, and it
		 * is cleared before the missing-field and depth lists are worked through.
		 */
		boolean _varerr = false;
		boolean _tiefepruefung = false;
		anywheresoftware.b4a.objects.collections.List _listevon = null;
		int _a = 0;
		String[] _str = null;
		anywheresoftware.b4a.objects.collections.Map _vonmap = null;
		anywheresoftware.b4a.objects.collections.Map _zummap = null;
		String _vongma = "";
		String _zumgma = "";
		int _d = 0;
		String[] _varstr = null;
		boolean _tbl_res = false;
		boolean _success = false;
		String _vberg = "";
		String _zberg = "";
		int _z = 0;
		// The one result of this file, raised at the end once the file is closed; -1 while none is noted.
		int _fin = -1;
		/**
		 * Bounds and steps of the for loops are kept as fields, so a loop can carry on after a
		 * pause inside it.
		 */
		int step55;
		int limit55;
		int step98;
		int limit98;
		int step134;
		int limit134;
		int step138;
		int limit138;
		int step174;
		int limit174;
		int step178;
		int limit178;
		int step210;
		int limit210;
		int step215;
		int limit215;
		int step221;
		int limit221;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            // Loops until a step returns for a pause or for the end. Each break only leaves the
            // switch, so the case for the new state runs next.
            while (true) {
                try {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
Common.LogImpl("4115081217","CheckLog: "+mostCurrent._mypfad+"; "+mostCurrent._myfile,0);
_listedups = new anywheresoftware.b4a.objects.collections.List();
_listefehlt = new anywheresoftware.b4a.objects.collections.List();
_listetief = new anywheresoftware.b4a.objects.collections.List();
_listegt = new anywheresoftware.b4a.objects.collections.List();
_listetmp = new anywheresoftware.b4a.objects.collections.List();
_varerr = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
//try
this.state = 6;
this.catchState = 5;
Common.LogImpl("4115081229","Init...",0);
// CreateIfNecessary is False, so a missing file throws and catch state 5 sets _varerr instead of
// creating an empty database.
mostCurrent._sql_check.InitializeSQLite(mostCurrent._mypfad,mostCurrent._myfile,anywheresoftware.b4a.keywords.Common.False);
Common.LogImpl("4115081231","...erfolgt",0);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("4115081233",BA.ObjectToString(Common.LastException(ba)),0);
// With _varerr set, state 7 skips every query. The empty lists then lead through 62 and 64 to 215,
// where result 1 is noted. Example: a file that can't be opened reports 1 and ends up in _l_err.
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 6:
this.state = 7;
this.catchState = 0;
// Initialize runs whether or not the open worked, so the size checks at 61 and 62 always find
// initialized lists. Initialize2 below replaces the content when a query returns.
_listefehlt.Initialize();
_listedups.Initialize();
_listetief.Initialize();
_listegt.Initialize();
_listetmp.Initialize();
 if (true) break;

case 7:
//if
this.state = 61;
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
} if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
//try
this.state = 15;
this.catchState = 14;
this.state = 12;
if (true) break;

case 12:
this.state = 15;
this.catchState = 14;
Common.LogImpl("4115081245","Fülle Liste Dups",0);
// Groups rows by date, call, band, mode and both references, and keeps groups of two or more rows.
// Zeit, Send, Recive and Kommentar are not grouped, so SQLite takes them from one row of each
// group; each group gives one list row, not one per copy.
_listedups.Initialize2(mostCurrent._dbutils._executememorytable(mostCurrent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log GROUP BY Datum, Call, Band, Mode, vomBerg, zumBerg HAVING COUNT(*) > 1",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
 if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
Common.LogImpl("4115081248",BA.ObjectToString(Common.LastException(ba)),0);
// Only this first query's failure sets _varerr. The catches at 19, 24 and 29 only log, and the
// next query still runs.
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 20;
this.catchState = 0;
this.catchState = 19;
this.state = 17;
if (true) break;

case 17:
this.state = 20;
this.catchState = 19;
Common.LogImpl("4115081253","Fülle Liste Fehlt",0);
// Rows in which Mode, Band or Call is the empty string.
_listefehlt.Initialize2(mostCurrent._dbutils._executememorytable(mostCurrent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Mode=\'\' OR Band =\'\' OR Call =\'\'",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
 if (true) break;

case 19:
this.state = 20;
this.catchState = 0;
Common.LogImpl("4115081256",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 20:
this.state = 25;
this.catchState = 0;
this.catchState = 24;
this.state = 22;
if (true) break;

case 22:
this.state = 25;
this.catchState = 24;
Common.LogImpl("4115081260","Fülle Liste Tiefenprüfung ",0);
// Rows whose from and to references are equal, ignoring case.
_listetief.Initialize2(mostCurrent._dbutils._executememorytable(mostCurrent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar  FROM Log WHERE LOWER(vomBerg) = LOWER(zumBerg)",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
 if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
Common.LogImpl("4115081263",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 25:
this.state = 30;
this.catchState = 0;
this.catchState = 29;
this.state = 27;
if (true) break;

case 27:
this.state = 30;
this.catchState = 29;
Common.LogImpl("4115081267","Ergänze Liste Tiefenprüfung ",0);
// Takes _listetief as its target, so the calls that start or end with a slash join the
// equal-reference rows filled just above.
mostCurrent._dbutils._executememorytable_add(mostCurrent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Call LIKE \'%/\' OR Call LIKE \'/%\'",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0),_listetief);
 if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
Common.LogImpl("4115081273",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 30:
this.state = 31;
this.catchState = 0;
// The flag is set just before it is tested, so the LogCheck pass runs for every file that opened.
_tiefepruefung = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 31:
//if
this.state = 60;
if (_tiefepruefung==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
 if (true) break;

case 34:
//try
this.state = 59;
this.catchState = 58;
_listevon = new anywheresoftware.b4a.objects.collections.List();
// Every row that has any reference, with both references trimmed. _str[0] and _str[1] are the from
// and to references, and ID, Datum, Call, Band and Mode follow at indexes 2 to 6.
_listevon.Initialize2(mostCurrent._dbutils._executememorytable(mostCurrent._sql_check,"SELECT trim(vomBerg), trim(zumBerg), ID, Datum, Call, Band, Mode FROM Log WHERE vomBerg <>\'\' or zumBerg <>\'\'",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
// The scratch table is dropped and rebuilt for each file, so rows from an earlier file never mix
// in. The Sleep gives the message loop a turn before the table is created.
mostCurrent._sql_check.ExecNonQuery("DROP TABLE IF EXISTS [LogCheck]");
Common.Sleep(ba,this,(int)(100));
this.state = 226;
return;
case 226:
this.state = 37;
// One row per log entry: its key fields, nine from-reference columns and nine to-reference
// columns, with ID as the primary key.
mostCurrent._dbutils._createtable(mostCurrent._sql_check,"LogCheck",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("ID"),(Object)(mostCurrent._dbutils._db_integer),(Object)("Datum"),(Object)(mostCurrent._dbutils._db_text),(Object)("Call"),(Object)(mostCurrent._dbutils._db_text),(Object)("Band"),(Object)(mostCurrent._dbutils._db_text),(Object)("Mode"),(Object)(mostCurrent._dbutils._db_text),(Object)("V_IOTA"),(Object)(mostCurrent._dbutils._db_text),(Object)("V_WCA"),(Object)(mostCurrent._dbutils._db_text),(Object)("V_WLOTA"),(Object)(mostCurrent._dbutils._db_text),(Object)("V_ILLW"),(Object)(mostCurrent._dbutils._db_text),(Object)("V_WWFF"),(Object)(mostCurrent._dbutils._db_text),(Object)("V_COTA"),(Object)(mostCurrent._dbutils._db_text),(Object)("V_ARLHS"),(Object)(mostCurrent._dbutils._db_text),(Object)("V_STPW"),(Object)(mostCurrent._dbutils._db_text),(Object)("V_GMA"),(Object)(mostCurrent._dbutils._db_text),(Object)("Z_IOTA"),(Object)(mostCurrent._dbutils._db_text),(Object)("Z_WCA"),(Object)(mostCurrent._dbutils._db_text),(Object)("Z_WLOTA"),(Object)(mostCurrent._dbutils._db_text),(Object)("Z_ILLW"),(Object)(mostCurrent._dbutils._db_text),(Object)("Z_WWFF"),(Object)(mostCurrent._dbutils._db_text),(Object)("Z_COTA"),(Object)(mostCurrent._dbutils._db_text),(Object)("Z_ARLHS"),(Object)(mostCurrent._dbutils._db_text),(Object)("Z_STPW"),(Object)(mostCurrent._dbutils._db_text),(Object)("Z_GMA"),(Object)(mostCurrent._dbutils._db_text)}),"ID");
if (true) break;

case 37:
//for
this.state = 56;
step55 = 1;
limit55 = (int) (_listevon.getSize()-1);
_a = (int) (0) ;
this.state = 227;
if (true) break;

case 227:
this.state = 56;
if ((step55 > 0 && _a <= limit55) || (step55 < 0 && _a >= limit55)) this.state = 39;
if (true) break;

case 228:
this.state = 227;
_a = ((int)(0 + _a + step55)) ;
 if (true) break;

case 39:
this.state = 40;
_str = (String[])(_listevon.Get(_a));
_vonmap = new anywheresoftware.b4a.objects.collections.Map();
// Both sides are parsed into maps keyed by reference type, such as IOTA or WWFF. An entry whose
// two maps are both empty is skipped at 40 and never reaches LogCheck.
_vonmap = mostCurrent._servicemodul._ext_ref_map(_str[(int)(0)]);
_zummap = new anywheresoftware.b4a.objects.collections.Map();
_zummap = mostCurrent._servicemodul._ext_ref_map(_str[(int)(1)]);
if (true) break;

case 40:
//if
this.state = 55;
if (_vonmap.getSize()>0 || _zummap.getSize()>0) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_vongma = "";
if (true) break;

case 43:
//if
this.state = 48;
// A SOTA value wins over GMA for the V_GMA column, and with neither the column gets the empty
// string. Example: a map that holds both SOTA and GMA stores the SOTA value. The to side at 367
// works the same way.
if (_vonmap.ContainsKey((Object)("SOTA"))) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
_vongma = BA.ObjectToString(_vonmap.Get((Object)("SOTA")));
 if (true) break;

case 47:
this.state = 48;
_vongma = BA.ObjectToString(_vonmap.GetDefault((Object)("GMA"),(Object)("")));
 if (true) break;

case 48:
this.state = 49;
_zumgma = "";
if (true) break;

case 49:
//if
this.state = 54;
if (_zummap.ContainsKey((Object)("SOTA"))) { 
this.state = 51;
}else {
this.state = 53;
}if (true) break;

case 51:
this.state = 54;
_zumgma = BA.ObjectToString(_zummap.Get((Object)("SOTA")));
 if (true) break;

case 53:
this.state = 54;
_zumgma = BA.ObjectToString(_zummap.GetDefault((Object)("GMA"),(Object)("")));
 if (true) break;

case 54:
this.state = 55;
// The 23 values follow the column list one to one. Absent references are stored as "", never NULL.
_sql_check.ExecNonQuery2("Insert INTO LogCheck (ID, Datum, Call, Band, Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA)\n\tVALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int)(2)])),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int)(3)])),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int)(4)])),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int)(5)])),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int)(6)])),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("IOTA"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("WCA"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("WLOTA"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("ILLW"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("WWFF"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("COTA"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("ARLHS"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("STPW"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vongma)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("IOTA"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("WCA"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("WLOTA"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("ILLW"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("WWFF"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("COTA"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("ARLHS"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("STPW"),(Object)(""))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zumgma))}));
 if (true) break;

case 55:
this.state = 228;
 if (true) break;

case 56:
this.state = 59;
 if (true) break;

case 58:
this.state = 59;
this.catchState = 0;
// Any failure in the block, such as an insert that hits an ID already in the table, ends the loop
// here with the rows inserted so far. The grouping below then runs on that partial table.
Common.LogImpl("4115081323",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 59:
this.state = 60;
this.catchState = 0;
// Groups on the parsed columns and not on the raw vomBerg and zumBerg text. Two entries whose raw
// text differs but which ext_ref_map turns into the same values therefore fall into one group.
// Columns come back as Datum, Call, Band and Mode at 0 to 3, V_ at 4 to 12 and Z_ at 13 to 21.
// This query sits outside the try, with catchState 0.
_listegt.Initialize2(mostCurrent._dbutils._executememorytable(mostCurrent._sql_check,"Select Datum, Call, Band, Mode, V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA FROM LogCheck GROUP BY  Datum,Call,Band,Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA HAVING COUNT(*) > 1",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
 if (true) break;

case 60:
this.state = 61;
Common.LogImpl("4115081330","+-+-++-+-+-++-+-+-+-+",0);
 if (true) break;

case 61:
this.state = 62;
Common.LogImpl("4115081346","Anzahl Dups: "+BA.NumberToString(_listedups.getSize()),0);
Common.LogImpl("4115081347","Anzahl Fehlt Liste: "+BA.NumberToString(_listefehlt.getSize()),0);
Common.LogImpl("4115081348","Anzahl Tiefenprüfung: "+BA.NumberToString(_listetief.getSize()),0);
if (true) break;

case 62:
//if
this.state = 65;
// _listegt is not part of this sum. Example: a file whose only hits are LogCheck groups jumps from
// 64 to 215, skips those groups, and with _fin still -1 reports result 0 at 224.
if (_listedups.getSize()+_listefehlt.getSize()+_listetief.getSize()==0) { 
this.state = 64;
}if (true) break;

case 64:
// Nothing to show: on to the end, which closes the file and sends its one result.
this.state = 215;
Common.LogImpl("4115081352","Call CheckLogFin 0",0);
 if (true) break;

case 65:
this.state = 66;
// Sets up the log view page once for all the lists of this file: it shows the page, switches it to
// the duplicates view, passes it the path and name of the file and turns its filter switch on.
mostCurrent._b4xpages._showpage("Logview Page");
mostCurrent._main._page_logview._settodups();
mostCurrent._main._page_logview._alterlogfile = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._page_logview._alterphat = mostCurrent._mypfad;
mostCurrent._main._page_logview._alterfile = mostCurrent._myfile;
mostCurrent._main._page_logview._switch_filter._setvalue(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 66:
//if
this.state = 101;
if (_listedups.getSize()>0) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
if (true) break;

case 69:
//if
this.state = 96;
// Skipped when the dups query failed; _varerr is still set then and becomes result 1 at 99.
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
//try
this.state = 95;
this.catchState = 94;
this.state = 74;
if (true) break;

case 74:
this.state = 75;
this.catchState = 94;
if (true) break;

case 75:
//for
this.state = 92;
step98 = 1;
limit98 = (int) (_listedups.getSize()-1);
// Starts from _poslogcheck, which is not reset here. LogCheck_start sets it to 0 before the first
// file, and runLogCheck resets it after each file that completes.
_d = (int) (_poslogcheck) ;
this.state = 229;
if (true) break;

case 229:
this.state = 92;
if ((step98 > 0 && _d <= limit98) || (step98 < 0 && _d >= limit98)) this.state = 77;
if (true) break;

case 230:
this.state = 229;
_d = ((int)(0 + _d + step98)) ;
 if (true) break;

case 77:
this.state = 78;
// Stored in the static field so the position survives the pauses below.
_poslogcheck = _d;
Common.LogImpl("4115081375","Runde a: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listedups.Get(_d));
// Builds the filter from Datum, Call, vomBerg and zumBerg at indexes 0, 2, 7 and 8 and stores it
// in the starter module, where _count_cl reads it. Each value goes through _sqltext. LIKE without
// an added wildcard matches the whole value, and in SQLite it ignores ASCII case. Example: the
// call K'1 gives Call LIKE 'K''1'.
mostCurrent._starter._varfilter = "Datum = '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(0)])))+"' AND Call LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(2)])))+"' AND vomBerg  LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(7)])))+"' AND ZumBerg LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(8)])))+"'";
mostCurrent._main._page_logview._varsort = "Datum, Zeit";
if (true) break;

case 78:
//if
this.state = 91;
// A row whose filter matches nothing, or whose count fails and so gives 0, is passed over without
// touching the page.
if (_count_cl()>0) { 
this.state = 80;
}if (true) break;

case 80:
this.state = 81;
// Waits for the page's _generate_tbl sub to finish; result[0] is its Boolean outcome. The progress
// dialog is closed afterwards in either case.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, mostCurrent._main._page_logview._generate_tbl());
this.state = 231;
return;
case 231:
this.state = 81;
_tbl_res = (Boolean) result[0];
mostCurrent._servicemodul._progdiagalt_off();
 if (true) break;

case 81:
//if
this.state = 90;
if (_tbl_res==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 83;
}else {
this.state = 89;
}if (true) break;

case 83:
this.state = 84;
Common.LogImpl("4115081386","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
// Waits for the next Dups_Weiter event on this module. The Boolean it carries decides whether to
// go on with the next row (True) or to stop the file with result 3 (False).
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 232;
return;
case 232:
this.state = 84;
_success = (Boolean) result[0];
Common.LogImpl("4115081389","Dups Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 84:
//if
this.state = 87;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 87;
// Result 3 ends the check of this file: straight on to closing it.
_fin = 3;
this.catchState = 0;this.state = 219;
 if (true) break;

case 87:
this.state = 90;
 if (true) break;

case 89:
this.state = 90;
// Table generation failed. Result 1 is noted for the end, and the loop moves on to the next entry.
_fin = 1;
 if (true) break;

case 90:
this.state = 91;
 if (true) break;

case 91:
this.state = 230;
 if (true) break;

case 92:
this.state = 95;
 if (true) break;

case 94:
this.state = 95;
this.catchState = 0;
// An exception anywhere inside the loop ends the whole dups pass; the loop is not taken up again.
Common.LogImpl("4115081401",BA.ObjectToString(Common.LastException(ba)),0);
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 95:
this.state = 96;
this.catchState = 0;
 if (true) break;

case 96:
this.state = 97;
Common.LogImpl("4115081405","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
if (true) break;

case 97:
//if
this.state = 100;
if (_varerr==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 100;
// The error is recorded as result 1 here, because _varerr is cleared before the next lists are
// worked through.
_fin = 1;
 if (true) break;

case 100:
this.state = 101;
 if (true) break;

case 101:
this.state = 102;
Common.LogImpl("4115081413","Fehlt...",0);
if (true) break;

case 102:
//if
this.state = 137;
if (_listefehlt.getSize()>0) { 
this.state = 104;
}if (true) break;

case 104:
this.state = 105;
Common.LogImpl("4115081415","...ja 1",0);
// Cleared so that this list runs even after a failure in the dups phase, which state 99 has
// already recorded.
_varerr = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 105:
//for
this.state = 136;
step134 = 1;
limit134 = (int) (_listefehlt.getSize()-1);
_a = (int) (0) ;
this.state = 233;
if (true) break;

case 233:
this.state = 136;
if ((step134 > 0 && _a <= limit134) || (step134 < 0 && _a >= limit134)) this.state = 107;
if (true) break;

case 234:
this.state = 233;
_a = ((int)(0 + _a + step134)) ;
 if (true) break;

case 107:
this.state = 108;
Common.LogImpl("4115081418",BA.ObjectToString(_listefehlt.Get(_a)),0);
if (true) break;

case 108:
//if
this.state = 135;
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 111;
if (true) break;

case 111:
//try
this.state = 134;
this.catchState = 133;
this.state = 113;
if (true) break;

case 113:
this.state = 114;
this.catchState = 133;
 if (true) break;

case 114:
//for
this.state = 131;
step138 = 1;
limit138 = (int) (_listefehlt.getSize()-1);
// Unlike the dups loop, this loop resets _poslogcheck and starts at row 0.
_poslogcheck = (int) (0);
_d = (int) (_poslogcheck) ;
this.state = 235;
if (true) break;

case 235:
this.state = 131;
if ((step138 > 0 && _d <= limit138) || (step138 < 0 && _d >= limit138)) this.state = 116;
if (true) break;

case 236:
this.state = 235;
_d = ((int)(0 + _d + step138)) ;
 if (true) break;

case 116:
this.state = 117;
_poslogcheck = _d;
Common.LogImpl("4115081424","Runde b: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listefehlt.Get(_d));
// Same filter shape as in the dups loop, with Zeit at index 1 added, so only entries with the same
// date and time match.
mostCurrent._starter._varfilter = "Datum = '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(0)])))+"' AND Zeit = '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(1)])))+"' AND Call LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(2)])))+"' AND vomBerg  LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(7)])))+"' AND ZumBerg LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(8)])))+"'";
mostCurrent._main._page_logview._varsort = "Datum, Zeit";
Common.LogImpl("4115081430","aa",0);
if (true) break;

case 117:
//if
this.state = 130;
if (_count_cl()>0) { 
this.state = 119;
}if (true) break;

case 119:
this.state = 120;
Common.LogImpl("4115081432","bb",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, mostCurrent._main._page_logview._generate_tbl());
this.state = 237;
return;
case 237:
this.state = 120;
_tbl_res = (Boolean) result[0];
mostCurrent._servicemodul._progdiagalt_off();
 if (true) break;

case 120:
//if
this.state = 129;
if (_tbl_res==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 122;
}else {
this.state = 128;
}if (true) break;

case 122:
this.state = 123;
Common.LogImpl("4115081438","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 238;
return;
case 238:
this.state = 123;
_success = (Boolean) result[0];
Common.LogImpl("4115081441","Fehlt Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 123:
//if
this.state = 126;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 125;
}if (true) break;

case 125:
this.state = 126;
_fin = 3;
this.catchState = 0;this.state = 219;
 if (true) break;

case 126:
this.state = 129;
 if (true) break;

case 128:
this.state = 129;
_fin = 1;
 if (true) break;

case 129:
this.state = 130;
 if (true) break;

case 130:
this.state = 236;
 if (true) break;

case 131:
this.state = 134;
 if (true) break;

case 133:
this.state = 134;
this.catchState = 0;
Common.LogImpl("4115081453",BA.ObjectToString(Common.LastException(ba)),0);
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 134:
this.state = 135;
this.catchState = 0;
 if (true) break;

case 135:
// The inner loop has gone through every row, so the outer loop makes one pass.
this.state = 136;
 if (true) break;

case 136:
this.state = 137;
Common.LogImpl("4115081458","Fin Fehlt",0);
 if (true) break;

case 137:
this.state = 138;
Common.LogImpl("4115081463","Tiefenprüfung...",0);
if (true) break;

case 138:
//if
this.state = 173;
if (_listetief.getSize()>0) { 
this.state = 140;
}if (true) break;

case 140:
this.state = 141;
Common.LogImpl("4115081465","...ja 2",0);
_varerr = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 141:
//for
this.state = 172;
step174 = 1;
limit174 = (int) (_listetief.getSize()-1);
_a = (int) (0) ;
this.state = 239;
if (true) break;

case 239:
this.state = 172;
if ((step174 > 0 && _a <= limit174) || (step174 < 0 && _a >= limit174)) this.state = 143;
if (true) break;

case 240:
this.state = 239;
_a = ((int)(0 + _a + step174)) ;
 if (true) break;

case 143:
this.state = 144;
Common.LogImpl("4115081468",BA.ObjectToString(_listetief.Get(_a)),0);
if (true) break;

case 144:
//if
this.state = 171;
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 146;
}if (true) break;

case 146:
this.state = 147;
if (true) break;

case 147:
//try
this.state = 170;
this.catchState = 169;
this.state = 149;
if (true) break;

case 149:
this.state = 150;
this.catchState = 169;
 if (true) break;

case 150:
//for
this.state = 167;
step178 = 1;
limit178 = (int) (_listetief.getSize()-1);
_poslogcheck = (int) (0);
_d = (int) (_poslogcheck) ;
this.state = 241;
if (true) break;

case 241:
this.state = 167;
if ((step178 > 0 && _d <= limit178) || (step178 < 0 && _d >= limit178)) this.state = 152;
if (true) break;

case 242:
this.state = 241;
_d = ((int)(0 + _d + step178)) ;
 if (true) break;

case 152:
this.state = 153;
_poslogcheck = _d;
Common.LogImpl("4115081474","Runde c: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listetief.Get(_d));
// Same filter shape as in the missing-field loop, built from the depth-check row.
mostCurrent._starter._varfilter = "Datum = '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(0)])))+"' AND Zeit = '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(1)])))+"' AND Call LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(2)])))+"' AND vomBerg  LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(7)])))+"' AND ZumBerg LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(8)])))+"'";
mostCurrent._main._page_logview._varsort = "Datum, Zeit";
if (true) break;

case 153:
//if
this.state = 166;
if (_count_cl()>0) { 
this.state = 155;
}if (true) break;

case 155:
this.state = 156;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, mostCurrent._main._page_logview._generate_tbl());
this.state = 243;
return;
case 243:
this.state = 156;
_tbl_res = (Boolean) result[0];
mostCurrent._servicemodul._progdiagalt_off();
 if (true) break;

case 156:
//if
this.state = 165;
if (_tbl_res==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 158;
}else {
this.state = 164;
}if (true) break;

case 158:
this.state = 159;
Common.LogImpl("4115081486","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 244;
return;
case 244:
this.state = 159;
_success = (Boolean) result[0];
Common.LogImpl("4115081489","Fehlt Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 159:
//if
this.state = 162;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 161;
}if (true) break;

case 161:
this.state = 162;
_fin = 3;
this.catchState = 0;this.state = 219;
 if (true) break;

case 162:
this.state = 165;
 if (true) break;

case 164:
this.state = 165;
_fin = 1;
 if (true) break;

case 165:
this.state = 166;
 if (true) break;

case 166:
this.state = 242;
 if (true) break;

case 167:
this.state = 170;
 if (true) break;

case 169:
this.state = 170;
this.catchState = 0;
Common.LogImpl("4115081501",BA.ObjectToString(Common.LastException(ba)),0);
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 170:
this.state = 171;
this.catchState = 0;
 if (true) break;

case 171:
// As above: one pass.
this.state = 172;
 if (true) break;

case 172:
this.state = 173;
Common.LogImpl("4115081506","Fin Tiefenprüfung",0);
 if (true) break;

case 173:
//if
this.state = 215;
// Runs only when no failure is flagged and LogCheck produced groups. A _varerr left set by the
// depth phase skips it and becomes result 1 at 218.
if (_varerr==anywheresoftware.b4a.keywords.Common.False && _listegt.getSize()>0) { 
this.state = 175;
}if (true) break;

case 175:
this.state = 176;
if (true) break;

case 176:
//try
this.state = 214;
this.catchState = 213;
this.state = 178;
if (true) break;

case 178:
this.state = 179;
this.catchState = 213;
 if (true) break;

case 179:
//for
this.state = 211;
step210 = 1;
limit210 = (int) (_listegt.getSize()-1);
_poslogcheck = (int) (0);
_d = (int) (_poslogcheck) ;
this.state = 245;
if (true) break;

case 245:
this.state = 211;
if ((step210 > 0 && _d <= limit210) || (step210 < 0 && _d >= limit210)) this.state = 181;
if (true) break;

case 246:
this.state = 245;
_d = ((int)(0 + _d + step210)) ;
 if (true) break;

case 181:
this.state = 182;
_poslogcheck = _d;
Common.LogImpl("4115081515","Runde a: "+BA.NumberToString(_d),0);
// The row layout here is the LogCheck one: Datum 0, Call 1, Band 2, Mode 3, from references 4 to
// 12, to references 13 to 21.
_varstr = (String[])(_listegt.Get(_d));
// Both are reset for each row; a side with no reference stays empty.
_vberg = "";
_zberg = "";
if (true) break;

case 182:
//for: first non-empty "from" reference (V_ columns)
this.state = 189;
step215 = 1;
limit215 = (int) (12);
_z = (int) (4) ;
this.state = 247;
if (true) break;

case 247:
this.state = 189;
if ((step215 > 0 && _z <= limit215) || (step215 < 0 && _z >= limit215)) this.state = 184;
if (true) break;

case 248:
this.state = 247;
_z = ((int)(0 + _z + step215)) ;
 if (true) break;

case 184:
this.state = 185;
if (true) break;

case 185:
//if
this.state = 188;
if ((_varstr[_z]).equals("") == false) { 
this.state = 187;
}if (true) break;

case 187:
this.state = 188;
// The first non-empty column ends the scan, because state 189 leaves the loop.
_vberg = _varstr[_z];
this.state = 189;
if (true) break;

case 188:
this.state = 248;
if (true) break;

case 189:
//for: first non-empty "to" reference (Z_ columns)
this.state = 196;
step221 = 1;
limit221 = (int) (21);
_z = (int) (13) ;
this.state = 249;
if (true) break;

case 249:
this.state = 196;
if ((step221 > 0 && _z <= limit221) || (step221 < 0 && _z >= limit221)) this.state = 191;
if (true) break;

case 250:
this.state = 249;
_z = ((int)(0 + _z + step221)) ;
 if (true) break;

case 191:
this.state = 192;
 if (true) break;

case 192:
//if
this.state = 195;
if ((_varstr[_z]).equals("") == false) { 
this.state = 194;
}if (true) break;

case 194:
this.state = 195;
_zberg = _varstr[_z];
this.state = 196;
if (true) break;

case 195:
this.state = 250;
if (true) break;

case 196:
this.state = 197;
// Matches by containment, so the reference may sit anywhere in the raw vomBerg or zumBerg text.
// Band and Mode from the group are not part of the filter. Example: a from reference X-1 and no to
// reference give vomBerg LIKE '%X-1%' AND zumBerg LIKE '%%', and '%%' matches any non-NULL value.
mostCurrent._starter._varfilter = "Datum = '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(0)])))+"' AND Call LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int)(1)])))+"' AND vomBerg  LIKE '%"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vberg)))+"%' AND zumBerg LIKE '%"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zberg)))+"%'";
mostCurrent._main._page_logview._varsort = "Datum, Zeit";
if (true) break;

case 197:
//if
this.state = 210;
if (_count_cl()>0) { 
this.state = 199;
}if (true) break;

case 199:
this.state = 200;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, mostCurrent._main._page_logview._generate_tbl());
this.state = 251;
return;
case 251:
this.state = 200;
_tbl_res = (Boolean) result[0];
mostCurrent._servicemodul._progdiagalt_off();
 if (true) break;

case 200:
//if
this.state = 209;
if (_tbl_res==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 202;
}else {
this.state = 208;
}if (true) break;

case 202:
this.state = 203;
Common.LogImpl("4115081538","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 252;
return;
case 252:
this.state = 203;
_success = (Boolean) result[0];
Common.LogImpl("4115081541","Dups Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 203:
//if
this.state = 206;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 205;
}if (true) break;

case 205:
this.state = 206;
_fin = 3;
this.catchState = 0;this.state = 219;
 if (true) break;

case 206:
this.state = 209;
 if (true) break;

case 208:
this.state = 209;
_fin = 1;
 if (true) break;

case 209:
this.state = 210;
 if (true) break;

case 210:
this.state = 246;
if (true) break;

case 211:
this.state = 214;
 if (true) break;

case 213:
this.state = 214;
this.catchState = 0;
Common.LogImpl("4115081553",BA.ObjectToString(Common.LastException(ba)),0);
_varerr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 214:
this.state = 215;
this.catchState = 0;
 if (true) break;

case 215:
this.state = 216;
Common.LogImpl("4115081557","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
if (true) break;

case 216:
//if
this.state = 219;
if (_varerr==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 218;
}if (true) break;

case 218:
this.state = 219;
// A failure in the last phase becomes result 1 here. The abort paths jump straight to 219, skip
// this step and keep result 3.
_fin = 1;
 if (true) break;

case 219:
this.state = 220;
// Every path, the aborts included, passes through this pause, so the connection is closed before
// the result is raised.
Common.Sleep(ba,this,(int)(100));
this.state = 253;
return;
case 253:
this.state = 220;
_sql_check.Close();
if (true) break;

case 220:
//if
this.state = 225;
// Only the three direct lists decide between result 4 and 0; _listegt is not counted. A result
// noted before (1 error, 3 aborted) stays.
if (_fin<0 && _listetief.getSize()+_listedups.getSize()+_listefehlt.getSize()>0) { 
this.state = 222;
}else if (_fin<0) {
this.state = 224;
}if (true) break;

case 222:
this.state = 225;
Common.LogImpl("4115081568","Call CheckLogFin 4",0);
_fin = 4;
 if (true) break;

case 224:
this.state = 225;
Common.LogImpl("4115081571","Call CheckLogFin 0",0);
_fin = 0;
 if (true) break;

case 225:
this.state = -1;
// Queued and not called directly. runLogCheck calls _checklog first and only then starts
// WaitFor("checklog_fin"), so it is already waiting when the event arrives.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(_fin));
if (true) break;

            }
                } catch (Exception e) {
                    // Outside any try the exception leaves resume. Inside a try, the step named by
                    // catchState runs next, with the exception stored for LastException.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
        }
    }
    }
/**
 * Empty handlers named after events that the resumable subs await with WaitFor. Raising one
 * resumes the waiting sub with its argument, so the bodies themselves stay empty.
 */
public static void  _complete(boolean _echt) throws Exception{
}
public static void  _dups_weiter(boolean _wieweiter) throws Exception{
}
/**
 * Doubles each single quote so the value fits inside a single-quoted SQL literal; null gives the
 * empty string. Example: a'b becomes a''b.
 */
private static String _sqltext(String _s) {
return _s == null ? "" : _s.replace("'", "''");
}
/**
 * Counts the Log rows that match the shared filter. The single result is parsed through Double, so
 * "3" gives 3. Any failure, such as a malformed filter, is logged and yields 0, which the callers
 * treat as no match.
 */
public static int  _count_cl() throws Exception{
int _i = 0;
try {
_i = (int)(Double.parseDouble(_sql_check.ExecQuerySingleResult("SELECT COUNT (*) FROM log WHERE "+mostCurrent._starter._varfilter)));
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("4115146758",BA.ObjectToString(Common.LastException(ba)),0);
 }
return _i;
}
/**
 * Entry point of a check run. It starts the sub and returns at once, with no handle to wait on.
 */
public static void  _logcheck_start() throws Exception{
new ResumableSub_LogCheck_start(null).resume(ba, null);
}
/**
 * State machine for the whole run: it asks for the files, runs runLogCheck over them and shows one
 * summary.
 */
public static class ResumableSub_LogCheck_start extends BA.ResumableSub {
public ResumableSub_LogCheck_start(b4j.udxlog_win.logcheck parent) {
this.parent = parent;
}
b4j.udxlog_win.logcheck parent;
boolean _success = false;
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _listselect = null;
String _vardatei = "";
anywheresoftware.b4a.objects.collections.List _filelist = null;
String _tmppfad = "";
String _tmpdatei = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
String[] _tmpdaten = null;
int _r = 0;
int step23;
int limit23;
int step50;
int limit50;
int step66;
int limit66;
int step82;
int limit82;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_success = anywheresoftware.b4a.keywords.Common.False;
// The positive button checks the current log file and the negative button picks files. The cancel
// text is empty, so XUI shows no cancel button.
mostCurrent._xui.Msgbox2Async(ba,mostCurrent._main._loc._localize("txt_LogCheck_F"),mostCurrent._main._loc._localize("txt_LogCheck_T"),mostCurrent._main._loc._localize("txt_LogCheck_C"),"",mostCurrent._main._loc._localize("txt_LogCheck_A"),(Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 107;
return;
case 107:
this.state = 1;
_result = (Integer) result[0];
// Sleep(0) returns to the message loop once, so the progress dialog can show before the work
// starts.
mostCurrent._servicemodul._progdiagalt("Lade Daten, suche Fehler",mostCurrent._b4xpages._mainpage()._root);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int)(0));
this.state = 108;
return;
case 108:
this.state = 1;
mostCurrent._sql_check.Close();
_listselect = new anywheresoftware.b4a.objects.collections.Map();
_listselect.Initialize();
if (true) break;

case 1:
//if
this.state = 22;
// Any answer other than positive, a closed dialog included, leads to the file browser.
if (_result==mostCurrent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
// The current file must exist in the log path from setup; if it doesn't, nothing is selected and
// the no-selection message follows at 105.
_vardatei = mostCurrent._servicemodul._gendateiname();
if (true) break;

case 4:
//if
this.state = 9;
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._setuppage._varlogpfad,_vardatei)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_success = anywheresoftware.b4a.keywords.Common.True;
// Key 1 for the single file. runLogCheck reads values by position, so the key value doesn't
// matter.
_listselect.Put((Object)(1),(Object)(new String[]{mostCurrent._main._setuppage._varlogpfad,_vardatei}));
 if (true) break;

case 8:
this.state = 9;
_success = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 9:
this.state = 22;
 if (true) break;

case 11:
this.state = 12;
_filelist = new anywheresoftware.b4a.objects.collections.List();
_filelist = mostCurrent._servicemodul._browse_file_multi(mostCurrent._main._setuppage._varlogpfad,"db",mostCurrent._main._mainform);
 if (true) break;

case 12:
//if
this.state = 21;
// An uninitialized list from the browser counts as no selection.
if (_filelist.IsInitialized()) { 
this.state = 14;
}else {
this.state = 20;
}if (true) break;

case 14:
this.state = 15;
_tmppfad = "";
_tmpdatei = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 15:
//for
this.state = 18;
step23 = 1;
limit23 = (int) (_filelist.getSize()-1);
_i = (int) (0) ;
this.state = 109;
if (true) break;

case 109:
this.state = 18;
if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 17;
if (true) break;

case 110:
this.state = 109;
_i = ((int)(0 + _i + step23)) ;
 if (true) break;

case 17:
this.state = 110;
_tmppfad = anywheresoftware.b4a.keywords.Common.File.GetFileParent(BA.ObjectToString(_filelist.Get(_i)));
_tmpdatei = anywheresoftware.b4a.keywords.Common.File.GetName(BA.ObjectToString(_filelist.Get(_i)));
Common.LogImpl("4114950181",_tmppfad+"; "+_tmpdatei,0);
// Keys 0 to n-1, in the order the browser returned the files.
_listselect.Put((Object)(_i),(Object)(new String[]{_tmppfad,_tmpdatei}));
 if (true) break;

case 18:
this.state = 21;
_success = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 20:
this.state = 21;
_success = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
//if
this.state = 106;
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 24;
}else {
this.state = 105;
}if (true) break;

case 24:
this.state = 25;
// Run state is set up before runLogCheck starts: the flag, empty outcome lists, the selection, and
// both positions at 0.
_varchecklogrun = anywheresoftware.b4a.keywords.Common.True;
_l_0.Initialize();
_l_err.Initialize();
_l_suc.Initialize();
_listelogcheck = _listselect;
_poslogcheck = (int) (0);
_poslogcheckfile = (int) (0);
_runlogcheck(_listelogcheck);
// runLogCheck raises RunLogCheck_fin through CallSubDelayed2, so this wait is already in place
// when the event comes.
anywheresoftware.b4a.keywords.Common.WaitFor("runlogcheck_fin", ba, this, null);
this.state = 111;
return;
case 111:
this.state = 25;
// From here on, _success holds the abort flag from RunLogCheck_fin and not a success flag; state
// 94 appends the abort note when it is True.
_success = (Boolean) result[0];
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
 if (true) break;

case 25:
//if
this.state = 44;
// Files with result 0 form the first block, under the no-error heading.
if (_l_0.getSize()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_sb.Append(mostCurrent._main._loc._localize("txt_dups_noErr")).Append("\n");
_tmppfad = "";
// Sorted ascending so entries from one directory sit next to each other, and the loop then puts
// each directory on one line. Example: p1; a.db, p1; b.db and p2; c.db give the lines "p1; a.db,
// b.db" and "p2; c.db".
_l_0.Sort(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 28:
//for
this.state = 43;
step50 = 1;
limit50 = (int) (_l_0.getSize()-1);
_i = (int) (0) ;
this.state = 112;
if (true) break;

case 112:
this.state = 43;
if ((step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50)) this.state = 30;
if (true) break;

case 113:
this.state = 112;
_i = ((int)(0 + _i + step50)) ;
 if (true) break;

case 30:
this.state = 31;
// Splits on "; " into the directory (first part) and the file name (last part).
_tmpdaten = anywheresoftware.b4a.keywords.Common.Regex.Split("; ",BA.ObjectToString(_l_0.Get(_i)));
if (true) break;

case 31:
//if
this.state = 42;
if (_tmppfad.equals(_tmpdaten[(int)(0)]) == false) { 
this.state = 33;
}else {
this.state = 41;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append("\n");
 if (true) break;

case 39:
this.state = 42;
_sb.Append(BA.ObjectToString(_l_0.Get(_i)));
 if (true) break;

case 41:
this.state = 42;
_sb.Append(", ").Append(_tmpdaten[(int)(_tmpdaten.length-1)]);
 if (true) break;

case 42:
this.state = 113;
_tmppfad = _tmpdaten[(int)(0)];
 if (true) break;

case 43:
this.state = 44;
 if (true) break;

case 44:
//if
this.state = 69;
if (_l_suc.getSize()>0) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
//if
this.state = 52;
// A blank line separates this block from a block above it; a length over 1 shows that something
// was already appended.
if (_sb.getLength()>1) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 52;
_sb.Append("\n").Append("\n");
 if (true) break;

case 52:
this.state = 53;
_sb.Append(mostCurrent._main._loc._localize("txt_dups_Suc")).Append("\n");
_tmppfad = "";
_l_suc.Sort(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 53:
//for
this.state = 68;
step66 = 1;
limit66 = (int) (_l_suc.getSize()-1);
_i = (int) (0) ;
this.state = 114;
if (true) break;

case 114:
this.state = 68;
if ((step66 > 0 && _i <= limit66) || (step66 < 0 && _i >= limit66)) this.state = 55;
if (true) break;

case 115:
this.state = 114;
_i = ((int)(0 + _i + step66)) ;
 if (true) break;

case 55:
this.state = 56;
_tmpdaten = anywheresoftware.b4a.keywords.Common.Regex.Split("; ",BA.ObjectToString(_l_suc.Get(_i)));
if (true) break;

case 56:
//if
this.state = 67;
if (_tmppfad.equals(_tmpdaten[(int)(0)]) == false) { 
this.state = 58;
}else {
this.state = 66;
}if (true) break;

case 58:
this.state = 59;
if (true) break;

case 59:
//if
this.state = 64;
// _i>0 leaves out the newline before the first entry, because the heading line already ended in a
// newline.
if (_sb.getLength()>0 && _i>0) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 64;
_sb.Append("\n");
 if (true) break;

case 64:
this.state = 67;
_sb.Append(BA.ObjectToString(_l_suc.Get(_i)));
 if (true) break;

case 66:
this.state = 67;
_sb.Append(", ").Append(_tmpdaten[(int)(_tmpdaten.length-1)]);
 if (true) break;

case 67:
this.state = 115;
_tmppfad = _tmpdaten[(int)(0)];
 if (true) break;

case 68:
this.state = 69;
_tmppfad = _tmpdaten[(int)(0)];
 if (true) break;

case 69:
//if
this.state = 94;
// Files with result 1 come last and are grouped by directory in the same way.
if (_l_err.getSize()>0) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
//if
this.state = 77;
if (_sb.getLength()>1) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 77;
_sb.Append("\n").Append("\n");
 if (true) break;

case 77:
this.state = 78;
_sb.Append(mostCurrent._main._loc._localize("txt_dups_err")).Append("\n");
_tmppfad = "";
_l_err.Sort(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 78:
//for
this.state = 93;
step82 = 1;
limit82 = (int) (_l_err.getSize()-1);
_i = (int) (0) ;
this.state = 116;
if (true) break;

case 116:
this.state = 93;
if ((step82 > 0 && _i <= limit82) || (step82 < 0 && _i >= limit82)) this.state = 80;
if (true) break;

case 117:
this.state = 116;
_i = ((int)(0 + _i + step82)) ;
 if (true) break;

case 80:
this.state = 81;
_tmpdaten = anywheresoftware.b4a.keywords.Common.Regex.Split("; ",BA.ObjectToString(_l_err.Get(_i)));
if (true) break;

case 81:
//if
this.state = 92;
if (_tmppfad.equals(_tmpdaten[(int)(0)]) == false) { 
this.state = 83;
}else {
this.state = 91;
}if (true) break;

case 83:
this.state = 84;
if (true) break;

case 84:
//if
this.state = 89;
if (_sb.getLength()>0 && _i>0) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 89;
_sb.Append("\n");
 if (true) break;

case 89:
this.state = 92;
_sb.Append(BA.ObjectToString(_l_err.Get(_i)));
 if (true) break;

case 91:
this.state = 92;
_sb.Append(", ").Append(_tmpdaten[(int)(_tmpdaten.length-1)]);
 if (true) break;

case 92:
this.state = 117;
_tmppfad = _tmpdaten[(int)(0)];
 if (true) break;

case 93:
this.state = 94;
_tmppfad = _tmpdaten[(int)(0)];
 if (true) break;

case 94:
//if
this.state = 103;
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
if (true) break;

case 97:
//if
this.state = 102;
if (_sb.getLength()>0) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 102;
_sb.Append("\n").Append("\n");
 if (true) break;

case 102:
this.state = 103;
_sb.Append(mostCurrent._main._loc._localize("txt_dups_abb"));
 if (true) break;

case 103:
this.state = 106;
mostCurrent._servicemodul._progdiagalt_off();
// The summary stays open until it is dismissed; only then does the run end at 106.
mostCurrent._xui.MsgboxAsync(ba,_sb.ToString(),mostCurrent._main._loc._localize("txt_dups_end"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 118;
return;
case 118:
this.state = 106;
_r = (Integer) result[0];
 if (true) break;

case 105:
this.state = 106;
mostCurrent._servicemodul._progdiagalt_off();
mostCurrent._xui.MsgboxAsync(ba,mostCurrent._main._loc._localize("txt_dups_noSel"),mostCurrent._main._loc._localize("txt_noselect_file"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 119;
return;
case 119:
this.state = 106;
_r = (Integer) result[0];
 if (true) break;

case 106:
this.state = -1;
Common.LogImpl("4114950274","Beende Dup Check",0);
// Reached on every path, with or without a selection: the run flag is cleared and the log view
// page is closed.
_varchecklogrun = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._b4xpages._closepage(mostCurrent._main._page_logview);
if (true) break;

            }
        }
    }
    }
/**
 * Target of the message-box waits in LogCheck_start; result is the button response.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Target of the wait in LogCheck_start; _varabbruch is True when the user aborted.
 */
public static void  _runlogcheck_fin(boolean _varabbruch) throws Exception{
}
/**
 * Sets every module global to its start value. The lists and the map are created here, and
 * LogCheck_start initializes the lists again for each run.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_xui = new B4XViewWrapper.XUI();
_sql_check = new anywheresoftware.b4j.objects.SQL();
_mypfad = "";
_myfile = "";
_l_0 = new anywheresoftware.b4a.objects.collections.List();
_l_err = new anywheresoftware.b4a.objects.collections.List();
_l_suc = new anywheresoftware.b4a.objects.collections.List();
_varchecklogrun = anywheresoftware.b4a.keywords.Common.False;
_poslogcheck = (int) (0);
_listelogcheck = new anywheresoftware.b4a.objects.collections.Map();
_poslogcheck = (int) (0);
_poslogcheckfile = (int) (0);
return "";
}
/**
 * Checks the files of _listselect one after another and then raises RunLogCheck_fin, with True if
 * the user aborted.
 */
public static Common.ResumableSubWrapper  _runlogcheck(anywheresoftware.b4a.objects.collections.Map _listselect) throws Exception{
ResumableSub_runLogCheck rsub = new ResumableSub_runLogCheck(null,_listselect);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub));
}
public static class ResumableSub_runLogCheck extends BA.ResumableSub {
public ResumableSub_runLogCheck(b4j.udxlog_win.logcheck parent,anywheresoftware.b4a.objects.collections.Map _listselect) {
this.parent = parent;
this._listselect = _listselect;
}
b4j.udxlog_win.logcheck parent;
anywheresoftware.b4a.objects.collections.Map _listselect;
boolean _varabbruch = false;
int _z = 0;
String[] _varstr = null;
int _result = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
_varabbruch = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
//for
this.state = 25;
step2 = 1;
limit2 = (int) (_listselect.getSize()-1);
// Starts from _poslogcheckfile, which LogCheck_start sets to 0 before the run.
_z = (int) (parent._poslogcheckfile) ;
this.state = 26;
if (true) break;

case 26:
this.state = 25;
if ((step2 > 0 && _z <= limit2) || (step2 < 0 && _z >= limit2)) this.state = 3;
if (true) break;

case 27:
this.state = 26;
_z = ((int)(0 + _z + step2)) ;
 if (true) break;

case 3:
this.state = 4;
parent._poslogcheckfile = _z;
if (true) break;

case 4:
//if
this.state = 19;
if (parent._varchecklogrun==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Each value is String[]{dir, file}, read by position, so the map's keys play no part in the
// order.
_varstr = (String[])(_listselect.GetValueAt(_z));
parent._mypfad = _varstr[(int)(0)];
parent._myfile = _varstr[(int)(1)];
// The returned wrapper is not awaited; the wait is on the CheckLog_Fin event, which CheckLog
// raises once at its end.
_checklog();
anywheresoftware.b4a.keywords.Common.WaitFor("checklog_fin", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 7;
_result = (Integer) result[0];
Common.LogImpl("4115015693","result: "+BA.NumberToString(_result),0);
if (true) break;

case 7:
//select: 0 nothing found, 1 error, 2 finished, 3 aborted, 4 finished or corrected
this.state = 18;
switch (BA.switchObjectToInt(_result,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
this.state = 9;
if (true) break;
}
case 1: {
this.state = 11;
if (true) break;
}
case 2: {
this.state = 13;
if (true) break;
}
case 3: {
this.state = 15;
if (true) break;
}
case 4: {
this.state = 17;
if (true) break;
}
}
if (true) break;

case 9:
this.state = 18;
Common.LogImpl("4115015697","nix gefunden in : "+parent._mypfad+"; "+parent._myfile,0);
parent._l_0.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 11:
this.state = 18;
Common.LogImpl("4115015701","Fehler gefunden bei verarbeiten: "+parent._mypfad+"; "+parent._myfile,0);
parent._l_err.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 13:
this.state = 18;
Common.LogImpl("4115015705","(ohne Fehler beendet), nächste Datei",0);
parent._l_suc.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 15:
this.state = 18;
Common.LogImpl("4115015709","Abbruch gedrückt",0);
// An aborted file goes into no list, and state 19 leaves the loop, so the remaining files are
// neither checked nor listed. Example: with three files and an abort on the second, only the first
// file appears in the summary.
_varabbruch = anywheresoftware.b4a.keywords.Common.True;
this.state = 18;
if (true) break;

case 17:
this.state = 18;
Common.LogImpl("4115015714","ohne Fehler beendet bzw. korrigiert",0);
parent._l_suc.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
//if
this.state = 24;
if (_varabbruch==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
this.state = 25;
 if (true) break;

case 24:
this.state = 27;
// Reset after each file that completes, so the next file's dups loop starts at row 0.
parent._poslogcheck = (int) (0);
 if (true) break;

case 25:
this.state = -1;
// Raised from every exit of the loop, whether it finished or was aborted; LogCheck_start is
// waiting on it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,logcheck.getObject(),"RunLogCheck_fin",(Object)(_varabbruch));
if (true) break;
}
}

}
}
/**
 * Target of the wait in runLogCheck; _result is the code CheckLog raised for the file.
 */
public static void  _checklog_fin(int _result) throws Exception{
}
}
