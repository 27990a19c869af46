/*
 * Robolectric tests for the LAN and direct-connection tabs, driven through App as a user would
 * drive them. Each test starts from App.launch, which resets the static app state, and ends with
 * App.end. The tests check the LAN tree and its folding, search, refresh and recording source.
 * They also check NVR and camera logins with bad and good passwords, and direct devices with bad
 * addresses. Direct history must survive a cleared memory state, since it is read back from
 * storage.
 */
package com.pelnerio.viewerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.DALTEDEX.Viewer2.R;
import com.pelnerio.viewerNew.activity.AddDirectEquipment;
import com.pelnerio.viewerNew.activity.DirectCamList;
import com.pelnerio.viewerNew.activity.HistoryRecordDirectActivity;
import com.pelnerio.viewerNew.activity.LocalCamList;
import com.pelnerio.viewerNew.activity.VideoViewActivity;
import com.pelnerio.viewerNew.data.FenvoVelApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LanDirectTest {

	/**
	 * A fresh launch per test, because the application's lists and choices are static and would
	 * otherwise carry over between tests.
	 */
	@Before
	public void start() throws Exception {
		App.launch();
	}

	/** the stand-ins' threads end with the test, as the app's process would */
	@After
	public void end() {
		App.end();
	}

	private static ListView rows(android.app.Activity list) {
		return (ListView) list.findViewById(R.id.tblistview);
	}

	/** the login dialog of a row (the camera's password, or the NVR's user and password) */
	private static void login(String user, String password) {
		// Finds the open login dialog through its login button. A null user means a camera dialog,
		// which asks only for a password.
		View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.login).getRootView();
		if (user != null) {
			((EditText) dialog.findViewById(R.id.text1)).setText(user);
		}
		((EditText) dialog.findViewById(R.id.text2)).setText(password);
		dialog.findViewById(R.id.login).performClick();
		App.idle();
	}

	private static void nvrLogin(ListView rows, String user, String password) {
		// Builds the view of the "Shop NVR" row at its tree position, so its own login button can
		// be pressed.
		View row = rows.getAdapter().getView(App.tree().indexOf("Shop NVR"), null, rows);
		row.findViewById(R.id.button).performClick();
		login(user, password);
	}

	@Test
	public void lanListShowsCamerasAndNvrFoldsFiltersRefreshesAndSwitchesSource() throws Exception {
		ActivityController<LocalCamList> tab = Robolectric.buildActivity(LocalCamList.class).setup();
		LocalCamList lan = tab.get();
		// Waits for two answers, because the tab asks for the LAN list both when it is created and
		// when it is shown.
		App.waitFor("LAN list", () -> App.logged("[LAN]List received") >= 2);
		assertEquals(Arrays.asList("LAN cameras", "Attic", "Garage", "Kitchen", "Shop NVR"), App.tree());

		// Tapping the group row folds it, leaving only the group and the NVR row.
		App.clickRow(rows(lan), "LAN cameras");
		assertEquals(Arrays.asList("LAN cameras", "Shop NVR"), App.tree());

		// Emptying the rows first means the wait below succeeds only once the refresh has refilled
		// them and the loading dialog has closed.
		FenvoVelApplication.groupCam.clear();
		App.click(lan, R.id.refreshBtn);
		App.waitFor("searched again", () -> !ShadowDialog.getLatestDialog().isShowing() && App.tree().contains("Kitchen"));

		App.type(lan, R.id.searchText, "Kit");
		assertEquals(Arrays.asList("Kitchen"), App.tree());
		App.click(lan, R.id.cancel);

		// The first press on the recording selector switches straight to the remembered SD source
		// without opening the popup. Only cameras with SD recordings, such as Kitchen, remain.
		App.click(lan, R.id.playbackLinear); // SD recordings
		assertTrue(App.tree().contains("Kitchen"));
		assertFalse(App.tree().contains("Garage"));

		// shown again after the refresh: the LAN answers once more, and the SD recordings stay chosen
		int lists = App.logged("[LAN]List received");
		// Pausing, stopping and restarting the tab makes it show again and ask the LAN once more,
		// and the SD choice must survive this.
		tab.pause().stop();
		tab.restart().resume();
		App.waitFor("LAN answer", () -> App.logged("[LAN]List received") > lists);
		assertTrue(App.tree().contains("Kitchen"));
		assertFalse(App.tree().contains("Garage"));
	}

	@Test
	public void nvrLoginAddsItsCamerasAndRefusesEmptyFieldsOrAWrongPassword() throws Exception {
		LocalCamList lan = App.lanList();
		// An empty password is refused locally with a toast, before any login is tried.
		nvrLogin(rows(lan), "admin", "");
		assertEquals("Fields cannot be empty", ShadowToast.getTextOfLatestToast());

		ShadowDialog.getLatestDialog().dismiss();
		nvrLogin(rows(lan), "admin", "wrong");
		App.waitFor("error", () -> App.alert().equals("Wrong password"));

		nvrLogin(rows(lan), "admin", "nvr-pass");
		App.waitFor("NVR cameras", () -> App.tree().containsAll(Arrays.asList("Till", "Store room")));
		// A successful NVR login adds its cameras to the tree and records the NVR name in
		// readyLoginNvr.
		assertTrue(FenvoVelApplication.readyLoginNvr.contains("Shop NVR"));
	}

	@Test
	public void lanCamerasPlayWithTheirPasswordAndOfflineOnesAreRefused() throws Exception {
		LocalCamList lan = App.lanList();
		// Attic is offline, so tapping it only shows a toast.
		App.clickRow(rows(lan), "Attic");
		assertEquals("Please select an online camera", ShadowToast.getTextOfLatestToast());

		App.clickRow(rows(lan), "Garage");
		login(null, "wrong");
		App.waitFor("error", () -> App.alert().equals("Camera authentication failed"));
		// A failed camera password must not start any screen.
		assertNull(shadowOf(lan).peekNextStartedActivity());

		lan = App.lanList();
		App.clickRow(rows(lan), "Garage");
		login(null, "cam-pass");
		// After the right password, the test waits until a start is recorded on the live view.
		// backToLive then checks that this start is the live view itself.
		App.waitFor("live view", () -> shadowOf(App.live.get()).peekNextStartedActivity() != null);
		final VideoViewActivity live = App.backToLive(App.live.get());
		App.waitFor("picture", () -> live.mSelectedVideo.getBitmap() != null);
		assertEquals("Garage", live.mSelectedVideo.getCameraName());

		App.play(App.lanList(), "Kitchen");
	}

	@Test
	public void directConnectionShowsTheDeviceCamerasWhichPlay() throws Exception {
		final DirectCamList direct = App.connect("127.0.0.1", "5800", "direct-pass").get();
		App.waitFor("device cameras", () -> App.tree().contains("Front door"));
		// The device row, named "@ip:port", comes first and its cameras follow it.
		assertEquals(Arrays.asList("@127.0.0.1:5800", "Back door", "Front door"), App.tree());

		App.play(direct, "Front door");
		assertEquals("Direct", FenvoVelApplication.playType);
	}

	@Test
	public void directConnectionRefusesBadAddressesAndShowsLoginErrors() throws Exception {
		AddDirectEquipment add = App.open(AddDirectEquipment.class);
		// 300 is out of range for an IPv4 part, so the form refuses it with a toast.
		App.type(add, R.id.ip, "300.1.1.1");
		App.type(add, R.id.port, "5800");
		App.click(add, R.id.ok);
		assertEquals("Invalid IP or port", ShadowToast.getTextOfLatestToast());
		App.type(add, R.id.ip, "127.0.0.1");
		App.type(add, R.id.port, "");
		App.click(add, R.id.ok);
		// An empty port leaves the form open.
		assertFalse(add.isFinishing());

		App.connect("127.0.0.1", "5800", "wrong");
		App.waitFor("error", () -> App.alert().equals("Wrong password"));
		// Port 5801 answers nothing, so the error is a failed connection rather than a wrong
		// password.
		App.connect("127.0.0.1", "5801", "direct-pass");
		App.waitFor("error", () -> App.alert().equals("Cannot connect to the platform"));
	}

	@Test
	public void directHistoryOutlivesTheAppFillsTheFormAndDeletes() throws Exception {
		App.connect("127.0.0.1", "5800", "direct-pass");
		// Clearing the in-memory lists acts as a restart, so the history shown next must come from
		// storage.
		FenvoVelApplication.object.clear(); // the app starts again
		FenvoVelApplication.directMessage.clear();

		HistoryRecordDirectActivity history = App.open(HistoryRecordDirectActivity.class);
		ListView rows = (ListView) history.findViewById(R.id.historyList);
		assertEquals(1, rows.getAdapter().getCount());
		// Tapping a history row closes the history, and the next form opens already filled from
		// that row.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		assertTrue(history.isFinishing());
		AddDirectEquipment add = App.open(AddDirectEquipment.class);
		assertEquals("5800", ((EditText) add.findViewById(R.id.port)).getText().toString());
		assertEquals("direct-pass", ((EditText) add.findViewById(R.id.password)).getText().toString());

		history = App.open(HistoryRecordDirectActivity.class);
		rows = (ListView) history.findViewById(R.id.historyList);
		// In edit mode a tap deletes the row instead of choosing it. Edit mode is turned off again
		// before the count is checked.
		App.click(history, R.id.editBtn);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		App.click(history, R.id.editBtn);
		assertEquals(0, rows.getAdapter().getCount());
		history = App.open(HistoryRecordDirectActivity.class);
		assertTrue(history.findViewById(R.id.empty).isShown());
	}
}
