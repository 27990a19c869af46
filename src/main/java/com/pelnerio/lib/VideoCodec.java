/*
 * Holds one native video decoder handle and a callback that receives decoded frames as int color
 * arrays with their width and height. open, close and decode share the object lock, so close
 * cannot destroy the handle while a decode call is inside it.
 */
package com.pelnerio.lib;

/*
 * There are two type of codec :
 * 1. Video
 * 2. Audio
 * 
 */

public class VideoCodec {
	private int mHandle = 0;
	private VideoCodecCallback mCallback = null;
	
	public interface VideoCodecCallback {
		public void onBmpColors(int[] colors, int width, int height);
	}
	
	static {
		System.loadLibrary("Codec");
	}
	
	// initialize video codec module
	public synchronized void open(VideoCodecCallback cb) {
		mCallback = cb;
		mHandle = nativeCodecOpen();
	}
	
	public synchronized void close() {		
		if (mHandle != 0) {
			nativeCodecClose(mHandle);
			mHandle = 0;
		}
	}

	
	public synchronized void decode(byte[] data, int len, int flip) {		
		if (mHandle != 0) {
			nativeDecode(mHandle, data, len, flip);
		}		
	}
	
	/**
	 * Does nothing when open has not set a callback.
	 */
	public void onBmpColors(int[] colors, int width, int height) {
		if (mCallback != null) {
			mCallback.onBmpColors(colors, width, height);
		}
	}
	
	private native int nativeCodecOpen();	
	private native void nativeCodecClose(int handle);
	private native void nativeDecode(int handle, byte[] data, int len, int flip);
}
