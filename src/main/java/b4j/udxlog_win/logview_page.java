package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

/**
 * The log view page ("Logview Page"): shows the table log of the open log database.
 */
public class logview_page extends B4AClass.ImplB4AClass {
public Common __c = null;
public B4XViewWrapper _root = null;
public SQL _sql_lv = null;
public String _vartoopenphat = "";
public String _vartoopenfile = "";
public String _varsort = "";
public b4xswitch _switch_filter = null;
public boolean _alterlogfile = false;
public String _alterphat = "";
public String _alterfile = "";
public Object  _initialize(BA _ba) throws Exception{
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.logview_page", this);
ba.loadHtSubs(this.getClass());
_sql_lv = new SQL();
_varsort = "Datum, Zeit";
return this;
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
b4xpages._settitle(this,"Log");
return "";
}
public String  _sql_open() throws Exception{
throw new UnsupportedOperationException("issue 7: The log view, the log filter and the log check");
}
public Common.ResumableSubWrapper  _generate_tbl() throws Exception{
throw new UnsupportedOperationException("issue 7: The log view, the log filter and the log check");
}
public String  _filter_on_off(boolean _on) throws Exception{
throw new UnsupportedOperationException("issue 7: The log view, the log filter and the log check");
}
public String  _settodups() throws Exception{
throw new UnsupportedOperationException("issue 7: The log view, the log filter and the log check");
}
}
