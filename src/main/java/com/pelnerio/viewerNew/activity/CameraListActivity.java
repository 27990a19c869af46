/*
 * Hosts three tabs, for server, local and direct camera lists, and drives them from a custom
 * bottom bar of three layouts instead of the stock tab indicators. Each bar click selects a tab by
 * tag and repaints the bar so the chosen item shows its pressed icon and blue text while the other
 * two turn white. The first tab's content depends on the shared login mode, and onResume closes
 * the screen whenever FenvoVelApplication.isClosed is set.
 */
package com.pelnerio.viewerNew.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.util.Tools;
import com.pelnerio.viewerNew.data.FenvoVelApplication;

public class CameraListActivity extends TabActivity implements View.OnClickListener {
	// 底部导航标签页的三个布局
	private LinearLayout platform, lan, direct;// platform,lan,direct
	private TextView platformText = null;

	private ImageView platView = null;
	private TextView lanText = null;
	private ImageView lanView = null;
	private TextView directText = null;
	private ImageView directView = null;

	int startLeft;

	private TabHost tabHost;
	private TabHost.TabSpec tabSpec;
	private RelativeLayout bottom_layout;
	private ImageView img;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉窗口的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// init must run before the listeners below are attached, since it looks up the bar views
		// they are set on.
		init(); // 初始化

		// 实例化TabHost对象，得到TabHost
		tabHost = getTabHost();
		// FenvoVelApplication.login must be non-null here. Any mode other than "User" gets
		// ServerCamList; "User" gets SettingActivity instead, but both use the tag "serverCam", so
		// the platform button selects this tab either way.
		if (!FenvoVelApplication.login.equals("User")) {
			tabHost.addTab(tabHost
					.newTabSpec("serverCam")
					.setIndicator("ServerCam")
					.setContent(new Intent(this, ServerCamList.class)));
		} else {
			tabHost.addTab(tabHost
					.newTabSpec("serverCam")
					.setIndicator("ServerCam")
					.setContent(new Intent(this, SettingActivity.class)));
		}
		// Tags added here must match the ones passed to setCurrentTabByTag in onClick; TabHost
		// shows the first added tab until a button is clicked.
		tabHost.addTab(tabHost
				.newTabSpec("localCam")
				.setIndicator("LocalCam")
				.setContent(new Intent(this, LocalCamList.class)));
		tabHost.addTab(tabHost
				.newTabSpec("directCam")
				.setIndicator("DirectCam")
				.setContent(new Intent(this, DirectCamList.class)));

		// 添加点击事件
		platform.setOnClickListener(this);
		lan.setOnClickListener(this);
		direct.setOnClickListener(this);
	}

	private void init() {
		// 初始化
		bottom_layout = (RelativeLayout) findViewById(R.id.layout_bottom);

		platform = (LinearLayout) findViewById(R.id.platform);
		platformText = (TextView) findViewById(R.id.platformText);
		lanText = (TextView) findViewById(R.id.lanText);
		directText = (TextView) findViewById(R.id.directText);
		platView = (ImageView) findViewById(R.id.platformView);
		lanView = (ImageView) findViewById(R.id.lanView);
		directView = (ImageView) findViewById(R.id.directView);
		lan = (LinearLayout) findViewById(R.id.lan);
		direct = (LinearLayout) findViewById(R.id.direct);
	}

	@Override
	public void onResume() {
		super.onResume();
		Tools.switchlandandvar(this, FenvoVelApplication.landscape);
		// When the shared close flag is set, returning to this screen ends it instead of showing
		// the tabs.
		if (FenvoVelApplication.isClosed) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sets the push-right animations for the transition that is taking this activity off
		// screen.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onClick(View v) {
		// Each case sets all six bar views, not just the pressed one, so the highlight stays
		// correct whatever tab was shown before.
		switch (v.getId()) {
		case R.id.platform:
			tabHost.setCurrentTabByTag("serverCam");

			platView.setImageResource(R.drawable.platform_pressed);
			platformText.setTextColor(getResources().getColor(R.color.blue));
			lanText.setTextColor(getResources().getColor(R.color.white));
			lanView.setImageResource(R.drawable.lan);
			directText.setTextColor(getResources().getColor(R.color.white));
			directView.setImageResource(R.drawable.direct);
			break;
		case R.id.lan:
			tabHost.setCurrentTabByTag("localCam");
			platView.setImageResource(R.drawable.platform);
			platformText.setTextColor(getResources().getColor(R.color.white));
			lanText.setTextColor(getResources().getColor(R.color.blue));
			lanView.setImageResource(R.drawable.lan_pressed);
			directText.setTextColor(getResources().getColor(R.color.white));
			directView.setImageResource(R.drawable.direct);
			break;
		case R.id.direct:
			tabHost.setCurrentTabByTag("directCam");
			platView.setImageResource(R.drawable.platform);
			platformText.setTextColor(getResources().getColor(R.color.white));
			lanText.setTextColor(getResources().getColor(R.color.white));
			lanView.setImageResource(R.drawable.lan);
			directText.setTextColor(getResources().getColor(R.color.blue));
			directView.setImageResource(R.drawable.direct_pressed);
			break;
		}

	}

}
