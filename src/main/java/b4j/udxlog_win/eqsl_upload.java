/*
 * Uploads the log's ADIF records to eQSL in two passes and reports the totals to main: the home
 * list goes first with account 1, then the portable list with account 2. eqsl_service_start resets
 * the shared static counters and queues Upload_Liste for each list, waiting on the
 * upload_liste_fin event between the two. Upload_Liste writes a header and the records into one
 * temp .adi file, sends it in batches through UploadFile, and waits on uploadfile_fin after each
 * batch. UploadFile posts the file as a multipart form and hands the response to ParseHTML, which
 * adds to the success and duplicate counters and returns false on a login error. _process_globals
 * has to run first, since it creates the header and record lists that the other subs read.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;

/**
 * All state lives in static fields that every resumable sub below shares, so a second run started
 * while one is active would share the same counters and temp file.
 */
public class eqsl_upload extends Object{
    public static eqsl_upload mostCurrent = new eqsl_upload();
    public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.eqsl_upload", null);
    public static Common __c;
    public static JFX _fx;
    /**
     * Account 1 is used for the list labelled Home and account 2 for any other label; empty
     * account 2 values are filled from account 1 when a run starts.
     */
    public static String _eqsl_pw_1;
    public static String _eqsl_user_1;
    public static String _eqsl_pw_2;
    public static String _eqsl_user_2;
    /**
     * Sum of the record counts eQSL reports as added, parsed from each response.
     */
    public static int _successcounter;
    /**
     * Incremented once for each response line that reports a duplicate record.
     */
    public static int _dupcounter;
    /**
     * Records in the current temp file; reset to zero when a new batch file is opened.
     */
    public static int _countqsos;
    /**
     * Home plus portable list sizes, set at start and used as the total in the progress text.
     */
    public static int _countmengeupload;
    /**
     * Records written so far in this run; subtracting countqsos gives the count sent before the
     * current batch.
     */
    public static int _countuploaded;
    /**
     * Lines written at the top of every batch file, before the records.
     */
    public static List _adif_header;
    public static List _liste_home;
    public static List _liste_port;
    public static cssutils _cssutils;
    public static dateutils _dateutils;
    public static main _main;
    public static servicemodul _servicemodul;
    public static dbutils _dbutils;
    public static service_zusatz_info _service_zusatz_info;
    public static comaputilities _comaputilities;
    public static dxcc_modul _dxcc_modul;
    public static get_gma_refs _get_gma_refs;
    public static gpx_modul _gpx_modul;
    public static gpx_service _gpx_service;
    public static karte _karte;
    public static loc_service _loc_service;
    public static logcheck _logcheck;
    public static merge_service _merge_service;
    public static setup _setup;
    public static starter _starter;
    public static b4xcollections _b4xcollections;
    public static b4xpages _b4xpages;
    public static httputils2service _httputils2service;
    public static xuiviewsutils _xuiviewsutils;

    static {
        ba.loadHtSubs(eqsl_upload.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.eqsl_upload", ba);
        }
        // Fields start empty or null here; _process_globals creates the JFX object and the three
        // lists.
        __c = null;
        _fx = null;
        _eqsl_pw_1 = "";
        _eqsl_user_1 = "";
        _eqsl_pw_2 = "";
        _eqsl_user_2 = "";
        _successcounter = 0;
        _dupcounter = 0;
        _countqsos = 0;
        _countmengeupload = 0;
        _countuploaded = 0;
        _adif_header = null;
        _liste_home = null;
        _liste_port = null;
        _cssutils = null;
        _dateutils = null;
        _main = null;
        _servicemodul = null;
        _dbutils = null;
        _service_zusatz_info = null;
        _comaputilities = null;
        _dxcc_modul = null;
        _get_gma_refs = null;
        _gpx_modul = null;
        _gpx_service = null;
        _karte = null;
        _loc_service = null;
        _logcheck = null;
        _merge_service = null;
        _setup = null;
        _starter = null;
        _b4xcollections = null;
        _b4xpages = null;
        _httputils2service = null;
        _xuiviewsutils = null;
    }

    public static Class<?> getObject() {
        return eqsl_upload.class;
    }

    public static void _eqsl_service_start() throws Exception {
        // parent is null here: parent._x compiles to the static fields, which Java reads without
        // using the reference.
        ResumableSub_eQSL_Service_Start rsub = new ResumableSub_eQSL_Service_Start(null);
        rsub.resume(ba, null);
    }
    public static class ResumableSub_eQSL_Service_Start extends BA.ResumableSub {
        public ResumableSub_eQSL_Service_Start(eqsl_upload parent) {
            this.parent = parent;
        }
        eqsl_upload parent;
        boolean _erfolg = false;
        StringBuilderWrapper _txtret = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("4107544577","Start Sevice eQSL",0);
parent._successcounter = (int) (0);
parent._dupcounter = (int) (0);
parent._countqsos = (int) (0);
parent._countuploaded = (int) (0);
// Total stored for the progress text; for example, 450 home and 30 portable records give 480.
parent._countmengeupload = (int) (parent._liste_home.getSize()+parent._liste_port.getSize());
if (true) break;

case 1:
// the portable account falls back to the home account
this.state = 6;
if ((parent._eqsl_user_2).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._eqsl_user_2 = parent._eqsl_user_1;
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if ((parent._eqsl_pw_2).equals("")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._eqsl_pw_2 = parent._eqsl_pw_1;
 if (true) break;

case 12:
this.state = 13;
// The call is queued, so Upload_Liste runs only after this sub has returned at its Wait For, and
// its Upload_liste_Fin cannot arrive before the wait is registered.
Common.CallSubDelayed3(ba,(Object)(eqsl_upload.getObject()),"Upload_Liste",(Object)(parent._liste_home),(Object)("Home"));
Common.WaitFor("upload_liste_fin", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 13;
// result[0] is the boolean passed with Upload_liste_Fin; an empty list yields true.
_erfolg = (boolean) result[0];
Common.LogImpl("4107544598"," Upload Home erfolgt: "+BA.ObjectToString(Boolean.valueOf(_erfolg)),0);
 if (true) break;

case 13:
// the portable list is only uploaded after the home list succeeded
this.state = 16;
if (_erfolg) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
Common.CallSubDelayed3(ba,(Object)(eqsl_upload.getObject()),"Upload_Liste",(Object)(parent._liste_port),(Object)("Port"));
Common.WaitFor("upload_liste_fin", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 16;
_erfolg = (boolean) result[0];
Common.LogImpl("4107544602"," Upload Port erfolgt: "+BA.ObjectToString(Boolean.valueOf(_erfolg)),0);
 if (true) break;

case 16:
this.state = 17;
_txtret = new StringBuilderWrapper();
_txtret.Initialize();
// Example: 150 added and 10 duplicates out of 200 records give "Verarbeitet: 160 von 200".
_txtret.Append(Common.CRLF).Append("<BR>").Append("Add Success: ").Append(Common.SmartStringFormatter("",(Object)(parent._successcounter))).Append(Common.CRLF).Append("<BR>").Append("Dups: ").Append(Common.SmartStringFormatter("",(Object)(parent._dupcounter))).Append(Common.CRLF).Append("<BR>").Append("Verarbeitet: ").Append(Common.SmartStringFormatter("",(Object)(parent._dupcounter+parent._successcounter))).Append(" von ").Append(Common.SmartStringFormatter("",(Object)(parent._liste_home.getSize()+parent._liste_port.getSize()))).Append("\t\n");
 if (true) break;

case 17:
this.state = 20;
// _erfolg is false if either pass failed; when home fails, the portable pass is skipped and the
// flag keeps the home result.
if ((_erfolg == Common.False)) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_txtret.Append(Common.CRLF).Append("<BR>");
_txtret.Append(Common.CRLF).Append("<BR>");
_txtret.Append(main._loc._localize("txt_UserPass_err"));
 if (true) break;

case 20:
this.state = -1;
// main receives the summary as text with <BR> breaks; the progress dialog is switched off right
// after the call is queued, not after main has handled it.
Common.CallSubDelayed2(ba,(Object)(main.getObject()),"UploadToeQSL_Fin",(Object)(_txtret.ToString()));
Common.LogImpl("4107544619","eQSL Upload Beendet",0);
servicemodul._progdiagalt_off();
 if (true) break;

            }
        }
    }
}
/**
 * Empty target for the queued Upload_liste_Fin calls; the waiting eqsl_service_start resumes with
 * the boolean from the call.
 */
public static void  _upload_liste_fin(boolean _erfolg) throws Exception{
return;
}
public static boolean  _parsehtml(String _stringmessage) throws Exception{
String _content = "";
String[] _parts = null;
String[] _zeile = null;
int _i = 0;
String _crit = "";
boolean _ret = false;
// Starts true and only a credential error line turns it false, so a response the loop cannot read
// still counts as success.
_ret = Common.True;
Common.LogImpl("4107741185","ParseHTML",0);
Common.LogImpl("4107741186",_stringmessage,0);
try {
// This splits at every "BODY>" in any case; [1] is the text after the first one. If the response
// has none, indexing [1] throws, the catch logs it, and the method still returns the initial true.
_parts = Regex.Split2("BODY>",(int) (2),_stringmessage);
_content = _parts[(int) (1)];
// Option 2 is the case-insensitive flag, not a limit: every "br>" or "BR>" ends a line, so each
// result line is scanned.
_zeile = Regex.Split2("br>",(int) (2),_content);
{
final int step14 = 1;
final int limit14 = (int) (_zeile.length-1);
_i = (int) (0) ;
// Walks i from 0 to length-1, and a single line can match more than one test.
for (;(step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14) ;_i = ((int)(0 + _i + step14))  ) {
if (_zeile[_i].toLowerCase().contains("bad record: duplicate")) { 
_dupcounter = (int) (_dupcounter+1);
 };
if (_zeile[_i].toLowerCase().contains("records add")) { 
// line looks like "Result: <n> out of <m> records added"
_crit = Regex.Split2("out of",(int) (2),_zeile[_i])[(int) (0)];
// Example: "Result: 12 out of 15 records added" leaves "Result: 12 ", which becomes 12 after
// lowercasing, removing the prefix and trimming; a non-numeric remainder throws and ends the loop
// in the catch.
_successcounter = (int) (_successcounter+Double.parseDouble(_crit.toLowerCase().replace("result:","").trim()));
 };
// The loop keeps going after a credential failure, so counts from other lines are still added.
if (_zeile[_i].toLowerCase().contains("no match on eqsl_user/eqsl_pswd")) { 
_ret = Common.False;
 };
 }
};
 } 
       catch (Exception e38) {
			// Any exception stops the scan; counts already added stay, and the result keeps its
			// value so far.
			ba.setLastException(e38);
Common.LogImpl("4107741205","Fehler bei ParseHTML",0);
Common.LogImpl("4107741206",BA.ObjectToString(Common.LastException(ba)),0);
 };
Common.LogImpl("4107741209",BA.ObjectToString(_ret),0);
return _ret;
}
/**
 * Must run before eqsl_service_start, which calls getSize on both record lists; it also resets the
 * credentials and counters.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_eqsl_pw_1 = "";
_eqsl_user_1 = "";
_eqsl_pw_2 = "";
_eqsl_user_2 = "";
_successcounter = 0;
_dupcounter = 0;
_countqsos = 0;
_countmengeupload = 0;
_countuploaded = 0;
_adif_header = new List();
_liste_home = new List();
_liste_port = new List();
return "";
}
/**
 * The outcome is signalled through Upload_liste_Fin, not through the returned wrapper.
 */
public static Common.ResumableSubWrapper  _upload_liste(List _adif_liste_ul,String _homeport) throws Exception{
ResumableSub_Upload_Liste rsub = new ResumableSub_Upload_Liste(null,_adif_liste_ul,_homeport);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Upload_Liste extends BA.ResumableSub {
public ResumableSub_Upload_Liste(eqsl_upload parent,List _adif_liste_ul,String _homeport) {
this.parent = parent;
this._adif_liste_ul = _adif_liste_ul;
this._homeport = _homeport;
}
eqsl_upload parent;
List _adif_liste_ul;
String _homeport;
/**
 * Writes the temp file that UploadFile reads under the same name.
 */
File.TextWriterWrapper _tw = null;
/**
 * Set to 1 when a batch upload fails, which also skips the final upload.
 */
byte _sucb = 0;
int _maxqsos = 0;
int _i = 0;
String _txt_v = "";
String _txt = "";
boolean _suc = false;
int step13;
int limit13;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
Common.LogImpl("4107610113","Upload_Liste: "+_homeport+", "+BA.NumberToString(_adif_liste_ul.getSize()),0);
_tw = new File.TextWriterWrapper();
_sucb = (byte) (0);
// A batch is sent once the file holds more than this many records, so with 199 each batch carries
// 200.
_maxqsos = (int) (199);
if (true) break;

case 1:
// an empty list counts as success
this.state = 34;
if (_adif_liste_ul.getSize()>0) { 
this.state = 3;
}else {
this.state = 33;
}if (true) break;

case 3:
this.state = 4;
// Deleting the file first and opening it without append makes it start empty for this list.
Common.File.Delete(Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi");
_tw.Initialize((java.io.OutputStream)(Common.File.OpenOutput(Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi",Common.False).getObject()));
_tw.WriteList(parent._adif_header);
if (true) break;

case 4:
this.state = 21;
this.step13 = 1;
this.limit13 = (int) (_adif_liste_ul.getSize()-1);
_i = (int) (0) ;
this.state = 35;
if (true) break;

case 35:
this.state = 21;
if ((step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13)) this.state = 6;
if (true) break;

case 36:
this.state = 35;
_i = ((int)(0 + _i + step13)) ;
if (true) break;

case 6:
this.state = 7;
// Each list item is written as its string form on its own line.
_tw.WriteLine(BA.ObjectToString(_adif_liste_ul.Get(_i)));
parent._countqsos = (int) (parent._countqsos+1);
parent._countuploaded = (int) (parent._countuploaded+1);
 if (true) break;

case 7:
// upload in batches once the file holds more than MaxQSOs records
this.state = 20;
if (parent._countqsos>_maxqsos) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_tw.Close();
// Example: on the second batch of a 450-record home list with no portable records, countuploaded
// is 400 and countqsos is 200, giving "QSO 200 - 400/450".
_txt_v = BA.NumberToString((parent._countuploaded-parent._countqsos));
_txt = main._loc._localize("txt_UpFile_eQSL")+"\n"+"QSO "+_txt_v+" - "+BA.NumberToString(parent._countuploaded)+"/"+BA.NumberToString(parent._countmengeupload);
Common.CallSubDelayed2(ba,(Object)(main.getObject()),"ProgDiagAlt_Change",(Object)(_txt));
 if (true) break;

case 10:
this.state = 15;
if (_homeport.equals("Home")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
Common.LogImpl("4107610141","4-Upload Home",0);
// Called directly; UploadFile returns at its own Wait For, so this sub reaches its uploadfile_fin
// wait before the queued UploadFile_Fin is delivered.
_uploadfile(parent._eqsl_user_1,parent._eqsl_pw_1);
 if (true) break;

case 14:
this.state = 15;
Common.LogImpl("4107610144","5-Upload Port",0);
_uploadfile(parent._eqsl_user_2,parent._eqsl_pw_2);
 if (true) break;

case 15:
this.state = 16;
Common.WaitFor("uploadfile_fin", ba, this, null);
this.state = 37;
return;
case 37:
this.state = 16;
_suc = (boolean) result[0];
 if (true) break;

case 16:
this.state = 19;
if (_suc==Common.False) { 
this.state = 18;
}if (true) break;

case 18:
// a failed batch ends the loop
this.state = 19;
_sucb = (byte) (1);
this.state = 21;
if (true) break;

case 19:
this.state = 20;
// Reopening without append truncates the file, so the next batch holds the header plus only new
// records.
_tw.Initialize((java.io.OutputStream)(Common.File.OpenOutput(Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi",Common.False).getObject()));
_tw.WriteList(parent._adif_header);
parent._countqsos = (int) (0);
 if (true) break;

case 20:
this.state = 36;
 if (true) break;

case 21:
this.state = 22;
_tw.Close();
 if (true) break;

case 22:
// upload the remaining records unless a batch already failed
this.state = 31;
// _sucb stays 0 when no batch failed, so the remaining records go up; for example, 450 records
// leave 50 for this upload.
if (_suc || _sucb==0) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_txt_v = BA.NumberToString((parent._countuploaded-parent._countqsos));
_txt = main._loc._localize("txt_UpFile_eQSL")+"\n"+"QSO "+_txt_v+" - "+BA.NumberToString(parent._countuploaded)+"/"+BA.NumberToString(parent._countmengeupload);
Common.CallSubDelayed2(ba,(Object)(main.getObject()),"ProgDiagAlt_Change",(Object)(_txt));
 if (true) break;

case 25:
this.state = 30;
if (_homeport.equals("Home")) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
Common.LogImpl("4107610169","6-Upload Home",0);
_uploadfile(parent._eqsl_user_1,parent._eqsl_pw_1);
 if (true) break;

case 29:
this.state = 30;
Common.LogImpl("4107610172","7-Upload Port",0);
_uploadfile(parent._eqsl_user_2,parent._eqsl_pw_2);
 if (true) break;

case 30:
this.state = 31;
Common.WaitFor("uploadfile_fin", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 31;
_suc = (boolean) result[0];
 if (true) break;

case 31:
this.state = 34;
 if (true) break;

case 33:
this.state = 34;
_suc = Common.True;
 if (true) break;

case 34:
this.state = -1;
Common.LogImpl("4107610181","Upload Liste Suc: "+BA.ObjectToString(Boolean.valueOf(_suc)),0);
// Queued to this module so that the waiting eqsl_service_start resumes with _suc.
Common.CallSubDelayed2(ba,(Object)(eqsl_upload.getObject()),"Upload_liste_Fin",(Object)(_suc));
if (true) break;

            }
        }
    }
}
/**
 * Empty target for UploadFile_Fin; Upload_Liste resumes from its Wait For with the boolean.
 */
public static void  _uploadfile_fin(boolean _suc) throws Exception{
return;
}
/**
 * Always sends the fixed temp file, so the writer must be closed before this is called, as
 * Upload_Liste does.
 */
public static Common.ResumableSubWrapper  _uploadfile(String _user,String _pw) throws Exception{
ResumableSub_UploadFile rsub = new ResumableSub_UploadFile(null,_user,_pw);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_UploadFile extends BA.ResumableSub {
public ResumableSub_UploadFile(eqsl_upload parent,String _user,String _pw) {
this.parent = parent;
this._user = _user;
this._pw = _pw;
}
eqsl_upload parent;
String _user;
String _pw;
httpjob _h_eqsl = null;
httpjob._multipartfiledata _fd = null;
boolean _sucret = false;
Map _nv = null;
String _sresult = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
Common.LogImpl("4107675649","Upload eQSL File",0);
_h_eqsl = new httpjob();
_fd = new httpjob._multipartfiledata();
_sucret = false;
_fd.Initialize();
_fd.Dir = Common.File.getDirTemp();
_fd.FileName = "UDXLog_eQSL_Upload_tmp.adi";
// The file part goes under the form field Filename; the FILE field carries only the name.
_fd.KeyName = "Filename";
_fd.ContentType = "application/octet-stream";
_nv = new Map();
_nv.Initialize();
_nv.Put((Object)("EQSL_USER"),(Object)(_user));
_nv.Put((Object)("EQSL_PSWD"),(Object)(_pw));
_nv.Put((Object)("FILE"),(Object)("UDXLog_eQSL_Upload_tmp.adi"));
_nv.Put((Object)("SUBMIT"),(Object)("Upload It"));
_h_eqsl._initialize(ba,"",eqsl_upload.getObject());
_h_eqsl._postmultipart("https://www.eQSL.cc/qslcard/ImportADIF.cfm",_nv,Common.ArrayToList((new Object[]{(Object)(_fd)})));
// Timeout in milliseconds: 120 * 1000 = 120000, which is two minutes per batch file.
_h_eqsl._getrequest().setTimeout((int) (120*1000));
// Passing this job as the sender filter means only its own jobdone resumes this sub.
Common.WaitFor("jobdone", ba, this, (_h_eqsl));
this.state = 7;
return;
case 7:
this.state = 1;
_h_eqsl = (httpjob) result[0];
 if (true) break;

case 1:
this.state = 6;
if (_h_eqsl._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// A successful job only means the request completed; ParseHTML decides from the body whether the
// login was accepted.
_sresult = _h_eqsl._getstring();
_sucret = _parsehtml(_sresult);
 if (true) break;

case 5:
this.state = 6;
_sucret = Common.False;
Common.LogImpl("4107675678",_h_eqsl._errormessage,0);
 if (true) break;

case 6:
this.state = -1;
Common.LogImpl("4107675681","Upload File Fin: "+BA.ObjectToString(Boolean.valueOf(_sucret)),0);
// The job is released on both the success and the failure path before the result is signalled.
_h_eqsl._release();
Common.CallSubDelayed2(ba,(Object)(eqsl_upload.getObject()),"UploadFile_Fin",(Object)(_sucret));
 if (true) break;

            }
        }
    }
}
/**
 * Empty target for the HttpJob completion event; the Wait For in UploadFile takes the job from it.
 */
public static void  _jobdone(httpjob _job) throws Exception{
return;
}
}
