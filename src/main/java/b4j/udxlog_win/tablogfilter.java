/*
 * Backs a B4XPages filter dialog for a log table. It turns combo-box choices, a band selection and
 * a checkbox into a SQL condition string stored in starter._varfilter. gen_filter reads the
 * widgets into the FilterSI map and builds the condition field by field. fill_spinner_filter and
 * executebandquery run DISTINCT queries through the log view's SQL connection with that condition,
 * so each list offers only values that fit the other current choices. Most selection changes rerun
 * fill_spinner_norm, which refills every list in a fixed order and rebuilds the filter along the
 * way; date changes first go through warncangedate, which snapshots the selections in mapfilter.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each instance is a B4XPages page. _initialize must run before any handler, because logging,
 * events and resumable subs all go through the ba it sets up.
 */
public class tablogfilter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by all instances. It is filled from the first instance's class by
     * reflection and reused by later instances, so the method table is built once per run.
     */
    public static HashMap<String, Method> htSubs;
    public tablogfilter(){}
    /**
     * ba is created only when it is still null, so calling _initialize again keeps the existing BA
     * and method table.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogfilter", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
			
        }
        // In shell mode _class_globals is invoked by reflection, otherwise it is raised as the
        // class_globals event. Both paths create the widget wrappers and maps that b4xpage_created
        // later initializes.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", b4j.udxlog_win.tablogfilter.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
/**
 * Each b4xcombobox list is refilled from DISTINCT log values. After fill_spinner_filter, index 0
 * holds a blank entry that stands for no selection.
 */
public b4xcombobox _spn_vomberg = null;
public b4xcombobox _spn_zumberg = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_band = null;
public b4xcombobox _spn_mode = null;
/**
 * Comparison operators for the two date limits. flt_von offers "=" and ">=", flt_bis offers "="
 * and "<=", both set in b4xpage_created.
 */
public b4xcombobox _spn_flt_von = null;
public b4xcombobox _spn_flt_bis = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_ed_today = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_ed_actberg = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_bzb_filter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_bzb_filter_hlp = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ed_gma_upload = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_gma_upload_hlp = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ed_qsl_send = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_flt_qsl_rcvd = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_anwenden = null;
/**
 * Read only as a set of keys in fill_spinner_filter. A key "ed_<field>" or "m_<field>" makes that
 * field's current selection survive a refill.
 */
public anywheresoftware.b4a.objects.collections.Map _spn_merker = null;
/**
 * Working map that each gen_filter run rebuilds from the widgets. Keys include vomBerg, zumBerg,
 * Call, Datum, BisDatum, Mode, Band, flt_von, flt_bis, BzB, GMA_UP and QSL_Send.
 * logfiltereinstellen reads it to reselect values.
 */
public anywheresoftware.b4a.objects.collections.Map _filtersi = null;
/**
 * Localized labels for the "empty" and "not empty" choices. Both stay "" until logfiltereinstellen
 * loads them, and until then they equal the blank index-0 entry.
 */
public String _vartxtleer = "";
public String _vartxtnichtleer = "";
public anywheresoftware.b4j.objects.ButtonWrapper _btn_cancel = null;
public b4xcombobox _spn_datum = null;
public b4xcombobox _spn_bisdatum = null;
public b4xcombobox _spn_call = null;
public b4xcombobox _spn_bzb_filter = null;
public b4xcombobox _spn_gma_upload = null;
public b4xcombobox _spn_flt_qsl_send = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_sortdate_1 = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_sortdate_2 = null;
/**
 * Snapshot of the selections taken by warncangedate. The Datum change handler reapplies it through
 * resetspinner and then clears it.
 */
public anywheresoftware.b4a.objects.collections.Map _mapfilter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_clearfilter = null;
/**
 * Maps band name to a Boolean selected flag. Everywhere it is read with GetDefault(..., True), so
 * a band missing from the map counts as selected.
 */
public anywheresoftware.b4a.objects.collections.Map _band_map_select = null;
/**
 * Cleared and refilled by executebandquery, with every distinct band mapped to True.
 * fill_map_return hands out this same object, so its contents change on the next query.
 */
public anywheresoftware.b4a.objects.collections.Map _band_map_all = null;
/**
 * Minimum window height and width chosen in b4xpage_created: 590 by 520 for the small layout, 670
 * by 550 otherwise. Both are enforced on create and on every resize.
 */
public int _h = 0;
public int _w = 0;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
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
 * Makes sure a list offers "*", the "empty" label and the "not empty" label, adding each one only
 * if it is absent, while keeping the current selection. For example, if both labels are still "",
 * the blank index-0 entry already matches them, so only "*" is appended.
 */
public String  _addspinnerdefault(b4xcombobox _spinner) throws Exception{
anywheresoftware.b4a.objects.collections.List _lvals = null;
String _selitem = "";
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4123011073","addSpinnerDefault",0);
_lvals = new anywheresoftware.b4a.objects.collections.List();
_lvals.Initialize();
_selitem = "";
// The selected item is read only when the list has entries and a selection. Otherwise selItem
// stays "", and reselecting it later lands on the blank entry if there is one, or on -1.
if (_spinner._getsize()>0) { 
if (_spinner._getselectedindex()>=0) { 
_selitem = _spinner._getselecteditem();};};
{
// Copies the existing items in their current order, so the defaults always end up after the query
// values.
final int step7 = 1;
final int limit7 = (int) (_spinner._getsize()-1);
for (_i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_lvals.Add(_spinner._getitem(_i));
 }
};
// make sure the wildcard, "empty" and "not empty" entries are always available
if (_lvals.IndexOf((Object)("*"))<0) { 
_lvals.Add((Object)("*"));};
if (_lvals.IndexOf((Object)(_vartxtleer))<0) { 
_lvals.Add((Object)(_vartxtleer));};
if (_lvals.IndexOf((Object)(_vartxtnichtleer))<0) { 
_lvals.Add((Object)(_vartxtnichtleer));};
// Replacing the items can lose the selection, so the previous item is looked up again by value. A
// failure is only logged and leaves whatever selection setitems produced.
_spinner._setitems(_lvals);
try {
_spinner._setselectedindex(_spinner._indexof(_selitem));
 } 
       catch (Exception e20) {
			ba.setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("4123011101",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Appear, Background and Foreground only log the page id; they change no state.
 */
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4124977153","Page: "+_b4xpages._getpageid(this)+" Appear",0);
return "";
}
public String  _b4xpage_background() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4125108225","Page: "+_b4xpages._getpageid(this)+" Background",0);
return "";
}
/**
 * Saves the form geometry under the page id and returns True, which allows B4XPages to close the
 * page.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Each ResumableSub_* class is a state machine. resume runs cases until it returns; a WaitFor
 * stores the next state and returns, the framework later calls resume again with the awaited value
 * in result[0], and state -1 ends the sub.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(tablogfilter parent) {
this.parent = parent;
}
tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;
            case 0:
                this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("4125239297","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;
            }
        }
    }
}
/**
 * Runs once when the page is created. It loads the layout, sizes the window, then initializes the
 * maps and operator lists that the other methods rely on.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.objects.Form _frm = null;
boolean _s = false;
anywheresoftware.b4a.keywords.Common.LogImpl("4122814465","=== TabLogFilter Created ===",0);
_root = _root1;
_frm = _b4xpages._getnativeparent(this);
_frm.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject());
// setup_smalllayout is compared as the string "1". Any other value selects the larger layout and
// the larger minimum size.
if ((_b4xpages._mainpage()._setup_smalllayout).equals(BA.NumberToString(1))) { 
_w = (int) (520);
_h = (int) (590);
// LoadLayout binds the designer views to the matching fields, so items can only be set on the
// combo boxes after this call.
_root.LoadLayout("LogFilter_small",ba);
 }else {
_w = (int) (550);
_h = (int) (670);
_root.LoadLayout("LogFilter",ba);
 };
// Restores the saved window position and size stored under "logfilter" first, so the minimum-size
// check below sees the restored size.
_starter._setformfrommap(_starter._windowposm,_frm,"logfilter");
anywheresoftware.b4a.keywords.Common.LogImpl("4122814485","Setze auf.... "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_w))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_h))+"",0);
_s = false;
// enforce the minimum window size
if (_frm.getWindowWidth()<_w) { 
_frm.setWindowWidth(_w);
_s = anywheresoftware.b4a.keywords.Common.True;};
if (_frm.getWindowHeight()<_h) { 
_frm.setWindowHeight(_h);
_s = anywheresoftware.b4a.keywords.Common.True;};
// When the window was enlarged, the resize logic runs and the root view is stretched to the new
// window size.
if (_s) { 
_b4xpage_resize((int) (_frm.getWindowWidth()),(int) (_frm.getWindowHeight()));
_root.setWidth(_frm.getWindowWidth());
_root.setHeight(_frm.getWindowHeight());
 };
// These map wrappers are created in class_globals but only become usable after Initialize.
_spn_merker.Initialize();
_filtersi.Initialize();
// Index 0 of both lists is "=". btn_clearfilter and logfiltereinstellen rely on this when they
// select index 0 for flt_von.
_spn_flt_von._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"=",">="}));
_spn_flt_bis._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"=","<="}));
_band_map_all.Initialize();
_band_map_select.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("4122814514","=== TabLogFilter Created finish ===",0);
return "";
}
/**
 * Saves the geometry on disappear as well, so the position is kept even when the page is hidden
 * without being closed.
 */
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4125173761","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_foreground() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4125042689","Page: "+_b4xpages._getpageid(this)+" Foreground",0);
return "";
}
/**
 * Only raises a dimension that has dropped below its minimum; larger sizes are left as they are.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
anywheresoftware.b4j.objects.Form _frm = null;
anywheresoftware.b4a.keywords.Common.LogImpl("4125304833","=> Resize Export: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_frm = _b4xpages._getnativeparent(this);
if (_height<_h) { 
_frm.setWindowHeight(_h);};
if (_width<_w) { 
_frm.setWindowWidth(_w);};
return "";
}
/**
 * Builds the filter including the selected bands first, so starter._varfilter is current before
 * the log view's filter switch is set and filter_on_off(True) is called.
 */
public String  _btn_anwenden_click() throws Exception{
_gen_filter((byte) 0);
_main._page_logview._switch_filter._setvalue(anywheresoftware.b4a.keywords.Common.True);
_main._page_logview._filter_on_off(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts the band selection as a resumable sub. The handler returns at the first WaitFor, and the
 * rest runs when the dialog completes.
 */
public void  _btn_band_click() throws Exception{
ResumableSub_btn_Band_Click rsub = new ResumableSub_btn_Band_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Band_Click extends BA.ResumableSub {
public ResumableSub_btn_Band_Click(tablogfilter parent) {
this.parent = parent;
}
tablogfilter parent;
anywheresoftware.b4a.objects.collections.Map _map_all = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
String _bandkey = "";
anywheresoftware.b4a.objects.collections.Map _band_return = null;
String _sortedbandsonly = "";
int step1;
int limit1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_map_all = new anywheresoftware.b4a.objects.collections.Map();
_m = new anywheresoftware.b4a.objects.collections.Map();
anywheresoftware.b4a.keywords.Common.LogImpl("4123404289","btn_Band_Click",0);
// Gets the distinct bands through fill_map_return, which rebuilds the filter with type 2 before
// querying.
_map_all = parent._fill_map_return(parent._main._page_logview._sql_lv,"Band",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("4123404293","Map_All: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_map_all.getObject()))+"",0);
_m.Initialize();
if (true) break;

case 1:
this.state = 4;
step1 = 1;
// States 9 and 10 form the loop over _map_all: state 9 tests the bound, state 3 handles one band,
// and state 10 increments.
limit1 = (int) (_map_all.getSize()-1);
_i = (int) (0) ;
this.state = 9;
if (true) break;

case 3:
this.state = 10;
_bandkey = BA.ObjectToString(_map_all.GetKeyAt(_i));
// bands not seen before count as selected
_m.Put((Object)(_bandkey),parent._band_map_select.GetDefault((Object)(_bandkey),(Object)(anywheresoftware.b4a.keywords.Common.True)));
 if (true) break;

case 4:
this.state = 5;
// The old selection map is emptied and replaced by _m. Bands no longer found in the log drop out,
// while bands still present keep their earlier true/false flag.
parent._band_map_select.Clear();
parent._band_map_select = _m;
// Suspends until the band dialog completes; resume continues at state 11 with the returned map in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._servicemodul._inputmapasync(parent._band_map_select,"Bänder",parent._root,anywheresoftware.b4a.keywords.Common.False)));
this.state = 11;
return;
case 11:
this.state = 5;
_band_return = (anywheresoftware.b4a.objects.collections.Map) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("4123404308","Bänder gewählt",0);
 if (true) break;

case 5:
this.state = 8;
// If the returned map is not initialized, FilterSI and the button text are left unchanged, but
// gen_filter still runs in state 8.
if (_band_return.IsInitialized()) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
// The sorted band string goes into FilterSI. gen_filter in state 8 reinitializes FilterSI and
// recomputes Band from _band_map_select.
_sortedbandsonly = parent._servicemodul._sortbands(_band_return,anywheresoftware.b4a.keywords.Common.False);
parent._filtersi.Put((Object)("Band"),(Object)(_sortedbandsonly));
parent._updatebandbuttontext();
 if (true) break;

case 8:
this.state = -1;
parent._gen_filter((byte) 0);
anywheresoftware.b4a.keywords.Common.LogImpl("4123404322","ende btn_Band_Click",0);
 if (true) break;

case 9:
this.state = 4;
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 3;
if (true) break;

case 10:
this.state = 9;
_i = 0 + _i + step1;
if (true) break;
            }
        }
    }
}
// target of the Wait For "complete" events
public void  _complete(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
}
/**
 * Shows four localized help lines, each paired with "-", in an HTML message box, and waits for the
 * box's result.
 */
public void  _btn_bzb_filter_hlp_click() throws Exception{
ResumableSub_btn_BzB_Filter_Hlp_Click rsub = new ResumableSub_btn_BzB_Filter_Hlp_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_BzB_Filter_Hlp_Click extends BA.ResumableSub {
public ResumableSub_btn_BzB_Filter_Hlp_Click(tablogfilter parent) {
this.parent = parent;
}
tablogfilter parent;
anywheresoftware.b4a.objects.collections.List _liste = null;
int _complete = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = -1;
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_1"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_2"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_3"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_4"),"-"}));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._servicemodul._msgbox_html(_liste,parent._main._loc._localize("txt_BzB_lbl")+" "+parent._main._loc._localize("txt_menue_4"),"o.K.","","","",parent._root)));
this.state = 1;
return;
case 1:
this.state = -1;
// The message box result arrives as an Integer in result[0].
_complete = (Integer) result[0];
if (true) break;

            }
        }
    }
}
/**
 * Closes the page without touching starter._varfilter, so the last generated filter stays in
 * place.
 */
public String  _btn_cancel_click() throws Exception{
_b4xpages._closepage(this);
return "";
}
/**
 * This clears all selections, sets the start comparison back to "=", refills the lists with every
 * value of the log, and rebuilds the shared filter.
 */
public String  _btn_clearfilter_click() throws Exception{
// The selections are cleared before the refill, so fill_spinner_filter finds no selection to keep.
_killspinner();
_spn_datum._setselectedindex((int) (-1));
_spn_bisdatum._setselectedindex((int) (-1));
_spn_flt_bis._setselectedindex((int) (-1));
_spn_flt_von._setselectedindex((int) (0));
// An empty selection map makes every band count as selected through GetDefault(..., True).
_band_map_select.Clear();
_chk_flt_qsl_rcvd.setChecked(anywheresoftware.b4a.keywords.Common.False);
_fill_spinner_norm();
_gen_filter((byte) 0);
return "";
}
/**
 * Selects the main page's current vomBerg label text. If that text is not in the list, indexof
 * gives -1 and the selection is cleared.
 */
public String  _btn_ed_actberg_click() throws Exception{
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(_b4xpages._mainpage()._lbl_vomberg.getText()));
return "";
}
public String  _btn_ed_today_click() throws Exception{
_spn_datum._setselectedindex(_spn_datum._indexof(_b4xpages._mainpage()._lbl_datum.getText()));
return "";
}
/**
 * Joins four localized GMA help lines with CRLF into one message box, titled with a localized menu
 * text.
 */
public String  _btn_gma_upload_hlp_click() throws Exception{
_xui.MsgboxAsync(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_main._loc._localize("txt_Exp_GMA_hlp"))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_main._loc._localize("txt_Exp_GMA_hlp_1"))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_main._loc._localize("txt_Exp_GMA_hlp_2"))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_main._loc._localize("txt_Exp_GMA_hlp_3"))+anywheresoftware.b4a.keywords.Common.CRLF),BA.ObjectToString(_main._loc._localize("txt_menue_4")));
return "";
}
/**
 * Returns True when merely reading the selected item throws. In that case the error is logged with
 * _txt and the selection is cleared, so later reads in gen_filter get an empty selection.
 */
public boolean  _checkspinnererror(b4xcombobox _spinner,String _txt) throws Exception{
try {
_spinner._getselecteditem();
return anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("4123535365","Fehler, "+_txt,0);
_spinner._setselectedindex((int) (-1));
return anywheresoftware.b4a.keywords.Common.True;
 }
}
/**
 * Recreates all widget wrappers and maps and resets the labels and minimum sizes. The maps still
 * need Initialize, which b4xpage_created performs.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_spn_vomberg = new b4xcombobox();
_spn_zumberg = new b4xcombobox();
_btn_band = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_mode = new b4xcombobox();
_spn_flt_von = new b4xcombobox();
_spn_flt_bis = new b4xcombobox();
_btn_ed_today = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_ed_actberg = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_bzb_filter = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_bzb_filter_hlp = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_ed_gma_upload = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_gma_upload_hlp = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_ed_qsl_send = new anywheresoftware.b4j.objects.LabelWrapper();
_chk_flt_qsl_rcvd = new anywheresoftware.b4j.objects.CheckboxWrapper();
_btn_anwenden = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_merker = new anywheresoftware.b4a.objects.collections.Map();
_filtersi = new anywheresoftware.b4a.objects.collections.Map();
_vartxtleer = "";
_vartxtnichtleer = "";
_btn_cancel = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_datum = new b4xcombobox();
_spn_bisdatum = new b4xcombobox();
_spn_call = new b4xcombobox();
_spn_bzb_filter = new b4xcombobox();
_spn_gma_upload = new b4xcombobox();
_spn_flt_qsl_send = new b4xcombobox();
_rb_sortdate_1 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rb_sortdate_2 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_mapfilter = new anywheresoftware.b4a.objects.collections.Map();
_btn_clearfilter = new anywheresoftware.b4j.objects.ButtonWrapper();
_band_map_select = new anywheresoftware.b4a.objects.collections.Map();
_band_map_all = new anywheresoftware.b4a.objects.collections.Map();
_h = 0;
_w = 0;
return "";
}
/**
 * Collects the distinct, non-blank values of a column into _band_map_all, restricted by the
 * current starter._varfilter.
 */
public String  _executebandquery(anywheresoftware.b4j.objects.SQL _sql_lv,String _feldname,boolean _upperband) throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _query = null;
String _band = "";
anywheresoftware.b4a.keywords.Common.LogImpl("4123338753","ExecuteBandQuery",0);
_query = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_query.Initialize();
if (_upperband) { 
// With upperband the values are upper-cased in SQL, so differently cased spellings collapse into
// one key.
_query.Append("SELECT DISTINCT UPPER("+_feldname+") FROM log");
 }else {
_query.Append("SELECT DISTINCT "+_feldname+" FROM log");
 };
// The shared filter is never applied to the Datum column, so date lists always show every date.
if ((_starter._varfilter).equals("") == false && (_feldname).equals("Datum") == false) { 
_query.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");};
_query.Append(" ORDER By UPPER("+_feldname+")");
if (_feldname.contains("Datum")) { 
if (_rb_sortdate_1.getSelected()) { 
_query.Append(") asc");
 }else {
_query.Append(") desc");
 };
 }else {
_query.Append(" asc");
 };
anywheresoftware.b4a.keywords.Common.LogImpl("4123338780","Query: "+_query.ToString(),0);
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _sql_lv.ExecQuery(_query.ToString());
// Cleared before reading, so after the loop the map holds exactly the values of this query.
_band_map_all.Clear();
while (_rs.NextRow()) {
_band = _rs.GetString2((int) (0));
// Rows whose value is "" or a single space are skipped. For example, rows 20M, "", 40M give {20M:
// True, 40M: True}.
if (_band.equals("")==anywheresoftware.b4a.keywords.Common.False && _band.equals(" ")==anywheresoftware.b4a.keywords.Common.False) { 
_band_map_all.Put((Object)(_band),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }
;
_rs.Close();
return "";
}
/**
 * Rebuilds the filter including bands, reloads _band_map_all, then refreshes the band button text.
 * That refresh itself queries again through fill_map_return.
 */
public String  _fill_map(anywheresoftware.b4j.objects.SQL _sql_lv,String _feldname,boolean _upperband) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4123207681","fill_Map",0);
_gen_filter((byte) 0);
_executebandquery(_sql_lv,_feldname,_upperband);
_updatebandbuttontext();
return "";
}
/**
 * Returns _band_map_all itself rather than a new map, so a caller that keeps it sees its contents
 * replaced on the next executebandquery.
 */
public anywheresoftware.b4a.objects.collections.Map  _fill_map_return(anywheresoftware.b4j.objects.SQL _sql_lv,String _feldname,boolean _upperband) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4123273217","fill_Map_Return",0);
_gen_filter((byte) 2);
_executebandquery(_sql_lv,_feldname,_upperband);
return _band_map_all;
}
/**
 * Refills one combo box with the distinct values of a column under the current filter, then
 * restores the previous selection by value. _varfilter_orig is not read; the condition comes from
 * starter._varfilter.
 */
public String  _fill_spinner_filter(anywheresoftware.b4j.objects.SQL _sql_lv,b4xcombobox _spinner,String _feldname,String _varfilter_orig,boolean _upperz) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _query = null;
String _selitem = "";
anywheresoftware.b4a.objects.collections.List _lvals = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
boolean _merker = false;
anywheresoftware.b4a.keywords.Common.LogImpl("4123076609","------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4123076610","fill_Spinner_Filter",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4123076611","Spinner (Feld): "+_feldname,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4123076612","Selected Index: "+BA.NumberToString(_spinner._getselectedindex()),0);
_query = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_selitem = "";
_merker = anywheresoftware.b4a.keywords.Common.False;
// wildcard and empty/not-empty selections are not in the query result and must be kept
if (_spinner._getsize()>0) { 
if (_spinner._getselectedindex()>=0) { 
_selitem = _spinner._getselecteditem();
// A selection containing "%" or "*", or equal to either label, sets the keep flag, because the
// query result never contains such a value.
if ((_spinner._getselecteditem().contains("%")) || (_spinner._getselecteditem().contains("*")) || (_spinner._getselecteditem()).equals(_vartxtleer) || (_spinner._getselecteditem()).equals(_vartxtnichtleer)) { 
_merker = anywheresoftware.b4a.keywords.Common.True;};};};
anywheresoftware.b4a.keywords.Common.LogImpl("4123076624","selItem: "+_selitem,0);
// For vomBerg, zumBerg, Call and Band an entry in _spn_merker also sets the keep flag; Datum and
// Mode have no such case.
switch (BA.switchObjectToInt(_feldname,"vomBerg","zumBerg","Call","Band")) {
case 0: {
if (_spn_merker.ContainsKey((Object)("ed_vomBerg"))==anywheresoftware.b4a.keywords.Common.True) { 
_merker = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_vomBerg"))) { 
_merker = anywheresoftware.b4a.keywords.Common.True;};
 break; }
case 1: {
if (_spn_merker.ContainsKey((Object)("ed_zumBerg"))==anywheresoftware.b4a.keywords.Common.True) { 
_merker = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_zumBerg"))) { 
_merker = anywheresoftware.b4a.keywords.Common.True;};
 break; }
case 2: {
if (_spn_merker.ContainsKey((Object)("ed_Call"))==anywheresoftware.b4a.keywords.Common.True) { 
_merker = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_Call"))) { 
_merker = anywheresoftware.b4a.keywords.Common.True;};
 break; }
case 3: {
if (_spn_merker.ContainsKey((Object)("ed_Band"))==anywheresoftware.b4a.keywords.Common.True) { 
_merker = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_Band"))) { 
_merker = anywheresoftware.b4a.keywords.Common.True;};
 break; }
}
;
_query.Initialize();
// The filter is rebuilt from the current selections, including this list's own. For example, with
// Call "ABC" selected, the Call list shows only calls matching LIKE 'ABC%'.
_gen_filter((byte) 0);
if (_upperz) { 
_query.Append("SELECT DISTINCT UPPER("+_feldname+") FROM log");
 }else {
_query.Append("SELECT DISTINCT "+_feldname+" FROM log");
 };
if ((_starter._varfilter).equals("") == false && (_feldname).equals("Datum") == false) { 
_query.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");};
_query.Append(" ORDER By UPPER("+_feldname);
if ((_feldname).equals("Datum")) { 
if (_rb_sortdate_1.getSelected()) { 
_query.Append(") asc");
 }else {
_query.Append(") desc");
 };
 }else {
_query.Append(") asc");
 };
anywheresoftware.b4a.keywords.Common.LogImpl("4123076669","fill_Spinner query: "+_query.ToString(),0);
_lvals = new anywheresoftware.b4a.objects.collections.List();
_lvals.Initialize();
// The blank first entry stands for no selection. This is why other methods treat only indexes
// above 0 as an active choice.
_lvals.Add((Object)(""));
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _sql_lv.ExecQuery(_query.ToString());
while (_rs.NextRow()) {
// Empty and single-space values are skipped, so they never appear after the blank entry.
if (_rs.GetString2((int) (0)).equals("")) { 
if (true) continue;
 };
if (_rs.GetString2((int) (0)).equals(" ")) { 
if (true) continue;
 };
// For Datum, an 8-character stored value is shown in display form through datumformatieren.
// gen_filter later splits that display form back into year, month and day.
if (_rs.GetString2((int) (0)).length()==8 && (_feldname).equals("Datum")) { 
_lvals.Add((Object)(_servicemodul._datumformatieren(_rs.GetString2((int) (0)))));
 }else {
_lvals.Add((Object)(_rs.GetString2((int) (0))));
 };
 }
;
_rs.Close();
// The kept selection is appended at the end, so a wildcard or label choice can still be reselected
// below.
if (_merker==anywheresoftware.b4a.keywords.Common.True) { 
_lvals.Add((Object)(_selitem));};
_spinner._setitems(_lvals);
try {
// A value that is no longer offered gives indexof -1, which clears the selection; an exception
// here is only logged.
_spinner._setselectedindex(_spinner._indexof(_selitem));
 } 
       catch (Exception e65) {
			ba.setLastException(e65);
anywheresoftware.b4a.keywords.Common.LogImpl("4123076696",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Opens the log database first if it is not yet initialized and both the path and file names are
 * set.
 */
public String  _fill_spinner_norm() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4122945537","Fill_Spinner_Norm",0);
if (anywheresoftware.b4a.keywords.Common.Not(_main._page_logview._sql_lv.IsInitialized())) { 
if ((_main._page_logview._vartoopenphat).equals("") == false && (_main._page_logview._vartoopenfile).equals("") == false) { 
_main._page_logview._sql_open();
 };
 };
// The lists are refilled one after another, and each refill reruns gen_filter with the lists
// refilled so far. Only vomBerg, zumBerg and Mode get the "*", "empty" and "not empty" entries;
// bands are handled last through fill_map.
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_vomberg,"vomBerg",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_addspinnerdefault(_spn_vomberg);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_zumberg,"zumBerg",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_addspinnerdefault(_spn_zumberg);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_call,"Call",_starter._varfilter,anywheresoftware.b4a.keywords.Common.True);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_datum,"Datum",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_bisdatum,"Datum",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_mode,"Mode",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_addspinnerdefault(_spn_mode);
_fill_map(_main._page_logview._sql_lv,"Band",anywheresoftware.b4a.keywords.Common.False);
return "";
}
// typ 0: filter including the selected bands, typ 2: without band restriction
public String  _gen_filter(byte _typ) throws Exception{
// Builds starter._varfilter from the widgets. Types 0 and 2 both read the spinners; only type 0
// adds the band selection, and type 2 stores Band as "". Any other type skips all widget reads.
anywheresoftware.b4a.keywords.StringBuilderWrapper _sfilter = null;
String _temp = "";
int _i = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sfilterband = null;
String _feldname = "";
String[] _datumarray = null;
String _string = "";
boolean _r = false;
String _band = "";
String[] _bands = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _filterband = null;
String _selectedlower = "";
String[] _qsl_filter_arr = null;
anywheresoftware.b4a.keywords.Common.LogImpl("4123469825","gen_Filter "+BA.NumberToString(_typ),0);
_sfilter = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_feldname = "";
// FilterSI and the shared filter are reset first, so values from the previous run never leak into
// this one.
_filtersi.Initialize();
_sfilter.Initialize();
_starter._varfilter = "";
_r = anywheresoftware.b4a.keywords.Common.False;
// Each check clears a selection that cannot be read, so the getselecteditem calls below see an
// empty selection instead of throwing.
_r = _checkspinnererror(_spn_vomberg,"vomBerg");
_r = _checkspinnererror(_spn_zumberg,"zumBerg");
_r = _checkspinnererror(_spn_datum,"Datum");
_r = _checkspinnererror(_spn_bisdatum,"bisDatum");
_r = _checkspinnererror(_spn_mode,"Mode");
_r = _checkspinnererror(_spn_flt_von,"flt_von");
_r = _checkspinnererror(_spn_flt_bis,"flt_bis");
_r = _checkspinnererror(_spn_bzb_filter,"spn_BzB_Filter");
_r = _checkspinnererror(_spn_gma_upload,"spn_GMA_Upload");
_r = _checkspinnererror(_spn_flt_qsl_send,"spn_flt_QSL_Send");
// BzB starts at -1 so the checks below always find a number, even when no BzB index is stored.
_filtersi.Put((Object)("BzB"),(Object)(-1));
// switchObjectToInt maps type 0 to case 0, type 2 to case 1 and type 1 to case 2. Cases 0 and 1
// share the same body.
switch (BA.switchObjectToInt(_typ,(byte) (0),(byte) (2),(byte) (1))) {
case 0: 
case 1: {
_r = _safeputtomap(_filtersi,"vomBerg",_spn_vomberg._getselecteditem(),"","vomBerg");
_r = _safeputtomap(_filtersi,"zumBerg",_spn_zumberg._getselecteditem(),"","zumBerg");
_r = _safeputtomap(_filtersi,"Call",_spn_call._getselecteditem(),"","Call");
_r = _safeputtomap(_filtersi,"Datum",_spn_datum._getselecteditem(),"","Datum");
_r = _safeputtomap(_filtersi,"BisDatum",_spn_bisdatum._getselecteditem(),"","BisDatum");
_r = _safeputtomap(_filtersi,"Mode",_spn_mode._getselecteditem(),"","Mode");
if (_typ==0) { 
try {
_sfilterband = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sfilterband.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("4123469869","BandMapSelect: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_band_map_select.getObject()))+"",0);
{
// Joins the selected bands with ";". For example, {20M: True, 40M: False, 80M: True} gives
// "20M;80M".
final int step60 = 1;
final int limit60 = (int) (_band_map_select.getSize()-1);
for (_i = (int) (0); (step60 > 0 && _i <= limit60) || (step60 < 0 && _i >= limit60); _i = ((int)(0 + _i + step60)) ) {
if (anywheresoftware.b4a.keywords.Common.True==BA.ObjectToBoolean(_band_map_select.GetValueAt(_i))) { 
if (_sfilterband.getLength()>0) { 
_sfilterband.Append(";");};
_sfilterband.Append(BA.ObjectToString(_band_map_select.GetKeyAt(_i)));
 };
 }
};
_filtersi.Put((Object)("Band"),(Object)(_sfilterband.ToString()));
 } 
       catch (Exception e85) {
			ba.setLastException(e85);
anywheresoftware.b4a.keywords.Common.LogImpl("4123469880","Fehler Put Band",0);
// If building the band list fails, no band condition is produced at all.
_filtersi.Put((Object)("Band"),(Object)(""));
_r = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_filtersi.Put((Object)("Band"),(Object)(""));
 };
// A missing operator selection means an exact date match with "=".
if (_spn_flt_von._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_von"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_von"),(Object)(_spn_flt_von._getselecteditem()));
 };
if (_spn_flt_bis._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_bis"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_bis"),(Object)(_spn_flt_bis._getselecteditem()));
 };
// These three store the selected index rather than the text: -1 means nothing is selected, and the
// BzB, GMA and QSL rules below test these numbers.
_r = _safeputtomap(_filtersi,"BzB",_spn_bzb_filter._getselectedindex(),(int) (-1),"spn_BzB_Filter");
_r = _safeputtomap(_filtersi,"GMA_UP",_spn_gma_upload._getselectedindex(),(int) (-1),"spn_GMA_Upload");
_r = _safeputtomap(_filtersi,"QSL_Send",_spn_flt_qsl_send._getselectedindex(),(int) (-1),"spn_flt_QSL_Send");
 }
}
;
anywheresoftware.b4a.keywords.Common.LogImpl("4123469914","FilterSI....",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4123469915",BA.ObjectToString(_filtersi),0);
{
// The loop visits vomBerg, zumBerg and Call as 1, 2 and 3.
final int step97 = 1;
final int limit97 = (int) (3);
for (_i = (int) (1); (step97 > 0 && _i <= limit97) || (step97 < 0 && _i >= limit97); _i = ((int)(0 + _i + step97)) ) {
// BzB above 0 requires both mountain columns to be non-empty. Setting _i to 3 jumps straight to
// Call, so the vomBerg and zumBerg choices are then ignored.
if (BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))>0) { 
_sfilter.Append("vomberg <>'' AND zumBerg <>'' ");
_i = (int) (3);
 };
switch (BA.switchObjectToInt(_i,(int) (1),(int) (2),(int) (3))) {
case 0: {
_feldname = "vomBerg";
 break; }
case 1: {
_feldname = "zumBerg";
 break; }
case 2: {
_feldname = "Call";
 break; }
}
;
// An empty value adds nothing. "*" matches everything, the "empty" label gives ='' and the "not
// empty" label gives <>''.
if ((_filtersi.Get((Object)(_feldname))).equals("") == false) { 
switch (BA.switchObjectToInt(_filtersi.Get((Object)(_feldname)),"*",_vartxtleer,_vartxtnichtleer)) {
case 0: {
_temp = _feldname+" LIKE '%' ";
 break; }
case 1: {
_temp = _feldname+" ='' ";
 break; }
case 2: {
_temp = _feldname+" <>'' ";
 break; }
default: {
_string = BA.ObjectToString(_filtersi.Get((Object)(_feldname)));
if (_string.contains("*")) { 
// User "*" becomes the SQL wildcard and a trailing "%" is added. For example, "AB*" gives "vomBerg
// LIKE 'AB%%' ", and collapsing "%%" leaves "vomBerg LIKE 'AB%' ".
_temp = _feldname+" LIKE '"+_sqltextliteral(_string.replace("*","%"))+"%' ";
_temp = _temp.replace("%%","%");
 }else {
// A plain value is a prefix match. For example, "AB" gives "Call LIKE 'AB%' ".
_temp = _feldname+" LIKE '"+_sqltextliteral(BA.ObjectToString(_filtersi.Get((Object)(_feldname))))+"%' ";
 };
 break; }
}
;
if ((_temp).equals("") == false) { 
if (_sfilter.getLength()>0) { 
_sfilter.Append(" AND ");};
_sfilter.Append(_temp);
 };
 };
 }
};
// Mode uses the same three special values, but any other value must match exactly, not as a
// prefix.
if ((_filtersi.Get((Object)("Mode"))).equals("") == false) { 
switch (BA.switchObjectToInt(_filtersi.Get((Object)("Mode")),"*",_vartxtleer,_vartxtnichtleer)) {
case 0: {
_temp = "Mode LIKE '%' ";
 break; }
case 1: {
_temp = "Mode ='' ";
 break; }
case 2: {
_temp = "Mode <>'' ";
 break; }
default: {
_temp = "Mode='"+_sqltextliteral(BA.ObjectToString(_filtersi.Get((Object)("Mode"))))+"' ";
 break; }
}
;
if ((_temp).equals("") == false) { 
if (_sfilter.getLength()>0) { 
_sfilter.Append(" AND ");};
_sfilter.Append(_temp);
 };
 };
if ((_filtersi.Get((Object)("Band"))).equals("") == false) { 
_band = BA.ObjectToString(_filtersi.Get((Object)("Band")));
// Several bands give an IN list. For example, "20M;80M" gives "Band IN ('20M', '80M')".
if (_band.contains(";")) { 
_bands = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_band);
_filterband = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_filterband.Initialize();
_filterband.Append("Band IN (");
{
final int step150 = 1;
final int limit150 = (int) (_bands.length-1);
for (_i = (int) (0); (step150 > 0 && _i <= limit150) || (step150 < 0 && _i >= limit150); _i = ((int)(0 + _i + step150)) ) {
if (_i>0) { 
_filterband.Append(", ");};
_filterband.Append("'"+_sqltextliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_bands[_i])))+"'");
 }
};
_filterband.Append(")");
_temp = _filterband.ToString();
 }else {
_selectedlower = _band.toLowerCase().trim();
// A single "all" (in any case, trimmed) or "*" matches every band; any other single band gives a
// one-element IN list.
if (_selectedlower.equals("all") || _band.trim().equals("*")) { 
_temp = "Band LIKE '%' ";
 }else {
_temp = "Band IN ('"+_sqltextliteral(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_band)))+"')";
 };
 };
if ((_temp).equals("") == false) { 
if (_sfilter.getLength()>0) { 
_sfilter.Append(" AND ");};
_sfilter.Append(_temp);
 };
 };
_datumarray = new String[(int) (0)];
java.util.Arrays.fill(_datumarray,"");
// displayed dates are converted back to the stored year-month-day form
if ((_filtersi.Get((Object)("Datum"))).equals("") == false) { 
// The separator is escaped with a backslash because Regex.Split takes a pattern, so this expects a
// single-character separator. The position settings pick the year, month and day parts, for
// example "DD.MM.YYYY" with positions 2, 1 and 0 gives "YYYYMMDD".
_datumarray = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("Datum"))));
_string = _datumarray[_starter._vardatumposy]+_datumarray[_starter._vardatumposm]+_datumarray[_starter._vardatumposd];
if (_sfilter.getLength()>0) { 
_sfilter.Append(" AND ");};
// The operator comes from flt_von. For example, ">=" gives "Datum>='YYYYMMDD' ", so together with
// "<=" from flt_bis the two dates form a range.
_sfilter.Append("Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_von")))+"'"+_sqltextliteral(_string)+"' ");
 };
if ((_filtersi.Get((Object)("BisDatum"))).equals("") == false) { 
_datumarray = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))));
_string = _datumarray[_starter._vardatumposy]+_datumarray[_starter._vardatumposm]+_datumarray[_starter._vardatumposd];
if (_sfilter.getLength()>0) { 
_sfilter.Append(" AND ");};
_sfilter.Append("Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))+"'"+_sqltextliteral(_string)+"' ");
 };
try {
// GMA_UP index 1 requires an empty GMA_Upload, 2 a non-empty one, and 3 LIKE '%_E', where "_"
// matches any one character. Index 0 or -1 adds nothing, and " AND " is only added when the index
// is above 0.
if ((_filtersi.Get((Object)("GMA_UP"))).equals("") == false) { 
if (_sfilter.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)))>0) { 
_sfilter.Append(" AND ");};
switch (BA.switchObjectToInt(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)),(int) (1),(int) (2),(int) (3))) {
case 0: {
_sfilter.Append(" GMA_Upload = ''");
 break; }
case 1: {
_sfilter.Append(" GMA_Upload <> ''");
 break; }
case 2: {
_sfilter.Append(" GMA_Upload LIKE '%_E'");
 break; }
}
;
 };
 } 
       catch (Exception e241) {
			ba.setLastException(e241);
anywheresoftware.b4a.keywords.Common.LogImpl("4123470035","Fehler bei FilterSI.GET, GMA_UP",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4123470036",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
try {
// Only the text before the first ";" of the QSL selection is used. It is upper-cased, trimmed and
// matched anywhere in QSL_SND; " AND " goes with that condition.
_qsl_filter_arr = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_spn_flt_qsl_send._getselecteditem().toUpperCase());
if (_qsl_filter_arr.length<0) { 
_qsl_filter_arr[(int) (0)] = "";};
if (_qsl_filter_arr[(int) (0)].trim().length()>0) { 
if (_sfilter.getLength()>0) { 
_sfilter.Append(" AND ");};
_sfilter.Append(" QSL_SND LIKE '%"+_sqltextliteral(_qsl_filter_arr[(int) (0)].trim())+"%'");
 };
 } 
       catch (Exception e259) {
			ba.setLastException(e259);
anywheresoftware.b4a.keywords.Common.LogImpl("4123470048","Fehler bei FilterSI.GET, QSL SEND",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4123470049",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
try {
// The received-QSL condition gets " AND " only when another condition precedes it.
if (_chk_flt_qsl_rcvd.getChecked()) { 
if (_sfilter.getLength()>0) { 
_sfilter.Append(" AND ");};
_sfilter.Append("QSL_RCV <>''");};
 } 
       catch (Exception e263) {
			ba.setLastException(e263);
anywheresoftware.b4a.keywords.Common.LogImpl("4123470058","Fehler bei FilterSI.GET, QSL RCVD",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4123470059",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// BzB index 2 appends a GROUP BY on both mountain columns after every condition, so it stays at
// the end of the string.
if (2==BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))) { 
_sfilter.Append(" GROUP by vomBerg,zumBerg ");
 };
// Published only after the whole string is built. All later queries in this page and the log view
// read this value.
_starter._varfilter = _sfilter.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("4123470068","Filter:",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4123470069",_starter._varfilter,0);
return "";
}
/**
 * Returns the page itself, so the caller can keep working with the initialized object.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Clears seven lists; the date lists and the date operators are left untouched.
 */
public String  _killspinner() throws Exception{
_spn_call._setselectedindex((int) (-1));
_spn_vomberg._setselectedindex((int) (-1));
_spn_zumberg._setselectedindex((int) (-1));
_spn_mode._setselectedindex((int) (-1));
_spn_bzb_filter._setselectedindex((int) (-1));
_spn_gma_upload._setselectedindex((int) (-1));
_spn_flt_qsl_send._setselectedindex((int) (-1));
return "";
}
/**
 * The labels are loaded before fill_spinner_norm, so addspinnerdefault adds the localized "empty"
 * and "not empty" entries instead of blanks.
 */
public String  _logfiltereinstellen() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4122880001","LogFilterEinstellen",0);
_vartxtleer = _main._loc._localize("txt_leer");
_vartxtnichtleer = _main._loc._localize("txt_nicht_leer");
_fill_spinner_norm();
// FilterSI here is the one last rebuilt during fill_spinner_norm. Only indexes above 0 are
// accepted, so both the blank entry and a missing value (-1) end as no selection.
if (_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg"))))>0) { 
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg")))));}
else {
_spn_vomberg._setselectedindex((int) (-1));
 };
if (_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg"))))>0) { 
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg")))));}
else {
_spn_zumberg._setselectedindex((int) (-1));
 };
if (_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call"))))>0) { 
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call")))));}
else {
_spn_call._setselectedindex((int) (-1));
 };
if (_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum"))))>0) { 
_spn_datum._setselectedindex(_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum")))));}
else {
_spn_datum._setselectedindex((int) (-1));
 };
if (_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))))>0) { 
_spn_bisdatum._setselectedindex(_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum")))));}
else {
_spn_bisdatum._setselectedindex((int) (-1));
 };
if (_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode"))))>0) { 
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode")))));}
else {
_spn_mode._setselectedindex((int) (-1));
 };
// Only ">=" at index 1 passes the test; anything else falls back to index 0, "=". For flt_bis a
// fallback of -1 is read by gen_filter as "=".
if (_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von"))))>0) { 
_spn_flt_von._setselectedindex(_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von")))));}
else {
_spn_flt_von._setselectedindex((int) (0));
 };
if (_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis"))))>0) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))));}
else {
_spn_flt_bis._setselectedindex((int) (-1));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("4122880021","Setze btn_Band: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_starter._varfilter))+"",0);
// Collects the bands that are present in _band_map_all and selected, counting missing flags as
// selected.
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
{
final int step17 = 1;
final int limit17 = (int) (_band_map_all.getSize()-1);
for (_i = (int) (0); (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i = ((int)(0 + _i + step17)) ) {
if (BA.ObjectToBoolean(_band_map_select.GetDefault(_band_map_all.GetKeyAt(_i),(Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
_m.Put(_band_map_all.GetKeyAt(_i),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }
};
_updatebandbuttontext();
return "";
}
/**
 * A change of date sort order refills the lists, so both date lists are queried again in the new
 * order.
 */
public String  _rb_sortdate_1_selectedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4124387329","rb Sort Date 1 Change",0);
_fill_spinner_norm();
return "";
}
public String  _rb_sortdate_2_selectedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4124452865","rb Sort Date 2 Change",0);
_fill_spinner_norm();
return "";
}
/**
 * Reselects each list by the value saved in _mapfilter. A value that is no longer offered gives
 * -1; the date lists and operators are not restored here.
 */
public String  _resetspinner() throws Exception{
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Call")))));
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("vomBerg")))));
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("zumBerg")))));
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Mode")))));
_spn_bzb_filter._setselectedindex(_spn_bzb_filter._indexof(BA.ObjectToString(_mapfilter.Get((Object)("BzB")))));
_spn_gma_upload._setselectedindex(_spn_gma_upload._indexof(BA.ObjectToString(_mapfilter.Get((Object)("GMA_Upload")))));
_spn_flt_qsl_send._setselectedindex(_spn_flt_qsl_send._indexof(BA.ObjectToString(_mapfilter.Get((Object)("QSL_Send")))));
return "";
}
/**
 * Returns True and stores _defaultwert when the Put throws; otherwise it stores _wert and returns
 * False.
 */
public boolean  _safeputtomap(anywheresoftware.b4a.objects.collections.Map _fmap,String _feldname,Object _wert,Object _defaultwert,String _txt) throws Exception{
try {
_fmap.Put((Object)(_feldname),_wert);
return anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("4123600901","Fehler Put "+_txt,0);
_fmap.Put((Object)(_feldname),_defaultwert);
return anywheresoftware.b4a.keywords.Common.True;
 }
}
/**
 * Refills the lists after a change of the end date once warncangedate has completed.
 */
public void  _spn_bisdatum_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_bisDatum_SelectedIndexChanged rsub = new ResumableSub_spn_bisDatum_SelectedIndexChanged(this,_index);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_bisDatum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_bisDatum_SelectedIndexChanged(tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_r = false;
anywheresoftware.b4a.keywords.Common.LogImpl("4124125185","spn_bisDatum_Change",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 7;
return;
case 7:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fill_spinner_norm();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * A new Call choice narrows all other lists, because every refill rebuilds the filter.
 */
public String  _spn_call_selectedindexchanged(int _index) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4124059649","spn_Call_Change",0);
_fill_spinner_norm();
return "";
}
/**
 * On a new start date the other choices are cleared, the lists are rebuilt under the new date, and
 * the earlier choices are reapplied where they still exist.
 */
public void  _spn_datum_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_Datum_SelectedIndexChanged rsub = new ResumableSub_spn_Datum_SelectedIndexChanged(this,_index);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_Datum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_Datum_SelectedIndexChanged(tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_r = false;
anywheresoftware.b4a.keywords.Common.LogImpl("4124190721","spn_Datum Change",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 5;
return;
case 5:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Order matters: clearing first lets the refill use the new date without the old choices,
// resetspinner then needs the refilled lists to find values by index, and _mapfilter is cleared
// only after it has been read.
parent._killspinner();
parent._fill_spinner_norm();
parent._resetspinner();
parent._mapfilter.Clear();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
public void  _spn_flt_bis_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_flt_bis_SelectedIndexChanged rsub = new ResumableSub_spn_flt_bis_SelectedIndexChanged(this,_index);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_flt_bis_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_flt_bis_SelectedIndexChanged(tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_r = false;
anywheresoftware.b4a.keywords.Common.LogImpl("4124256257","flt_bis Change",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 7;
return;
case 7:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fill_spinner_norm();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Choosing ">=" also sets the end operator to "<=", so the two dates form a range.
 */
public String  _spn_flt_von_selectedindexchanged(int _index) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4124321793","flt_von Change",0);
if (_spn_flt_von._getselecteditem().equals(">=")) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof("<="));};
_fill_spinner_norm();
return "";
}
public String  _spn_mode_selectedindexchanged(int _index) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4123863041","spn_Mode_Change",0);
_fill_spinner_norm();
return "";
}
public String  _spn_vomberg_selectedindexchanged(int _index) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4123994113","spn_vomBerg_Change",0);
_fill_spinner_norm();
return "";
}
public String  _spn_zumberg_selectedindexchanged(int _index) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4123928577","spn_zumBerg_Change",0);
_fill_spinner_norm();
return "";
}
/**
 * Labels the band button with the selected bands, followed by the deselected ones in parentheses.
 * Bands with no flag count as selected.
 */
public String  _updatebandbuttontext() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapall = null;
anywheresoftware.b4a.objects.collections.Map _mapselectedonly = null;
anywheresoftware.b4a.objects.collections.Map _mapnotselectedonly = null;
int _i = 0;
String _bandkey = "";
String _selectedonlytext = "";
String _notselectedonlytext = "";
anywheresoftware.b4a.keywords.Common.LogImpl("4123142145","UpdateBandButtonText",0);
_mapall = new anywheresoftware.b4a.objects.collections.Map();
// Takes the current band list through fill_map_return, which also rebuilds starter._varfilter as
// type 2.
_mapall = _fill_map_return(_main._page_logview._sql_lv,"Band",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("4123142149","MapAll: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mapall.getObject()))+"",0);
_mapselectedonly = new anywheresoftware.b4a.objects.collections.Map();
_mapselectedonly.Initialize();
_mapnotselectedonly = new anywheresoftware.b4a.objects.collections.Map();
_mapnotselectedonly.Initialize();
{
final int step9 = 1;
final int limit9 = (int) (_mapall.getSize()-1);
for (_i = (int) (0); (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_bandkey = BA.ObjectToString(_mapall.GetKeyAt(_i));
if (BA.ObjectToBoolean(_band_map_select.GetDefault((Object)(_bandkey),(Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
_mapselectedonly.Put((Object)(_bandkey),(Object)(anywheresoftware.b4a.keywords.Common.True));
 }else {
_mapnotselectedonly.Put((Object)(_bandkey),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("4123142167","mapSelectedOnly: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mapselectedonly.getObject()))+"",0);
_selectedonlytext = _servicemodul._sortbands(_mapselectedonly,anywheresoftware.b4a.keywords.Common.False);
_notselectedonlytext = _servicemodul._sortbands(_mapnotselectedonly,anywheresoftware.b4a.keywords.Common.False);
_btn_band.setText(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_selectedonlytext))+" ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_notselectedonlytext))+")");
// deselected bands are shown in parentheses
if (_notselectedonlytext.length()>1) { 
_btn_band.setText(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_selectedonlytext))+" ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_notselectedonlytext))+")");
 }else {
// When the deselected text has at most one character, only the selected bands and a trailing space
// are shown.
_btn_band.setText(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_selectedonlytext))+" ");
 };
return "";
}
/**
 * Returns a wrapper around the running sub, so the callers' WaitFor("complete") receive its
 * Boolean result.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _warncangedate() throws Exception{
ResumableSub_WarnCangeDate rsub = new ResumableSub_WarnCangeDate(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_WarnCangeDate extends BA.ResumableSub {
public ResumableSub_WarnCangeDate(tablogfilter parent) {
this.parent = parent;
}
tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;
            case 0:
                this.state = 1;

            case 1:
                // Lists with a blank first entry count as active above index 0; the index-coded
                // BzB, GMA and QSL lists count from index 0.
                this.state = 4;
                // warn only if any other filter is active
                if (parent._spn_call._getselectedindex()>0 || parent._spn_vomberg._getselectedindex()>0 || parent._spn_zumberg._getselectedindex()>0 || parent._spn_mode._getselectedindex()>0 || parent._spn_bzb_filter._getselectedindex()>=0 || parent._spn_gma_upload._getselectedindex()>=0 || parent._spn_flt_qsl_send._getselectedindex()>=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The message box is not awaited, so execution continues at once and the snapshot below is taken
// while it is still open.
parent._xui.MsgboxAsync(ba,"Filter werden zurück gesetzt","");
 if (true) break;

case 4:
this.state = -1;
// remember the current selections so they can be restored afterwards
parent._mapfilter.Initialize();
// The dates and both operators are saved as well, but resetspinner only reapplies the seven
// non-date keys.
parent._mapfilter.Put((Object)("Datum"),(Object)(parent._spn_datum._getselecteditem()));
parent._mapfilter.Put((Object)("DatumBis"),(Object)(parent._spn_bisdatum._getselecteditem()));
parent._mapfilter.Put((Object)("Call"),(Object)(parent._spn_call._getselecteditem()));
parent._mapfilter.Put((Object)("BzB"),(Object)(parent._spn_bzb_filter._getselecteditem()));
parent._mapfilter.Put((Object)("GMA_Upload"),(Object)(parent._spn_gma_upload._getselecteditem()));
parent._mapfilter.Put((Object)("QSL_Send"),(Object)(parent._spn_flt_qsl_send._getselecteditem()));
parent._mapfilter.Put((Object)("vomBerg"),(Object)(parent._spn_vomberg._getselecteditem()));
parent._mapfilter.Put((Object)("zumBerg"),(Object)(parent._spn_zumberg._getselecteditem()));
parent._mapfilter.Put((Object)("Mode"),(Object)(parent._spn_mode._getselecteditem()));
parent._mapfilter.Put((Object)("flt_von"),(Object)(parent._spn_flt_von._getselecteditem()));
parent._mapfilter.Put((Object)("flt_bis"),(Object)(parent._spn_flt_bis._getselecteditem()));
// The result is always True, so each caller always goes on to refill.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;
            }
        }
    }
}
// doubles single quotes so a value stays inside its SQL string literal
private static String _sqltextliteral(String _value) {
// For example, "it's" becomes "it''s", and null becomes an empty string.
return _value == null ? "" : _value.replace("'", "''");
}
/**
 * Stores the sender for the event code. Only B4XPAGE_CREATED is dispatched directly here, with
 * args[0] as the root view; any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
