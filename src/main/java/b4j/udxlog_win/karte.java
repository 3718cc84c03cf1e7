/*
 * Builds two HTML map pages of references, one for vomBerg (activated) and one for zumBerg
 * (worked), from the station log databases. Service_Start drives the work as a resumable state
 * machine. _getdaten first gathers references and grid locators from every log database in
 * _listedatein, and the results are inserted into a fresh temporary KartenDB. _copy_posdaten then
 * fills positions from an attached position database, after get_gma_refs has been asked for any
 * missing references. Per band, the positions become JSON that is spliced into the MapRAW.html
 * asset, and the export page learns the outcome through ExportKarte_Fin. All state lives in static
 * fields shared by these steps, and _sql_k serves first each log database and then KartenDB.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.util.Arrays;

public class karte {
    public static karte mostCurrent = new karte();
    public static BA ba;

    static {
        // Creates the framework context for this module and registers its subs so events and
        // CallSub can find them by name; SHELL and CREATE are raised only when the context is the
        // ShellBA variant.
        ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.karte", null);
        ba.loadHtSubs(karte.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true,
                "CREATE", true,
                "b4j.udxlog_win.karte",
                ba);
        }
    }

    public static Common __c = null;
    public static JFX _fx = null;
    /**
     * Target folder for the two generated .htm files.
     */
    public static String _ordner = "";
    /**
     * Counts of distinct non-empty references in zumBergTable (_berge_wrk) and vomBergTable
     * (_berge_akt); a zero count skips that map file and its summary entry.
     */
    public static int _berge_wrk = 0;
    public static int _berge_akt = 0;
    /**
     * Each holds the prefix "  const bandData = " followed by the pretty-printed JSON for one map,
     * and replaces the placeholder line in the template.
     */
    public static StringBuilderWrapper _txt_out_wrk = null;
    public static StringBuilderWrapper _txt_out_akt = null;
    /**
     * Values are String[2] {folder, file name} of the log databases; _getdaten reads only the
     * values, by index, so the keys play no part here.
     */
    public static Map _listedatein = null;
    /**
     * Shared SQLite handle: opened and closed once per log database in _getdaten, then reopened on
     * the temporary KartenDB, so _getdaten must finish before KartenDB is opened.
     */
    public static SQL _sql_k = null;
    /**
     * Rows are String[3] {key, Kommentar, Band}; the _l_ lists hold extracted references, the
     * _l_loc_ lists grid locators.
     */
    public static List _l_vomberg = null;
    public static List _l_zumberg = null;
    public static List _l_loc_vomberg = null;
    public static List _l_loc_zumberg = null;
    public static SQL.ResultSetWrapper _cur = null;
    /**
     * SQL condition ANDed into the log query when not empty; it is concatenated as text, so it
     * must be a valid WHERE fragment over the log table.
     */
    public static String _filter = "";
    /**
     * Inserted into both output file names, e.g. Summits_Activated_<value>.htm.
     */
    public static String _nameadd = "";
    /**
     * Run summary: counts under "Akt" and "Wrk" here and generated file names in _expfiles;
     * Service_Start re-initialises both at its start.
     */
    public static Map _sumexport = null;
    public static List _expfiles = null;
    public static cssutils _cssutils = null;
    public static dateutils _dateutils = null;
    public static main _main = null;
    public static servicemodul _servicemodul = null;
    public static dbutils _dbutils = null;
    public static service_zusatz_info _service_zusatz_info = null;
    public static comaputilities _comaputilities = null;
    public static dxcc_modul _dxcc_modul = null;
    public static eqsl_upload _eqsl_upload = null;
    public static get_gma_refs _get_gma_refs = null;
    public static gpx_modul _gpx_modul = null;
    public static gpx_service _gpx_service = null;
    public static loc_service _loc_service = null;
    public static logcheck _logcheck = null;
    public static merge_service _merge_service = null;
    public static setup _setup = null;
    public static starter _starter = null;
    public static b4xcollections _b4xcollections = null;
    public static b4xpages _b4xpages = null;
    public static httputils2service _httputils2service = null;
    public static xuiviewsutils _xuiviewsutils = null;

    /**
     * Identifies this module; Service_Start passes it to _refliste_2_db before waiting for
     * refliste_2_db_fin.
     */
    public static Class<?> getObject() {
        return karte.class;
    }
    /**
     * Fills Lat/Lon in both temporary tables from the Berge table of a position database attached
     * as db2; the connection passed in must already hold vomBergTable and zumBergTable. For each
     * row the subquery takes the highest-ID Berge row whose Berg text contains the row's
     * reference; with no such row it yields NULL and COALESCE keeps the current value. Example:
     * Berge rows with IDs 3 and 7 both containing "X" give a row with vomBerg "X" the Lat/Lon of
     * ID 7.
     */
    public static String  _copy_posdaten(SQL _sql) throws Exception{
        Common.LogImpl("4112787457","copy_PosDaten",0);
        try {
            // BergePos.db in the service folder is preferred; the bundled fallback is used only
            // when that file is absent.
            if (Common.File.Exists((starter._pfad_service),"BergePos.db")==Common.False) {
                //Daten Aktuell nicht Vorhanden
                Common.LogImpl("4112787460","Copy BergePos SX",0);
                Common.File.Copy(Common.File.getDirAssets(),"BergePos_sx.db",starter._pfad_service,"BergePos_sx.db");
                // When BergePos.db is absent, the bundled BergePos_sx.db is copied from the assets
                // each time and attached instead. An ATTACH error is only logged, but the UPDATE
                // statements below read db2 and need it attached.
                _sql.ExecNonQuery("ATTACH DATABASE '"+ Common.File.Combine(starter._pfad_service,"BergePos_sx.db")+ "' AS db2");
            }
            else {
                //Datenbank Vohhanden
                Common.LogImpl("4112787464","BergePos Existiert",0);
                _sql.ExecNonQuery("ATTACH DATABASE '"+Common.File.Combine(starter._pfad_service,"BergePos.db")+"' AS db2");
            }
        } catch (Exception e4) {
			// Records the exception for LastException; execution continues to the UPDATE
			// statements.
			ba.setLastException(e4);
            Common.LogImpl("4112787468","Error Datenbank ATTACH",0);
        }
        // Column names lat/lon in the tables and Lat/Lon here refer to the same columns, as SQLite
        // matches column names case-insensitively.
        Common.LogImpl("4112787473","Übertrage vom Berg",0);
        String _vomberg = "UPDATE vomBergTable\n"+
        "\tSET \n"+
        "\t    Lat = COALESCE((Select Lat FROM db2.Berge WHERE INSTR(Berg, vomBerg) > 0 ORDER BY ID DESC LIMIT 1), Lat),\n"+
        "\t    Lon = COALESCE((Select Lon FROM db2.Berge WHERE INSTR(Berg, vomBerg) > 0 ORDER BY ID DESC LIMIT 1), Lon)";
Common.LogImpl("4112787478",_vomberg,0);
_sql.ExecNonQuery(_vomberg);
Common.LogImpl("4112787482","Übertrage zum Berg",0);
String _zumberg = "UPDATE zumBergTable\n"+
"\tSET \n"+
"\t    Lat = COALESCE((Select Lat FROM db2.Berge WHERE INSTR(Berg, zumBerg) > 0 ORDER BY ID DESC LIMIT 1), Lat),\n"+
"\t    Lon = COALESCE((Select Lon FROM db2.Berge WHERE INSTR(Berg, zumBerg) > 0 ORDER BY ID DESC LIMIT 1), Lon)";
Common.LogImpl("4112787487",_zumberg,0);
_sql.ExecNonQuery(_zumberg);
// Detaching frees the alias so the next call can attach db2 again on the same connection;
// Service_Start calls this method twice, and a second ATTACH under an alias still in use would
// fail.
_sql.ExecNonQuery("DETACH DATABASE 'db2'");
Common.LogImpl("4112787492","Fin copy_PosDaten",0);
return "";
    }
    /**
     * Collects, from every log database in _listedatein, the distinct (column, Kommentar, Band)
     * rows, where _bergwas names the column ("vomBerg" or "zumBerg"). A row whose column yields a
     * reference through _ext_ref_f_karte goes upper-cased into "Liste"; otherwise a locator taken
     * from Kommentar goes into "Locator", and rows yielding neither are dropped. GROUP BY removes
     * duplicates only within one database, so the same row from two databases is returned twice.
     */
    public static  Map  _getdaten(String _bergwas) throws Exception{
Common.LogImpl("4112852993","GetDaten",0);
StringBuilderWrapper _cmd = new StringBuilderWrapper();
List _nurref = new List();
List _nurloc = new List();
Map _m_return = new Map();
_cmd.Initialize();
_nurref.Initialize();
_nurloc.Initialize();
_m_return.Initialize();
// A row qualifies by a non-empty column or by a Kommentar containing GRIDSQUARE:6> in any case,
// via UPPER; the parentheses keep the optional filter applied to both alternatives.
_cmd.Append("SELECT "+Common.SmartStringFormatter("",_bergwas)+", Kommentar, Band FROM log WHERE ("+Common.SmartStringFormatter("",_bergwas)+"<>'' OR (Kommentar Is NOT Null AND UPPER(Kommentar) LIKE '%GRIDSQUARE:6>%'))");
if ((_filter).equals("") == false) {
_cmd.Append(" AND "+Common.SmartStringFormatter("",_filter)+" ");
}
_cmd.Append(" GROUP BY "+Common.SmartStringFormatter("",_bergwas)+", Kommentar, Band");
Common.LogImpl("4112853007","Query: "+_cmd.ToString(),0);
// An empty _listedatein gives limit -1, so the loop is skipped and both lists come back empty.
int limit = _listedatein.getSize()-1;
for (int _z = 0; _z <= limit; _z++) {
//Eintrag: Ordner, Dateiname der Log-Datenbank
String[] _daten = (String[]) (_listedatein.GetValueAt(_z));
Common.LogImpl("4112853011","Get Daten From: "+Common.SmartStringFormatter("",_daten[(int) (0)])+", "+Common.SmartStringFormatter("",_daten[(int) (1)])+"",0);
// Opened without the create flag; the connection is closed after this file's rows are read, before
// the next entry reuses _sql_k.
_sql_k.InitializeSQLite(_daten[(int) (0)],_daten[(int) (1)],anywheresoftware.b4a.keywords.Common.False);
_cur = _sql_k.ExecQuery(_cmd.ToString());
while (_cur.NextRow()) {
String[] _localdaten = new String[3];
Arrays.fill(_localdaten,"");
String _l = _cur.GetString2((int) (0)); //Ref
_localdaten[(int) (1)] = _cur.GetString2((int) (1)); //Kommentar
_localdaten[(int) (2)] = _cur.GetString2((int) (2)); //Band
Common.LogImpl("4112853022","Daten: "+Common.SmartStringFormatter("",_daten)+", "+Common.SmartStringFormatter("",_localdaten[(int) (1)])+","+Common.SmartStringFormatter("",_localdaten[(int) (2)])+" ",0);
String _r = _servicemodul._ext_ref_f_karte(_l);
if ((_r).equals("") == false) {
_localdaten[(int) (0)] = _r.toUpperCase();
Common.LogImpl("4112853027","Add Ref: "+_localdaten[(int) (0)]+", "+BA.ObjectToString(_localdaten),0);
_nurref.Add((Object)(_localdaten));
// A reference takes precedence: the locator branch below is not tried for this row.
continue;
}
Common.LogImpl("4112853030","Bei "+Common.SmartStringFormatter("",_l)+" keine Referenz extrahieren können",0);
//Ohne Referenz: Locator aus dem Kommentar verwenden
String _g = "";
// vomBerg uses _getmylocator and zumBerg _getlocator on Kommentar; any other column name leaves _g
// empty, so the row is dropped.
if ((_bergwas).equals("vomBerg")) {
_g = _servicemodul._getmylocator(_localdaten[(int) (1)]);
Common.LogImpl("4112853034","Add Locator, von, "+Common.SmartStringFormatter("",_localdaten[(int) (1)])+", "+Common.SmartStringFormatter("",_g)+"",0);
}
else if((_bergwas).equals("zumBerg")) {
_g = _servicemodul._getlocator(_localdaten[(int) (1)]);
Common.LogImpl("4112853037","Add Locator, zum, "+Common.SmartStringFormatter("",_localdaten[(int) (1)])+", "+Common.SmartStringFormatter("",_g)+"",0);
}
if ((_g).equals("") == false) {
_localdaten[(int) (0)] = _g;
_nurloc.Add((Object)(_localdaten));
}
}
_cur.Close();
_sql_k.Close();
}
// Stored as raw java.util.List objects; Service_Start wraps them again with ConvertToWrapper.
_m_return.Put((Object)("Liste"),(Object)(_nurref.getObject()));
_m_return.Put((Object)("Locator"),(Object)(_nurloc.getObject()));
Common.LogImpl("4112853053","Size: "+Common.SmartStringFormatter("",_nurref.getSize())+", "+Common.SmartStringFormatter("",_nurloc.getSize())+", "+Common.SmartStringFormatter("",_m_return.getSize())+"",0);
return _m_return;
}
    /**
     * Resets every module-level field to a fresh wrapper, an empty string or zero; the other
     * methods use these fields without null checks, so this must have run before them.
     */
    public static String  _process_globals() throws Exception{
        _fx = new JFX();
        _ordner = "";
        _berge_wrk = 0;
        _berge_akt = 0;
        _txt_out_wrk = new StringBuilderWrapper();
        _txt_out_akt = new StringBuilderWrapper();
        _listedatein = new Map();
        _sql_k = new SQL();
        _l_vomberg = new List();
        _l_zumberg = new List();
        _l_loc_vomberg = new List();
        _l_loc_zumberg = new List();
        _cur = new SQL.ResultSetWrapper();
        _filter = "";
        _nameadd = "";
        _sumexport = new Map();
        _expfiles = new List();
        return "";
    }
    /**
     * Entry point: runs the map export as a resumable sub that returns to the caller at the first
     * WaitFor and continues when the awaited events arrive. parent is null, but every field read
     * through it is static, so Java resolves those accesses to the class fields.
     */
    public static void  _service_start() throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null);
rsub.resume(ba, null);
}
/**
 * State machine for Service_Start: each case is one step, "if (true) break" leaves the switch so
 * the while loop dispatches the next state, and locals are fields so they survive the returns at
 * each WaitFor.
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(b4j.udxlog_win.karte parent) {
this.parent = parent;
}
b4j.udxlog_win.karte parent;
Map _datemap = null;
Map _m_vomberg = null;
Map _m_zumberg = null;
String[] _daten = null;
int _z = 0;
Map _m = null;
Object _senderfilter = null;
boolean _success = false;
String _sql_k_query = "";
List _missinglist = null;
String _tmpstring = "";
Map _bandmap = null;
SQL.ResultSetWrapper _rsbaender = null;
String _aktband = "";
List _bergeliste = null;
SQL.ResultSetWrapper _rsberge = null;
Map _bergdaten = null;
JSONParser.JSONGenerator _gen = null;
File.TextReaderWrapper _tr = null;
File.TextWriterWrapper _tw = null;
String _textzumersetzen = "";
boolean _ersetzungerfolgt = false;
String _zeile = "";
/**
 * Step and limit of each of the four for loops, kept in fields because each loop runs across
 * several states.
 */
int step30;
int limit30;
int step36;
int limit36;
int step43;
int limit43;
int step49;
int limit49;

/**
 * Called once to start and again by the framework, with the event arguments in result, after each
 * WaitFor; a return leaves execution suspended in the current state.
 */
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("4112721921","========================================",0);
Common.LogImpl("4112721922","Start Service Karte",0);
_datemap = new Map();
_datemap.Initialize();
_datemap = parent._servicemodul._datum_ymd(", ");
// Clears the summary of any earlier run before anything is recorded.
parent._sumexport.Initialize();
parent._expfiles.Initialize();
_m_vomberg = new Map();
_m_zumberg = new Map();
_m_vomberg.Initialize();
_m_zumberg.Initialize();
Common.LogImpl("4112721936","Step 1",0);
// Both calls open and close _sql_k on the log databases, which is why KartenDB is opened only
// after them.
_m_vomberg = _getdaten("vomBerg");
Common.LogImpl("4112721939","Step 2",0);
_m_zumberg = _getdaten("zumBerg");
parent._l_vomberg.Initialize();
parent._l_loc_vomberg.Initialize();
parent._l_vomberg = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m_vomberg.Get((Object)("Liste")))));
parent._l_loc_vomberg = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m_vomberg.Get((Object)("Locator")))));
parent._l_zumberg.Initialize();
parent._l_loc_zumberg.Initialize();
parent._l_zumberg = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m_zumberg.Get((Object)("Liste")))));
parent._l_loc_zumberg = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m_zumberg.Get((Object)("Locator")))));
Common.LogImpl("4112721955","Ordner Temp: "+Common.SmartStringFormatter("",Common.File.getDirTemp())+"",0);
// Deleting first means each run starts from an empty KartenDB; the CREATE TABLE statements would
// fail on tables left from an earlier run.
Common.File.Delete(Common.File.getDirTemp(),"KartenDB.db");
parent._sql_k.InitializeSQLite(Common.File.getDirTemp(),"KartenDB.db",anywheresoftware.b4a.keywords.Common.True);
parent._sql_k.ExecNonQuery("CREATE TABLE vomBergTable (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, lat TEXT, lon TEXT, Band TEXT)");
parent._sql_k.ExecNonQuery("CREATE TABLE zumBergTable (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, lat TEXT, lon TEXT, Band TEXT)");
_daten = new String[(int) (0)];
Arrays.fill(_daten,"");
Common.LogImpl("4112721963","vomBerg, Referenzen",0);
if (true) break;

case 1:
//for
this.state = 4;
// Each for loop is split into an init state, a test state (here 86) and an increment state (87).
// Example: an empty _l_vomberg gives limit30 -1, the test 0 <= -1 fails and flow goes straight to
// state 4.
step30 = 1;
limit30 = (int) (parent._l_vomberg.getSize()-1);
_z = (int) (0) ;
this.state = 86;
if (true) break;

case 86:
this.state = 4;
if ((step30 > 0 && _z <= limit30) || (step30 < 0 && _z >= limit30)) this.state = 3;
if (true) break;

case 87:
this.state = 86;
_z = ((int)(0 + _z + step30)) ;
if (true) break;

case 3:
this.state = 87;
// Statements are only queued here; nothing reaches KartenDB until the batch runs in state 16.
_daten = (String[]) (parent._l_vomberg.Get(_z));
Common.LogImpl("4112721966",""+Common.SmartStringFormatter("",_z)+": "+Common.SmartStringFormatter("",_daten[(int) (0)])+"",0);
//Lat/Lon werden später aus der Berge-Datenbank ergänzt
parent._sql_k.AddNonQueryToBatch("INSERT INTO vomBergTable (vomBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),(Object)(""),(Object)(""),(Object)(_daten[(int) (2)])}));
if (true) break;

case 4:
this.state = 5;
Common.LogImpl("4112721969","vomBerg, Locator",0);
if (true) break;

case 5:
//for
this.state = 8;
step36 = 1;
limit36 = (int) (parent._l_loc_vomberg.getSize()-1);
_z = (int) (0) ;
this.state = 88;
if (true) break;

case 88:
this.state = 8;
if ((step36 > 0 && _z <= limit36) || (step36 < 0 && _z >= limit36)) this.state = 7;
if (true) break;

case 89:
this.state = 88;
_z = ((int)(0 + _z + step36)) ;
if (true) break;

case 7:
this.state = 89;
_daten = (String[]) (parent._l_loc_vomberg.Get(_z));
Common.LogImpl("4112721972",""+Common.SmartStringFormatter("",_z)+": "+Common.SmartStringFormatter("",_daten[(int) (0)])+"",0);
_m = new Map();
// _loc2latlon converts the locator, and its values under "b" and "l" are stored as lat and lon, so
// these rows carry a position before copy_PosDaten runs.
_m = parent._loc_service._loc2latlon(_daten[(int) (0)]);
parent._sql_k.AddNonQueryToBatch("INSERT INTO vomBergTable (vomBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),_m.Get((Object)("b")),_m.Get((Object)("l")),(Object)(_daten[(int) (2)])}));
if (true) break;

case 8:
this.state = 9;
Common.LogImpl("4112721977","zumBerg, Referenzen",0);
if (true) break;

case 9:
//for
this.state = 12;
step43 = 1;
limit43 = (int) (parent._l_zumberg.getSize()-1);
_z = (int) (0) ;
this.state = 90;
if (true) break;

case 90:
this.state = 12;
if ((step43 > 0 && _z <= limit43) || (step43 < 0 && _z >= limit43)) this.state = 11;
if (true) break;

case 91:
this.state = 90;
_z = ((int)(0 + _z + step43)) ;
if (true) break;

case 11:
this.state = 91;
_daten = (String[]) (parent._l_zumberg.Get(_z));
Common.LogImpl("4112721980",""+Common.SmartStringFormatter("",_z)+": "+Common.SmartStringFormatter("",_daten[(int) (0)])+"",0);
parent._sql_k.AddNonQueryToBatch("INSERT INTO zumBergTable (zumBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),(Object)(""),(Object)(""),(Object)(_daten[(int) (2)])}));
if (true) break;

case 12:
this.state = 13;
Common.LogImpl("4112721983","zumBerg, Locator",0);
if (true) break;

case 13:
//for
this.state = 16;
step49 = 1;
limit49 = (int) (parent._l_loc_zumberg.getSize()-1);
_z = (int) (0) ;
this.state = 92;
if (true) break;

case 92:
this.state = 16;
if ((step49 > 0 && _z <= limit49) || (step49 < 0 && _z >= limit49)) this.state = 15;
if (true) break;

case 93:
this.state = 92;
_z = ((int)(0 + _z + step49)) ;
if (true) break;

case 15:
this.state = 93;
_daten = (String[]) (parent._l_loc_zumberg.Get(_z));
Common.LogImpl("4112721986",""+Common.SmartStringFormatter("",_z)+": "+Common.SmartStringFormatter("",_daten[(int) (0)])+"",0);
_m = new Map();
// Same conversion as for the vomBerg locators; the returned map is logged before its values are
// queued.
_m = parent._loc_service._loc2latlon(_daten[(int) (0)]);
Common.LogImpl("4112721988","Return: "+Common.SmartStringFormatter("",_m.getObject())+"",0);
parent._sql_k.AddNonQueryToBatch("INSERT INTO zumBergTable (zumBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),_m.Get((Object)("b")),_m.Get((Object)("l")),(Object)(_daten[(int) (2)])}));
if (true) break;

case 16:
this.state = 17;
// Runs all queued INSERTs as one batch; sender filter "SQL_K" matches the event
// SQL_K_NonQueryComplete, whose boolean arrives in result[0] in state 94.
Common.WaitFor("sql_k_nonquerycomplete", ba, this, (_senderfilter = parent._sql_k.ExecNonQueryBatch(ba, "SQL_K")));
this.state = 94;
return;
case 94:
this.state = 17;
_success = (Boolean) result[0];
Common.LogImpl("4112721996","NonQuery: "+BA.ObjectToString(_success),0);
if (true) break;

case 17:
//if
this.state = 85;
// On failure the flow goes through state 84, which logs it, to state 85. KartenDB is still closed
// there, and ExportKarte_Fin receives false.
if (_success) { 
this.state = 19;
}
else {
this.state = 84;
}if (true) break;

case 19:
this.state = 20;
_sql_k_query = "";
// Fills reference positions from db2, then queries the names that still have neither lat nor lon;
// UNION ALL plus GROUP BY lists each name once even when it occurs in both tables.
_copy_posdaten(parent._sql_k);
Common.LogImpl("4112722002","Abfrage Einträge ohne Lat/Lon",0);
Common.LogImpl("4112722003","Fehlt bei:",0);
_sql_k_query = "SELECT Name"+"\n\t"+"FROM ("+"\n\t"+"    Select vomBerg As Name"+"\n\t"+"    FROM vomBergTable"+"\n\t"+"    WHERE (Lat Is Null Or Lat = '') AND (Lon IS NULL OR Lon = '')"+"\n\t"+"UNION ALL"+"\n\t"+"    Select zumBerg As Name"+"\n\t"+"    FROM zumBergTable"+"\n\t"+"    WHERE (Lat Is Null Or Lat = '') AND (Lon IS NULL OR Lon = '')"+"\n\t"+")"+"\n\t"+"GROUP BY Name";
_missinglist = new List();
_missinglist.Initialize();
parent._cur = parent._sql_k.ExecQuery(_sql_k_query);
if (true) break;

case 20:
//do while
this.state = 27;
while (parent._cur.NextRow()) {
this.state = 22;
if (true) break;
}
if (true) break;

case 22:
this.state = 23;
_tmpstring = parent._cur.GetString2((int) (0));
if (true) break;

case 23:
//if
this.state = 26;
// Keeps only the references: locators (two letters A–R, two digits, optionally two letters A–X,
// case-insensitive, e.g. "jn58", "JN58TD") always have a position and are skipped.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("(?i)^[A-R]{2}[0-9]{2}([A-X]{2})?$",_tmpstring))) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_missinglist.Add((Object)(parent._cur.GetString2((int) (0))));
if (true) break;

case 26:
this.state = 20;
if (true) break;

case 27:
this.state = 28;
parent._cur.Close();
Common.LogImpl("4112722025","Ende Fehlt bei",0);
if (true) break;

case 28:
//if
this.state = 31;
// Only when references still lack positions is the list handed to _refliste_2_db, after which the
// sub waits for refliste_2_db_fin.
if (_missinglist.getSize()>0) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
Common.LogImpl("4112722029","Hohle Daten und lasse in DB Schreiben",0);
parent._get_gma_refs._refliste_2_db(karte.getObject(),_missinglist);
Common.LogImpl("4112722031","Warte auf Finish",0);
Common.WaitFor("refliste_2_db_fin", ba, this, null);
this.state = 95;
return;
case 95:
this.state = 31;
// This result replaces the batch result, so it is the value finally passed to ExportKarte_Fin.
_success = (Boolean) result[0];
Common.LogImpl("4112722033","Done",0);
// Second pass applies whatever db2 holds now: a matching Berge row overwrites a row's position, no
// match keeps the current value.
_copy_posdaten(parent._sql_k);
if (true) break;

case 31:
this.state = 32;
parent._txt_out_akt.Initialize();
parent._txt_out_wrk.Initialize();
// ExecQuerySingleResult returns text, hence the parse through double: "12" becomes 12.0 and then
// 12.
parent._berge_akt = (int)(Double.parseDouble(parent._sql_k.ExecQuerySingleResult("SELECT COUNT(DISTINCT vomBerg) FROM vomBergTable WHERE vomBerg <> '';")));
parent._berge_wrk = (int)(Double.parseDouble(parent._sql_k.ExecQuerySingleResult("SELECT COUNT(DISTINCT zumBerg) FROM zumBergTable WHERE zumBerg <> '';")));
if (true) break;

case 32:
//if
this.state = 57;
// With no activated references, no Summits_Activated file is written and "Akt" is not recorded.
if (parent._berge_akt>0) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
Common.LogImpl("4112722046","vom Berg....",0);
Common.LogImpl("4112722047","Schreibe Aktivierte",0);
_bandmap = new Map();
_bandmap.Initialize();
_rsbaender = new SQL.ResultSetWrapper();
// Builds one JSON array per distinct Band value, keyed by that value in _bandmap.
_rsbaender = parent._sql_k.ExecQuery("SELECT DISTINCT Band FROM vomBergTable");
if (true) break;

case 35:
//do while
this.state = 42;
while (_rsbaender.NextRow()) {
this.state = 37;
if (true) break;
}
if (true) break;

case 37:
this.state = 38;
_aktband = _rsbaender.GetString("Band");
_bergeliste = new List();
_bergeliste.Initialize();
_rsberge = new SQL.ResultSetWrapper();
// GROUP BY gives one map entry per reference within the band, even if the reference was logged
// several times on it.
_rsberge = parent._sql_k.ExecQuery2("SELECT vomBerg, lat, lon FROM vomBergTable WHERE Band = ? GROUP BY vomBerg",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_aktband}));
if (true) break;

case 38:
//do while
this.state = 41;
while (_rsberge.NextRow()) {
this.state = 40;
if (true) break;
}
if (true) break;

case 40:
this.state = 38;
_bergdaten = new Map();
_bergdaten.Initialize();
_bergdaten.Put((Object)("lat"),(Object)(_rsberge.GetDouble("lat")));
_bergdaten.Put((Object)("lon"),(Object)(_rsberge.GetDouble("lon")));
_bergdaten.Put((Object)("BergName"),(Object)(_rsberge.GetString("vomBerg")));
_bergeliste.Add(_bergdaten.getObject());
if (true) break;

case 41:
this.state = 35;
_rsberge.Close();
_bandmap.Put((Object)(_aktband),_bergeliste.getObject());
if (true) break;

case 42:
this.state = 43;
_rsbaender.Close();
_gen = new JSONParser.JSONGenerator();
_gen.Initialize(_bandmap);
// The result reads "  const bandData = " followed by an object mapping each band to an array of
// {lat, lon, BergName} objects, indented by 2 spaces.
parent._txt_out_akt.Append("  const bandData = ");
parent._txt_out_akt.Append(_gen.ToPrettyString((int) (2)));
Common.LogImpl("4112722090",parent._txt_out_akt.ToString(),0);
Common.LogImpl("4112722094","Schreibe nach: "+Common.SmartStringFormatter("",parent._ordner)+"",0);
_tr = new File.TextReaderWrapper();
_tw = new File.TextWriterWrapper();
//Platzhalter in der HTML-Vorlage, wird durch die Banddaten ersetzt
_textzumersetzen = "const bandData = {};";
// Only the first line containing the placeholder is replaced; later occurrences are copied
// unchanged.
_ersetzungerfolgt = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 43:
//try
this.state = 56;
// catchState 55 routes any exception while reading or writing to the logging state 55; state 56
// follows on both paths and closes reader and writer, acting as a finally block.
this.catchState = 55;
this.state = 45;
if (true) break;

case 45:
this.state = 46;
this.catchState = 55;
_tr.Initialize((java.io.InputStream)(Common.File.OpenInput(Common.File.getDirAssets(),"MapRAW.html").getObject()));
// The output file in _ordner is overwritten (append False); every template line is written back
// through WriteLine.
_tw.Initialize((java.io.OutputStream)(Common.File.OpenOutput(parent._ordner,"Summits_Activated_"+Common.SmartStringFormatter("",parent._nameadd)+".htm",anywheresoftware.b4a.keywords.Common.False).getObject()));
_zeile = "";
_zeile = _tr.ReadLine();
if (true) break;

case 46:
//do while
this.state = 53;
while (_zeile!= null) {
this.state = 48;
if (true) break;
}
if (true) break;

case 48:
this.state = 49;
if (true) break;

case 49:
//if
this.state = 52;
if (anywheresoftware.b4a.keywords.Common.Not(_ersetzungerfolgt) && _zeile.contains(_textzumersetzen)) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
// replace swaps every occurrence of the placeholder within this one line.
_zeile = _zeile.replace(_textzumersetzen,parent._txt_out_akt.ToString());
_ersetzungerfolgt = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 52:
this.state = 46;
_tw.WriteLine(_zeile);
_zeile = _tr.ReadLine();
if (true) break;

case 53:
this.state = 56;
if (true) break;

case 55:
this.state = 56;
this.catchState = 0;
Common.LogImpl("4112722128",Common.LastException(ba).getMessage(),0);
if (true) break;

case 56:
this.state = 57;
this.catchState = 0;
_tr.Close();
_tw.Close();
Common.LogImpl("4112722135","-------------------------------------------------",0);
parent._expfiles.Add((Object)("Summits_Activated_"+Common.SmartStringFormatter("",parent._nameadd)+".htm"));
parent._sumexport.Put((Object)("Akt"),(Object)(parent._berge_akt));
if (true) break;

case 57:
//if
this.state = 82;
// Same steps as for vomBergTable, here on zumBergTable, writing Summits_Worked_ with _txt_out_wrk
// and recording "Wrk".
if (parent._berge_wrk>0) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
Common.LogImpl("4112722143","Schreibe Gearbeitete",0);
_bandmap = new Map();
_bandmap.Initialize();
_rsbaender = new SQL.ResultSetWrapper();
_rsbaender = parent._sql_k.ExecQuery("SELECT DISTINCT Band FROM zumBergTable");
if (true) break;

case 60:
//do while
this.state = 67;
while (_rsbaender.NextRow()) {
this.state = 62;
if (true) break;
}
if (true) break;

case 62:
this.state = 63;
_aktband = _rsbaender.GetString("Band");
_bergeliste = new List();
_bergeliste.Initialize();
_rsberge = new SQL.ResultSetWrapper();
_rsberge = parent._sql_k.ExecQuery2("SELECT zumBerg, lat, lon FROM zumBergTable WHERE Band = ? GROUP BY zumBerg",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_aktband}));
if (true) break;

case 63:
//do while
this.state = 66;
while (_rsberge.NextRow()) {
this.state = 65;
if (true) break;
}
if (true) break;

case 65:
this.state = 63;
_bergdaten = new Map();
_bergdaten.Initialize();
_bergdaten.Put((Object)("lat"),(Object)(_rsberge.GetDouble("lat")));
_bergdaten.Put((Object)("lon"),(Object)(_rsberge.GetDouble("lon")));
_bergdaten.Put((Object)("BergName"),(Object)(_rsberge.GetString("zumBerg")));
_bergeliste.Add(_bergdaten.getObject());
if (true) break;

case 66:
this.state = 60;
_rsberge.Close();
_bandmap.Put((Object)(_aktband),_bergeliste.getObject());
if (true) break;

case 67:
this.state = 68;
_rsbaender.Close();
_gen = new JSONParser.JSONGenerator();
_gen.Initialize(_bandmap);
parent._txt_out_wrk.Append("  const bandData = ");
parent._txt_out_wrk.Append(_gen.ToPrettyString((int) (2)));
_tr = new File.TextReaderWrapper();
_tw = new File.TextWriterWrapper();
_textzumersetzen = "const bandData = {};";
_ersetzungerfolgt = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 68:
//try
this.state = 81;
this.catchState = 80;
this.state = 70;
if (true) break;

case 70:
this.state = 71;
this.catchState = 80;
_tr.Initialize((java.io.InputStream)(Common.File.OpenInput(Common.File.getDirAssets(),"MapRAW.html").getObject()));
_tw.Initialize((java.io.OutputStream)(Common.File.OpenOutput(parent._ordner,"Summits_Worked_"+Common.SmartStringFormatter("",parent._nameadd)+".htm",anywheresoftware.b4a.keywords.Common.False).getObject()));
_zeile = "";
_zeile = _tr.ReadLine();
if (true) break;

case 71:
//do while
this.state = 78;
while (_zeile!= null) {
this.state = 73;
if (true) break;
}
if (true) break;

case 73:
this.state = 74;
if (true) break;

case 74:
//if
this.state = 77;
if (anywheresoftware.b4a.keywords.Common.Not(_ersetzungerfolgt) && _zeile.contains(_textzumersetzen)) { 
this.state = 76;
}if (true) break;

case 76:
this.state = 77;
_zeile = _zeile.replace(_textzumersetzen,parent._txt_out_wrk.ToString());
_ersetzungerfolgt = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 77:
this.state = 71;
_tw.WriteLine(_zeile);
_zeile = _tr.ReadLine();
if (true) break;

case 78:
this.state = 81;
if (true) break;

case 80:
this.state = 81;
this.catchState = 0;
Common.LogImpl("4112722213",Common.LastException(ba).getMessage(),0);
if (true) break;

case 81:
this.state = 82;
this.catchState = 0;
_tr.Close();
_tw.Close();
parent._expfiles.Add((Object)("Summits_Worked_"+Common.SmartStringFormatter("",parent._nameadd)+".htm"));
parent._sumexport.Put((Object)("Wrk"),(Object)(parent._berge_wrk));
if (true) break;

case 82:
this.state = 85;
Common.LogImpl("4112722228","Karte, Sucess True",0);
if (true) break;

case 84:
this.state = 85;
Common.LogImpl("4112722230","Karte, Sucess false",0);
if (true) break;

case 85:
this.state = -1;
parent._sql_k.Close();
// Calls ExportKarte_Fin on the page registered as "Export Page" with the last success value, which
// comes from the batch or from refliste_2_db_fin.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._b4xpages._getpage("Export Page"),"ExportKarte_Fin",(Object)(_success));
if (true) break;

default:
if (true) break;
            }
        } catch (Exception e) {
            //Fehler außerhalb eines Try-Blocks weiterreichen, sonst zum Catch-Zustand springen
            if (this.catchState == 0) {
                throw e;
            }
            // The caught exception is stored so the catch state can read it through LastException.
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    }
    }
    /**
     * Named targets of the WaitFor calls in Service_Start; the boolean reaches the waiting sub
     * through result[0], so the bodies stay empty.
     */
    public static void  _sql_k_nonquerycomplete(boolean _success) throws Exception{
    }
    public static void  _refliste_2_db_fin(boolean _success) throws Exception{
    }
}
