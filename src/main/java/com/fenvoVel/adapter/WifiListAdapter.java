/*
 * Supplies WifiInfo entries to an Android list view, one wifi_list_item row per entry, showing the
 * SSID, the channel, a connected label and two icons. getView reuses recycled rows through a
 * Holder kept in the view's tag. It reads the entry at the given position from the backing list
 * and passes icon choice to setWifiIcon. setWifiIcon maps the numeric quality string to one of
 * five signal drawables and the Flags string to one of two lock drawables.
 */
package com.fenvoVel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DALTEDEX.Viewer2.R;
import com.pelnerio.MobileClientLib.WifiInfo;

import java.util.ArrayList;

public class WifiListAdapter extends BaseAdapter {

    /**
     * setData stores the caller's list object itself, not a copy, so later edits to that list
     * change what the adapter shows.
     */
    private ArrayList<WifiInfo> list = new ArrayList<WifiInfo>();

    private LayoutInflater inflater;
    private Context context;
    

    public WifiListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<WifiInfo> wifilist) {
        list = wifilist;
    }

    public ArrayList<WifiInfo> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WifiInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder hold;
        // A new row gets a fresh Holder stored as its tag; a recycled row brings back the Holder
        // stored there earlier.
        if (convertView == null) {
            hold = new Holder();
            convertView = inflater.inflate(R.layout.wifi_list_item, null);
            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }
        // These lookups run on every call, for new and recycled rows alike, so the Holder always
        // points at this row's own views.
        hold.wifi_name = (TextView) convertView.findViewById(R.id.wifi_name);
        hold.wifi_static = (TextView) convertView.findViewById(R.id.wifi_static);
        hold.wifi_channel = (TextView) convertView.findViewById(R.id.wifi_channel);
        hold.wifi_level = (ImageView) convertView.findViewById(R.id.wifi_level);
        hold.wifipwd = (ImageView) convertView.findViewById(R.id.wifiPwd);

        WifiInfo wifiObject = getData().get(position);
        hold.wifi_name.setText(wifiObject.ssid);
        hold.wifi_channel.setText(wifiObject.channel);
        // The text is cleared when the entry is not connected, so a recycled row does not keep the
        // label from the entry it showed before.
        if (wifiObject.wifi_static)
            hold.wifi_static.setText(context.getString(R.string.Connected));
        else
            hold.wifi_static.setText("");
        
        setWifiIcon(hold.wifi_level, hold.wifipwd, wifiObject);
        return convertView;
    }
    
    public void setWifiIcon(ImageView wifiIcon, ImageView wifiPwdSafe,
            WifiInfo wifi) {
        // qual is parsed as a decimal integer, so a non-numeric value throws
        // NumberFormatException. The bands are 0 or less, 1–20, 21–59, 60–79 and 80 or more; for
        // example "45" gives wifi03 and "80" gives wifi01.
        if (Integer.parseInt(wifi.qual) <= 0) {
            wifiIcon.setImageResource(R.drawable.wifi05);
        } else if (Integer.parseInt(wifi.qual) > 0
                && Integer.parseInt(wifi.qual) <= 20) {
            wifiIcon.setImageResource(R.drawable.wifi04);
        } else if (Integer.parseInt(wifi.qual) > 20
                && Integer.parseInt(wifi.qual) < 60) {
            wifiIcon.setImageResource(R.drawable.wifi03);
        } else if (Integer.parseInt(wifi.qual) >= 60
                && Integer.parseInt(wifi.qual) < 80) {
            wifiIcon.setImageResource(R.drawable.wifi02);
        } else {
            wifiIcon.setImageResource(R.drawable.wifi01);
        }
        if (wifi.Flags.equals("")) {// 不加密
            wifiPwdSafe.setImageResource(R.drawable.lock);
        } else {
            wifiPwdSafe.setImageResource(R.drawable.locked);
        }

    }

    class Holder {
        TextView wifi_name;
        TextView wifi_static;
        TextView wifi_channel;
        ImageView wifi_level;
        ImageView wifipwd;
    }
    
}
