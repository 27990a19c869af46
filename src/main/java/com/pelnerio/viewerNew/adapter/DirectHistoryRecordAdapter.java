/*
 * Lists saved direct connections, shown as @ip:port, from the shared FenvoVelApplication.object
 * list, with one checkbox state per row for edit mode. deleteItems removes checked rows from that
 * list and from the index-aligned FenvoVelApplication.directMessage, then writes the remaining
 * messages back to preferences.
 */
package com.pelnerio.viewerNew.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.DALTEDEX.Viewer2.R;
import com.pelnerio.viewer.preferences.DirectHistoryBean;
import com.pelnerio.viewer.preferences.LoginCheckBoxPreferences;
import com.pelnerio.viewerNew.data.FenvoVelApplication;

import java.util.ArrayList;
import java.util.List;

public class DirectHistoryRecordAdapter extends BaseAdapter {
	
	Context mContext = null;
	boolean mIsEditing = false;
	/**
	 * Indexed like FenvoVelApplication.object and filled from its size in the constructor.
	 */
	List<Boolean> mCheckedList = new ArrayList<Boolean>();

	public DirectHistoryRecordAdapter(Context context) {
		mContext = context;
		for (int i = 0; i < FenvoVelApplication.object.size(); i++) {
			mCheckedList.add(false);
		}
	}

	@Override
	public int getCount() {
		return FenvoVelApplication.object.size();
	}

	@Override
	public DirectHistoryBean getItem(int position) {
		return FenvoVelApplication.object.get(position);
	}

	@Override
	public long getItemId(int position) {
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
		viewHolder.textView.setText("@"+FenvoVelApplication.object.get(position).getIp()+":"+
				FenvoVelApplication.object.get(position).getPort());
		viewHolder.checkBox.setChecked(mCheckedList.get(position));
		// INVISIBLE rather than GONE keeps the checkbox's space, so row text doesn't move when
		// edit mode toggles.
		if (mIsEditing) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkBox.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public void setEdit(boolean isEditing) {
		mIsEditing = isEditing;
		notifyDataSetChanged();
	}
	
	public void updateCheckedList(int position, boolean isChecked) {
		mCheckedList.set(position, isChecked);
	}
	
	public void deleteItems() {
		// i-- after a removal revisits the same index, which now holds the next row; for flags
		// [true, true, false], index 0 is removed twice and the loop then stops.
		for (int i = 0; i < mCheckedList.size(); i++) {
			if (mCheckedList.get(i)) {
				FenvoVelApplication.object.remove(i);
				FenvoVelApplication.directMessage.remove(i);
				mCheckedList.remove(i);
				i--;
			}
		}
		notifyDataSetChanged();
		String message="";
		LoginCheckBoxPreferences mypre= new LoginCheckBoxPreferences(mContext,"directHistory");
		mypre.getSPMembers();
		// Each remaining message is followed by the separator "bx", so entries a and b are saved
		// as "abxbbx".
		for (String yy : FenvoVelApplication.directMessage) {
			message = message +yy+ "bx";
		}
		// With nothing left, the "directHistory" key is removed from the "mypre" preferences
		// instead of being saved empty.
		if (message.equals("")) {
			final SharedPreferences settings = mContext.getSharedPreferences("mypre", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.remove("directHistory");
			editor.commit();
		}else {
			mypre.saveSPMember("directHistory","null","null", message); 
		}
	}

	public static class ViewHolder {
		public TextView textView;
		public CheckBox checkBox;
	}

}
