/*
 * Adapts a list of server entries for a spinner, showing each entry's mServername in both the
 * closed view and the drop-down. It can also find an entry's position from its IP. The list passed
 * to the constructor is kept by reference, and the count, item and id overrides read it instead of
 * the ArrayAdapter's own storage.
 */
package com.pelnerio.viewerNew.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.pelnerio.viewerNew.data.FenvoVelSharedPrefs;

import java.util.ArrayList;

public class ServerListAdapter extends ArrayAdapter<FenvoVelSharedPrefs.ServerElement> {

	private LayoutInflater mInflater;
	private ArrayList<FenvoVelSharedPrefs.ServerElement> mServerList;
	
	public ServerListAdapter(Context context, ArrayList<FenvoVelSharedPrefs.ServerElement> serverList) {
		super(context, android.R.layout.simple_spinner_item);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mServerList = serverList;
	}
	
	@Override
	public int getCount() {
		return mServerList.size();
	}
	
	@Override
	public FenvoVelSharedPrefs.ServerElement getItem(int position) {
		return mServerList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Ids come from the IP string's hash, so two entries with the same IP share an id.
		return mServerList.get(position).mServerip.hashCode();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d("ServerListAdapter.getView", "getView");
		TextView text = null;
		if(null == convertView) {
			text = (TextView) mInflater.inflate(android.R.layout.simple_spinner_item, parent, false);
		} else {
			text = (TextView) convertView;
		}		
		text.setText(mServerList.get(position).mServername);
		return text;
	}	
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		Log.d("ServerListAdapter.getDropDownView", "getDropDownView");
		CheckedTextView ctv = null;
		if(null == convertView) {
			ctv = (CheckedTextView) mInflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
		} else {
			ctv = (CheckedTextView) convertView;
		}
		ctv.setText(mServerList.get(position).mServername);		
		return ctv;
	}
	
	/**
	 * Returns the index of the first entry whose IP equals serveripStr ignoring case, or -1 if
	 * none does. A null argument matches nothing, so it also gives -1.
	 */
	public int getServerPosition(String serveripStr) {
		int serverPosition = 0;
		for(serverPosition=0; serverPosition<mServerList.size(); serverPosition++) {
			if(mServerList.get(serverPosition).mServerip.equalsIgnoreCase(serveripStr)) {
				break;
			}
		}
		// The loop only ends with serverPosition equal to the size when no entry matched.
		if(serverPosition >= mServerList.size()) {
			serverPosition = -1;
		}
		return serverPosition;
	}

}
