/*
 * Shows the weekend offers, which are downloaded whenever the fragment has no list yet.
 * onCreateView sets the empty-list message by connectivity. It then either starts
 * DownloadCabinsTask or rebinds the mCabins list kept from an earlier view. The task fetches,
 * stores and orders the cabins in the background, and onPostExecute binds them while a progress
 * dialog is shown. Tapping a row hands the cabin to the hosting MainActivityListener.
 */
package com.dorrarix.chalupyachaty.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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

public class WeekendsFragment extends Fragment
{
    private ListView mListView = null;

    /**
     * Filled by the task and kept while the fragment instance lives, so recreating the view does
     * not refetch a list that is already there.
     */
    ArrayList<Cabin> mCabins = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cabin_list, container, false);

        TextView txtEmpty = (TextView)view.findViewById(R.id.txtEmpty);

        // The message differs between an empty weekend category and a missing connection.
        if(NetworkUtils.isOnline(getActivity()))
        {
            txtEmpty.setText("V této kategorii se nenáchází žádné objekty.");
        }
        else
        {
            txtEmpty.setText("Pro zobrazení této kategorie je potřeba být připojen k internetu.\nBez připojení si můžete prohlédnout objekty v jednotlivých oblastech.");
        }

        mListView = (ListView)view.findViewById(android.R.id.list);
        mListView.setEmptyView(txtEmpty);
        mListView.setOnItemClickListener(mListClickListener);

        // A null or empty list makes every new view fetch again. The fetch starts even when
        // offline; it then fails, and the offline message stays in the empty view.
        if(mCabins == null || mCabins.isEmpty())
        {
            new DownloadCabinsTask().execute();
        }
        else
        {
            mListView.setAdapter(new CabinAdapter(getActivity(), R.layout.list_item_cabin, mCabins, true));
        }

        return view;
    }


    private AdapterView.OnItemClickListener mListClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> listView, View view, int pos, long id)
        {
            ((MainActivityListener)getActivity()).openDetail((Cabin) mListView.getAdapter().getItem(pos));
        }
    };


    private class DownloadCabinsTask extends AsyncTask<Void, Void, Boolean>
    {
        ProgressDialog mDialog = null;

        @Override
        protected void onPreExecute()
        {
            mDialog = ProgressDialog.show(getActivity(), "Aktualizuji", "Prosím vyčkejte");
        }

        @Override
        protected Boolean doInBackground(Void... args)
        {
            Boolean ret = false;

            try
            {
                // The query selects the weekend section; true makes HttpRequest URL-encode the
                // parameters.
                String url = HttpRequest.encode("http://www.holiday-rentals.example/android_json");

                HttpRequest request = HttpRequest.get(url, true,
                        UrlBO.PARAMETER_SECTION_ID, UrlBO.VALUE_SECTION_WEEKENDS);

                request.connectTimeout(UrlBO.TIMEOUT);

                String response = request.body();

                mCabins = JsonBO.getCabinsObj(response);

                // Stored in the database before sorting, in the order received from the server.
                CabinBO.insertOrUpdateInTx(mCabins);

                // Stable sort
                Collections.sort(mCabins, new Comparator<Cabin>()
                {
                    @Override
                    public int compare(Cabin lhs, Cabin rhs)
                    {
                        // Compares the type only, so the stable sort keeps the server order within
                        // each type: x1, y1, x2 becomes x1, x2, y1.
                        return lhs.getType().compareTo(rhs.getType());
                    }
                });

                ret = true;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

            return ret;
        }

        @Override
        protected void onPostExecute(Boolean success)
        {
            // The activity is gone, e.g. turned, and the dialog with its window.
            if(getActivity() == null)
            {
                return;
            }

            // If the download failed, no adapter is set and the empty view from onCreateView stays
            // visible.
            if(success && mCabins != null)
            {
                mListView.setAdapter(new CabinAdapter(getActivity(), R.layout.list_item_cabin, mCabins, true));
            }

            // Closed after both outcomes, unless the early return above has already left the
            // method.
            if(mDialog != null)
            {
                mDialog.dismiss();
            }
        }
    }
}
