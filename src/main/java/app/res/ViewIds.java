/*
 * Integer ids of the views in the launcher layout, looked up with findViewById. The test reads
 * every public field here by reflection, so each field added must name a view that the started
 * screen contains.
 */
package app.res;

/**
 * View ids of the launcher screen's layout.
 */
public abstract class ViewIds {
    public static int contentView=2131165184;

    public static int blurView=2131165188;

    public static int itmAppLayer=2131165190;

    public static int itmOAppLayer=2131165193;

    public static int fmvOverlay=2131165198;

    public static int imvBackground=2131165185;

    public static int imvForeground=2131165186;

    public static int itmAppLock=2131165196;

    public static int itmDoLock=2131165197;

    public static int imvAppLogo=2131165189;

    public static int imvAppIcon=2131165191;

    public static int txvAppName=2131165192;

    public static int imvOAppIcon=2131165194;

    public static int txvOAppName=2131165195;

    public static int imvCover=2131165187;
}
