/*
 * Reads the NVR, camera and group lists, and clears the platform list, through native calls keyed
 * by one handle. The handle starts at 0 and is set by VGUser.GetListCache from its own native user
 * handle; calls made before that pass 0 to native code.
 */
package com.pelnerio.MobileClientLib;

import java.util.ArrayList;

public class VGListCache {
	private int mHandle = 0;

	/**
	 * Protected, so instances come from this package, such as the one VGUser creates.
	 */
	protected VGListCache() {
		
	}

	protected void SetHandle(int handle) {
		mHandle = handle;
	}

	public ArrayList<NvrInfo> GetNvrList(int nCameraSrc, int nMediaSrc) {
		return nativeGetNvrList(mHandle, nCameraSrc, nMediaSrc);
	}

	/**
	 * The source, platform and parent ids and both filter flags go straight to native code; the
	 * Java side does no filtering.
	 */
	public ArrayList<CameraInfo> GetCameraList(int nCameraSrc,
												int nMediaSrc, 
												int dwPlatformID,
												int dwParentID, 
												boolean bOnlyChild, 
												boolean bOnlyValid ) {
		return nativeGetCameraList(mHandle, nCameraSrc, nMediaSrc, dwPlatformID, dwParentID, bOnlyChild, bOnlyValid);
	}
	
	public ArrayList<GroupInfo> GetGroupList(int nCameraSrc,
											 int nMediaSrc, 
											 int dwPlatformID,
											 int dwParentID, 
											 boolean bOnlyChild, 
											 boolean bOnlyValid ) {
		return nativeGetGroupList(mHandle, nCameraSrc, nMediaSrc, dwPlatformID, dwParentID, bOnlyChild, bOnlyValid);
	}
	
	public int ClearPlatformList() {
		return nativeClearPlatformList(mHandle);
	}

	// native functions
	private native ArrayList<NvrInfo> nativeGetNvrList(int handle, int nCameraSrc, int nMediaSrc);

	private native ArrayList<CameraInfo> nativeGetCameraList(int handle, int nCameraSrc, int nMediaSrc, int dwPlatformID,
			int dwParentID, boolean bOnlyChild, boolean bOnlyValid);
	
	private native ArrayList<GroupInfo> nativeGetGroupList(int handle, int nCameraSrc, int nMediaSrc, int dwPlatformID,
			int dwParentID, boolean bOnlyChild, boolean bOnlyValid);

	private native int nativeClearPlatformList(int handle);
}
