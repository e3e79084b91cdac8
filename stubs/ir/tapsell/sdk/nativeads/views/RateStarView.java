// Stand-in for ir.tapsell.sdk.nativeads.views.RateStarView (outside code; not available here).
package ir.tapsell.sdk.nativeads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RateStarView extends View {
    public RateStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
