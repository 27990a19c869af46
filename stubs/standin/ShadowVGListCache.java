/*
 * Stand-in for libMobClientSDK's list cache (VGListCache natives): the NVRs, groups and cameras of stubs/world.json
 * that the cache's user may see, filtered as the SDK does. Never null.
 */
package standin;

import com.pelnerio.MobileClientLib.CameraInfo;
import com.pelnerio.MobileClientLib.GroupInfo;
import com.pelnerio.MobileClientLib.NvrInfo;
import com.pelnerio.MobileClientLib.VGListCache;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@Implements(VGListCache.class)
public class ShadowVGListCache {

	private static World.Scope scope(int handle) {
		ShadowVGUser user = ShadowVGUser.users.get(handle);
		return user == null ? null : user.scope;
	}

	@Implementation
	protected ArrayList<NvrInfo> nativeGetNvrList(int handle, int nCameraSrc, int nMediaSrc) {
		return World.nvrList(scope(handle), nCameraSrc);
	}

	@Implementation
	protected ArrayList<CameraInfo> nativeGetCameraList(int handle, int nCameraSrc, int nMediaSrc, int dwPlatformID,
			int dwParentID, boolean bOnlyChild, boolean bOnlyValid) {
		return World.cameraList(scope(handle), nCameraSrc, nMediaSrc, dwPlatformID, dwParentID, bOnlyChild, bOnlyValid);
	}

	@Implementation
	protected ArrayList<GroupInfo> nativeGetGroupList(int handle, int nCameraSrc, int nMediaSrc, int dwPlatformID,
			int dwParentID, boolean bOnlyChild, boolean bOnlyValid) {
		return World.groupList(scope(handle), nCameraSrc, nMediaSrc, dwPlatformID, dwParentID, bOnlyChild, bOnlyValid);
	}
}
