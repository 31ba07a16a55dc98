// Stand-in for the ad SDK's banner view (an ad service, not rebuilt): an empty view group that
// loads and shows nothing.
package q0;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class j_2 extends FrameLayout {
    public j_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(g_2 request) {
    }
}
