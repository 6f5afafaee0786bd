// Stand-in for a camera library's class whose nested exception reports a failed operation; no
// served package holds it under this name.
package a0.e.b;

public class n1 {

    public static final class a extends Exception {

        public a(String message) {
            super(message);
        }
    }
}
