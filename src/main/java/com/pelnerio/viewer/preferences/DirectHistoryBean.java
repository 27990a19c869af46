/*
 * Holds one direct-connection history entry: user name, password, IP and port. All four are
 * strings, set only through the constructor and read through getters.
 */
package com.pelnerio.viewer.preferences;

/**
 * 直连历史记录：用户名、密码、ip、端口
 */
public class DirectHistoryBean {

	private String username;
	private String password;
	private String ip;
	private String port;

	public DirectHistoryBean(String username, String password, String ip, String port) {
		this.username = username;
		this.password = password;
		this.ip = ip;
		this.port = port;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getIp() {
		return ip;
	}

	public String getPort() {
		return port;
	}
}
