package com.evrarel.framework.board;

import app.res.StringIds;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A board theme: drawables named <theme>_background, _background_overlay and _foreground.
 */
public final class BoardTheme {
    public static final BoardTheme INSTANCE = new BoardTheme();

    public boolean hasBackground(Context context, String theme) {
        return imageId(context, theme, "background") != 0;
    }

    public boolean hasForeground(Context context, String theme) {
        return imageId(context, theme, "foreground") != 0;
    }

    /** Bit 2 of the mask leaves the theme out: the app's own is used. */
    public static boolean hasBackground$default(BoardTheme boardTheme, Context context, String theme, int mask, Object unused) {
        return boardTheme.hasBackground(context, (mask & 2) != 0 ? context.getString(StringIds.boardTheme) : theme);
    }

    public static boolean hasForeground$default(BoardTheme boardTheme, Context context, String theme, int mask, Object unused) {
        return boardTheme.hasForeground(context, (mask & 2) != 0 ? context.getString(StringIds.boardTheme) : theme);
    }

    public Drawable getBackground(Context context) {
        return ownImage(context, "background");
    }

    public Drawable getBackgroundOverlay(Context context) {
        return ownImage(context, "background_overlay");
    }

    public Drawable getForeground(Context context) {
        return ownImage(context, "foreground");
    }

    private static Drawable ownImage(Context context, String image) {
        return context.getDrawable(imageId(context, context.getString(StringIds.boardTheme), image));
    }

    /** The id of the theme's image, or 0 when there is none. */
    private static int imageId(Context context, String theme, String image) {
        return context.getResources().getIdentifier(theme + "_" + image, "drawable", context.getPackageName());
    }
}
