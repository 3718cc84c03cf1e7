/*
 * Builds a three-QSO log, runs karte over it into starter._pfad_karten and reads the band data out
 * of the two written HTML maps. Positions come from the references and from grid fields in the
 * comment. The third row has no summits, so its MY_GRIDSQUARE shows up as activated and its
 * GRIDSQUARE as worked. The test polls until karte's SQL is closed and drains the loop. It then
 * compares file names, counters and per-band coordinates.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.jupiter.api.Test;


import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.SQL;

class KarteTest {
	/** A log with summits and locators on two bands gives both maps; DL/AM-001 is not in BergePos_sx.db. */
	@Test
	void writesActivatedAndWorkedMaps() throws Exception {
		TestApp.start();
		TestApp.serve();
		try {
			String logs = main._mkdir("KarteTestLogs");
			File.Delete(logs, "k.db");
			// With BergePos.db gone, no summit position can come from it.
			File.Delete(starter._pfad_service, "BergePos.db");
			SQL sql = new SQL();
			sql.InitializeSQLite(logs, "k.db", true);
			sql.ExecNonQuery(starter._tablegenquery);
			String ins = "INSERT INTO log (Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg, Kommentar) VALUES ('20240501','1000','DL1ABC',?,'SSB',?,?,?)";
			sql.ExecNonQuery2(ins, Common.ArrayToList(new Object[] {"20m", "DM/SX-001", "OE/TI-001", ""}));
			sql.ExecNonQuery2(ins, Common.ArrayToList(new Object[] {"2m", "DM/SX-001", "DL/AM-001", ""}));
			sql.ExecNonQuery2(ins, Common.ArrayToList(new Object[] {"2m", "", "", "<MY_GRIDSQUARE:6>JO62QM <GRIDSQUARE:6>JN58TD"}));
			sql.Close();
			TestApp.onLoop(() -> {
				b4xpages._showpage("Export Page"); // ExportKarte_Fin reports there
				karte._listedatein.Initialize();
				karte._listedatein.Put("k", new String[] {logs, "k.db"});
				karte._filter = "";
				karte._ordner = starter._pfad_karten;
				karte._nameadd = "T";
				karte._service_start();
				return null;
			});
			// Waits at most 300 × 100 ms while karte still holds _sql_k open.
			for (int i = 0; i < 300 && TestApp.onLoop(() -> karte._sql_k.IsInitialized()); i++)
				Thread.sleep(100);
			TestApp.drain(2);
			assertEquals("[Summits_Activated_T.htm, Summits_Worked_T.htm]", karte._expfiles.getObject().toString());
			// The counts match distinct names over all bands: DM/SX-001 and JO62QM activated,
			// three names worked.
			assertEquals(2, karte._sumexport.Get("Akt"));
			assertEquals(3, karte._sumexport.Get("Wrk"));
			assertEquals("{20m={DM/SX-001=50.4289,12.9544}, 2m={DM/SX-001=50.4289,12.9544, JO62QM=52.5208,13.375}}",
					bandData("Summits_Activated_T.htm"));
			assertEquals("{20m={OE/TI-001=46.8853,10.8672}, 2m={DL/AM-001=47.4211,10.9853, JN58TD=48.1458,11.625}}",
					bandData("Summits_Worked_T.htm"));
		} finally {
			// Clears udxlog.server whatever the outcome.
			System.clearProperty("udxlog.server");
		}
	}

	/** The bandData of a written page as band -> summit -> "lat,lon" (4 decimals), sorted. */
	private static String bandData(String file) throws Exception {
		String html = File.ReadString(starter._pfad_karten, file);
		// An empty bandData literal would mean no QSO was placed on the map.
		assertFalse(html.contains("const bandData = {};"));
		assertTrue(html.contains("render();"));
		// 17 is the length of "const bandData = ", so the tokener starts at the object and stops
		// at its closing brace, ignoring the script after it.
		JSONObject o = new JSONObject(new JSONTokener(html.substring(html.indexOf("const bandData = ") + 17)));
		TreeMap<String, TreeMap<String, String>> r = new TreeMap<>();
		for (String band : o.keySet()) {
			JSONArray a = o.getJSONArray(band);
			TreeMap<String, String> m = new TreeMap<>();
			for (int i = 0; i < a.length(); i++)
				m.put(a.getJSONObject(i).getString("BergName"), BA.NumberToString(Common.Round2(a.getJSONObject(i).getDouble("lat"), 4))
						+ "," + BA.NumberToString(Common.Round2(a.getJSONObject(i).getDouble("lon"), 4)));
			r.put(band, m);
		}
		return r.toString();
	}
}
