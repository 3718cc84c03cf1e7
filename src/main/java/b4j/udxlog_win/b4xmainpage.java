package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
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
public B4XViewWrapper _lbl_dist = null;
public CheckboxWrapper _view_karte = null;
public CheckboxWrapper _view_profil = null;
public String _setup_smalllayout = "";
public Object  _initialize(BA _ba) throws Exception{
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xmainpage", this);
ba.loadHtSubs(this.getClass());
return this;
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_setup_smalllayout = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault("Setup_SmallLayout","0"));
_root.LoadLayout("MainPage",ba);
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
}
