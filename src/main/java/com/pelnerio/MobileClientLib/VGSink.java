/*
 * Declares the three callback interfaces for user, view and setup events; VGUser, VGView and
 * VGSetup each implement one and pass the calls on to a client-supplied implementation of the same
 * interface. Every method returns an int and takes the originating object first, so one sink can
 * serve several instances.
 */
package com.pelnerio.MobileClientLib;

import java.util.ArrayList;

public interface VGSink {
	
	interface IVGUserSink
	{
		int OnConnect(VGUser user);
		int OnAuthenticate(VGUser user, UserInfo tInfo);
		
		// bThisFinish: is this new list all loaded? true=yes, false=no
		// bAllFinish: are all lists loaded? true=yes, false=no
		int OnNewListInfo(VGUser user, int nListType, int dwPlatformID, boolean bThisFinish, boolean bAllFinish);
		int OnUserError(VGUser user, int nErrNo);
	}
	
	interface IVGViewSink
	{
		/**
		 * Receives connection details for the camera and for the relay as two DevConInfo objects,
		 * while OnConnect carries the successful connection as a DevConSuccInfo.
		 */
		int OnConnectInfo(VGView view, DevConInfo tCameraCon, DevConInfo tRelayCon);
		int OnConnect(VGView view, DevConSuccInfo tDevConSuccInfo);
		int OnAuthenticate(VGView view);
		
		int OnGetCameraModule(VGView view, DevModule tDevModule);
		
		int OnVideoData(VGView view, MediaDataInfo mdVideo);
		int OnAudioData(VGView view, MediaDataInfo mdAudio);
		int OnPlaybackFinished(VGView view);
		int OnViewError(VGView view, int nErrNo);
		int OnViewAnalyzeResult(VGView view, int nOutPKGNum, int nInPKGNum);
	}
	
	
	interface IVGSetupSink
	{
		int OnGetQuality(VGSetup setup, byte cFps, byte cRes, int wBps);
		/**
		 * The day, hour and minute lists answer GetDayInfo, GetHourInfo and GetMinuteInfo on
		 * VGSetup; hours and minutes arrive as Byte lists.
		 */
		int OnGetDayInfo(VGSetup setup, ArrayList<Integer> tDays);
		int OnGetHourInfo(VGSetup setup, int dwDay, ArrayList<Byte> tHours);
		int OnGetMinuteInfo(VGSetup setup, int dwDay, int nHour, ArrayList<Byte> tMinutes);
		
		int OnSetupError(VGSetup setup, int nErrNo);
		
		int OnWifiQueryReport(VGSetup setup, int dwCameraID, byte bSupportWifi, byte bWifiPower, String ssid);
		int OnWifiList(VGSetup setup, int dwCameraID, ArrayList<WifiInfo> wifiInfo);
		int OnWifiSetReport(VGSetup setup, int dwCameraID);
	}
}
