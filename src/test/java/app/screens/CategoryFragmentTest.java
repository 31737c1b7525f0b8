/*
 * Checks the categories tab of the main screen against the server's three categories. Each test
 * builds the main activity and finds the tab's fragment with page from
 * RecentWallpaperFragmentTest. Through loaded, it then waits until the data list and the list's
 * child views both hold three rows. CategoryStore keeps loaded rows on the device, and a later
 * start reads them when offline. Two tests hand answers straight to
 * LoadCategoriesTask.onPostExecute to check how a broken item and an empty answer are handled.
 */
package app.screens;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.dalrolor.para.messenger.AppTest;
import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.activities.ActivityWallpaperByCategory;
import com.dalrolor.para.messenger.activities.PrincipalMessenger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.model.Article;
import app.tabs.AllTabsFragment;
import app.net.Constants;
import app.store.CategoryStore;

import static app.screens.RecentWallpaperFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the categories list, its search, refresh, offline store and the category it opens. */
public class CategoryFragmentTest extends AppTest {

    /**
     * Waiting on both the data and the child count means the rows are bound views, so name and the
     * clicks by position can find them. waitFor gives up after 300 rounds of 50 ms of looper time.
     */
    private CategoryFragment loaded(PrincipalMessenger main) throws Exception {
        final CategoryFragment categories = page(main, CategoryFragment.class);
        waitFor(() -> categories.categories.size() == 3 && categories.recyclerView.getChildCount() == 3);
        return categories;
    }

    /**
     * Reads the category_name text of the row view at that position; the row must be laid out, or
     * findViewByPosition has no view to give.
     */
    private static String name(CategoryFragment fragment, int position) {
        return ((TextView) fragment.recyclerView.getLayoutManager().findViewByPosition(position)
                .findViewById(R.id.category_name)).getText().toString();
    }

    @Test
    public void loadsStoresAndOpensACategory() throws Exception {
        PrincipalMessenger main = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        CategoryFragment categories = loaded(main);
        assertEquals("Amor", name(categories, 0));
        // Positions 0, 1 and 2 hold Amor, Amistad and Buenos días, so the server's order is kept
        // on screen.
        assertEquals("Buenos días", name(categories, 2));
        assertEquals(3, new CategoryStore(main).getAllCategories().size());

        shadowOf(main).clearNextStartedActivities();
        // The click goes on the row's relativeLayout child. The fragment puts the chosen id and
        // name into Constants' static fields, which the category screen reads when it starts.
        categories.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.relativeLayout).performClick();
        assertEquals("2", Constants.categoryId);
        assertEquals("Amistad", Constants.categoryName);
        assertEquals(ActivityWallpaperByCategory.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFiltersByName() throws Exception {
        PrincipalMessenger main = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        CategoryFragment categories = loaded(main);
        // Selects tab 1 and idles so the toolbar's menu holds the search item that is looked up
        // next.
        AllTabsFragment.tabLayout.getTabAt(1).select();
        run(100);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // Matching ignores case and looks anywhere in the name: "AM" keeps Amor and Amistad but
        // not Buenos días, "días" keeps only Buenos días, and an empty query brings all three
        // back.
        search.setQuery("AM", false);
        assertEquals(2, categories.categories.size());
        assertEquals("Amor", categories.categories.get(0).getUrl());
        assertEquals("Amistad", categories.categories.get(1).getUrl());
        search.setQuery("días", false);
        assertEquals(1, categories.categories.size());
        search.setQuery("", false);
        assertEquals(3, categories.categories.size());
    }

    @Test
    public void pullToRefreshClearsPicassoCacheAndReloads() throws Exception {
        PrincipalMessenger main = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        CategoryFragment categories = loaded(main);
        // A sub-folder holding a file is planted in picasso-cache so the refresh is shown to
        // delete the cache folder along with its contents.
        File cache = new File(main.getCacheDir(), "picasso-cache/sub");
        assertTrue(cache.mkdirs() && new File(cache, "entry").createNewFile());
        pullToRefresh(categories.swipeRefresh);
        // Idles three seconds of looper time before checking that the cache is gone and waiting
        // for both lists to hold three rows again.
        run(3000);
        assertFalse(new File(main.getCacheDir(), "picasso-cache").exists());
        waitFor(() -> categories.allCategories.size() == 3 && categories.categories.size() == 3);
    }

    @Test
    public void offlineShowsTheStoredCategoriesOnceEach() {
        // With no network and nothing stored, the first start shows no rows and the
        // network_first_load toast.
        offline();
        PrincipalMessenger empty = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        assertEquals(0, page(empty, CategoryFragment.class).categories.size());
        assertEquals(empty.getString(R.string.network_first_load), ShadowToast.getTextOfLatestToast());

        // The same row is added twice, yet the next start shows it once, and filtering with an
        // empty query still leaves one.
        CategoryStore store = new CategoryStore(empty);
        Article amor = new Article();
        // Article carries the id in title, the name in url and the image in summary, as the
        // asserts below read them.
        amor.setTitle("1");
        amor.setUrl("Amor");
        amor.setSummary("amor.jpg");
        store.addCategory(amor);
        store.addCategory(amor);
        PrincipalMessenger main = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        CategoryFragment categories = page(main, CategoryFragment.class);
        assertEquals(1, categories.categories.size());
        assertEquals("amor.jpg", categories.categories.get(0).getSummary());
        categories.filterCategories("");
        assertEquals(1, categories.categories.size());
    }

    @Test
    public void malformedFeedKeepsTheRowsBeforeTheError() throws Exception {
        PrincipalMessenger main = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        CategoryFragment categories = loaded(main);
        // Empties the shown list so that only the rows parsed from the answer below are counted.
        categories.categories.clear();
        // The second item lacks category_name and category_image. Parsing stops there, but the
        // first row (id 7, Fiesta) stays, which gives a size of 1.
        categories.new LoadCategoriesTask().onPostExecute("{\"cate_imagenes_messenger_v3\":["
                + "{\"cid\":\"7\",\"category_name\":\"Fiesta\",\"category_image\":\"f.jpg\"},{\"cid\":\"8\"}]}");
        assertEquals(1, categories.categories.size());
        assertEquals("7", categories.categories.get(0).getTitle());
        assertEquals("Fiesta", categories.categories.get(0).getUrl());

        // An empty answer shows the network_error toast.
        categories.new LoadCategoriesTask().onPostExecute("");
        assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
