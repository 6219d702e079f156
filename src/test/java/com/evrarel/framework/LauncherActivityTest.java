/*
 * Drives the launcher screen under Robolectric. A test registers fake packages through the shadow
 * package manager, then starts the app's launcher activity with a chosen launcher type. It then
 * checks which views show, which drawables and texts they carry, and which intents taps start.
 * start finds the activity through the app's own launcher intent. It swaps the activity's
 * Resources before setup so that one string can be overridden for each test. The helpers view,
 * image, shown, text and tap all read the most recently started activity.
 */
package com.evrarel.framework;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.res.DrawableIds;
import app.res.LifecycleTracker;
import app.res.StringIds;
import app.res.ViewIds;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The launcher screen; the first test is the app's start and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * These are the same package names AppManager looks up.
     */
    private static final String APP_LOCK = "com.evrarel.applockwatcher";
    private static final String DO_LOCK = "com.evrarel.lockscreen";

    /**
     * This is Robolectric's application; install shadows its package manager, and start resolves
     * against it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Activity activity;

    /** Installs the package with a launcher activity and an icon. */
    private void install(String packageName) {
        ComponentName main = new ComponentName(packageName, "Main");
        // The MAIN/LAUNCHER filter lets getLaunchIntentForPackage find this activity, so launch
        // taps produce an intent.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        var packages = shadowOf(context.getPackageManager());
        packages.addActivityIfNotPresent(main);
        packages.addIntentFilterForActivity(main, filter);
        // Giving the package an icon makes getApplicationIcon succeed instead of throwing
        // NameNotFoundException.
        packages.setApplicationIcon(packageName, new ColorDrawable());
    }

    /** Starts the launcher activity as if built with launcherType (null: the shipped one). */
    private void start(String launcherType) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Taking the class name from the resolved launcher activity avoids hard-coding it; if
        // nothing resolves, this line throws NullPointerException.
        String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        var controller = Robolectric.buildActivity(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), name).asSubclass(Activity.class), intent);
        // The Resources are replaced before setup(), so the activity's onCreate already sees the
        // overridden string.
        Resources base = controller.get().getResources();
        ReflectionHelpers.setField(controller.get(), "mResources",
                new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // Only the launcher-type id is overridden; for example start("dolock")
                        // makes getString return dolock. Every other id, and every id when
                        // launcherType is null, falls through to the real resources.
                        return id == StringIds.launcherType && launcherType != null ? launcherType : super.getString(id);
                    }
                });
        // setup() runs create, start, postCreate, resume and visible, so both lifecycle log lines
        // exist afterwards.
        activity = controller.setup().get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** The resource id an image view draws, or -1 for a colour or an app's icon. */
    private int image(int id) {
        // This throws ClassCastException if the view is not an ImageView.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String tap(int id) {
        view(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A launch intent names a component, so its package is returned; the store intent carries
        // only data, so its URI string is returned. If no activity was started, intent is null and
        // this throws NullPointerException.
        return intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getDataString();
    }

    @Test
    public void opensFromLauncherIntent() throws Exception {
        start(null);
        // Walks every id field and prints each view's state as a readable dump of the screen, in
        // whatever order getFields returns.
        for (Field field : ViewIds.class.getFields()) {
            int id = field.getInt(null);
            assertNotNull(field.getName(), view(id));
            // The cases are tried in order: hidden (isShown also checks ancestors), then text,
            // then a plain view, then an image from a resource id, else a colour or app icon.
            System.out.println(field.getName() + (!view(id).isShown() ? " hidden"
                    : view(id) instanceof TextView ? " shows \"" + text(id) + "\""
                    : !(view(id) instanceof ImageView) ? " shown"
                    : image(id) > 0 ? " draws " + context.getResources().getResourceEntryName(image(id))
                    : " draws a colour or app icon"));
        }
        assertFalse(shown(ViewIds.fmvOverlay));
        // The same instance, not just an equal one, must have been passed to setupWith, which
        // shows the blur was bound to the content view.
        assertSame(view(ViewIds.contentView), ReflectionHelpers.getField(view(ViewIds.blurView), "blurRoot"));
        // ShadowLog collects for the whole test, so exactly these two entries must appear, in this
        // order; any extra line logged under the tag fails it.
        assertEquals("[LauncherActivity created, LauncherActivity resumed]",
                ShadowLog.getLogsForTag(LifecycleTracker.TAG).stream().map(log -> log.msg).toList().toString());
    }

    @Test
    public void appLockEntryShowsInstalledApp() {
        install(APP_LOCK);
        start("applock");
        // A value of -1 means the icon came from the installed package rather than from a
        // resource.
        assertEquals(-1, image(ViewIds.imvAppIcon));
        assertEquals(-1, image(ViewIds.imvOAppIcon));
        assertTrue(shown(ViewIds.itmOAppLayer) && !shown(ViewIds.itmAppLayer) && !shown(ViewIds.itmDoLock));
        assertEquals("Open App Lock", text(ViewIds.txvOAppName));
        assertEquals(DrawableIds.logoNormal, image(ViewIds.imvAppLogo));
    }

    @Test
    public void appLockEntryOffersInstallWhenMissing() {
        // Nothing is installed, so both icons fall back to the default resource and the install
        // layer shows instead of the open layer.
        start("applock");
        assertEquals(DrawableIds.defaultIcon, image(ViewIds.imvAppIcon));
        assertEquals(DrawableIds.defaultIcon, image(ViewIds.imvOAppIcon));
        assertTrue(shown(ViewIds.itmAppLayer) && !shown(ViewIds.itmOAppLayer));
        assertEquals("Install App Lock", text(ViewIds.txvAppName));
    }

    @Test
    public void doLockEntryShowsInstalledApp() {
        // With both apps installed, the app-lock item stays hidden on the do-lock screen.
        install(DO_LOCK);
        install(APP_LOCK);
        start("dolock");
        assertEquals(-1, image(ViewIds.imvAppIcon));
        assertTrue(shown(ViewIds.itmOAppLayer) && !shown(ViewIds.itmAppLock));
        assertEquals("Open Do Lock", text(ViewIds.txvOAppName));
        assertEquals(DrawableIds.logoDoLock, image(ViewIds.imvAppLogo));
    }

    @Test
    public void doLockEntryOffersInstallWhenMissing() {
        // With nothing installed, the install layer and the app-lock item both show.
        start("dolock");
        assertEquals(DrawableIds.defaultLockIcon, image(ViewIds.imvOAppIcon));
        assertTrue(shown(ViewIds.itmAppLayer) && shown(ViewIds.itmAppLock));
        assertEquals("Install Do Lock", text(ViewIds.txvAppName));
    }

    @Test
    public void layerTapsActOnTheShownApp() {
        start("applock");
        // The install layer of a missing app opens its store page.
        assertEquals("market://details?id=" + APP_LOCK, tap(ViewIds.itmAppLayer));
        // The package is installed before the second start, which builds a fresh activity, so the
        // open layer then launches the package.
        install(DO_LOCK);
        start("dolock");
        assertEquals(DO_LOCK, tap(ViewIds.itmOAppLayer));
    }

    @Test
    public void itemTapsLaunchOrInstallTheirApp() {
        // Each item acts on its own app, whatever the launcher type: the missing app-lock goes to
        // the store and the installed do-lock launches.
        install(DO_LOCK);
        start("applock");
        assertEquals("market://details?id=" + APP_LOCK, tap(ViewIds.itmAppLock));
        assertEquals(DO_LOCK, tap(ViewIds.itmDoLock));
    }

    @Test
    public void drawsTheShippedBoardTheme() {
        start(null);
        // start(null) keeps the shipped theme string, so the board drawables resolve from their
        // built names.
        assertEquals(R.drawable.board_background, image(ViewIds.imvBackground));
        assertTrue(shown(ViewIds.imvForeground));
        // The foreground view must draw the theme's background overlay drawable.
        assertEquals(R.drawable.board_background_overlay, image(ViewIds.imvForeground));
    }
}
