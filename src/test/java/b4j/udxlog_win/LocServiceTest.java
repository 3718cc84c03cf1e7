/*
 * Checks loc_service's Maidenhead arithmetic, locator validation and locator extraction from free
 * text, all as plain static calls.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.objects.collections.Map;

class LocServiceTest {
	@Test
	void locatorMaths() throws Exception {
		Map m = loc_service._latlon2loc(52.52, 13.375);
		assertEquals("JO62QM", m.Get("norm"));
		// The fine part goes on from the square: longitude has 1.375-16/12 = 1/24 left, giving
		// digit 5 and then A; latitude has 0.02 left, giving 4 and then T.
		assertEquals("JO62QM54AT", m.Get("fine"));
		Map p = loc_service._loc2latlon("JN58TD");
		assertEquals(11.625, (Double) p.Get("l"), 1e-9);
		// J and N give 0 and 40, digits 5 and 8 add 10 and 8, T (19) adds 19/12 and D (3) adds
		// 3/24; the centre adds 1/24 and 1/48, so the longitude is 11.625.
		assertEquals(48 + 3 / 24.0 + 1 / 48.0, (Double) p.Get("b"), 1e-9);
		assertEquals(503.0, loc_service._getdistloc("JO62QM", "JN58TD", false));
	}

	@Test
	void locatorChecksAndExtraction() throws Exception {
		assertTrue(loc_service._chkloc("jo62qm"));
		assertTrue(loc_service._chkloc("JO62QM54"));
		// Seven characters is not a valid length, while six and eight are.
		assertFalse(loc_service._chkloc("JO62QM5"));
		assertFalse(loc_service._chkloc("ZZ62QM"));
		assertFalse(loc_service._chkloc(""));
		assertEquals("JO62QM54", loc_service._extrahierelocator("QTH JO62QM54 near Berlin"));
		assertEquals("jn58td", loc_service._extrahierelocator("loc jn58td"));
		assertEquals("", loc_service._extrahierelocator("XJO62QM and DL1ABC"));
	}
}
