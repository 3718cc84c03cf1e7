/*
 * Starts the JavaFX application: start wraps the stage in the main Form and runs _appstart. That
 * method first resets every module's globals, then builds the folders under the data folder, loads
 * the localized texts and saved window positions, creates the setup page and the lists that depend
 * on it, and registers all pages, the main page last. The pages reach one another through the
 * static fields set here, and the static callbacks at the end forward results from background work
 * to the main page and the progress window.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

import b4j.example.cssutils;
import b4j.example.dateutils;

/**
 * The start: sets the paths under the data folder, runs every module's globals, loads the texts
 * and lists and adds the pages. The data folder is the system property udxlog.data, or the folder
 * udxlog_win in the user's home.
 */
public class main extends javafx.application.Application {
	public static main mostCurrent = new main();
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.main", null);

	static {
		ba.loadHtSubs(main.class);
	}

public static Common __c = null;
public static Form _mainform = null;
public static localizator _loc = null;
public static setuppage _setuppage = null;
public static logview_page _page_logview = null;
public static osm_karte _page_osm_karte = null;
public static streckenprofil_page _page_streckenprofil = null;
public static String _systrenner = "";
public static String _ftilteserver = "";
public static String _varversion = "";
public static String _datenpfad = "";
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static starter _starter = null;
public static servicemodul _servicemodul = null;
public static b4xpages _b4xpages = null;

public static Class<?> getObject() {
return main.class;
}
public static void main(String[] args) {
// launch hands control to JavaFX, which calls start on its application thread.
launch(args);
}
@Override
public void start(javafx.stage.Stage stage) throws Exception {
_mainform = new Form();
// The main window starts at 600 by 400.
_mainform.initWithStage(stage, 600, 400);
_appstart();
}
public static String  _appstart() throws Exception{
// Every module's globals are reset before anything reads them, and gpx_service and get_gma_refs
// are created only after that.
_process_globals();
starter._process_globals();
servicemodul._process_globals();
dbutils._process_globals();
service_zusatz_info._process_globals();
eqsl_upload._process_globals();
get_gma_refs._process_globals();
gpx_modul._process_globals();
gpx_service._process_globals();
karte._process_globals();
loc_service._process_globals();
logcheck._process_globals();
gpx_service._service_create();
get_gma_refs._service_create();
// The system property udxlog.data takes precedence; otherwise the folder udxlog_win in the user's
// home is used.
_datenpfad = System.getProperty("udxlog.data", File.Combine(System.getProperty("user.home"), "udxlog_win"));
starter._pfad_service = _mkdir("Service");
starter._pfad_karten = _mkdir("Karten");
starter._pfad_syslog = _mkdir("SysLog");
// The GMA position list uses the service folder.
starter._liste_gma_pos = starter._pfad_service;
_loc = new localizator();
// The texts come from strings.db in the assets and must be loaded before any page calls _localize.
_loc._initialize(ba, File.getDirAssets(), "strings.db");
// Window positions from an earlier run are read when the file exists; otherwise an empty Map is
// initialized.
if (File.Exists(starter._pfad_service, "WindowPos.udx")) {
starter._windowposm = File.ReadMap(starter._pfad_service, "WindowPos.udx");
} else {
starter._windowposm.Initialize();
}
_setuppage = new setuppage();
_setuppage._initialize(ba);
// The setup page is created right away, so its settings exist before the lists below and the main
// page read them.
b4xpages._addpageandcreate("Setup Page", _setuppage);
starter._start_genlisten();
starter._modemaps_init();
_page_logview = new logview_page();
_page_logview._initialize(ba);
// Pages added with _addpage get their layout only when first shown, while _addpageandcreate builds
// it at once.
b4xpages._addpage("Logview Page", _page_logview);
b4xpages._addpage("LogFilter", new tablogfilter()._initialize(ba));
b4xpages._addpage("KartenView", new kartenview_page()._initialize(ba));
_page_osm_karte = new osm_karte();
_page_osm_karte._initialize(ba);
b4xpages._addpageandcreate("OSMKarte", _page_osm_karte);
_page_streckenprofil = new streckenprofil_page();
_page_streckenprofil._initialize(ba);
b4xpages._addpage("StreckenProfil", _page_streckenprofil);
b4xpages._addpage("Export Page", new export_page()._initialize(ba));
// Added last, with the main form, so every page it refers to is already registered.
b4xpages._addmainpage(new b4xmainpage()._initialize(ba), _mainform);
return "";
}
/**
 * Creates the folder name under the data folder when it is missing and returns its path.
 */
public static String  _mkdir(String _name) throws Exception{
java.io.File _f = new java.io.File(_datenpfad, _name);
// mkdirs also creates missing parent folders and leaves an existing folder alone; its result is
// not checked.
_f.mkdirs();
return _f.getPath();
}
public static String  _process_globals() throws Exception{
_systrenner = java.io.File.separator;
_ftilteserver = "";
// The version appears in the main page's title.
_varversion = "1.0";
return "";
}
/**
 * Shows what came back for the call on the main page.
 */
public static String  _get_z_info_fin(String _value) throws Exception{
// Forwards service_zusatz_info's result to the main page's value field.
b4xpages._mainpage()._z_info_fin(_value);
return "";
}
/**
 * Closes the progress dialog and shows the result of the eQSL upload.
 */
public static String  _uploadtoeqsl_fin(String _text) throws Exception{
servicemodul._progdiagalt_off();
servicemodul._msgbox_html(Common.ArrayToList(new String[]{_text}),"eQSL","OK","","","",b4xpages._mainpage()._root);
return "";
}
public static String  _progdiagalt_change(String _text) throws Exception{
servicemodul._progdiagalt_change(_text,b4xpages._mainpage()._root);
return "";
}
}
