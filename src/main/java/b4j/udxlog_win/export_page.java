package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;

/**
 * The export page ("Export Page"): writes the maps of activated and worked summits with karte.
 */
public class export_page extends B4AClass.ImplB4AClass {
public Common __c = null;
public B4XViewWrapper _root = null;
public Object  _initialize(BA _ba) throws Exception{
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.export_page", this);
ba.loadHtSubs(this.getClass());
return this;
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
b4xpages._settitle(this,"Export");
return "";
}
public String  _exportkarte_fin(boolean _ok) throws Exception{
throw new UnsupportedOperationException("issue 9: HTML maps of activated and worked summits");
}
}
