/*
 * Resolves theme drawables by name at run time. A string resource gives the theme prefix, an image
 * suffix is appended, and the name is looked up among the app's own drawables. The has methods
 * report whether such a drawable exists. The getters do not check, and getDrawable with id 0
 * throws, so callers should test first.
 */
package com.evrarel.framework.board;

import app.res.StringIds;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The app's board theme: drawables named <theme>_background, _background_overlay and _foreground.
 */
public final class BoardTheme {
    public static final BoardTheme INSTANCE = new BoardTheme();

    public boolean hasBackground(Context context) {
        return imageId(context, "background") != 0;
    }

    public boolean hasForeground(Context context) {
        return imageId(context, "foreground") != 0;
    }

    public Drawable getBackground(Context context) {
        return context.getDrawable(imageId(context, "background"));
    }

    public Drawable getBackgroundOverlay(Context context) {
        return context.getDrawable(imageId(context, "background_overlay"));
    }

    public Drawable getForeground(Context context) {
        return context.getDrawable(imageId(context, "foreground"));
    }

    /** The id of the theme's image, or 0 when there is none. */
    private static int imageId(Context context, String image) {
        String name = context.getString(StringIds.boardTheme) + "_" + image;
        // getIdentifier returns 0 when no drawable of that name exists; with a theme string T and
        // the image foreground, it looks for T_foreground.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
