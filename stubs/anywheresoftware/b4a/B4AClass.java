// Stand-in for the B4A runtime's B4AClass: the base of every generated class.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public boolean IsInitialized() {
            return ba != null;
        }

        /** The BA of the activity this object lives in. */
        public BA getActivityBA() {
            BA b = ba;
            while (b != null && b.activity == null && b.parent != null) b = b.parent;
            return b;
        }

        public BA getBA() { // device: reached through JavaObject
            return ba;
        }
    }
}
