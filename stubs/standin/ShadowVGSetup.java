/*
 * Stand-in for libMobClientSDK's camera setup (VGSetup natives) on a view of ShadowVGView: quality, PTZ, DO,
 * sound and talk, the recordings' days, hours and minutes, playback (play, pause, resume, seek, stop, speed,
 * motion) and the camera's Wi-Fi. What the app sends is kept on the World.Camera; answers go to the real
 * VGSetup on the view's thread. A call on a destroyed setup or view changes nothing and answers nothing.
 */
package standin;

import com.pelnerio.MobileClientLib.VGSetup;
import com.pelnerio.MobileClientLib.WifiInfo;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@Implements(VGSetup.class)
public class ShadowVGSetup {

	@RealObject
	VGSetup real;
	private ShadowVGView view;

	@Implementation
	protected int nativeCreateSetup(int viewHandle) {
		view = ShadowVGView.views.get(viewHandle);
		if (view == null) {
			return 0;
		}
		view.setup = real;
		return viewHandle;
	}

	@Implementation
	protected int nativeDestroySetup(int handle) {
		if (view.setup == real) {
			view.setup = null;
		}
		return 0;
	}

	/** the SDK acts only on a live setup (a destroyed one has handle 0) of a live view */
	private boolean live(int handle) {
		return handle != 0 && ShadowVGView.views.get(handle) == view;
	}

	private World.Camera camera() {
		return view == null ? null : view.camera;
	}

	@Implementation
	protected int nativeSetQuality(int handle, byte cFps, byte cRes, int wBps) {
		if (!live(handle)) {
			return -1;
		}
		World.Camera c = camera();
		c.qualityFps = cFps;
		c.qualityRes = cRes;
		c.qualityBps = wBps;
		view.post(new Runnable() {
			@Override
			public void run() {
				view.quality();
			}
		});
		return 0;
	}

	@Implementation
	protected int nativePTZControl(int handle, int nCmd) {
		if (!live(handle)) {
			return -1;
		}
		camera().ptz.add(nCmd);
		return 0;
	}

	@Implementation
	protected int nativeDOControl(int handle, int nTime) {
		if (!live(handle)) {
			return -1;
		}
		camera().doTimes.add(nTime);
		return 0;
	}

	@Implementation
	protected int nativePlayMotion(int handle, int nOn) {
		if (!live(handle)) {
			return -1;
		}
		camera().motion.add(nOn);
		return 0;
	}

	@Implementation
	protected int nativePlaySpeed(int handle, byte cPlaySpeed) {
		if (!live(handle)) {
			return -1;
		}
		camera().speeds.add((int) cPlaySpeed);
		return 0;
	}

	@Implementation
	protected int nativeSwitchAudio(int handle, int nOn) {
		if (!live(handle)) {
			return -1;
		}
		view.switchAudio(nOn == 1);
		return 0;
	}

	@Implementation
	protected int nativeSwitchVoice(int handle, int nOn) {
		if (!live(handle)) {
			return -1;
		}
		camera().voiceOn = nOn == 1;
		return 0;
	}

	@Implementation
	protected int nativeSendAudioData(int handle, byte[] pData, int nLen) {
		if (!live(handle)) {
			return -1;
		}
		World.Camera c = camera();
		if (c.voiceOn) {
			c.talkBytes += nLen;
		}
		return 0;
	}

	private TreeMap<Integer, TreeMap<Integer, List<Integer>>> days() {
		TreeMap<Integer, TreeMap<Integer, List<Integer>>> days = camera().records.get(view.media);
		return days == null ? new TreeMap<Integer, TreeMap<Integer, List<Integer>>>() : days;
	}

	@Implementation
	protected int nativeGetDayInfo(int handle) {
		if (!live(handle)) {
			return -1;
		}
		final ArrayList<Integer> days = new ArrayList<Integer>(days().keySet());
		view.post(new Runnable() {
			@Override
			public void run() {
				real.OnGetDayInfo(real, days);
			}
		});
		return 0;
	}

	@Implementation
	protected int nativeGetHourInfo(int handle, final int dwDay) {
		if (!live(handle)) {
			return -1;
		}
		final ArrayList<Byte> hours = flags(24);
		if (days().containsKey(dwDay)) {
			for (int hour : days().get(dwDay).keySet()) {
				hours.set(hour, (byte) 1);
			}
		}
		view.post(new Runnable() {
			@Override
			public void run() {
				real.OnGetHourInfo(real, dwDay, hours);
			}
		});
		return 0;
	}

	@Implementation
	protected int nativeGetMinuteInfo(int handle, final int dwDay, final int nHour) {
		if (!live(handle)) {
			return -1;
		}
		final ArrayList<Byte> minutes = flags(60);
		if (days().containsKey(dwDay) && days().get(dwDay).containsKey(nHour)) {
			for (int minute : days().get(dwDay).get(nHour)) {
				minutes.set(minute, (byte) 1);
			}
		}
		view.post(new Runnable() {
			@Override
			public void run() {
				real.OnGetMinuteInfo(real, dwDay, nHour, minutes);
			}
		});
		return 0;
	}

	private static ArrayList<Byte> flags(int n) {
		ArrayList<Byte> flags = new ArrayList<Byte>();
		for (int i = 0; i < n; i++) {
			flags.add((byte) 0);
		}
		return flags;
	}

	@Implementation
	protected int nativePlaybackPlay(int handle, int dwPlaySec) {
		if (!live(handle)) {
			return -1;
		}
		view.playback(dwPlaySec);
		return 0;
	}

	@Implementation
	protected int nativeSeek(int handle, int dwPlaySec) {
		if (!live(handle)) {
			return -1;
		}
		view.playback(dwPlaySec);
		return 0;
	}

	@Implementation
	protected int nativePause(int handle) {
		if (!live(handle)) {
			return -1;
		}
		view.paused = true;
		return 0;
	}

	@Implementation
	protected int nativeResume(int handle) {
		if (!live(handle)) {
			return -1;
		}
		view.paused = false;
		return 0;
	}

	@Implementation
	protected int nativeStop(int handle) {
		if (!live(handle)) {
			return -1;
		}
		if (view.media != 0) {
			view.stopPlayback();
		}
		return 0;
	}

	@Implementation
	protected int nativeWifiQuery(int handle, final long cameraID) {
		if (!live(handle)) {
			return -1;
		}
		final World.Camera c = camera();
		view.post(new Runnable() {
			@Override
			public void run() {
				real.OnWifiQueryReport(real, c.id, (byte) ((c.extend >> 21) & 1), (byte) c.wifiPower, c.wifiSsid);
				ArrayList<WifiInfo> list = new ArrayList<WifiInfo>();
				for (JSONObject n : c.networks) {
					WifiInfo w = new WifiInfo(n.optString("ssid"), n.optString("qual"), n.optString("channel"));
					if (!n.optBoolean("locked")) {
						w.Flags = "";
					}
					list.add(w);
				}
				real.OnWifiList(real, c.id, c.wifiPower == 1 ? list : new ArrayList<WifiInfo>());
			}
		});
		return 0;
	}

	@Implementation
	protected int nativeWifiSet(int handle, final long cameraID, byte bWirelessPowerOn, String ssid, String pwd) {
		if (!live(handle)) {
			return -1;
		}
		final World.Camera c = camera();
		c.wifiPower = bWirelessPowerOn;
		if (ssid.length() > 0) {
			c.wifiSsid = ssid;
			c.wifiPassword = pwd;
		}
		view.post(new Runnable() {
			@Override
			public void run() {
				real.OnWifiSetReport(real, c.id);
			}
		});
		return 0;
	}
}
