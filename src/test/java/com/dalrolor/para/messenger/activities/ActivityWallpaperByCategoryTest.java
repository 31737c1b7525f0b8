/*
 * Opens a category's screen after putting the category's id and name into Constants' static
 * fields, then waits until its item ids arrive from the server. It checks the title, the paired
 * image and id arrays, and the visible banner with a loaded interstitial. It also checks slider
 * starts from a tap and a long press, a new interstitial after the one shown on back, and refresh
 * both online and offline.
 */
package com.dalrolor.para.messenger.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrolor.para.messenger.AppTest;
import com.dalrolor.para.messenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.net.Constants;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: a category's images, refresh, the slider, banner and interstitial (job 15). */
public class ActivityWallpaperByCategoryTest extends AppTest {

    private ActivityWallpaperByCategory open(String id, String name) throws Exception {
        // These must be set before buildActivity, because the screen reads them during setup.
        Constants.categoryId = id;
        Constants.categoryName = name;
        ActivityWallpaperByCategory category = Robolectric.buildActivity(ActivityWallpaperByCategory.class).setup().get();
        waitFor(() -> category.itemIds.length > 0);
        return category;
    }

    @Test
    public void showsTheCategoryAndOpensTheSlider() throws Exception {
        ActivityWallpaperByCategory category = open("1", "Amor");
        assertEquals("Amor", category.getSupportActionBar().getTitle());
        // Category 1 holds two images, and ids 4 and 1 pair with them by index; the same arrays
        // travel to the slider as IMAGE_ARRAY and ITEMID.
        assertArrayEquals(new String[]{"corazon rojo.jpg", "rosas.jpg"}, category.imageUrls);
        assertArrayEquals(new String[]{"4", "1"}, category.itemIds);
        assertEquals(View.VISIBLE, category.bannerAd.getVisibility());
        assertTrue(category.interstitialAd.isLoaded());

        RecyclerView grid = (RecyclerView) category.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getChildCount() == 2);
        touch(grid, 1, false);
        run(400);
        Intent slider = shadowOf(category).getNextStartedActivity();
        assertEquals(FrasesSlider.class.getName(), slider.getComponent().getClassName());
        assertEquals(1, slider.getIntExtra("POSITION_ID", -1));
        assertArrayEquals(category.imageUrls, slider.getStringArrayExtra("IMAGE_ARRAY"));
        assertArrayEquals(new String[]{"Amor", "Amor"}, slider.getStringArrayExtra("IMAGE_CATNAME"));
        assertArrayEquals(category.itemIds, slider.getStringArrayExtra("ITEMID"));
        // A press held for 1000 ms on position 0 also starts the slider, at position 0.
        touch(grid, 0, true);
        run(1000);
        assertEquals(0, shadowOf(category).getNextStartedActivity().getIntExtra("POSITION_ID", -1));

        // Leaving shows the interstitial; once it closes another one loads.
        category.onBackPressed();
        assertFalse(category.interstitialAd.isLoaded());
        run(100);
        assertTrue(category.interstitialAd.isLoaded());
    }

    @Test
    public void refreshReloadsOnceAndOfflineToasts() throws Exception {
        // Category 3 holds ids 6 and 3; after a refresh the lists still hold two rows, so the
        // reload replaces rather than adds.
        ActivityWallpaperByCategory category = open("3", "Buenos días");
        pullToRefresh(category.swipeRefresh);
        run(3000);
        waitFor(() -> category.wallpapers.size() == 2 && category.itemIds.length == 2);
        assertArrayEquals(new String[]{"6", "3"}, category.itemIds);

        // Offline, a refresh shows the refresh_alert toast and stops the spinner.
        offline();
        pullToRefresh(category.swipeRefresh);
        run(3000);
        assertEquals(category.getString(R.string.refresh_alert), ShadowToast.getTextOfLatestToast());
        assertFalse(category.swipeRefresh.isRefreshing());
    }
}
