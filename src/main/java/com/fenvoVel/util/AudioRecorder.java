/*
 * Records 8000 Hz mono 16-bit PCM from the default audio source and passes each 960-byte block
 * through the codec's gsmEncode. A background thread hands the encoded bytes to every registered
 * callback. One shared instance owns the recorder: adding a callback starts capture if it is not
 * already running, and removing one stops capture once no callbacks remain.
 */
package com.fenvoVel.util;

import android.media.AudioRecord;

import com.pelnerio.lib.AudioCodec;

import java.util.concurrent.CopyOnWriteArrayList;

public class AudioRecorder {
	public interface GsmCoderCallback {
		public void audioRecord(byte[] audioData);
	}

	private static AudioRecorder mInstance = null;
	/**
	 * 960 bytes are 480 16-bit samples, which is 60 ms of audio at 8000 samples per second.
	 */
	private static int AudioDataSize = 960;
	private static int EncodeDataSize = 99;

	private AudioRecord audioRecord = null;
	private volatile GsmThread gsmThread = null;
	private AudioCodec audioCoder = new AudioCodec();
	private CopyOnWriteArrayList<GsmCoderCallback> callback = new CopyOnWriteArrayList<GsmCoderCallback>();
	private volatile boolean isRecording = false;

	private byte audioData[] = new byte[AudioDataSize];//960 bytes
	private byte encodeData[] = new byte[EncodeDataSize];//99 bytes

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static AudioRecorder getInstance() {
		if (mInstance == null) {
			mInstance = new AudioRecorder();
		}
		return mInstance;
	}

	private AudioRecorder() {
		int min = AudioRecord.getMinBufferSize(8000, android.media.AudioFormat.CHANNEL_CONFIGURATION_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT);
		// The record buffer is the larger of 960 bytes and the platform minimum for this format,
		// so AudioRecord never gets a buffer smaller than getMinBufferSize reports.
		if (AudioDataSize > min) {
			audioRecord = new AudioRecord(android.media.MediaRecorder.AudioSource.DEFAULT, 8000, android.media.AudioFormat.CHANNEL_CONFIGURATION_MONO,android.media.AudioFormat.ENCODING_PCM_16BIT, AudioDataSize);
		} else {
			audioRecord = new AudioRecord(android.media.MediaRecorder.AudioSource.DEFAULT, 8000, android.media.AudioFormat.CHANNEL_CONFIGURATION_MONO,android.media.AudioFormat.ENCODING_PCM_16BIT, min);
		}
	}

	public boolean audioState() {
		return (audioRecord.getState() == AudioRecord.STATE_INITIALIZED);
	}

	public void addCallback(GsmCoderCallback cb) {
		callback.add(cb);
		startRecord();
	}

	public void deleteCallback(GsmCoderCallback cb) {
		callback.remove(cb);
		stopRecord();
	}

	public int getSessionId() {
		return audioRecord.getAudioSessionId();
	}

	private void startRecord() {
		if (!isRecording) {
			isRecording = true;
			audioCoder.open();
			audioRecord.startRecording();
			gsmThread = new GsmThread();
			gsmThread.start();
		}
	}

	private void stopRecord() {
		if (callback.isEmpty() && isRecording) {
			isRecording = false;
			audioCoder.close();
			audioRecord.stop();
			gsmThread.interrupt();
			gsmThread = null;
		}
	}

	private class GsmThread extends Thread {
		public void run() {
			try {
				// The loop ends when recording is switched off, when the callback list empties, or
				// when gsmThread no longer points to this thread. The last check makes an old
				// thread exit after stopRecord clears the field, even if a new thread has started
				// since.
				while (isRecording && gsmThread == this && !callback.isEmpty()) {
					audioRecord.read(audioData, 0, AudioDataSize);
					// encodeData is one shared array that every pass reuses. A callback that keeps
					// the bytes must copy them before the next encode overwrites them.
					audioCoder.gsmEncode(audioData, encodeData, 3);
					for(GsmCoderCallback cb:callback) {
						cb.audioRecord(encodeData);
					}
				}
			} catch (Throwable t) {
				// Any failure clears isRecording, so the next addCallback call starts a new
				// thread.
				isRecording = false;
				t.printStackTrace();
			}
		}
	};
}
