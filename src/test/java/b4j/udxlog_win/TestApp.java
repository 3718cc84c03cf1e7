/*
 * Starts the program under test once per JVM and gives the tests their ways into it. Every call
 * into program code goes through onLoop, which runs a Callable on the JavaFX application thread
 * and blocks the test thread until it has a result. until, press and message poll the loop for a
 * condition or a dialog, nextEvent catches an event by parking a resumable sub, and drain flushes
 * queued work. The program's folders and server come from the system properties udxlog.data and
 * udxlog.server, which start, serve and unreachable set.
 */
package b4j.udxlog_win;

import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.stage.Stage;

import anywheresoftware.b4j.objects.Form;

/** Starts the program once per test run, in a new data folder, and runs code on its message loop. */
final class TestApp {
	/**
	 * This stays null until start has run, and it doubles as the run-once flag.
	 */
	static String data;
	/**
	 * Kept so that later serve calls reuse the same server instead of starting another.
	 */
	static com.sun.net.httpserver.HttpServer server;

	/** Starts the server replacement once and sends every request of the program there. */
	static synchronized void serve() throws java.io.IOException {
		if (server == null)
			server = udxserver.StubServer.start(0);
		System.setProperty("udxlog.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Sends every request to a loopback port where no server listens. */
	static void unreachable() throws java.io.IOException {
		com.sun.net.httpserver.HttpServer dead = udxserver.StubServer.start(0);
		// The server is stopped at once, so the port it held has no listener when the program
		// connects.
		dead.stop(0);
		System.setProperty("udxlog.server", "http://127.0.0.1:" + dead.getAddress().getPort());
	}

	static synchronized void start() throws Exception {
		// Later calls return at once, so every test class can call start in its @BeforeAll and
		// share one program and one data folder.
		if (data != null)
			return;
		data = Files.createTempDirectory("udxlog").toString();
		System.setProperty("udxlog.data", data);
		try {
			// Platform.startup throws IllegalStateException when the JavaFX runtime is already
			// running; that case is ignored.
			Platform.startup(() -> {});
		} catch (IllegalStateException started) {
		}
		// Without this, closing the last window would shut down the JavaFX runtime, and later
		// runLater calls would never run.
		Platform.setImplicitExit(false);
		onLoop(() -> {
			// The form and its Stage are built on the loop, because JavaFX requires a Stage to be
			// created on the application thread.
			main._mainform = new Form();
			main._mainform.initWithStage(new Stage(), 600, 400);
			return main._appstart();
		});
	}

	static <T> T onLoop(Callable<T> c) throws Exception {
		CompletableFuture<T> f = new CompletableFuture<>();
		// Anything c throws, assertion errors included, is carried to the test thread, where get
		// wraps it in an ExecutionException.
		Platform.runLater(() -> {
			try {
				f.complete(c.call());
			} catch (Throwable t) {
				f.completeExceptionally(t);
			}
		});
		// A task that does not finish within 30 seconds gives a TimeoutException. Calling onLoop
		// from the loop thread itself always runs into this timeout, because the queued task
		// cannot start.
		return f.get(30, TimeUnit.SECONDS);
	}

	/** Polls cond on the message loop until it holds, for at most 10 seconds. */
	static void until(Callable<Boolean> cond) throws Exception {
		// That is 200 × 50 ms = 10 s of sleeping, plus the time of each onLoop round trip.
		for (int i = 0; i < 200; i++) {
			if (onLoop(cond))
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Runs action, waits for the message box it shows, presses its first button and gives its title and text. */
	static String message(Callable<?> action) throws Exception {
		// The set of windows is copied before the action runs, so that press can tell the new
		// dialog from dialogs already showing.
		java.util.Set<javafx.stage.Window> before = onLoop(() -> new java.util.HashSet<>(javafx.stage.Window.getWindows()));
		action.call();
		String[] shown = press(w -> !before.contains(w));
		return shown[0] + ": " + shown[1];
	}

	/** Waits for a showing message box that which accepts, presses its first button and gives its title and text. */
	static String[] press(java.util.function.Predicate<Stage> which) throws Exception {
		String[] shown = new String[2];
		until(() -> {
			for (javafx.stage.Window w : javafx.stage.Window.getWindows())
				if (w.isShowing() && w.getScene().getRoot() instanceof javafx.scene.control.DialogPane && which.test((Stage) w)) {
					javafx.scene.control.DialogPane dp = (javafx.scene.control.DialogPane) w.getScene().getRoot();
					shown[0] = ((Stage) w).getTitle();
					shown[1] = dp.getContentText();
					((javafx.scene.control.Button) dp.lookupButton(dp.getButtonTypes().get(0))).fire();
					return true;
				}
			return false;
		});
		return shown;
	}

	/** Parks a sub on ba until event is raised there, and gives the event's parameters. */
	static CompletableFuture<Object[]> nextEvent(anywheresoftware.b4a.BA ba, String event) throws Exception {
		CompletableFuture<Object[]> f = new CompletableFuture<>();
		onLoop(() -> {
			// The waiter is registered on the loop so that it cannot race with events raised
			// there. A null filter accepts any sender. The waiter is removed after one event, so
			// the future completes only once.
			ba.waitFor(event, new anywheresoftware.b4a.BA.ResumableSub() {
				@Override
				public void resume(anywheresoftware.b4a.BA b, Object[] result) {
					f.complete(result);
				}
			}, null);
			return null;
		});
		return f;
	}

	/** How many handles this process holds on files named name. */
	static long handles(String name) throws java.io.IOException {
		// /proc/self/fd exists only on Linux; on other systems Files.list throws here.
		try (var fds = Files.list(java.nio.file.Path.of("/proc/self/fd"))) {
			return fds.filter(f -> {
				try {
					return Files.readSymbolicLink(f).toString().endsWith("/" + name);
				} catch (java.io.IOException gone) {
					// A descriptor that closes between listing and reading its link is not
					// counted.
					return false;
				}
			}).count();
		}
	}

	/** Waits until the message loop has run what was queued before, n times over. */
	static void drain(int n) throws Exception {
		for (int i = 0; i < n; i++)
			onLoop(() -> null);
	}
}
