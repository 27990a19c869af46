/*
 * Holds a user's permission info, trial time, SMS check switch, SMS server address and phone
 * number.
 */
package com.pelnerio.MobileClientLib;

public class UserInfo {
	
	public int nPurviewInfo; //用户权限信息
	public long SMSServerIP; //短信服务器ip
	public int nPlayTime; //体验时间
	public boolean nIsSMSCheck; //短信验证开关
	public String phone; //手机号
	
	public UserInfo(int _nPurviewInfo, int _nPlayTime, int _nIsSMSCheck, int _sMSServerIP, String _phone) {
		this.phone = "";
		nPurviewInfo = _nPurviewInfo;
		nPlayTime = _nPlayTime;
		// Only exactly 1 turns the SMS check on; 0, 2 or -1 all give false.
		if(_nIsSMSCheck == 1)
		{
			nIsSMSCheck = true;;
		}
		else
		{
			nIsSMSCheck = false;;
		}
		// The int widens to long with sign extension, so an int with the top bit set, such as -1,
		// stays -1L.
		SMSServerIP = _sMSServerIP;
		phone = new String(_phone);
	}
	
}
