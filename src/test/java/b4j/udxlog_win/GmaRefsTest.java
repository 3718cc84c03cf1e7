/*
 * Drives the reference downloads of get_gma_refs and the setup page's single-reference button,
 * then reads back what landed in Berge of BergePos.db. Each download is a resumable sub, so await
 * hands it to Common.WaitFor and blocks on a future that its completion fills. TestApp.message
 * collects the text the setup page shows. Stored Berg values join a reference with its other ids
 * by " ;", and the checks match on those joined keys. The failure test calls TestApp.unreachable
 * and restores TestApp.serve in finally, so tests run after it still have the server.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

/** Reference downloads of get_gma_refs against the server replacement; results read from BergePos.db. */
class GmaRefsTest {
	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
		TestApp.serve();
	}


	/** Starts a resumable sub on the loop and returns the value it completes with. */
	static Object await(Callable<Common.ResumableSubWrapper> sub) throws Exception {
		// Completed from resume with the sub's first result, so f.get returns as soon as the wait
		// ends or throws after 20 s.
		CompletableFuture<Object> f = new CompletableFuture<>();
		BA waiter = new FxBA("b4j.udxlog_win", "test", null);
		TestApp.onLoop(() -> {
			Common.WaitFor("complete", waiter, new BA.ResumableSub() {
				@Override
				public void resume(BA ba, Object[] result) {
					f.complete(result[0]);
				}
			}, sub.call());
			return null;
		});
		return f.get(20, TimeUnit.SECONDS);
	}

	/** Rows of Berge whose Berg is LIKE like, by Berg: {Berg, Lat, Lon, Cmt, Loc, Ele}. */
	static java.util.Map<String, String[]> rows(String like) throws Exception {
		SQL sql = new SQL();
		// With false the file is not created, so rows only reads what the code under test wrote
		// into the service folder.
		sql.InitializeSQLite(starter._pfad_service, "BergePos.db", false);
		java.util.Map<String, String[]> m = new java.util.TreeMap<>();
		// Each row comes back as a String[] in the selected column order; the TreeMap keys rows by
		// the full joined Berg value, sorted.
		for (Object r : dbutils._executememorytable(sql, "SELECT Berg, Lat, Lon, Cmt, Loc, Ele FROM Berge WHERE Berg LIKE ?", new String[] {like}, 0).getObject())
			m.put(((String[]) r)[0], (String[]) r);
		sql.Close();
		return m;
	}

	/** Presses the setup page's "Reference" button for ref and gives the message it shows. */
	static String reference(String ref) throws Exception {
		return TestApp.message(() -> TestApp.onLoop(() -> {
			main._setuppage._box_ref.setText(ref);
			return main._setuppage._btn_singleref_click();
		}));
	}

	/** The setup page's message for GPX_Service_Fin(True, ""). */
	static String done() throws Exception {
		// The expected success text: localized "beendet" title, ": ", then the localized fin text.
		return main._loc._localize("txt_beendet_T") + ": " + main._loc._localize("txt_fin");
	}

	@Test
	void listsStoreOneRowPerEntryWithJoinedIdsAndHeights() throws Exception {
		// Each list download must end with the success message before its rows are checked.
		assertEquals(done(), TestApp.message(() -> await(() -> get_gma_refs._cota_update("DL"))));
		java.util.Map<String, String[]> cota = rows("DL-001%");
		assertEquals(Set.of("DL-00101 ;COTA-DL-0101", "DL-00102 ;COTA-DL-0102 ;COTA-DL-0103", "DL-00103"), cota.keySet());
		// The empty last field is Ele, which this row leaves blank, while the DL/AM summits below
		// carry a height.
		assertEquals("[DL-00102 ;COTA-DL-0102 ;COTA-DL-0103, 47.5576, 10.7498, Schloss Neuschwanstein, JN57IN, ]",
				java.util.Arrays.toString(cota.get("DL-00102 ;COTA-DL-0102 ;COTA-DL-0103")));
		assertEquals(done(), TestApp.message(() -> await(() -> get_gma_refs._getdatendb("DL/AM"))));
		java.util.Map<String, String[]> summits = rows("DL/AM-%");
		assertEquals(Set.of("DL/AM-001 ;DLFF-0034 ;GNA-DL-0001", "DL/AM-002"), summits.keySet());
		assertEquals("2962", summits.get("DL/AM-001 ;DLFF-0034 ;GNA-DL-0001")[5]);
		assertEquals("2628", summits.get("DL/AM-002")[5]);
		assertEquals(done(), TestApp.message(() -> await(() -> get_gma_refs._lh_update("DL"))));
		// LIKE '%FED-0%' matches the FED id anywhere in the joined key, so all three rows are
		// found whichever id leads.
		assertEquals(Set.of("WL-0101 ;FED-036 ;DE0001", "FED-070 ;DE0002", "FED-080"), rows("%FED-0%").keySet());
		assertEquals(done(), TestApp.message(() -> await(() -> get_gma_refs._mills_update("DL-NI"))));
		assertEquals(Set.of("MDL-0101 ;DLFF-0111", "MDL-0102"), rows("MDL-%").keySet());
	}

	@Test
	void singleReferenceIsStoredAndLookedUp() throws Exception {
		assertEquals("OE/TI-001: " + main._loc._localize("txt_fin"), reference("OE/TI-001"));
		assertEquals("3657", rows("OE/TI-001%").get("OE/TI-001 ;OEFF-0001")[5]);
		for (int i = 0; i < 2; i++) { // not stored yet, then stored
			// Both passes must give the same map, and the row count afterwards shows the second
			// pass added no copy.
			Map m = (Map) await(() -> get_gma_refs._refinfo_abfragen("DL/HZ-001"));
			assertEquals("DL/HZ-001 ;DL-00104 ;DL-00104", m.Get("berg"));
			assertEquals("1141", m.Get("ele"));
		}
		assertEquals(1, rows("DL/HZ-001%").size());
	}

	/** Presses the setup page's "Summits" for dxcc and gives the message it shows. */
	static String summits(String dxcc) throws Exception {
		TestApp.onLoop(() -> {
			main._setuppage._box_ref.setText(dxcc);
			return null;
		});
		// The box text is set in a loop step of its own so it is in place before the download
		// starts.
		return TestApp.message(() -> await(() -> get_gma_refs._getdatendb(dxcc)));
	}

	@Test
	void failedRequestSendsGpxServiceFinFalse() throws Exception {
		String error = main._loc._localize("txt_err_T") + ": ";
		// An empty reply gives the no-data text with its {1} placeholder replaced by the requested
		// "XX".
		assertEquals(error + main._loc._localize("txt_KeineDaten").replace("{1}", "XX"), summits("XX")); // an empty reply
		TestApp.unreachable();
		try {
			String failed = summits("DL/AL"); // the request's own error
			// A failed request must give a non-empty error of its own, not the no-data text, which
			// would name DL/AL.
			assertTrue(failed.startsWith(error) && failed.length() > error.length() && !failed.contains("DL/AL"), failed);
			assertEquals("DL/AL-001: " + main._loc._localize("txt_err_T"), reference("DL/AL-001"));
			// A failed single reference must store nothing.
			assertTrue(rows("DL/AL%").isEmpty());
		} finally {
			TestApp.serve();
		}
	}
}
