/*
 * Drives MainActivity through Robolectric with the network cut off, so the lists come from the
 * import that the first start runs, plus anything a test writes to storage. Each test launches the
 * activity and lets queued work finish through settle(). It then reads the header, the list rows
 * or the detail views. Storage outlives one activity within a test, so a second start finds the
 * imported cabins. Intents, toasts and drawables are checked through Robolectric's shadows rather
 * than by launching anything.
 */
package com.dorrarix.chalupyachaty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrarix.chalupyachaty.BO.CabinBO;
import com.dorrarix.chalupyachaty.BO.JsonBO;
import com.dorrarix.chalupyachaty.activities.MainActivity;
import com.dorrarix.chalupyachaty.fragments.AboutAppFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs that need no network, run from MainActivity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest extends AppTestSupport {

    @Before
    public void offline() {
        // Runs before every test, so no test here reaches the server, and the first start must
        // fill storage on its own.
        goOffline();
    }

    @Test
    public void firstStartImportsBehindDialogThenShowsBeskydyGroupedByType() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is already up when setup() returns and closes only after settle(), so the
        // import keeps running after onCreate and onResume have returned.
        assertTrue(dialog.isShowing());
        settle();

        assertFalse(dialog.isShowing());
        assertEquals("Beskydy", header(activity));
        assertTrue(activity.getSlidingMenu().findViewById(R.id.btnBeskydy).isSelected());
        // In these strings a bracketed name stands for the type group header shown above that row,
        // so the five cabins fall into groups of 2, 2 and 1.
        assertEquals(Arrays.asList("[Doporučujeme] Chalupa Pod Lysou horou", "Penzion Radhošť",
                "[Chalupy] Chalupa Bílá", "Chata Bumbálka", "[Penziony] Penzion Čeladná"), rows(activity));

        // a later start finds the stored cabins and shows the list with no import
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the main looper is idled here, with no settle(), so the five rows must appear
        // without any queued background work being run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, rows(later).size());
        // The latest dialog is still the one from the first start, so a start that finds stored
        // cabins opens no import dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void importEndingAfterTheUserLeftStillClosesDialogAndShowsList() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // State is saved and the activity stopped while the import is still pending. Its result
        // therefore arrives when a FragmentTransaction.commit() would throw IllegalStateException,
        // yet the dialog must close and the list must appear after the restart.
        controller.pause().saveInstanceState(new Bundle()).stop();
        settle();
        assertFalse(dialog.isShowing());
        controller.restart().resume();
        assertEquals(5, rows(controller.get()).size());
    }

    @Test
    public void rowsShowCapacityIconsStarsAndThumbnail() {
        MainActivity activity = launch();
        View full = list(activity).getAdapter().getView(0, null, list(activity));  // Chalupa Pod Lysou horou
        assertEquals("8", ((TextView) full.findViewById(R.id.txtPeopleCapacity)).getText().toString());
        assertEquals(R.drawable.animals_yes, resourceOf(full, R.id.imgAnimals));
        assertEquals(R.drawable.smoking_no, resourceOf(full, R.id.imgSmoking));
        assertEquals(R.drawable.wifi_yes, resourceOf(full, R.id.imgInternet));
        LinearLayout stars = (LinearLayout) full.findViewById(R.id.layoutRating);
        assertEquals(5, stars.getChildCount());
        // Children 2 and 3 mark where filled stars end: the third star is full and the fourth
        // gray, so three of five when stars fill from the left.
        assertEquals(R.drawable.star, shadowOf(((ImageView) stars.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.star_gray, shadowOf(((ImageView) stars.getChildAt(3)).getDrawable()).getCreatedFromResId());
        assertTrue(((ImageView) full.findViewById(R.id.imgThumb)).getDrawable() instanceof BitmapDrawable);
        // A region's own list hides each row's region name, while the favourites list, which mixes
        // regions, shows it.
        assertEquals(View.GONE, full.findViewById(R.id.txtRegionName).getVisibility());

        View empty = list(activity).getAdapter().getView(4, null, list(activity));  // Penzion Čeladná
        for (int id : new int[] {R.id.txtPeopleCapacity, R.id.imgAnimals, R.id.imgSmoking, R.id.imgInternet}) {
            assertEquals(View.GONE, empty.findViewById(id).getVisibility());
        }
        // A cabin without a rating gets no star views at all rather than five gray ones, and a
        // cabin with no picture falls back to no_image.
        assertEquals(0, ((LinearLayout) empty.findViewById(R.id.layoutRating)).getChildCount());
        assertEquals(R.drawable.no_image, resourceOf(empty, R.id.imgThumb));
    }

    @Test
    public void menuOpensClosesAndSwitchesRegions() {
        MainActivity activity = launch();
        View toggle = activity.getActionBar().getCustomView().findViewById(R.id.btnToggleMenu);
        View menu = activity.findViewById(R.id.layoutButtons);
        // isShown() checks visibility up the view tree, so the buttons count as hidden while the
        // sliding menu keeps its menu side invisible.
        assertFalse(menu.isShown());
        toggle.performClick();
        assertTrue(menu.isShown());
        toggle.performClick();
        assertFalse(menu.isShown());

        choose(activity, R.id.btnKrkonose);
        assertFalse(menu.isShown());
        assertEquals("Krkonoše", header(activity));
        assertEquals(Arrays.asList("[Chalupy] Chata Sněžka", "[Penziony] Penzion Luční bouda"), rows(activity));
        assertTrue(activity.findViewById(R.id.btnKrkonose).isSelected());
        assertFalse(activity.findViewById(R.id.btnBeskydy).isSelected());

        choose(activity, R.id.btnOrlickeHory);
        assertEquals("Orlické hory", header(activity));
        assertEquals(Collections.singletonList("[Chalupy] Chata Deštné"), rows(activity));

        // This cabin is written to storage after launch and still appears the next time Severní
        // Morava a Slezsko is chosen, so a region's list is read on each choice; České Švýcarsko
        // in between has nothing.
        CabinBO.insertInTx(JsonBO.getCabinsObj("{\"data\":[{\"id\":\"141\",\"name\":\"Chata Ostravice\",\"region\":\"17\",\"type\":3}]}"));
        choose(activity, R.id.btnCeskeSvicarsko);
        assertTrue(rows(activity).isEmpty());
        choose(activity, R.id.btnSeverniMoravaASlezsko);
        assertEquals(Collections.singletonList("[Chalupy] Chata Ostravice"), rows(activity));

        choose(activity, R.id.btnVysokeTatry);
        // When a region has no stored cabins, the list gives way to the txtEmpty message.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtEmpty).getVisibility());
    }

    @Test
    public void detailHidesEmptyRowsAndStripesTheRest() {
        MainActivity activity = launch();
        tapRow(activity, "Chata Bumbálka");

        assertEquals("Chata Bumbálka", header(activity));
        // The favourite button shows only on a detail; back on a list it is INVISIBLE rather than
        // GONE, as the last test checks.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnFavorite).getVisibility());
        assertEquals("Beskydy", text(activity, R.id.txtRegion));
        assertEquals("Chalupa", text(activity, R.id.txtType));
        for (int id : new int[] {R.id.layoutLongDesc, R.id.layoutInternet, R.id.layoutPhone, R.id.layoutEmail,
                R.id.layoutWebDetailExt, R.id.layoutOpenGallery, R.id.layoutShowOnMap, R.id.layoutCoordinates,
                R.id.layoutTelevision, R.id.layoutSauna, R.id.layoutGardenBig}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        // The link to the listing's page stays visible even when the other link rows are hidden
        // for lack of data.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutOpenWebDetail).getVisibility());
        assertEquals("6", text(activity, R.id.txtPeopleCapacity));
        assertEquals("Ne", text(activity, R.id.txtSmoking));
        assertEquals("Ano", text(activity, R.id.txtAnimals));
        assertEquals(5, ((LinearLayout) activity.findViewById(R.id.layoutStars)).getChildCount());

        // basic info rows: region, type, short desc, (long desc hidden), capacity, smoking, ...
        assertNull(activity.findViewById(R.id.layoutShortDesc).getBackground());
        // Stripes count visible rows only. Region, type, short desc, capacity and smoking take
        // indexes 0 to 4, so capacity at 3 is coloured. Counting the hidden long desc would put
        // capacity at 4, plain like short desc.
        assertTrue(activity.findViewById(R.id.layoutPeopleCapacity).getBackground() instanceof ColorDrawable);
        assertNull(activity.findViewById(R.id.layoutSmoking).getBackground());
    }

    @Test
    public void detailButtonsSendMailAndOpenWebGalleryAndMap() {
        MainActivity activity = launch();
        tapRow(activity, "Chalupa Pod Lysou horou");

        activity.findViewById(R.id.btnEmail).performClick();
        // getNextStartedActivity() takes intents off a queue, so each click is matched with
        // exactly the intent it started.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"info101@holiday-rentals.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        String[][] views = {
                {"btnOpenWebDetail", "http://www.holiday-rentals.example/detail.php?id=101"},
                {"btnWebDetailExt", "http://www.cabin101.example/"},
                {"btnOpenGallery", "http://www.holiday-rentals.example/galerie.php?id=101"},
                {"btnShowOnMap", "geo:0,0?q=Chalupa Pod Lysou horou, Česko"}};
        for (String[] view : views) {
            // The buttons are looked up by resource name so that one loop covers all four; each
            // link travels in the Intent's data, not in an extra.
            int id = activity.getResources().getIdentifier(view[0], "id", activity.getPackageName());
            activity.findViewById(id).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(view[1], intent.getDataString());
        }
    }

    @Test
    public void favouriteButtonAddsAndRemovesAndFavouritesListsIt() {
        MainActivity activity = launch();
        tapRow(activity, "Penzion Radhošť");
        ImageButton favorite = (ImageButton) activity.findViewById(R.id.btnFavorite);
        // The icon shows the state: favorites_add while the cabin is not a favourite,
        // favorites_remove once it is.
        assertEquals(R.drawable.favorites_add, shadowOf(favorite.getDrawable()).getCreatedFromResId());

        favorite.performClick();
        assertEquals("Objekt přidán do oblíbených.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorites_remove, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        choose(activity, R.id.btnFavorites);
        assertEquals("Oblíbené", header(activity));
        assertEquals(Collections.singletonList("[Doporučujeme] Penzion Radhošť"), rows(activity));
        View row = list(activity).getAdapter().getView(0, null, list(activity));
        assertEquals("Beskydy", ((TextView) row.findViewById(R.id.txtRegionName)).getText().toString());

        tapRow(activity, "Penzion Radhošť");
        // The button found earlier is clicked again and still acts, so the same view serves the
        // next detail.
        favorite.performClick();
        assertEquals("Objekt odebrán z oblíbených.", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        // Back from the detail reopens the favourites list, which is read again and so no longer
        // holds the removed cabin.
        settle();
        assertEquals("Oblíbené", header(activity));
        assertTrue(rows(activity).isEmpty());
    }

    @Test
    public void backAboutAndAddObject() {
        MainActivity activity = launch();
        choose(activity, R.id.btnSumava);
        tapRow(activity, "Chata Kvilda");
        // Back from a detail returns to the list it was opened from, here Šumava's two rows, and
        // not to the first region.
        activity.onBackPressed();
        settle();
        assertEquals("Šumava", header(activity));
        assertEquals(2, rows(activity).size());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnFavorite).getVisibility());

        // from a list, back opens About; from About, back leaves
        activity.onBackPressed();
        settle();
        assertEquals("O Aplikaci", header(activity));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.layoutContent) instanceof AboutAppFragment);
        assertTrue(activity.findViewById(R.id.btnAboutApp).isSelected());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity.getSlidingMenu().findViewById(R.id.btnAddObject).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.cottage-listings.example/pridat.php", browser.getDataString());
    }

    /**
     * Gives the resource id that the row's drawable was created from, as recorded by its
     * Robolectric shadow, so icons are compared by resource and not by pixels.
     */
    private static int resourceOf(View row, int imageViewId) {
        return shadowOf(((ImageView) row.findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
