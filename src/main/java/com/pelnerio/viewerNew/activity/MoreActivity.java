/*
 * Shows every entry of FenvoVelApplication.logText in one text view, one entry per line, with a
 * back button that closes the screen. The text is built once in onCreate, so entries added later
 * appear only after the screen is reopened.
 */
package com.pelnerio.viewerNew.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.DALTEDEX.Viewer2.R;
import com.pelnerio.viewerNew.data.FenvoVelApplication;

/**
 * 更多：显示程序日志(Tools.setLogText 收集的 FenvoVelApplication.logText)
 */
public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_activity);
		StringBuilder log = new StringBuilder();
		for (String line : FenvoVelApplication.logText) {
			// Each entry, including the last, is followed by a newline.
			log.append(line).append("\n");
		}
		((TextView) findViewById(R.id.logtext)).setText(log);
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
