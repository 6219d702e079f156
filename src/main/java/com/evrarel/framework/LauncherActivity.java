/*
 * Builds a launcher screen that points the user to one of two companion apps, chosen by the
 * launcherType string resource. onCreate inflates the layout, records creation, and then calls
 * initViews, which looks up every view field and wires the blur and the two layer click handlers.
 * bindLauncherContent then fills in icons, labels and theme images. Each path checks whether its
 * target package is installed. If it is, the "open" layer itmOAppLayer is shown and a click
 * launches the app; if not, the plain layer is shown and a click opens that package's install
 * page.
 */
package com.evrarel.framework;

import app.res.AppManager;
import app.res.BlurBinder;
import app.res.DrawableIds;
import app.res.FlagIds;
import app.res.LayoutIds;
import app.res.LifecycleTracker;
import app.res.StringIds;
import app.res.ViewIds;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrarel.framework.board.BoardTheme;

import eightbitlab.com.blurview.BlurView;

public final class LauncherActivity extends Activity {
    private ViewGroup fmvOverlay;    private ViewGroup itmAppLayer;
    private ViewGroup itmAppLock;
    private ViewGroup itmDoLock;
    private ViewGroup itmOAppLayer;
    private BlurView blurView;    private FrameLayout contentView;
    private ImageView imvAppIcon;    private ImageView imvAppLogo;
    private ImageView imvBackground;    private ImageView imvCover;
    private ImageView imvForeground;    private ImageView imvOAppIcon;
    private TextView txvAppName;    private TextView txvOAppName;
    /**
     * Fills the shared icon views for the app lock target and falls back to the bundled default
     * icon when AppManager returns null. Exactly one of the two layers is left visible (0 is
     * VISIBLE, 8 is GONE). The format string is picked to match that layer, so the formatted name
     * lands in the text view that is actually shown.
     */
    private final void bindAppEntry() {
        AppManager appManager = AppManager.INSTANCE;
        Drawable drawable = appManager.getAppLockIcon(this);
        if (drawable != null) {
            this.imvAppIcon.setImageDrawable(drawable);
            this.imvOAppIcon.setImageDrawable(drawable);
        } else {
            this.imvAppIcon.setImageResource(DrawableIds.defaultIcon);
            this.imvOAppIcon.setImageResource(DrawableIds.defaultIcon);
        }
        String appName = appManager.getAppLockName(this);
        if (appManager.isAppInstalled(this, "com.evrarel.applockwatcher")) {
            this.itmOAppLayer.setVisibility(0);
            this.itmAppLayer.setVisibility(8);
            String format = getString(StringIds.installedAppFormat);
            this.txvOAppName.setText(String.format(format, appName));
        } else {
            this.itmOAppLayer.setVisibility(8);
            this.itmAppLayer.setVisibility(0);
            String format = getString(StringIds.missingAppFormat);
            this.txvAppName.setText(String.format(format, appName));
        }
        // In this variant the do-lock entry is hidden, although bindLauncherContent still attaches
        // its click listener.
        this.itmDoLock.setVisibility(8);
        this.imvAppLogo.setImageResource(DrawableIds.logoNormal);
    }

    /**
     * Does the same job as bindAppEntry for the lockscreen package, with its own default icon and
     * logo. Unlike bindAppEntry, it leaves itmDoLock as the layout set it and toggles itmAppLock
     * instead.
     */
    private final void bindDoLockEntry() {
        AppManager appManager = AppManager.INSTANCE;
        Drawable drawable = appManager.getDoLockIcon(this);
        if (drawable != null) {
            this.imvAppIcon.setImageDrawable(drawable);
            this.imvOAppIcon.setImageDrawable(drawable);
        } else {
            this.imvAppIcon.setImageResource(DrawableIds.defaultLockIcon);
            this.imvOAppIcon.setImageResource(DrawableIds.defaultLockIcon);
        }
        String lockName = appManager.getDoLockName(this);
        if (appManager.isAppInstalled(this, "com.evrarel.lockscreen")) {
            this.itmOAppLayer.setVisibility(0);
            this.itmAppLayer.setVisibility(8);
            String format = getString(StringIds.installedAppFormat);
            this.txvOAppName.setText(String.format(format, lockName));
        } else {
            this.itmOAppLayer.setVisibility(8);
            this.itmAppLayer.setVisibility(0);
            String format = getString(StringIds.missingAppFormat);
            this.txvAppName.setText(String.format(format, lockName));
        }
        // The app lock entry is only offered while that app is not installed.
        this.itmAppLock.setVisibility(appManager.isAppInstalled(this, "com.evrarel.applockwatcher") ? 8 : 0);
        this.imvAppLogo.setImageResource(DrawableIds.logoDoLock);
    }

    /**
     * The imvForeground view can be written twice. Example: a background exists and showForeground
     * is false, so the view is hidden at the flag check. If hasForeground is also true, the view
     * is then made visible again and shows the foreground image instead of the background overlay.
     */
    private final void bindLauncherContent() {
        String launcherType = getString(StringIds.launcherType);
        // Any launcherType other than "dolock"
        // falls through to the app lock entry.
        if (launcherType.equals("dolock")) {
            this.bindDoLockEntry();
        } else {
            this.bindAppEntry();
        }
        BoardTheme boardTheme = BoardTheme.INSTANCE;
        if (boardTheme.hasBackground(this)) {
            this.imvBackground.setImageDrawable(boardTheme.getBackground(this));
            // The flag is read only when a background exists. With no background, the foreground
            // view keeps its layout visibility unless hasForeground is true.
            if (getResources().getBoolean(FlagIds.showForeground)) {
                this.imvForeground.setVisibility(0);
                this.imvForeground.setImageDrawable(boardTheme.getBackgroundOverlay(this));
            } else {
                this.imvForeground.setVisibility(8);
            }
        }
        if (boardTheme.hasForeground(this)) {
            this.imvForeground.setVisibility(0);
            this.imvForeground.setImageDrawable(boardTheme.getForeground(this));
        }
        // Both listeners are attached on every call, whichever variant was bound, so an entry
        // hidden earlier still carries one.
        this.itmAppLock.setOnClickListener(view -> onAppLockClick(this, view));
        this.itmDoLock.setOnClickListener(view -> onDoLockClick(this, view));
    }

    /**
     * The activity is passed in explicitly to this static handler. If the package is installed,
     * the handler launches it; otherwise it opens the install page for that same package.
     */
    private static final void onAppLockClick(LauncherActivity launcherActivity, View view) {
        AppManager appManager = AppManager.INSTANCE;
        if (appManager.isAppInstalled(launcherActivity, "com.evrarel.applockwatcher")) {
            appManager.launchAppLock(launcherActivity);
        } else {
            appManager.openInstallPage(launcherActivity, "com.evrarel.applockwatcher");
        }
    }

    private static final void onDoLockClick(LauncherActivity launcherActivity, View view) {
        AppManager appManager = AppManager.INSTANCE;
        if (appManager.isAppInstalled(launcherActivity, "com.evrarel.lockscreen")) {
            appManager.launchDoLock(launcherActivity);
        } else {
            appManager.openInstallPage(launcherActivity, "com.evrarel.lockscreen");
        }
    }
    /**
     * This must run after setContentView, because findViewById searches the inflated layout. An id
     * that is absent yields null, and the later setters would then throw NullPointerException.
     * Each cast assumes the layout declares that view type.
     */
    private final void initViews() {
        this.contentView = (FrameLayout)this.findViewById(ViewIds.contentView);
        this.blurView = (BlurView)this.findViewById(ViewIds.blurView);
        this.itmAppLayer = (ViewGroup)this.findViewById(ViewIds.itmAppLayer);
        this.itmOAppLayer = (ViewGroup)this.findViewById(ViewIds.itmOAppLayer);
        this.fmvOverlay = (ViewGroup)this.findViewById(ViewIds.fmvOverlay);
        this.imvBackground = (ImageView)this.findViewById(ViewIds.imvBackground);
        this.imvForeground = (ImageView)this.findViewById(ViewIds.imvForeground);
        this.itmAppLock = (ViewGroup)this.findViewById(ViewIds.itmAppLock);
        this.itmDoLock = (ViewGroup)this.findViewById(ViewIds.itmDoLock);
        this.imvAppLogo = (ImageView)this.findViewById(ViewIds.imvAppLogo);
        this.imvAppIcon = (ImageView)this.findViewById(ViewIds.imvAppIcon);
        this.txvAppName = (TextView)this.findViewById(ViewIds.txvAppName);
        this.imvOAppIcon = (ImageView)this.findViewById(ViewIds.imvOAppIcon);
        this.txvOAppName = (TextView)this.findViewById(ViewIds.txvOAppName);
        this.imvCover = (ImageView)this.findViewById(ViewIds.imvCover);
        // Called only after both contentView and blurView have been assigned above.
        BlurBinder.bind(this.blurView, this.contentView);
        this.itmAppLayer.setOnClickListener(view -> onAppLayerClick(this, view));
        this.itmOAppLayer.setOnClickListener(view -> onOpenAppLayerClick(this, view));
        // Nothing in this activity makes fmvOverlay visible again.
        this.fmvOverlay.setVisibility(8);
    }

    /**
     * Both layers route to the same action. The two layers differ only in the label and text view
     * that bindLauncherContent fills.
     */
    private static final void onAppLayerClick(LauncherActivity launcherActivity, View view) {
        launcherActivity.launchLockApp();
    }

    private static final void onOpenAppLayerClick(LauncherActivity launcherActivity, View view) {
        launcherActivity.launchLockApp();
    }

    /**
     * Applies the same choice as bindLauncherContent: "dolock" selects the lockscreen package, and
     * any other value selects the app lock package. The installed check is repeated at click time,
     * so an app installed after the screen was bound is launched instead of having its install
     * page opened.
     */
    private final void launchLockApp() {
        AppManager appManager;
        String launcherType = getString(StringIds.launcherType);
        if (!launcherType.equals("dolock")) {
            appManager = AppManager.INSTANCE;
            if (appManager.isAppInstalled(this, "com.evrarel.applockwatcher")) {
                appManager.launchAppLock(this);
            } else {
                appManager.openInstallPage(this, "com.evrarel.applockwatcher");
            }
        } else {
            appManager = AppManager.INSTANCE;
            if (appManager.isAppInstalled(this, "com.evrarel.lockscreen")) {
                appManager.launchDoLock(this);
            } else {
                appManager.openInstallPage(this, "com.evrarel.lockscreen");
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews looks up views, and initViews must assign the
        // fields before bindLauncherContent writes to them.
        this.setContentView(LayoutIds.activityLauncher);
        LifecycleTracker.trackCreate(this);
        this.initViews();
        this.bindLauncherContent();
    }

    @Override
    protected void onResume() {
        // The tracker is notified before the superclass resume runs, unlike onCreate, where the
        // tracker call follows super.
        LifecycleTracker.trackResume(this);
        super.onResume();
    }
}
