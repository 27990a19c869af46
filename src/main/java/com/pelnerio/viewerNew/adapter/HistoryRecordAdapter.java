/*
 * Lists saved login history records, each a username with a custom or system server, read from the
 * database through DatabaseHelper, with per-row checkboxes for edit mode. Each add, update or
 * delete writes to the database and then reloads the whole list with fetchDataFromDB, so positions
 * refer to the freshly read order. Deletion takes two steps: the caller records positions with
 * updateDelItems and updateCheckedList, then deleteItems removes them. mSystemServerlist, read
 * from shared prefs, supplies display names for records on a system server.
 */
package com.pelnerio.viewerNew.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.DALTEDEX.Viewer2.R;
import com.pelnerio.viewerNew.data.DatabaseHelper;
import com.pelnerio.viewerNew.data.FenvoVelSharedPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class HistoryRecordAdapter extends BaseAdapter {

	private static final String TAG = "HistoryRecordAdapter";

	Context mContext = null;
	boolean mIsEditing = false;
	List<Boolean> mCheckedList = new ArrayList<Boolean>();
	/**
	 * The reverse-order comparator makes iteration run from the highest position down.
	 */
	Set<Integer> mDelItems = new TreeSet<Integer>(Collections.reverseOrder());
	List<FenvoVelSharedPrefs.AllSettingElement> mHistoryData;
	List<FenvoVelSharedPrefs.ServerElement> mSystemServerlist = new ArrayList<FenvoVelSharedPrefs.ServerElement>();
	private DatabaseHelper mDbHelper;

	public HistoryRecordAdapter(Context context) {
		this.mContext = context;

		//must keep sequence
		mDbHelper = new DatabaseHelper(context);
		mHistoryData = Collections.synchronizedList(new ArrayList<FenvoVelSharedPrefs.AllSettingElement>());
		mHistoryData = fetchDataFromDB();
		// Used in getView to turn a system server's IP into its display name.
		mSystemServerlist = FenvoVelSharedPrefs.getSystemServerList(context);

		for (int i = 0; i < mHistoryData.size(); i++) {
			mCheckedList.add(false);
		}

		Log.d(TAG+".HistoryRecordAdapter", "mHistoryData size: " + mHistoryData.size() +
				"; checked size: " + mCheckedList.size());
	}

	@Override
	public int getCount() {
		return mHistoryData.size();
	}

	@Override
	public FenvoVelSharedPrefs.AllSettingElement getItem(int position) {
		return mHistoryData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids can't tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.history_item, null);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) convertView.findViewById(R.id.nameTV);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		FenvoVelSharedPrefs.AllSettingElement item = mHistoryData.get(position);

		//show item as username@[customservername[ip:port]/systemlocalservername]
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(item.mAccount.mUsername).append("@");
		if (item.mUseCustomServer) {
			strBuilder.append(item.mCustomServer.mServername)
			.append("[").append(item.mCustomServer.mServerip)
			.append(":").append(item.mCustomServer.mServerport)
			.append("]");
		} else {
			String name = "";
			String item_ip = item.mSystemServer.mServerip;
			name = findeNameByIpOnSystemLocal(item_ip);
			Log.d(TAG+".getView", "ip: " + item_ip
					+ "; name: " + name);
			strBuilder.append(name);

		}
		viewHolder.textView.setText(strBuilder);

		viewHolder.checkBox.setChecked(mCheckedList.get(position));
		if (mIsEditing) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkBox.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	public void setEdit(boolean isEditing) {
		mIsEditing = isEditing;
		notifyDataSetChanged();
	}

	public void updateCheckedList(int position, boolean isChecked) {
		// Positions at or past the end of the checked list are ignored instead of throwing.
		if (position < mCheckedList.size()) {
			mCheckedList.set(position, isChecked);
		}
	}

	public void clearDelItems() {
		// Keeps the checked list's length and only resets every flag.
		Collections.fill(mCheckedList, false);
		mDelItems.clear();
	}

	public void updateDelItems(int position, boolean isChecked) {
		if (isChecked) {
			mDelItems.add(position);
		} else {
			// position is boxed, so this removes that value from the set, not an element by index.
			mDelItems.remove(position);
		}
	}

	public void deleteItems() {
		// positions are visited from highest to lowest so earlier removals don't shift later ones
		try {
			Log.d(TAG+".deleteItems", "before del: " + mHistoryData.toString()+"\n"
					+ mDelItems.toString());
			// Example: marking positions 1 and 3 of five rows deletes row 3 first, so row 1 is
			// still at position 1 when its turn comes. mCheckedList.remove(i) takes an int, so it
			// drops the flag at that index.
			for(int i : mDelItems) {
				deleteItem(i);

				mCheckedList.remove(i);
			}
			clearDelItems();
			Log.d(TAG+".deleteItems", "after  del: " + mHistoryData.toString()+"\n"
					+ mDelItems.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		notifyDataSetChanged();
	}

	public void deleteItem(int position) {
		Log.d(TAG+".deleteItem", "deleteItem");
		mDbHelper.open();
		// mId is a string parsed as the row's integer key; a non-numeric id throws
		// NumberFormatException.
		mDbHelper.deleteHistoryRow(Integer.parseInt(mHistoryData.get(position).mId));
		mDbHelper.close();

		//update history data
		mHistoryData = fetchDataFromDB();
		notifyDataSetChanged();
	}

	public void updateItem(int position, FenvoVelSharedPrefs.AllSettingElement element) {

		Log.d(TAG+".deleteItem", "updateItem");
		mDbHelper.open();
		mDbHelper.updateHistoryRow(Integer.parseInt(mHistoryData.get(position).mId),
				DatabaseHelper.constructInsertCv(element));
		mDbHelper.close();

		//update history data
		mHistoryData = fetchDataFromDB();
		notifyDataSetChanged();
	}

	public void addItem(FenvoVelSharedPrefs.AllSettingElement element) {

		Log.d(TAG+".deleteItem", "updateItem");
		mDbHelper.open();
		mDbHelper.insertHistoryRow(DatabaseHelper.constructInsertCv(element));
		mDbHelper.close();
		// Adds one unchecked flag so the checked list gains an entry as the data gains a row.
		mCheckedList.add(false);

		mHistoryData = fetchDataFromDB();
		notifyDataSetChanged();
	}

	/**
	 * Opens the helper, reads all history rows and closes it again; callers replace mHistoryData
	 * with the returned list.
	 */
	private List<FenvoVelSharedPrefs.AllSettingElement> fetchDataFromDB() {
		mDbHelper.open();

		List<FenvoVelSharedPrefs.AllSettingElement> l = mDbHelper.selectAllHistory();
		mDbHelper.close();

		return l;
	}

	/**
	 * Matches IPs case-insensitively; the first matching server wins, and an empty string is
	 * returned when none matches.
	 */
	private String findeNameByIpOnSystemLocal(String ipstr) {
		String localName = "";

		for (FenvoVelSharedPrefs.ServerElement server : mSystemServerlist){
			if (ipstr.equalsIgnoreCase(server.mServerip)) {
				localName = server.mServername;
				break;
			}
		}
		return localName;
	}

	public static class ViewHolder {
		public TextView textView;
		public CheckBox checkBox;
	}

}
