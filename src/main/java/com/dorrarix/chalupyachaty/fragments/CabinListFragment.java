/*
 * Shows the cabins of one region, first from the local database and then, when the device is
 * online, refreshed from the server. The region id goes through the fragment arguments set by
 * getInstance into onCreateView, which loads, orders and binds the stored cabins and then starts
 * DownloadCabinsTask. The task fetches and stores the region's cabins off the UI thread. In
 * onPostExecute it copies them into the same mCabins list the adapter holds, so one
 * notifyDataSetChanged redraws the rows. Item clicks hand the chosen Cabin to the hosting
 * activity, which must implement MainActivityListener.
 */
package com.dorrarix.chalupyachaty.fragments;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorrarix.chalupyachaty.BO.CabinBO;
import com.dorrarix.chalupyachaty.BO.JsonBO;
import com.dorrarix.chalupyachaty.BO.UrlBO;
import com.dorrarix.chalupyachaty.R;
import com.dorrarix.chalupyachaty.adapters.CabinAdapter;
import com.dorrarix.chalupyachaty.data.db.Cabin;
import com.dorrarix.chalupyachaty.interfaces.MainActivityListener;
import com.github.kevinsawicki.http.HttpRequest;
import com.dorrarix.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CabinListFragment extends Fragment
{
    public static final String ARG_REGION_SERVER_ID = "ARG_REGION_SERVER_ID";

    /**
     * Backing list shared with mAdapter. After onCreateView it is only refilled in place, never
     * replaced, so the adapter always sees the current data.
     */
    ArrayList<Cabin> mCabins = null;
    CabinAdapter mAdapter = null;

    /**
     * Keeps the region id in the arguments bundle, so onCreateView can read it back even when the
     * system recreates the fragment.
     */
    public static CabinListFragment getInstance(String regionServerId)
    {
        Bundle args = new Bundle();
        args.putString(CabinListFragment.ARG_REGION_SERVER_ID, regionServerId);

        CabinListFragment f = new CabinListFragment();
        f.setArguments(args);

        return f;
    }

    private ListView mListView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cabin_list, container, false);

        mListView = (ListView)view.findViewById(android.R.id.list);
        mListView.setEmptyView(view.findViewById(R.id.txtEmpty));

        String regionId = getArguments().getString(ARG_REGION_SERVER_ID);

        // Init local list with cabins from DB
        mCabins = CabinBO.getAll(regionId);

        // Two stable sorts in a row order by type and, within one type, by name. For B/y, A/y, C/x
        // the name sort gives A, B, C, and the type sort then gives C/x, A/y, B/y.
        Collections.sort(mCabins, new Comparator<Cabin>()
        {
            @Override
            public int compare(Cabin lhs, Cabin rhs)
            {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        Collections.sort(mCabins, new Comparator<Cabin>()
        {
            @Override
            public int compare(Cabin lhs, Cabin rhs)
            {
                return lhs.getType().compareTo(rhs.getType());
            }
        });

        mAdapter = new CabinAdapter(getActivity(), R.layout.list_item_cabin, mCabins);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mListClickListener);

        // Update region info...
        if(NetworkUtils.isOnline(getActivity()))
        {
            new DownloadCabinsTask().execute(regionId);
        }

        return view;
    }

    /**
     * The cast requires the hosting activity to implement MainActivityListener; the cabin is taken
     * from the adapter by position.
     */
    private AdapterView.OnItemClickListener mListClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> listView, View view, int pos, long id)
        {
            ((MainActivityListener)getActivity()).openDetail((Cabin) mListView.getAdapter().getItem(pos));
        }
    };


    private class DownloadCabinsTask extends AsyncTask<String, Void, Boolean>
    {
        /**
         * Carries the parsed, sorted download from doInBackground to onPostExecute, which copies
         * it into mCabins.
         */
        ArrayList<Cabin> tempCabins = null;

        @Override
        protected Boolean doInBackground(String... params)
        {
            Boolean ret = false;
            String regionId = params[0];

            Log.i("Update region", "Start, id " + regionId);

            try
            {
                // The query selects the area section and the given region; true tells HttpRequest
                // to URL-encode the parameters.
                String url = HttpRequest.encode("http://www.holiday-rentals.example/android_json");

                HttpRequest request = HttpRequest.get(url, true,
                        UrlBO.PARAMETER_SECTION_ID, UrlBO.VALUE_SECTION_AREA,
                        UrlBO.PARAMETER_REGION_ID, regionId);

                request.connectTimeout(UrlBO.TIMEOUT);

                // body() performs the request and returns the reply text. Any network or parse
                // error jumps to the catch, so the result stays false.
                String response = request.body();

                tempCabins = JsonBO.getCabinsObj(response);

                CabinBO.insertOrUpdateInTx(mCabins);

                // Stable sort
                Collections.sort(tempCabins, new Comparator<Cabin>()
                {
                    @Override
                    public int compare(Cabin lhs, Cabin rhs)
                    {
                        return lhs.getName().compareTo(rhs.getName());
                    }
                });

                // Same name-then-type ordering as in onCreateView, so rows keep their order after
                // the refresh.
                Collections.sort(tempCabins, new Comparator<Cabin>()
                {
                    @Override
                    public int compare(Cabin lhs, Cabin rhs)
                    {
                        return lhs.getType().compareTo(rhs.getType());
                    }
                });

                CabinBO.insertOrUpdateInTx(tempCabins);

                // Clicks stay off until onPostExecute has put the new list in place and sets the
                // listener again.
                mListView.setOnItemClickListener(null);

                ret = true;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

            Log.i("Update region", "End, id " + regionId);

            return ret;
        }

        @Override
        protected void onPostExecute(Boolean success)
        {
            try
            {
                // Only a successful download replaces the shown list; otherwise the database list
                // loaded in onCreateView stays.
                if(success && mCabins != null)
                {
                    mCabins.clear();
                    mCabins.addAll(tempCabins);
                    mAdapter.notifyDataSetChanged();
                    mListView.setOnItemClickListener(mListClickListener);
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
