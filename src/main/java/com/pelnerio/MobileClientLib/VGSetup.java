/*
 * Controls one camera session opened on a VGView: live play, quality, PTZ and switch control,
 * record type, recorded-video lookup, playback, audio and Wi-Fi settings. Each command passes the
 * native handle, made from the view's handle, to a native call and returns its int result. Results
 * come back through the IVGSetupSink methods this class implements, each passing the call on to
 * mSink or returning -1 when mSink is null. A view already destroyed hands handle 0 to the native
 * create call.
 */
package com.pelnerio.MobileClientLib;

import java.util.ArrayList;

public class VGSetup implements VGSink.IVGSetupSink{
	/**
	 * 0 means no native object: it is set so after destroy and is passed as is to any native call
	 * made afterwards.
	 */
	private int mHandle = 0;
	/**
	 * Holding the view keeps it reachable, so the garbage collector cannot finalize it while this
	 * setup is reachable.
	 */
	VGView mView = null;
	VGSink.IVGSetupSink mSink = null;
	
	public VGSetup(VGView view, VGSink.IVGSetupSink sink)
	{
		mView = view;
		mSink = sink;
		// A null view throws NullPointerException here, before any native object is made.
		mHandle = nativeCreateSetup(mView.mHandle);
	}
	
	/**
	 * Runs only when the garbage collector gets to this object, at no fixed time, so call destroy
	 * directly to release the native setup promptly.
	 */
	protected void finalize()
	{
		destroy();
	}
	
	public void destroy()
	{
		// Repeated destroy calls, including the one from finalize, free the native object only
		// once because the handle is zeroed after the first.
		if (mHandle != 0)
		{
			nativeDestroySetup(mHandle);
			mHandle = 0;
		}
	}
	
	/**
	 * 设置数据回调接口
	 */
	public void SetSink(VGSink.IVGSetupSink sink)
	{
		// Takes effect for the next callback; passing null makes every On method return -1.
		mSink = sink;
	}
	
	/**
	 * 开始实时视频播放
	 */
	public int RealtimePlay()
	{
		return nativeRealtimePlay(mHandle);
	}
	
	/**
	 * 设置视频播放质量
	 */
	public int SetQuality(byte cFps, byte cRes, int wBps)
	{
		return nativeSetQuality(mHandle, cFps, cRes, wBps);
	}
	
	/**
	 * 摄像头云台控制
	 */
	public int PTZControl(int nCmd)
	{
		return nativePTZControl(mHandle, nCmd);
	}
	
	/**
	 * 设置开关控制，给开关量设备使用
	 */
	public int DOControl(int nTime)
	{
		return nativeDOControl(mHandle, nTime);
	}
	
	/**
	 * 设置摄像头录像类型
	 */
	public int SetRecordType(int nType)
	{
		return nativeSetRecordType(mHandle, nType);
	}
	
	/**
	 * 获取摄像头上存在的视频，天级
	 * @return 输出信息通过OnGetDayInfo()回调
	 */
	public int GetDayInfo()
	{
		// Lookup narrows in steps: this lists days, GetHourInfo takes one day, GetMinuteInfo takes
		// a day and an hour, each answering through its own On callback.
		return nativeGetDayInfo(mHandle);
	}
	
	/**
	 * 获取摄像头上存在的视频，小时级
	 * @return 输出信息通过OnGetHourInfo()回调
	 */
	public int GetHourInfo(int dwDay)
	{
		return nativeGetHourInfo(mHandle, dwDay);
	}
	
	/**
	 * 获取摄像头上存在的视频，分钟级
	 * @return 输出信息通过OnGetMinuteInfo()回调
	 */
	public int GetMinuteInfo(int dwDay, int nHour)
	{
		return nativeGetMinuteInfo(mHandle, dwDay, nHour);
	}
	
	/**
	 * 用于播放指定摄像头上视频
	 */
	public int PlaybackPlay(int dwPlaySec)
	{
		return nativePlaybackPlay(mHandle, dwPlaySec);
	}
	
	/**
	 * 暂停回放
	 */
	public int Pause()
	{
		return nativePause(mHandle);
	}
	
	/**
	 * 回放跳转到指定时间
	 */
	public int Seek(int dwPlaySec)
	{
		return nativeSeek(mHandle, dwPlaySec);
	}
	
	/**
	 * 恢复回放
	 */
	public int Resume()
	{
		return nativeResume(mHandle);
	}
	
	public int PlayMotion(int nOn)
	{
		return nativePlayMotion(mHandle, nOn);
	}
	
	/**
	 * 设置回放速度
	 */
	public int PlaySpeed(byte cPlaySpeed)
	{
		return nativePlaySpeed(mHandle, cPlaySpeed);
	}
	
	/**
	 * 停止回放
	 */
	public int Stop()
	{
		return nativeStop(mHandle);
	}
	
	/**
	 * 设置播放是否需要语音
	 */
	public int SwitchAudio(int nOn)
	{
		return nativeSwitchAudio(mHandle, nOn);
	}
	
	/**
	 * 启动摄像机端音频
	 */
	public int SwitchVoice(int nOn)
	{
		return nativeSwitchVoice(mHandle, nOn);
	}
	
	/**
	 * 发送音频数据给摄像机
	 */
	public int SendAudioData(byte[] pData, int nLen)
	{
		// nLen is passed alongside pData with no Java-side check against pData.length.
		return nativeSendAudioData(mHandle, pData, nLen);
	}			
	
	public int WifiQuery(int cameraID)
	{
		// The int cameraID widens to the long parameter of the native call; a negative id stays
		// negative.
		return nativeWifiQuery(mHandle, cameraID);
	}
	
	public int WifiSet(int cameraID, byte bWirelessPowerOn, String ssid, String pwd)
	{
		return nativeWifiSet(mHandle, cameraID, bWirelessPowerOn, ssid, pwd);
	}
	
	public int OnGetQuality(VGSetup setup, byte cFps, byte cRes, int wBps)
	{
		// Returns the sink's own result, or -1 when no sink is set; the other On methods below
		// follow the same pattern.
		return mSink == null ? -1 : mSink.OnGetQuality(setup, cFps, cRes, wBps);
	}
	
	public int OnGetDayInfo(VGSetup setup, ArrayList<Integer> tDays)
	{
		return mSink == null ? -1 : mSink.OnGetDayInfo(setup, tDays);
	}
	
	public int OnGetHourInfo(VGSetup setup, int dwDay, ArrayList<Byte> tHours)
	{
		return mSink == null ? -1 : mSink.OnGetHourInfo(setup, dwDay, tHours);
	}
	
	public int OnGetMinuteInfo(VGSetup setup, int dwDay, int nHour, ArrayList<Byte> tMinutes)
	{
		return mSink == null ? -1 : mSink.OnGetMinuteInfo(setup, dwDay, nHour, tMinutes);
	}
	
	public int OnSetupError(VGSetup setup, int nErrNo)
	{
		return mSink == null ? -1 : mSink.OnSetupError(setup, nErrNo);
	}
	
	/**
	 * The Wi-Fi query, list and set reports reach the sink the same way, with the camera id right
	 * after the setup.
	 */
	public int OnWifiQueryReport(VGSetup setup, int dwCameraID, byte bSupportWifi, byte bWifiPower, String ssid) {
		return mSink == null ? -1 : mSink.OnWifiQueryReport(setup, dwCameraID, bSupportWifi, bWifiPower, ssid);
	}
	
	public int OnWifiList(VGSetup setup, int dwCameraID, ArrayList<WifiInfo> wifiInfo){
		return mSink == null ? -1 : mSink.OnWifiList(setup, dwCameraID, wifiInfo);
	}
	
	public int OnWifiSetReport(VGSetup setup, int dwCameraID){
		return mSink == null ? -1 : mSink.OnWifiSetReport(setup, dwCameraID);
	}
		
	
	// native functions
	private native int nativeCreateSetup(int viewHandle);
	private native int nativeDestroySetup(int handle);
	
	private native int nativeRealtimePlay(int handle);
	private native int nativeSetQuality(int handle, byte cFps, byte cRes, int wBps);
	private native int nativeGetQuality(int handle);
	
	private native int nativePTZControl(int handle, int nCmd);
	private native int nativeDOControl(int handle, int nTime);
	
	private native int nativeSetRecordType(int handle, int nType);
	private native int nativeGetDayInfo(int handle);
	private native int nativeGetHourInfo(int handle, int dwDay);
	private native int nativeGetMinuteInfo(int handle, int dwDay, int nHour);
	
	private native int nativePlaybackPlay(int handle, int dwPlaySec);
	private native int nativePause(int handle);
	private native int nativeSeek(int handle, int dwPlaySec);
	private native int nativeResume(int handle);
	private native int nativePlayMotion(int handle, int nOn);
	private native int nativePlaySpeed(int handle, byte cPlaySpeed);
	private native int nativeStop(int handle);
	
	private native int nativeSwitchAudio(int handle, int nOn);
	private native int nativeSwitchVoice(int handle, int nOn);
	private native int nativeSendAudioData(int handle, byte[] pData, int nLen);
	
	private native int nativeWifiQuery(int handle, long cameraID);
	private native int nativeWifiSet(int handle, long cameraID, byte bWirelessPowerOn, String ssid, String pwd);
}
