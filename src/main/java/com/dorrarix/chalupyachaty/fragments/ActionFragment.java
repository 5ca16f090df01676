/*
 * Shows a list of cabins for the action section, fetched from a web endpoint, and picks an
 * empty-list message by whether the device is online. When the view is created, it reuses the
 * cabins already held in mCabins or starts DownloadCabinsTask. That task downloads and parses the
 * JSON on a background thread, stores the cabins through CabinBO and sorts them by type, then sets
 * the adapter on the UI thread. Tapping a row passes its cabin to the hosting activity, which must
 * implement MainActivityListener.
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

public class ActionFragment extends Fragment {
    private ListView mListView = null;
    /**
     * Kept across view recreation; the background task writes it, and the UI thread reads it.
     */
    ArrayList<Cabin> mCabins = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cabin_list, container, false);
        TextView txtEmpty = (TextView) view.findViewById(R.id.txtEmpty);
        if(NetworkUtils.isOnline(getActivity())) {
            txtEmpty.setText("V této kategorii se nenáchází žádné objekty.");
        } else {
            txtEmpty.setText("Pro zobrazení této kategorie je potřeba být připojen k internetu.\n" +
                                "Bez připojení si můžete prohlédnout objekty v jednotlivých oblastech.");
        }
        mListView = (ListView) view.findViewById(android.R.id.list);
        mListView.setEmptyView(txtEmpty);
        mListView.setOnItemClickListener(mListClickListener);
        // A new download starts whenever the list is null or empty, so a download that returned no
        // cabins is retried each time the view is created.
        if(mCabins == null || mCabins.isEmpty()){
            new DownloadCabinsTask().execute();
        } else {
            mListView.setAdapter(new CabinAdapter(getActivity(), R.layout.list_item_cabin, mCabins, true));
        }
        return view;
    }

    private AdapterView.OnItemClickListener mListClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MainActivityListener listener = (MainActivityListener) getActivity();
            // The cast throws ClassCastException if the host activity does not implement
            // MainActivityListener.
            listener.openDetail((Cabin) mListView.getAdapter().getItem(position));
        }
    };

    private class DownloadCabinsTask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog mDialog = null;
        @Override
        protected void onPreExecute() {
            mDialog = ProgressDialog.show(getActivity(), "Aktualizuji", "Prosím vyčkejte");
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Stays false unless the request, the parse, the database write and the sort all
            // finish; any exception leaves it false.
            Boolean ret = false;
            try {
                String url = HttpRequest.encode("http://www.listings.example/android_json");
                HttpRequest request = HttpRequest.get(url, true, UrlBO.PARAMETER_SECTION_ID, UrlBO.VALUE_SECTION_ACTION).connectTimeout(UrlBO.TIMEOUT);
                String response = request.body();
                // mCabins is assigned before the database write, so if that write throws, the
                // result is false and the list is not shown now, but the next onCreateView reuses
                // the parsed list.
                mCabins = JsonBO.getCabinsObj(response);
                CabinBO.insertOrUpdateInTx(mCabins);
                // order the downloaded cabins by their type
                Collections.sort(mCabins, new Comparator<Cabin>() {
                    public int compare(Cabin lhs, Cabin rhs) {
                        return lhs.getType().compareTo(rhs.getType());
                    }
                });
                ret = true;
            } catch (Exception ex){
                ex.printStackTrace();
            }
            return ret;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The activity is gone, e.g. turned, and the dialog with its window.
            if(getActivity() == null) return;
            if(result && mCabins != null) {
                mListView.setAdapter(new CabinAdapter(getActivity(), R.layout.list_item_cabin, mCabins, true));
            }
            if(mDialog != null) mDialog.dismiss();
        }
    }
}
