/*
 * Lists the cabins marked as favorites in the local database, ordered by type and then by name.
 * Tapping a row opens that cabin's detail through the hosting MainActivityListener. No network is
 * used, and the list is read again each time the view is created.
 */
package com.dorrarix.chalupyachaty.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorrarix.chalupyachaty.BO.CabinBO;
import com.dorrarix.chalupyachaty.R;
import com.dorrarix.chalupyachaty.adapters.CabinAdapter;
import com.dorrarix.chalupyachaty.data.db.Cabin;
import com.dorrarix.chalupyachaty.interfaces.MainActivityListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FavoritesFragment extends Fragment
{
    private ListView mListView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cabin_list, container, false);

        mListView = (ListView)view.findViewById(android.R.id.list);
        mListView.setEmptyView(view.findViewById(R.id.txtEmpty));

        ArrayList<Cabin> cabins = CabinBO.getFavorites();

        // Two stable sorts keep the name order inside each type: B/y, A/y, C/x ends as C/x, A/y,
        // B/y.
        Collections.sort(cabins, new Comparator<Cabin>()
        {
            @Override
            public int compare(Cabin lhs, Cabin rhs)
            {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        Collections.sort(cabins, new Comparator<Cabin>()
        {
            @Override
            public int compare(Cabin lhs, Cabin rhs)
            {
                return lhs.getType().compareTo(rhs.getType());
            }
        });

        // The adapter gets the sorted list directly; no field keeps it, since it is reloaded with
        // every new view.
        mListView.setAdapter(new CabinAdapter(getActivity(), R.layout.list_item_cabin, cabins, true));
        mListView.setOnItemClickListener(mListClickListener);

        return view;
    }


    /**
     * The clicked cabin is read from the adapter by position and passed to the activity, which
     * must implement MainActivityListener.
     */
    private AdapterView.OnItemClickListener mListClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> listView, View view, int pos, long id)
        {
            ((MainActivityListener)getActivity()).openDetail((Cabin) mListView.getAdapter().getItem(pos));
        }
    };
}
