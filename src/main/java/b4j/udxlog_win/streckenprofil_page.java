package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;

/**
 * The height profile page ("StreckenProfil"): the profile of the path from (_vlatd, _vlond) to
 * (_zlatd, _zlond).
 */
public class streckenprofil_page extends B4AClass.ImplB4AClass {
public Common __c = null;
public B4XViewWrapper _root = null;
public LabelWrapper _lbl_chart = null;
public double _vlatd = 0;
public double _vlond = 0;
public double _zlatd = 0;
public double _zlond = 0;
public double _strecke = 0;
public int _winkel = 0;
public Object  _initialize(BA _ba) throws Exception{
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.streckenprofil_page", this);
ba.loadHtSubs(this.getClass());
return this;
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
b4xpages._settitle(this,"Profil");
return "";
}
public String  _zeichneprofil() throws Exception{
throw new UnsupportedOperationException("issue 10: Distance, bearing, OSM map and height profile");
}
public String  _loescheprofil() throws Exception{
throw new UnsupportedOperationException("issue 10: Distance, bearing, OSM map and height profile");
}
}
