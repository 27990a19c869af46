/*
 * Holds one camera's ids, name, serial number, password bytes and online flag as public fields,
 * plus a CameraType enum whose values group storage and connection variants under SERVER, LOCAL
 * and DIRECT prefixes.
 */
package com.pelnerio.MobileClientLib;

public class CameraInfo {

	public enum CameraType {
		SERVER, //公网服务器和摄像头本地存储
		SERVER_SD,
		SERVER_NAS,
		SERVER_NETWORK,
		SERVER_NVR,
		
		LOCAL_SD, //摄像机的本地存储
		LOCAL_NAS,
		
		DIRECT, //公网直接和摄像机连接
		DIRECT_SD,
		DIRECT_NAS,
		DIRECT_NVR,
		DIRECT_NETWORK,
		
		LOCAL, //局域网和摄像机的本地存储
		LOCAL_NVR,
		LOCAL_NETWORK;
	};
	
	public int dwCameraID; //摄像机id
	public String CameraName; //摄像机名称
	public String CameraSerialNO; //摄像机编号
	public byte[] CameraPassword; //摄像机密码
	public boolean IsOnline; //摄像机在线状态
	public int dwParentID; //摄像机上级平台id
	public int dwDeviceID; //摄像机设备id
	public int nExtendInfo;
	
	public CameraInfo(int _dwDeviceID, int _cameraID, int _parentID, int _extendInfo, boolean _isOnline,
								String _cameraName, String _cameraSerialNO, byte[] _cameraPwd)
	{
		dwDeviceID = _dwDeviceID;
		dwCameraID = _cameraID;
		dwParentID = _parentID;
		nExtendInfo = _extendInfo;
		IsOnline = _isOnline;
		// new String copies the text, and a null name or serial number throws NullPointerException
		// here; the password array is kept by reference, so later changes by the caller show
		// through.
		CameraName = new String(_cameraName);
		CameraSerialNO = new String(_cameraSerialNO);
		CameraPassword = _cameraPwd;
	}
}
