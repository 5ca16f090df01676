/*
 * Hosts one content area and a left sliding menu, and swaps fragments into layoutContent when a
 * menu entry is tapped, a cabin detail is requested or back is pressed. mCurrentRegionId is the
 * shared state: region and special menu clicks set it, and onBackPressed reads it to rebuild the
 * list a detail was opened from. When CabinBO reports no cabins, an AsyncTask first imports cabins
 * from a bundled JSON asset and then shows the Beskydy list; otherwise that list is shown at once.
 * openDetail, reached through MainActivityListener, shows one cabin and wires the action-bar
 * favorite button to toggle and persist its flag.
 */
package com.dorrarix.chalupyachaty.activities;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrarix.chalupyachaty.BO.CabinBO;
import com.dorrarix.chalupyachaty.BO.JsonBO;
import com.dorrarix.chalupyachaty.BO.RegionBO;
import com.dorrarix.chalupyachaty.R;
import com.dorrarix.chalupyachaty.data.db.Cabin;
import com.dorrarix.chalupyachaty.fragments.AboutAppFragment;
import com.dorrarix.chalupyachaty.fragments.ActionFragment;
import com.dorrarix.chalupyachaty.fragments.CabinDetailFragment;
import com.dorrarix.chalupyachaty.fragments.CabinListFragment;
import com.dorrarix.chalupyachaty.fragments.ContestFragment;
import com.dorrarix.chalupyachaty.fragments.FavoritesFragment;
import com.dorrarix.chalupyachaty.fragments.LastMinuteFragment;
import com.dorrarix.chalupyachaty.fragments.WeekendsFragment;
import com.dorrarix.chalupyachaty.interfaces.MainActivityListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class MainActivity extends SlidingActivity implements MainActivityListener {

	public static final String PREFS_NAME = "firstLaunchMainActivityPrefFile";
	public static final String PREF_FIRST = "prefFirstLaunch";
	
	private SlidingMenu mSlidingMenu = null;
	private TextView mTxtHeader = null;
	private ImageButton mBtnFavorite = null;
	/**
	 * Holds either a RegionBO region id or one of the RegionBO ids for the action, last minute,
	 * weekends and favorites screens. It is null until the first list is shown, and onBackPressed
	 * reads it to decide which list to rebuild.
	 */
	String mCurrentRegionId = null;
	/**
	 * These three are cached and created lazily by their getters, so returning from a detail puts
	 * the same fragment object back instead of a new one.
	 */
	private LastMinuteFragment mLastMinuteFragment = null;
	private WeekendsFragment mWeekendsFragment = null;
	private ActionFragment mActionFragment = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		ActionBar actionBar = getActionBar();
		// The default home icon is hidden and replaced by the action_bar_main layout, which
		// supplies the header text, the menu toggle and the favorite button.
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setCustomView(R.layout.action_bar_main);
		mTxtHeader = (TextView) actionBar.getCustomView().findViewById(R.id.txtHeader);
		mTxtHeader.setSelected(true); // to activate textview marquee effect (used when region etc is longer text)
		// The listener reads mSlidingMenu only at click time, so assigning the field a few lines
		// below is fine: no click can arrive before onCreate finishes.
		actionBar.getCustomView().findViewById(R.id.btnToggleMenu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSlidingMenu.toggle();
			}
		});
		// Its visibility and click listener are set by openDetail and hidden again by the list and
		// menu handlers.
		mBtnFavorite = (ImageButton) actionBar.getCustomView().findViewById(R.id.btnFavorite);
		
		mSlidingMenu = getSlidingMenu();
		// This must run before the findViewById calls below, because the menu buttons live in the
		// sliding_menu layout set as the behind view.
		setBehindContentView(R.layout.sliding_menu);
		mSlidingMenu.setMode(SlidingMenu.LEFT);
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow_left);
		
		// set on click listeners for menu items
		mSlidingMenu.findViewById(R.id.btnBeskydy).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnBileKarpaty).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnCeskeSvicarsko).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnCeskyRaj).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnJeseniky).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnJizerskeHory).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnJizniCechy).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnJizniMorava).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnKrkonose).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnKrusneHory).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnLuzickeHory).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnOkoliPrahy).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnOrlickeHory).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnSeverniCechy).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnSeverniMoravaASlezsko).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnStredniCechy).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnStredniMorava).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnSumava).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnVychodniCechy).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnVysocina).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnZapadniCechy).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnJavorniky).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnJizniSlovensko).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnMalaFatra).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnNizkeTatry).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnOrava).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnVelkaFarta).setOnClickListener(mOnRegionClickListener);
		mSlidingMenu.findViewById(R.id.btnVysokeTatry).setOnClickListener(mOnRegionClickListener);
		// These six buttons open non-region screens and go to the second listener; the add-object
		// button below bypasses both and leaves the app.
		mSlidingMenu.findViewById(R.id.btnAction).setOnClickListener(mOnMenuButtonClickListener);
		mSlidingMenu.findViewById(R.id.btnWeekends).setOnClickListener(mOnMenuButtonClickListener);
		mSlidingMenu.findViewById(R.id.btnLastMinute).setOnClickListener(mOnMenuButtonClickListener);
		mSlidingMenu.findViewById(R.id.btnFavorites).setOnClickListener(mOnMenuButtonClickListener);
		mSlidingMenu.findViewById(R.id.btnContest).setOnClickListener(mOnMenuButtonClickListener);
		mSlidingMenu.findViewById(R.id.btnAboutApp).setOnClickListener(mOnMenuButtonClickListener);
		
		// add object button
		mSlidingMenu.findViewById(R.id.btnAddObject).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the page in whatever app handles ACTION_VIEW; the menu selection and
				// content stay as they were.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.cottage-listings.example/pridat.php"));
				startActivity(browserIntent);
			}
		});
		
		// create offline database in case it is first launch of this application
		if (CabinBO.getCount() == 0) {
			// The task's onPostExecute runs the same four steps as the else branch, so in both
			// cases the Beskydy list ends up shown and selected.
			new CreateOfflineDBTask().execute();
		}
		else {
			mSlidingMenu.findViewById(R.id.btnBeskydy).setSelected(true);
			mTxtHeader.setText("Beskydy");
			replaceFragment(CabinListFragment.getInstance(RegionBO.ID_BESKYDY));
			mCurrentRegionId = RegionBO.ID_BESKYDY;
		}
	}

	/**
	 * Maps the tapped region button to its RegionBO id and shows that region's list. A view id
	 * missing from the switch leaves mCurrentRegionId at its previous value, so the previous list
	 * would be rebuilt.
	 */
	private View.OnClickListener mOnRegionClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Clearing every button and then selecting v keeps exactly one entry highlighted.
			unselectAllMenuButtons();
			v.setSelected(true);
			// The header copies the button label, so it always matches the menu text.
			mTxtHeader.setText(((Button)v).getText());
			switch(v.getId()) {
				case R.id.btnBeskydy:
					mCurrentRegionId = RegionBO.ID_BESKYDY;
					break;
				case R.id.btnBileKarpaty:
					mCurrentRegionId = RegionBO.ID_BILE_KARPATY;
					break;
				case R.id.btnCeskeSvicarsko:
					mCurrentRegionId = RegionBO.ID_CESKE_SVYCARSKO;
					break;
				case R.id.btnCeskyRaj:
					mCurrentRegionId = RegionBO.ID_CESKY_RAJ;
					break;
				case R.id.btnJeseniky:
					mCurrentRegionId = RegionBO.ID_JESENIKY;
					break;
				case R.id.btnJizerskeHory:
					mCurrentRegionId = RegionBO.ID_JIZERSKE_HORY;
					break;
				case R.id.btnJizniCechy:
					mCurrentRegionId = RegionBO.ID_JIZNI_CECHY;
					break;
				case R.id.btnJizniMorava:
					mCurrentRegionId = RegionBO.ID_JIZNI_MORAVA;
					break;
				case R.id.btnKrkonose:
					mCurrentRegionId = RegionBO.ID_KRKONOSE;
					break;
				case R.id.btnKrusneHory:
					mCurrentRegionId = RegionBO.ID_KRUSNE_HORY;
					break;
				case R.id.btnLuzickeHory:
					mCurrentRegionId = RegionBO.ID_LUZICKE_HORY;
					break;
				case R.id.btnOkoliPrahy:
					mCurrentRegionId = RegionBO.ID_OKOLI_PRAHY;
					break;
				case R.id.btnOrlickeHory:
					mCurrentRegionId = RegionBO.ID_ORLICKE_HORY;
					break;
				case R.id.btnSeverniCechy:
					mCurrentRegionId = RegionBO.ID_SEVERNI_CECHY;
					break;
				case R.id.btnSeverniMoravaASlezsko:
					mCurrentRegionId = RegionBO.ID_SEVERNI_MORAVA_A_SLEZSKO;
					break;
				case R.id.btnStredniCechy:
					mCurrentRegionId = RegionBO.ID_STREDNI_CECHY;
					break;
				case R.id.btnStredniMorava:
					mCurrentRegionId = RegionBO.ID_STREDNI_MORAVA;
					break;
				case R.id.btnSumava:
					mCurrentRegionId = RegionBO.ID_SUMAVA;
					break;
				case R.id.btnVychodniCechy:
					mCurrentRegionId = RegionBO.ID_VYCHODNI_CECHY;
					break;
				case R.id.btnVysocina:
					mCurrentRegionId = RegionBO.ID_VYSOCINA;
					break;
				case R.id.btnZapadniCechy:
					mCurrentRegionId = RegionBO.ID_ZAPADNI_CECHY;
					break;
				case R.id.btnJavorniky:
					mCurrentRegionId = RegionBO.ID_JAVORNIKY;
					break;
				case R.id.btnJizniSlovensko:
					mCurrentRegionId = RegionBO.ID_JIZNI_SLOVENSKO;
					break;
				case R.id.btnMalaFatra:
					mCurrentRegionId = RegionBO.ID_MALA_FATRA;
					break;
				case R.id.btnNizkeTatry:
					mCurrentRegionId = RegionBO.ID_NIZKE_TATRY;
					break;
				case R.id.btnOrava:
					mCurrentRegionId = RegionBO.ID_ORAVA;
					break;
				case R.id.btnVelkaFarta:
					mCurrentRegionId = RegionBO.ID_VELKA_FATRA;
					break;
				case R.id.btnVysokeTatry:
					mCurrentRegionId = RegionBO.ID_VYSOKE_TATRY;
					break;
			}
			// getInstance is called on every click, so switching regions does not reuse the
			// previous list fragment.
			replaceFragment(CabinListFragment.getInstance(mCurrentRegionId));
			// The click came from the open menu, so toggling here closes it and reveals the new
			// content.
			mSlidingMenu.toggle();
			// Hides the favorite button that openDetail may have left visible.
			mBtnFavorite.setVisibility(View.INVISIBLE);
		}
	};

	/**
	 * Handles the six non-region menu entries. Contest and AboutApp leave mCurrentRegionId
	 * unchanged; the other four set it so back from a detail returns to their list.
	 */
	private View.OnClickListener mOnMenuButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			unselectAllMenuButtons();
			v.setSelected(true);
			mTxtHeader.setText(((Button)v).getText());
			mBtnFavorite.setVisibility(View.INVISIBLE);
			// Only the six buttons handled below use this listener, so f is always assigned before
			// replaceFragment.
			Fragment f = null;
			switch(v.getId()) {
				case R.id.btnAction:
					// Action, last minute and weekends reuse cached fragments, while favorites,
					// contest and about are created new on each tap.
					f = getActionFragment();
					mCurrentRegionId = RegionBO.ID_ACTION;
					break;
				case R.id.btnLastMinute:
					f = getLastMinuteFragment();
					mCurrentRegionId = RegionBO.ID_LAST_MINUTE;
					break;
				case R.id.btnWeekends:
					f = getWeekendsFragment();
					mCurrentRegionId = RegionBO.ID_WEEKENDS;
					break;
				case R.id.btnFavorites:
					// A new instance on each tap rebuilds the favorites screen, including after a
					// flag was changed in a detail.
					f = new FavoritesFragment();
					mCurrentRegionId = RegionBO.ID_FAVORITES;
					break;
				case R.id.btnContest:
					f = new ContestFragment();
					break;
				case R.id.btnAboutApp:
					f = new AboutAppFragment();
					break;
			}
			replaceFragment(f);
			mSlidingMenu.toggle();
		}
	};
	
	/**
	 * Only direct children of layoutButtons are cleared; views nested inside those children keep
	 * their selected state.
	 */
	private void unselectAllMenuButtons() {
		LinearLayout layoutButtons = (LinearLayout) mSlidingMenu.findViewById(R.id.layoutButtons);
		for (int viewIndex = 0; viewIndex < layoutButtons.getChildCount(); viewIndex++) {
			layoutButtons.getChildAt(viewIndex).setSelected(false);
		}
	}

	/**
	 * Replaces rather than adds and does not use the back stack; back navigation is handled in
	 * onBackPressed. State loss is allowed, so a list still shows when the first-launch import ends
	 * after the activity has saved its state.
	 */
	private void replaceFragment(Fragment fragment) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.layoutContent, fragment);
        ft.commitAllowingStateLoss();
	}
	
	@Override
	public void openDetail(final Cabin cabin) {
		Bundle args = new Bundle();
		// Only the cabin id is passed, so the detail fragment works from its own copy of the data
		// rather than this object.
		args.putLong(CabinDetailFragment.ARG_CABIN_ID, cabin.getId());
		CabinDetailFragment f = new CabinDetailFragment();
		f.setArguments(args);
		replaceFragment(f);
		mTxtHeader.setText(cabin.getName());
		mBtnFavorite.setVisibility(View.VISIBLE);
		// A null favorite flag counts as not favorite, so the button offers to add.
		mBtnFavorite.setImageResource(cabin.getIsFavorite() != null && cabin.getIsFavorite() ? R.drawable.favorites_remove : R.drawable.favorites_add);
		// The listener captures this cabin object, and each openDetail call replaces the previous
		// listener. Example: a cabin with a null flag shows favorites_add; a tap sets it to true,
		// shows the added toast, saves it with CabinBO.update and switches the icon to
		// favorites_remove. A second tap reverses each step.
		mBtnFavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cabin.getIsFavorite() != null && cabin.getIsFavorite()) {
					cabin.setIsFavorite(false);
					Toast.makeText(MainActivity.this, "Objekt odebrán z oblíbených.", Toast.LENGTH_SHORT).show();
				}
				else {
					cabin.setIsFavorite(true);
					Toast.makeText(MainActivity.this, "Objekt přidán do oblíbených.", Toast.LENGTH_SHORT).show();
				}
				// Persists the changed flag right away, so the favorites screen shows it the next
				// time it is built.
				CabinBO.update(cabin);
				// The flag was set just above, so it is non-null here and unboxing is safe.
				mBtnFavorite.setImageResource(cabin.getIsFavorite() ? R.drawable.favorites_remove : R.drawable.favorites_add);
			}
		});
	}

	@Override
	public void onBackPressed() {
		Fragment f = getFragmentManager().findFragmentById(R.id.layoutContent);
		if (f instanceof CabinDetailFragment) {
			// equals is called on mCurrentRegionId, so it must be non-null whenever a detail is
			// showing. Each path that shows a list assigns it before a detail can be opened from
			// that list.
			if (mCurrentRegionId.equals(RegionBO.ID_ACTION)) {
				replaceFragment(getActionFragment());
			}
			else if (mCurrentRegionId.equals(RegionBO.ID_WEEKENDS)) {
				replaceFragment(getWeekendsFragment());
			}
			else if (mCurrentRegionId.equals(RegionBO.ID_LAST_MINUTE)) {
				replaceFragment(getLastMinuteFragment());
			}
			else if (mCurrentRegionId.equals(RegionBO.ID_FAVORITES)) {
				replaceFragment(new FavoritesFragment());
			}
			else {
				// Any id that is not one of the four special screens is treated as a region and
				// gets a fresh CabinListFragment.
				replaceFragment(CabinListFragment.getInstance(mCurrentRegionId));
			}
			// The header is rebuilt from the id through RegionBO.getRegionName, not from a button
			// label, because the detail had replaced it with the cabin name.
			mTxtHeader.setText(RegionBO.getRegionName(mCurrentRegionId));
			mBtnFavorite.setVisibility(View.INVISIBLE);
		}
		else if (f instanceof AboutAppFragment) {
			super.onBackPressed();
		}
		else {
			unselectAllMenuButtons();
			// The About entry is highlighted so the menu matches the screen shown.
			mSlidingMenu.findViewById(R.id.btnAboutApp).setSelected(true);
			mTxtHeader.setText("O Aplikaci");
			replaceFragment(new AboutAppFragment());
		}
	}
	
	private class CreateOfflineDBTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Imports the bundled cabins off the UI thread while a progress dialog blocks the screen,
		 * then shows the default list.
		 */
		private ProgressDialog mDialog = null;
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the dialog is up before the import
			// starts.
			mDialog = ProgressDialog.show(MainActivity.this, "Prosím vyčkejte","Vytvářím offline databází objektů.");
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			Log.i("MainActivity", "CREATING OFFLINE DB - START");
			try {
				// The whole asset is read into one string, parsed by JsonBO into Cabin objects and
				// written in a single transaction by insertInTx.
				InputStream stream = getAssets().open("offline.json");
				String jsonString = IOUtils.toString(stream);
				stream.close();
				ArrayList<Cabin> cabins = JsonBO.getOfflineCabinsObj(jsonString);
				CabinBO.insertInTx(cabins);
			} catch (Exception e) {
				// Any exception is only logged, so onPostExecute still runs and shows the Beskydy
				// list even if nothing was inserted; the empty count then starts the import again
				// on the next launch.
				e.printStackTrace();
			}
			Log.i("MainActivity", "CREATING OFFLINE DB - END");
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// Once the activity is destroyed, the commit throws IllegalStateException. The catch keeps
			// that from crashing the app, and the dialog, gone with its window, is not dismissed.
			try {
				mSlidingMenu.findViewById(R.id.btnBeskydy).setSelected(true);
				mTxtHeader.setText("Beskydy");
				replaceFragment(CabinListFragment.getInstance(RegionBO.ID_BESKYDY));
				mCurrentRegionId = RegionBO.ID_BESKYDY;
				if (mDialog != null) {
					mDialog.dismiss();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * All three getters run only from UI-thread click and back handlers, and each returns the same
	 * instance for the life of the activity once created.
	 */
	private LastMinuteFragment getLastMinuteFragment() {
		if (mLastMinuteFragment == null) {
			mLastMinuteFragment = new LastMinuteFragment();
		}
		return mLastMinuteFragment;
	}
	private WeekendsFragment getWeekendsFragment() {
		if (mWeekendsFragment == null) {
			mWeekendsFragment = new WeekendsFragment();
		}
		return mWeekendsFragment;
	}
	private ActionFragment getActionFragment() {
		if (mActionFragment == null) {
			mActionFragment = new ActionFragment();
		}
		return mActionFragment;
	}
}
