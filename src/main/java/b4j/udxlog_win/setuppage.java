package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.FxBA;

/**
 * The setup page ("Setup Page"): the log folder, internal or external lists, the call-list source
 * and the home position, kept in the settings store _kvs.
 */
public class setuppage extends B4AClass.ImplB4AClass {
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public setupkvs _kvs = null;
public String _varlogpfad = "";
public ButtonWrapper.RadioButtonWrapper _rb_listen_intern = null;
public ButtonWrapper.RadioButtonWrapper _rb_listen_extern = null;
public B4XViewWrapper _box_setup_lat = null;
public B4XViewWrapper _box_setup_lon = null;
public B4XViewWrapper _box_logpfad = null;
public ComboBoxWrapper _cmb_callliste = null;
public Object  _initialize(BA _ba) throws Exception{
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.setuppage", this);
ba.loadHtSubs(this.getClass());
_kvs = new setupkvs();
_kvs._initialize(ba,starter._pfad_service);
_varlogpfad = BA.ObjectToString(_kvs._setupkey.GetDefault("Setup_LogPfad",main._mkdir("Logs")));
return this;
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("SetupPage",ba);
b4xpages._settitle(this,"Setup");
_box_logpfad.setText(_varlogpfad);
_box_setup_lat.setText(BA.ObjectToString(_kvs._setupkey.GetDefault("Setup_Lat","")));
_box_setup_lon.setText(BA.ObjectToString(_kvs._setupkey.GetDefault("Setup_Lon","")));
_rb_listen_extern.setSelected(BA.ObjectToNumber(_kvs._setupkey.GetDefault("Setup_Listen_Extern",0))==1);
_rb_listen_intern.setSelected(Common.Not(_rb_listen_extern.getSelected()));
_cmb_callliste.getItems().AddAll(Common.ArrayToList(new String[]{"Intern","Extern","Auto"}));
_cmb_callliste.setSelectedIndex(_cmb_callliste.getItems().IndexOf(_kvs._setupkey.GetDefault("Setup_Pos_CallListe","Intern")));
return "";
}
public String  _btn_setup_save_click() throws Exception{
Map _m = new Map();
_m.Initialize();
_varlogpfad = _box_logpfad.getText();
_m.Put("Setup_LogPfad",_varlogpfad);
_m.Put("Setup_Lat",_box_setup_lat.getText());
_m.Put("Setup_Lon",_box_setup_lon.getText());
_m.Put("Setup_Listen_Extern",_rb_listen_extern.getSelected());
_m.Put("Setup_Pos_CallListe",_cmb_callliste.getItems().Get((int) Common.Max(0,_cmb_callliste.getSelectedIndex())));
_kvs._savesetupmap("Setup",_m);
_xui.MsgboxAsync(ba,main._loc._localize("txt_fin"),"Setup");
return "";
}
}
