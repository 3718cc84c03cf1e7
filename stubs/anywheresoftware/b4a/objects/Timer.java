// Stand-in for the B4J runtime's Timer (outside code): raises name_Tick on the message loop.
package anywheresoftware.b4a.objects;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private Timeline timeline;

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.event = eventName.toLowerCase() + "_tick";
		this.interval = interval;
	}

	public void setEnabled(boolean enabled) {
		if (timeline != null)
			timeline.stop();
		timeline = null;
		if (enabled) {
			timeline = new Timeline(new KeyFrame(Duration.millis(interval), e -> ba.raiseEvent(this, event)));
			timeline.setCycleCount(Animation.INDEFINITE);
			timeline.play();
		}
	}
}
