/*
 * Checks the main screen's recent-images tab against the server's six images. page walks each
 * top-level fragment's child fragments to find the tab of a class, and CategoryFragmentTest uses
 * it too. loaded waits until the adapter exists and the grid has bound children. The tests cover
 * the load and its copy in RecentWallpaperStore, taps and long presses that start the slider after
 * a delay, and pull to refresh. They also cover the offline start from the store and answers
 * handed straight to LoadWallpapersTask.onPostExecute.
 */
package app.screens;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalrolor.para.messenger.AppTest;
import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.activities.FrasesSlider;
import com.dalrolor.para.messenger.activities.PrincipalMessenger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.model.Link;
import app.store.RecentWallpaperStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the recent images grid, its store, refresh and the slider it opens. */
public class RecentWallpaperFragmentTest extends AppTest {

    /**
     * The server's images in the order the grid shows them; the slider receives this same array.
     */
    static final String[] NEWEST_FIRST = {"cafe con leche.jpg", "abrazo.jpg", "corazon rojo.jpg",
            "amanecer.jpg", "amigos.png", "rosas.jpg"};

    /** The page of the main screen's tabs of that class. */
    static <T extends Fragment> T page(PrincipalMessenger main, Class<T> type) {
        // Searches only two levels, the activity's fragments and their children. The first match
        // wins, and no match fails the test with the class's name.
        for (Fragment tabs : main.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) {
                    return type.cast(fragment);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private RecentWallpaperFragment loaded(PrincipalMessenger main) throws Exception {
        final RecentWallpaperFragment recent = page(main, RecentWallpaperFragment.class);
        // adapter stays null until the first answer arrives, so it is checked before the grid's
        // child count is read.
        waitFor(() -> recent.adapter != null && recent.recyclerView.getChildCount() > 0);
        return recent;
    }

    @Test
    public void loadsTheFeedStoresItAndOpensTheSlider() throws Exception {
        ActivityController<PrincipalMessenger> controller = Robolectric.buildActivity(PrincipalMessenger.class).setup();
        PrincipalMessenger main = controller.get();
        RecentWallpaperFragment recent = loaded(main);
        assertEquals(6, recent.adapter.getItemCount());
        assertArrayEquals(NEWEST_FIRST, recent.imageUrlArray);
        assertEquals(6, new RecentWallpaperStore(main).getWallpapers().size());

        shadowOf(main).clearNextStartedActivities();
        // A tap on position 1 gives the slider POSITION_ID 1, the whole image array, and that
        // image's category, Amistad, at index 1.
        touch(recent.recyclerView, 1, false);
        run(400);
        Intent slider = shadowOf(main).getNextStartedActivity();
        assertEquals(FrasesSlider.class.getName(), slider.getComponent().getClassName());
        assertEquals(1, slider.getIntExtra("POSITION_ID", -1));
        assertArrayEquals(NEWEST_FIRST, slider.getStringArrayExtra("IMAGE_ARRAY"));
        assertEquals("Amistad", slider.getStringArrayExtra("IMAGE_CATNAME")[1]);

        // A press held for 1000 ms on position 2 also starts the slider, at position 2.
        touch(recent.recyclerView, 2, true);
        run(1000);
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("POSITION_ID", -1));

        // Leaving the screen before the tap's delay ends opens nothing.
        touch(recent.recyclerView, 0, false);
        controller.destroy();
        run(400);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pullToRefreshReloadsOnce() throws Exception {
        PrincipalMessenger main = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        RecentWallpaperFragment recent = loaded(main);
        pullToRefresh(recent.swipeRefresh);
        // The grid is told at once that its rows went away, so no stale row is bound meanwhile.
        assertNull(recent.recyclerView.findViewHolderForAdapterPosition(0));
        // After the refresh there are still six rows in the first load's order, so the reload
        // replaces the old rows instead of adding to them.
        run(3000);
        waitFor(() -> recent.wallpapers.size() == 6 && recent.imageUrlArray.length == 6);
        assertArrayEquals(NEWEST_FIRST, recent.imageUrlArray);
    }

    @Test
    public void offlineShowsTheStoredImagesOnceEach() {
        // Offline with an empty store, the grid has no rows and the network_first_load toast
        // shows.
        offline();
        PrincipalMessenger empty = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        run(100);
        assertEquals(0, page(empty, RecentWallpaperFragment.class).adapter.getItemCount());
        assertEquals(empty.getString(R.string.network_first_load), ShadowToast.getTextOfLatestToast());

        RecentWallpaperStore store = new RecentWallpaperStore(empty);
        // rosas.jpg is stored twice and abrazo.jpg once, yet the next start shows two tiles in
        // that order, so a repeated Link appears once.
        store.addWallpaper(new Link("Amor", "rosas.jpg"));
        store.addWallpaper(new Link("Amor", "rosas.jpg"));
        store.addWallpaper(new Link("Amistad", "abrazo.jpg"));
        PrincipalMessenger main = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        RecentWallpaperFragment recent = page(main, RecentWallpaperFragment.class);
        assertEquals(2, recent.adapter.getItemCount());
        assertArrayEquals(new String[]{"rosas.jpg", "abrazo.jpg"}, recent.imageUrlArray);

        shadowOf(main).clearNextStartedActivities();
        run(100);
        // Offline, a tap on a stored tile ends in the network_error toast once the tap's delay has
        // passed.
        touch(recent.recyclerView, 0, false);
        run(400);
        assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedFeedKeepsTheRowsBeforeTheErrorAndEmptyAnswerToasts() throws Exception {
        PrincipalMessenger main = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        RecentWallpaperFragment recent = loaded(main);
        // Both lists are emptied so that only the rows parsed from the answer below are counted.
        recent.wallpapers.clear();
        recent.imageUrls.clear();
        // The second item has no image, so parsing stops there: a.jpg stays and c.jpg after it is
        // never read, which leaves one row.
        recent.new LoadWallpapersTask().onPostExecute("{\"ultimos_imagenes_messenger_v3\":["
                + "{\"category_name\":\"Amor\",\"image\":\"a.jpg\"},{\"category_name\":\"Amor\"},"
                + "{\"category_name\":\"Amor\",\"image\":\"c.jpg\"}]}");
        assertEquals(1, recent.wallpapers.size());
        assertEquals("a.jpg", recent.wallpapers.get(0).getUrl());

        // A null answer shows the network_error toast.
        recent.new LoadWallpapersTask().onPostExecute(null);
        assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
