/*
 * Wraps two native codec instances from the Codec library, GSM and AAC, each held as an int handle
 * where 0 means none. open creates both and close destroys them; between those, encode and decode
 * calls reach native code, and while a handle is 0 they do nothing and return 0 where they return
 * a value. decodeAudio chooses the decoder and sample rate from a MediaDataInfo media type.
 */
package com.pelnerio.lib;

import android.util.Log;

import com.pelnerio.MobileClientLib.MediaDataInfo;

public class AudioCodec {    
    /**
     * Byte count decodeAudio reports for a GSM packet, which it always decodes as 3 frames: 960 /
     * 3 = 320 bytes per frame.
     */
    public static final int	GSM_OUT_DATA_LEN	= 960;	
    public static final int AAC_OUT_DATA_LEN = 2048;
	// bits per sample, for AAC encoder
	private final static int BITS_PER_SAMPLE = 16;

    private final static int MINOR_TYPE = 2;
   
    private int mHandle = 0;
    private int mAACHandle = 0;
    
    static {
        System.loadLibrary("Codec");
    }

    public void open() {    	
    	mHandle = nativeCreateGsm();
    	mAACHandle = nativeCreateAac(MINOR_TYPE, BITS_PER_SAMPLE);
    }
    
    /**
     * Zeroing each handle after destroying it makes a repeated close, or one without open, do
     * nothing.
     */
    public void close() {
        if (mHandle != 0) {
        	nativeDestroyGsm(mHandle);
            mHandle = 0;
        }
        
        if (mAACHandle != 0) {
        	nativeDestroyAac(mAACHandle);
            mAACHandle = 0;
        }
    }
    
    public void gsmEncode(byte[] rawData, byte[] encodedData, int nFrames) {
    	if (mHandle != 0) {
    		nativeGsmEncode(mHandle, rawData, encodedData, nFrames);
    	}
    }
    
    public void gsmDecode(byte[] rawData, byte[] decodedData, int nFrames) {
    	if (mHandle != 0) {
    		nativeGsmDecode(mHandle, rawData, decodedData, nFrames);
    	}
    }
    
    public long aacEncode(byte[] rawData, byte[] encodedData, int samplerate) {
    	if (mAACHandle != 0) {
    		return nativeAacEncode(mAACHandle, rawData, encodedData, samplerate);
    	}
    	
    	return 0;
    }
    
    public int aacDecode(byte[] rawData, byte[] decodedData, int samplerate) {
    	if (mAACHandle != 0) {
    		return nativeAacDecode(mAACHandle, rawData, decodedData, samplerate, 8);
    	}
    	
    	return 0;
    }
    
    public static int decodeAudio(MediaDataInfo audioinfo, AudioCodec audio, byte[] outData) {
		int outLen = 0;
		
		// GSM16K and GSM8K share one path whose length is fixed whatever the decoder wrote; the
		// AAC types pass 16000 or 8000 and return the native count; any other type is logged and
		// yields 0 with outData untouched.
		if ((audioinfo.nMediaType == MediaDataInfo.GSM16K) || (audioinfo.nMediaType == MediaDataInfo.GSM8K)) {
			audio.gsmDecode(audioinfo.pRawData, outData, 3);
			outLen = GSM_OUT_DATA_LEN;
			
		} else if (audioinfo.nMediaType == MediaDataInfo.AAC16K) {			
			outLen = audio.aacDecode(audioinfo.pRawData, outData, 16000);
			
		} else if (audioinfo.nMediaType == MediaDataInfo.AAC8K) {			
			outLen = audio.aacDecode(audioinfo.pRawData, outData, 8000);
			
		} else {
			Log.e("AudioCodec", "error nMediaType :" + audioinfo.nMediaType);
		}
		
		return outLen;
    }
    
    private native int nativeCreateGsm();
    private native void nativeGsmEncode(int handle, byte[]indata, byte[]outdata, int nFrames);
    private native void nativeGsmDecode(int handle, byte[]indata, byte[]outdata, int nFrames);
    private native void nativeDestroyGsm(int handle);
    
    private native int nativeCreateAac(int minortype, int bitspersample);
    private native int nativeAacEncode(int handle, byte[]indata, byte[]outdata, int samplerate);
    private native int nativeAacDecode(int handle, byte[]indata, byte[]outdata, int samplerate, int outbits);
    private native void nativeDestroyAac(int handle);
}
