/*
 * Spinner adapter offering the side lengths 1 and 2. The closed spinner shows the fixed
 * channelspinner layout with no data bound, and the dropdown lists the channel count for each side
 * length.
 */
package com.fenvoVel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.DALTEDEX.Viewer2.R;

public class ChannelAdapter extends ArrayAdapter<Integer> {

    /**
     * The dropdown shows the square of each value, so these entries read 1 and 4.
     */
    static final Integer[] SIDELENGTH_OF_CHANNELS = {1, 2};
    Context mContext = null;

    public ChannelAdapter(Context context) {
        super(context, (android.R.layout.simple_spinner_item));
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return SIDELENGTH_OF_CHANNELS.length;

    }

    @Override
    public Integer getItem(int position) {
        return SIDELENGTH_OF_CHANNELS[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the side length itself, not the position.
        return SIDELENGTH_OF_CHANNELS[position];
    }

    /**
     * Returns the same layout for every position, so the selected value is not shown in the closed
     * spinner.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.channelspinner, null);
        } else {
            view = convertView;
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = null;
        if (convertView == null) {
            view = (CheckedTextView) LayoutInflater.from(mContext).inflate(
                    android.R.layout.simple_spinner_dropdown_item, null);
        } else {
            view = (CheckedTextView) convertView;
        }

        // Shows the square of the side length, so position 1 reads "4".
        int sideLength = SIDELENGTH_OF_CHANNELS[position];
        view.setText(Integer.toString(sideLength * sideLength));

        return view;
    }

}
