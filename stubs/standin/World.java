/*
 * Stand-in for what the camera platform, the LAN and the direct devices hold (read from stubs/world.json), with
 * where each camera and the platform's relay are, shared by the libMobClientSDK stand-ins (ShadowVGUser,
 * ShadowVGListCache, ShadowVGView, ShadowVGSetup).
 * It also keeps what the app sent to each camera (PTZ, DO, speed, motion, talk audio, quality, Wi-Fi),
 * so that a test can see it arrive.
 */
package standin;

import com.fenvoVel.util.Tools;
import com.pelnerio.MobileClientLib.CameraInfo;
import com.pelnerio.MobileClientLib.DevConInfo;
import com.pelnerio.MobileClientLib.GroupInfo;
import com.pelnerio.MobileClientLib.NvrInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class World {

	public static final int DIRECT_PLATFORM = 0xEFEFEFEF;

	public static class Group {
		int id, parent, seq;
		String name;
	}

	/** where a camera or the platform's relay is: its IP and its public TCP, public UDP and LAN UDP ports */
	public static class Address {
		int ip, tcp, udp, lanUdp;

		Address(String ip, int tcp, int udp, int lanUdp) {
			this.ip = (int) Tools.ipToInt(ip);
			this.tcp = tcp;
			this.udp = udp;
			this.lanUdp = lanUdp;
		}

		DevConInfo info(int device, int networkType) {
			return new DevConInfo(device, ip, tcp, udp, lanUdp, new ArrayList<Integer>(Arrays.asList(ip)), networkType, "", new byte[0]);
		}
	}

	public static class Camera {
		public String serial, name, password;
		public int id, device, group, extend, fps;
		/** the camera's model (camera type, main type, sub type), which tells its resolutions */
		String[] module = { "1", "6", "0" };
		public boolean online;
		/** a direct device's camera is at the device's address */
		Address address;
		/** media source (1 SD, 2 NAS, 3 network) -> day (yyyymmdd) -> hour -> recorded minutes */
		Map<Integer, TreeMap<Integer, TreeMap<Integer, List<Integer>>>> records = new HashMap<>();
		public int wifiPower;
		public String wifiSsid = "", wifiPassword = "";
		List<JSONObject> networks = new ArrayList<>();
		// what the app sent
		public final List<Integer> ptz = Collections.synchronizedList(new ArrayList<Integer>());
		public final List<Integer> doTimes = Collections.synchronizedList(new ArrayList<Integer>());
		public final List<Integer> speeds = Collections.synchronizedList(new ArrayList<Integer>());
		public final List<Integer> motion = Collections.synchronizedList(new ArrayList<Integer>());
		public volatile boolean voiceOn;
		public volatile int talkBytes;
		public volatile int qualityFps = 25, qualityRes = 1, qualityBps = 512;

		CameraInfo info() {
			byte[] pwd = new byte[16];
			byte[] p = password.getBytes(StandardCharsets.UTF_8);
			System.arraycopy(p, 0, pwd, 0, Math.min(p.length, pwd.length));
			return new CameraInfo(device, id, group, extend, online, name, serial, pwd);
		}

		boolean hasMedia(int media) {
			return media == 0 || records.containsKey(media);
		}
	}

	/** The groups and cameras under one platform id (0 for the platform or LAN itself, an NVR's id, DIRECT_PLATFORM). */
	public static class Container {
		List<Group> groups = new ArrayList<>();
		List<Camera> cameras = new ArrayList<>();
	}

	public static class Nvr extends Container {
		int id;
		boolean online;
		String name, serial, user, password;

		NvrInfo info() {
			return new NvrInfo(id, online, name, serial);
		}
	}

	public static class Account extends Container {
		String user, password, phone;
		int purview, playTime;
		boolean sms;
		List<Nvr> nvrs = new ArrayList<>();
	}

	public static class Device extends Container {
		String ip, user, password;
		int port;
	}

	/** What a logged-in user may see: nCameraSrc, its NVRs and the containers by platform id. */
	public static class Scope {
		int cameraSrc;
		List<Nvr> nvrs = new ArrayList<>();
		Map<Integer, Container> containers = new LinkedHashMap<>();

		Camera find(String serial) {
			for (Container c : containers.values()) {
				for (Camera cam : c.cameras) {
					if (cam.serial.equals(serial)) {
						return cam;
					}
				}
			}
			return null;
		}
	}

	public static final Map<String, Camera> cameras = new LinkedHashMap<>();
	public static final List<Account> accounts = new ArrayList<>();
	public static final List<Camera> lanCameras = new ArrayList<>();
	public static final List<Nvr> lanNvrs = new ArrayList<>();
	public static final List<Device> devices = new ArrayList<>();
	public static int smsServer;
	/** the platform's relay, through which its users reach their cameras */
	static Address relay;

	static {
		try {
			load(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/world.json")), StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new RuntimeException("stubs/world.json", e);
		}
	}

	private static void load(JSONObject w) throws Exception {
		smsServer = (int) Tools.ipToInt(w.getString("smsServer"));
		relay = address(w.getJSONObject("relay"));
		JSONArray cams = w.getJSONArray("cameras");
		for (int i = 0; i < cams.length(); i++) {
			JSONObject o = cams.getJSONObject(i);
			Camera c = new Camera();
			c.serial = o.getString("serial");
			c.id = o.getInt("id");
			c.device = o.getInt("device");
			c.name = o.getString("name");
			c.online = o.getBoolean("online");
			c.group = o.getInt("group");
			c.fps = o.getInt("fps");
			c.extend = o.optInt("extend");
			c.password = o.optString("password");
			c.qualityRes = o.optInt("res", c.qualityRes);
			for (int k = 0; o.has("module") && k < 3; k++) {
				c.module[k] = o.getJSONArray("module").getString(k);
			}
			if (o.has("address")) {
				c.address = address(o.getJSONObject("address"));
			}
			JSONObject rec = o.getJSONObject("records");
			for (Iterator<String> m = rec.keys(); m.hasNext();) {
				String media = m.next();
				TreeMap<Integer, TreeMap<Integer, List<Integer>>> days = new TreeMap<>();
				JSONObject d = rec.getJSONObject(media);
				for (Iterator<String> day = d.keys(); day.hasNext();) {
					String dayKey = day.next();
					TreeMap<Integer, List<Integer>> hours = new TreeMap<>();
					JSONObject h = d.getJSONObject(dayKey);
					for (Iterator<String> hour = h.keys(); hour.hasNext();) {
						String hourKey = hour.next();
						List<Integer> minutes = new ArrayList<>();
						for (int k = 0; k < h.getJSONArray(hourKey).length(); k++) {
							minutes.add(h.getJSONArray(hourKey).getInt(k));
						}
						hours.put(Integer.parseInt(hourKey), minutes);
					}
					days.put(Integer.parseInt(dayKey), hours);
				}
				c.records.put(Integer.parseInt(media), days);
			}
			JSONObject wifi = o.optJSONObject("wifi");
			if (wifi != null) {
				c.wifiPower = wifi.getInt("power");
				c.wifiSsid = wifi.getString("ssid");
				for (int k = 0; k < wifi.getJSONArray("networks").length(); k++) {
					c.networks.add(wifi.getJSONArray("networks").getJSONObject(k));
				}
			}
			cameras.put(c.serial, c);
		}
		JSONArray acc = w.getJSONArray("accounts");
		for (int i = 0; i < acc.length(); i++) {
			JSONObject o = acc.getJSONObject(i);
			Account a = new Account();
			a.user = o.getString("user");
			a.password = o.getString("password");
			a.purview = o.getInt("purview");
			a.playTime = o.getInt("playTime");
			a.sms = o.getBoolean("sms");
			a.phone = o.getString("phone");
			fill(a, o);
			JSONArray nvrs = o.getJSONArray("nvrs");
			for (int k = 0; k < nvrs.length(); k++) {
				a.nvrs.add(nvr(nvrs.getJSONObject(k)));
			}
			accounts.add(a);
		}
		JSONObject lan = w.getJSONObject("lan");
		Container lanContainer = new Container();
		fill(lanContainer, lan);
		lanCameras.addAll(lanContainer.cameras);
		for (int k = 0; k < lan.getJSONArray("nvrs").length(); k++) {
			lanNvrs.add(nvr(lan.getJSONArray("nvrs").getJSONObject(k)));
		}
		JSONArray direct = w.getJSONArray("direct");
		for (int i = 0; i < direct.length(); i++) {
			JSONObject o = direct.getJSONObject(i);
			Device d = new Device();
			d.ip = o.getString("ip");
			d.port = o.getInt("port");
			d.user = o.getString("user");
			d.password = o.getString("password");
			fill(d, o);
			for (Camera c : d.cameras) {
				c.address = new Address(d.ip, d.port, d.port, d.port);
			}
			devices.add(d);
		}
	}

	private static Address address(JSONObject o) throws Exception {
		JSONArray ports = o.getJSONArray("ports");
		return new Address(o.getString("ip"), ports.getInt(0), ports.getInt(1), ports.getInt(2));
	}

	private static Nvr nvr(JSONObject o) throws Exception {
		Nvr n = new Nvr();
		n.id = o.getInt("id");
		n.online = o.getBoolean("online");
		n.name = o.getString("name");
		n.serial = o.getString("serial");
		n.user = o.optString("user");
		n.password = o.optString("password");
		fill(n, o);
		return n;
	}

	private static void fill(Container c, JSONObject o) throws Exception {
		JSONArray groups = o.optJSONArray("groups");
		for (int i = 0; groups != null && i < groups.length(); i++) {
			Group g = new Group();
			g.id = groups.getJSONObject(i).getInt("id");
			g.parent = groups.getJSONObject(i).getInt("parent");
			g.seq = groups.getJSONObject(i).getInt("seq");
			g.name = groups.getJSONObject(i).getString("name");
			c.groups.add(g);
		}
		JSONArray cams = o.getJSONArray("cameras");
		for (int i = 0; i < cams.length(); i++) {
			c.cameras.add(cameras.get(cams.getString(i)));
		}
	}

	public static Camera camera(String serial) {
		return cameras.get(serial);
	}

	static Account account(String user) {
		for (Account a : accounts) {
			if (a.user.equals(user)) {
				return a;
			}
		}
		return null;
	}

	static Device device(String ip, int port) {
		for (Device d : devices) {
			if (d.ip.equals(ip) && d.port == port) {
				return d;
			}
		}
		return null;
	}

	// the lists as VGListCache hands them

	static ArrayList<CameraInfo> cameraList(Scope s, int src, int media, int platform, int parent, boolean onlyChild, boolean onlyValid) {
		ArrayList<CameraInfo> list = new ArrayList<>();
		Container c = (s == null || s.cameraSrc != src) ? null : s.containers.get(platform);
		for (Camera cam : c == null ? new ArrayList<Camera>() : c.cameras) {
			if (cam.hasMedia(media) && (!onlyValid || cam.online) && (!(onlyChild || parent != 0) || cam.group == parent)) {
				list.add(cam.info());
			}
		}
		return list;
	}

	static ArrayList<GroupInfo> groupList(Scope s, int src, int media, int platform, int parent, boolean onlyChild, boolean onlyValid) {
		ArrayList<GroupInfo> list = new ArrayList<>();
		Container c = (s == null || s.cameraSrc != src) ? null : s.containers.get(platform);
		for (Group g : c == null ? new ArrayList<Group>() : c.groups) {
			if (!(onlyChild || parent != 0) || g.parent == parent) {
				list.add(new GroupInfo(g.id, g.parent, g.seq, g.name));
			}
		}
		return list;
	}

	static ArrayList<NvrInfo> nvrList(Scope s, int src) {
		ArrayList<NvrInfo> list = new ArrayList<>();
		if (s != null && s.cameraSrc == src) {
			for (Nvr n : s.nvrs) {
				list.add(n.info());
			}
		}
		return list;
	}
}
