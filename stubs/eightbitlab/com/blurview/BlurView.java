/*
 * Stand-in for the BlurView library, which no registry reachable here serves: a FrameLayout that
 * keeps the root it is set up with. Blurring is rendering and is not rebuilt.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private ViewGroup blurRoot;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWith(ViewGroup rootView) {
        // Only keeps the root, unlike the library, which also sets up blurring.
        blurRoot = rootView;
    }
}
