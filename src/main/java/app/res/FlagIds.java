package app.res;

/**
 * Bool resource ids that switch parts of the launcher screen on or off.
 */
public abstract class FlagIds {
    /**
     * Not final, so callers read it at run time instead of inlining it.
     */
    public static int showForeground=2131034112;
}
