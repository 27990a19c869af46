/*
 * Opens camera views under a VGUser: the constructor builds a native view from the user's handle,
 * ViewCamera starts viewing a camera by serial number and platform id, and connection,
 * authentication, module, media, playback-end, error and analysis events are passed on to mSink
 * through the IVGViewSink methods. VGSetup reads mHandle to attach its controls to a view.
 */
package com.pelnerio.MobileClientLib;

public class VGView implements VGSink.IVGViewSink {
	int mHandle = 0;
	/**
	 * Keeping the user referenced stops the garbage collector from finalizing it while this view
	 * is reachable.
	 */
	VGUser mUser = null;
	VGSink.IVGViewSink mSink = null;
	
	/**
	 * 
	 * @param user VGUser对象实例，由VGUser类构造
	 * @param sink 回调操作接口
	 */
	public VGView(VGUser user, VGSink.IVGViewSink sink)
	{
		mUser = user;
		mSink = sink;
		// A null user throws NullPointerException; a user already destroyed passes handle 0.
		mHandle = nativeCreateView(mUser.mHandle);
	}
	
	protected void finalize()
	{
		destroy();
	}
	
	public void destroy()
	{
		// Frees the native view once; later calls, including the one from finalize, see 0 and do
		// nothing.
		if (mHandle != 0)
		{
			nativeDestroyView(mHandle);
			mHandle = 0;
		}
	}
	
	/**
	 * 设置回调操作接口
	 */
	public void SetSink(VGSink.IVGViewSink sink)
	{
		mSink = sink;
	}
	
	/**
	 * 连接相机并请求视频，数据通过OnVideoData()或OnAudioData()回调
	 * @param serialNo 相机编号（通过列表缓存获得）
	 * @param nPlatformID 平台id
	 */
	public int ViewCamera(String serialNo, int nPlatformID, int nViewType, int nViewSubType)
	{
		return nativeViewCamera(mHandle, serialNo, nPlatformID, nViewType, nViewSubType);
	}
	
	@Override
	public int OnConnectInfo(VGView view, DevConInfo tCameraCon,
			DevConInfo tRelayCon) {
		return mSink == null ? -1 : mSink.OnConnectInfo(view, tCameraCon, tRelayCon);
	}
	
	@Override
	public int OnConnect(VGView view, DevConSuccInfo tDevConSuccInfo) {
		return mSink == null ? -1 : mSink.OnConnect(view, tDevConSuccInfo);
	}
	
	@Override
	public int OnAuthenticate(VGView view) {
		return mSink == null ? -1 : mSink.OnAuthenticate(view);
	}
	
	@Override
	public int OnGetCameraModule(VGView view, DevModule tDevModule) {
		return mSink == null ? -1 : mSink.OnGetCameraModule(view, tDevModule);
	}
	
	@Override
	public int OnVideoData(VGView view, MediaDataInfo mdVideo) {
		// The MediaDataInfo is handed over as received; with no sink set the call returns -1 and
		// the data goes no further.
		return mSink == null ? -1 : mSink.OnVideoData(view, mdVideo);
	}
	
	@Override
	public int OnAudioData(VGView view, MediaDataInfo mdAudio) {
		return mSink == null ? -1 : mSink.OnAudioData(view, mdAudio);
	}
	
	@Override
	public int OnPlaybackFinished(VGView view) {
		return mSink == null ? -1 : mSink.OnPlaybackFinished(view);
	}
	
	@Override
	public int OnViewError(VGView view, int nErrNo) {
		return mSink == null ? -1 : mSink.OnViewError(view, nErrNo);
	}
	

	@Override
	public int OnViewAnalyzeResult(VGView view, int nOutPKGNum,
			int nInPKGNum) {
		return mSink == null ? -1 : mSink.OnViewAnalyzeResult(view, nOutPKGNum, nInPKGNum);
	}
	
	// native functions
	private native int nativeCreateView(int userHandle);
	private native int nativeDestroyView(int handle);
	private native int nativeViewCamera(int handle, String serialNo, int nPlatformID, int nViewType, int nViewSubType);
}
