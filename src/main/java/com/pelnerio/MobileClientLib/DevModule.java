/*
 * Holds three string fields describing a camera module, set together by the single constructor.
 */
package com.pelnerio.MobileClientLib;

public class DevModule {
	public String bCameraType;
	public String bMainType;
	public String bSubType;
	
	public DevModule(String _bCameraType, String _bMainType, String _bSubType) {
		bCameraType = _bCameraType;
		bMainType = _bMainType; 
		bSubType = _bSubType;
	}
}
