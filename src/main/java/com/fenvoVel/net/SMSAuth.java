/*
 * Wraps a native SMS library that is loaded once, when the class initialises. The constructor
 * stores the handle returned by nativeSMSInit. sendShortMsg and checkRandNo pass that handle to
 * native code under the object's lock. SMSFinish releases the handle and sets it to 0, after which
 * those two methods return -1 or false.
 */
package com.fenvoVel.net;

import android.util.Log;

public class SMSAuth {
	static {
		Log.d("SMS", "loadLibrary");
		System.loadLibrary("SMS");
	}

	public SMSAuth(long dwSMSSvrIP) {
		mHandle = nativeSMSInit(dwSMSSvrIP);
	}

	synchronized public void SMSFinish() {
		nativeSMSFinish(mHandle);
		mHandle = 0;
	}

	synchronized public int sendShortMsg(String szPhoneNo) {
		return mHandle == 0 ? -1 : nativeSendShortMsg(mHandle, szPhoneNo);
	}

	synchronized public boolean checkRandNo(String szRandNo) {
		return mHandle == 0 ? false : nativeCheckRandNo(mHandle, szRandNo);
	}

	private native long nativeSMSInit(long dwSMSSvrIP);// 连接SMS服务器，返回handle，若不等于0则连接成功
	private native void nativeSMSFinish(long handle);// 断开服务器
	private native int nativeSendShortMsg(long handle, String szPhoneNo);// 发送短信，-1表示发送失败
	private native boolean nativeCheckRandNo(long handle, String szRandNo);// 校验验证码

	long mHandle = 0;
}
