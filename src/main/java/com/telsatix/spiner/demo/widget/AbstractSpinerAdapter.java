/*
 * A base list adapter for the spinner popup that shows each item's toString in a single text row.
 * refreshData swaps in a new list reference and redraws. IOnItemSelectListener is the callback
 * through which a click reports only the row position.
 */
package com.telsatix.spiner.demo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DALTEDEX.Viewer2.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

	public static interface IOnItemSelectListener {
		public void onItemClick(int pos);
	};

	private LayoutInflater mInflater;
	/**
	 * Starts empty, so getCount returns 0 until refreshData is called.
	 */
	private List<T> mObjects = new ArrayList<T>();

	public AbstractSpinerAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void refreshData(List<T> objects, int selIndex) {
		// The caller's list is kept by reference, so later changes to that list show up after the
		// next notifyDataSetChanged.
		mObjects = objects;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns a String so that getView can cast it directly.
		return mObjects.get(pos).toString();
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			// The row layout is inflated only when there is no recycled view.
			convertView = mInflater.inflate(R.layout.spiner_item_layout, null);
		}
		((TextView) convertView.findViewById(R.id.textView)).setText((String) getItem(pos));
		return convertView;
	}
}
