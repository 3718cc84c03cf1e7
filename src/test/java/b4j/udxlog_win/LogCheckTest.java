/*
 * Runs logcheck against small logs made in the setup page's log folder and answers each finding it
 * shows in the log view. The first test opens check.db, starts the check, answers the start box
 * and keeps continuing until the end box appears. The second starts runlogcheck directly over
 * clean.db and then check.db, and stops at the first finding. steps spots a new finding when the
 * log table gets a different items list. It records that list's size and filter and answers with
 * Dups_weiter through logcheck's BA.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.SQL;

class LogCheckTest {
	static logview_page lv;
	static String dir;

	/** Makes the log name in the log folder; a row is "Datum|Zeit|Call|Send|Recive|Band|Mode|vomBerg|zumBerg|...". */
	static String makeLog(String name, String... rows) throws Exception {
		String d = main._setuppage._varlogpfad;
		// Deleted first so rows from an earlier run do not add up.
		new java.io.File(d, name).delete();
		SQL sql = new SQL();
		sql.InitializeSQLite(d, name, true);
		sql.ExecNonQuery(starter._tablegenquery);
		for (String r : rows)
			sql.ExecNonQuery2("INSERT INTO log (Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, "
					+ "GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					Common.ArrayToList(java.util.Arrays.copyOf((r + "|".repeat(13)).split("\\|", -1), 14)));
		sql.Close();
		return d;
	}

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
		lv = main._page_logview;
		dir = makeLog("check.db", "20240501|0800|DL1ABC|59|59|20m|SSB|DL/AL-001|", "20240501|0815|DL1ABC|59|59|20m|SSB|DL/AL-001|",
				"20240502|0900|DL2XYZ|59|59|2m|FM|DL/AL-002|DL/AM-005", "20240502|0930|DL2XYZ|59|59|2m|FM|DL/AL-002|DL/AM-005",
				"20240503|1000|OE1AAA|59|59||CW|DL/AL-003|", "20240503|1010|OE2BBB|59|59|40m||DL/AL-003|",
				"20240504|1100|DL3QQ|59|59|2m|FM||DL/AL-004");
		makeLog("clean.db", "20240504|1100|DL3QQ|59|59|2m|FM||DL/AL-004");
		TestApp.onLoop(() -> {
			b4xpages._showpage("Logview Page");
			return null;
		});
	}

	static String loc(String key) throws Exception {
		return main._loc._localize(key);
	}

	/** Waits for the message box titled title, presses its first button and gives its text. */
	static String answer(String title) throws Exception {
		return TestApp.press(w -> title.equals(w.getTitle()))[1];
	}

	static <T> T waitFor(Callable<T> c) throws Exception {
		for (int i = 0; i < 1000; i++) {
			T t = c.call();
			if (t != null)
				return t;
			Thread.sleep(20);
		}
		// 1000 polls of 20 ms give about 20 s before failing.
		throw new AssertionError("timed out");
	}

	/** Answers each finding the log view shows with Dups_weiter(next) until done gives a value. */
	static Object steps(List<String> shown, boolean next, Callable<Object> done) throws Exception {
		// Only the identity of the items list is kept: a finding is recognised by the table
		// getting a different list object, not by its content.
		Object[] last = {TestApp.onLoop(() -> lv._tbl.getItems())};
		while (true) {
			// Each poll returns "" for a new finding, else whatever done gives; null keeps
			// waiting.
			Object end = waitFor(() -> TestApp.onLoop(() -> lv._tbl.getItems() != last[0] ? "" : done.call()));
			// More than ten findings ends the loop, so a check that never finishes fails on the
			// asserts instead of hanging.
			if (!"".equals(end) || shown.size() > 10)
				return end;
			shown.add(TestApp.onLoop(() -> {
				last[0] = lv._tbl.getItems();
				return lv._tbl.getItems().size() + " " + starter._varfilter;
			}));
			// Answered only after recording, so the next finding replaces a list the test has
			// already seen.
			Common.CallSubDelayed2(logcheck.ba, logcheck.getObject(), "Dups_weiter", next);
		}
	}

	@Test
	void checkShowsEachFindingOnceAndEndsWithItsSummary() throws Exception {
		TestApp.onLoop(() -> {
			lv._vartoopenphat = dir;
			lv._vartoopenfile = "check.db";
			lv._sql_open();
			logcheck._logcheck_start();
			return null;
		});
		// The start box must be answered before any finding appears.
		answer(loc("txt_LogCheck_T"));
		List<String> shown = new ArrayList<>();
		String end = loc("txt_dups_end");
		steps(shown, true, () -> Window.getWindows().stream().anyMatch(w -> w instanceof Stage && end.equals(((Stage) w).getTitle())) ? end : null);
		// two duplicate pairs, two rows with a missing field, the two pairs again by their references
		assertEquals(List.of("2", "2", "1", "1", "2", "2"), shown.stream().map(s -> s.split(" ")[0]).toList(), shown.toString());
		// Every recorded step differs in size or filter, so no finding was shown twice.
		assertEquals(6, new HashSet<>(shown).size(), shown.toString());
		// The rows missing band and mode are shown one at a time, in log order.
		assertTrue(shown.get(2).contains("OE1AAA") && shown.get(3).contains("OE2BBB"), shown.toString());
		String summary = answer(loc("txt_dups_end"));
		// The summary is the success text, a newline, then the folder and file joined by "; ".
		assertEquals(loc("txt_dups_Suc") + "\n" + dir + "; check.db", summary);
		TestApp.drain(3);
		assertFalse(lv._alterlogfile);
		// Afterwards the view holds all seven rows again, with _alterlogfile false.
		assertEquals(7, lv._tbl.getItems().size());
	}

	@Test
	void stopEndsTheRunAndEachFileGetsOneResult() throws Exception {
		CompletableFuture<Object> fin = new CompletableFuture<>();
		TestApp.onLoop(() -> {
			logcheck._varchecklogrun = true;
			logcheck._l_0.Initialize();
			logcheck._l_err.Initialize();
			logcheck._l_suc.Initialize();
			// Positions, lists and the run flag are reset here because runlogcheck is called
			// directly, without _logcheck_start.
			logcheck._poslogcheck = 0;
			logcheck._poslogcheckfile = 0;
			Map files = new Map();
			files.Initialize();
			files.Put(0, new String[] {dir, "clean.db"});
			files.Put(1, new String[] {dir, "check.db"});
			logcheck._runlogcheck(files);
			Common.WaitFor("runlogcheck_fin", logcheck.ba, new BA.ResumableSub() {
				public void resume(BA ba, Object[] result) {
					// Gives "open" if _sql_check is still open, so the expected true also shows
					// the check's database was closed.
					fin.complete(logcheck._sql_check.IsInitialized() ? "open" : result[0]);
				}
			}, null);
			return null;
		});
		List<String> shown = new ArrayList<>();
		// Answering false at the first finding must end the run with true.
		assertEquals(true, steps(shown, false, () -> fin.getNow(null)));
		assertEquals(1, shown.size(), shown.toString());
		// clean.db gives no finding and lands in _l_0, and the stop leaves check.db out of both
		// _l_suc and _l_err.
		assertEquals(List.of(dir + "; clean.db"), logcheck._l_0.getObject());
		assertEquals(0, logcheck._l_suc.getSize() + logcheck._l_err.getSize());
		TestApp.onLoop(() -> {
			// Clearing the flag and closing the page keeps a later test from starting with a run
			// still marked active.
			logcheck._varchecklogrun = false;
			b4xpages._closepage(lv);
			return null;
		});
	}
}
