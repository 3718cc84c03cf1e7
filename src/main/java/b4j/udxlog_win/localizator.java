/*
 * Loads the UI strings for one language from the SQLite table `data` (columns `lang`, `key`,
 * `value`) into a map, then translates text by key. `_initialize` must run first: it opens the
 * database, copying it from the assets to the app folder if needed, takes the system language and
 * falls back to "en" if that language has no rows. `_loadstrings` then fills `_strings`.
 * `_localize`, `_localizelist` and `_localizeparams` only read that map, and `_forcelocale`
 * switches the language and reloads it.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class localizator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.localizator", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", localizator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
/**
 * Connection opened by `_initialize` and reused by every later `_loadstrings`.
 */
public SQL _sql = null;
/**
 * Language code used as the `lang` filter, such as "de" or "en".
 */
public String _locale = "";
/**
 * Key-to-text map for the current language; it is cleared and refilled on each load.
 */
public Map _strings = null;
public cssutils _cssutils = null;
public dateutils _dateutils = null;
public main _main = null;
public servicemodul _servicemodul = null;
public dbutils _dbutils = null;
public service_zusatz_info _service_zusatz_info = null;
public comaputilities _comaputilities = null;
public dxcc_modul _dxcc_modul = null;
public eqsl_upload _eqsl_upload = null;
public get_gma_refs _get_gma_refs = null;
public gpx_modul _gpx_modul = null;
public gpx_service _gpx_service = null;
public karte _karte = null;
public loc_service _loc_service = null;
public logcheck _logcheck = null;
public merge_service _merge_service = null;
public setup _setup = null;
public starter _starter = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_sql = new SQL();
_locale = "";
_strings = new Map();
return "";
}
/**
 * Reads `java.util.Locale.getDefault().getLanguage()` through `JavaObject`, which gives a
 * lowercase code such as "de".
 */
public String  _findlocale() throws Exception{
JavaObject _jo = null;
JavaObject _joloc = null;
_jo = new JavaObject();
_joloc = new JavaObject();
_jo.InitializeStatic("java.util.Locale");
_joloc.setObject((Object)(_jo.RunMethod("getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
return BA.ObjectToString(_joloc.RunMethod("getLanguage",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
/**
 * The code is not checked against the table; an unknown language leaves `_strings` empty, so
 * `_localize` then returns every text unchanged.
 */
public String  _forcelocale(String _loc) throws Exception{
_locale = _loc;
_loadstrings();
return "";
}
public String  _getlanguage() throws Exception{
return _locale;
}
public String  _initialize(BA _ba,String _sourcedir,String _filename) throws Exception{
innerInitialize(_ba);
String _pfad = "";
anywheresoftware.b4a.keywords.Common.LogImpl("4114360321","=== Init Localizator ===",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4114360323","Folder: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.File.getDirApp())+"\nDir: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_sourcedir)+"",0);
// Database shipped in the assets is copied to the app folder before opening
if (_sourcedir.equals(anywheresoftware.b4a.keywords.Common.File.getDirAssets())) {
_pfad = anywheresoftware.b4a.keywords.Common.File.getDirApp();
anywheresoftware.b4a.keywords.Common.LogImpl("4114360328","Copy",0);
anywheresoftware.b4a.keywords.Common.File.Copy(_sourcedir,_filename,_pfad,_filename);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("4114360331","'Else'",0);
_pfad = _sourcedir;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("4114360335","Init SQL File",0);
// The false flag opens the database without creating it, so the file must already exist at
// `_pfad`.
_sql.InitializeSQLite(_pfad,_filename,anywheresoftware.b4a.keywords.Common.False);
_strings.Initialize();
_locale = _findlocale();
// The count comes back as text and is compared with "0"; no rows for the system language switches
// to "en".
if (_sql.ExecQuerySingleResult2("SELECT count(*) FROM data WHERE lang = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_locale})).equals(BA.NumberToString(0))) {
anywheresoftware.b4a.keywords.Common.LogImpl("4114360341","Locale not found: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_locale)+". Switching to 'en'.",0);
_locale = "en";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("4114360344","Device locale: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_locale)+"",0);
_loadstrings();
return "";
}
public String  _loadstrings() throws Exception{
SQL.ResultSetWrapper _rs = null;
_strings.Clear();
_rs = new SQL.ResultSetWrapper();
_rs = _sql.ExecQuery2("SELECT key, value FROM data WHERE lang = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_locale}));
// Duplicate keys for one language overwrite each other, so the last row read wins.
while (_rs.NextRow()) {
_strings.Put((Object)(_rs.GetString2(0)),(Object)(_rs.GetString2(1)));
 }
;
_rs.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("4114491399","Found "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",Integer.valueOf(_strings.getSize()))+" strings.",0);
return "";
}
public String  _localize(String _text) throws Exception{
// The lookup key is lowercased, so only lowercase keys in the table can match. For example,
// "TXT_fin" looks up "txt_fin", and if it is missing the original "TXT_fin" is returned.
return BA.ObjectToString(_strings.GetDefault((Object)(_text.toLowerCase()),(Object)(_text)));
}
/**
 * Returns a new list in the same order and leaves the input unchanged; an empty input gives an
 * empty list because the limit is -1.
 */
public List  _localizelist(List _l) throws Exception{
List _ret = null;
int _i = 0;
_ret = new List();
_ret.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_l.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_ret.Add((Object)(_localize(BA.ObjectToString(_l.Get(_i)))));
 }
};
return _ret;
}
public String  _localizeparams(String _e,List _params) throws Exception{
int _i = 0;
String _ret = "";
_ret = _localize(_e);
// Placeholders are numbered from 1: {1}, {2}, ...
{
final int step2 = 1;
final int limit2 = (int) (_params.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
// Example: the text "{1} of {2}" with the params [5, "x"] becomes "5 of x". Every occurrence of a
// placeholder is replaced, extra params are ignored, and placeholders without a param stay as they
// are.
_ret = _ret.replace("{"+BA.NumberToString(_i+1)+"}",BA.ObjectToString(_params.Get(_i)));
 }
};
return _ret;
}
    //Dependencies: b4j.example.cssutils, b4j.example.dateutils
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // No sub is dispatched here; every name returns `SubNotFound`.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
