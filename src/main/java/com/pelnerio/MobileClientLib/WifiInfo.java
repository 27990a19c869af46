/*
 * Holds one Wi-Fi network's ssid, quality and channel, copied by the constructor, with Flags
 * defaulting to "pwd" and wifi_static to false.
 */
package com.pelnerio.MobileClientLib;

public class WifiInfo {
	public String ssid;
	public String qual;
	public String channel;
	public String Flags = "pwd";
	public boolean wifi_static = false;
	
	public WifiInfo(String _ssid, String _qual, String _channel) {
		ssid = new String(_ssid);
		qual = new String(_qual);
		channel = new String(_channel);
	}
}
