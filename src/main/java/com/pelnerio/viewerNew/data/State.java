package com.pelnerio.viewerNew.data;

/**
 * 状态类型常量
 */
public class State {
	//系统设置状态
	public static final int SYSTEM_TYPE = 0;
	//PTZ状态
	public static final int PTZ_TYPE = 1;
	//视频扩展功能状态
	public static final int VIDEO_EXPAND_TYPE = 2;
}
