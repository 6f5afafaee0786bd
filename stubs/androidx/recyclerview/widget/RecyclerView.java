// Stand-in for androidx's RecyclerView, whose served class has no v(): a view that labels itself
// for messages.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

/**
 * Extends View, whereas androidx's RecyclerView extends ViewGroup and can hold child views.
 */
public class RecyclerView extends View {

    public RecyclerView(Context context) {
        super(context);
    }

    /** A short label of this view: its class and identity. */
    public String v() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
