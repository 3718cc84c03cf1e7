/*
 * Shows the map and statistics HTML files from the map folder `starter._pfad_karten` in a web
 * view. A combo box picks the file, two buttons change the zoom, and one button deletes files
 * chosen in a multi-select dialog. `_updatefiles` rebuilds the combo items from the folder and
 * loads the first entry, and it runs again after each deletion. Created restores the window
 * geometry. Close request, disappear and resize each save the geometry back through `starter`,
 * keyed by the page id.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.WebViewWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class kartenview_page extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub table shared by all instances; the first instance loads it by reflection and later
     * instances reuse it.
     */
    public static HashMap<String, Method> htSubs;

    /**
     * Creates the BA only once per instance, then runs `class_globals`, by reflection in shell
     * mode and by a raised event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.kartenview_page", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", kartenview_page.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public JFX _fx = null;
public List _karte_datein = null;
public ComboBoxWrapper _spn_datei = null;
public WebViewWrapper _wv = null;
public ButtonWrapper _btn_z_d = null;
public ButtonWrapper _btn_z_u = null;
public ButtonWrapper _btn_kartencachclear = null;
public ButtonWrapper _btn_cancel = null;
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

/**
 * Starts the close request state machine at once and hands the caller a wrapper for its result.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State 0 logs, saves the window geometry and completes with true in one step, so the page never
 * waits before closing.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(kartenview_page parent) {
this.parent = parent;
}
kartenview_page parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);return;
case 0:
this.state = -1;
Common.LogImpl("4113573889","Page: "+b4xpages._getpageid(parent)+" CloseRequest",0);
starter._formtomap_save(b4xpages._getnativeparent(parent),b4xpages._getpageid(parent));
Common.ReturnFromResumableSub(this, true);return;
default:
continue;
}
}
}
}
/**
 * The window position is restored from `starter._windowposm` using this page's id, after the
 * layout is loaded; the icon is `logo.png` from the assets.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("KartenView",ba);
starter._setformfrommap(starter._windowposm,b4xpages._getnativeparent(this),b4xpages._getpageid(this));
b4xpages._settitle(this,"Karten & Statistiken");
Form _form = b4xpages._getnativeparent(this);
_form.setIcon(JFX.LoadImage(File.getDirAssets(),"logo.png").getObject());
return "";
}
/**
 * Saving here as well as on resize keeps the stored geometry current when the page is hidden
 * instead of closed.
 */
public String  _b4xpage_disappear() throws Exception{
Common.LogImpl("4113508353","Page: "+b4xpages._getpageid(this)+" Disappear",0);
starter._formtomap_save(b4xpages._getnativeparent(this),b4xpages._getpageid(this));
return "";
}
/**
 * Every resize event writes the geometry, so the saved size follows the last resize.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
Common.LogImpl("4113639425","=> Resize KartenView: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
starter._formtomap_save(b4xpages._getnativeparent(this),b4xpages._getpageid(this));
return "";
}
public String  _btn_cancel_click() throws Exception{
b4xpages._closepage(this);
return "";
}
public void  _btn_kartencachclear_click() throws Exception{
new ResumableSub_btn_KartenCachClear_Click(this).resume(ba, null);
}
/**
 * State machine for the cache-clear button: 0 lists the folder and waits for the dialog, 9 stores
 * the selection, 1 checks it is not empty, 4 sets up the loop, 10/6/11 delete one file per pass,
 * and 8 refreshes the combo and shows the message.
 */
public static class ResumableSub_btn_KartenCachClear_Click extends BA.ResumableSub {
public ResumableSub_btn_KartenCachClear_Click(kartenview_page parent) {
this.parent = parent;
}
kartenview_page parent;
List _l_org = null;
List _l_ret = null;
int _c = 0;
/**
 * Loop step and upper bound are fields so they survive the returns between states; with two
 * selected files, limit7 is 1 and entries 0 and 1 are deleted.
 */
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
Common.LogImpl("4113442817","clearTmpKarten",0);
_l_org = new List();
_l_org.Initialize2(File.ListFiles(starter._pfad_karten));
// Sorting without regard to case only affects the order shown in the dialog, not which files are
// deleted.
_l_org.SortCaseInsensitive(Common.True);
// Let the user pick the files to delete; the selection arrives in state 9
Common.WaitFor("complete", ba, this, servicemodul._multilist(_l_org,main._loc._localize("txt_Karten_Kill"),parent._root));
this.state = 9;
return;
case 1:
this.state = 8;
// An empty selection goes straight to state 8, so the list is still refreshed and the done message
// still appears.
if (_l_ret.getSize()>0) {
this.state = 3;
}
continue;
case 3:
this.state = 4;
continue;
case 4:
this.state = 7;
step7 = 1;
limit7 = _l_ret.getSize()-1;
_c = 0;
this.state = 10;
continue;
case 6:
this.state = 11;
// Each selected entry is used as a file name inside the map folder, as listed in state 0.
File.Delete(starter._pfad_karten,BA.ObjectToString(_l_ret.Get(_c)));
continue;
case 7:
this.state = 8;
continue;
case 8:
this.state = -1;
// Rebuilding the list after the deletes keeps the combo from offering deleted files.
parent._updatefiles();
B4XViewWrapper.XUI.MsgboxAsync(ba,main._loc._localize("txt_Karten_del"),main._loc._localize("txt_fin"));
continue;
case 9:
this.state = 1;
_l_ret = (List) result[0];
continue;
case 10:
this.state = 7;
// Same bounds test as a counted loop; when `_c` passes `limit7`, state 7 ends the loop.
if (step7 > 0 && _c <= limit7 || step7 < 0 && _c >= limit7) {
this.state = 6;
}
continue;
case 11:
this.state = 10;
_c = 0 + _c + step7;
continue;
default:
continue;
}
}
}
}
// Event target of the Wait For in btn_KartenCachClear_Click
public void  _complete(List _l) throws Exception{
}
public String  _btn_z_d_click() throws Exception{
// Each click lowers the zoom by 0.1; no lower limit is checked.
_wv.setZoom(_wv.getZoom()-0.1);
return "";
}
public String  _btn_z_u_click() throws Exception{
// Each click raises the zoom by 0.1; no upper limit is checked.
_wv.setZoom(_wv.getZoom()+0.1);
return "";
}
/**
 * Gives every UI field a fresh object, so none is null before the layout is loaded.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_fx = new JFX();
_karte_datein = new List();
_spn_datei = new ComboBoxWrapper();
_wv = new WebViewWrapper();
_btn_z_d = new ButtonWrapper();
_btn_z_u = new ButtonWrapper();
_btn_kartencachclear = new ButtonWrapper();
_btn_cancel = new ButtonWrapper();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * The combo items hold names without the extension, so ".htm" is appended again to build the file
 * URL.
 */
public String  _spn_datei_valuechanged(Object _value) throws Exception{
Common.LogImpl("4113180673","Karte_spn_ItemClick",0);
_wv.LoadUrl("file://"+File.Combine(starter._pfad_karten,BA.ObjectToString(_value)+".htm"));
return "";
}
/**
 * Example: a folder with a.htm, Auswertung1.htm and b.txt gives the items [a, Auswertung1]. The
 * .txt file is skipped, and the evaluation file is listed after the maps.
 */
public String  _updatefiles() throws Exception{
List _hfl = null;
int _i = 0;
String _auswertungdateiname = "";
String _f = "";
boolean _err = false;
_karte_datein.Initialize();
_hfl = new List();
_hfl.Initialize();
_hfl.Clear();
try {
// A missing folder leaves the list empty without an error; a failure while listing sets `_err` and
// skips the loop.
if (File.IsDirectory(starter._pfad_karten,"")) {
_hfl.AddAll(File.ListFiles(starter._pfad_karten));
 };
 }
       catch (Exception e17) {
			ba.setLastException(e17);_err = true;};
if (Common.Not(_err)) {
{
final int step20 = 1;
final int limit20 = (int) (_hfl.getSize()-1);
for (_i = (int) (0) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20)) ) {
_f = BA.ObjectToString(_hfl.Get(_i));
if (_f.endsWith(".htm")) {
if (_f.contains("Auswertung")) {
// Only one evaluation name is kept; if several files contain "Auswertung", the last one in list
// order wins.
_auswertungdateiname = _f.replace(".htm","");
 }else {
_karte_datein.Add((Object)(_f.replace(".htm","")));
 };
 };
 }
};
 };
_spn_datei.getItems().Clear();
_spn_datei.getItems().AddAll(_karte_datein);
// The evaluation entry is appended after the map entries, so it is always the last item when
// present.
if (Common.Not(_auswertungdateiname.equals(""))) {
_spn_datei.getItems().Add(_auswertungdateiname);};
_spn_datei.setSelectedIndex((int) (0));
// Loads the first item; any failure while reading the entry or loading the page is stored as the
// last exception and otherwise ignored.
try {
_wv.LoadUrl("file://"+File.Combine(starter._pfad_karten,BA.ObjectToString(_spn_datei.getItems().Get(_spn_datei.getSelectedIndex()))+".htm"));
 }
       catch (Exception e38) {
			ba.setLastException(e38);};
return "";
}
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((B4XViewWrapper) args[0]);
        return BA.SubDelegator.SubNotFound;
    }
}
