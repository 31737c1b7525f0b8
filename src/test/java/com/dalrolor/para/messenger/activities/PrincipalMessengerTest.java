/*
 * Robolectric tests for the main activity PrincipalMessenger. They cover the launch toast, the
 * banner and the default tab screen. They check each drawer entry: screen swaps, share, rate, more
 * apps and exit. They also check that back closes an open drawer, that the checked drawer entry
 * survives recreation, and that the settings dialog appears after the storage permission is denied
 * for good. start() and select() launch the activity and drive a drawer entry, each calling
 * run(100) before the caller inspects the result. Several checks read the static fields
 * AllTabsFragment.tabLayout and RecentTabsFragment.viewPager, so they see whichever fragment
 * instance set them last.
 */
package com.dalrolor.para.messenger.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dalrolor.para.messenger.AppTest;
import com.dalrolor.para.messenger.R;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.screens.AboutFragment;
import app.tabs.AllTabsFragment;
import app.tabs.FavoriteTabsFragment;
import app.tabs.RecentTabsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2 (main screen and drawer), job 13 (storage permission), job 15 (banner). */
public class PrincipalMessengerTest extends AppTest {

    private PrincipalMessenger start() {
        // setup() takes the activity through create, start and resume, so the drawer and fragment
        // container exist when the helper returns.
        PrincipalMessenger main = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        run(100);
        return main;
    }

    private Fragment select(PrincipalMessenger main, int itemId) {
        NavigationView drawer = (NavigationView) main.findViewById(R.id.navigation_view);
        // Passing flag 0 runs the menu item's action as a tap would, through the NavigationView's
        // item-selected listener.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        run(100);
        // Gives whatever fragment now sits in the container; the share, rate, more-apps and exit
        // checks ignore it.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void showsHourToastBannerAndRecentTabs() {
        // start() is not used here because the toast is checked at once after setup, before any
        // run(100), so it must be shown during setup itself.
        PrincipalMessenger main = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Requieres Internet RAPIDO"));
        run(100);
        // The stub AdView posts onAdLoaded to the main looper, so the banner is only checked after
        // run(100).
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AllTabsFragment);
        assertEquals(2, AllTabsFragment.tabLayout.getTabCount());
        assertEquals("Recientes", AllTabsFragment.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Categorías", AllTabsFragment.tabLayout.getTabAt(1).getText().toString());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        PrincipalMessenger main = start();
        assertTrue(select(main, R.id.drawer_favorite) instanceof FavoriteTabsFragment);
        // drawer_category leads to RecentTabsFragment opened on page index 1, while drawer_recent
        // at 71 brings back AllTabsFragment.
        assertTrue(select(main, R.id.drawer_category) instanceof RecentTabsFragment);
        assertEquals(1, RecentTabsFragment.viewPager.getCurrentItem());
        assertTrue(select(main, R.id.drawer_about) instanceof AboutFragment);
        assertTrue(select(main, R.id.drawer_recent) instanceof AllTabsFragment);

        ShadowActivity shadow = shadowOf(main);
        // getNextStartedActivity pops entries in order, so emptying the queue first makes the next
        // pop the share intent.
        shadow.clearNextStartedActivities();
        select(main, R.id.drawer_share);
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dalrolor.para.messenger"));
        // The first pop consumed the share launch, so sharing again is needed to inspect the outer
        // chooser intent itself.
        select(main, R.id.drawer_share);
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
        select(main, R.id.drawer_rate);
        assertEquals("market://details?id=com.dalrolor.para.messenger", shadow.getNextStartedActivity().getDataString());
        select(main, R.id.drawer_more);
        assertEquals(main.getString(R.string.play_more_apps), shadow.getNextStartedActivity().getDataString());
        // Exit comes last because it leaves the activity finishing.
        select(main, R.id.drawer_salir);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backClosesTheOpenDrawer() {
        PrincipalMessenger main = start();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // With animate false the drawer is fully open at once, without waiting for a slide.
        drawer.openDrawer(GravityCompat.START, false);
        run(100);
        main.onBackPressed();
        run(500);
        // The closing slide advances as the drawer draws.
        drawer.computeScroll();
        run(100);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Back is consumed by closing the drawer rather than finishing the activity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void checkedItemSurvivesARestart() {
        // The controller is kept so recreate() can destroy and rebuild the activity through its
        // saved state.
        ActivityController<PrincipalMessenger> controller = Robolectric.buildActivity(PrincipalMessenger.class).setup();
        select(controller.get(), R.id.drawer_favorite);
        controller.recreate();
        NavigationView drawer = (NavigationView) controller.get().findViewById(R.id.navigation_view);
        // Index 2 is taken to be the favorite entry chosen at 107, and index 0 an entry that must
        // no longer be checked after the rebuild.
        assertTrue(drawer.getMenu().getItem(2).isChecked());
        assertFalse(drawer.getMenu().getItem(0).isChecked());
    }

    @Test
    public void permanentDenialShowsTheSettingsDialog() {
        // The permission is denied before launch so the activity's check finds it missing and
        // Dexter starts its own DexterActivity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PrincipalMessenger main = start();
        Intent dexter = shadowOf(main).getNextStartedActivity();
        // Skips any other started activities until the DexterActivity launch.
        while (dexter != null && !DexterActivity.class.getName().equals(dexter.getComponent().getClassName())) {
            dexter = shadowOf(main).getNextStartedActivity();
        }
        // Robolectric does not run started activities itself, so the Dexter intent is built into a
        // live activity here.
        DexterActivity asking = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        run(100);
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Answers the request with a denial; the test treats this as a permanent denial, which
        // leads to the settings dialog.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        run(100);

        AlertDialog dialog = dialogSaying(main.getString(R.string.permisson_message));
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(100);
        Intent settings = shadowOf(main).getNextStartedActivity();
        // Skips the Dexter launch and any other queued intents until the app-details settings
        // intent.
        while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.dalrolor.para.messenger", settings.getDataString());
        assertTrue(main.isFinishing());
    }
}
