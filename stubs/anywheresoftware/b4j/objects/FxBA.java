// Stand-in for the B4J runtime's FxBA (outside code): the BA of a JavaFX program's module or class.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;

public class FxBA extends BA {
	public FxBA(String packageName, String className, Object eventsTarget) {
		super(className, eventsTarget);
	}
}
