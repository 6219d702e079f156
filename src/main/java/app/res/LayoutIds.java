package app.res;

/**
 * Layout resource ids of the launcher screen.
 */
public abstract class LayoutIds {
    /**
     * Hard-coded; if no layout has this id, inflating it throws.
     */
    public static int activityLauncher=2130903040;
}
