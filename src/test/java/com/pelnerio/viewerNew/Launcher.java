/*
 * Test helpers that start the app the way the system would, by resolving this package's
 * MAIN/LAUNCHER activity and setting it up, and that collect the texts a view tree shows.
 */
package com.pelnerio.viewerNew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would: resolves the MAIN/LAUNCHER activity from the manifest and sets it up.
 */
public class Launcher {

	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		// setPackage limits the query to this app's own manifest.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, main).setup();
		// Runs the work the launcher posted while starting, so its next started activity is
		// already recorded when this returns.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** The texts shown in a view tree, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// Only visible, non-empty TextViews count, and Buttons count too since they are TextViews.
		// The tree is walked parent first, then children in order.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
