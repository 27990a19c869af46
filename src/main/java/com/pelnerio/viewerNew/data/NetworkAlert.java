/*
 * Reports whether a connected network is active and, if none is, shows a warning dialog with a
 * single OK button.
 */
package com.pelnerio.viewerNew.data;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.DALTEDEX.Viewer2.R;

public class NetworkAlert {

	/**
	 * 有网络连接时返回true, 否则提示并返回false
	 */
	public static boolean WithoutNetworkAlert(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network.
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		// show() does not block, so false is returned while the dialog is still open; the context
		// must be able to host a dialog, such as an Activity.
		new AlertDialog.Builder(context).setTitle(R.string.warn)
				.setMessage(R.string.noNetwork)
				.setPositiveButton(R.string.ok, null).show();
		return false;
	}
}
