/*
 * Runs the app under Robolectric as one test. It starts a ContentServer on a local catalogue
 * folder, launches Bienvenida and follows its delayed start into PrincipalMessenger. It then polls
 * until the main screen's grid has children and waits again for image loads. Finally it draws the
 * window into a PNG and prints the adapter's row count. The finally block stops the server even if
 * a step throws.
 */
package com.dalrolor.para.messenger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrolor.para.messenger.activities.Bienvenida;
import com.dalrolor.para.messenger.activities.PrincipalMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import contentserver.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the app's host. Starts the content stand-in, launches Bienvenida,
 * follows it to PrincipalMessenger, waits for the recent grid and saves a picture of the screen.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start(new File("stubs/server/catalogue"));
        try {
            Bienvenida welcome = Robolectric.buildActivity(Bienvenida.class).setup().get();
            // Three seconds of looper time covers Bienvenida's 2000 ms delay, so its posted task
            // has run and started the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(welcome).getNextStartedActivity();
            // The captured intent is reused, so PrincipalMessenger gets whatever data or extras
            // Bienvenida set on it.
            PrincipalMessenger main = Robolectric.buildActivity(PrincipalMessenger.class, next).setup().get();

            RecyclerView grid = null;
            // This tries up to 200 times, each time advancing the looper 50 ms and sleeping 50 ms
            // of real time, about 10 seconds of each at most. The real sleep lets background
            // downloads finish.
            for (int i = 0; i < 200 && (grid == null || grid.getChildCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
                grid = (RecyclerView) main.findViewById(R.id.recycler_view);
            }
            // Picasso decodes the thumbnails on its own threads; give them a moment to arrive.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }

            View screen = main.getWindow().getDecorView();
            // createBitmap throws if either size is zero, so this relies on setup() having laid
            // out the window.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            File out = new File("target/start-screen.png").getAbsoluteFile();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // The quality value of 100 is ignored for PNG, which is lossless.
                picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            // This counts adapter rows, not visible children, so rows laid out off screen still
            // count.
            System.out.println("Recent images shown: " + (grid == null ? 0 : grid.getAdapter().getItemCount()));
            System.out.println("Screen saved to " + out);
        } finally {
            server.stop();
        }
    }
}
