/*
 * Wraps a native AVI writer behind an integer handle. openAVI creates the native instance and
 * opens the file, writeFrame and isOpen forward to it, and closeAVI closes and then destroys it,
 * so openAVI must be called before the others and closeAVI last.
 */
package com.fenvoVel.util;

public class AVIContainer {
	
	static {
		System.loadLibrary("AVIContainer");
	}
	
	private native int constructor();
	
	private native int destructor(int handle);
	
	private native int openAVI(int handle, String fileName, int width, int height, int frame_rate);
	
	private native void writeFrame(int handle, byte[] pData, int len, boolean isKey);
	
	private native void closeAVI(int handle);
	
	private native boolean isOpen(int handle);

	private int mHandle = 0;
	
	public AVIContainer()
	{
	}
	
	public int openAVI(String fileName, int width, int height, int frame_rate)
	{
		mHandle = constructor();
		return openAVI(mHandle, fileName, width, height, frame_rate);
	}
	
	public void closeAVI()
	{
		closeAVI(mHandle);
		destructor(mHandle);
	}
	
	public void writeFrame(byte[] pData, int len, boolean isKey)
	{
		writeFrame(mHandle, pData, len, isKey);
	}
	
	public boolean isOpen()
	{
		return isOpen(mHandle);
	}
}
