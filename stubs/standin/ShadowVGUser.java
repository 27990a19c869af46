/*
 * Stand-in for libMobClientSDK's user (VGUser natives): logs in to the platform accounts, the direct devices and
 * the LAN cameras and NVRs of stubs/world.json, and reports their lists. Callbacks go to the real VGUser,
 * on a worker thread of the user, in the order the SDK gives them.
 */
package standin;

import com.pelnerio.MobileClientLib.UserInfo;
import com.pelnerio.MobileClientLib.VGUser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@Implements(VGUser.class)
public class ShadowVGUser {

	static final int ERR_NO_DEVICE = 10002;
	static final int ERR_WRONG_USER = 20105;
	static final int ERR_WRONG_PASSWORD = 20106;
	static final int ERR_CAMERA_AUTH = 31002;

	static final Map<Integer, ShadowVGUser> users = new ConcurrentHashMap<>();
	static final AtomicInteger handles = new AtomicInteger(1);

	@RealObject
	VGUser real;
	int type;
	volatile boolean destroyed;
	volatile World.Scope scope;
	private ExecutorService worker;

	void post(final Runnable r) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return;
				}
				if (!destroyed) {
					r.run();
				}
			}
		});
	}

	/** the app's process ends with each test: no user calls back after it (App.end calls it: Robolectric resets only its own shadows) */
	@Resetter
	public static void reset() {
		for (Map.Entry<Integer, ShadowVGUser> user : users.entrySet()) {
			user.getValue().nativeDestroyUser(user.getKey());
			awaitStopped(user.getValue().worker);
		}
	}

	/** waits until a destroyed user's or view's thread has stopped: nothing left in flight */
	static void awaitStopped(ExecutorService worker) {
		try {
			worker.awaitTermination(1, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Implementation
	protected int nativeCreateUser(int userType) {
		type = userType;
		worker = Executors.newSingleThreadExecutor();
		if (userType == 2) {
			scope = lanScope();
		}
		int handle = handles.getAndIncrement();
		users.put(handle, this);
		return handle;
	}

	@Implementation
	protected int nativeDestroyUser(int handle) {
		destroyed = true;
		users.remove(handle);
		worker.shutdown();
		return 0;
	}

	@Implementation
	protected int nativeGetListCache(int handle) {
		return handle;
	}

	@Implementation
	protected int nativeLogin(int handle, String ip, String userName, String password) {
		final World.Account a = World.account(userName);
		int err = a == null ? ERR_WRONG_USER : !a.password.equals(password) ? ERR_WRONG_PASSWORD : 0;
		if (err == 0) {
			World.Scope s = new World.Scope();
			s.cameraSrc = 0;
			s.containers.put(0, a);
			for (World.Nvr n : a.nvrs) {
				s.containers.put(n.id, n);
				s.nvrs.add(n);
			}
			scope = s;
		}
		answer(err, err == 0 ? new UserInfo(a.purview, a.playTime, a.sms ? 1 : 0, World.smsServer, a.phone) : null);
		return 0;
	}

	@Implementation
	protected int nativeDirectLogin(int handle, String ip, int port, String userName, String password) {
		final World.Device d = World.device(ip, port);
		if (d == null) {
			post(new Runnable() {
				@Override
				public void run() {
					real.OnUserError(real, ERR_NO_DEVICE);
				}
			});
			return 0;
		}
		int err = !d.user.equals(userName) ? ERR_WRONG_USER : !d.password.equals(password) ? ERR_WRONG_PASSWORD : 0;
		if (err == 0) {
			World.Scope s = new World.Scope();
			s.cameraSrc = 1;
			s.containers.put(World.DIRECT_PLATFORM, d);
			scope = s;
		}
		answer(err, new UserInfo(0, 0, 0, 0, ""));
		return 0;
	}

	@Implementation
	protected int nativeLanExploreLogin(int handle, int nDeviceType, int dwDeviceID, String userName, String password) {
		World.Scope s = new World.Scope();
		s.cameraSrc = 2;
		int err = ERR_NO_DEVICE;
		for (World.Nvr n : World.lanNvrs) {
			if (n.id == dwDeviceID) {
				err = !n.user.equals(userName) ? ERR_WRONG_USER : !n.password.equals(password) ? ERR_WRONG_PASSWORD : 0;
				s.containers.put(n.id, n);
			}
		}
		for (World.Camera c : World.lanCameras) {
			if (c.id == dwDeviceID) {
				err = c.password.equals(password) ? 0 : ERR_CAMERA_AUTH;
				World.Container one = new World.Container();
				one.cameras.add(c);
				s.containers.put(0, one);
			}
		}
		scope = err == 0 ? s : null;
		answer(err, new UserInfo(0, 0, 0, 0, ""));
		return 0;
	}

	@Implementation
	protected int nativeLanExploreStart(int handle) {
		return report();
	}

	@Implementation
	protected int nativeLanExploreFlush(int handle) {
		return report();
	}

	@Implementation
	protected int nativeGetCameraList(int handle) {
		return report();
	}

	private static World.Scope lanScope() {
		World.Scope s = new World.Scope();
		s.cameraSrc = 2;
		World.Container lan = new World.Container();
		lan.cameras.addAll(World.lanCameras);
		s.containers.put(0, lan);
		s.nvrs.addAll(World.lanNvrs);
		return s;
	}

	private void answer(final int err, final UserInfo info) {
		post(new Runnable() {
			@Override
			public void run() {
				real.OnConnect(real);
				if (err != 0) {
					real.OnUserError(real, err);
				} else {
					real.OnAuthenticate(real, info);
				}
			}
		});
	}

	// one OnNewListInfo for each platform id, the last one with bAllFinish
	private int report() {
		final World.Scope s = scope;
		if (s == null) {
			return -1;
		}
		post(new Runnable() {
			@Override
			public void run() {
				int left = s.containers.size();
				for (int platform : s.containers.keySet()) {
					real.OnNewListInfo(real, 1, platform, true, --left == 0);
				}
			}
		});
		return 0;
	}
}
