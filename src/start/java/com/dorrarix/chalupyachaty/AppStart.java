/*
 * Runs the whole app against a local ListingServer in one JUnit method and prints what its first
 * screen shows. The order is fixed: the server and proxy properties come first so the app's HTTP
 * requests reach it, then the paused executor so AsyncTasks queue instead of running on threads,
 * then the activity, then draining the executor and main looper before anything is read.
 */
package com.dorrarix.chalupyachaty;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrarix.chalupyachaty.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import listingserver.ListingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as its host does, not a test: the listing-server stand-in runs and the proxy
 * setting points at it; Robolectric creates MyApplication and the launcher MainActivity from the
 * manifest. Once the first-launch import and the region refresh are done, it prints the action
 * bar's header and the list's rows and saves a picture of the screen.
 * Run: mvn -q -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port is read back from the server afterwards rather than fixed here.
        ListingServer server = new ListingServer(ListingServer.DEFAULT_DIR, 0);
        // http.proxyHost and http.proxyPort route the JVM's plain-HTTP connections to the local
        // server, whatever host the app asks for.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        PausedExecutorService executor = new PausedExecutorService();
        // AsyncTasks now only run when runUntilIdle calls runAll, which keeps the run on one
        // thread and in a known order.
        ShadowPausedAsyncTask.overrideExecutor(executor);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the startup work and every task it chains until nothing is left, so the header and
        // list below show finished data.
        runUntilIdle(executor);

        TextView header = (TextView) activity.getActionBar().getCustomView().findViewById(R.id.txtHeader);
        System.out.println("Header: " + header.getText());
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        // The adapter != null check prints no rows if the list was never given an adapter.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for every index.
            View row = adapter.getView(i, null, list);
            TextView groupHeader = (TextView) row.findViewById(R.id.txtHeader);
            if (groupHeader.getVisibility() == View.VISIBLE) {
                System.out.println("[" + groupHeader.getText() + "]");
            }
            TextView capacity = (TextView) row.findViewById(R.id.txtPeopleCapacity);
            System.out.println("  " + ((TextView) row.findViewById(R.id.txtName)).getText()
                    + (capacity.getVisibility() == View.VISIBLE ? ", capacity " + capacity.getText() : ""));
        }
        // Runs anything queued while the rows were built, before the screen is drawn.
        runUntilIdle(executor);

        View screen = activity.getWindow().getDecorView();
        // The decor view's size comes from the qualifiers: 480 by 800 dp at mdpi, where one dp is
        // one pixel, gives a 480 by 800 pixel bitmap.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes this draw produce real pixels rather than an empty
        // bitmap.
        screen.draw(new Canvas(picture));
        File file = new File("target/app-start.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);

        executor.shutdown();
        server.stop();
    }

    /**
     * Each pass idles the main looper, which may start new AsyncTasks, then runs them, and their
     * results post back to the looper; the loop ends after a pass in which no task ran.
     */
    private static void runUntilIdle(PausedExecutorService executor) {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
