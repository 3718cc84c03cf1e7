/*
 * Feeds the main page's summit and locator fields through loc_service._setlocstatus and checks the
 * distance label, the OSM map's shapes and the profile page. It then checks _searchloc and the
 * QRG-to-band mapping. Each status call shows the map page, ticks map and profile and drains the
 * loop before reading the label, and later asserts read state left by the last call. Database
 * handle counts show that lookups close their files again.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.SQL;

/** Distance, map and profile from the main page's inputs, and the reference look-up behind them. */
class LocStatusTest {
	/** BergePos.db as get_gma_refs makes it, holding DM/SX-001 only (the other references are in gma_locator.txt). */
	@BeforeAll
	static void bergePos() throws Exception {
		TestApp.start();
		// Deleting first gives a fresh file holding only the one row.
		File.Delete(starter._pfad_service, "BergePos.db");
		SQL sql = new SQL();
		sql.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
		sql.ExecNonQuery("CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
		sql.ExecNonQuery("INSERT INTO Berge (Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ('DM/SX-001', '50.4289', '12.9544', 'Fichtelberg', 'JO60LK', '1215')");
		sql.Close();
	}

	/** Sets the three inputs with map and profile ticked, runs setLocStatus and returns the distance label. */
	private static String status(String locator) throws Exception {
		TestApp.onLoop(() -> {
			b4xpages._showpage("OSMKarte");
			b4xmainpage p = b4xpages._mainpage();
			p._lbl_vomberg.setText("DM/SX-001");
			p._lbl_zumberg.setText("");
			p._lbl_locator_in.setText(locator);
			p._view_karte.setChecked(true);
			p._view_profil.setChecked(true);
			loc_service._setlocstatus();
			return null;
		});
		// Lets pending loop work finish so map and profile are drawn before the label is read.
		TestApp.drain(3);
		return TestApp.onLoop(() -> b4xpages._mainpage()._lbl_dist.getText());
	}

	@Test
	void setLocStatusDrawsDistanceMapAndProfile() throws Exception {
		assertEquals("271.9km, 201\u00b0", status("JN58TD12")); // an eight-character locator as its square
		assertEquals("271.9km, 201\u00b0", status("JN58TD"));
		assertEquals(4, main._page_osm_karte._fmap.fShapes.getSize()); // the line and its pins
		assertEquals(271.9, main._page_streckenprofil._strecke, 1e-9);
		assertTrue(main._page_streckenprofil._gezeichnet);
		// The profile start carries the summit with its Cmt, and its Ele as height.
		assertEquals("DM/SX-001 Fichtelberg", main._page_streckenprofil._von[0]);
		assertEquals("1215", main._page_streckenprofil._von[1]);
		// 1000 km and more: "E" must stay readable as a number
		assertEquals("1,705.2km, 236\u00b0", status("IN80DK"));
		assertEquals(1705.2, main._page_streckenprofil._strecke, 1e-9);
		assertTrue(main._page_streckenprofil._lbl_chart.getText().endsWith("1,705.2 km,  236\u00b0"));
		// with a statistics file the line is drawn from it, which is closed again
		SQL st = new SQL();
		st.InitializeSQLite(starter._pfad_karten, "Statistik.db", true);
		st.ExecNonQuery("CREATE TABLE TimeStamp (ID INTEGER, datum TEXT, zeit TEXT)");
		st.ExecNonQuery("INSERT INTO TimeStamp VALUES (1, '01.12.2026', '10:00')");
		st.ExecNonQuery("CREATE TABLE StatistikZum (Berg TEXT, m2 TEXT, cm70 TEXT)");
		st.ExecNonQuery("INSERT INTO StatistikZum VALUES ('DL/AM-002', 'X', '-')");
		st.Close();
		status("JN58TD");
		// No handle on Statistik.db may remain, or the delete below could fail.
		assertEquals(0, TestApp.handles("Statistik.db"));
		File.Delete(starter._pfad_karten, "Statistik.db");
		// a locator too short clears distance, map and profile
		assertEquals("", status("JN58"));
		assertEquals(0, main._page_osm_karte._fmap.fShapes.getSize());
		assertFalse(main._page_streckenprofil._gezeichnet);
	}

	@Test
	void searchLocFindsByDatabaseByGmaListAndByLocatorInText() throws Exception {
		Map db = TestApp.onLoop(() -> loc_service._searchloc("DM/SX-001"));
		// Only a database hit gives FoundInDB true; loc and ele come from the row.
		assertEquals(true, db.Get("FoundInDB"));
		assertEquals("JO60LK", db.Get("loc"));
		assertEquals("1215", db.Get("ele"));
		Map gma = TestApp.onLoop(() -> loc_service._searchloc("Wildspitze; OE/TI-001"));
		assertEquals(false, gma.Get("FoundInDB"));
		assertEquals("JN56KV", gma.Get("loc"));
		// JN56KV's centre latitude: N and 6 give 46, V (21) adds 21/24, and half a subsquare adds
		// 1/48.
		assertEquals(46 + 21 / 24.0 + 1 / 48.0, (Double) gma.Get("lat"), 1e-9);
		Map name = TestApp.onLoop(() -> loc_service._searchloc("Grosser Arber")); // by the summit list
		assertEquals("JN69NC", name.Get("loc"));
		Map text = TestApp.onLoop(() -> loc_service._searchloc("QTH jn58td, near Munich"));
		// The locator keeps its case from the text; its longitude is the square centre 11.625, as
		// for JN58TD.
		assertEquals("jn58td", text.Get("loc"));
		assertEquals(11.625, (Double) text.Get("lon"), 1e-9);
		// When nothing is found the map has no loc key at all.
		assertFalse(TestApp.onLoop(() -> loc_service._searchloc("nowhere known")).ContainsKey("loc"));
		assertEquals(0, TestApp.handles("BergePos.db")); // each search closed it again
	}

	@Test
	void bandComesFromTheQrgField() throws Exception {
		// Pairs of QRG text and expected band: comma decimal, dot decimal, a band name as written,
		// and empty giving 2m.
		String[][] qrgBand = {{"432,2", "70cm"}, {"7.030", "40m"}, {"23cm", "23cm"}, {"", "2m"}};
		for (String[] c : qrgBand)
			assertEquals(c[1], TestApp.onLoop(() -> {
				b4xpages._mainpage()._lbl_qrg.setText(c[0]);
				return servicemodul._qrg_band_to_band();
			}));
	}
}
