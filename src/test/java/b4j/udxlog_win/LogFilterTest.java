/*
 * Builds a four-row log database with LogCheckTest.makeLog, opens it in the log view page and
 * opens the filter page from there. It then checks the exact SQL condition text the filter page
 * builds for given picks, and that applying it narrows the log table. Every step runs on the
 * JavaFX message loop through TestApp.onLoop. The static lv and flt are shared by all tests, so
 * filter first clears the page before setting new picks.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4j.objects.CheckboxWrapper;

class LogFilterTest {
	static logview_page lv;
	static tablogfilter flt;

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
		// Each string is one pipe-separated log row. The rows differ in band, mode, summit columns
		// and trailing fields, so each condition tested below picks out a different subset.
		String dir = LogCheckTest.makeLog("filter.db", "20240501|0800|DL1ABC|59|59|20m|SSB|DL/AL-001|",
				"20240510|0900|DL2XYZ|599|599|2m|CW|DL/AL-001|DL/AM-002", "20240531|1000|OE1AAA|59|59|40m|SSB|OE/TI-100||||||Y",
				"20240615|1100|DL3QQ|59|59|2m|FM||DL/AL-003|||eQSL");
		lv = main._page_logview;
		TestApp.onLoop(() -> {
			b4xpages._showpage("Logview Page");
			lv._vartoopenphat = dir;
			lv._vartoopenfile = "filter.db";
			lv._sql_open();
			return lv._btn_filter_click();
		});
		// The filter page is looked up only after the loop task that clicked the filter button has
		// finished.
		flt = (tablogfilter) b4xpages._getpage("LogFilter");
	}

	/** Clears the filter, then per pair selects a box's item, ticks a band or a check box; gives the condition. */
	static String filter(Object... sel) throws Exception {
		return TestApp.onLoop(() -> {
			flt._btn_clearfilter_click();
			// sel holds (target, value) pairs and must have an even length. A target that is
			// neither a combo box nor a check box is taken as a band name and put into
			// _band_map_select with its Boolean value.
			for (int i = 0; i < sel.length; i += 2)
				if (sel[i] instanceof b4xcombobox)
					((b4xcombobox) sel[i])._setselectedindex(((b4xcombobox) sel[i])._indexof((String) sel[i + 1]));
				else if (sel[i] instanceof CheckboxWrapper)
					((CheckboxWrapper) sel[i]).setChecked((Boolean) sel[i + 1]);
				else
					flt._band_map_select.Put(sel[i], sel[i + 1]);
			// The condition is read from starter._varfilter after _gen_filter has run, within the
			// same loop task.
			flt._gen_filter((byte) 0);
			return starter._varfilter;
		});
	}

	@Test
	void summitPrefixWildcardEmptyAndNotEmpty() throws Exception {
		assertEquals("", filter());
		assertEquals("vomBerg LIKE 'DL/AL-001%' ", filter(flt._spn_vomberg, "DL/AL-001"));
		// A "*" pick becomes LIKE '%', and the empty marker _vartxtleer becomes an equality with
		// ''. The spacing and AND joins are pinned character for character.
		assertEquals("vomBerg LIKE '%'  AND zumBerg ='' ", filter(flt._spn_vomberg, "*", flt._spn_zumberg, flt._vartxtleer));
		assertEquals("zumBerg <>'' ", filter(flt._spn_zumberg, flt._vartxtnichtleer));
	}

	@Test
	void bandsAndDateRange() throws Exception {
		// A band ticked false is left out of the IN list. The date pickers give dd.MM.yyyy, which
		// the condition writes as yyyyMMdd, for example 01.05.2024 becomes '20240501'.
		assertEquals("Band IN ('20m', '2m') AND Datum>='20240501'  AND Datum<='20240531' ", filter("20m", true, "40m", false, "2m", true,
				flt._spn_flt_von, ">=", flt._spn_datum, "01.05.2024", flt._spn_flt_bis, "<=", flt._spn_bisdatum, "31.05.2024"));
	}

	@Test
	void qslReceivedAloneAndQslSentAfterAnotherCondition() throws Exception {
		assertEquals("QSL_RCV <>''", filter(flt._chk_flt_qsl_rcvd, true));
		// The picked "eQSL" appears upper-cased inside the LIKE pattern.
		assertEquals("Mode='SSB'  AND  QSL_SND LIKE '%EQSL%'", filter(flt._spn_mode, "SSB", flt._spn_flt_qsl_send, "eQSL"));
	}

	@Test
	void applyNarrowsTheLogView() throws Exception {
		// Only the DL2XYZ row has DL/AL-001 as vomBerg and a non-empty zumBerg, so it is the only
		// call left.
		filter(flt._spn_vomberg, "DL/AL-001", flt._spn_zumberg, flt._vartxtnichtleer);
		TestApp.onLoop(flt::_btn_anwenden_click);
		assertEquals("DL2XYZ", shownCalls());
		filter(flt._chk_flt_qsl_rcvd, true);
		TestApp.onLoop(flt::_btn_anwenden_click);
		assertEquals("OE1AAA", shownCalls());
		// This selection is never applied, because the next filter call clears it first.
		filter("40m", true, "2m", false, flt._chk_flt_qsl_rcvd, true);
		filter(flt._spn_vomberg, "DL/AL-001", flt._spn_mode, "SSB");
		assertEquals(2, TestApp.onLoop(() -> {
			flt._spn_mode_selectedindexchanged(0); // the picks narrow the other lists
			return flt._spn_call._getsize();
		}));
		assertEquals("", filter()); // "Clear filter" leaves no band or QSL condition
		assertEquals(5, TestApp.onLoop(() -> flt._spn_call._getsize())); // and gives every call back
		TestApp.onLoop(flt::_btn_anwenden_click);
		assertEquals("DL1ABC,DL2XYZ,OE1AAA,DL3QQ", shownCalls());
	}

	/**
	 * Column 2 of each table row holds the call. The expected strings therefore also fix the order
	 * of the rows in the table.
	 */
	static String shownCalls() throws Exception {
		return TestApp.onLoop(() -> String.join(",", lv._tbl.getItems().stream().map(r -> r[2]).toList()));
	}
}
