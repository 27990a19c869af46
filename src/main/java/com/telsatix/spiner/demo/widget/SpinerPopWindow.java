/*
 * A drop-down popup list built from spiner_window_layout and a NormalSpinerAdapter of strings,
 * sized to fit its content. refreshData forwards the items to the adapter. Clicking a row
 * dismisses the popup and then reports the row position to the listener registered with
 * setItemListener. Without a listener, clicks only close the popup.
 */
package com.telsatix.spiner.demo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.DALTEDEX.Viewer2.R;

import java.util.List;

/**
 * 回放类型选择的下拉框
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;
	private AbstractSpinerAdapter<String> mAdapter;
	private ListView mListView;

	public SpinerPopWindow(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable, so the popup receives key events such as Back; together with the background
		// set next, touching outside it dismisses it.
		setFocusable(true);
		// Fully transparent colour, so only the content layout is visible.
		setBackgroundDrawable(new ColorDrawable(0x00));
		mListView = (ListView) view.findViewById(R.id.listview);
		mAdapter = new NormalSpinerAdapter(context);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
		mItemSelectListener = listener;
	}

	public void refreshData(List<String> list, int selIndex) {
		mAdapter.refreshData(list, selIndex);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The popup closes before the callback runs, so the listener sees it already dismissed and
		// can show it again if needed.
		dismiss();
		if (mItemSelectListener != null) {
			mItemSelectListener.onItemClick(pos);
		}
	}
}
