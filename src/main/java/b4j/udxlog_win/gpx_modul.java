/*
 * Exports the summit position database BergePos.db from the service folder, or a list of rows
 * handed in by the caller, as a GPX waypoint file, a semicolon-separated CSV file or a plain copy
 * of the SQLite file. GPX_DB_Export drives the flow: it lets the user pick a format and a target
 * folder, stores that folder in the shared field _my_fd_phath, then waits on GetDateiName, a
 * looping input dialog that returns a file name with the matching extension or an empty string.
 * The chosen whole-database exporter opens the database, reads table Berge into memory and hands
 * the rows to the GPX or CSV writer, or copies the database file. The writers and the copy read
 * the folder from _my_fd_phath, so it must be set before they run. Each of them reports success or
 * failure in a message box.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.DialogResponse;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.scene.image.Image;

public class gpx_modul {
public static gpx_modul mostCurrent = new gpx_modul();
public static BA ba;

static {
// Module-level BA used by every resumable sub and message box in this class; loadHtSubs registers
// this class's subs with it.
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gpx_modul", null);
ba.loadHtSubs(gpx_modul.class);
    // The SHELL and CREATE events are raised only when the BA is a shell variant, passing the
    // module name and its BA.
    if (ba.getClass().getName().endsWith("ShellBA")) {
        ba.raiseEvent2(null, true, "SHELL", false);
        ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.gpx_modul", ba);
    }
}

public static Common __c = null;
public static JFX _fx = null;
/**
 * Target folder chosen in GPX_DB_Export. The CSV and GPX writers and the database copy all write
 * into it, so it is state shared between the export steps; empty means no folder has been picked.
 */
public static String _my_fd_phath = "";
public static B4XViewWrapper.XUI _xui = null;
/**
 * Used as the owner window for the format list and the folder browser, while _root_1 is the parent
 * of the file-name dialog; both start as empty wrappers in _process_globals.
 */
public static B4XViewWrapper _root = null;
public static B4XViewWrapper _root_1 = null;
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
public static gpx_service _gpx_service = null;
public static karte _karte = null;
public static loc_service _loc_service = null;
public static logcheck _logcheck = null;
public static merge_service _merge_service = null;
public static setup _setup = null;
public static starter _starter = null;
public static b4xcollections _b4xcollections = null;
public static b4xpages _b4xpages = null;
public static httputils2service _httputils2service = null;
public static xuiviewsutils _xuiviewsutils = null;
public static Class<?> getObject() {
    return gpx_modul.class;
}
/**
 * Starts the name dialog at once and returns its wrapper so a caller can Wait For its complete
 * event. The value delivered is the file name with the extension _endung appended, or an empty
 * string when the user cancels.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _getdateiname(String _endung,String _presetname,String _pfad) throws Exception{
ResumableSub_GetDateiName rsub = new ResumableSub_GetDateiName(null,_endung,_presetname,_pfad);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Holds the locals of GetDateiName in fields so they survive between resumes; the state field
 * selects which step runs next.
 */
public static class ResumableSub_GetDateiName extends BA.ResumableSub {
public ResumableSub_GetDateiName(b4j.udxlog_win.gpx_modul parent,String _endung,String _presetname,String _pfad) {
this.parent = parent;
this._endung = _endung;
this._presetname = _presetname;
this._pfad = _pfad;
}
b4j.udxlog_win.gpx_modul parent;
String _endung;
String _presetname;
String _pfad;
b4j.udxlog_win.b4xinputtemplate _mergefilename = null;
/**
 * Ends the dialog loop in state 1. It is set only when a non-empty name either matches no existing
 * file in _pfad or the user has agreed to overwrite that file.
 */
boolean _varfilenameok = false;
String _varmergename = "";
b4j.udxlog_win.b4xdialog _dialog = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
int _result = 0;
int _msgresult = 0;
/**
 * Iteration state for walking all dialog views, kept in fields because the loop is spread over
 * states 33, 6 and 34.
 */
BA.IterableList _v_group;
int _v_index;
int _v_groupLen;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("4112001025","GetDateiName",0);
// The input template is created once and reused for every round of the loop.
_mergefilename = new b4j.udxlog_win.b4xinputtemplate();
_varfilenameok = false;
_varmergename = "";
_mergefilename._initialize(ba);
if (true) break;

case 1:
// repeat the dialog until a usable file name is chosen
this.state = 32;
if (_varfilenameok==__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The text is reset to the preset each round, so a rejected name is not kept for the next attempt.
_mergefilename._text = _presetname;
_mergefilename._lbltitle.setText(main._loc._localize("txt_Merge_FileName"));
_dialog = new b4j.udxlog_win.b4xdialog();
// A new dialog is created for each round, with _root_1 as its parent.
_dialog._initialize(ba,_root_1);
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// ShowTemplate is called first; width, top placement and the widening below are applied
// afterwards, before the sub waits for the button. The buttons are OK, none and Cancel.
_rs = _dialog._showtemplate(_mergefilename,main._loc._localize("txt_ok"),"",main._loc._localize("txt_cancel"));
_dialog._base.setWidth(__c.DipToCurrent((int) (350)));
_dialog._putattop = __c.True;
if (true) break;

case 4:
this.state = 7;
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
// GetAllViewsRecursive includes nested views, so every control in the dialog becomes 20 dip wider.
_v_group = _dialog._base.GetAllViewsRecursive();
_v_index = 0;
_v_groupLen = _v_group.getSize();
this.state = 33;
if (true) break;

case 6:
// widen every view of the dialog
this.state = 34;
_v.setWidth(_v.getWidth()+__c.DipToCurrent((int) (20)));
if (true) break;

case 7:
this.state = 8;
// Suspends until the dialog completes. Resume continues in state 35 with the pressed button in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
this.state = 35;
return;

case 8:
this.state = 31;
// Cancel leaves the loop through state 10 straight to state 32, bypassing the _varfilenameok
// check, and returns the empty name set in state 35.
if (_result==DialogResponse.CANCEL) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 32;
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 30;
// The typed text decides here, not the built name. An empty text shows a notice and leads back to
// the dialog.
if (_mergefilename._text.equals("")==__c.False) { 
this.state = 15;
}else {
this.state = 29;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 27;
// Checks the full name with extension in the target folder, e.g. BergePos.gpx in the chosen export
// directory.
if (__c.File.Exists(_pfad,_varmergename)) { 
this.state = 18;
}else {
this.state = 26;
}if (true) break;

case 18:
this.state = 19;
// Asks whether to overwrite, with no positive button. Any answer other than the negative one
// leaves _varfilenameok false, so the dialog shows again with the preset name.
_xui.Msgbox2Async(ba,main._loc._localize("txt_ex_ExpDB"),main._loc._localize("txt_Merge_Exist_T"),"",main._loc._localize("txt_nein"),main._loc._localize("txt_ja"),(Image) __c.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 36;
return;

case 19:
// the "txt_ja" button returns the negative response
this.state = 24;
if (_msgresult==DialogResponse.NEGATIVE) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
_varfilenameok = __c.True;
if (true) break;

case 24:
this.state = 27;
if (true) break;

case 26:
this.state = 27;
// No file of that name exists yet, so the name is accepted without asking.
_varfilenameok = __c.True;
if (true) break;

case 27:
this.state = 30;
if (true) break;

case 29:
this.state = 30;
_xui.MsgboxAsync(ba,main._loc._localize("txt_Merge_NoName"),main._loc._localize("txt_keineEingabe"));
// Waits until the notice is closed before looping, so the dialog is not reopened on top of the
// message.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 37;
return;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 1;
if (true) break;

case 32:
this.state = -1;
// Delivers the name to the waiting caller. Only a loop exit, through state 10 or 32, reaches this
// point.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _varmergename);
return;

case 33:
this.state = 7;
// Indexed loop over the views: state 33 tests the index, 6 widens the view and 34 increments the
// index.
if (_v_index < _v_groupLen) {
this.state = 6;
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _v_group.Get(_v_index));
}if (true) break;

case 34:
this.state = 33;
_v_index = _v_index+1 ;
if (true) break;

case 35:
this.state = 8;
_result = (Integer) result[0];
// The name is built before the empty check in state 13, e.g. "BergePos" and "gpx" give
// "BergePos.gpx", while an empty entry gives ".gpx" and is then rejected because the text itself
// is empty. Cancel gives "", which the caller takes as no name.
_varmergename = _result==DialogResponse.CANCEL ? "" : _mergefilename._text+"."+_endung;
if (true) break;

case 36:
this.state = 19;
// Button of the overwrite question; state 19 compares it with NEGATIVE.
_msgresult = (Integer) result[0];
if (true) break;

case 37:
this.state = 30;
// The result of the empty-name notice is stored but never checked; state 30 leads back to the loop
// head.
_msgresult = (Integer) result[0];
if (true) break;

default:
if (true) break;
}
}
}
}
/**
 * Bodies are empty. The values of these events reach the waiting resumable subs through the result
 * array handed to resume.
 */
public static void _complete(int _result) throws Exception{
}
public static void _msgbox_result(int _result) throws Exception{
}
/**
 * Entry point for an export. An empty _liste exports the whole database and also offers the SQLite
 * copy, while a non-empty list of String[] rows is written as given. The call returns when the sub
 * first waits and the rest continues in later resumes, so callers cannot wait for it.
 */
public static void  _gpx_db_export(anywheresoftware.b4a.objects.collections.List _liste) throws Exception{
gpx_modul.ResumableSub_GPX_DB_Export subobj = new gpx_modul.ResumableSub_GPX_DB_Export(null,_liste);
subobj.resume(ba, null);
}
public static class ResumableSub_GPX_DB_Export extends BA.ResumableSub {
public ResumableSub_GPX_DB_Export(b4j.udxlog_win.gpx_modul parent,anywheresoftware.b4a.objects.collections.List _liste) {
this.parent = parent;
this._liste = _liste;
}
b4j.udxlog_win.gpx_modul parent;
anywheresoftware.b4a.objects.collections.List _liste;
anywheresoftware.b4a.objects.collections.List _items = null;
int _formatchoice = 0;
String _varzieldateiendung = "";
String _varzieldatei = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("4111607809","GPX_DB_Export",0);
if (true) break;

case 1:
this.state = 56;
// Checked even when a list is passed in, so a list export also needs BergePos.db in the service
// folder.
if (__c.File.Exists(starter._pfad_service,"BergePos.db")) { 
this.state = 3;
}else {
this.state = 55;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// the database copy is only offered when no list was passed in
this.state = 9;
if (_liste.getSize()<=0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_items = new anywheresoftware.b4a.objects.collections.List();
// The item order defines the index InputList returns: 0 GPX, 1 CSV, 2 SQLite DB. The switches in
// states 16, 30 and 40 rely on that order.
_items = __c.ArrayToList(new Object[]{(Object)("GPX"),(Object)("CSV"),(Object)("SQLite DB")});
if (true) break;

case 8:
this.state = 9;
_items = new anywheresoftware.b4a.objects.collections.List();
_items = __c.ArrayToList(new Object[]{(Object)("GPX"),(Object)("CSV")});
if (true) break;

case 9:
this.state = 10;
// The index -1 preselects no item. A result of DialogResponse.CANCEL skips straight to the end
// without any message.
_formatchoice = JFX.InputList((Form)(_root.getObject()),_items,"Format","",-1);
if (true) break;

case 10:
this.state = 53;
if (_formatchoice!=DialogResponse.CANCEL) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// The picked folder is stored in the shared field before any writer runs, because the writers read
// it from there.
_my_fd_phath = servicemodul._browse_dir(main._loc._localize("txt_Export_to"),starter._pfad_service,_root.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("4111607825","Ret_1: "+__c.SmartStringFormatter("",Integer.valueOf(_formatchoice))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4111607826",_my_fd_phath,0);
if (true) break;

case 13:
this.state = 52;
// An empty path means the browser returned no folder; state 51 then shows a missing-path notice.
if (_my_fd_phath.equals("") == false) { 
this.state = 15;
}else {
this.state = 51;
}if (true) break;

case 15:
this.state = 16;
// Maps the choice to an extension, e.g. choice 1 gives csv, and GetDateiName then builds
// BergePos.csv from the proposal.
_varzieldateiendung = "";
if (true) break;

case 16:
this.state = 23;
switch (_formatchoice) {
case 0:
this.state = 18;
break;
case 1:
this.state = 20;
break;
case 2:
this.state = 22;
break;
}
if (true) break;

case 18:
this.state = 23;
_varzieldateiendung = "gpx";
if (true) break;

case 20:
this.state = 23;
_varzieldateiendung = "csv";
if (true) break;

case 22:
this.state = 23;
_varzieldateiendung = "db";
if (true) break;

case 23:
this.state = 24;
_varzieldatei = "";
// Waits for the file-name dialog with BergePos as the proposed name; the returned name arrives in
// result[0] in state 57.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _getdateiname(_varzieldateiendung,"BergePos",_my_fd_phath));
this.state = 57;
return;

case 57:
this.state = 24;
_varzieldatei = (String) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("4111607838","Endung: "+__c.SmartStringFormatter("",_varzieldateiendung)+"\nDatei: "+__c.SmartStringFormatter("",_varzieldatei)+"\nListe Size: "+__c.SmartStringFormatter("",Integer.valueOf(_liste.getSize()))+" ",0);
if (true) break;

case 24:
this.state = 49;
// An empty name means the user cancelled the name dialog, and state 48 then shows the no-name
// notice.
if (_varzieldatei.equals("") == false) { 
this.state = 26;
}else {
this.state = 48;
}if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
// without a list the whole database is exported, otherwise only the list
this.state = 46;
if (_liste.getSize()<=0) { 
this.state = 29;
}else {
this.state = 39;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 37;
switch (_formatchoice) {
case 0:
this.state = 32;
break;
case 1:
this.state = 34;
break;
case 2:
this.state = 36;
break;
}
if (true) break;

case 32:
this.state = 37;
// The whole-database exporters open BergePos.db themselves and then reuse the list writers.
_gpx_db_export_gpx(_varzieldatei);
if (true) break;

case 34:
this.state = 37;
_gpx_db_export_csv(_varzieldatei);
if (true) break;

case 36:
this.state = 37;
_gpx_db_export_db(_varzieldatei);
if (true) break;

case 37:
this.state = 46;
if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = 45;
// Only GPX and CSV apply to a passed-in list, because the database copy was not offered in this
// case.
switch (_formatchoice) {
case 0:
this.state = 42;
break;
case 1:
this.state = 44;
break;
}
if (true) break;

case 42:
this.state = 45;
// The list goes straight to the writer, so its rows must be String arrays in the column order of
// the Berge query.
_gpx_db_export_gpx_go(_liste,_varzieldatei);
if (true) break;

case 44:
this.state = 45;
_gpx_db_export_csv_go(_liste,_varzieldatei);
if (true) break;

case 45:
this.state = 46;
if (true) break;

case 46:
this.state = 49;
if (true) break;

case 48:
this.state = 49;
_xui.MsgboxAsync(ba,main._loc._localize("txt_Merge_NoName"),main._loc._localize("txt_keineEingabe"));
if (true) break;

case 49:
this.state = 52;
if (true) break;

case 51:
this.state = 52;
_xui.MsgboxAsync(ba,main._loc._localize("txt_Pfad_Fehlt"),main._loc._localize("txt_Fehlt_T"));
if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 56;
if (true) break;

case 55:
this.state = 56;
_xui.MsgboxAsync(ba,main._loc._localize("txt_PosDatei_F"),main._loc._localize("txt_Fehlt_T"));
if (true) break;

case 56:
this.state = -1;
if (true) break;

default:
if (true) break;
}
}
}
}
/**
 * Exports all rows of table Berge as CSV into _my_fd_phath under _dateiname.
 */
public static void  _gpx_db_export_csv(String _dateiname) throws Exception{
gpx_modul.ResumableSub_GPX_DB_Export_CSV subobj = new gpx_modul.ResumableSub_GPX_DB_Export_CSV(null,_dateiname);
subobj.resume(ba, null);
}
public static class ResumableSub_GPX_DB_Export_CSV extends BA.ResumableSub {
public ResumableSub_GPX_DB_Export_CSV(b4j.udxlog_win.gpx_modul parent,String _dateiname) {
this.parent = parent;
this._dateiname = _dateiname;
}
b4j.udxlog_win.gpx_modul parent;
String _dateiname;
SQL _sql_db_exp = null;
anywheresoftware.b4a.objects.collections.List _l_exp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try{

switch (state) {
case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("4111673345","GPX_DB_Export_CSV",0);
_sql_db_exp = new SQL();
_l_exp = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_l_exp.Initialize();
// Opened without the create flag, so a missing file raises an error that lands in state 5 instead
// of creating an empty database.
_sql_db_exp.InitializeSQLite(starter._pfad_service,"BergePos.db",__c.False);
// Rows arrive as String arrays in the order Berg, Lat, Lon, Cmt, Loc, Ele, which is the order the
// CSV header and the GPX index positions expect.
_l_exp = dbutils._executememorytable(_sql_db_exp,"SELECT Berg, Lat, Lon, Cmt, Loc, Ele FROM Berge",(String[])(__c.Null),(int) (0));
_gpx_db_export_csv_go(_l_exp,_dateiname);
// Pauses 100 ms before closing the database. The writer call above has already returned by then.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 7;
return;

case 7:
this.state = 6;
_sql_db_exp.Close();
if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4111673361",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// The database is closed on error as well. The writer catches its own failures, so errors that
// reach this state come from opening or querying the database.
_sql_db_exp.Close();
_xui.MsgboxAsync(ba,main._loc._localize("txt_GPX_Exp_Err"),main._loc._localize("txt_err_t"));
if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
if (true) break;

default:
if (true) break;
            }
        }
        catch (Exception e) {
            // Errors thrown outside a try region are rethrown. Inside one, control jumps to
            // catchState and the exception is recorded for LastException.
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Writes the rows to _my_fd_phath/_dateiname with append off, replacing any existing file. Each
 * row becomes one line with its columns joined by semicolons, e.g. {REF-1, 50.1, 8.2, Foo, JO40,
 * 400} gives REF-1;50.1;8.2;Foo;JO40;400. Errors are shown in a message box and are not rethrown,
 * and the return value is always empty.
 */
public static String  _gpx_db_export_csv_go(anywheresoftware.b4a.objects.collections.List _liste,String _dateiname) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _twriter = null;
String[] _bsplit = null;
int _bmax = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _bline = null;
int _lauf = 0;
int _j5 = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4111869953","GPX_DB_Export_CSV_go",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4111869954",_my_fd_phath,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4111869955",_dateiname,0);
_twriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
try {
_twriter.Initialize((java.io.OutputStream)(__c.File.OpenOutput(_my_fd_phath,_dateiname,__c.False).getObject()));
_twriter.WriteLine("Referenze(s);Lat;Lon;Name;Loc;Elev");
{
final int step11 = 1;
// The limit is size minus one, so an empty list gives -1, the loop body never runs and only the
// header is written.
final int limit11 = (int) (_liste.getSize()-1);
_lauf = (int) (0) ;
for (;_lauf <= limit11 ;_lauf = _lauf + step11 ) {
_bsplit = (String[])(_liste.Get(_lauf));
_bmax = (int) (_bsplit.length-1);
_bline = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_bline.Initialize();
// join the columns with ";"
{
final int step17 = 1;
final int limit17 = _bmax;
_j5 = (int) (0) ;
for (;_j5 <= limit17 ;_j5 = _j5 + step17 ) {
// The separator is placed before every column except the first, so no trailing semicolon is
// written.
if (_j5>0) { 
_bline.Append(";");
 };
_bline.Append(_bsplit[_j5]);
 }
};
_twriter.WriteLine(_bline.ToString());
 }
};
_twriter.Close();
// The finish notice appears only after the file has been closed without error.
_xui.MsgboxAsync(ba,main._loc._localize("txt_exp_fin"),main._loc._localize("txt_beendet_T"));
 } 
       catch (Exception e24) {
			ba.setLastException(e24);
anywheresoftware.b4a.keywords.Common.LogImpl("4111869979",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_xui.MsgboxAsync(ba,main._loc._localize("txt_GPX_Exp_Err")+"\n"+servicemodul._http_err_check(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),"gpx_exp"),main._loc._localize("txt_err_T"));
// Closes the file if it was opened before the failure, e.g. when a row is not a String array.
if (_twriter.IsInitialized()) _twriter.Close();
 };
return "";
}
/**
 * Copies BergePos.db unchanged from the service folder into _my_fd_phath under _name.
 */
public static void  _gpx_db_export_db(String _name) throws Exception{
gpx_modul.ResumableSub_GPX_DB_Export_DB subobj = new gpx_modul.ResumableSub_GPX_DB_Export_DB(null,_name);
subobj.resume(ba, null);
}
public static class ResumableSub_GPX_DB_Export_DB extends BA.ResumableSub {
public ResumableSub_GPX_DB_Export_DB(b4j.udxlog_win.gpx_modul parent,String _name) {
this.parent = parent;
this._name = _name;
}
b4j.udxlog_win.gpx_modul parent;
String _name;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try{

switch (state) {
case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("4111935489","GPX_DB_Export_DB",0);
if (true) break;

case 1:
this.state = 12;
this.catchState = 11;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 11;
// CopyAsync returns at once; the copy result arrives as a Boolean in state 13.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, __c.File.CopyAsync(ba,starter._pfad_service,"BergePos.db",_my_fd_phath,_name));
this.state = 13;
return;

case 13:
this.state = 4;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("4111935493","Success: "+BA.ObjectToString(Boolean.valueOf(_success)),0);
if (true) break;

case 4:
this.state = 9;
// A false result shows the error notice, with the LastException message passed through
// _http_err_check.
if (_success) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_xui.MsgboxAsync(ba,main._loc._localize("txt_exp_fin"),main._loc._localize("txt_beendet_T"));
if (true) break;

case 8:
this.state = 9;
_xui.MsgboxAsync(ba,main._loc._localize("txt_GPX_Exp_Err")+"\n"+servicemodul._http_err_check(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),"gpx_exp"),main._loc._localize("txt_err_T"));
if (true) break;

case 9:
this.state = 12;
if (true) break;

case 11:
this.state = 12;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4111935503",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_xui.MsgboxAsync(ba,main._loc._localize("txt_GPX_Exp_Err")+"\n"+servicemodul._http_err_check(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),"gpx_exp"),main._loc._localize("txt_err_T"));
if (true) break;

case 12:
this.state = -1;
this.catchState = 0;
if (true) break;

default:
if (true) break;
            }
        }
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Exports all rows of table Berge as GPX waypoints, following the same flow as the CSV export but
 * using the GPX writer.
 */
public static void  _gpx_db_export_gpx(String _dateiname) throws Exception{
gpx_modul.ResumableSub_GPX_DB_Export_GPX subobj = new gpx_modul.ResumableSub_GPX_DB_Export_GPX(null,_dateiname);
subobj.resume(ba, null);
}
public static class ResumableSub_GPX_DB_Export_GPX extends BA.ResumableSub {
public ResumableSub_GPX_DB_Export_GPX(b4j.udxlog_win.gpx_modul parent,String _dateiname) {
this.parent = parent;
this._dateiname = _dateiname;
}
b4j.udxlog_win.gpx_modul parent;
String _dateiname;
SQL _sql_db_exp = null;
anywheresoftware.b4a.objects.collections.List _l_exp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try{

switch (state) {
case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("4111738881","GPX_DB_Export_GPX",0);
_sql_db_exp = new SQL();
_l_exp = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_l_exp.Initialize();
_sql_db_exp.InitializeSQLite(starter._pfad_service,"BergePos.db",__c.False);
_l_exp = dbutils._executememorytable(_sql_db_exp,"SELECT Berg, Lat, Lon, Cmt, Loc, Ele FROM Berge",(String[])(__c.Null),(int) (0));
_gpx_db_export_gpx_go(_l_exp,_dateiname);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 7;
return;

case 7:
this.state = 6;
_sql_db_exp.Close();
if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4111738896",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_sql_db_exp.Close();
_xui.MsgboxAsync(ba,main._loc._localize("txt_GPX_Exp_Err"),main._loc._localize("txt_err_t"));
if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
if (true) break;

default:
if (true) break;
            }
        }
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Writes a GPX 1.0 file with one waypoint per qualifying row into _my_fd_phath/_dateiname,
 * replacing any existing file. The creator attribute carries main._varversion. Errors go to a
 * message box and are not rethrown, and the return value is always empty.
 */
public static String  _gpx_db_export_gpx_go(anywheresoftware.b4a.objects.collections.List _liste,String _dateiname) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _twriter = null;
String[] _bsplit = null;
int _bmax = 0;
int _lauf = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4111804417","GPX_DB_Export_GPX_Go",0);
_twriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
try {
_twriter.Initialize((java.io.OutputStream)(__c.File.OpenOutput(_my_fd_phath,_dateiname,__c.False).getObject()));
_twriter.WriteLine("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
_twriter.WriteLine("<gpx version=\"1.0\" creator=\"UDXLog"+__c.SmartStringFormatter("",main._varversion)+" \" xmlns=\"http://www.topografix.com/GPX/1/0\">");
{
final int step8 = 1;
final int limit8 = (int) (_liste.getSize()-1);
_lauf = (int) (0) ;
for (;_lauf <= limit8 ;_lauf = _lauf + step8 ) {
_bsplit = (String[])(_liste.Get(_lauf));
// Here _bmax is the column count, not the last index as in the CSV writer.
_bmax = _bsplit.length;
// one waypoint per row with at least five columns
if (_bmax>=5) { 
_twriter.WriteLine("  <wpt lat=\""+__c.SmartStringFormatter("",_bsplit[(int) (1)])+"\" lon=\""+__c.SmartStringFormatter("",_bsplit[(int) (2)])+"\">");
// An elevation needs a seventh column at index 6. A six-column row from the Berge query writes no
// ele element.
if (_bmax>6) { 
_twriter.WriteLine("     <ele>"+__c.SmartStringFormatter("",_bsplit[(int) (6)])+"</ele>");
 };
// The name joins column 0 and column 3, e.g. REF-1 and Foo give REF-1, Foo.
_twriter.WriteLine("     <name>"+__c.SmartStringFormatter("",_bsplit[(int) (0)])+", "+__c.SmartStringFormatter("",_bsplit[(int) (3)])+"</name>");
// Column 5 is added to the comment only when it is non-empty, e.g. JO40 and 400 give JO40, 400,
// while JO40 and an empty value give JO40.
if ((_bsplit[(int) (5)]).equals("") == false) { 
_twriter.WriteLine("     <cmt>"+__c.SmartStringFormatter("",_bsplit[(int) (4)])+", "+__c.SmartStringFormatter("",_bsplit[(int) (5)])+"</cmt>");
 }else {
_twriter.WriteLine("     <cmt>"+__c.SmartStringFormatter("",_bsplit[(int) (4)])+"</cmt>");
 };
_twriter.WriteLine("      <sym>Summit</sym>");
_twriter.WriteLine("  </wpt>");
 };
 }
};
// The closing tag is written even when no row qualifies, which leaves an empty gpx element.
_twriter.WriteLine("</gpx>");
_twriter.Close();
_xui.MsgboxAsync(ba,main._loc._localize("txt_exp_fin"),main._loc._localize("txt_beendet_T"));
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
anywheresoftware.b4a.keywords.Common.LogImpl("4111804452",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_xui.MsgboxAsync(ba,main._loc._localize("txt_GPX_Exp_Err")+"\n"+servicemodul._http_err_check(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),"gpx_exp"),main._loc._localize("txt_err_T"));
if (_twriter.IsInitialized()) _twriter.Close();
 };
return "";
}
/**
 * Resets the module globals. _my_fd_phath starts empty until GPX_DB_Export sets it, and _root and
 * _root_1 start as fresh wrappers.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_my_fd_phath = "";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_root_1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
}
