// Stand-in for the B4J runtime's File object (outside code): files and folders over java.io, with
// DirAssets read from the program's resources (folder Files/ of the class path).
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	/** The folder that holds the program's classes or jar. */
	public static String getDirApp() {
		try {
			java.io.File f = new java.io.File(File.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			return f.isDirectory() ? f.getPath() : f.getParent();
		} catch (Exception e) {
			return System.getProperty("user.dir");
		}
	}

	public static String getDirTemp() {
		return System.getProperty("java.io.tmpdir");
	}

	public static String Combine(String dir, String name) {
		return name.isEmpty() ? dir : new java.io.File(dir, name).getPath();
	}

	public static boolean Exists(String dir, String name) {
		if (dir.equals(ASSETS))
			return File.class.getResource("/Files/" + name) != null;
		return new java.io.File(dir, name).exists();
	}

	public static boolean IsDirectory(String dir, String name) {
		return new java.io.File(Combine(dir, name)).isDirectory();
	}

	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}

	public static List ListFiles(String dir) {
		List l = new List();
		l.Initialize();
		String[] names = new java.io.File(dir).list();
		if (names != null)
			for (String n : names)
				l.Add(n);
		return l;
	}

	public static String GetName(String path) {
		return new java.io.File(path).getName();
	}

	public static String GetFileParent(String path) {
		String p = new java.io.File(path).getParent();
		return p == null ? "" : p;
	}

	private static InputStream open(String dir, String name) throws IOException {
		if (dir.equals(ASSETS)) {
			InputStream in = File.class.getResourceAsStream("/Files/" + name);
			if (in == null)
				throw new FileNotFoundException(name);
			return in;
		}
		return new FileInputStream(new java.io.File(dir, name));
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(open(dir, name));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
		return w;
	}

	public static String ReadString(String dir, String name) throws IOException {
		try (InputStream in = open(dir, name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static List ReadList(String dir, String name) throws IOException {
		List l = new List();
		l.Initialize();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(open(dir, name), StandardCharsets.UTF_8))) {
			for (String line; (line = r.readLine()) != null;)
				l.Add(line);
		}
		return l;
	}

	public static Map ReadMap(String dir, String name) throws IOException {
		Properties p = new Properties();
		try (InputStreamReader r = new InputStreamReader(open(dir, name), StandardCharsets.UTF_8)) {
			p.load(r);
		}
		Map m = new Map();
		m.Initialize();
		for (String k : p.stringPropertyNames())
			m.Put(k, p.getProperty(k));
		return m;
	}

	public static void WriteMap(String dir, String name, Map map) throws IOException {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			p.setProperty(String.valueOf(e.getKey()), BA.ObjectToString(e.getValue()));
		try (OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, name)), StandardCharsets.UTF_8)) {
			p.store(w, null);
		}
	}

	public static void Copy(String dirSrc, String nameSrc, String dirDst, String nameDst) throws IOException {
		try (InputStream in = open(dirSrc, nameSrc); OutputStream out = new FileOutputStream(new java.io.File(dirDst, nameDst))) {
			in.transferTo(out);
		}
	}

	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		// Closes both streams in this stub, unlike B4J, whose Copy2 closes only the input stream
		// and leaves the output open.
		try (in; out) {
			in.transferTo(out);
		}
	}

	/** Copies on a worker thread, then raises Complete(success) on ba with the returned object as sender. */
	public static Object CopyAsync(BA ba, String dirSrc, String nameSrc, String dirDst, String nameDst) {
		Object sender = new Object();
		new Thread(() -> {
			boolean ok = true;
			try {
				Copy(dirSrc, nameSrc, dirDst, nameDst);
			} catch (IOException e) {
				ba.setLastException(e);
				ok = false;
			}
			ba.raiseEventFromDifferentThread(sender, "complete", ok);
		}).start();
		return sender;
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
		public void Initialize(InputStream in) {
			setObject(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
		}

		public String ReadLine() throws IOException {
			return getObject().readLine();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
		public void Initialize(OutputStream out) {
			setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
		}

		public void Write(String text) throws IOException {
			getObject().write(text);
		}

		public void WriteLine(String text) throws IOException {
			getObject().write(text);
			getObject().write("\n");
		}

		public void WriteList(List list) throws IOException {
			for (Object o : list.getObject())
				WriteLine(BA.ObjectToString(o));
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
