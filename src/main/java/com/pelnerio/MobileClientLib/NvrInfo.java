/*
 * Holds an NVR's id, online flag, name and serial number; the constructor copies both strings and
 * throws NullPointerException on a null one.
 */
package com.pelnerio.MobileClientLib;

public class NvrInfo {

	public int dwNvrID;
	public boolean IsOnline;
	public String NvrName;
	public String SerialNo;
	
	public NvrInfo(int _dwNvrID, boolean _isOnline, String _nvrName, String _serialNo) {
		dwNvrID = _dwNvrID;
		IsOnline = _isOnline;
		NvrName = new String(_nvrName);
		SerialNo = new String(_serialNo);
	}
}
