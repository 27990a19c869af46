/*
 * Stand-in for libMobClientSDK's global init (VGMobClientSDK): the native library can't be had here,
 * so its natives are replaced in the Robolectric sandbox. Init always succeeds.
 */
package standin;

import com.pelnerio.MobileClientLib.VGMobClientSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VGMobClientSDK.class)
public class ShadowVGMobClientSDK {

	@Implementation
	protected static boolean nativeMobClientSDKInit() {
		return true;
	}
}
