// Reference data of the local stand-in server (StubServer): invented, small, enough to exercise
// every download of the program. One record a line:
//   kind;dxcc;regio;ref;name;latitude;longitude;height;extra
// kind: S summit, C castle (COTA), L lighthouse, M mill. extra: key=value pairs separated by ","
// (wff, gna, cota, wca, gca, wlota, iota, cota1, cota2, arlhs, illw). The locator is computed from
// latitude/longitude. The first two summits are the waypoints of the served GPX file.
package udxserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RefData {
	static final String TEXT = """
			S;DL;BE;DL/BE-001;Grosser Mueggelberg;52.4161;13.6386;115;wff=DLFF-0107
			S;DL;BE;DL/BE-002;Teufelsberg;52.4977;13.2411;120;
			S;DL;AM;DL/AM-001;Zugspitze;47.4211;10.9853;2962;wff=DLFF-0034,gna=GNA-DL-0001
			S;DL;AM;DL/AM-002;Alpspitze;47.4300;11.0500;2628;
			S;DL;AL;DL/AL-001;Watzmann;47.5544;12.9222;2713;wff=DLFF-0002
			S;DL;HZ;DL/HZ-001;Brocken;51.7991;10.6156;1141;cota=DL-00104,wca=DL-00104,gca=GCA-0042
			S;OE;TI;OE/TI-001;Grossvenediger;47.1092;12.3461;3657;wff=OEFF-0001
			S;SP;ZP;SP/ZP-001;Rysy;49.1794;20.0881;2499;iota=
			C;DL;;DL-00101;Burg Eltz;50.2053;7.3367;;cota1=COTA-DL-0101
			C;DL;;DL-00102;Schloss Neuschwanstein;47.5576;10.7498;;cota1=COTA-DL-0102,cota2=COTA-DL-0103
			C;DL;;DL-00103;Wartburg;50.9664;10.3064;;
			C;OE;;OE-00101;Burg Hochosterwitz;46.7533;14.4536;;cota1=COTA-OE-0101
			C;SP;;SP-00101;Zamek Malbork;54.0397;19.0281;;
			L;DL;;;Leuchtturm Kap Arkona;54.6794;13.4322;;arlhs=FED-036,illw=DE0001,wlota=WL-0101
			L;DL;;;Leuchtturm Westerheversand;54.3750;8.6419;;arlhs=FED-070,illw=DE0002
			L;DL;;;Leuchtturm Roter Sand;53.8547;8.0814;;arlhs=FED-080
			L;SP;;;Latarnia Rozewie;54.8300;18.3358;;arlhs=POL-020,illw=PL0001
			M;DL;BY;MDL-0001;Hofmuehle Dollnstein;48.8711;11.0733;;
			M;DL;BY;MDL-0002;Schleifmuehle Untermaiselstein;47.5100;10.2300;;
			M;DL;NI;MDL-0101;Bockwindmuehle Dornum;53.6458;7.4286;;wff=DLFF-0111
			M;DL;NI;MDL-0102;Museumsmuehle Hage;53.6011;7.2811;;
			M;PA;NH;MPA-0001;De Adriaan;52.3872;4.6378;;
			M;PA;ZH;MPA-0101;Kinderdijk Molen 1;51.8856;4.6394;;iota=EU-146
			""";

	/** The records, each a map with kind, dxcc, regio, ref, name, latitude, longitude, height, locator, extras. */
	static List<Map<String, String>> load() {
		List<Map<String, String>> out = new ArrayList<>();
		for (String line : TEXT.split("\n")) {
			if (line.isBlank())
				continue;
			String[] f = line.split(";", -1);
			Map<String, String> r = new LinkedHashMap<>();
			String[] keys = {"kind", "dxcc", "regio", "ref", "name", "latitude", "longitude", "height"};
			for (int i = 0; i < keys.length; i++)
				r.put(keys[i], f[i].trim());
			for (String kv : f[8].split(","))
				if (kv.contains("="))
					r.put(kv.substring(0, kv.indexOf('=')).trim(), kv.substring(kv.indexOf('=') + 1).trim());
			r.put("locator", locator(Double.parseDouble(f[5]), Double.parseDouble(f[6])));
			out.add(r);
		}
		return out;
	}

	/** Six-character Maidenhead locator, upper case (e.g. JO62QM). */
	static String locator(double lat, double lon) {
		double x = lon + 180, y = lat + 90;
		return "" + (char) ('A' + (int) (x / 20)) + (char) ('A' + (int) (y / 10)) + (int) (x % 20 / 2) + (int) (y % 10)
				+ (char) ('A' + (int) (x % 2 * 12)) + (char) ('A' + (int) (y % 1 * 24));
	}
}
