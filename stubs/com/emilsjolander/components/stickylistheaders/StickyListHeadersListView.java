/*
 * Stand-in for the StickyListHeaders library's list view (the served 2.x lives in another package
 * and is no ListView). A ListView that shows a group's header above the first row of each group
 * that StickyListHeadersAdapter.getHeaderId tells apart. Positions, items and ids stay those of
 * the adapter given to setAdapter. Headers scroll with their rows; they are not pinned.
 */
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (adapter instanceof StickyListHeadersAdapter) {
			adapter = new HeaderRowsAdapter((StickyListHeadersAdapter) adapter);
		}
		super.setAdapter(adapter);
	}

	/** Wraps each row with its group's header, shown only on the group's first row. */
	private static class HeaderRowsAdapter extends BaseAdapter {
		private final StickyListHeadersAdapter mAdapter;

		HeaderRowsAdapter(StickyListHeadersAdapter adapter) {
			mAdapter = adapter;
			mAdapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			View oldHeader = null;
			View oldItem = null;
			if (row == null) {
				row = new LinearLayout(parent.getContext());
				row.setOrientation(LinearLayout.VERTICAL);
			} else {
				oldHeader = row.getChildAt(0);
				oldItem = row.getChildAt(1);
				row.removeAllViews();
			}
			boolean firstOfGroup = position == 0
					|| mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
			View header = mAdapter.getHeaderView(position, oldHeader, row);
			header.setVisibility(firstOfGroup ? View.VISIBLE : View.GONE);
			row.addView(header);
			row.addView(mAdapter.getView(position, oldItem, row));
			return row;
		}
	}
}
