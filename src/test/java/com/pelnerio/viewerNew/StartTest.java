/*
 * Checks under Robolectric that launching the app opens the live view (VideoViewActivity) first,
 * and that this screen then at once asks for the camera list.
 */
package com.pelnerio.viewerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelnerio.viewerNew.activity.CameraListActivity;
import com.pelnerio.viewerNew.activity.VideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensLiveViewThenCameraListOnFirstRun() throws Exception {
		Activity launcher = Launcher.launch().get();

		assertTrue(launcher instanceof VideoViewActivity);
		// getNextStartedActivity hands back the first intent the activity started that the test
		// has not yet taken. This only proves the camera list was requested, not that it was
		// created.
		assertEquals(CameraListActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}
}
