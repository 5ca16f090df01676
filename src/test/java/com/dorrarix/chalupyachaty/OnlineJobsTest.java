/*
 * Runs MainActivity against a ListingServer that each test starts. The JVM's proxy properties
 * route plain-http requests to it, so the app's own URLs reach it unchanged. The tests step the
 * main looper and queued background work (executor, settle()) to check three things. These are
 * what the screens show before and after a download is handed back, what the server received, and
 * that failures and early exits end in a message rather than a crash. The first-start import still
 * runs, so server data refreshes what storage already holds.
 */
package com.dorrarix.chalupyachaty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrarix.chalupyachaty.BO.CabinBO;
import com.dorrarix.chalupyachaty.activities.MainActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import listingserver.ListingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The jobs that reach the listing server: the stand-in from stubs/, through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class OnlineJobsTest extends AppTestSupport {

    /**
     * The error text set on every contest field that is left empty.
     */
    private static final String EMPTY_FIELD = "Toto pole musí být vyplněné.";

    private ListingServer server;

    @Before
    public void startServer() throws Exception {
        server = new ListingServer(ListingServer.DEFAULT_DIR, 0);
        // http.proxyHost and http.proxyPort are the JVM's standard proxy settings for http URLs,
        // so requests to any host go here; https uses separate properties.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() {
        server.stop();
        // These are cleared after each test so that no later test sends requests to the stopped
        // server's port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void openingRegionRefreshesItFromServerAndKeepsFavourites() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        executor.runAll();  // the first-launch import
        shadowOf(Looper.getMainLooper()).idle();
        executor.runAll();  // the region's download, not yet handed back to the main thread
        ListView list = list(activity);  // meanwhile the list serves only what it was told of
        // ListView updates its count only on a data-set notification and throws on layout if the
        // adapter's count has drifted from it. Equal counts show that the downloaded cabins are
        // not yet in the adapter.
        assertEquals(list.getCount(), list.getAdapter().getCount());
        settle();
        // Five cabins came from the first-start import and the server adds Chata Ondřejník, giving
        // six rows once the result is handed back.
        assertEquals(Arrays.asList("[Doporučujeme] Chalupa Pod Lysou horou", "Penzion Radhošť",
                "[Chalupy] Chalupa Bílá", "Chata Bumbálka", "Chata Ondřejník", "[Penziony] Penzion Čeladná"), rows(activity));

        tapRow(activity, "Chata Bumbálka");
        activity.findViewById(R.id.btnFavorite).performClick();
        choose(activity, R.id.btnBeskydy);
        // Choosing Beskydy again refreshes it from the server, yet storage for id 04 still holds
        // six cabins. A refresh therefore replaces matching cabins rather than duplicating them,
        // and the favourite flag set just before survives it.
        assertEquals(6, rows(activity).size());
        assertEquals(6, CabinBO.getAll("04").size());
        assertEquals("Chata Bumbálka", CabinBO.getFavorites().get(0).getName());
        assertEquals(1, CabinBO.getFavorites().size());
    }

    @Test
    public void sectionListsShowServerCabinsWithRegionNamesAndOpenDetails() {
        MainActivity activity = launch();
        Object[][] sections = {
                {R.id.btnLastMinute, "Last minute", Arrays.asList("[Doporučujeme] Chalupa Pod Lysou horou", "[Chalupy] Chata Sněžka", "Chata Tatranská")},
                {R.id.btnWeekends, "Víkendy", Arrays.asList("[Chalupy] Chalupa Bílá", "Chata Kvilda", "Chata Tatranská")},
                {R.id.btnAction, "Akce", Arrays.asList("[Chalupy] Chalupa Bílá", "Chata Sněžka", "[Penziony] Penzion Pálava")}};
        for (Object[] section : sections) {
            // Each section's third row (Chata Tatranská, Chata Tatranská, Penzion Pálava) must
            // carry its region name, and the detail opened from it must show the same name.
            choose(activity, (Integer) section[0]);
            assertEquals(section[1], header(activity));
            assertEquals(section[2], rows(activity));
            View row = list(activity).getAdapter().getView(2, null, list(activity));
            String region = ((TextView) row.findViewById(R.id.txtRegionName)).getText().toString();
            assertEquals(section[1].equals("Akce") ? "Jižní Morava" : "Vysoké Tatry", region);

            tapRow(activity, ((TextView) row.findViewById(R.id.txtName)).getText().toString());
            assertEquals(region, ((TextView) activity.findViewById(R.id.txtRegion)).getText().toString());
            activity.onBackPressed();
            settle();
            // Back from the detail restores the same section with the same rows, not a region
            // list.
            assertEquals(section[1], header(activity));
            assertEquals(section[2], rows(activity));
        }
    }

    @Test
    public void contestShowsQuestionFlagsEmptyFieldsAndSendsAnswer() throws Exception {
        MainActivity activity = launch();
        choose(activity, R.id.btnContest);
        // The question comes from the server, and with it the form is shown and the empty message
        // hidden.
        assertEquals("Ve kterém pohoří leží Lysá hora?", ((TextView) activity.findViewById(R.id.txtQuestion)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutContest).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtEmpty).getVisibility());

        int[] fields = {R.id.etxtSurname, R.id.etxtName, R.id.etxtEmail, R.id.etxtCity, R.id.etxtPhone, R.id.etxtAnswer};
        String[] values = {"Nováková", "Jana", "jana@mail.example", "Ostrava", "600123456", "V Beskydech"};
        // Pass i has the first i fields filled, and a send must flag every field from i onwards,
        // not only the first empty one. For i = 2, surname and name pass and the other four show
        // EMPTY_FIELD.
        for (int i = 0; i < fields.length; i++) {
            send(activity);
            for (int j = 0; j < fields.length; j++) {
                CharSequence error = ((EditText) activity.findViewById(fields[j])).getError();
                assertEquals(j < i ? null : EMPTY_FIELD, error == null ? null : error.toString());
            }
            ((EditText) activity.findViewById(fields[i])).setText(i == 5 ? "  " : values[i]);
        }
        // None of the six sends above reached the server, since each left at least one field
        // empty.
        assertTrue(server.getAnswers().isEmpty());
        ((EditText) activity.findViewById(R.id.etxtAnswer)).setText(values[5]);
        send(activity);

        List<Map<String, String>> answers = server.getAnswers();
        assertEquals(1, answers.size());
        // The fields are posted under these parameter names, in form order.
        String[] names = {"surname", "name", "mail", "town", "telephone", "answer"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(values[i], answers.get(0).get(names[i]));
        }
        assertEquals("1", answers.get(0).get("android"));
        assertEquals("Děkujeme", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // an error status, then no answer at all: neither has taken the answer
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // Repointing the proxy sends the next request to the failing server; once that server is
        // stopped, the same port has nothing behind it, which is the second failure case.
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
        send(activity);
        assertEquals("Chyba", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        failing.stop(0);
        send(activity);
        assertEquals("Chyba", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(1, server.getAnswers().size());
    }

    @Test
    public void leavingWhileDownloadOrAnswerIsUnderwayDoesNotCrash() {
        launch();
        // For each section and for the contest's send, a fresh activity starts the download or
        // post and is destroyed before settle() lets it finish. The test passes if handing the
        // result to the destroyed activity throws nothing.
        for (int id : new int[] {R.id.btnLastMinute, R.id.btnWeekends, R.id.btnAction, R.id.btnContest, R.id.btnSend}) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            if (id == R.id.btnSend) {
                choose(activity, R.id.btnContest);
                for (int field : new int[] {R.id.etxtSurname, R.id.etxtName, R.id.etxtEmail, R.id.etxtCity, R.id.etxtPhone, R.id.etxtAnswer}) {
                    ((EditText) activity.findViewById(field)).setText("x");
                }
                activity.findViewById(R.id.btnSend).performClick();
            } else {
                activity.getActionBar().getCustomView().findViewById(R.id.btnToggleMenu).performClick();
                activity.getSlidingMenu().findViewById(id).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();  // e.g. the screen is turned
            settle();
        }
    }

    @Test
    public void offlineListsAndContestShowTheirMessages() {
        MainActivity activity = launch();
        goOffline();
        // With the server also stopped, any request that still goes out finds nothing, so the
        // messages come from the failure path either way.
        server.stop();  // offline, nothing answers
        for (int id : new int[] {R.id.btnLastMinute, R.id.btnWeekends, R.id.btnAction}) {
            choose(activity, id);
            assertTrue(activity.findViewById(R.id.txtEmpty).isShown());
            // The section lists need only begin with the connection text, while the contest shows
            // exactly that text and hides its form.
            assertTrue(((TextView) activity.findViewById(R.id.txtEmpty)).getText().toString()
                    .startsWith("Pro zobrazení této kategorie je potřeba být připojen k internetu."));
        }
        choose(activity, R.id.btnContest);
        assertEquals("Pro zobrazení této kategorie je potřeba být připojen k internetu.",
                ((TextView) activity.findViewById(R.id.txtEmpty)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutContest).getVisibility());
    }

    @Test
    public void downloadedPictureIsShownCachedAndUsedOffline() {
        MainActivity activity = launch();
        // The cache file sits in saved_images under the external cache dir, or under the internal
        // one when there is none, and is named by getImageMd5 of the first Beskydy cabin.
        File cached = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "saved_images/" + CabinBO.getAll("04").get(0).getImageMd5());
        rows(activity);
        settle();
        assertTrue(cached.length() > 0);
        assertEquals(cached.getAbsolutePath(), thumbnailPath(activity, 0));

        // a row reused while its picture still loads, now for a cabin with a bundled picture, keeps that one
        ListView list = list(activity);
        // Row 0's view is passed back as convertView for row 3 before row 0's download ends. After
        // settle(), the late picture must not land in the reused view, whose bitmap stays one not
        // decoded from a file.
        View row = list.getAdapter().getView(3, list.getAdapter().getView(0, null, list), list);  // Chata Bumbálka
        settle();
        assertNull(shadowOf(((BitmapDrawable) ((ImageView) row.findViewById(R.id.imgThumb)).getDrawable()).getBitmap()).getCreatedFromPath());

        goOffline();
        choose(activity, R.id.btnBeskydy);
        // Offline, reopening Beskydy still decodes row 0's picture from the cached file.
        assertEquals(cached.getAbsolutePath(), thumbnailPath(activity, 0));
    }

    /**
     * Builds a fresh row, lets its picture load, and returns the file path Robolectric recorded
     * for the decoded bitmap, which is null when the bitmap did not come from a file.
     */
    private String thumbnailPath(MainActivity activity, int position) {
        View row = list(activity).getAdapter().getView(position, null, list(activity));
        settle();
        ImageView thumb = (ImageView) row.findViewById(R.id.imgThumb);
        return shadowOf(((BitmapDrawable) thumb.getDrawable()).getBitmap()).getCreatedFromPath();
    }

    private void send(MainActivity activity) {
        // Each send is settled so that the post and its result, field errors or a dialog, are
        // complete before the caller asserts.
        activity.findViewById(R.id.btnSend).performClick();
        settle();
    }
}
