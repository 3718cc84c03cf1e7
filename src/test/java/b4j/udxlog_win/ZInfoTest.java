/*
 * Drives the extra-info feature of the main page and of service_zusatz_info. It saves, looks up
 * and deletes a name for a call, then imports and exports a file of call=value lines. The UI
 * handlers finish later, so results are awaited with TestApp.until or with a future on the
 * import-finished event rather than read at once.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ZInfoTest {
	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	@Test
	void saveLookUpAndDeleteACall() throws Exception {
		b4xmainpage mp = TestApp.onLoop(() -> {
			b4xmainpage p = b4xpages._mainpage();
			// Index 0 of the kind box sends the save to starter._callname, which is where the wait
			// below looks.
			p._cmb_zinfo_was.setSelectedIndex(0);
			p._txt_zinfo_call.setText("DL/DL1ABC/P");
			p._txt_zinfo_value.setText("Hans");
			p._btn_zinfo_save_click();
			return p;
		});
		// The value was saved for DL/DL1ABC/P but is found under DL1ABC, so the stored key is the
		// bare call.
		TestApp.until(() -> "Hans".equals(starter._callname.Get("DL1ABC")));
		TestApp.onLoop(() -> {
			mp._txt_zinfo_call.setText("");
			mp._btn_zinfo_del_click(); // no callsign: nothing is deleted
			// A lowercase call still finds the entry saved under DL1ABC.
			mp._txt_zinfo_call.setText("dl1abc");
			return mp._btn_zinfo_get_click();
		});
		TestApp.until(() -> mp._txt_zinfo_value.getText().equals("Hans"));
		TestApp.onLoop(() -> {
			mp._btn_zinfo_del_click();
			return mp._btn_zinfo_get_click();
		});
		// A call without an entry shows "-" in the value field.
		TestApp.until(() -> mp._txt_zinfo_value.getText().equals("-"));
		assertTrue(!starter._callname.ContainsKey("DL1ABC"));
		// TestApp.handles reads /proc/self/fd, so this check runs only on Linux.
		assertEquals(0, TestApp.handles("CallName.db")); // each step closed what it opened
	}

	@Test
	void importCountsGoodAndBadLinesAndExportWritesThem() throws Exception {
		Path dir = Files.createTempDirectory("zinfo");
		// Two lines have a call-like key and two do not, which gives the 2 good and 2 bad counts
		// that the finish event reports.
		Files.writeString(dir.resolve("in.txt"), "DL2XYZ=Karl\nOE5ABC/P=Sepp\nNOCALL=Bad\n12345=Bad too\n");
		// The waiter is set up before the import starts, so the finish event cannot be missed.
		CompletableFuture<Object[]> fin = TestApp.nextEvent(main._setuppage.getBA(), "z_info_service_import_fin");
		TestApp.onLoop(() -> {
			service_zusatz_info._import("Locator", dir.toString(), "in.txt");
			return null;
		});
		assertArrayEquals(new Object[] {2, 2}, fin.get(10, TimeUnit.SECONDS));
		assertEquals("Sepp", starter._callloc.Get("OE5ABC"));
		assertTrue(TestApp.onLoop(() -> service_zusatz_info._export("Locator", dir.toString(), "out.txt")));
		List<String> lines = Files.readAllLines(dir.resolve("out.txt"));
		// Lines starting with # are skipped, and the rest are sorted because their order is not
		// fixed. Export writes call:value, while the import read call=value.
		assertEquals(List.of("DL2XYZ:Karl", "OE5ABC:Sepp"), lines.stream().filter(l -> !l.startsWith("#")).sorted().toList());
		// Export into a folder that does not exist returns false.
		assertFalse(TestApp.onLoop(() -> service_zusatz_info._export("Locator", dir.resolve("missing").toString(), "out.txt")));
		TestApp.onLoop(() -> service_zusatz_info._deletedb("Locator"));
		assertEquals(0, starter._callloc.getSize());
	}
}
