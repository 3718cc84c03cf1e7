/*
 * Converts between Maidenhead locators and latitude/longitude, checks and extracts locators, finds
 * positions for search terms, and computes great-circle distance and initial bearing. _searchloc
 * tries the SQLite file BergePos.db, then the in-memory lists in starter, then a locator found in
 * the text, and fills lat/lon through _loc2latlon, whose keys are "b" for latitude and "l" for
 * longitude. _setlocstatus is a resumable state machine. It resolves the "from" and "to" positions
 * from main-page labels, setup fields or the locator field, and may wait for a reference download
 * before searching again. It then calls _getdist and drives the map and profile pages. _getdist
 * both returns its result and writes it to the main page's _lbl_dist.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.util.Arrays;

public class loc_service {
	public static loc_service mostCurrent = new loc_service();
	/**
	 * Shared BA instance; it records exceptions for LastException and is passed to the resumable
	 * sub and to WaitFor.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.loc_service", null);
	static {
		// Registers this class's subs with the BA; under a ShellBA it also raises the SHELL and
		// CREATE events for this module.
		ba.loadHtSubs(loc_service.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.loc_service", ba);
		}
	}

	public static Common __c = null;
	public static JFX _fx = null;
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
	public static karte _karte = null;
	public static logcheck _logcheck = null;
	public static merge_service _merge_service = null;
	public static setup _setup = null;
	public static starter _starter = null;
	public static b4xcollections _b4xcollections = null;
	public static b4xpages _b4xpages = null;
	public static httputils2service _httputils2service = null;
	public static xuiviewsutils _xuiviewsutils = null;

public static Class<?> getObject() {
		return loc_service.class;
	}

/**
 * Returns false for an empty locator; a null one throws inside the try, which is logged and also
 * gives false. Example: "jo62qm" is upper-cased to "JO62QM" and matches, while "JO62" fails.
 */
public static boolean  _chkloc(String _loc) throws Exception{
try {
if ((_loc).equals("")) { 
return false;};
// IsMatch has to match the whole text: six characters, or eight with the extended digit pair.
// Upper-casing first lets lower-case input through.
return __c.Regex.IsMatch("[A-R]{2}[0-9]{2}[A-X]{2}([0-9]{2})?",_loc.toUpperCase());
 }
catch (Exception e12) {
			ba.setLastException(e12);
__c.LogImpl("4114098185","Error bei ChkLoc",0);
__c.LogImpl("4114098186",BA.ObjectToString(__c.LastException(ba)),0);
 };
return false;
}
/**
 * Returns the first 6- or 8-character locator that stands as a whole word in the text, keeping its
 * original case, or "" when none is found. Example: "QTH jo62qm today" gives "jo62qm".
 */
public static String  _extrahierelocator(String _freitext) throws Exception{
String _locatormuster = "";
Regex.MatcherWrapper _match = null;
// Maidenhead locator with 6 or 8 characters, anywhere in the text
_locatormuster = "\\b[A-Ra-r]{2}\\d{2}[A-Xa-x]{2}(\\d{2})?\\b";
_match = new Regex.MatcherWrapper();
_match = __c.Regex.Matcher(_locatormuster,_freitext);
if (_match.Find()) { 
return _match.getMatch();
 }
return "";
}
/**
 * Expects "lat" and "lon" in degrees in both maps and returns "E" (km) and "R" (bearing). The
 * returned map stays empty if either map is uninitialized or the calculation throws, and _lbl_dist
 * is then left blank.
 */
public static Map  _getdist(Map _vmap,Map _zmap) throws Exception{
Map _return_rmap = null;
double _defaultr = 0;
double _brad = 0;
double _brad_zum = 0;
double _dlat = 0;
double _dlon = 0;
double _hav = 0;
__c.LogImpl("4113967105","getDist",0);
__c.LogImpl("4113967106","-> Von: "+__c.SmartStringFormatter("",_vmap.getObject())+"",0);
__c.LogImpl("4113967107","-> Zum: "+__c.SmartStringFormatter("",_zmap.getObject())+"",0);
_return_rmap = new Map();
_return_rmap.Initialize();
// Cleared first so that a failed or skipped calculation leaves no stale distance on screen.
b4xpages._mainpage()._lbl_dist.setText("");
if (_vmap.IsInitialized() && _zmap.IsInitialized()) { 
try {
// earth radius in km
_defaultr = 6378.137;
// Degrees to radians; the same conversion is applied to both longitudes on the dLon line.
_brad = BA.ObjectToNumber(_vmap.Get((Object)("lat")))*__c.cPI/180.0;
_brad_zum = BA.ObjectToNumber(_zmap.Get((Object)("lat")))*__c.cPI/180.0;
_dlat = _brad_zum-_brad;
_dlon = BA.ObjectToNumber(_zmap.Get((Object)("lon")))*__c.cPI/180.0-BA.ObjectToNumber(_vmap.Get((Object)("lon")))*__c.cPI/180.0;
// haversine term, clamped against rounding errors
_hav = __c.Max(0.0,__c.Min(1.0,__c.Sin(_dlat/2.0)*__c.Sin(_dlat/2.0)+__c.Cos(_brad)*__c.Cos(_brad_zum)*__c.Sin(_dlon/2.0)*__c.Sin(_dlon/2.0)));
double _strdist = _defaultr*(2.0*__c.ATan2(__c.Sqrt(_hav),__c.Sqrt(1.0-_hav)));
// initial bearing in degrees, 0..360
double _y = __c.Sin(_dlon)*__c.Cos(_brad_zum);
double _x = __c.Cos(_brad)*__c.Sin(_brad_zum)-__c.Sin(_brad)*__c.Cos(_brad_zum)*__c.Cos(_dlon);
double _anglerad = __c.ATan2(_y,_x);
// ATan2 returns −π..π, so adding 360 before the modulo maps, for example, −90° to 270°.
double _angledeg = (_anglerad*180.0/__c.cPI+360.0)%360.0;
// "E" is kilometres with one decimal and "R" is whole degrees, both stored as text without grouping.
_return_rmap.Put((Object)("E"),(Object)(__c.NumberFormat(_strdist,(int) (1),(int) (1)).replace(",","")));
_return_rmap.Put((Object)("R"),(Object)(__c.NumberFormat(_angledeg,(int) (1),(int) (0))));
// The label uses the same rounding but keeps any grouping separators.
b4xpages._mainpage()._lbl_dist.setText(""+__c.SmartStringFormatter("",(Object)(__c.NumberFormat(_strdist,(int) (1),(int) (1))))+"km, "+__c.SmartStringFormatter("",(Object)(__c.NumberFormat(_angledeg,(int) (1),(int) (0))))+"\u00b0");
 } 
       catch (Exception e68) {
			ba.setLastException(e68);
__c.LogImpl("4113967198",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
return _return_rmap;
}
/**
 * Measures between the subsquare centres returned by _loc2latlon, using the spherical law of
 * cosines in degrees. A locator shorter than six characters becomes lat 0, lon 0 and is still
 * measured. On an exception the distance stays 0.
 */
public static double  _getdistloc(String _loc1,String _loc2,boolean _deckung) throws Exception{
Map _l1rm = null;
Map _l2rm = null;
double _defaultr = 6378.137;
double _strdist = 0;
__c.LogImpl("4113901569","getDistLoc",0);
_l1rm = new Map();
_l2rm = new Map();
try {
_l1rm.Initialize();
_l1rm = _loc2latlon(_loc1);
_l2rm.Initialize();
_l2rm = _loc2latlon(_loc2);
if (_l1rm.IsInitialized() && _l2rm.IsInitialized()) { 
// spherical law of cosines, argument clamped against rounding errors
_strdist = _defaultr*__c.ACos(__c.Max(-1.0,__c.Min(1.0,__c.SinD(BA.ObjectToNumber(_l1rm.Get((Object)("b"))))*__c.SinD(BA.ObjectToNumber(_l2rm.Get((Object)("b"))))+__c.CosD(BA.ObjectToNumber(_l1rm.Get((Object)("b"))))*__c.CosD(BA.ObjectToNumber(_l2rm.Get((Object)("b"))))*__c.CosD(BA.ObjectToNumber(_l1rm.Get((Object)("l")))-BA.ObjectToNumber(_l2rm.Get((Object)("l")))))));
 };
 } 
       catch (Exception e28) {
			ba.setLastException(e28);
__c.LogImpl("4113901600","getDistLoc Error",0);
__c.LogImpl("4113901601",BA.ObjectToString(__c.LastException(ba)),0);
 };
// With _deckung set, the result is servicemodul._abrunden of the distance plus one.
if (_deckung) { 
return servicemodul._abrunden(_strdist)+1;
 }
// Otherwise it is rounded to whole km, and the grouping commas are removed before parsing.
// Example: 1234.6 becomes "1,235", then "1235", then 1235.0.
return Double.parseDouble(__c.NumberFormat(_strdist,(int) (1),(int) (0)).replace(",",""));
}
/**
 * Shifts longitude by 180 and latitude by 90 so both are non-negative. Each level takes the
 * integer part as a character and carries the fraction to the next level. "norm" holds 6
 * characters and "fine" holds 10. Example: lat 52.5, lon 13.4 gives 193.4/20 = 9.67 → 'J' and
 * 142.5/10 = 14.25 → 'O'. The fractions give 6.7 → '6' and 2.5 → '2', then 16.8 → 'Q' and 12.0 →
 * 'M', so the result is "JO62QM".
 */
public static Map  _latlon2loc(double _laltd,double _lond) throws Exception{
Map _rpos = null;
double _l1 = 0;
double _l2 = 0;
StringBuilderWrapper _locstr = null;
_rpos = new Map();
_rpos.Initialize();
_locstr = new StringBuilderWrapper();
_locstr.Initialize();
_lond = _lond+180;
_laltd = _laltd+90;
// field letters
_l1 = _lond/(double)20.0+0.0000001;
_l2 = _laltd/(double)10.0+0.0000001;
// 65 is 'A', so the integer part picks a letter.
_locstr.Append(BA.ObjectToString(__c.Chr((int) (65+_l1)))).Append(BA.ObjectToString(__c.Chr((int) (65+_l2))));
// square digits
_l1 = _l1-__c.Floor(_l1);
_l2 = _l2-__c.Floor(_l2);
_l1 = _l1*10;
_l2 = _l2*10;
// 48 is '0', so digits 0–9 come from the tenths of the carried fraction.
_locstr.Append(BA.ObjectToString(__c.Chr((int) (48+_l1)))).Append(BA.ObjectToString(__c.Chr((int) (48+_l2))));
// subsquare letters
_l1 = _l1-__c.Floor(_l1);
_l2 = _l2-__c.Floor(_l2);
_l1 = _l1*24;
_l2 = _l2*24;
_locstr.Append(BA.ObjectToString(__c.Chr((int) (65+_l1)))).Append(BA.ObjectToString(__c.Chr((int) (65+_l2))));
_rpos.Put((Object)("norm"),(Object)(_locstr.ToString()));
// extended square digits
_l1 = _l1-__c.Floor(_l1);
_l2 = _l2-__c.Floor(_l2);
_l1 = _l1*10;
_l2 = _l2*10;
_locstr.Append(BA.ObjectToString(__c.Chr((int) (48+_l1)))).Append(BA.ObjectToString(__c.Chr((int) (48+_l2))));
// extended subsquare letters
_l1 = _l1-__c.Floor(_l1);
_l2 = _l2-__c.Floor(_l2);
_l1 = _l1*24;
_l2 = _l2*24;
_locstr.Append(BA.ObjectToString(__c.Chr((int) (65+_l1)))).Append(BA.ObjectToString(__c.Chr((int) (65+_l2))));
_rpos.Put((Object)("fine"),(Object)(_locstr.ToString()));
return _rpos;
}
/**
 * Uses only the first six characters, so extended pairs are ignored. A character that matches no
 * candidate adds 0 for its part. Input shorter than six characters returns l=0, b=0. Example:
 * "JO62QM" gives J→0, O→50, 6→12, 2→2, Q→16/12+1/24 = 1.375 and M→12/24+1/48 ≈ 0.521, so l =
 * 13.375 and b ≈ 52.521.
 */
public static Map  _loc2latlon(String _loc) throws Exception{
double _p1 = 0;
double _p2 = 0;
double _p1a = 0;
double _p2a = 0;
double _p1b = 0;
double _p2b = 0;
int _t = 0;
String[] _loca;
Map _rloc = null;
__c.LogImpl("4114032641","Loc2LatLon von: "+__c.SmartStringFormatter("",(Object)(_loc))+"",0);
if (_loc.length()<6) { 
_rloc = new Map();
_rloc.Initialize();
_rloc.Put((Object)("l"),(Object)(0));
_rloc.Put((Object)("b"),(Object)(0));
return _rloc;
 };
// Splits the upper-cased locator into one-character strings for comparison.
_loca = new String[_loc.length()];
Arrays.fill(_loca,"");
{
final int step13 = 1;
final int limit13 = (int) (_loc.length()-1);
_t = (int) (0) ;
for (;_t <= limit13 ;_t = _t + step13 ) {
_loca[_t] = _loc.toUpperCase().substring(_t,(int) (_t+1));
 }
};
// field: longitude (p1) and latitude (p2)
{
final int step18 = 1;
final int limit18 = (int) (17);
_t = (int) (0) ;
for (;_t <= limit18 ;_t = _t + step18 ) {
if ((_loca[(int) (0)]).equals(BA.ObjectToString(__c.Chr((int) (65+_t))))) { 
_p1 = (-180)+(_t*20);};
 }
};
{
final int step19 = 1;
final int limit19 = (int) (17);
_t = (int) (0) ;
for (;_t <= limit19 ;_t = _t + step19 ) {
if ((_loca[(int) (1)]).equals(BA.ObjectToString(__c.Chr((int) (65+_t))))) { 
_p2 = (-90)+(_t*10);};
 }
};
// square digits
{
final int step20 = 1;
final int limit20 = (int) (9);
_t = (int) (0) ;
for (;_t <= limit20 ;_t = _t + step20 ) {
if ((_loca[(int) (2)]).equals(BA.NumberToString(_t))) { 
// A square spans 2° of longitude and 1° of latitude.
_p1a = _t*2;};
 }
};
{
final int step21 = 1;
final int limit21 = (int) (9);
_t = (int) (0) ;
for (;_t <= limit21 ;_t = _t + step21 ) {
if ((_loca[(int) (3)]).equals(BA.NumberToString(_t))) { 
_p2a = _t;};
 }
};
// subsquare letters, pointing to the centre of the subsquare
{
final int step22 = 1;
final int limit22 = (int) (23);
_t = (int) (0) ;
for (;_t <= limit22 ;_t = _t + step22 ) {
if ((_loca[(int) (4)]).equals(BA.ObjectToString(__c.Chr((int) (65+_t))))) { 
// A subsquare spans 1/12° of longitude and 1/24° of latitude; the added constants are half of
// these.
_p1b = _t/(double)12+0.041666666666666664;};
 }
};
{
final int step23 = 1;
final int limit23 = (int) (23);
_t = (int) (0) ;
for (;_t <= limit23 ;_t = _t + step23 ) {
if ((_loca[(int) (5)]).equals(BA.ObjectToString(__c.Chr((int) (65+_t))))) { 
_p2b = _t/(double)24+0.020833333333333332;};
 }
};
_p1 = _p1+_p1a+_p1b;
_p2 = _p2+_p2a+_p2b;
_rloc = new Map();
_rloc.Initialize();
_rloc.Put((Object)("l"),(Object)(_p1));
_rloc.Put((Object)("b"),(Object)(_p2));
return _rloc;
}
public static String  _process_globals() throws Exception{
// Creates the JFX object used by the module.
_fx = new JFX();
return "";
}
/**
 * Splits the search text on ';' and returns a map that always contains FoundInDB. It adds
 * loc/lat/lon only when one of three stages succeeds: a unique database hit, then a list match,
 * then a locator read from the text. Only a database hit adds cmt and ele and sets FoundInDB to
 * true.
 */
public static Map  _searchloc(String _searchfor) throws Exception{
String _bergpos = "";
String _bergref = "";
Map _locret = null;
String _loczum = "";
Map _mp = null;
Map _mbv = null;
String[] _s;
SQL _edbpos = null;
int _t = 0;
__c.LogImpl("4113770497","Searchloc",0);
_locret = new Map();
_bergref = _searchfor;
_s = __c.Regex.Split(";",_bergref);
_locret.Initialize();
_locret.Put((Object)("FoundInDB"),(Object)(false));
if (__c.File.Exists(starter._pfad_service,"BergePos.db")) { 
_edbpos = new SQL();
_edbpos.InitializeSQLite(starter._pfad_service,"BergePos.db",false);
{
final int step31 = 1;
final int limit31 = (int) (_s.length-1);
_t = (int) (0) ;
for (;_t <= limit31 ;_t = _t + step31 ) {
__c.LogImpl("4113770512","Suche: "+BA.NumberToString(_t)+":"+_s[_t].trim()+"-",0);
// Only terms accepted by servicemodul._isposition_unique are searched in the database.
if (servicemodul._isposition_unique(_s[_t].trim())) { 
// single quotes are doubled so the term stays inside the SQL string literal
String _term = _s[_t].trim().replace("'","''");
// Counts distinct Lat/Lon groups among matching rows. A count of 1 means every match shares one
// position; for example, two matching rows at different coordinates give 2 and are skipped.
String _query = "SELECT COUNT(*) FROM (Select 1 FROM Berge WHERE Berg LIKE '%"+__c.SmartStringFormatter("",(Object)(_term))+"%' COLLATE NOCASE GROUP BY Lat, Lon) As Gruppen";
__c.LogImpl("4113770516",_query,0);
// ExecQuerySingleResult returns text, so the count is parsed.
if ((int)(Double.parseDouble(_edbpos.ExecQuerySingleResult(_query)))==1) { 
_mp = dbutils._executemap_nolog(_edbpos,"SELECT * FROM Berge WHERE Berg LIKE '%"+_term+"%' COLLATE NOCASE GROUP by Lat, Lon",(String[])(__c.Null));
if (_mp.IsInitialized()) { 
__c.LogImpl("4113770522","Referenz gefunden in der BergePos.db",0);
_locret.Put((Object)("loc"),_mp.Get((Object)("loc")));
_locret.Put((Object)("lat"),_mp.Get((Object)("lat")));
_locret.Put((Object)("lon"),_mp.Get((Object)("lon")));
_locret.Put((Object)("cmt"),_mp.Get((Object)("cmt")));
_locret.Put((Object)("ele"),_mp.Get((Object)("ele")));
_locret.Put((Object)("FoundInDB"),(Object)(true));
break;
 };
 };
 };
 }
};
// The database is opened and closed only when the file exists.
_edbpos.Close();
 };
if (_locret.GetDefault((Object)("loc"),(Object)("")).equals("")) { 
__c.LogImpl("4113770537","mp loc leer",0);
{
final int step44 = 1;
final int limit44 = (int) (starter._liste_berge.getSize()-1);
_t = (int) (0) ;
for (;_t <= limit44 ;_t = _t + step44 ) {
_bergpos = BA.ObjectToString(starter._liste_berge.Get(_t));
// Appends the first list entry that contains the whole search text, ignoring case, without being
// identical to it. For example, "Foo" adds "Foo Bar", so the terms become "Foo;Foo Bar".
if (_bergpos.toLowerCase().contains(_searchfor.toLowerCase()) && !_searchfor.toLowerCase().equals(_bergpos.toLowerCase())) { 
_bergref = _bergref+";"+_bergpos;
break;
 };
 }
};
_s = __c.Regex.Split(";",_bergref);
{
final int step53 = 1;
final int limit53 = (int) (_s.length-1);
_t = (int) (0) ;
for (;_t <= limit53 ;_t = _t + step53 ) {
// Each trimmed term is looked up as a key in _liste_gma; the first hit supplies a locator, whose
// subsquare centre becomes lat/lon.
if (starter._liste_gma.ContainsKey((Object)(_s[_t].trim()))) { 
__c.LogImpl("4113770553","Locator aus GMA Liste, Lat/Lon Berechnet",0);
_loczum = BA.ObjectToString(starter._liste_gma.Get((Object)(_s[_t].trim())));
_mbv = _loc2latlon(_loczum);
_locret.Put((Object)("loc"),(Object)(_loczum));
_locret.Put((Object)("lat"),_mbv.Get((Object)("b")));
_locret.Put((Object)("lon"),_mbv.Get((Object)("l")));
break;
 };
 }
};
 };
if (_locret.GetDefault((Object)("loc"),(Object)("")).equals("")) { 
__c.LogImpl("4113770566","Extrahiere Locator aus übergebenem String",0);
// Last resort: a locator typed inside the search text itself.
_loczum = _extrahierelocator(_searchfor);
if ((_loczum).equals("") == false) { 
_mbv = _loc2latlon(_loczum);
_locret.Put((Object)("loc"),(Object)(_loczum));
_locret.Put((Object)("lat"),_mbv.Get((Object)("b")));
_locret.Put((Object)("lon"),_mbv.Get((Object)("l")));
 };
 };
return _locret;
}
public static void  _setlocstatus() throws Exception{
// Runs until the first WaitFor and then returns, so drawing may still be pending when this method
// returns.
ResumableSub_setLocStatus rsub = new ResumableSub_setLocStatus(null);
rsub.resume(ba, null);
}
/**
 * Fields keep the locals alive across resumes. state selects the next case, and catchState points
 * to case 56 while the guarded region runs.
 */
public static class ResumableSub_setLocStatus extends BA.ResumableSub {
public ResumableSub_setLocStatus(loc_service parent) {
this.parent = parent;
}
loc_service parent;
String _loczum = "";
Map _m_v = null;
Map _m_z = null;
Map _loc = null;
Map _m = null;
String _tmpref = "";
boolean _r = false;
Map _maposm = null;
double _tmpdbl = 0;
b4xset _pages = null;
List _pageslist = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
__c.LogImpl("4113836033","SetLocStatus",0);
_loczum = "";
_m_v = new Map();
_m_z = new Map();
_loc = new Map();
_m = new Map();
_m_v.Initialize();
_m_z.Initialize();
_loc.Initialize();
__c.LogImpl("4113836042","=>Pos Von",0);
break;

case 1:
state = 10;
// A "from" label longer than five characters is searched. Otherwise the setup lat/lon are used as
// text, and if those fields are empty, _m_v stays empty.
if ((b4xpages._mainpage()._lbl_vomberg.getText()).equals("") == false && b4xpages._mainpage()._lbl_vomberg.getText().length()>5) { 
state = 3;
}else {
state = 5;
}
break;

case 3:
state = 10;
__c.LogImpl("4113836044","von Pos aus GMA Locator Liste",0);
_m_v = _searchloc(b4xpages._mainpage()._lbl_vomberg.getText());
break;

case 5:
state = 6;
__c.LogImpl("4113836048","von Pos aus Setup",0);
break;

case 6:
state = 9;
if ((main._setuppage._box_setup_lat.getText()).equals("") == false && (main._setuppage._box_setup_lon.getText()).equals("") == false) { 
state = 8;
}
break;

case 8:
state = 9;
_m_v.Put((Object)("lat"),(Object)(main._setuppage._box_setup_lat.getText()));
_m_v.Put((Object)("lon"),(Object)(main._setuppage._box_setup_lon.getText()));
break;

case 9:
state = 10;
break;

case 10:
state = 11;
__c.LogImpl("4113836060","=>Pos Zum",0);
break;

case 11:
state = 22;
// A "to" label longer than five characters wins. Otherwise the locator field is used when it has
// at least six characters. If neither applies, _loczum stays "" and case 59 clears the map and
// profile.
if ((b4xpages._mainpage()._lbl_zumberg.getText()).equals("") == false && b4xpages._mainpage()._lbl_zumberg.getText().length()>5) { 
state = 13;
}else if (b4xpages._mainpage()._lbl_locator_in.getText().length()>=6) {
state = 21;
}
break;

case 13:
state = 14;
_m_z = _searchloc(b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get((Object)("loc")));
break;

case 14:
state = 19;
if (_m_z.ContainsKey((Object)("cmt"))) { 
state = 16;
}
break;

case 16:
state = 19;
__c.LogImpl("4113836066",", nach Pos mit Lat/Lon aus BergePos.db",0);
break;

case 19:
state = 22;
break;

case 21:
state = 22;
__c.LogImpl("4113836069","nach Pos aus Locator Feld",0);
// lat/lon are computed even if the field text is not a valid locator; _chkloc decides later
// whether anything is drawn.
_loczum = b4xpages._mainpage()._lbl_locator_in.getText();
_m = _loc2latlon(_loczum);
_m_z.Put((Object)("lat"),_m.Get((Object)("b")));
_m_z.Put((Object)("lon"),_m.Get((Object)("l")));
break;

case 22:
state = 23;
__c.LogImpl("4113836077","locZum:"+__c.SmartStringFormatter("",(Object)(_loczum))+"-",0);
__c.LogImpl("4113836078","m_z: "+__c.SmartStringFormatter("",_m_z.getObject())+"",0);
break;

case 23:
state = 26;
// Runs only when the label was searched without a database hit.
if (_m_z.GetDefault((Object)("FoundInDB"),(Object)(false)).equals(false) && (b4xpages._mainpage()._lbl_zumberg.getText()).equals("") == false && b4xpages._mainpage()._lbl_zumberg.getText().length()>5) { 
state = 25;
}
break;

case 25:
state = 26;
__c.LogImpl("4113836081","bis jetzt nix gefunden, Abfrage bei GMA und Write in DB",0);
_tmpref = servicemodul._ext_gma_ref(b4xpages._mainpage()._lbl_zumberg.getText());
__c.LogImpl("4113836083","1: "+__c.SmartStringFormatter("",(Object)(b4xpages._mainpage()._lbl_zumberg.getText()))+",\n2: "+__c.SmartStringFormatter("",(Object)(_tmpref))+"",0);
// state is set to 61 before returning, so the next resume continues there with the awaited
// "complete" result in result[0].
__c.WaitFor("complete", ba, this, get_gma_refs._singlereftodb(_tmpref));
this.state = 61;
return;

case 61:
this.state = 26;
_r = (Boolean) result[0];
// Searches again after the reference has been handled, so a newly written database row can now be
// found.
_m_z = _searchloc(b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get((Object)("loc")));
__c.LogImpl("4113836088","Locator gefunden: "+__c.SmartStringFormatter("",(Object)(_loczum))+"",0);
break;

case 26:
state = 27;
__c.LogImpl("4113836090","-----------------------------",0);
b4xpages._mainpage()._lbl_dist.setText("");
break;

case 27:
state = 60;
// Distance, map and profile are drawn only for a valid six- or eight-character locator; otherwise
// map and profile are cleared.
if ((_loczum).equals("") == false && _chkloc(_loczum)) { 
state = 29;
}else {
state = 59;
}
break;

case 29:
state = 30;
break;

case 30:
state = 57;
// From here to case 54, an exception jumps to case 56, which logs it; case 57 then resets
// catchState.
catchState = 56;
state = 32;
break;

case 32:
state = 33;
catchState = 56;
break;

case 33:
state = 54;
// A missing "from" latitude, or one of exactly 0, skips distance, map and profile without clearing
// them.
if (0.0 != BA.ObjectToNumber(_m_v.GetDefault((Object)("lat"),(Object)(0)))) { 
state = 35;
}
break;

case 35:
state = 36;
_m = new Map();
_m.Initialize();
_m = _getdist(_m_v,_m_z);
break;

case 36:
state = 53;
if (b4xpages._mainpage()._view_karte.getChecked()) { 
state = 38;
}
break;

case 38:
state = 39;
_maposm = new Map();
_maposm.Initialize();
_tmpdbl = 0.0;
_tmpdbl = BA.ObjectToNumber(_m_v.Get((Object)("lat")));
_maposm.Put((Object)("LatVon"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_v.Get((Object)("lon")));
_maposm.Put((Object)("LonVon"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_z.Get((Object)("lat")));
_maposm.Put((Object)("LatZum"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_z.Get((Object)("lon")));
_maposm.Put((Object)("LonZum"),(Object)(_tmpdbl));
// E is missing if _getdist failed, so the line label then carries no distance.
_maposm.Put((Object)("NameLine"),(Object)("Home nach "+__c.SmartStringFormatter("",(Object)(b4xpages._mainpage()._lbl_zumberg.getText()))+", "+__c.SmartStringFormatter("",_m.Get((Object)("E")))+"km"));
_maposm.Put((Object)("NameVon"),(Object)("Ich"));
_maposm.Put((Object)("NameZum"),(Object)(servicemodul._ext_gma_ref(b4xpages._mainpage()._lbl_zumberg.getText())));
_maposm.Put((Object)("Entfernung"),_m.Get((Object)("E")));
_maposm.Put((Object)("Band"),(Object)(servicemodul._qrg_band_to_band()));
main._page_osm_karte._zeichne_karte_line(_maposm);
break;

case 39:
state = 52;
if (b4xpages._mainpage()._view_profil.getChecked()) { 
state = 41;
}
break;

case 41:
state = 42;
__c.LogImpl("4113836132","Zeichne Höhenprofil",0);
main._page_streckenprofil._vlatd = BA.ObjectToNumber(_m_v.Get((Object)("lat")));
main._page_streckenprofil._vlond = BA.ObjectToNumber(_m_v.Get((Object)("lon")));
main._page_streckenprofil._zlatd = BA.ObjectToNumber(_m_z.Get((Object)("lat")));
main._page_streckenprofil._zlond = BA.ObjectToNumber(_m_z.Get((Object)("lon")));
main._page_streckenprofil._strecke = BA.ObjectToNumber(_m.Get((Object)("E")));
// The bearing is truncated to a whole degree.
main._page_streckenprofil._winkel = (int) (BA.ObjectToNumber(_m.Get((Object)("R"))));
_pages = new b4xset();
_pages = b4xpages._getmanager()._mstackofpageids;
_pageslist = new List();
_pageslist.Initialize2(_pages._aslist());
break;

case 42:
state = 47;
// Shows the profile page only when its id is not yet on the B4XPages page stack.
if (_pageslist.IndexOf((Object)("streckenprofil"))<0) { 
state = 44;
}
break;

case 44:
state = 47;
b4xpages._showpage("StreckenProfil");
break;

case 47:
state = 48;
break;

case 48:
state = 51;
// While the chart label shows the loading text, drawing is skipped.
if ((main._page_streckenprofil._lbl_chart.getText()).equals("Lade Daten....") == false) { 
state = 50;
}
break;

case 50:
state = 51;
__c.LogImpl("4113836152","Zeichne",0);
main._page_streckenprofil._zeichneprofil();
break;

case 51:
state = 52;
break;

case 52:
state = 53;
break;

case 53:
state = 54;
break;

case 54:
state = 57;
break;

case 56:
state = 57;
catchState = 0;
__c.LogImpl("4113836159",BA.ObjectToString(__c.LastException(ba)),0);
break;

case 57:
state = 60;
catchState = 0;
break;

case 59:
state = 60;
// Case 59 is reached when the locator is empty or invalid, and it clears both the map and the
// profile.
main._page_osm_karte._loesche_karte();
main._page_streckenprofil._loescheprofil();
break;

case 60:
this.state = -1;
break;

default:
break;
            }
        }
    catch (Exception e) {
        // Outside the guarded region, exceptions go to the caller of resume.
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
 * Empty sub taking a boolean; it changes no state.
 */
public static void  _complete(boolean _r) throws Exception{
}
}
