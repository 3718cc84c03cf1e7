/*
 * Checks what the program's start leaves behind: calls.db in the test's temp data folder, the call
 * list read from callliste.txt, the GMA reference prefixes spread over one starter field per
 * group, and the summit list version text. Further tests seed calls.db directly to check the
 * automatic call list, start the localizer under a locale it lacks, and reopen the map page at a
 * saved window position. All tests share the one program that TestApp.start launches.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.SQL;

class StarterTest {
	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	@Test
	void startWritesCallsDbAndSortsTheLists() throws Exception {
		assertTrue(File.Exists(starter._pfad_service, "calls.db"));
		assertTrue(starter._pfad_service.startsWith(TestApp.data));
		// The split on \s*\n keeps a trailing \r or spaces out of the entries. trim drops a final
		// newline that would otherwise leave an empty last entry.
		java.util.List<String> seeded = Arrays.asList(File.ReadString(File.getDirAssets(), "callliste.txt").trim().split("\\s*\n"));
		assertEquals(seeded, starter._liste2.getObject());
		java.util.List<String> refs = Arrays.asList(File.ReadString(File.getDirAssets(), "gma_references.txt").trim().split("\\s*\n"));
		// Each reference line is prefix:group. The group part names the static starter field
		// _varrefprefix_<group>, which is fetched by reflection and must contain the prefix.
		for (String r : refs) {
			String[] p = r.split(":");
			anywheresoftware.b4a.objects.collections.List group = (anywheresoftware.b4a.objects.collections.List) starter.class
					.getField("_varrefprefix_" + p[1]).get(null);
			assertTrue(group.IndexOf(p[0]) >= 0, r);
		}
		String first = File.ReadList(File.getDirAssets(), "bergliste.txt").Get(0).toString();
		// The expected version is the first line of bergliste.txt from its third character on.
		assertEquals("Bergliste, Vers. " + first.substring(2), starter._vers_bergliste);
	}

	@Test
	void autoListTakesHeardCallsAndOldRowsGo() throws Exception {
		SQL sql = new SQL();
		sql.InitializeSQLite(starter._pfad_service, "calls.db", false);
		// This is 381 days in milliseconds: 381 × 86,400,000 = 32,918,400,000. That is past the
		// int range, which is why the L on 381 makes the product long.
		long old = Common.DateTime.getNow() - 381L * 24 * 3600 * 1000;
		// The three rows differ only where the assertions need it. OLD1X and KEEP1X are equally
		// old and differ in the last value (0 against 1). RARE1X is recent but has 4 instead of 9
		// as its third value. Only KEEP1X is expected in the Auto list.
		sql.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, ?, ?)", Common.ArrayToList(new Object[] {"OLD1X", old, 9, 0}));
		sql.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, ?, ?)", Common.ArrayToList(new Object[] {"KEEP1X", old, 9, 1}));
		sql.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, ?, ?)", Common.ArrayToList(new Object[] {"RARE1X", Common.DateTime.getNow(), 4, 0}));
		sql.Close();
		Map setup = main._setuppage._kvs._setupkey;
		Object before = setup.GetDefault("Setup_Pos_CallListe", "Intern");
		// The list source setting is switched to Auto for one run and restored in finally, even if
		// the run throws, so later tests see the setting they found.
		setup.Put("Setup_Pos_CallListe", "Auto");
		try {
			TestApp.onLoop(starter::_callliste);
		} finally {
			setup.Put("Setup_Pos_CallListe", before);
		}
		// The assertions read this held list, not starter._liste2 as it stands after the second
		// run under the restored setting.
		java.util.List<Object> auto = starter._liste2.getObject();
		TestApp.onLoop(starter::_callliste);
		assertTrue(auto.contains("KEEP1X"));
		assertTrue(!auto.contains("OLD1X") && !auto.contains("RARE1X"));
		// The Auto list still holds the first call seeded from callliste.txt.
		assertTrue(auto.contains(File.ReadList(File.getDirAssets(), "callliste.txt").Get(0)));
	}

	@Test
	void localizerFallsBackToEnglishAndFillsParameters() throws Exception {
		localizator loc = new localizator();
		java.util.Locale old = java.util.Locale.getDefault();
		// Japanese is set so the localizer has to fall back to English. The default locale is
		// JVM-wide, so it is put back in finally.
		java.util.Locale.setDefault(java.util.Locale.JAPANESE);
		try {
			loc._initialize(main.ba, File.getDirAssets(), "strings.db");
		} finally {
			java.util.Locale.setDefault(old);
		}
		assertEquals("en", loc._getlanguage());
		// The parameters fill the text in order: 3 and "summits" give "3 summits saved".
		assertEquals("3 summits saved", loc._localizeparams("txt_GPX_save", Common.ArrayToList(new Object[] {3, "summits"})));
		// An unknown key comes back unchanged.
		assertEquals("no_such_Key", loc._localize("no_such_Key"));
		loc._forcelocale("de");
		assertEquals("Ja", loc._localize("txt_ja"));
	}

	@Test
	void mapViewerOpensWhereItWasLeft() throws Exception {
		// The position and size are put into starter._windowposm under kartenview_ keys before the
		// page is shown, so the page opens with them.
		String[] keys = {"left", "top", "width", "height"}, values = {"40", "50", "500", "300"};
		for (int i = 0; i < keys.length; i++)
			starter._windowposm.Put("kartenview_" + keys[i], values[i]);
		anywheresoftware.b4j.objects.Form f = TestApp.onLoop(() -> {
			b4xpages._showpage("KartenView");
			return b4xpages._getnativeparent(b4xpages._getpage("KartenView"));
		});
		// Three round trips of the loop let the work queued by showing the page finish before the
		// window geometry is read.
		TestApp.drain(3);
		assertEquals(Arrays.asList(40.0, 50.0, 500.0, 300.0),
				TestApp.onLoop(() -> Arrays.asList(f.getWindowLeft(), f.getWindowTop(), f.getWindowWidth(), f.getWindowHeight())));
		// The same four values must also be in WindowPos.udx in the data folder.
		Map saved = File.ReadMap(starter._pfad_service, "WindowPos.udx");
		for (int i = 0; i < keys.length; i++)
			assertEquals(values[i], saved.Get("kartenview_" + keys[i]));
	}
}
