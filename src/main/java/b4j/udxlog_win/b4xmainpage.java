/*
 * Runs the main window: its labels hold the QSO fields that other modules read, and any text
 * change in the summit, locator or QRG fields makes loc_service recompute its status through
 * _setlocstatus. The buttons switch to pages by the names main registers them under. The info box
 * passes the chosen kind and call to service_zusatz_info, and the answer comes back later through
 * main._get_z_info_fin into _z_info_fin. The eQSL button reads the log open in the log view,
 * builds ADIF records into eqsl_upload's shared lists, copies the account settings there and
 * starts the upload, whose end main._uploadtoeqsl_fin reports.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.FxBA;

/**
 * The main page: the QSO fields that the distance and map use, and the buttons that open the other
 * pages.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass {
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper _lbl_vomberg = null;
public B4XViewWrapper _lbl_zumberg = null;
public B4XViewWrapper _lbl_locator_in = null;
public B4XViewWrapper _lbl_datum = null;
public B4XViewWrapper _lbl_qrg = null;
public B4XViewWrapper _lbl_dist = null;
public CheckboxWrapper _view_karte = null;
public CheckboxWrapper _view_profil = null;
public String _setup_smalllayout = "";
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _txt_zinfo_call = null;
public B4XViewWrapper _txt_zinfo_value = null;
public ComboBoxWrapper _cmb_zinfo_was = null;
public Object  _initialize(BA _ba) throws Exception{
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xmainpage", this);
ba.loadHtSubs(this.getClass());
return this;
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
// The setting is read from the setup page's key store before the layout loads, and is "0" when it
// was never stored.
_setup_smalllayout = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault("Setup_SmallLayout","0"));
_root.LoadLayout("MainPage",ba);
// _zinfo_was hands the selected text itself to service_zusatz_info, so these three texts are the
// kinds that module receives.
_cmb_zinfo_was.getItems().AddAll(Common.ArrayToList(new String[]{"Name","Locator","QSL"}));
// Selecting the first item here means _zinfo_was always has an index to read.
_cmb_zinfo_was.setSelectedIndex(0);
// The title joins main's program version with the summit list version kept in starter.
b4xpages._settitle(this,"Log "+main._varversion+" - "+starter._vers_bergliste);
return "";
}
public String  _btn_setup_click() throws Exception{
b4xpages._showpage("Setup Page");
return "";
}
public String  _btn_logview_click() throws Exception{
b4xpages._showpage("Logview Page");
return "";
}
public String  _btn_kartenview_click() throws Exception{
// Shows the page and then has it reload its file list, so files added since the last visit appear;
// the cast holds because main registers a kartenview_page under "KartenView".
b4xpages._showpage("KartenView");
((kartenview_page) b4xpages._getpage("KartenView"))._updatefiles();
return "";
}
public String  _btn_osmkarte_click() throws Exception{
b4xpages._showpage("OSMKarte");
return "";
}
public String  _btn_profil_click() throws Exception{
b4xpages._showpage("StreckenProfil");
return "";
}
public String  _btn_export_click() throws Exception{
b4xpages._showpage("Export Page");
return "";
}
/**
 * The old and new texts are ignored; any change just makes loc_service recompute, and the same
 * holds for the three handlers below.
 */
public String  _lbl_vomberg_textchanged(String _old,String _new) throws Exception{
loc_service._setlocstatus();
return "";
}
public String  _lbl_zumberg_textchanged(String _old,String _new) throws Exception{
loc_service._setlocstatus();
return "";
}
public String  _lbl_locator_in_textchanged(String _old,String _new) throws Exception{
loc_service._setlocstatus();
return "";
}
public String  _lbl_qrg_textchanged(String _old,String _new) throws Exception{
loc_service._setlocstatus();
return "";
}
public String  _zinfo_was() throws Exception{
return BA.ObjectToString(_cmb_zinfo_was.getItems().Get(_cmb_zinfo_was.getSelectedIndex()));
}
public String  _btn_zinfo_get_click() throws Exception{
// The result does not come back here; service_zusatz_info reports it through main._get_z_info_fin,
// which passes it to _z_info_fin.
service_zusatz_info._get_z_info(_zinfo_was(),_txt_zinfo_call.getText());
return "";
}
/**
 * Shows what service_zusatz_info found for the call ("-" when nothing is stored).
 */
public String  _z_info_fin(String _value) throws Exception{
_txt_zinfo_value.setText(_value);
return "";
}
public String  _btn_zinfo_save_click() throws Exception{
service_zusatz_info._save_z_info(_zinfo_was(),_txt_zinfo_call.getText(),_txt_zinfo_value.getText());
return "";
}
public String  _btn_zinfo_del_click() throws Exception{
try {
// servicemodul._getcall throws when the text holds no callsign; that case is caught and logged
// like a failed delete, and the value field is cleared either way.
service_zusatz_info._deletecall(_zinfo_was(),servicemodul._getcall(_txt_zinfo_call.getText()));
 } catch (Exception e) {
ba.setLastException(e);
Common.LogImpl("483623949","Delete Info Error: "+BA.ObjectToString(Common.LastException(ba)),0);
 };
_txt_zinfo_value.setText("");
return "";
}
public String  _btn_logcheck_click() throws Exception{
logcheck._logcheck_start();
return "";
}
public String  _btn_exportpos_click() throws Exception{
// gpx_modul receives the main form and this page's root as its parents, and an initialized but
// empty List as its argument.
gpx_modul._root.setObject(main._mainform);
gpx_modul._root_1 = _root;
List _leer = new List();
_leer.Initialize();
gpx_modul._gpx_db_export(_leer);
return "";
}
/**
 * Fills the ADIF lists of the open log: QSOs without an own summit go to the home account, the
 * others to the portable one.
 */
public String  _btn_eqsl_click() throws Exception{
// Reuses the log view's connection, which is uninitialized until a log has been opened there; in
// that case the user gets a message and nothing is built.
SQL _sql = main._page_logview._sql_lv;
if (Common.Not(_sql.IsInitialized())) {
_xui.MsgboxAsync(ba,main._loc._localize("txt_noselect_file"),"eQSL");
return "";
 };
// The header and both lists are re-initialized on every click, so a second click does not append
// to the records of the first.
eqsl_upload._adif_header.Initialize();
eqsl_upload._adif_header.Add("ADIF export");
eqsl_upload._adif_header.Add("<ADIF_VER:5>3.1.0");
eqsl_upload._adif_header.Add("<EOH>");
eqsl_upload._liste_home.Initialize();
eqsl_upload._liste_port.Initialize();
// COALESCE turns a NULL date or time into "", so the replaceAll calls below never see null.
SQL.ResultSetWrapper _rs = _sql.ExecQuery("SELECT Call, COALESCE(Datum, '') AS Datum, COALESCE(Zeit, '') AS Zeit, Band, Mode, Send, vomBerg FROM log");
while (_rs.NextRow()) {
// Each field goes through _adif, and date and time keep only their digits, e.g. a time "12:34"
// becomes "<TIME_ON:4>1234 ".
String _rec = _adif("CALL",_rs.GetString("Call"))+_adif("QSO_DATE",_rs.GetString("Datum").replaceAll("\\D",""))+_adif("TIME_ON",_rs.GetString("Zeit").replaceAll("\\D",""))+_adif("BAND",_rs.GetString("Band"))+_adif("MODE",_rs.GetString("Mode"))+_adif("RST_SENT",_rs.GetString("Send"))+"<EOR>";
String _vom = _rs.GetString("vomBerg");
// A NULL, empty or blank vomBerg marks a QSO from home; any other value puts the record in the
// portable list.
if (_vom == null || _vom.trim().equals("")) {
eqsl_upload._liste_home.Add(_rec);
 }else {
eqsl_upload._liste_port.Add(_rec);
 };
 }
_rs.Close();
// The two account names and passwords come from the setup key store and are "" when unset.
eqsl_upload._eqsl_user_1 = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault("Setup_eQSL_User_1",""));
eqsl_upload._eqsl_pw_1 = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault("Setup_eQSL_PW_1",""));
eqsl_upload._eqsl_user_2 = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault("Setup_eQSL_User_2",""));
eqsl_upload._eqsl_pw_2 = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault("Setup_eQSL_PW_2",""));
// The progress window opens before the upload starts; main._uploadtoeqsl_fin closes it and shows
// the result text.
servicemodul._progdiagalt(main._loc._localize("txt_UpFile_eQSL"),_root);
eqsl_upload._eqsl_service_start();
return "";
}
/**
 * Builds one ADIF field as "<NAME:length>value " from the trimmed value, e.g. ("CALL", " dl1abc ")
 * gives "<CALL:6>dl1abc "; null counts as "" and gives "<CALL:0> ".
 */
public String  _adif(String _name,String _value) throws Exception{
String _v = _value == null ? "" : _value.trim();
return "<"+_name+":"+BA.NumberToString(_v.length())+">"+_v+" ";
}
}
