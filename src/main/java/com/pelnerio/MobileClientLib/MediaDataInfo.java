/*
 * Carries one chunk of audio or video media: camera and platform timestamps, frame and fragment
 * sequence numbers, flip and format codes, a media type, and the raw bytes with their length.
 */
package com.pelnerio.MobileClientLib;

public class MediaDataInfo {
	
	public int dwCameraID;
	public int tCameraTime; //对应摄像机的时间
	public int tMediaTime; //对应平台时间
	public int nISeq; //组成图像的帧序列号
	public int nSubSeq; //图像分片的序列号
	public int nFlipType;
	public int nMediaFormat;
	public int nRawLen;
	public byte[] pRawData;
	public int nMediaType;

	// FlipType_
	public static final int FlipType_None = 0x00;
	public static final int FlipType_MirrorH = 0x01;
	public static final int FlipType_MirrorV = 0x10;
	/**
	 * Its value equals FlipType_MirrorH | FlipType_MirrorV (0x01 | 0x10 = 0x11).
	 */
	public static final int FlipType_Rotate = 0x11;
	
	// MediaFmt_
	public static final int MediaFmt_AudioGSM = 0;
	public static final int MediaFmt_VideoH264 = 1;
	public static final int GSM8K = 0x21;
	public static final int GSM16K = 0x22;
	public static final int AAC8K = 0x41;
	public static final int AAC16K = 0x42;
	
	public MediaDataInfo(int _dwCameraID, int _tCameraTime, int _tMediaTime, int _nISeq, int _nSubSeq,
			int _nFlipType, int _nMediaFormat, int _nRawLen, byte[] _pRawData, int _nMediaType)
	{
		dwCameraID = _dwCameraID;
		tCameraTime = _tCameraTime;
		tMediaTime = _tMediaTime;
		nISeq = _nISeq;
		nSubSeq = _nSubSeq;
		nFlipType = _nFlipType;
		nMediaFormat = _nMediaFormat;
		// nRawLen and pRawData are stored independently of each other; the array is kept by
		// reference, not copied.
		nRawLen = _nRawLen;
		pRawData = _pRawData;
		nMediaType = _nMediaType;
	}
}
