/*
 * Opens the about page from the drawer on a fully set-up main screen, then clicks each of its five
 * rows. The first row starts a chooser whose wrapped EXTRA_INTENT holds the mail link, and the
 * next three each start one web-page activity in the order given. The last row empties the app's
 * data folder of "files" while a "lib" folder survives, and it shows a toast. Every start is read
 * from the shadow activity's queue, so that queue is cleared before the clicks.
 */
package app.screens;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;

import com.dalrolor.para.messenger.AppTest;
import com.dalrolor.para.messenger.R;
import com.dalrolor.para.messenger.activities.PrincipalMessenger;
import com.dalrolor.para.messenger.activities.WebviewManual;
import com.dalrolor.para.messenger.activities.Webviewfast;
import com.dalrolor.para.messenger.activities.Webviewterminos;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the about page's five rows. */
public class AboutFragmentTest extends AppTest {

    @Test
    public void rowsMailOpenPagesAndResetTheApp() throws Exception {
        PrincipalMessenger main = Robolectric.buildActivity(PrincipalMessenger.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_about, 0);
        // Idles the main looper so the drawer's fragment change has run before the fragment is
        // looked up by its tag.
        run(100);
        AboutFragment about = (AboutFragment) main.getSupportFragmentManager().findFragmentByTag("about");
        RecyclerView rows = about.recyclerView;
        assertEquals(5, rows.getAdapter().getItemCount());

        ShadowActivity shadow = shadowOf(main);
        shadow.clearNextStartedActivities();
        rows.getLayoutManager().findViewByPosition(0).performClick();
        // The row starts a chooser, so the mail intent is read from the chooser's EXTRA_INTENT
        // rather than from the started intent itself.
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:contact@mail.example", mail.getDataString());
        Class<?>[] pages = {WebviewManual.class, Webviewfast.class, Webviewterminos.class};
        for (int i = 0; i < pages.length; i++) {
            // Rows 1 to 3 map to pages[0..2], so position i + 1 must start pages[i]; for example,
            // position 2 starts Webviewfast.
            rows.getLayoutManager().findViewByPosition(i + 1).performClick();
            assertEquals(pages[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }

        // The cache folder's parent is the app's data folder. A "lib" folder and a file under
        // files/saved are planted there so the reset row can be shown to delete the second and
        // keep the first.
        File data = main.getCacheDir().getParentFile();
        File lib = new File(data, "lib");
        File saved = new File(data, "files/saved/x.jpg");
        assertTrue(lib.mkdirs() && saved.getParentFile().mkdirs() && saved.createNewFile());
        // Row 4 may lie below the visible rows, so the list scrolls and the looper runs before
        // findViewByPosition can return its view.
        rows.scrollToPosition(4);
        run(100);
        rows.getLayoutManager().findViewByPosition(4).performClick();
        assertFalse(new File(data, "files").exists());
        assertTrue(lib.exists());
        assertEquals("App reseteada a ajustes de Fabrica!", ShadowToast.getTextOfLatestToast());
    }
}
