/*
 * Shows a camera's Wi-Fi power switch and the networks it reports, and lets the user turn Wi-Fi on
 * or off or join a network with a password. onCreate takes the VGSetup and CameraInfo from the
 * running VideoViewActivity instance, registers this activity as the setup sink and sends a Wi-Fi
 * query. The Wi-Fi sink callbacks store their results in fields (wifiSwitch, ssid, list) and post
 * a message code to the handler, which updates the radio buttons and the adapter. A set report
 * from the camera makes the handler send a fresh query.
 */
package com.pelnerio.viewerNew.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.adapter.WifiListAdapter;
import com.pelnerio.MobileClientLib.CameraInfo;
import com.pelnerio.MobileClientLib.VGSetup;
import com.pelnerio.MobileClientLib.VGSink;
import com.pelnerio.MobileClientLib.WifiInfo;

import java.util.ArrayList;

public class WifiListActivity extends Activity implements VGSink.IVGSetupSink{
	private VGSetup setup = null;
	private CameraInfo camera = null;
	private ArrayList<WifiInfo> list = null;
	private ListView listview = null;
	private WifiListAdapter wifiListAdapter = null;
	private Button back = null;
	private boolean wifiSwitch = false;
	private String ssid;//记录用户选中的wifi
	private RadioButton on = null;
	private RadioButton off = null;
	private RadioGroup mswitch = null;
	private ProgressDialog progress = null;
	/**
	 * One-shot guard: false means the next radio change came from syncing to the camera's state,
	 * so the change listener must skip it once.
	 */
	private boolean flag = true;
	/**
	 * Created in a field initializer, so it binds to the looper of the thread constructing the
	 * activity; the sink callbacks post message codes here and the view work runs on that thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Every message ends whatever progress dialog is showing, whether it came from the
			// initial query or from a join request.
			if(progress != null)
			{
				progress.dismiss();
			}
			// Message 0 comes from OnWifiQueryReport. If the matching button was not already
			// checked, flag becomes false and setChecked fires the change listener, which resets
			// flag and returns, so no WifiSet is echoed back. If it was already checked, no change
			// event fires and flag stays true.
			if(msg.what == 0){	//wifi query
				if(wifiSwitch){
					WifiListActivity.this.flag = on.isChecked();
					on.setChecked(true);
				}else{
					WifiListActivity.this.flag = off.isChecked();
					off.setChecked(true);
				}
			}else if(msg.what == 1){	//wifi set
				// Message 1 follows OnWifiSetReport, which has already re-marked the list shown
				// here; the new query refreshes the switch state.
				Toast.makeText(WifiListActivity.this, getString(R.string.settingsucc), Toast.LENGTH_LONG).show();
				setup.WifiQuery(camera.dwCameraID);
				if(list != null)
				{
					wifiListAdapter.setData(list);
					wifiListAdapter.notifyDataSetChanged();
				}
			}else if(msg.what == 2){	//wifi list
				if(list != null)
				{
					wifiListAdapter.setData(list);
					wifiListAdapter.notifyDataSetChanged();
				}
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_list);
		listview = (ListView)findViewById(R.id.listview);
		mswitch = (RadioGroup)findViewById(R.id.mswitch);
		on = (RadioButton)findViewById(R.id.on);
		off = (RadioButton)findViewById(R.id.off);
		back = (Button)findViewById(R.id.back);
		wifiListAdapter = new WifiListAdapter(this);
		listview.setAdapter(wifiListAdapter);
		setup = VideoViewActivity.theVideoViewActivityInstance.getSetup();
		camera = VideoViewActivity.theVideoViewActivityInstance.getCamera();
		setup.SetSink(this);
		setup.WifiQuery(camera.dwCameraID);
		progress = ProgressDialog.show(this, "", getString(R.string.getmess), true, true);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		mswitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only user-made changes reach WifiSet here; a change caused by the handler is
				// skipped through flag.
				if(on.getId() == checkedId)
				{
					if(!flag)
					{
						WifiListActivity.this.flag = true;
						return;
					}
					// Power byte 1 with an empty SSID and password; joining a particular network
					// goes through the item dialog instead.
					setup.WifiSet(camera.dwCameraID, (byte)1, "", "");
				}
				if(off.getId() == checkedId)
				{
					if(!flag)
					{
						WifiListActivity.this.flag = true;
						return;
					}
					setup.WifiSet(camera.dwCameraID, (byte)0, "", "");
					
					// Turning Wi-Fi off empties the shown list at once instead of waiting for a
					// report.
					if(list != null)
					{
						list.clear();
						wifiListAdapter.setData(list);
						wifiListAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				final WifiInfo infoWifi = wifiListAdapter.getItem(position);
				View diaView = View.inflate(WifiListActivity.this, R.layout.login, null);
				final Dialog dialog = new Dialog(WifiListActivity.this, R.style.dialog2);
				dialog.setContentView(diaView);
				dialog.show();
				TextView button = (TextView)diaView.findViewById(R.id.login);
				TextView button1 = (TextView)diaView.findViewById(R.id.cancel);
				final EditText text2 = (EditText)diaView.findViewById(R.id.text2);
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String password = text2.getText().toString();
						// Power byte 1 with the chosen SSID and typed password; ssid is stored so
						// OnWifiSetReport can mark that entry.
						setup.WifiSet(camera.dwCameraID, (byte)1, infoWifi.ssid,password);
						ssid = infoWifi.ssid;
						progress = ProgressDialog.show(WifiListActivity.this, "", getString(R.string.watting), true, true);
						dialog.dismiss();
					}
				});
				button1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Callbacks not about Wi-Fi do nothing here and return 0.
	 */
	@Override
	public int OnGetQuality(VGSetup setup, byte cFps, byte cRes, int wBps) {
		return 0;
	}
	@Override
	public int OnGetDayInfo(VGSetup setup, ArrayList<Integer> tDays) {
		return 0;
	}
	@Override
	public int OnGetHourInfo(VGSetup setup, int dwDay,
			ArrayList<Byte> tHours) {
		return 0;
	}
	@Override
	public int OnGetMinuteInfo(VGSetup setup, int dwDay, int nHour,
			ArrayList<Byte> tMinutes) {
		return 0;
	}
	@Override
	public int OnSetupError(VGSetup setup, int nErrNo) {
		return 0;
	}
	@Override
	public int OnWifiQueryReport(VGSetup setup, int dwCameraID,
			byte bSupportWifi, byte bWifiPower, String ssid) {
		// Any non-zero power byte counts as on.
		if(bWifiPower == 0)
		{
			wifiSwitch = false;
		}else{
			wifiSwitch = true;
		}
		this.ssid = ssid;
		Message mes = new Message();
		mes.what = 0;
		handler.sendMessage(mes);
		return 0;
	}
	@Override
	public int OnWifiList(VGSetup setup, int dwCameraID,
			ArrayList<WifiInfo> wifiInfo) {
		// Marks the first entry whose SSID equals the last one reported or chosen, then hands the
		// list to the handler as message 2.
		for(WifiInfo xx:wifiInfo){
			if(xx.ssid.equals(ssid)){
				xx.wifi_static = true;
				break;
			}
		}
		list = wifiInfo;
		Message mes = new Message();
		mes.what = 2;
		handler.sendMessage(mes);
		return 0;
	}
	@Override
	public int OnWifiSetReport(VGSetup setup, int dwCameraID) {
		// Clears every mark, then marks the first entry matching the SSID just set, so at most one
		// entry is marked.
		if(list != null)
		{
			for(WifiInfo xx:list){
				xx.wifi_static = false;
			}
			for(WifiInfo xx:list){
				if(xx.ssid.equals(ssid)){
					xx.wifi_static = true;
					break;
			}
		}
		}
		Message mes = new Message();
		mes.what = 1;
		handler.sendMessage(mes);
		return 0;
	}
}
