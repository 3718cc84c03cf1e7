// Stand-in for the B4X HTTP library's HttpJob class (jOkHttpUtils2; outside code, no registry has it).
// Only the members the program calls: _initialize, _download, _postmultipart, _getrequest().setTimeout,
// _success, _errormessage, _jobname, _getstring, _getinputstream, _release. The request is submitted
// from the message loop (so a timeout set right after _download still counts), runs on a worker
// thread over java.net.http.HttpClient, and its end raises "JobDone" (sender and parameter: the job)
// on the target's BA, on the message loop. A non-2xx answer is a failure; its body (or "HTTP status
// N" when empty) becomes _errormessage.
// Setting: the system property udxlog.server (e.g. http://127.0.0.1:8089) replaces scheme, host and
// port of every URL and keeps path and query; unset, the URL is used as given.
package b4j.udxlog_win;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class httpjob {
	private static final HttpClient CLIENT = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL)
			.connectTimeout(Duration.ofSeconds(20)).build();

	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	public Object _target;
	private JobRequest request = new JobRequest();
	private byte[] response = new byte[0];

	/** The request options; only the timeout is used. */
	public static class JobRequest {
		int timeout = 30000;

		public void setTimeout(int ms) {
			timeout = ms;
		}
	}

	/** One file part of a multipart POST. */
	public static class _multipartfiledata {
		public String Dir = "";
		public String FileName = "";
		public String KeyName = "";
		public String ContentType = "";

		/**
		 * This does nothing here, while the Initialize of a generated B4X type also sets its
		 * IsInitialized flag, which this class does not have.
		 */
		public void Initialize() {
		}
	}

	public String _initialize(BA ba, String name, Object target) {
		_jobname = name;
		_target = target;
		_success = false;
		_errormessage = "";
		request = new JobRequest();
		response = new byte[0];
		return "";
	}

	public JobRequest _getrequest() {
		return request;
	}

	public String _download(String url) {
		submit(() -> HttpRequest.newBuilder(toUri(url)).GET());
		return "";
	}

	/** The body (with the files) is built now; a failure to read a file ends the job as failed. */
	public String _postmultipart(String url, Map fields, List files) {
		String boundary = "----udxlog" + UUID.randomUUID().toString().replace("-", "");
		try {
			byte[] data = multipart(boundary, fields, files);
			submit(() -> HttpRequest.newBuilder(toUri(url))
					.header("Content-Type", "multipart/form-data; boundary=" + boundary)
					.POST(HttpRequest.BodyPublishers.ofByteArray(data)));
		} catch (Exception e) {
			submit(() -> {
				throw e;
			});
		}
		return "";
	}

	private static byte[] multipart(String boundary, Map fields, List files) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (fields != null && fields.IsInitialized())
			for (java.util.Map.Entry<Object, Object> e : fields.getObject().entrySet())
				body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
						+ BA.ObjectToString(e.getValue()) + "\r\n").getBytes(StandardCharsets.UTF_8));
		if (files != null && files.IsInitialized())
			for (Object o : files.getObject()) {
				_multipartfiledata fd = (_multipartfiledata) o;
				body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fd.KeyName
						+ "\"; filename=\"" + fd.FileName + "\"\r\nContent-Type: " + fd.ContentType + "\r\n\r\n")
						.getBytes(StandardCharsets.UTF_8));
				try (InputStream in = File.OpenInput(fd.Dir, fd.FileName).getObject()) {
					in.transferTo(body);
				}
				body.write("\r\n".getBytes(StandardCharsets.UTF_8));
			}
		body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return body.toByteArray();
	}

	interface RequestMaker {
		HttpRequest.Builder make() throws Exception;
	}

	/** Queues the request on the message loop; it is sent from there on a worker thread. */
	private void submit(RequestMaker maker) {
		JobRequest req = request;
		BA.post(() -> {
			HttpRequest built;
			try {
				built = maker.make().timeout(Duration.ofMillis(Math.max(1, req.timeout))).build();
			} catch (Exception e) {
				finish(false, String.valueOf(e.getMessage() == null ? e : e.getMessage()), new byte[0]);
				return;
			}
			CLIENT.sendAsync(built, HttpResponse.BodyHandlers.ofByteArray()).whenComplete((resp, err) -> {
				if (err != null) {
					Throwable t = err.getCause() != null ? err.getCause() : err;
					finish(false, String.valueOf(t.getMessage() == null ? t : t.getMessage()), new byte[0]);
				} else if (resp.statusCode() / 100 != 2) {
					String b = new String(resp.body(), StandardCharsets.UTF_8);
					finish(false, b.isEmpty() ? "HTTP status " + resp.statusCode() : b, resp.body());
				} else
					finish(true, "", resp.body());
			});
		});
	}

	private void finish(boolean ok, String error, byte[] body) {
		_success = ok;
		_errormessage = error;
		response = body;
		BA target = Common.getComponentBA(_target);
		if (target != null)
			target.raiseEventFromDifferentThread(this, "jobdone", this);
	}

	/** Applies udxlog.server and escapes characters that a URI does not allow. */
	static URI toUri(String url) {
		String server = System.getProperty("udxlog.server", "").trim();
		if (!server.isEmpty())
			url = server.replaceAll("/+$", "") + url.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*", "");
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			int c = b & 0xff;
			if (c > 32 && c < 127 && "\"<>\\^`{|}".indexOf(c) < 0)
				sb.append((char) c);
			else
				sb.append(String.format("%%%02X", c));
		}
		return URI.create(sb.toString());
	}

	public String _getstring() {
		return new String(response, StandardCharsets.UTF_8);
	}

	public File.InputStreamWrapper _getinputstream() {
		File.InputStreamWrapper w = new File.InputStreamWrapper();
		w.setObject(new ByteArrayInputStream(response));
		return w;
	}

	/**
	 * This only drops the body held in memory, while the library's Release also deletes the job's
	 * temporary file in HttpUtils2Service.TempFolder, which this stub never writes.
	 */
	public String _release() {
		response = new byte[0];
		return "";
	}
}
