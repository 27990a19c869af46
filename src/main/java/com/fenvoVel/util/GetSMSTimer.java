/*
 * Counts down once a second on a Timer thread, passing each remaining count to the handler as the
 * message's what value, from 60 down to 0.
 */
package com.fenvoVel.util;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 获取验证码的倒计时: 每秒把剩余秒数发给handler, 结束时发0
 */
public class GetSMSTimer {

	private static final int SECONDS = 60;

	private Timer timer = new Timer();
	private int seconds = SECONDS;

	public GetSMSTimer(final Handler handler) {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The first run has no delay, so 61 messages are sent in total: 60, 59, ..., 0.
				handler.sendEmptyMessage(seconds);
				if (seconds == 0) {
					// This cancels only the task; the Timer thread itself ends only when stopTimer
					// is called.
					cancel();
				}
				seconds--;
			}
		}, 0, 1000);
	}

	public void stopTimer() {
		timer.cancel();
	}
}
