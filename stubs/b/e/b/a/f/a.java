// Stand-in for a remote object's interface (a services library's), which no served package holds
// under this name.
package b.e.b.a.f;

import android.os.IBinder;
import android.os.IInterface;

public interface a extends IInterface {

    abstract class a_2 {

        /** Wraps the binder; a null binder gives null. */
        public static a asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return () -> binder;
        }
    }
}
