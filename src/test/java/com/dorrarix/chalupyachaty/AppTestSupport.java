/*
 * Base for Robolectric tests that drive MainActivity. Before each test it resets the statically
 * held database session and routes AsyncTasks to a paused executor; the helpers then launch the
 * activity, drain background work, cut the network, press menu buttons, and read or tap list rows
 * through the adapter's own views. Every helper that can start work calls settle, so assertions
 * see finished results, and launch relies on setUpApp having installed the executor first.
 */
package com.dorrarix.chalupyachaty;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrarix.chalupyachaty.BO.CabinBO;
import com.dorrarix.chalupyachaty.BO.DBSessionManager;
import com.dorrarix.chalupyachaty.activities.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts MainActivity as Android does and runs its AsyncTasks and main looper to the end. */
public abstract class AppTestSupport {

    /**
     * One executor per test: created in setUpApp, shut down in tearDownApp, and drained by settle.
     */
    protected PausedExecutorService executor;

    @Before
    public void setUpApp() throws Exception {
        // the database session is kept in statics; each test has a new app and database
        for (Field field : new Field[] {DBSessionManager.class.getDeclaredField("mDaoSession"),
                CabinBO.class.getDeclaredField("mDao")}) {
            // getDeclaredField also finds non-public fields, and setAccessible lets them be
            // written; set(null, null) targets the static field itself, since no instance is
            // involved.
            field.setAccessible(true);
            field.set(null, null);
        }
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void tearDownApp() {
        // Drops any tasks still queued so they cannot run after this test has ended.
        executor.shutdownNow();
    }

    protected MainActivity launch() {
        // setup drives create, start, resume and visible; settle then finishes the work those
        // steps queued.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs queued background work and the main looper until both are idle. */
    protected void settle() {
        // Each pass idles the looper, which may queue AsyncTasks, then runs them; the loop stops
        // once a pass runs no task.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric's connectivity shadow reports no network. */
    protected static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, getActiveNetworkInfo returns null, which the app sees as
        // being offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Opens the menu with the action bar's toggle button and chooses the button with this id. */
    protected void choose(MainActivity activity, int id) {
        // The menu is opened through the same toggle button a user taps before the item is
        // clicked, and settle lets the chosen screen finish loading.
        activity.getActionBar().getCustomView().findViewById(R.id.btnToggleMenu).performClick();
        activity.getSlidingMenu().findViewById(id).performClick();
        settle();
    }

    protected static String header(MainActivity activity) {
        return ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.txtHeader)).getText().toString();
    }

    protected static ListView list(MainActivity activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    /** Each row as the list shows it: "[group header] name". */
    protected static List<String> rows(MainActivity activity) {
        // A row whose header view is visible, say header 04 and name Stará, becomes "[04] Stará";
        // a row without one is just "Stará".
        ListView list = list(activity);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView groupHeader = (TextView) row.findViewById(R.id.txtHeader);
            String name = ((TextView) row.findViewById(R.id.txtName)).getText().toString();
            rows.add(groupHeader.getVisibility() == View.VISIBLE ? "[" + groupHeader.getText() + "] " + name : name);
        }
        return rows;
    }

    /** Taps the row with this cabin name, as a user would. */
    protected void tapRow(MainActivity activity, String name) {
        ListView list = list(activity);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built fresh and matched on their exact name text, so with duplicate names
            // the first match is tapped.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.txtName)).getText().toString().equals(name)) {
                // Passes the adapter's own item id, so the click listener receives the same
                // arguments as for a real tap.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                settle();
                return;
            }
        }
        // Reached only when no row matched; the message lists every row the list shows.
        throw new AssertionError("no row " + name + " in " + rows(activity));
    }
}
