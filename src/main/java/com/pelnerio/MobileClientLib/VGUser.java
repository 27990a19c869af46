/*
 * Wraps one native user session: the constructor creates it from a user type, the login calls
 * connect it by server, by direct device address or by LAN discovery, and GetCameraList asks for
 * lists whose contents are then read through the VGListCache from GetListCache. VGView reads
 * mHandle to build views under this user, so a destroyed user hands 0 to any view created later.
 * Events arrive through the IVGUserSink methods implemented here, which pass each call on to mSink
 * or return -1 when it is null.
 */
package com.pelnerio.MobileClientLib;

public class VGUser implements VGSink.IVGUserSink
{
	/**
	 * Package-private so VGView can read it; 0 before a successful create and after destroy.
	 */
	int mHandle = 0;
	VGSink.IVGUserSink mSink = null;
	
	/**
	 * Created once and reused: each GetListCache call overwrites its handle, so every reference
	 * returned earlier sees the new handle too.
	 */
	VGListCache mListCache = new VGListCache();

	/**
	 * 构造VGUser实例
	 * @param sink 回调操作接口
	 * @param dwUserType 用户类型
	 */
	public VGUser(VGSink.IVGUserSink sink, int dwUserType)
	{
		mSink = sink;
		mHandle = nativeCreateUser(dwUserType);
	}
	
	/**
	 * Runs only when the garbage collector gets to this object, so call destroy directly to end
	 * the native session at a known time.
	 */
	protected void finalize()
	{
		destroy();
	}
	
	public void destroy()
	{
		// Zeroing the handle after the native destroy makes a second call, such as the one from
		// finalize, do nothing.
		if (mHandle != 0)
		{
			nativeDestroyUser(mHandle);
			mHandle = 0;
		}
	}
	
	/**
	 * 设置回调操作接口
	 */
	public void SetSink(VGSink.IVGUserSink sink)
	{
		mSink = sink;
	}
	
	/**
	 * 向服务器请求摄像机列表等信息，获取结果通过列表缓存VGListCache读取
	 */
	public int GetCameraList()
	{
		return nativeGetCameraList(mHandle);
	}
	
	public VGListCache GetListCache()
	{
		// Asks native code for the cache handle on every call rather than keeping the first one.
		int handle = nativeGetListCache(mHandle);
		mListCache.SetHandle(handle);
		return mListCache;
	}
	
	/**
	 * 登录
	 * @param ip 服务器地址
	 * @param userName 用户名
	 * @param password 用户密码
	 */
	public int Login(String ip, String userName, String password)
	{
		return nativeLogin(mHandle, ip, userName, password);
	}
	
	
	public int SetPushInfo(boolean bPush, String pUserName, String pToken, int OS, int Language)
	{
		return nativeSetPushInfo(mHandle, bPush, pUserName, pToken, OS, Language);
	}
	
	
	/**
	 * 直连
	 * @param ip 设备ip地址
	 * @param port 设备端口
	 * @param userName 设备用户名
	 * @param password 设备密码
	 */
	public int DirectLogin(String ip, int port, String userName, String password)
	{
		return nativeDirectLogin(mHandle, ip, port, userName, password);
	}

	/**
	 * 局域网连接到摄像机，获取摄像机内部视频
	 * @param nDeviceType 设备类型
	 * @param dwDeviceID 设备ID
	 * @param userName 设备用户名
	 * @param password 设备密码
	 */
	public int LanExploreLogin(int nDeviceType, int dwDeviceID, String userName, String password)
	{
		return nativeLanExploreLogin(mHandle, nDeviceType, dwDeviceID, userName, password);
	}
	//开始局域网探测
	public int LanExploreStart()
	{
		return nativeLanExploreStart(mHandle);
	}
	//停止局域网探测
	public int LanExploreStop()
	{
		return nativeLanExploreStop(mHandle);
	}
	//刷新局域网搜寻到的摄像机
	public int LanExploreFlush()
	{
		return nativeLanExploreFlush(mHandle);
	}
	
	public int OnConnect(VGUser user)
	{
		// All four callbacks use the same pattern: the sink's result, or -1 when no sink is set.
		return mSink == null ? -1 : mSink.OnConnect(user);
	}
	
	public int OnAuthenticate(VGUser user, UserInfo tInfo)
	{
		return mSink == null ? -1 : mSink.OnAuthenticate(user, tInfo);
	}
	
	public int OnNewListInfo(VGUser user, int nListType, int dwPlatformID, boolean bThisFinish, boolean bAllFinish)
	{
		return mSink == null ? -1 : mSink.OnNewListInfo(user, nListType, dwPlatformID, bThisFinish, bAllFinish);
	}
	
	public int OnUserError(VGUser user, int nErrNo)
	{
		return mSink == null ? -1 : mSink.OnUserError(user, nErrNo);
	}
	
	// native functions
	private native int nativeCreateUser(int userType);
	private native int nativeDestroyUser(int handle);
	
	private native int nativeGetCameraList(int handle);
	private native int nativeGetListCache(int handle);
	
	private native int nativeLogin(int handle, String ip, String userName, String password);
	private native int nativeDirectLogin(int handle, String ip, int port, String userName, String password);
	private native int nativeLanExploreLogin(int handle, int nDeviceType, int dwDeviceID, String userName, String password);
	private native int nativeLanExploreStart(int handle);
	private native int nativeLanExploreStop(int handle);
	private native int nativeLanExploreFlush(int handle);
	
	private native int nativeSetPushInfo(int handle, boolean bPush, String pUserName, String pToken, int OS, int Language);
	
}
