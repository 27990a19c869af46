/*
 * Runs a non-cancelable SMS verification dialog for the given ip and phone. The get-code button
 * sends a message through SMSAuth and, on success, starts a GetSMSTimer that posts to this
 * object's Handler, where handleMessage updates the button. OK checks the typed code: a wrong code
 * keeps the dialog open, a right one ends the SMSAuth session, stops the timer and reports true to
 * the callback. Cancel ends the session and stops the timer without calling the callback.
 */
package com.pelnerio.viewerNew.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.net.SMSAuth;
import com.fenvoVel.util.GetSMSTimer;

import java.lang.reflect.Field;

public class SMSAuthAlert implements Handler.Callback {

	private Handler handler = null;
	private Activity activity = null;
	private long ip = 0;
	private String phone = null;
	private AuthCallback callback = null;
	private GetSMSTimer timer = null;
	
	public SMSAuthAlert(Activity activity, long ip, String phone,
			AuthCallback callback) {
		handler = new Handler(this);
		this.activity = activity;
		this.ip = ip;
		this.phone = phone;
		this.callback = callback;
		// getListener must run before setView(view), because it inflates the static view and fills
		// the static widget fields.
		DialogInterface.OnClickListener listener = getListener();
		new AlertDialog.Builder(activity).setView(view)
				.setTitle(R.string.smsAuth).setCancelable(false)
				.setPositiveButton(R.string.ok, listener)
				.setNegativeButton(R.string.cancel, listener).show();
	}

	/**
	 * These fields are static and shared, so each new dialog overwrites the previous dialog's
	 * view, widgets and SMSAuth.
	 */
	private static SMSAuth smsAuth = null;
	private static View view = null;
	private static EditText txtAuth = null;
	private static Button btnAuth = null;

	private DialogInterface.OnClickListener getListener() {
		smsAuth = new SMSAuth(ip);
		view = LayoutInflater.from(activity).inflate(R.layout.smsauth, null);
		txtAuth = (EditText) view.findViewById(R.id.smsAuthCodeTxt);
		btnAuth = (Button) view.findViewById(R.id.getSMSAuthCodeBtn);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				try {
					// 通过反射修改 mShowing，控制对话框点击按钮后是否关闭
					Field field = dialog.getClass().getSuperclass()
							.getDeclaredField("mShowing");
					field.setAccessible(true);
					switch (whichButton) {
					// 取消发送
					case DialogInterface.BUTTON_NEGATIVE:
						// Resets the flag to true, since an earlier wrong code may have left it
						// false, which would stop the dialog from closing.
						field.set(dialog, true);
						smsAuth.SMSFinish();
						if (timer != null) {
							timer.stopTimer();
						}
						break;
					// 点击确定
					case DialogInterface.BUTTON_POSITIVE:
						boolean result = smsAuth.checkRandNo(String
								.valueOf(txtAuth.getText()));
						Log.d("SMSAuthDialog", "SMSAuthDialog.result: "
								+ result);
						// The callback is reached only with a true result.
						if (result == false) {
							field.set(dialog, false);
							Toast.makeText(activity, R.string.smsAuthFail,
									Toast.LENGTH_SHORT).show();
						} else {
							field.set(dialog, true);
							smsAuth.SMSFinish();
							if (timer != null) {
								timer.stopTimer();
							}
							callback.onAuthRet(result);
						}
						break;
					}
				} catch (Exception e) {
					// If the field lookup fails, the button's default dismissal still closes the
					// dialog.
					e.printStackTrace();
				}
			}
		};
		// 获取验证码按钮
		btnAuth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any nonzero return counts as failure, and no timer is started.
				int ret = smsAuth.sendShortMsg(phone);
				if (ret != 0) {
					Toast.makeText(activity, R.string.getSMSAuthCodeFail,
							Toast.LENGTH_SHORT).show();
				} else {
					timer = new GetSMSTimer(handler);
				}
			}
		});
		return listener;
	}

	/**
	 * 设置获取验证码按钮的可用状态和文字
	 */
	private void btnState(boolean state, String txtContent) {
		btnAuth.setEnabled(state);
		btnAuth.setText(txtContent);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Zero re-enables the button; any other value disables it and shows that value before the
		// retry text, so what=30 shows "30" followed by the getSMSAuthCodeAgain text.
		if (msg.what == 0) {
			btnState(true, activity.getString(R.string.getSMSAuthCode));
		} else {
			btnState(
					false,
					msg.what + activity.getString(R.string.getSMSAuthCodeAgain));
		}
		return false;
	}

	public interface AuthCallback {
		public void onAuthRet(boolean result);
	}
}
