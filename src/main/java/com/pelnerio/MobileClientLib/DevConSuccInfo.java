/*
 * Records how a client-to-device connection succeeded: the device id, the endpoint address and
 * port, the transport protocol from the ProtocolType_ constants and the connection kind from the
 * ConnectType_ constants.
 */
package com.pelnerio.MobileClientLib;

//客户端到摄像机连接成功信息
public class DevConSuccInfo {
	
	public int dwDeviceID; //设备id
	public int dwIp;
	public int wPort;
	public int nProType; //传输协议: UDP / TCP
	public int nConType; //连接类型: 主动直连 / 被动直连 / 中转
	
	// 传输协议 
	public static final int ProtocolType_UDP = 0;
	public static final int ProtocolType_TCP = 1;
	
	// 连接类型 
	public static final int ConnectType_Direct_Initiatively = 0;
	public static final int ConnectType_Direct_Passively = 1;
	public static final int ConnectType_Relay = 2;
	
	public DevConSuccInfo(int _dwDeviceID, int _dwIp, int _wPort, int _nProType, int _nConType)
	{
		dwDeviceID = _dwDeviceID;
		dwIp = _dwIp;
		wPort = _wPort;
		nProType = _nProType;
		nConType = _nConType;
	}
}
