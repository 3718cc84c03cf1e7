/*
 * Checks the GPX side: gpx_service parses a written GPX file or downloads one into BergePos.db,
 * gpx_modul writes rows to CSV and GPX, and its file-name dialog reports a cancel. Service runs
 * are set up through static fields and started on the loop, and fin returns the setup page's end
 * message. Parse state is shared inside one test: the later runs keep _dowhat and the folder from
 * the first and change only the file name. The download failure uses TestApp.unreachable, with
 * TestApp.serve restored in finally.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.GmaRefsTest.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.stage.Window;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

/** GPX import and download of gpx_service and the writers and name dialog of gpx_modul. */
class GpxTest {
	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
		TestApp.serve();
	}


	/** Runs start on the loop and gives the message the setup page's GPX_Service_Fin shows. */
	static String fin(java.util.concurrent.Callable<Object> start) throws Exception {
		return TestApp.message(() -> TestApp.onLoop(start));
	}

	@Test
	void parsingStoresWaypointsWithTheirLocators() throws Exception {
		Path dir = Files.createTempDirectory("gpxin");
		Files.writeString(dir.resolve("two.gpx"), "<?xml version=\"1.0\"?><gpx version=\"1.1\">"
				+ "<wpt lat=\"47.1\" lon=\"11.2\"><ele>2000</ele><name>TEST/AA-001</name><cmt>Peak One JN57AC</cmt></wpt>"
				+ "<wpt lat=\"52.52\" lon=\"13.375\"><ele>50</ele><name>TEST/AA-002</name><cmt>Peak Two</cmt></wpt></gpx>");
		assertEquals(GmaRefsTest.done(), fin(() -> {
			gpx_service._dowhat = "Parse";
			gpx_service._parsfile_pfad = dir.toString();
			gpx_service._parsfile_datei = "two.gpx";
			return gpx_service._service_start();
		}));
		java.util.Map<String, String[]> r = rows("TEST/AA-%");
		// The locator written in cmt moves to Loc, leaving "Peak One " with its trailing space.
		assertEquals("[TEST/AA-001, 47.1, 11.2, Peak One , JN57AC, 2000]", Arrays.toString(r.get("TEST/AA-001")));
		// With no locator in cmt, Loc comes from the position: 13.375+180=193.375 gives J and 6,
		// the remaining 1.375*12=16.5 gives Q; 52.52+90=142.52 gives O and 2, 0.52*24=12.48 gives
		// M, so JO62QM.
		assertEquals("[TEST/AA-002, 52.52, 13.375, Peak Two, JO62QM, 50]", Arrays.toString(r.get("TEST/AA-002")));
		assertEquals("JO62QM", starter._liste_gma.Get("TEST/AA-002"));
		Files.writeString(dir.resolve("one.gpx"), "<gpx version=\"1.1\"><wpt lat=\"50.1\" lon=\"8.6\"><ele>300</ele><name>TEST/AB-001</name><cmt>Solo</cmt></wpt></gpx>");
		Files.writeString(dir.resolve("none.gpx"), "<gpx version=\"1.1\"><metadata><name>empty</name></metadata></gpx>");
		// none.gpx has no waypoint at all and must still end with the success message.
		for (String file : new String[] {"one.gpx", "none.gpx"})
			assertEquals(GmaRefsTest.done(), fin(() -> {
				gpx_service._parsfile_datei = file;
				return gpx_service._service_start();
			}));
		// 8.6+180=188.6 gives J and 4, 0.6*12=7.2 gives H; 50.1+90=140.1 gives O and 0, 0.1*24=2.4
		// gives C, so JO40HC.
		assertEquals("[TEST/AB-001, 50.1, 8.6, Solo, JO40HC, 300]", Arrays.toString(rows("TEST/AB-%").get("TEST/AB-001")));
	}

	@Test
	void downloadLandsInBergePosAndFailureReachesSetupPage() throws Exception {
		assertEquals(GmaRefsTest.done(), fin(() -> {
			gpx_service._gpx_target = "https://www.gma.rocks/files/summits.gpx";
			gpx_service._startdownload();
			return null;
		}));
		// "_" matches exactly one character, so only DL/BE-001 to DL/BE-009 qualify; the TreeMap
		// keeps them sorted.
		java.util.Map<String, String[]> r = rows("DL/BE-00_");
		assertEquals("[DL/BE-001, DL/BE-002]", r.keySet().toString());
		assertEquals("JO62TJ JO62OL", r.get("DL/BE-001")[4] + " " + r.get("DL/BE-002")[4]);
		TestApp.unreachable();
		String failed;
		try {
			failed = fin(() -> {
				// No new target is set, so this repeats the earlier download while the server is
				// unreachable.
				gpx_service._startdownload();
				return null;
			});
		} finally {
			TestApp.serve();
		}
		String error = main._loc._localize("txt_err_T") + ": ";
		// The error prefix must be followed by some text describing the failure.
		assertTrue(failed.startsWith(error) && failed.length() > error.length(), failed);
	}

	@Test
	void writersWriteTheRowsGiven() throws Exception {
		gpx_modul._my_fd_phath = Files.createTempDirectory("gpxout").toString();
		List l = Common.ArrayToList(new Object[] {new String[] {"X/AA-001", "47.1", "11.2", "Peak", "JN57", "2000"},
				new String[] {"X/AA-002", "52.5", "13.4", "Hill", "JO62", ""}});
		// Both writers run in one loop step; their results are concatenated only to give the step
		// a return value.
		TestApp.onLoop(() -> gpx_modul._gpx_db_export_csv_go(l, "w.csv") + gpx_modul._gpx_db_export_gpx_go(l, "w.gpx"));
		// The second row's empty elevation keeps its field in the CSV as a trailing ";".
		assertEquals(Arrays.asList("Referenze(s);Lat;Lon;Name;Loc;Elev", "X/AA-001;47.1;11.2;Peak;JN57;2000", "X/AA-002;52.5;13.4;Hill;JO62;"),
				Files.readAllLines(Path.of(gpx_modul._my_fd_phath, "w.csv")));
		// Whitespace is collapsed so the checks do not depend on the writer's line breaks or
		// indentation.
		String gpx = Files.readString(Path.of(gpx_modul._my_fd_phath, "w.gpx")).replaceAll("\\s+", " ");
		assertTrue(gpx.contains("<wpt lat=\"47.1\" lon=\"11.2\"> <name>X/AA-001, Peak</name> <cmt>JN57, 2000</cmt>"), gpx);
		// With no elevation the cmt holds the locator alone, with no trailing ", ".
		assertTrue(gpx.contains("<wpt lat=\"52.5\" lon=\"13.4\"> <name>X/AA-002, Hill</name> <cmt>JO62</cmt>"), gpx);
	}

	@Test
	void cancelInTheNameDialogGivesNoName() throws Exception {
		String dir = Files.createTempDirectory("gpxname").toString();
		// The dialog is awaited off the test thread, because await blocks while the test thread
		// must find and press the button.
		java.util.concurrent.CompletableFuture<Object> name = java.util.concurrent.CompletableFuture.supplyAsync(() -> {
			try {
				return GmaRefsTest.await(() -> gpx_modul._getdateiname("gpx", "BergePos", dir));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		String cancel = main._loc._localize("txt_cancel");
		// Polls the showing windows for a button labelled with the localized cancel text and fires
		// the first one found.
		TestApp.until(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing())
					for (Node n : w.getScene().getRoot().lookupAll(".button"))
						if (cancel.equals(((Button) n).getText())) {
							((Button) n).fire();
							return true;
						}
			return false;
		});
		assertEquals("", name.get(20, java.util.concurrent.TimeUnit.SECONDS));
	}
}
