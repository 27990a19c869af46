/*
 * Checks SD-card playback: finding recordings by day, hour and minute, playing from a chosen
 * minute, pausing, seeking, speed and motion commands, sound, snapshots, AVI recording and fling
 * between cameras. open switches a list to SD mode, picks a camera and builds the
 * PBVideoViewActivity from the intent that the list queued, keeping it in pb for the helpers and
 * tests. Most tests go through kitchenMinute, which waits for Kitchen's two minutes and plays one
 * of them. App.waitFor polls because frames, lists and progress are filled from other threads.
 */
package com.pelnerio.viewerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.util.ByteConversion;
import com.fenvoVel.util.SDOperation;
import com.pelnerio.viewerNew.activity.PBVideoViewActivity;
import com.pelnerio.viewerNew.activity.ServerCamList;
import com.pelnerio.viewerNew.activity.VideoViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.World;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

	/**
	 * Set by open, or directly in the speed test, and read by items calls, progress and the
	 * assertions.
	 */
	private PBVideoViewActivity pb;

	@Before
	public void start() throws Exception {
		App.launch();
		// Snapshots and recordings are written under SDOperation.getFileRootPath, which needs
		// mounted external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** the stand-ins' threads end with the test, as the app's process would */
	@After
	public void end() {
		App.end();
	}

	/** chooses the SD recordings in a list and a camera there: the playback view opens on it */
	private void open(Activity list, String camera) throws Exception {
		App.click(list, R.id.playbackLinear);
		assertEquals("SD", ((TextView) list.findViewById(R.id.playbackType)).getText().toString());
		App.waitFor(camera, () -> App.tree().contains(camera));
		App.clickRow((ListView) list.findViewById(R.id.tblistview), camera);
		// The list only queues the playback intent. The activity is built from that intent here so
		// it gets the chosen camera's extras.
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(PBVideoViewActivity.class.getName(), next.getComponent().getClassName());
		pb = Robolectric.buildActivity(PBVideoViewActivity.class, next).setup().get();
		App.idle();
	}

	/**
	 * Adapter items are turned into strings with String.valueOf, so day, hour and minute lists
	 * compare as plain text.
	 */
	private static List<String> items(Activity a, int list) {
		ListView view = (ListView) a.findViewById(list);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			items.add(String.valueOf(view.getAdapter().getItem(i)));
		}
		return items;
	}

	/**
	 * Position 0 or 1 chooses between Kitchen's two recorded minutes.
	 */
	private void kitchenMinute(int position) throws Exception {
		open(App.lanList(), "Kitchen");
		App.waitFor("minutes", () -> items(pb, R.id.minutelist).size() == 2);
		ListView minutes = (ListView) pb.findViewById(R.id.minutelist);
		minutes.performItemClick(null, position, position);
		App.waitFor("picture", () -> pb.mSelectedVideo.getBitmap() != null);
	}

	private int progress() {
		return ((SeekBar) pb.findViewById(R.id.playBar)).getProgress();
	}

	@Test
	public void findsTheDaysHoursAndMinutesAndPlaysFromAMinute() throws Exception {
		open(App.lanList(), "Kitchen");
		App.waitFor("minutes", () -> items(pb, R.id.minutelist).size() == 2);
		assertEquals(Arrays.asList("20261205"), items(pb, R.id.daylist));
		assertEquals(Arrays.asList("18"), items(pb, R.id.hourlist));

		((ListView) pb.findViewById(R.id.minutelist)).performItemClick(null, 1, 1);
		App.waitFor("picture", () -> pb.mSelectedVideo.getBitmap() != null);
		// dateToSecond followed by getSecond gives the seconds into the day: 18 × 3600 + 1 × 60 =
		// 64860. Progress must then stay inside that minute, below 64920.
		int from = ByteConversion.getSecond(ByteConversion.dateToSecond(20261205, 18, 1));
		assertEquals(18 * 3600 + 60, from);
		App.waitFor("play bar", () -> progress() > from);
		assertTrue(progress() < from + 60);
		// The bar's maximum must reach at least the minute's last second, 64919.
		assertTrue(((SeekBar) pb.findViewById(R.id.playBar)).getMax() >= from + 59);
	}

	@Test
	public void platformCameraRecordingsAreFoundToo() throws Exception {
		open(App.platform("alice", "alice-pass"), "Lobby");
		App.waitFor("days", () -> items(pb, R.id.daylist).size() == 2);
		assertEquals(Arrays.asList("20261201", "20261202"), items(pb, R.id.daylist));
		App.waitFor("minutes", () -> items(pb, R.id.minutelist).size() == 2);
		((ListView) pb.findViewById(R.id.minutelist)).performItemClick(null, 0, 0);
		App.waitFor("picture", () -> pb.mSelectedVideo.getBitmap() != null);
	}

	@Test
	public void pausesResumesStopsAndTellsTheEnd() throws Exception {
		kitchenMinute(1);
		App.click(pb, R.id.playBtn); // pause
		App.idle();
		// Two 300 ms waits with the progress unchanged show that the pause really holds playback.
		Thread.sleep(300);
		App.idle();
		int paused = progress();
		Thread.sleep(300);
		App.idle();
		assertEquals(paused, progress());
		App.click(pb, R.id.playBtn); // resume
		App.waitFor("playing again", () -> progress() > paused);

		// Kitchen's minute 1 is played to its end, which is announced with a toast.
		App.waitFor("the end", () -> "Playback finished".equals(ShadowToast.getTextOfLatestToast()));

		kitchenMinute(0);
		App.click(pb, R.id.stopBtn);
		assertFalse(pb.mSelectedVideo.isVideoOn());
	}

	@Test
	public void seekingThePlayBarPlaysFromThere() throws Exception {
		kitchenMinute(0);
		SeekBar bar = (SeekBar) pb.findViewById(R.id.playBar);
		// Waits until playback is past 18:00:00 before seeking, so the seek acts on a running
		// stream.
		App.waitFor("progress", () -> progress() > 18 * 3600);
		SeekBar.OnSeekBarChangeListener user = shadowOf(bar).getOnSeekBarChangeListener();
		user.onStartTrackingTouch(bar);
		// The seek goes to 18 × 3600 + 90 = 64890. The check allows up to 20 seconds of play after
		// it, so stale progress from before the seek fails.
		int to = 18 * 3600 + 90;
		user.onProgressChanged(bar, to, true);
		user.onStopTrackingTouch(bar);
		App.waitFor("played from there", () -> progress() >= to && progress() < to + 20);
	}

	@Test
	public void speedAndMotionAreSentOnceConnectedAndResetBefore() throws Exception {
		pb = App.open(PBVideoViewActivity.class); // no camera yet
		App.page(pb, 2);
		SeekBar speed = (SeekBar) pb.findViewById(R.id.speedSeekBar);
		SeekBar.OnSeekBarChangeListener user = shadowOf(speed).getOnSeekBarChangeListener();
		// Without a camera the speed snaps back to 5 and the motion box unticks itself, with a
		// toast asking for a camera.
		speed.setProgress(7);
		user.onStopTrackingTouch(speed);
		assertEquals(5, speed.getProgress());
		assertEquals("Please select a camera first", ShadowToast.getTextOfLatestToast());
		CheckBox motion = (CheckBox) pb.findViewById(R.id.motionBtn);
		motion.setChecked(true);
		assertFalse(motion.isChecked());

		open(App.lanList(), "Kitchen");
		App.page(pb, 2);
		// Commands are sent only once the stream is transmitting, so the camera records speed 4
		// and motion 1 exactly once.
		App.waitFor("connected", () -> pb.mSelectedVideo.isTransOn());
		speed = (SeekBar) pb.findViewById(R.id.speedSeekBar);
		user = shadowOf(speed).getOnSeekBarChangeListener();
		motion = (CheckBox) pb.findViewById(R.id.motionBtn);
		World.Camera kitchen = World.camera("LAN-201");
		speed.setProgress(7);
		user.onStopTrackingTouch(speed);
		assertEquals(Arrays.asList(4), kitchen.speeds); // x4
		motion.setChecked(true);
		assertEquals(Arrays.asList(1), kitchen.motion);
	}

	@Test
	public void soundSnapshotAndRecordAsInTheLiveView() throws Exception {
		final AtomicInteger written = new AtomicInteger();
		// Counts bytes handed to audio tracks: 960 × 3 = 2880 bytes means at least three blocks of
		// that size were played.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> written.addAndGet(data.length));
		kitchenMinute(0);
		App.click(pb, R.id.soundBtn);
		App.waitFor("sound", () -> written.get() >= 960 * 3);

		App.page(pb, 3);
		App.click(pb, R.id.captureBtn);
		assertEquals(1, new File(SDOperation.getFileRootPath(), "image").listFiles().length);

		App.click(pb, R.id.recordBtn);
		Thread.sleep(500);
		App.click(pb, R.id.recordBtn);
		byte[] avi = Files.readAllBytes(new File(SDOperation.getFileRootPath(), "video").listFiles()[0].toPath());
		ByteBuffer b = ByteBuffer.wrap(avi).order(ByteOrder.LITTLE_ENDIAN);
		// The AVI index is found by its idx1 tag. Its size field divided by 16 gives the entry
		// count, since each entry holds id, flags, offset and size as four 32-bit little-endian
		// values.
		int idx = new String(avi, "ISO-8859-1").lastIndexOf("idx1");
		int entries = b.getInt(idx + 4) / 16;
		assertTrue(entries > 2);
		for (int i = 1; i < entries; i++) { // each frame once
			// Reads the offsets, at entry byte 8, of an entry and the one before it, and its size,
			// at entry byte 12. Consecutive frames with equal size and equal bytes fail the test.
			int a = b.getInt(idx + 8 + (i - 1) * 16 + 8), c = b.getInt(idx + 8 + i * 16 + 8);
			int len = b.getInt(idx + 8 + i * 16 + 12);
			assertFalse("frame " + i + " written twice", len == b.getInt(idx + 8 + (i - 1) * 16 + 12)
					&& Arrays.equals(Arrays.copyOfRange(avi, 220 + a + 8, 220 + a + 8 + len), Arrays.copyOfRange(avi, 220 + c + 8, 220 + c + 8 + len)));
		}
	}

	@Test
	public void flingPlaysTheNeighbourRecordingUntilTheEndAndLeavesTheLiveViewAlone() throws Exception {
		Activity direct = App.connect("127.0.0.1", "5800", "direct-pass").get();
		App.waitFor("device's cameras", () -> App.tree().contains("Back door"));
		open(direct, "Back door");
		App.waitFor("days", () -> items(pb, R.id.daylist).contains("20261207"));
		// A press at x 200 and a release at x 20 make a leftward swipe. Passing them the other way
		// round makes a rightward one.
		MotionEvent right = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0);
		MotionEvent left = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 20, 100, 0);
		// From Back door the rightward fling finds no camera. The leftward fling moves to Front
		// door, and another one finds none.
		pb.onFling(left, right, 1000, 0);
		assertEquals("No more cameras", ShadowToast.getTextOfLatestToast());
		pb.onFling(right, left, -1000, 0);
		App.waitFor("Front door's days", () -> items(pb, R.id.daylist).contains("20261206"));
		assertEquals("Front door", pb.mSelectedVideo.getCameraName());
		pb.onFling(right, left, -1000, 0);
		assertEquals("No more cameras", ShadowToast.getTextOfLatestToast());

		// Moving between cameras in playback must not ask the live view to start playing.
		assertFalse(VideoViewActivity.getNeededToPlay());
	}
}
