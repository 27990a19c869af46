/*
 * Loads the native MobClientSDK library when the class initializes and exposes static init, reinit
 * and finish calls that forward to native code.
 */
package com.pelnerio.MobileClientLib;

import android.util.Log;

public abstract class VGMobClientSDK {

	static {
		Log.d(VGMobClientSDK.class.getSimpleName(), String.format("loadLibrary: libMobClientSDK.so"));
		// System.loadLibrary throws UnsatisfiedLinkError if the library cannot be found, which
		// fails initialization of this class.
		System.loadLibrary("MobClientSDK");
	}
	
	/**
	 * SDK全局初始化
	 */
	public static boolean MobClientSDKInit()
	{
		return nativeMobClientSDKInit();
	}
	
	/**
	 * SDK全局重新初始化
	 */
	public static boolean MobClientSDKReInit()
	{
		return nativeMobClientSDKReInit();
	}

	
	/**
	 * SDK全局析构
	 */
	public static void MobClientSDKFinish()
	{
		nativeMobClientSDKFinish();
	}
	
	// native functions
	private static native boolean nativeMobClientSDKInit();
	private static native boolean nativeMobClientSDKReInit();
	private static native void nativeMobClientSDKFinish();


}
