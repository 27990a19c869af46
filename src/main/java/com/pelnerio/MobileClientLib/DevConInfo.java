/*
 * Carries the public and local addresses, ports, network type and login credentials for reaching
 * one device, filled in once by the constructor and read through public fields.
 */
package com.pelnerio.MobileClientLib;

import java.util.ArrayList;

//摄像机连接信息
public class DevConInfo {
	public int dwDeviceID; //设备id
	public int dwPublicIP; //本地公网ip
	public int wPublicPortTCP; //本地公网tcp端口
	public int wPublicPortUDP; //本地公网udp端口
	public int wLocalPortUDP; //本地局域网udp端口
	/**
	 * The constructor stores the caller's list by reference, so later edits to that list are seen
	 * here.
	 */
	public ArrayList<Integer> LocalIPs; //本地局域网
	public int wNetworkType; //摄像机网络类型
	public String strUserName; 
	public byte[] strPassword;
	
	public static final int NetworkType_None = 0;
	public static final int NetworkType_HasPublicIp = 1; //有公网 ip 
	public static final int NetworkType_UDPAvailable = 2; //UDP打洞可用
	/**
	 * Equals NetworkType_HasPublicIp | NetworkType_UDPAvailable (1 | 2 = 3), so the four values
	 * read as two independent bit flags.
	 */
	public static final int NetworkType_Both = 3; //上面两种情况都有
	
	public DevConInfo(int _dwDeviceID, int _publicIP, int _wPublicPortTCP, int _wPublicPortUDP, int _wLocalPortUDP,
							ArrayList<Integer> _LocalIPs, int _wNetworkType, String _strUserName, byte[] _strPassword)
	{
		dwDeviceID = _dwDeviceID;
		dwPublicIP = _publicIP;
		wPublicPortTCP = _wPublicPortTCP;
		wPublicPortUDP = _wPublicPortUDP;
		wLocalPortUDP = _wLocalPortUDP;
		LocalIPs = _LocalIPs;
		wNetworkType = _wNetworkType;
		strUserName = _strUserName;
		strPassword = _strPassword;
	}
}
