/*
 * Robolectric tests of the live view, reached by playing a LAN or direct camera or a platform
 * camera through App. They cover the connection info page, play and stop, four channels and
 * neighbour switching. They also cover PTZ codes, sound and talk, snapshots and AVI recordings
 * opened in the file manager, quality settings, the timed DO command, platform rights and the log
 * page. The test world's cameras record what they receive, and the assertions read those records.
 * External storage is set as mounted before each test so that saving can succeed.
 */
package com.pelnerio.viewerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.util.SDOperation;
import com.fenvoVel.view.VideoLayout;
import com.pelnerio.viewerNew.activity.DirectCamList;
import com.pelnerio.viewerNew.activity.FileManagerActivity;
import com.pelnerio.viewerNew.activity.MoreActivity;
import com.pelnerio.viewerNew.activity.VideoViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.World;

@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {

	private VideoViewActivity live;

	@Before
	public void start() throws Exception {
		live = App.launch();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** the stand-ins' threads end with the test, as the app's process would */
	@After
	public void end() {
		App.end();
	}

	private void kitchen() throws Exception {
		live = App.play(App.lanList(), "Kitchen");
	}

	private static void touch(View v, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		v.dispatchTouchEvent(e);
		App.idle();
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void playStopAndPlayAgainWithTheConnectionInfo() throws Exception {
		// Port 7001 reaches a different device, whose North gate camera reports its model and
		// ports on the fourth page.
		live = App.play(App.connect("127.0.0.1", "7001", "north-pass").get(), "North gate");
		App.page(live, 4);
		ListView info = (ListView) live.findViewById(R.id.list1);
		App.waitFor("connection info", () -> info.getAdapter().getCount() > 0);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < info.getAdapter().getCount(); i++) {
			View row = info.getAdapter().getView(i, null, info);
			rows.add(((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.content)).getText());
		}
		assertTrue(rows.get(0), rows.get(0).contains("DIR-303"));
		assertTrue(rows.toString(), rows.contains("Address 127.0.0.1:7001") && rows.contains("Public TCP port 7001"));

		// The play button toggles: one press stops the picture and a second press brings it back.
		App.click(live, R.id.playBtn);
		assertFalse(live.mSelectedVideo.isVideoOn());
		App.click(live, R.id.playBtn);
		App.waitFor("picture again", () -> live.mSelectedVideo.getBitmap() != null);
	}

	private void frontDoor() throws Exception {
		live = App.play(App.connect("127.0.0.1", "5800", "direct-pass").get(), "Front door");
	}

	private static List<VideoLayout> channels(Activity live) {
		TableLayout table = (TableLayout) live.findViewById(R.id.videoTableLayout);
		List<VideoLayout> channels = new ArrayList<VideoLayout>();
		for (int r = 0; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				channels.add((VideoLayout) row.getChildAt(c));
			}
		}
		return channels;
	}

	@Test
	public void fourChannelsPlayAnotherCameraInAFreeChannel() throws Exception {
		frontDoor();
		App.page(live, 3);
		App.click(live, R.id.fullScreenBtn);
		// With one channel, full screen is refused with a toast.
		assertEquals("Full screen needs several channels", toast());

		((Spinner) live.findViewById(R.id.channelSpinner)).setSelection(1);
		App.idle();
		assertEquals(4, channels(live).size());
		App.click(live, R.id.expand);
		assertEquals("Zoom works in one channel only", toast());
		VideoLayout second = channels(live).get(1);
		// Touching the second of the four channels selects it. Full screen then sets its row
		// weight to 0.
		touch(second, MotionEvent.ACTION_DOWN, 5, 5);
		assertTrue(second == live.mSelectedVideo);
		App.click(live, R.id.fullScreenBtn);
		assertEquals(0f, ((TableRow.LayoutParams) second.getLayoutParams()).weight, 0f);

		// Back door starts in a free channel while Front door keeps playing, so two channels are
		// on.
		App.play(App.open(DirectCamList.class), "Back door");
		int playing = 0;
		for (VideoLayout channel : channels(live)) {
			playing += channel.isVideoOn() ? 1 : 0;
		}
		assertEquals(2, playing);
	}

	@Test
	public void neighbourCamerasPlayWithButtonsAndFlingsUntilTheEnd() throws Exception {
		frontDoor(); // the last of Back door, Front door
		App.page(live, 3);
		App.click(live, R.id.above);
		assertEquals("No more cameras", toast());
		App.click(live, R.id.next);
		App.waitFor("Back door", () -> "Back door".equals(live.mSelectedVideo.getCameraName()) && live.mSelectedVideo.getBitmap() != null);

		// The finger moves from x 200 to 20 with a negative speed, a fling to the left, which
		// plays the next camera. Passing the events the other way round flings to the right and
		// plays the previous one.
		MotionEvent from = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0);
		MotionEvent to = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 20, 100, 0);
		live.onFling(from, to, -1000, 0); // to the left: the next one
		App.waitFor("Front door", () -> "Front door".equals(live.mSelectedVideo.getCameraName()) && live.mSelectedVideo.getBitmap() != null);
		live.onFling(to, from, 1000, 0);
		App.waitFor("Back door", () -> "Back door".equals(live.mSelectedVideo.getCameraName()));
		live.onFling(to, from, 1000, 0);
		// Back door is first in the list, so a further fling to the right only shows the toast.
		assertEquals("No more cameras", toast());
	}

	@Test
	public void ptzButtonsScanAndGesturesSendTheirCodes() throws Exception {
		kitchen();
		World.Camera kitchen = World.camera("LAN-201");
		View up = live.findViewById(R.id.upBtn);
		// a finger on the button's word reaches the button
		int[] at = new int[2];
		up.getLocationInWindow(at);
		// The button's centre in window coordinates, dispatched to the decor view, checks that a
		// touch on the window reaches the button.
		float x = at[0] + up.getWidth() / 2, y = at[1] + up.getHeight() / 2;
		View window = live.getWindow().getDecorView();
		touch(window, MotionEvent.ACTION_DOWN, x, y);
		touch(window, MotionEvent.ACTION_UP, x, y);
		touch(live.findViewById(R.id.rightUpBtn), MotionEvent.ACTION_DOWN, 1, 1);
		touch(live.findViewById(R.id.rightDownBtn), MotionEvent.ACTION_DOWN, 1, 1);
		App.click(live, R.id.autoPtzBtn);
		App.click(live, R.id.autoPtzBtn);
		// Each press and release, the two diagonal presses and the two scan toggles are expected
		// to send these codes in this order.
		assertEquals(Arrays.asList(16392, 0, 16394, 16402, 0x2001, 0x2002), kitchen.ptz);

		kitchen.ptz.clear();
		// This button turns on gesture PTZ, where a drag over the video sends a direction code
		// followed by a stop.
		App.click(live, R.id.ptz);
		View video = live.findViewById(R.id.videoTableLayout);
		touch(video, MotionEvent.ACTION_DOWN, 100, 100);
		touch(video, MotionEvent.ACTION_MOVE, 150, 50); // up and right
		touch(video, MotionEvent.ACTION_UP, 150, 50);
		touch(video, MotionEvent.ACTION_DOWN, 100, 100);
		touch(video, MotionEvent.ACTION_MOVE, 150, 150); // down and right
		touch(video, MotionEvent.ACTION_UP, 150, 150);
		assertEquals(Arrays.asList(16394, 0, 16402, 0), kitchen.ptz);

		// With playback stopped, a PTZ button sends nothing.
		App.click(live, R.id.playBtn);
		kitchen.ptz.clear();
		touch(up, MotionEvent.ACTION_DOWN, 1, 1);
		assertTrue(kitchen.ptz.isEmpty());
	}

	@Test
	public void soundPlaysTheCameraAudioAndTalkSendsTheMicrophone() throws Exception {
		final AtomicInteger written = new AtomicInteger();
		// Counts the bytes written to any AudioTrack, so the test can wait until the camera's
		// audio is actually played.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> written.addAndGet(data.length));
		kitchen();
		App.click(live, R.id.soundBtn);
		assertTrue(live.mSelectedVideo.isSoundOn());
		App.waitFor("sound", () -> written.get() >= 960 * 3);
		App.click(live, R.id.soundBtn);
		assertFalse(live.mSelectedVideo.isSoundOn());

		World.Camera kitchen = World.camera("LAN-201");
		App.click(live, R.id.microBtn);
		assertTrue(kitchen.voiceOn);
		App.waitFor("talk", () -> kitchen.talkBytes >= 99 * 3);
		App.click(live, R.id.microBtn);
		assertFalse(kitchen.voiceOn);
	}

	@Test
	public void snapshotAndRecordingAreSavedAndTheFileManagerOpensThem() throws Exception {
		App.page(live, 3);
		App.click(live, R.id.captureBtn);
		assertEquals("Please select a camera first", toast());
		kitchen();
		App.click(live, R.id.captureBtn);
		assertEquals("Snapshot saved", toast());
		File[] images = new File(SDOperation.getFileRootPath(), "image").listFiles();
		assertEquals(1, images.length);
		assertTrue(images[0].getName().startsWith("Kitchen_") && images[0].getName().endsWith(".jpg"));

		App.click(live, R.id.recordBtn);
		assertTrue(live.mSelectedVideo.isRecordOn());
		// Records for half a second before stopping, so the file holds more than its header.
		Thread.sleep(500);
		App.click(live, R.id.recordBtn);
		File avi = new File(SDOperation.getFileRootPath(), "video").listFiles()[0];
		byte[] head = new byte[12];
		RandomAccessFile in = new RandomAccessFile(avi, "r");
		in.readFully(head);
		assertEquals("RIFF", new String(head, 0, 4));
		assertEquals("AVI ", new String(head, 8, 4));
		// The RIFF size field is little-endian and counts the bytes after the first 8 (the tag and
		// the field itself). readInt reads big-endian, so reverseBytes swaps it, and the mask
		// makes it unsigned. For example, a 1008-byte file must hold 1000.
		assertEquals(avi.length() - 8, Integer.reverseBytes(readInt(head, 4)) & 0xffffffffL);
		in.close();

		App.click(live, R.id.openfileBtn);
		assertEquals(FileManagerActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
		FileManagerActivity files = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
		ListView list = files.getListView();
		assertEquals(Arrays.asList("image", "video"), names(list));
		// A null view with position 0 opens the first entry, the image folder. The same click
		// inside it opens the snapshot with a view intent.
		list.performItemClick(null, 0, 0);
		assertEquals(Arrays.asList(images[0].getName()), names(list));
		list.performItemClick(null, 0, 0);
		Intent view = shadowOf(files).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/*", view.getType());
		// Back inside a folder returns to the folder list instead of finishing.
		files.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(Arrays.asList("image", "video"), names(list));
		assertFalse(files.isFinishing());

		// With storage removed, both a snapshot and opening files end in an alert.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		App.click(live, R.id.captureBtn);
		assertEquals("Snapshot failed", App.alert());
		App.click(live, R.id.openfileBtn);
		assertEquals("No storage to open files", App.alert());
	}

	private static int readInt(byte[] b, int at) {
		return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((File) list.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	@Test
	public void qualityIsSetOnADirectConnectionAndTheCameraAnswers() throws Exception {
		kitchen();
		TextView fps = (TextView) live.findViewById(R.id.textFPS);
		App.waitFor("camera quality", () -> fps.getText().length() > 0);
		// Two frame-rate reductions and a bit rate of 300 are sent together by OK. The camera's
		// answer is expected to show 8 of 10 frames per second.
		App.click(live, R.id.reduceFps);
		App.click(live, R.id.reduceFps);
		((EditText) live.findViewById(R.id.editBPS)).setText("300");
		int answers = App.logged("[Kitchen]Quality received");
		App.click(live, R.id.btnOK);
		World.Camera kitchen = World.camera("LAN-201");
		App.waitFor("quality set", () -> kitchen.qualityBps == 300);
		App.waitFor("camera's answer", () -> App.logged("[Kitchen]Quality received") > answers);
		assertEquals("8/10FPS", fps.getText().toString());
		assertEquals(8, kitchen.qualityFps);

		// a camera whose top resolution, 720P, is the third of its three
		live = App.play(App.connect("127.0.0.1", "7001", "north-pass").get(), "North gate");
		TextView res = (TextView) live.findViewById(R.id.textRES);
		App.waitFor("720P", () -> res.getText().toString().equals("720P"));
		// One resolution step down from the highest of three shows D1/VGA.
		App.click(live, R.id.reduceRes);
		assertEquals("D1/VGA", res.getText().toString());
	}

	@Test
	public void doSendsTheChosenSecondsAndWantsACamera() throws Exception {
		App.click(live, R.id.doBtn);
		// The first press opens the dialog, and confirming it before any camera plays shows the
		// camera toast.
		App.click(live, R.id.doBtn); // nothing chosen yet
		View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.doSeekbar).getRootView();
		dialog.findViewById(R.id.doBtn).performClick();
		assertEquals("Please select a camera first", toast());

		kitchen();
		App.click(live, R.id.doBtn);
		dialog = ShadowDialog.getLatestDialog().findViewById(R.id.doSeekbar).getRootView();
		assertEquals("60S", ((TextView) dialog.findViewById(R.id.doTime)).getText().toString());
		// The dialog opens at progress 50, shown as 60S, and progress 20 is shown as 30S. The
		// camera records both times it received.
		assertEquals(50, ((SeekBar) dialog.findViewById(R.id.doSeekbar)).getProgress());
		dialog.findViewById(R.id.doBtn).performClick(); // as it says
		App.click(live, R.id.doBtn);
		dialog = ShadowDialog.getLatestDialog().findViewById(R.id.doSeekbar).getRootView();
		((SeekBar) dialog.findViewById(R.id.doSeekbar)).setProgress(20);
		assertEquals("30S", ((TextView) dialog.findViewById(R.id.doTime)).getText().toString());
		dialog.findViewById(R.id.doBtn).performClick();
		assertEquals(Arrays.asList(60, 30), World.camera("LAN-201").doTimes);
	}

	@Test
	public void platformRightsAndRelayedQualityAreRefused() throws Exception {
		// This platform user lacks rights, so capture, record, sound and talk each give a toast
		// and no recording starts. Quality is refused because the stream is relayed.
		live = App.play(App.platform("carol", "carol-pass"), "Demo cam");
		App.page(live, 3);
		for (int button : new int[] { R.id.captureBtn, R.id.recordBtn, R.id.soundBtn, R.id.microBtn }) {
			ShadowToast.reset();
			App.click(live, button);
			assertEquals("No permission", toast());
		}
		assertFalse(live.mSelectedVideo.isRecordOn());
		App.click(live, R.id.reduceFps);
		assertEquals("Quality can be set on a direct connection only", toast());
	}

	@Test
	public void morePageShowsTheProgramLog() throws Exception {
		kitchen();
		App.click(live, R.id.button3);
		assertEquals(MoreActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
		MoreActivity more = App.open(MoreActivity.class);
		// The log page shows the program log, which holds the start of playing Kitchen.
		assertTrue(((TextView) more.findViewById(R.id.logtext)).getText().toString().contains("[Kitchen]Start playing"));
		App.click(more, R.id.backBtn);
		assertTrue(more.isFinishing());
	}
}
