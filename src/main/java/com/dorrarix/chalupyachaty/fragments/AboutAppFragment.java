/*
 * Shows a static about-app screen: onCreateView inflates fragment_about_app with attachToRoot
 * false, because the fragment manager attaches the returned view to the container itself.
 */
package com.dorrarix.chalupyachaty.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrarix.chalupyachaty.R;

public class AboutAppFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_about_app, container, false);
    }
}
