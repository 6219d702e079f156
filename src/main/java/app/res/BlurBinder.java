package app.res;

import android.view.ViewGroup;

import eightbitlab.com.blurview.BlurView;

/**
 * Sets a blur view up to blur what a content view draws behind it.
 */
public abstract class BlurBinder {
    public static void bind(BlurView blurView, ViewGroup contentView) {
        // The content view becomes the blur root, as the launcher test checks.
        blurView.setupWith(contentView);
    }
}
