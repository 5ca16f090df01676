/*
 * Binds a list of Cabin records to list rows and to sticky section headers. getView fills each new
 * or recycled row: shouldUseLoadTask decides whether the thumbnail comes from
 * NetworkUtils.LoadImageTask or from an image bundled in the app's assets. The row then shows the
 * name, an optional region name, the capacity, three yes/no icons and a five-star price row.
 * getHeaderView and getHeaderId both switch on the cabin type and must group types the same way.
 * All four item methods read cabins by position from mItems, the same list handed to the base
 * ArrayAdapter.
 */
package com.dorrarix.chalupyachaty.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrarix.chalupyachaty.BO.RegionBO;
import com.dorrarix.chalupyachaty.R;
import com.dorrarix.chalupyachaty.data.db.Cabin;
import com.dorrarix.network.NetworkUtils;
import com.dorrarix.utils.FileNameCleaner;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

/**
 * Implements StickyListHeadersAdapter, so the same instance supplies both the rows and their
 * section headers.
 */
public class CabinAdapter extends ArrayAdapter<Cabin> implements StickyListHeadersAdapter{

	/**
	 * Same context given to the base adapter; used here to open assets and to create the star
	 * ImageViews.
	 */
	private Context mContext = null;
	/**
	 * Same list reference passed to super; getCount, getView and both header methods index into
	 * it, so every position must be below its size.
	 */
	private ArrayList<Cabin> mItems = null;
	/**
	 * When true each row shows the region name looked up from the cabin's serverRegionId; when
	 * false that view is hidden.
	 */
	private boolean mShowRegionNames = false;
	
	public CabinAdapter(Context context, int textViewResourceId, ArrayList<Cabin> objects, boolean showRegionNames)
    {
        super(context, textViewResourceId,objects);
        
        this.mContext = context;
        this.mItems = objects;
        this.mShowRegionNames = showRegionNames;
    }
	
	/**
	 * Region names are hidden unless the four-argument constructor asks for them.
	 */
	public CabinAdapter(Context context, int textViewResourceId, ArrayList<Cabin> objects)
    {
        this(context, textViewResourceId, objects, false);
    }
	
	@Override
	public int getCount(){
		return this.mItems.size();
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        View view = convertView;
        
        // A recycled convertView still carries the previous cabin's content, which is why every
        // widget below is set or hidden on each call.
        if (view == null)
        {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_cabin, null);
        }

        Cabin item = mItems.get(position);

        ImageView imgThumb = (ImageView) view.findViewById(R.id.imgThumb);
        ImageView imgAnimals = (ImageView) view.findViewById(R.id.imgAnimals);
        ImageView imgSmoking = (ImageView) view.findViewById(R.id.imgSmoking);
        ImageView imgInternet = (ImageView) view.findViewById(R.id.imgInternet);
        TextView txtName = (TextView) view.findViewById(R.id.txtName);
        TextView txtRegionName = (TextView) view.findViewById(R.id.txtRegionName);
        TextView txtPeopleCapacity = (TextView) view.findViewById(R.id.txtPeopleCapacity);
        LinearLayout layoutRating = (LinearLayout) view.findViewById(R.id.layoutRating);
        
        // Reset to the placeholder first, so a recycled row never keeps the previous cabin's
        // picture while a load runs or when the asset below cannot be read.
        imgThumb.setImageResource(R.drawable.no_image);
        if (shouldUseLoadTask(item)) {
        	// The tag records which cabin's image URL this row now shows; the else branch clears
        	// it instead.
        	imgThumb.setTag(item.getImageUrl());
			new NetworkUtils.LoadImageTask(imgThumb, item.getImageMd5()).execute();
		}
        else{
        	// no tag, so a load still running for this row's previous cabin drops its picture
        	imgThumb.setTag(null);
	        try {
	        	// Bundled image named from the server id, e.g. serverCabinId "42" gives
	        	// images/b42.jpg; any failure to open or decode is only logged and the placeholder
	        	// stays.
	        	String imageFileName = "images/b" + item.getServerCabinId() + ".jpg";
	        	InputStream imageStream = this.mContext.getAssets().open(imageFileName);
	        	byte[] cabinImage = IOUtils.toByteArray(imageStream);
	        	imageStream.close();
	        	imgThumb.setImageBitmap(BitmapFactory.decodeByteArray(cabinImage, 0, cabinImage.length));
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        txtName.setText(item.getName());
        txtName.setSelected(true);
        if (this.mShowRegionNames) {
        	txtRegionName.setText(RegionBO.getRegionName(item.getServerRegionId()));
            txtRegionName.setSelected(true);
            txtRegionName.setVisibility(View.VISIBLE);
		}else{
			txtRegionName.setVisibility(View.GONE);
		}
        
        // -1 marks an unknown capacity and hides the field; the comparison unboxes the Integer, so
        // the value must not be null.
        if (item.getPeopleCapacity() != -1) {
        	txtPeopleCapacity.setVisibility(View.VISIBLE);
        	txtPeopleCapacity.setText(item.getPeopleCapacity().toString());
        }
        else {
        	txtPeopleCapacity.setVisibility(View.GONE);
		}
        
        // Same tri-state rule for all three icons: -1 hides the icon, 1 shows the yes drawable,
        // any other value shows the no drawable.
        if (item.getAnimals() != -1){
        	imgAnimals.setVisibility(View.VISIBLE);
        	imgAnimals.setImageResource(item.getAnimals() == 1 ? 
        			R.drawable.animals_yes : R.drawable.animals_no);
        }
        else{
        	imgAnimals.setVisibility(View.GONE);
        }
        
        if (item.getSmoking() != -1){
        	imgSmoking.setVisibility(View.VISIBLE);
        	imgSmoking.setImageResource(item.getSmoking() == 1 ? 
        			R.drawable.smoking_yes : R.drawable.smoking_no);
        }
        else{
        	imgSmoking.setVisibility(View.GONE);
        }
        
        if (item.getInternet() != -1){
        	imgInternet.setVisibility(View.VISIBLE);
        	imgInternet.setImageResource(item.getInternet() == 1 ? 
        			R.drawable.wifi_yes : R.drawable.wifi_no);
        }
        else{
        	imgInternet.setVisibility(View.GONE);
        }
        
        // Cleared first because a recycled row still holds the previous cabin's stars, which would
        // otherwise pile up.
        layoutRating.removeAllViews();
        if (item.getPriceCategory() != -1){
        	// Always five stars, the first priceCategory of them filled: a category of 3 gives
        	// three star and two star_gray images, and values above 5 fill all five.
        	for (int i = 1; i <= 5; i++) {
				ImageView image = new ImageView(mContext);
				image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				image.setPadding(0, 0, 5, 0);
				if (i <= item.getPriceCategory().intValue())
					image.setImageResource(R.drawable.star);
				else
					image.setImageResource(R.drawable.star_gray);
				layoutRating.addView(image);
			}
        }       
        return view;
    }
	
	/**
	 * Returns true only when imageMd5 is non-empty and either the device is online or a cached
	 * file can serve it; e.g. offline with no cached file gives false, so getView falls back to
	 * the bundled asset.
	 */
	private boolean shouldUseLoadTask(Cabin item) {
		boolean useLoadTask = (item.getImageMd5() != null && !item.getImageMd5().isEmpty());
		if (useLoadTask && !NetworkUtils.isOnline(getContext())) {
			String imgFileName = FileNameCleaner.cleanFileName(item.getImageMd5());
			try {            	
				// The cache file is looked up as saved_images/<cleaned md5> under the external
				// cache dir, or under the internal one when external is absent.
				File cacheDir = getContext().getExternalCacheDir();
				//if external storage is not present, use internal
				if (cacheDir == null) {
					cacheDir = getContext().getCacheDir();
				}
				if (cacheDir != null) {
					File sdDir = new File(cacheDir.toString() + "/saved_images/");
					File imgFile = new File(sdDir, imgFileName);
					// File.length() is 0 both for a missing file and for an empty one, so either
					// case falls back to the asset; if no cache dir exists or an exception is
					// thrown the result stays true.
					if (imgFile.length() == 0){
						useLoadTask = false;
					}         		
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
		return useLoadTask;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
        
        if (view == null)
        {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_header, null);
        }
        TextView txtHeader = (TextView) view.findViewById(R.id.txtHeader);
        
        String headerTitle = null;
        Cabin item = mItems.get(position);       
        // Unboxes type, so it must be non-null; types 1 and 2 share one title, and any other value
        // leaves the title null.
        switch (item.getType()) {
		case 1:
		case 2:
			headerTitle = "Doporučujeme";
			break;
		case 3:
			headerTitle = "Chalupy";
			break;
		case 4:
			headerTitle = "Penziony";
			break;
		default:
			break;
		}
        txtHeader.setText(headerTitle);
        
        return view;
	}

	@Override
	public long getHeaderId(int position) {
        long headerId = 0;
        Cabin item = mItems.get(position);       
        // Must group exactly as getHeaderView does: types 1 and 2 give 0, 3 gives 1, 4 gives 2,
        // and any other type also falls to 0, sharing the first group's id.
        switch (item.getType()) {
		case 1:
		case 2:
			headerId = 0;
			break;
		case 3:
			headerId = 1;
			break;
		case 4:
			headerId = 2;
			break;
		default:
			break;
		}	
        return headerId;
	}
}
