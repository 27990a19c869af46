/*
 * Stand-in for libMobClientSDK's camera view (VGView natives): connects to a camera of stubs/world.json that the
 * view's user may see, then streams it: live view at the camera's frame rate, or (through VGSetup.PlaybackPlay)
 * its recordings, one second of recording per frame. Frames are real H.264 (Annex-B, SPS/PPS with each key
 * frame at nSubSeq 0) made with jcodec's encoder from a small picture that changes every frame; audio is the
 * plain codec of ShadowAudioCodec (nMediaType 33). Callbacks go to the real VGView and VGSetup on the view's thread;
 * the connection info is the camera's address (and the platform's relay) in world.json. A destroyed view does nothing.
 */
package standin;

import com.fenvoVel.util.ByteConversion;
import com.pelnerio.MobileClientLib.DevConSuccInfo;
import com.pelnerio.MobileClientLib.DevModule;
import com.pelnerio.MobileClientLib.MediaDataInfo;
import com.pelnerio.MobileClientLib.VGSetup;
import com.pelnerio.MobileClientLib.VGView;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@Implements(VGView.class)
public class ShadowVGView {

	static final int ERR_CAMERA = 20602;
	static final int WIDTH = 64, HEIGHT = 48;

	static final Map<Integer, ShadowVGView> views = new ConcurrentHashMap<>();
	static final AtomicInteger handles = new AtomicInteger(1);

	@RealObject
	VGView real;
	ShadowVGUser user;
	volatile boolean closed;
	volatile VGSetup setup;
	volatile boolean connected;
	World.Camera camera;
	int media;
	private ScheduledExecutorService worker;
	private ScheduledFuture<?> stream, audio;
	private H264Encoder encoder;
	private int frame;
	// playback
	private volatile int playSecond, playEnd;
	volatile boolean paused;

	void post(final Runnable r) {
		if (closed) {
			return;
		}
		worker.schedule(new Runnable() {
			@Override
			public void run() {
				if (!closed) {
					r.run();
				}
			}
		}, 20, TimeUnit.MILLISECONDS);
	}

	/** the app's process ends with each test: no view calls back after it (App.end calls it: Robolectric resets only its own shadows) */
	@Resetter
	public static void reset() {
		for (Map.Entry<Integer, ShadowVGView> view : views.entrySet()) {
			view.getValue().nativeDestroyView(view.getKey());
			ShadowVGUser.awaitStopped(view.getValue().worker);
		}
	}

	@Implementation
	protected int nativeCreateView(int userHandle) {
		user = ShadowVGUser.users.get(userHandle);
		worker = Executors.newSingleThreadScheduledExecutor();
		int handle = handles.getAndIncrement();
		views.put(handle, this);
		return handle;
	}

	@Implementation
	protected int nativeDestroyView(int handle) {
		closed = true;
		views.remove(handle);
		worker.shutdownNow();
		return 0;
	}

	@Implementation
	protected int nativeViewCamera(int handle, String serialNo, int nPlatformID, int nViewType, int nViewSubType) {
		if (handle == 0 || closed) {
			return -1;
		}
		stopStream();
		World.Scope scope = user == null ? null : user.scope;
		camera = scope == null ? null : scope.find(serialNo);
		media = nViewType == 0 ? 0 : nViewType == 4 ? (nViewSubType == 0 ? 1 : 2) : 3;
		final World.Camera cam = camera;
		final boolean relay = user != null && user.type == 0;
		post(new Runnable() {
			@Override
			public void run() {
				if (cam == null || !cam.online) {
					real.OnViewError(real, ERR_CAMERA);
					return;
				}
				// a platform's user is relayed: no relay for a LAN or direct one
				real.OnConnectInfo(real, cam.address.info(cam.device, 3),
						(relay ? World.relay : new World.Address("0.0.0.0", 0, 0, 0)).info(0, 1));
				real.OnConnect(real, new DevConSuccInfo(cam.device, cam.address.ip, cam.address.tcp,
						DevConSuccInfo.ProtocolType_UDP, relay ? DevConSuccInfo.ConnectType_Relay : DevConSuccInfo.ConnectType_Direct_Initiatively));
				real.OnAuthenticate(real);
				real.OnGetCameraModule(real, new DevModule(cam.module[0], cam.module[1], cam.module[2]));
				connected = true;
				quality();
				if (media == 0) {
					startStream();
				}
			}
		});
		return 0;
	}

	void quality() {
		VGSetup s = setup;
		if (s != null && connected) {
			s.OnGetQuality(s, (byte) camera.qualityFps, (byte) camera.qualityRes, camera.qualityBps);
		}
	}

	private void startStream() {
		encoder = H264Encoder.createH264Encoder();
		encoder.setKeyInterval(camera.fps);
		frame = 0;
		stream = worker.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				if (closed || paused) {
					return;
				}
				if (media != 0 && playSecond >= playEnd) {
					stopStream();
					real.OnPlaybackFinished(real);
					return;
				}
				int time = media == 0 ? (int) (System.currentTimeMillis() / 1000) : playSecond++;
				sendFrame(time);
			}
		}, 0, 1000 / camera.fps, TimeUnit.MILLISECONDS);
	}

	void stopStream() {
		if (stream != null) {
			stream.cancel(false);
			stream = null;
		}
	}

	private void sendFrame(int time) {
		Picture p = Picture.create(WIDTH, HEIGHT, ColorSpace.YUV420J);
		byte[] y = p.getPlaneData(0);
		for (int i = 0; i < y.length; i++) {
			y[i] = (byte) (((i % WIDTH) * 3 + (i / WIDTH) + frame * 8) % 256 - 128);
		}
		VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(p, ByteBuffer.allocate(encoder.estimateBufferSize(p)));
		ByteBuffer out = encoded.getData();
		boolean key = encoded.isKeyFrame();
		byte[] data = new byte[out.remaining()];
		out.get(data);
		real.OnVideoData(real, new MediaDataInfo(camera.id, time, time, frame++, key ? 0 : 1, MediaDataInfo.FlipType_None,
				MediaDataInfo.MediaFmt_VideoH264, data.length, data, 0));
	}

	// called by ShadowVGSetup on the app's thread

	void playback(final int second) {
		post(new Runnable() {
			@Override
			public void run() {
				stopStream();
				int[] run = recordedRun(second);
				if (run == null) {
					real.OnPlaybackFinished(real);
					return;
				}
				playSecond = run[0];
				playEnd = run[1];
				paused = false;
				startStream();
			}
		});
	}

	void stopPlayback() {
		post(new Runnable() {
			@Override
			public void run() {
				stopStream();
			}
		});
	}

	/** the recording from the given second (or the next one after it) to the end of its run of recorded minutes */
	private int[] recordedRun(int second) {
		ArrayList<Integer> starts = new ArrayList<Integer>();
		if (camera.records.containsKey(media)) {
			for (Map.Entry<Integer, TreeMap<Integer, List<Integer>>> day : camera.records.get(media).entrySet()) {
				for (Map.Entry<Integer, List<Integer>> hour : day.getValue().entrySet()) {
					for (int minute : hour.getValue()) {
						starts.add(ByteConversion.dateToSecond(day.getKey(), hour.getKey(), minute));
					}
				}
			}
		}
		Collections.sort(starts);
		for (int i = 0; i < starts.size(); i++) {
			if (second < starts.get(i) + 60) {
				int from = Math.max(second, starts.get(i));
				int end = starts.get(i) + 60;
				while (i + 1 < starts.size() && starts.get(i + 1) == end) {
					end += 60;
					i++;
				}
				return new int[] { from, end };
			}
		}
		return null;
	}

	void switchAudio(final boolean on) {
		post(new Runnable() {
			@Override
			public void run() {
				if (audio != null) {
					audio.cancel(false);
					audio = null;
				}
				if (on) {
					audio = worker.scheduleAtFixedRate(new Runnable() {
						int seq;

						@Override
						public void run() {
							byte[] pcm = new byte[960];
							for (int i = 0; i < 480; i++) {
								short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * (seq * 480 + i) / 8000.0));
								pcm[2 * i] = (byte) s;
								pcm[2 * i + 1] = (byte) (s >> 8);
							}
							byte[] gsm = new byte[99];
							ShadowAudioCodec.encode(pcm, gsm, 3);
							int now = (int) (System.currentTimeMillis() / 1000);
							real.OnAudioData(real, new MediaDataInfo(camera.id, now, now, seq++, 0, 0,
									MediaDataInfo.MediaFmt_AudioGSM, gsm.length, gsm, MediaDataInfo.GSM8K));
						}
					}, 0, 60, TimeUnit.MILLISECONDS);
				}
			}
		});
	}
}
