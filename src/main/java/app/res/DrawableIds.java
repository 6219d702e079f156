/*
 * Holds drawable resource ids as mutable static ints that the launcher screen reads.
 */
package app.res;

public abstract class DrawableIds {
    public static int defaultIcon=2130837612;

    public static int defaultLockIcon=2130838037;

    public static int logoDoLock=2130838056;

    public static int logoNormal=2130838055;
}
