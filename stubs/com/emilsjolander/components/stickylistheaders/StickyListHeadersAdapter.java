/*
 * Stand-in for the StickyListHeaders library's adapter interface (the served 2.x lives in
 * another package). A list adapter whose rows fall into groups, each with a header view.
 */
package com.emilsjolander.components.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

	/** The header view of the group that the row at position belongs to. */
	View getHeaderView(int position, View convertView, ViewGroup parent);

	/** Rows with the same id share one header. */
	long getHeaderId(int position);
}
