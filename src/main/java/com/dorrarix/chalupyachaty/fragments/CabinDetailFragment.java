/*
 * Shows the full details of one cabin record on a single screen. onCreateView reads a cabin id
 * from the fragment arguments, loads the record through CabinBO, binds every view, fills in the
 * text, and hides each row whose value is missing. Buttons get listeners that start email, browser
 * and map intents. shouldUseLoadTask decides whether the picture comes from the network load task
 * or from a bundled asset. setBackgroundForViews then shades alternate visible rows, so it must
 * run after all visibility has been set.
 */
package com.dorrarix.chalupyachaty.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrarix.chalupyachaty.BO.CabinBO;
import com.dorrarix.chalupyachaty.BO.RegionBO;
import com.dorrarix.chalupyachaty.R;
import com.dorrarix.chalupyachaty.data.db.Cabin;
import com.dorrarix.network.NetworkUtils;
import com.dorrarix.utils.FileNameCleaner;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

public class CabinDetailFragment extends Fragment {

	/**
	 * Key of the long cabin id in the arguments Bundle; getLong returns 0 when the key is absent.
	 */
	public static final String ARG_CABIN_ID = "ARG_CABIN_ID";

	private ImageView imgCabinImage;
	private TextView txtCabinName;
	private TextView txtRegion;
	private TextView txtType;
	private LinearLayout layoutShortDesc;
	private TextView txtShortDesc;
	private LinearLayout layoutLongDesc;
	private TextView txtLongDesc;
	private LinearLayout layoutPeopleCapacity;
	private TextView txtPeopleCapacity;
	private LinearLayout layoutSmoking;
	private TextView txtSmoking;
	private LinearLayout layoutAnimals;
	private TextView txtAnimals;
	private LinearLayout layoutInternet;
	private TextView txtInternet;
	private LinearLayout layoutPriceCategory;
	private LinearLayout layoutStars;
	private ImageButton btnShowOnMap;
	private ImageButton btnWebDetailExt;
	private ImageButton btnEmail;
	private ImageButton btnOpenGallery;
	private LinearLayout layoutPhone;
	private TextView txtPhone;
	private LinearLayout layoutEmail;
	private LinearLayout layoutWebDetailExt;
	private LinearLayout layoutShowOnMap;
	private LinearLayout layoutOuterFireplace;
	private TextView txtOuterFireplace;
	private LinearLayout layoutGrill;
	private TextView txtGrill;
	private LinearLayout layoutSwimmingPool;
	private TextView txtSwimmingPool;
	private LinearLayout layoutSauna;
	private TextView txtSauna;
	private LinearLayout layoutGardenSmall;
	private TextView txtGardenSmall;
	private LinearLayout layoutGardenBig;
	private TextView txtGardenBig;
	private LinearLayout layoutGallery;
	private LinearLayout layoutWebDetail;
	private TextView txtParkingSlots;
	private LinearLayout layoutParkingSlots;
	private LinearLayout layoutBedroom;
	private LinearLayout layoutInnerFireplace;
	private TextView txtInnerFireplace;
	private LinearLayout layoutBonfire;
	private TextView txtBonfire;
	private LinearLayout layoutTelevision;
	private TextView txtTelevision;
	private LinearLayout layoutShower;
	private TextView txtShower;
	private LinearLayout layoutToilet;
	private TextView txtToilet;
	private LinearLayout layoutLivingRoom;
	private TextView txtLivingRoom;
	private LinearLayout layoutKitchen;
	private TextView txtKitchen;
	private LinearLayout layoutCoordinates;
	private TextView txtCoordinates;
	private LinearLayout layoutBath;
	private TextView txtBath;
	private TextView txtBedroom;
	private LinearLayout layoutChildrenBed;
	private TextView txtChildrenBed;
	private ImageButton btnOpenWebDetail;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cabin_detail, container, false);

		// Every step below reads from cabin, so the arguments must be set and the id is expected
		// to resolve to a stored record.
		long cabinId = getArguments().getLong(ARG_CABIN_ID);
		// Declared final so the anonymous click listeners below can capture it.
		final Cabin cabin = CabinBO.get(cabinId);

		// Each lookup casts to a concrete widget type, so the ids in fragment_cabin_detail must
		// keep those types or the cast throws; layoutWebDetail and layoutGallery are bound to the
		// layoutOpenWebDetail and layoutOpenGallery ids.
		imgCabinImage = (ImageView) view.findViewById(R.id.imgCabinImage);
		txtCabinName = (TextView) view.findViewById(R.id.txtCabinName);
		txtRegion = (TextView) view.findViewById(R.id.txtRegion);
		txtType = (TextView) view.findViewById(R.id.txtType);
		layoutShortDesc = (LinearLayout) view.findViewById(R.id.layoutShortDesc);
		txtShortDesc = (TextView) view.findViewById(R.id.txtShortDesc);
		layoutLongDesc = (LinearLayout) view.findViewById(R.id.layoutLongDesc);
		txtLongDesc = (TextView) view.findViewById(R.id.txtLongDesc);
		layoutPeopleCapacity = (LinearLayout) view.findViewById(R.id.layoutPeopleCapacity);
		txtPeopleCapacity = (TextView) view.findViewById(R.id.txtPeopleCapacity);
		layoutSmoking = (LinearLayout) view.findViewById(R.id.layoutSmoking);
		txtSmoking = (TextView) view.findViewById(R.id.txtSmoking);
		layoutAnimals = (LinearLayout) view.findViewById(R.id.layoutAnimals);
		txtAnimals = (TextView) view.findViewById(R.id.txtAnimals);
		layoutInternet = (LinearLayout) view.findViewById(R.id.layoutInternet);
		txtInternet = (TextView) view.findViewById(R.id.txtInternet);
		layoutPriceCategory = (LinearLayout) view.findViewById(R.id.layoutPriceCategory);
		layoutStars = (LinearLayout) view.findViewById(R.id.layoutStars);
		btnShowOnMap = (ImageButton) view.findViewById(R.id.btnShowOnMap);
		btnWebDetailExt = (ImageButton) view.findViewById(R.id.btnWebDetailExt);
		btnEmail = (ImageButton) view.findViewById(R.id.btnEmail);
		btnOpenGallery = (ImageButton) view.findViewById(R.id.btnOpenGallery);
		layoutPhone = (LinearLayout) view.findViewById(R.id.layoutPhone);
		txtPhone = (TextView) view.findViewById(R.id.txtPhone);
		layoutEmail = (LinearLayout) view.findViewById(R.id.layoutEmail);
		layoutWebDetailExt = (LinearLayout) view.findViewById(R.id.layoutWebDetailExt);
		layoutShowOnMap = (LinearLayout) view.findViewById(R.id.layoutShowOnMap);
		layoutWebDetail = (LinearLayout) view.findViewById(R.id.layoutOpenWebDetail);
		layoutGallery = (LinearLayout) view.findViewById(R.id.layoutOpenGallery);
		layoutCoordinates = (LinearLayout) view.findViewById(R.id.layoutCoordinates);
		txtCoordinates = (TextView) view.findViewById(R.id.txtCoordinates);
		btnOpenWebDetail = (ImageButton) view.findViewById(R.id.btnOpenWebDetail);
		layoutKitchen = (LinearLayout) view.findViewById(R.id.layoutKitchen);
		txtKitchen = (TextView) view.findViewById(R.id.txtKitchen);
		layoutLivingRoom = (LinearLayout) view.findViewById(R.id.layoutLivingRoom);
		txtLivingRoom = (TextView) view.findViewById(R.id.txtLivingRoom);
		layoutBedroom = (LinearLayout) view.findViewById(R.id.layoutBedroom);
		txtBedroom = (TextView) view.findViewById(R.id.txtBedroom);
		layoutToilet = (LinearLayout) view.findViewById(R.id.layoutToilet);
		txtToilet = (TextView) view.findViewById(R.id.txtToilet);
		layoutShower = (LinearLayout) view.findViewById(R.id.layoutShower);
		txtShower = (TextView) view.findViewById(R.id.txtShower);
		layoutBath = (LinearLayout) view.findViewById(R.id.layoutBath);
		txtBath = (TextView) view.findViewById(R.id.txtBath);
		layoutChildrenBed = (LinearLayout) view.findViewById(R.id.layoutChildrenBed);
		txtChildrenBed = (TextView) view.findViewById(R.id.txtChildrenBed);
		layoutTelevision = (LinearLayout) view.findViewById(R.id.layoutTelevision);
		txtTelevision = (TextView) view.findViewById(R.id.txtTelevision);
		layoutInnerFireplace = (LinearLayout) view.findViewById(R.id.layoutInnerFireplace);
		txtInnerFireplace = (TextView) view.findViewById(R.id.txtInnerFireplace);
		layoutOuterFireplace = (LinearLayout) view.findViewById(R.id.layoutOuterFireplace);
		txtOuterFireplace = (TextView) view.findViewById(R.id.txtOuterFireplace);
		layoutBonfire = (LinearLayout) view.findViewById(R.id.layoutBonfire);
		txtBonfire = (TextView) view.findViewById(R.id.txtBonfire);
		layoutGrill = (LinearLayout) view.findViewById(R.id.layoutGrill);
		txtGrill = (TextView) view.findViewById(R.id.txtGrill);
		layoutSwimmingPool = (LinearLayout) view.findViewById(R.id.layoutSwimmingPool);
		txtSwimmingPool = (TextView) view.findViewById(R.id.txtSwimmingPool);
		layoutSauna = (LinearLayout) view.findViewById(R.id.layoutSauna);
		txtSauna = (TextView) view.findViewById(R.id.txtSauna);
		layoutGardenSmall = (LinearLayout) view.findViewById(R.id.layoutGardenSmall);
		txtGardenSmall = (TextView) view.findViewById(R.id.txtGardenSmall);
		layoutGardenBig = (LinearLayout) view.findViewById(R.id.layoutGardenBig);
		txtGardenBig = (TextView) view.findViewById(R.id.txtGardenBig);
		layoutParkingSlots = (LinearLayout) view.findViewById(R.id.layoutParkingSlots);
		txtParkingSlots = (TextView) view.findViewById(R.id.txtParkingSlots);

		// image
		if (shouldUseLoadTask(cabin)) {
			// The URL goes onto the view's tag because the task, as constructed here, receives
			// only the view and the MD5 string.
			imgCabinImage.setTag(cabin.getImageUrl());
			new NetworkUtils.LoadImageTask(imgCabinImage, cabin.getImageMd5()).execute();
		} else {
			try {
				// Bundled images are named by server id, e.g. server id 42 gives "images/b42.jpg"
				// in the assets folder.
				String imageFileName = "images/b" + cabin.getServerCabinId() + ".jpg";
				InputStream imageStream = getActivity().getAssets().open(imageFileName);
				byte[] cabinImage = IOUtils.toByteArray(imageStream);
				imageStream.close();
				imgCabinImage.setImageBitmap(BitmapFactory.decodeByteArray(cabinImage, 0, cabinImage.length));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// set values to controls
		txtCabinName.setText(cabin.getName());
		txtRegion.setText(RegionBO.getRegionName(cabin.getServerRegionId()));

		String type = null;
		// Codes 1 and 3 both show "Chalupa" and codes 2 and 4 both show "Penzion"; any other code
		// leaves type null, which a TextView shows as empty text.
		switch (cabin.getType()) {
		case 1:
		case 3:
			type = "Chalupa";
			break;
		case 2:
		case 4:
			type = "Penzion";
			break;
		default:
			type = null;
			break;
		}
		txtType.setText(type);

		// getShortDesc is called without a null check, so the record must hold an empty string
		// rather than null; the text is set even when the row is hidden.
		layoutShortDesc.setVisibility(cabin.getShortDesc().isEmpty() ? View.GONE : View.VISIBLE);
		txtShortDesc.setText(cabin.getShortDesc());

		layoutLongDesc.setVisibility(cabin.getLongDesc().isEmpty() ? View.GONE : View.VISIBLE);
		txtLongDesc.setText(cabin.getLongDesc());

		// -1 marks an unknown count and hides the row; any other value, including 0, is shown as a
		// number.
		layoutPeopleCapacity.setVisibility(cabin.getPeopleCapacity() == -1 ? View.GONE : View.VISIBLE);
		txtPeopleCapacity.setText(cabin.getPeopleCapacity().toString());

		layoutSmoking.setVisibility(cabin.getSmoking() == -1 ? View.GONE : View.VISIBLE);
		// Tri-state flag: -1 hides the row, a value above zero shows "Ano", and 0 or any other
		// value except -1 shows "Ne". The same rule holds for every yes/no row below.
		txtSmoking.setText(cabin.getSmoking() > 0 ? "Ano" : "Ne");

		layoutAnimals.setVisibility(cabin.getAnimals() == -1 ? View.GONE : View.VISIBLE);
		txtAnimals.setText(cabin.getAnimals() > 0 ? "Ano" : "Ne");

		layoutInternet.setVisibility(cabin.getInternet() == -1 ? View.GONE : View.VISIBLE);
		txtInternet.setText(cabin.getInternet() > 0 ? "Ano" : "Ne");

		layoutPriceCategory.setVisibility(cabin.getPriceCategory() == -1 ? View.GONE : View.VISIBLE);
		// Draws five star icons, coloured up to the category and grey after it. For example,
		// category 3 gives stars 1 to 3 coloured and 4 and 5 grey; a value above 5 colours all
		// five. The view was just inflated, so layoutStars does not hold stars from an earlier
		// call.
		if (cabin.getPriceCategory() != -1) {
			for (int i = 1; i <= 5; i++) {
				ImageView imgStar = new ImageView(getActivity());
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				imgStar.setLayoutParams(params);
				// 5 pixels of right padding separate the stars.
				imgStar.setPadding(0, 0, 5, 0);
				if (i <= cabin.getPriceCategory()) {
					imgStar.setImageResource(R.drawable.star);
				} else {
					imgStar.setImageResource(R.drawable.star_gray);
				}
				layoutStars.addView(imgStar);
			}
		}

		layoutPhone.setVisibility(cabin.getPhone().isEmpty() ? View.GONE : View.VISIBLE);
		txtPhone.setText(cabin.getPhone());

		layoutEmail.setVisibility(cabin.getEmail().isEmpty() ? View.GONE : View.VISIBLE);
		// The listener is attached even when the row is hidden, but a GONE row cannot be clicked.
		btnEmail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_SEND);
				// The "message/rfc822" type keeps the chooser to apps that handle email, and
				// EXTRA_EMAIL expects an array of addresses.
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL, new String[] { cabin.getEmail() });
				startActivity(i);
			}
		});

		layoutWebDetailExt.setVisibility(cabin.getWebDetailExt().isEmpty() ? View.GONE : View.VISIBLE);
		btnWebDetailExt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored string is parsed as-is, so it must be a complete URI with a scheme
				// for a browser to open it.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(cabin.getWebDetailExt()));
				startActivity(browserIntent);
			}
		});

		// The null checks come before isNaN so that short-circuit evaluation never calls a method
		// on a null Double; either part missing hides the whole row.
		boolean hideCoords = (cabin.getLatitude() == null) || (cabin.getLongitude() == null)
				|| cabin.getLatitude().isNaN() || cabin.getLongitude().isNaN();
		layoutCoordinates.setVisibility(hideCoords ? View.GONE : View.VISIBLE);
		if (!hideCoords) {
			// Shows latitude then longitude, e.g. "50.08, 14.42".
			txtCoordinates.setText(cabin.getLatitude().toString() + ", " + cabin.getLongitude());
		}

		// getKichen is the accessor name on Cabin and must be spelled this way.
		layoutKitchen.setVisibility(cabin.getKichen() == -1 ? View.GONE : View.VISIBLE);
		txtKitchen.setText(cabin.getKichen().toString());

		layoutLivingRoom.setVisibility(cabin.getLivingRoom() == -1 ? View.GONE : View.VISIBLE);
		txtLivingRoom.setText(cabin.getLivingRoom().toString());

		layoutBedroom.setVisibility(cabin.getBedroom() == -1 ? View.GONE : View.VISIBLE);
		txtBedroom.setText(cabin.getBedroom().toString());

		layoutToilet.setVisibility(cabin.getToilet() == -1 ? View.GONE : View.VISIBLE);
		txtToilet.setText(cabin.getToilet().toString());

		layoutShower.setVisibility(cabin.getShower() == -1 ? View.GONE : View.VISIBLE);
		txtShower.setText(cabin.getShower().toString());

		layoutBath.setVisibility(cabin.getBath() == -1 ? View.GONE : View.VISIBLE);
		txtBath.setText(cabin.getBath().toString());

		layoutChildrenBed.setVisibility(cabin.getChildrenBed() == -1 ? View.GONE : View.VISIBLE);
		txtChildrenBed.setText(cabin.getChildrenBed().toString());

		layoutTelevision.setVisibility(cabin.getTelevision() == -1 ? View.GONE : View.VISIBLE);
		txtTelevision.setText(cabin.getTelevision() > 0 ? "Ano" : "Ne");

		layoutInnerFireplace.setVisibility(cabin.getInnerFireplace() == -1 ? View.GONE : View.VISIBLE);
		txtInnerFireplace.setText(cabin.getInnerFireplace() > 0 ? "Ano" : "Ne");

		layoutOuterFireplace.setVisibility(cabin.getOuterFireplace() == -1 ? View.GONE : View.VISIBLE);
		txtOuterFireplace.setText(cabin.getOuterFireplace() > 0 ? "Ano" : "Ne");

		layoutBonfire.setVisibility(cabin.getBonfire() == -1 ? View.GONE : View.VISIBLE);
		txtBonfire.setText(cabin.getBonfire() > 0 ? "Ano" : "Ne");

		layoutGrill.setVisibility(cabin.getGrill() == -1 ? View.GONE : View.VISIBLE);
		txtGrill.setText(cabin.getGrill() > 0 ? "Ano" : "Ne");

		layoutSwimmingPool.setVisibility(cabin.getSwimmingPool() == -1 ? View.GONE : View.VISIBLE);
		txtSwimmingPool.setText(cabin.getSwimmingPool() > 0 ? "Ano" : "Ne");

		layoutSauna.setVisibility(cabin.getSauna() == -1 ? View.GONE : View.VISIBLE);
		txtSauna.setText(cabin.getSauna() > 0 ? "Ano" : "Ne");

		layoutGardenSmall.setVisibility(cabin.getGardenSmall() == -1 ? View.GONE : View.VISIBLE);
		txtGardenSmall.setText(cabin.getGardenSmall() > 0 ? "Ano" : "Ne");

		layoutGardenBig.setVisibility(cabin.getGardenBig() == -1 ? View.GONE : View.VISIBLE);
		txtGardenBig.setText(cabin.getGardenBig() > 0 ? "Ano" : "Ne");

		layoutParkingSlots.setVisibility(cabin.getParkingSlots() == -1 ? View.GONE : View.VISIBLE);
		txtParkingSlots.setText(cabin.getParkingSlots().toString());

		// Address is the only string here that is checked for null before isEmpty.
		layoutShowOnMap.setVisibility((cabin.getAddress() == null) || cabin.getAddress().isEmpty() ? View.GONE
				: View.VISIBLE);
		btnShowOnMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds a URI such as "geo:0,0?q=Main Street 5": the 0,0 centre leaves the map
				// app to locate the place by the query text. Locale.US keeps the digits ASCII on
				// any device locale.
				Uri uri = Uri.parse(String.format(Locale.US, "geo:%d,%d?q=%s", 0, 0, cabin.getAddress()));
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		});

		layoutGallery.setVisibility(cabin.getWebGallery().isEmpty() ? View.GONE : View.VISIBLE);
		btnOpenGallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pattern as the external web link: the stored gallery string must be a full
				// URI.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(cabin.getWebGallery()));
				startActivity(browserIntent);
			}
		});

		layoutWebDetail.setVisibility(cabin.getWebDetail().isEmpty() ? View.GONE : View.VISIBLE);
		btnOpenWebDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(cabin.getWebDetail()));
				startActivity(browserIntent);
			}
		});

		// Runs last because the shading counts only rows that are VISIBLE at this point; changing
		// visibility later would break the alternation.
		setBackgroundForViews((LinearLayout) view.findViewById(R.id.layoutBasicInfo));
		setBackgroundForViews((LinearLayout) view.findViewById(R.id.layoutContacts));
		setBackgroundForViews((LinearLayout) view.findViewById(R.id.layoutInterier));
		setBackgroundForViews((LinearLayout) view.findViewById(R.id.layoutExterier));

		return view;
	}

	/**
	 * Walks the direct children of one section and shades every second visible LinearLayout with
	 * grey_light, starting with the second. GONE children and children that are not LinearLayouts
	 * do not flip the flag. For example, with rows A visible, B gone, C visible and D visible, A
	 * stays plain, C turns grey and D stays plain. Backgrounds are only ever set, never cleared.
	 */
	private void setBackgroundForViews(LinearLayout layout) {
		boolean lastWasLight = false;
		for (int viewIndex = 0; viewIndex < layout.getChildCount(); viewIndex++) {
			View child = layout.getChildAt(viewIndex);
			if ((child instanceof LinearLayout) && (child.getVisibility() == View.VISIBLE)) {
				if (lastWasLight) {
					child.setBackgroundResource(R.color.grey_light);
				}

				lastWasLight = !lastWasLight;
			}
		}
	}

	private boolean shouldUseLoadTask(Cabin cabin) {
		// With no MD5 there is nothing to load from the network or cache, so the bundled asset is
		// used.
		boolean useLoadTask = (cabin.getImageMd5() != null) && !cabin.getImageMd5().isEmpty();

		// The online check runs only when an MD5 exists. When online, the load task is used
		// without looking at the cache.
		if (useLoadTask && !NetworkUtils.isOnline(getActivity())) {
			// if there is no Internet connection, check if the image is
			// available in the local cache
			String fileName = cabin.getImageMd5();
			// The cached file name is the cleaned MD5 string under saved_images in the cache
			// directory.
			fileName = FileNameCleaner.cleanFileName(fileName);

			try {
				// External cache is tried first and internal cache is the fallback; if both are
				// null, useLoadTask stays true.
				File cacheDir = getActivity().getExternalCacheDir();
				// Find the dir to save cached images
				if (cacheDir == null) {
					cacheDir = getActivity().getCacheDir();
				}

				if (cacheDir != null) {
					File imageFile = new File(cacheDir.toString() + "/saved_images/" + fileName);
					// File.length returns 0 for a missing file as well as an empty one, so either
					// case falls back to the bundled asset. For example, offline with a 20 KB
					// cached file, the load task is still used.
					useLoadTask = imageFile.length() != 0;
				}

			} catch (Exception ex) {
				// An exception is only printed; useLoadTask keeps its earlier value, which is true
				// unless the length check had already run.
				ex.printStackTrace();
			}
		}

		return useLoadTask;
	}
}
