/*
 * Fills a temporary log with 250 QSOs, opens it in the log view, then presses the main page's eQSL
 * button three times with different setup credentials. Each run's report arrives through
 * uploadtoeqsl_fin. The three uploads share one test because the second relies on the first having
 * stored all 250.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.SQL;

class EqslUploadTest {
	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
		TestApp.serve();
		String dir = Files.createTempDirectory("eqsl").toString();
		SQL log = new SQL();
		log.InitializeSQLite(dir, "log.db", true);
		log.ExecNonQuery(starter._tablegenquery);
		// Zeit is built from i as hours and minutes, so i=249 gives "0409"; every row differs,
		// which gives 250 distinct QSOs.
		for (int i = 0; i < 250; i++)
			log.ExecNonQuery2("INSERT INTO log (Datum, Zeit, Call, Send, Band, Mode, vomBerg) VALUES (?, ?, ?, '59', '20m', 'SSB', '')",
					Common.ArrayToList(new Object[] {"20240101", String.format("%02d%02d", i / 60, i % 60), "DL1ABC"}));
		log.Close();
		TestApp.onLoop(() -> {
			main._page_logview._vartoopenphat = dir;
			main._page_logview._vartoopenfile = "log.db";
			return main._page_logview._sql_open();
		});
	}


	static String upload(String user, String password) throws Exception {
		main._setuppage._kvs._setupkey.Put("Setup_eQSL_User_1", user);
		main._setuppage._kvs._setupkey.Put("Setup_eQSL_PW_1", password);
		// The event wait is registered before the click so a fast reply cannot be missed; its
		// first value is the report text.
		var fin = TestApp.nextEvent(main.ba, "uploadtoeqsl_fin");
		TestApp.onLoop(() -> b4xpages._mainpage()._btn_eqsl_click());
		return (String) fin.get(60, TimeUnit.SECONDS)[0];
	}

	@Test
	void uploadCountsAddedThenDuplicatesAndRefusesAWrongPassword() throws Exception {
		String first = upload("TESTCALL", "secret");
		assertTrue(first.contains("Add Success: 250") && first.contains("Dups: 0"), first);
		String again = upload("TESTCALL", "secret");
		assertTrue(again.contains("Add Success: 0") && again.contains("Dups: 250"), again);
		String wrong = upload("TESTCALL", "wrong");
		assertTrue(wrong.contains(main._loc._localize("txt_UserPass_err")), wrong);
	}
}
