/*
 * Drives the viewer's login screen, platform camera tree and live view through Robolectric,
 * checking what each user action leaves behind: static fields on FenvoVelApplication, stored
 * preferences and history rows, toasts, dialogs and started activities. Every test starts from
 * App.launch and ends with App.end. App helpers log in, open activities and click rows, and
 * App.waitFor polls a condition where the result arrives from another thread. Several tests depend
 * on the alice account being known to the platform and on the camera names it returns.
 */
package com.pelnerio.viewerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.DALTEDEX.Viewer2.R;
import com.pelnerio.viewerNew.activity.CameraListActivity;
import com.pelnerio.viewerNew.activity.HistoryRecordActivity;
import com.pelnerio.viewerNew.activity.ServerCamList;
import com.pelnerio.viewerNew.activity.SettingActivity;
import com.pelnerio.viewerNew.activity.VideoViewActivity;
import com.pelnerio.viewerNew.data.DatabaseHelper;
import com.pelnerio.viewerNew.data.FenvoVelApplication;
import com.pelnerio.viewerNew.data.FenvoVelSharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.ShadowSMSAuth;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	@Before
	public void start() throws Exception {
		App.launch();
	}

	/** the stand-ins' threads end with the test, as the app's process would */
	@After
	public void end() {
		App.end();
	}

	@Test
	public void loginOpensThePlatformCameraTreeAndACameraPlays() throws Exception {
		// App.platform gives back the camera list after logging in. The user name is then read
		// from a static field, so it is visible to every activity without passing it along.
		ServerCamList list = App.platform("alice", "alice-pass");
		assertEquals("alice", FenvoVelApplication.login);
		// Floor 2 holds no camera itself: its first room is empty, its second has Stairs
		assertEquals(Arrays.asList("Platform", "Office", "Floor 2", "Room B", "Stairs", "Lobby", "Yard", "Office NVR", "Gate"), App.tree());

		// Choosing a camera in the tree marks the play type as platform before the live view is
		// reached.
		App.clickRow((ListView) list.findViewById(R.id.tblistview), "Lobby");
		assertEquals("Platform", FenvoVelApplication.playType);
		final VideoViewActivity live = App.backToLive(list);
		// Frames arrive asynchronously, so the test polls until the first bitmap is decoded rather
		// than asserting at once.
		App.waitFor("picture", () -> live.mSelectedVideo.getBitmap() != null);
		assertEquals("Lobby", live.mSelectedVideo.getCameraName());
	}

	@Test
	public void wrongPasswordShowsTheErrorAndEmptyFieldsAreRefused() throws Exception {
		SettingActivity setting = App.login("alice", "nope");
		// The refusal comes back as an alert. No next activity is queued, so a failed login never
		// leaves the settings screen.
		App.waitFor("error dialog", () -> App.alert().equals("Wrong password"));
		assertNull(shadowOf(setting).peekNextStartedActivity());

		// With the password blanked the click is refused by a toast, without any dialog from the
		// server.
		App.type(setting, R.id.pwdTxt, "");
		App.click(setting, R.id.listBtn);
		assertEquals("Fields cannot be empty", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rememberPasswordAndAutoLoginFollowTheirBoxes() throws Exception {
		// as on a platform that refuses preferences other apps may read
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		App.loggedIn(App.login("alice", "alice-pass"));
		SettingActivity setting = App.open(SettingActivity.class);
		// After a login with neither box ticked, the form brings back the user name but leaves the
		// password empty.
		assertEquals("alice", ((EditText) setting.findViewById(R.id.usernameTxt)).getText().toString());
		assertEquals("", ((EditText) setting.findViewById(R.id.pwdTxt)).getText().toString());

		((CheckBox) setting.findViewById(R.id.autoLogin)).setChecked(true);
		// Ticking auto-login also ticks remember-password, since logging in unattended needs the
		// stored password.
		assertTrue(((CheckBox) setting.findViewById(R.id.rememberPwd)).isChecked());
		App.type(setting, R.id.pwdTxt, "alice-pass");
		App.click(setting, R.id.listBtn);
		App.loggedIn(setting);

		FenvoVelApplication.isfirstRun = true; // the app starts again
		// No button is clicked on this new screen, so reaching the logged-in state here rests on
		// the two ticked boxes alone.
		SettingActivity again = App.open(SettingActivity.class);
		assertEquals("alice-pass", ((EditText) again.findViewById(R.id.pwdTxt)).getText().toString());
		App.loggedIn(again);
	}

	@Test
	public void customServerIsUsedAndStored() throws Exception {
		SettingActivity setting = App.open(SettingActivity.class);
		((CheckBox) setting.findViewById(R.id.checkBox)).setChecked(true);
		// isShown is true only when the view and all its ancestors are visible, so the checkbox
		// must swap the server spinner for the custom fields.
		assertTrue(setting.findViewById(R.id.customServerLayout).isShown());
		assertFalse(setting.findViewById(R.id.serverSpinParent).isShown());
		App.type(setting, R.id.customNameTxt, "Home");
		App.type(setting, R.id.customIpTxt, "127.0.0.1");
		App.type(setting, R.id.usernameTxt, "alice");
		App.type(setting, R.id.pwdTxt, "alice-pass");
		App.click(setting, R.id.listBtn);
		App.loggedIn(setting);

		// The login writes a history row holding the custom server flag and name. The active
		// setting separately holds the IP used to connect.
		DatabaseHelper db = new DatabaseHelper(setting).open();
		FenvoVelSharedPrefs.AllSettingElement stored = db.selectAllHistory().get(0);
		db.close();
		assertTrue(stored.mUseCustomServer);
		assertEquals("Home", stored.mCustomServer.mServername);
		assertEquals("127.0.0.1", new FenvoVelSharedPrefs(setting).readActiveSetting().mServer.mServerip);
	}

	@Test
	public void demoAccountLogsInAndItsTrialTimeStopsTheVideo() throws Exception {
		SettingActivity setting = App.open(SettingActivity.class);
		// The demo button logs in with a built-in account, with no typed credentials.
		App.click(setting, R.id.exep1);
		App.loggedIn(setting);
		assertEquals("demo_account_one", FenvoVelApplication.login);
		// The demo's play time is small, so the trial ends while the test waits.
		assertEquals(2, FenvoVelApplication.userInfo.nPlayTime);

		ServerCamList list = App.serverList();
		App.clickRow((ListView) list.findViewById(R.id.tblistview), "Demo cam");
		final VideoViewActivity live = App.backToLive(list);
		App.waitFor("trial over", () -> !live.mSelectedVideo.isVideoOn());
		assertEquals("Trial time is over", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void historyFillsTheFormAndDeletesRows() throws Exception {
		App.loggedIn(App.login("alice", "alice-pass"));
		SettingActivity setting = App.open(SettingActivity.class);
		// The user name is blanked so that choosing a history row can be seen to refill it.
		App.type(setting, R.id.usernameTxt, "");
		App.click(setting, R.id.historyBtn);
		Intent asked = shadowOf(setting).getNextStartedActivity();
		assertEquals(HistoryRecordActivity.class.getName(), asked.getComponent().getClassName());

		HistoryRecordActivity history = App.open(HistoryRecordActivity.class);
		ListView rows = (ListView) history.findViewById(R.id.historyList);
		// One row, because the single earlier login was stored once.
		assertEquals(1, rows.getAdapter().getCount());
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		assertTrue(history.isFinishing());
		// Robolectric does not route a finished activity's result back by itself. The result
		// intent is handed to the settings screen by hand, which then fills the form from it.
		shadowOf(setting).receiveResult(asked, Activity.RESULT_OK, shadowOf(history).getResultIntent());
		assertEquals("alice", ((EditText) setting.findViewById(R.id.usernameTxt)).getText().toString());

		history = App.open(HistoryRecordActivity.class);
		rows = (ListView) history.findViewById(R.id.historyList);
		// The first edit click starts selection and the row click marks it. The second edit click
		// asks for confirmation, and the positive button deletes the marked row.
		App.click(history, R.id.editBtn);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		App.click(history, R.id.editBtn);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
		// Once the adapter is empty, the list shows its empty view.
		assertEquals(0, rows.getAdapter().getCount());
		assertTrue(history.findViewById(R.id.empty).isShown());
	}

	@Test
	public void smsCheckAsksForTheCodeSentToThePhone() throws Exception {
		SettingActivity setting = App.login("bob", "bob-pass");
		// The SMS dialog is told apart from other alerts by its get-code button.
		App.waitFor("sms dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.getSMSAuthCodeBtn) != null);
		AlertDialog sms = ShadowAlertDialog.getLatestAlertDialog();
		Button get = (Button) sms.findViewById(R.id.getSMSAuthCodeBtn);
		get.performClick();
		// The button is disabled during its countdown, so this confirms the request was sent. The
		// code is then read from the outbox under the account's phone number.
		App.waitFor("countdown", () -> !get.isEnabled());
		String code = ShadowSMSAuth.outbox.get("0912345678");

		EditText txt = (EditText) sms.findViewById(R.id.smsAuthCodeTxt);
		// Picks a six-digit code sure to differ from the one sent, so the first try always fails.
		txt.setText(code.equals("000000") ? "000001" : "000000");
		sms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
		assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
		// A wrong code keeps the dialog open and starts no activity, so the user can type again.
		assertTrue(sms.isShowing());
		assertNull(shadowOf(setting).peekNextStartedActivity());

		txt.setText(code);
		sms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.loggedIn(setting);
		assertEquals("bob", FenvoVelApplication.login);
	}

	@Test
	public void platformListFoldsFiltersSwitchesSourceRefreshesAndSwitchesAccount() throws Exception {
		ServerCamList list = App.platform("alice", "alice-pass");
		ListView rows = (ListView) list.findViewById(R.id.tblistview);

		// Clicking a group row folds it: Office's nested floors and cameras disappear while other
		// groups stay. A second click unfolds them.
		App.clickRow(rows, "Office");
		assertEquals(Arrays.asList("Platform", "Office", "Yard", "Office NVR", "Gate"), App.tree());
		App.clickRow(rows, "Office");
		assertTrue(App.tree().containsAll(Arrays.asList("Floor 2", "Stairs", "Lobby")));

		// Typing filters the tree to matching cameras only. Cancel clears the filter.
		App.type(list, R.id.searchText, "Sta");
		assertEquals(Arrays.asList("Stairs"), App.tree());
		App.click(list, R.id.cancel);

		// In SD mode only cameras with recordings are listed: Lobby stays and Stairs is dropped.
		App.click(list, R.id.playbackLinear); // SD recordings
		assertEquals("SD", ((TextView) list.findViewById(R.id.playbackType)).getText().toString());
		assertTrue(App.tree().contains("Lobby"));
		assertFalse(App.tree().contains("Stairs"));
		App.click(list, R.id.currentCamList);

		// Emptying the cached group list makes the refresh rebuild the tree from the server. The
		// test waits for the progress dialog to close and for Gate to return.
		FenvoVelApplication.groupCam.clear();
		App.click(list, R.id.refreshBtn);
		App.waitFor("refreshed list", () -> !ShadowDialog.getLatestDialog().isShowing() && App.tree().contains("Gate"));

		// Switching to the local user sets the login name, opens the local camera list and
		// finishes the platform list.
		App.click(list, R.id.user);
		assertEquals("User", FenvoVelApplication.login);
		assertEquals(CameraListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertTrue(list.isFinishing());
	}
}
