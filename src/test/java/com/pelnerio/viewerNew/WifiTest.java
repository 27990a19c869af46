package com.pelnerio.viewerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.DALTEDEX.Viewer2.R;
import com.pelnerio.viewerNew.activity.VideoViewActivity;
import com.pelnerio.viewerNew.activity.WifiListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.World;

@RunWith(RobolectricTestRunner.class)
public class WifiTest {

	/** the stand-ins' threads end with the test, as the app's process would */
	@After
	public void end() {
		App.end();
	}

	/**
	 * Reads the list as its rows would render. Each row becomes "name status", so a network
	 * without a status yields a name with a trailing space, such as "Guest ".
	 */
	private static List<String> networks(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.wifi_name)).getText() + " " + ((TextView) row.findViewById(R.id.wifi_static)).getText());
		}
		return rows;
	}

	@Test
	public void wifiOfAPlayingLanCameraIsShownJoinedAndSwitched() throws Exception {
		VideoViewActivity live = App.launch();
		// With no camera playing, the button only shows a toast and opens no screen.
		App.click(live, R.id.wifiSetting);
		assertEquals("Please select a camera first", ShadowToast.getTextOfLatestToast());

		live = App.play(App.lanList(), "Kitchen");
		App.click(live, R.id.wifiSetting);
		assertEquals(WifiListActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
		// Steps the two screens in Android's order: the live view pauses, the Wi-Fi screen is
		// created, started and resumed by setup(), and only then does the live view stop.
		App.live.pause(); // as Android does, before the next screen is created
		ActivityController<WifiListActivity> screen = Robolectric.buildActivity(WifiListActivity.class).setup();
		App.live.stop();
		WifiListActivity wifi = screen.get();
		ListView list = (ListView) wifi.findViewById(R.id.listview);
		App.waitFor("networks", () -> list.getAdapter().getCount() == 2);
		assertTrue(((RadioButton) wifi.findViewById(R.id.on)).isChecked());
		assertEquals(Arrays.asList("HomeNet Connected", "Guest "), networks(list));

		// Position 1 is the second row, "Guest", which is not yet joined and so opens the login
		// dialog.
		list.performItemClick(null, 1, 1);
		// The login button's root view is the dialog's whole view tree, which also holds the
		// password field.
		View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.login).getRootView();
		((EditText) dialog.findViewById(R.id.text2)).setText("guest-pass");
		dialog.findViewById(R.id.login).performClick();
		App.waitFor("joined", () -> networks(list).contains("Guest Connected"));
		assertEquals("Setting saved", ShadowToast.getTextOfLatestToast());
		// The camera the Kitchen tile plays, looked up by serial. The Wi-Fi set request stores the
		// chosen SSID and password on it.
		World.Camera kitchen = World.camera("LAN-201");
		assertEquals("Guest", kitchen.wifiSsid);
		assertEquals("guest-pass", kitchen.wifiPassword);

		// Starts from power on and alternates off and on twice, so each click is a real change.
		// With power on the camera lists its 2 networks; with power off it lists none.
		for (int radio : new int[] { R.id.off, R.id.on, R.id.off, R.id.on }) {
			// The toast count is taken before the click, so the wait below passes only on the new
			// report's toast.
			int reports = ShadowToast.shownToastCount();
			((RadioButton) wifi.findViewById(radio)).setChecked(true);
			App.waitFor("camera's report", () -> ShadowToast.shownToastCount() > reports);
			// After its report the camera is queried again. The sleep lets that answer arrive, and
			// idle runs it on the main looper before the checks.
			Thread.sleep(200); // and the query after it
			App.idle();
			assertEquals(radio == R.id.on ? 1 : 0, kitchen.wifiPower);
			assertEquals(radio == R.id.on ? 2 : 0, list.getAdapter().getCount());
		}

		// Back finishes the Wi-Fi screen. The lifecycle steps after it follow Android: the Wi-Fi
		// screen pauses, the live view restarts and resumes, and then the Wi-Fi screen stops and
		// is destroyed.
		App.click(wifi, R.id.back);
		assertTrue(wifi.isFinishing());
		screen.pause();
		App.live.restart().resume();
		screen.stop().destroy();
		App.idle();

		// the live view plays on, and the camera's answers reach it again
		assertTrue(live.mSelectedVideo.isVideoOn());
		// The log count is taken before the quality request, so only a new "Quality received" line
		// ends the wait.
		int answers = App.logged("[Kitchen]Quality received");
		App.click(live, R.id.btnOK);
		App.waitFor("quality answer", () -> App.logged("[Kitchen]Quality received") > answers);
	}

	@Test
	public void aCameraWithoutWifiIsRefused() throws Exception {
		App.launch();
		VideoViewActivity live = App.play(App.connect("127.0.0.1", "5800", "direct-pass").get(), "Front door");
		App.click(live, R.id.wifiSetting);
		assertEquals("This camera has no Wi-Fi", ShadowToast.getTextOfLatestToast());
	}
}
