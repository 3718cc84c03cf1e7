/*
 * Drives the export: when shown, it takes the log open in the log view as the only file to export,
 * and the file button can replace that with several chosen logs. Export copies the file Map, the
 * optional filter, the target folder and a name suffix into karte's shared fields, disables its
 * button and starts karte. karte later calls _exportkarte_fin, which closes the progress window,
 * enables the button again and reports the written files and counts; a failure to start takes the
 * same path with false.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

/**
 * The export page ("Export Page"): writes the maps of activated and worked summits with karte,
 * from the open log or from log files the user chooses, into starter._pfad_karten.
 */
public class export_page extends B4AClass.ImplB4AClass {
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _lbl_dateien = null;
public B4XViewWrapper _lbl_ordner = null;
public B4XViewWrapper _chk_filter = null;
public B4XViewWrapper _txt_nameadd = null;
public B4XViewWrapper _btn_export = null;
// the logs to export: full path -> {folder, file name}, as karte._listedatein takes them
public Map _dateien = null;
public Object  _initialize(BA _ba) throws Exception{
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.export_page", this);
ba.loadHtSubs(this.getClass());
// The XUI and the file Map exist from initialize on, so the message calls and _showdateien work
// even before the layout is loaded.
_xui = new B4XViewWrapper.XUI();
_dateien = new Map();
_dateien.Initialize();
return this;
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("ExportPage",ba);
b4xpages._settitle(this,"Export");
// The name suffix defaults to today's date as yyyy-MM-dd, built by servicemodul._datum_ymd with
// "-".
_txt_nameadd.setText(BA.ObjectToString(servicemodul._datum_ymd("-").Get("YMD")));
return "";
}
/**
 * Takes the log open in the log view, when there is one; otherwise the last choice stays.
 */
public String  _b4xpage_appear() throws Exception{
logview_page _lv = main._page_logview;
// Only when the log view has both a folder and a file name; the open log then replaces any files
// chosen here before.
if (_lv != null && Common.Not(_lv._vartoopenphat.equals("")) && Common.Not(_lv._vartoopenfile.equals(""))) {
_dateien.Clear();
// The key is the full path for display, and the value carries folder and file name separately for
// karte.
_dateien.Put(File.Combine(_lv._vartoopenphat,_lv._vartoopenfile),new String[]{_lv._vartoopenphat,_lv._vartoopenfile});
 };
_showdateien();
return "";
}
public String  _showdateien() throws Exception{
StringBuilder _sb = new StringBuilder();
for (int _i = 0; _i < _dateien.getSize(); _i++) {
_sb.append(BA.ObjectToString(_dateien.GetKeyAt(_i))).append(Common.CRLF);}
// With no file, the label shows the localized "no file selected" text instead of an empty list.
_lbl_dateien.setText(_dateien.getSize() == 0 ? main._loc._localize("txt_noselect_file") : _sb.toString());
_lbl_ordner.setText(main._loc._localize("txt_export_to")+": "+starter._pfad_karten);
return "";
}
public String  _btn_dateien_click() throws Exception{
List _l = servicemodul._browse_file_multi(main._setuppage._varlogpfad,"db",_root);
// A cancelled chooser returns an uninitialized List, and the earlier selection stays.
if (Common.Not(_l.IsInitialized())) return "";
_dateien.Clear();
for (int _i = 0; _i < _l.getSize(); _i++) {
String _p = BA.ObjectToString(_l.Get(_i));
_dateien.Put(_p,new String[]{File.GetFileParent(_p),File.GetName(_p)});}
_showdateien();
return "";
}
public String  _btn_export_click() throws Exception{
if (_dateien.getSize() == 0) {
_xui.MsgboxAsync(ba,main._loc._localize("txt_noselect_file"),"Export");
return "";
 };
// karte receives this same Map object, so it sees any change made to _dateien while it runs.
karte._listedatein = _dateien;
// The global log filter is passed only while the box is ticked; "" means no filter.
karte._filter = _chk_filter.getChecked() ? starter._varfilter : "";
karte._ordner = starter._pfad_karten;
karte._nameadd = _txt_nameadd.getText().trim();
// The button stays disabled until _exportkarte_fin, so a second export cannot start while one
// runs.
_btn_export.setEnabled(false);
servicemodul._progdiagalt(main._loc._localize("txt_export_to")+" "+starter._pfad_karten,_root);
try {
karte._service_start();
 } catch (Exception e) {
ba.setLastException(e);
Common.LogImpl("4export1",Common.LastException(ba).getMessage(),0);
// If the start throws, the page ends as for a failed export: progress closed, button enabled,
// error message.
_exportkarte_fin(false);
 };
return "";
}
public String  _btn_close_click() throws Exception{
b4xpages._closepage(this);
return "";
}
/**
 * Called by karte when the export has ended: tells the written files and the summit counts.
 */
public String  _exportkarte_fin(boolean _ok) throws Exception{
servicemodul._progdiagalt_off();
_btn_export.setEnabled(true);
if (Common.Not(_ok)) {
_xui.MsgboxAsync(ba,main._loc._localize("txt_gpx_exp_err"),"Export");
return "";
 };
StringBuilder _sb = new StringBuilder(main._loc._localize("txt_exp_fin")).append(Common.CRLF);
for (int _i = 0; _i < karte._expfiles.getSize(); _i++) {
_sb.append(Common.CRLF).append(BA.ObjectToString(karte._expfiles.Get(_i)));}
// Counts missing from karte._sumexport show as 0.
_sb.append(Common.CRLF).append(Common.CRLF).append("Activated: ").append(BA.ObjectToString(karte._sumexport.GetDefault("Akt",0)));
_sb.append(Common.CRLF).append("Worked: ").append(BA.ObjectToString(karte._sumexport.GetDefault("Wrk",0)));
_xui.MsgboxAsync(ba,_sb.toString(),"Export");
return "";
}
}
