/*
 * Builds the launcher activity, with or without a view intent, and lets 2000 ms of looper time
 * pass; the main screen is then started and the launcher finishes. Pressing back before the delay
 * stops that start. A view intent's link is also started, but only on the first launch: a second
 * instance given the same link starts the main screen alone.
 */
package com.dalrolor.para.messenger.activities;

import android.content.Intent;
import android.net.Uri;

import com.dalrolor.para.messenger.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launcher leaves for the main screen; a redirect link opens on the first launch only. */
public class BienvenidaTest extends AppTest {

    private Bienvenida launch(Intent intent) {
        return Robolectric.buildActivity(Bienvenida.class, intent).setup().get();
    }

    @Test
    public void opensMainScreenAndFinishes() {
        Bienvenida welcome = launch(null);
        // Nothing starts at once, because the main screen waits for the delay.
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        run(2000);
        assertEquals(PrincipalMessenger.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void leavingFirstCancelsTheNavigation() {
        Bienvenida welcome = Robolectric.buildActivity(Bienvenida.class).setup().get();
        welcome.onBackPressed();
        run(2000);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void redirectOpensOnTheFirstLaunchOnly() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-server.example/promo"));
        Bienvenida first = launch(link);
        run(2000);
        // The most recent start comes first: the link, above the main screen.
        Intent opened = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://app-server.example/promo", opened.getDataString());
        assertEquals(PrincipalMessenger.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // On the second launch the same link starts only the main screen, so a second read of the
        // queue gives null.
        Bienvenida second = launch(link);
        run(2000);
        assertEquals(PrincipalMessenger.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(second).getNextStartedActivity());
        assertTrue(second.isFinishing());
    }
}
