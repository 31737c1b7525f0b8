/*
 * Opens the favourites page from the drawer and takes the first child fragment of the tabs
 * fragment tagged "favorite". It checks that an empty store shows the empty view and that rows
 * written to FavoriteStore appear only after the activity is paused and resumed. Tapping a tile
 * then starts the slider with the tapped position and the favourites' images and labels in store
 * order.
 */
package app.screens;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;

import com.dalrolor.para.messenger.AppTest;
import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.activities.FrasesSlider;
import com.dalrolor.para.messenger.activities.PrincipalMessenger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.model.Option;
import app.store.FavoriteStore;
import app.tabs.FavoriteTabsFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the favourites grid, its empty view, its refresh on resume and the slider it opens. */
public class FavoriteFragmentTest extends AppTest {

    @Test
    public void showsStoredFavoritesOnResumeAndOpensTheSlider() throws Exception {
        ActivityController<PrincipalMessenger> controller = Robolectric.buildActivity(PrincipalMessenger.class).setup();
        PrincipalMessenger main = controller.get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_favorite, 0);
        run(100);
        FavoriteTabsFragment tabs = (FavoriteTabsFragment) main.getSupportFragmentManager().findFragmentByTag("favorite");
        // The favourites grid is the tabs fragment's first child fragment, not a fragment of the
        // activity's own manager.
        FavoriteFragment favorites = (FavoriteFragment) tabs.getChildFragmentManager().getFragments().get(0);
        assertEquals(0, favorites.adapter.getItemCount());
        assertEquals(View.VISIBLE, favorites.emptyView.getVisibility());

        new FavoriteStore(main).add(new Option("Amor", "rosas.jpg"));
        new FavoriteStore(main).add(new Option("Amistad", "amigos.png"));
        // The store is written outside the fragment, and pausing then resuming is what makes the
        // fragment read it again; after that the empty view turns INVISIBLE.
        controller.pause().resume();
        run(100);
        assertEquals(2, favorites.adapter.getItemCount());
        assertEquals(View.INVISIBLE, favorites.emptyView.getVisibility());

        shadowOf(main).clearNextStartedActivities();
        // A short tap; run(400) then lets the slider's delayed start happen before the queue is
        // read.
        touch(favorites.recyclerView, 1, false);
        run(400);
        Intent slider = shadowOf(main).getNextStartedActivity();
        assertEquals(FrasesSlider.class.getName(), slider.getComponent().getClassName());
        assertEquals(1, slider.getIntExtra("POSITION_ID", -1));
        // Option's first argument is sent as IMAGE_CATNAME and its second as IMAGE_ARRAY, both in
        // the order the options were added.
        assertArrayEquals(new String[]{"rosas.jpg", "amigos.png"}, slider.getStringArrayExtra("IMAGE_ARRAY"));
        assertArrayEquals(new String[]{"Amor", "Amistad"}, slider.getStringArrayExtra("IMAGE_CATNAME"));
    }
}
