// Stand-in for the B4J runtime's B4AClass (outside code): what every class of the program is.
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	boolean IsInitialized();

	abstract class ImplB4AClass implements B4AClass {
		public BA ba;

		@Override
		public BA getBA() {
			return ba;
		}

		@Override
		public boolean IsInitialized() {
			return ba != null;
		}
	}
}
