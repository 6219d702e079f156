/*
 * Integer ids of string resources that the launcher screen and the board theme read through
 * Context.getString.
 */
package app.res;

/**
 * String resource ids of the launcher screen.
 */
public abstract class StringIds {
    public static int launcherType=2130968576;

    public static int installedAppFormat=2130968577;

    public static int missingAppFormat=2130968578;

    public static int appLockName=2130968579;

    public static int doLockName=2130968580;

    public static int boardTheme=2130968581;
}
