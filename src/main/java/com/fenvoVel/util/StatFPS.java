/*
 * Estimates frames per second as the average per-second frame count over the last five completed
 * one-second windows. Call addFrame once per frame, and call reset to start again.
 */
package com.fenvoVel.util;

import java.util.ArrayList;

public class StatFPS {
	private final int STAT_DURATION = 5;
	private final int STAT_INTERVAL = 1;
	private int mFPS = 0;
	private int mFrames = 0;
	private long mTimeMillis = 0;
	private boolean mReset = true;
	private ArrayList<Integer> mFrameList = new ArrayList<Integer>();
	
	public StatFPS() {
	}

	public int getFPS() {
		return mFPS;
	}
	
	public void reset() {
		mFPS = 0;
		mFrames = 0;
		mTimeMillis = 0;
		mReset = true;
		mFrameList.clear();
	}

	public int addFrame() {
		long interval = 0;
		int sum = 0;
		if(mReset) {
			mReset = false;
			mTimeMillis = System.currentTimeMillis();
		}
		long nowTimeMillis = System.currentTimeMillis();
		// After at least a second has passed, the finished window's count is stored and the oldest
		// dropped past five; the current frame then counts toward the new window.
		if((interval = nowTimeMillis-mTimeMillis) >= 1000) {
			mTimeMillis = nowTimeMillis;
			if (mFrameList.size() >= STAT_DURATION) {
				mFrameList.remove(0);
			}
			mFrameList.add(mFrames);
			mFrames = 0;
		}
		mFrames++;
		for(Integer i:mFrameList) {
			sum += i;
		}
		interval = mFrameList.size()*STAT_INTERVAL;
		if(interval == 0) {
			interval = 1;
		}
		// Example: stored windows 24, 25 and 26 give 75 / 3 = 25. Until the first window
		// completes, the list is empty and the result is 0.
		mFPS = (int)(sum/interval);
		return mFPS;
	}
	
}
