/*
 * List adapter that shows integer values, one per row, with a single highlighted row at
 * mSelectItem. The values are copied into the adapter's own list at construction, replaced by
 * resetItems and emptied by clearAllItems, while setSelectItem moves the highlight.
 */
package com.fenvoVel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DALTEDEX.Viewer2.R;

import java.util.ArrayList;

public class TimeListAdapter extends BaseAdapter {

    // 填充装载
    private LayoutInflater mLayoutinflater = null;
    // 播放列表
    private ArrayList<Integer> mSelect = new ArrayList<Integer>();
    /**
     * Starts at 0, so the first row is highlighted until setSelectItem is called.
     */
    private int mSelectItem = 0;

    public TimeListAdapter(Context context, ArrayList<Integer> select) {
        mLayoutinflater = LayoutInflater.from(context);

        // Copies the values, so later changes to the caller's list do not reach the adapter.
        mSelect.addAll(select);
    }

    @Override
    public int getCount() {
        return mSelect.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelect.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView =
                    mLayoutinflater.inflate(R.layout.pbtime_item, null);
        }

        // 显示文字
        TextView txtTime =
                (TextView) convertView.findViewById(R.id.timeTxt);
        txtTime.setText(String.valueOf(mSelect.get(position)));
        // 选中时
        if (position == mSelectItem) {
            convertView.setBackgroundResource(R.drawable.pbtime_item_bg);
            // 未选中时
        } else {
            // A resource id of 0 removes the background, which clears a highlight left on a
            // recycled row.
            convertView.setBackgroundResource(0);
        }
        // The minimum height is given in pixels.
        convertView
                .setMinimumHeight(40);

        return convertView;
    }

    public void resetItems(ArrayList<Integer> resetData) {
        mSelect.clear();
        mSelect.addAll(resetData);
        notifyDataSetChanged();
    }

    public void clearAllItems() {
        mSelect.clear();
        notifyDataSetChanged();
    }

    /**
     * There is no range check; a value outside 0 to count - 1 leaves every row unhighlighted.
     */
    public void setSelectItem(final int selectItem) {
        mSelectItem = selectItem;
        notifyDataSetInvalidated();
    }
}
