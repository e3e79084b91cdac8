// Stand-in for androidx.constraintlayout.motion.widget.ViewTransition (outside code; not available here); no motion layout here, so no view tags to set.
package androidx.constraintlayout.motion.widget;

import android.view.View;

public final class ViewTransition {
    public static void a(ViewTransition viewTransition, View[] views) {
    }
}
