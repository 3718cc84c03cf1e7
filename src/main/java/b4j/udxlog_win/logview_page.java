/*
 * Shows one log database in a JavaFX table. The user opens a file (_btn_logopen_click), _sql_open
 * points the shared connection _sql_lv at it, and _generate_tbl selects the named columns of the
 * log table, adds the global filter while the switch is on, sorts by _varsort and fills the table.
 * logcheck drives a second mode: _settodups saves the user's filter and locks the buttons,
 * _sql_open then opens the checked file, and Dups_weiter is called back with True to go on or
 * False to stop. Closing the page during a check restores the filter and the user's log.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;

import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.stage.FileChooser;

/**
 * The log view page ("Logview Page"): shows the table log of the open log database, sorted by
 * _varsort and, while the filter switch is on, narrowed by starter._varfilter. During a log check
 * (_settodups) it shows the checked file (_alterphat, _alterfile) and answers logcheck's
 * Dups_weiter with its two buttons; the check closes the page at its end, which brings back the
 * user's log and filter.
 */
public class logview_page extends B4AClass.ImplB4AClass {
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * The single connection of this page; other pages such as the main page's eQSL export and the
 * filter page read it, and _sql_open always closes it before opening another file.
 */
public SQL _sql_lv = null;
/**
 * Folder and file of the log the user chose; both are "" until a file is picked.
 */
public String _vartoopenphat = "";
public String _vartoopenfile = "";
/**
 * Inserted as is after ORDER BY, so it must be a valid column list.
 */
public String _varsort = "";
public b4xswitch _switch_filter = null;
/**
 * While true, _sql_open and _generate_tbl use _alterphat and _alterfile instead of the user's log.
 */
public boolean _alterlogfile = false;
public String _alterphat = "";
public String _alterfile = "";
public ButtonWrapper _btn_logopen = null;
public ButtonWrapper _btn_filter = null;
public ButtonWrapper _btn_dups_weiter = null;
public ButtonWrapper _btn_dups_stop = null;
public LabelWrapper _lbl_logfile = null;
/**
 * Each row is a String[] whose cells follow the non-empty names of starter._colname in order.
 */
public TableView<String[]> _tbl = null;
public Object  _initialize(BA _ba) throws Exception{
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.logview_page", this);
ba.loadHtSubs(this.getClass());
_xui = new B4XViewWrapper.XUI();
_sql_lv = new SQL();
_varsort = "Datum, Zeit";
return this;
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("LogView",ba);
b4xpages._settitle(this,"Log");
// The check buttons stay hidden until _settodups shows them.
_btn_dups_weiter.setVisible(Common.False);
_btn_dups_stop.setVisible(Common.False);
_tbl = new TableView<String[]>();
// one column per named column of the table log, headed by its alias where one is set
for (int _i = 0; _i < starter._colname.length; _i++) {
// Empty names are skipped here and in the SELECT of _generate_tbl alike, so column k always reads
// cell k: names {"Datum", "", "Call"} give columns Datum and Call reading cells 0 and 1.
if ((starter._colname[_i]).equals("")) {
continue;};
// The current column count is the cell index of this column, held in a final copy for the lambda.
final int _c = _tbl.getColumns().size();
// The alias array may be shorter than the name array; a missing or empty alias falls back to the
// column name.
TableColumn<String[],String> _col = new TableColumn<String[],String>(_i<starter._colnamealias.length && (starter._colnamealias[_i]).equals("") == false ? starter._colnamealias[_i] : starter._colname[_i]);
_col.setCellValueFactory(_cell -> new ReadOnlyStringWrapper(_cell.getValue()[_c]));
_tbl.getColumns().add(_col);
}
// Placed at 10,50; _b4xpage_resize keeps those margins by subtracting 20 and 60, e.g. 800x620
// gives the initial 780x560.
_root.AddView(_tbl,10,50,780,560);
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
_tbl.setPrefSize(_width-20,_height-60);
return "";
}
/**
 * The end of a log check closes this page: back to the user's log and filter. Closed by the user
 * during a check, it stops the check.
 */
public String  _b4xpage_disappear() throws Exception{
// Only a page that closes during a check does anything; a normal close leaves everything as it is.
if (_alterlogfile) {
// False tells logcheck to stop the check.
Common.CallSubDelayed2(ba,logcheck.getObject(),"Dups_weiter",(Object)(Common.False));
_alterlogfile = Common.False;
// Brings back the filter that _settodups saved when the check began.
starter._varfilter = starter._varfilterold;
_switch_filter._setvalue(Common.False);
_btn_logopen.setEnabled(Common.True);
_btn_filter.setEnabled(Common.True);
_btn_dups_weiter.setVisible(Common.False);
_btn_dups_stop.setVisible(Common.False);
// The flag is cleared before this point, so _sql_open below reopens the user's log, not the
// checked file.
_sql_lv.Close();
// Without a file of the user's own, the connection stays closed and the table comes out empty.
if ((_vartoopenfile).equals("") == false) {
_sql_open();};
_generate_tbl();
};
return "";
}
public String  _btn_logopen_click() throws Exception{
FileChooser _fc = new FileChooser();
// The chooser starts in the setup page's log folder when that folder exists.
java.io.File _dir = new java.io.File(main._setuppage._varlogpfad);
if (_dir.isDirectory()) {
_fc.setInitialDirectory(_dir);};
_fc.getExtensionFilters().add(new FileChooser.ExtensionFilter("Log (*.db)","*.db"));
// A cancelled dialog returns null, and the current log stays open.
java.io.File _f = _fc.showOpenDialog(b4xpages._getnativeparent(this).stage);
if (_f == null) {
return "";};
_vartoopenphat = _f.getParent();
_vartoopenfile = _f.getName();
_sql_open();
_generate_tbl();
return "";
}
public String  _btn_filter_click() throws Exception{
if (Common.Not(_sql_lv.IsInitialized())) {
_xui.MsgboxAsync(ba,main._loc._localize("txt_noselect_file"),"Log");
return "";};
b4xpages._showpage("LogFilter");
// The filter page fills its lists from the open log each time it is shown.
((tablogfilter) b4xpages._getpage("LogFilter"))._logfiltereinstellen();
return "";
}
public String  _btn_dups_weiter_click() throws Exception{
// True asks logcheck to go on with the check.
Common.CallSubDelayed2(ba,logcheck.getObject(),"Dups_weiter",(Object)(Common.True));
return "";
}
public String  _btn_dups_stop_click() throws Exception{
Common.CallSubDelayed2(ba,logcheck.getObject(),"Dups_weiter",(Object)(Common.False));
return "";
}
public String  _switch_filter_valuechanged(boolean _value) throws Exception{
_generate_tbl();
return "";
}
/**
 * Opens _sql_lv on the log chosen by the user, or on the checked file during a log check.
 */
public String  _sql_open() throws Exception{
_sql_lv.Close();
if (_alterlogfile) {
// The third argument false means a missing file is not created, so opening it fails instead.
_sql_lv.InitializeSQLite(_alterphat,_alterfile,Common.False);
}else {
_sql_lv.InitializeSQLite(_vartoopenphat,_vartoopenfile,Common.False);
};
return "";
}
/**
 * Fills the table; completes with True when the rows could be read.
 */
public Common.ResumableSubWrapper  _generate_tbl() throws Exception{
// The resumable sub holds no wait, so it runs to the end inside this call, and the returned
// wrapper is already completed with _ok.
ResumableSub_Generate_Tbl rsub = new ResumableSub_Generate_Tbl(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Generate_Tbl extends BA.ResumableSub {
public ResumableSub_Generate_Tbl(logview_page parent) {
this.parent = parent;
}
logview_page parent;
boolean _ok = false;
String _query = "";
List _rows = null;
javafx.collections.ObservableList<String[]> _items = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,_ok);return;
            case 0:
                this.state = -1;
// A new list on every run means a failed read leaves the table empty rather than showing stale
// rows.
_items = javafx.collections.FXCollections.observableArrayList();
parent._lbl_logfile.setText("");
try {
// During a check, the connection is reopened on the checked file each time the table is built.
if (parent._alterlogfile) {
parent._sql_open();};
if (parent._sql_lv.IsInitialized()) {
// Selects the same non-empty column names that built the table columns, keeping cells and columns
// aligned.
_query = "SELECT "+String.join(", ",java.util.Arrays.stream(starter._colname).filter(_n -> _n.length()>0).toArray(String[]::new))+" FROM log";
// The filter text is appended as a raw WHERE clause, and only while the switch is on and the
// filter is not "".
if (parent._switch_filter._getvalue() && (starter._varfilter).equals("") == false) {
_query = _query+" WHERE "+starter._varfilter;};
// Null arguments mean no parameters, and limit 0 reads every row.
_rows = dbutils._executememorytable(parent._sql_lv,_query+" ORDER BY "+parent._varsort,(String[])(Common.Null),(int) (0));
// The first cell is passed through _datumformatieren, so a value "20231224" there shows as
// "24.12.2023" and any other text stays unchanged.
for (Object _row : _rows.getObject()) {
((String[]) _row)[0] = servicemodul._datumformatieren(((String[]) _row)[0]);
_items.add((String[]) _row);
}
// The path label is set only after a successful read, showing the checked file during a check.
parent._lbl_logfile.setText(parent._alterlogfile ? parent._alterphat+main._systrenner+parent._alterfile : parent._vartoopenphat+main._systrenner+parent._vartoopenfile);
_ok = Common.True;
};
} catch (Exception e) {
// On an error the message is logged and _ok stays false.
ba.setLastException(e);
Common.LogImpl("4lv1",BA.ObjectToString(Common.LastException(ba)),0);
}
parent._tbl.setItems(_items);
if (true) break;
            }
        }
    }
}
public String  _filter_on_off(boolean _on) throws Exception{
_switch_filter._setvalue(_on);
_generate_tbl();
return "";
}
/**
 * Log check mode, set by logcheck for each checked file: the user's filter is kept once in
 * starter._varfilterold and the buttons answer the check.
 */
public String  _settodups() throws Exception{
// The user's filter is saved only when the check starts, so later checked files never overwrite it
// with the check's filter.
if (Common.Not(_alterlogfile)) {
starter._varfilterold = starter._varfilter;};
_btn_logopen.setEnabled(Common.False);
_btn_filter.setEnabled(Common.False);
_btn_dups_weiter.setVisible(Common.True);
_btn_dups_stop.setVisible(Common.True);
return "";
}
}
