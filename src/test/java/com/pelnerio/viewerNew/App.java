package com.pelnerio.viewerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.DALTEDEX.Viewer2.R;
import com.pelnerio.MobileClientLib.CameraInfo;
import com.pelnerio.viewerNew.activity.AddDirectEquipment;
import com.pelnerio.viewerNew.activity.CameraListActivity;
import com.pelnerio.viewerNew.activity.DirectCamList;
import com.pelnerio.viewerNew.activity.LocalCamList;
import com.pelnerio.viewerNew.activity.ServerCamList;
import com.pelnerio.viewerNew.activity.SettingActivity;
import com.pelnerio.viewerNew.activity.VideoViewActivity;
import com.pelnerio.viewerNew.data.FenvoVelApplication;
import com.pelnerio.viewerNew.data.GroupCamObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.ShadowVGUser;
import standin.ShadowVGView;

/**
 * Drives the app as a user would: from the launcher through the screens it opens.
 */
public class App {

	/** the live view, started as the launcher */
	public static ActivityController<VideoViewActivity> live;

	/** Starts the app; the live view opens the camera list, which covers it. */
	@SuppressWarnings("unchecked")
	public static VideoViewActivity launch() throws Exception {
		// app state is static: this is a new run of the app
		FenvoVelApplication.login = "User";
		// The app's state lives in static fields, which outlive a test in the same process, so
		// every field a screen reads is reset here.
		FenvoVelApplication.isfirstRun = true;
		FenvoVelApplication.userInfo = null;
		FenvoVelApplication.playType = "";
		FenvoVelApplication.index = 0;
		FenvoVelApplication.Type_local = CameraInfo.CameraType.LOCAL;
		FenvoVelApplication.Type_direct = CameraInfo.CameraType.DIRECT;
		FenvoVelApplication.Type_servlet = CameraInfo.CameraType.SERVER;
		FenvoVelApplication.local_playbackId = FenvoVelApplication.direct_playbackId = FenvoVelApplication.server_playbackId = 0;
		// Clearing a map's keySet empties the map as well.
		for (java.util.Collection<?> list : Arrays.asList(FenvoVelApplication.groupCam, FenvoVelApplication.readyLoginNvr,
				FenvoVelApplication.Direct_Nvrlist, FenvoVelApplication.directMessage, FenvoVelApplication.object,
				FenvoVelApplication.logText, FenvoVelApplication.appUser.keySet(), FenvoVelApplication.appDirectUser.keySet())) {
			list.clear();
		}
		// Launcher resolves the live view as the MAIN/LAUNCHER activity; the cast relies on that.
		live = (ActivityController<VideoViewActivity>) Launcher.launch();
		// getNextStartedActivity removes the intent, so later checks see only newer starts.
		assertEquals(CameraListActivity.class.getName(), shadowOf(live.get()).getNextStartedActivity().getComponent().getClassName());
		// The list covers the live view, so it is left paused and stopped until backToLive.
		live.pause().stop();
		return live.get();
	}

	/** Starts the screen that the app asked for (a tab's content is started with the intent its tab would use). */
	public static <T extends Activity> T open(Class<T> screen) {
		// The explicit intent gives the screen a component, as a real start would.
		T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
		idle();
		return activity;
	}

	/** The list opened the live view again (singleTask): it comes back to the front. */
	public static VideoViewActivity backToLive(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());
		// singleTask delivers the intent to the stopped instance through onNewIntent, then
		// restarts it. No new activity is built.
		live.newIntent(next).restart().resume();
		idle();
		return live.get();
	}

	/** Stops the stand-ins' threads, then handles what they posted while the app's screens are still there. */
	public static void end() {
		ShadowVGView.reset();
		ShadowVGUser.reset();
		idle();
	}

	public static void idle() {
		// Runs every task queued on the main looper, including handler messages posted from other
		// threads.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the stand-ins' threads call back and the main looper run until the condition holds. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms for up to 15 s. Each pass idles the main looper first, because
		// callbacks from other threads only take effect there.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/** the message of the latest dialog, "" if none */
	public static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence message = dialog == null ? null : shadowOf(dialog).getMessage();
		// Returns "" rather than null, so callers can compare with equals.
		return message == null ? "" : message.toString();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Shows a page of the live or playback view's tabs (1 to 4). */
	public static void page(Activity a, int tab) {
		// Tabs 1 to 4 map to text1 to text4; any other number throws
		// ArrayIndexOutOfBoundsException.
		click(a, new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.text4 }[tab - 1]);
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/** the names in the camera tree, as the list shows them */
	public static List<String> tree() {
		List<String> names = new ArrayList<String>();
		for (GroupCamObject o : FenvoVelApplication.groupCam) {
			// Rows without a group are read as cameras.
			names.add(o.group != null ? o.group.GroupName : o.camera.CameraName);
		}
		return names;
	}

	public static void clickRow(ListView list, String name) {
		// With duplicate names, the first row is clicked.
		int position = tree().indexOf(name);
		if (position < 0) {
			fail(name + " not in " + tree());
		}
		// Builds the row off screen; performItemClick hands the same position to the list's item
		// listener.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		idle();
	}

	/** Chooses a camera in a list (which has already found it) and waits for its picture in the live view. */
	public static VideoViewActivity play(Activity list, final String camera) throws Exception {
		waitFor(camera + " in the list", () -> tree().contains(camera));
		clickRow((ListView) list.findViewById(R.id.tblistview), camera);
		final VideoViewActivity live = backToLive(list);
		waitFor(camera + "'s picture", () -> live.mSelectedVideo.isVideoOn() && live.mSelectedVideo.getBitmap() != null
				&& live.mSelectedVideo.getCameraName().equals(camera));
		return live;
	}

	/** how many lines of the program log end with the given text */
	static int logged(String end) {
		int n = 0;
		for (String line : FenvoVelApplication.logText) {
			// Matches on the ending only, so whatever a log line starts with does not matter.
			n += line.endsWith(end) ? 1 : 0;
		}
		return n;
	}

	/** The LAN tab's list, once it has found the LAN (it asks when it starts and when it shows). */
	public static LocalCamList lanList() throws Exception {
		final int before = logged("[LAN]List received");
		LocalCamList lan = open(LocalCamList.class);
		// Waits for two new lines, because the tab asks once when it starts and once when it
		// shows.
		waitFor("LAN list", () -> logged("[LAN]List received") >= before + 2);
		return lan;
	}

	/** The platform tab's list, once all the platform's lists came. */
	public static ServerCamList serverList() throws Exception {
		final String user = "[" + FenvoVelApplication.login + "]List received";
		final int before = logged(user);
		ServerCamList list = open(ServerCamList.class);
		// One new line is enough: the platform list logs once, when all lists have finished.
		waitFor("platform list", () -> logged(user) > before);
		return list;
	}

	/** Logs in to the platform and opens its camera list, as the platform tab then shows it. */
	public static ServerCamList platform(String user, String password) throws Exception {
		loggedIn(login(user, password));
		return serverList();
	}

	/** Waits for the login form to open the camera list, as it does after a login. */
	public static void loggedIn(final Activity setting) throws Exception {
		// peek leaves the intent queued; the assertion below then consumes it.
		waitFor("login", () -> shadowOf(setting).peekNextStartedActivity() != null);
		assertEquals(CameraListActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
	}

	/** Adds a direct device on the direct tab and connects to it when the tab comes back. */
	public static ActivityController<DirectCamList> connect(String ip, String port, String password) {
		ActivityController<DirectCamList> direct = Robolectric.buildActivity(DirectCamList.class).setup();
		// The direct tab starts the add form and is paused while the form is up. Resuming it is
		// what makes it connect.
		click(direct.get(), R.id.addBtn);
		assertEquals(AddDirectEquipment.class.getName(), shadowOf(direct.get()).getNextStartedActivity().getComponent().getClassName());
		direct.pause();
		AddDirectEquipment add = open(AddDirectEquipment.class);
		type(add, R.id.ip, ip);
		type(add, R.id.port, port);
		type(add, R.id.username, "admin");
		type(add, R.id.password, password);
		click(add, R.id.ok);
		direct.resume();
		idle();
		return direct;
	}

	/** Logs in on the platform tab's login form; returns the form. */
	public static SettingActivity login(String user, String password) {
		SettingActivity setting = open(SettingActivity.class);
		type(setting, R.id.usernameTxt, user);
		type(setting, R.id.pwdTxt, password);
		click(setting, R.id.listBtn);
		return setting;
	}
}
