/*
 * Login and server-selection screen. It fills the form from stored settings and the per-user
 * checkbox flags, lets the user pick a listed server or enter a custom one, and starts a VGUser
 * login when the list button is pressed. Before logging in, the form is saved to preferences (only
 * when it changed) and to the history database. The VGUser callbacks post message 100 or 200 to
 * the handler, which runs on the UI thread. On success the handler either opens an SMS check,
 * which reports back through onAuthRet, or saves the user's flags and opens CameraListActivity.
 */
package com.pelnerio.viewerNew.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.util.Tools;
import com.pelnerio.MobileClientLib.UserInfo;
import com.pelnerio.MobileClientLib.VGSink;
import com.pelnerio.MobileClientLib.VGUser;
import com.pelnerio.viewer.preferences.LoginCheckBoxPreferences;
import com.pelnerio.viewer.preferences.LoginChekBox;
import com.pelnerio.viewerNew.adapter.ServerListAdapter;
import com.pelnerio.viewerNew.data.DatabaseHelper;
import com.pelnerio.viewerNew.data.ErrorMessage;
import com.pelnerio.viewerNew.data.FenvoVelApplication;
import com.pelnerio.viewerNew.data.FenvoVelSharedPrefs;
import com.pelnerio.viewerNew.data.FenvoVelSharedPrefs.AccountElement;
import com.pelnerio.viewerNew.data.FenvoVelSharedPrefs.ActiveSettingElement;
import com.pelnerio.viewerNew.data.FenvoVelSharedPrefs.AllSettingElement;
import com.pelnerio.viewerNew.data.FenvoVelSharedPrefs.ServerElement;
import com.pelnerio.viewerNew.data.NetworkAlert;
import com.pelnerio.viewerNew.data.SMSAuthAlert;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own VGUser sink and SMS callback. It is also a gesture listener for the root
 * layout, but every gesture method returns false, so no gesture is acted on.
 */
public class SettingActivity extends Activity implements Handler.Callback,
		View.OnTouchListener, GestureDetector.OnGestureListener,
		VGSink.IVGUserSink, SMSAuthAlert.AuthCallback {
	Button btnConfirm = null;
	Button btnList = null;
	/**
	 * Written by OnUserError and read by the handler when message 200 arrives, so the dialog shows
	 * the last error reported.
	 */
	int error = 0;
	LinearLayout serverSpinParent = null;
	EditText txtUsername = null;
	EditText txtPassword = null;
	EditText txtIp = null;
	EditText txtPort = null;
	CheckBox rememberPwd = null, autoLogin = null, push = null;
	LoginCheckBoxPreferences nvrUser = null;
	LoginChekBox userState = null;
	CheckBox checkBoxCustom = null;
	EditText txtCustomServerName = null;
	EditText txtCustomServerIp = null;
	EditText txtCustomServerPort = null;

	TextView exep1 = null, exep2 = null;

	private final static int GET_HISTORY_CODE = 1;

	private FenvoVelSharedPrefs pref = null;
	private ActiveSettingElement curSetting = null;
	private String ip = null;
	private String name = null;
	private String pwd = null;
	private TextView textView4 = null;
	private LinearLayout liner = null;
	/**
	 * Set only by the two demo text views and cleared by the list button's login, so a fixed
	 * server address is used for that one login only.
	 */
	private boolean isExpren1 = false;
	private boolean isExpren2 = false;

	Spinner spinServer = null;
	Button btnHistory = null;

	// view for server list
	ServerListAdapter serverAdapter = null;

	private ProgressDialog progress = null;

	/**
	 * Static, so the value outlives this instance. updateTempSetting recomputes it, and
	 * storeOrUpdateToPref reads it to decide whether to write preferences.
	 */
	private static boolean isSettingChanged = false;

	private FenvoVelSharedPrefs mPref = null;
	private AllSettingElement tempAllSetting = null;

	FenvoVelApplication MyApp = null;

	/**
	 * False until the spinner reports its first selection. That first callback restores the saved
	 * server instead of overwriting it with position 0.
	 */
	private boolean serverHadSelected = false;

	VGUser mUser = null;
	private GestureDetector mGestureDetector;
	private static final int FLING_MIN_DISTANCE = 50;
	private static final int FLING_MIN_VELOCITY = 0;

	/**
	 * Built in a field initializer on the main thread, so its messages are handled there even when
	 * the VGUser callbacks post from elsewhere. OnAuthenticate sends 100 and OnUserError sends
	 * 200.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100: {
				progress.dismiss();
				// userInfo was stored by OnAuthenticate before it posted 100, so it is set here.
				// With the SMS check on, completion moves to onAuthRet.
				if (FenvoVelApplication.userInfo.nIsSMSCheck) {

					new SMSAuthAlert(SettingActivity.this,
							FenvoVelApplication.userInfo.SMSServerIP,
							FenvoVelApplication.userInfo.phone,
							SettingActivity.this);

				} else {
					FenvoVelApplication.login = name;

					LoginCheckBoxPreferences mypre = new LoginCheckBoxPreferences(
							SettingActivity.this, name);
					// Loads the stored entries before this name's checkbox flags are saved as
					// "true"/"false" strings.
					mypre.getSPMembers();
					mypre.saveSPMember(name, rememberPwd.isChecked() + "",
							autoLogin.isChecked() + "", push.isChecked() + "");

					// Registers push only when pushInfo allows it and a userId is known. The token
					// joins userId and channelId with "+", and the language code comes from
					// SysLanguage.
					if (pushInfo() && !FenvoVelApplication.userId.equals("")) {
						mUser.SetPushInfo(push.isChecked(), name,
								FenvoVelApplication.userId + "+"
										+ FenvoVelApplication.channelId, 2,
								SysLanguage());
						System.out.println("sendpush------------");

					}
					Intent intent = new Intent(SettingActivity.this,
							CameraListActivity.class);
					SettingActivity.this.startActivity(intent);
					SettingActivity.this.finish();
				}
			}
				break;
			case 200:
				ErrorMessage.showDialog(SettingActivity.this, error);
				if (progress != null) {
					progress.dismiss();
				}
				break;
			}
		}

	};
	private ArrayList<ServerElement> mSystemServerList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.d("SettingActivity.onCreate", "onCreate");
		setContentView(R.layout.setting);
		// The order matters. fetchData needs the views to attach the adapter, and fillSettingView
		// needs that adapter to locate the saved server. Listeners are attached afterwards, so
		// filling the form fires none of them.
		initializeComponent();
		fetchData();
		fillSettingView(tempAllSetting);
		attachTriggers();

		serverHadSelected = false;
		isSettingChanged = false;
		mGestureDetector = new GestureDetector(this);
		LinearLayout ll = (LinearLayout) findViewById(R.id.setting);
		ll.setOnTouchListener(this);
		ll.setLongClickable(true);

		// Runs after attachTriggers, so the checkbox coupling listeners apply while the stored
		// flags are restored. The password field is then cleared unless remember-password ended up
		// checked.
		setAutoLoginOrRemPwd();

		if (!rememberPwd.isChecked()) {
			txtPassword.setText("");
		}
	}

	/**
	 * Loads the flags saved for the name currently in the username field. If no entry exists, the
	 * checkboxes keep their state. The order matters: with remPwd "false" and autoLogin "true",
	 * unchecking remember first clears auto-login, then checking auto-login re-checks remember, so
	 * both end up checked.
	 */
	public void setAutoLoginOrRemPwd() {
		nvrUser = new LoginCheckBoxPreferences(SettingActivity.this, txtUsername
				.getText().toString());
		nvrUser.getSPMembers();
		userState = nvrUser.getUser(txtUsername.getText().toString());
		if (userState != null) {
			if (userState.remPwd.equals("true")) {
				rememberPwd.setChecked(true);
			} else {
				rememberPwd.setChecked(false);
			}
			if (userState.autoLogin.equals("true")) {
				autoLogin.setChecked(true);
			} else {
				autoLogin.setChecked(false);
			}
			if (userState.push.equals("true")) {
				push.setChecked(true);
			} else {
				push.setChecked(false);
			}

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		Tools.switchlandandvar(this, FenvoVelApplication.landscape);
		MyApp = (FenvoVelApplication) this.getApplication();

		// finish() only schedules closing, so the rest of onResume still runs.
		if (VideoViewActivity.theVideoViewActivityInstance == null
				|| VideoViewActivity.theVideoViewActivityInstance.isFinishing()) {

			finish();

		}

		setAutoLoginOrRemPwd();
		// Auto-login fires only on the first run. The flag is cleared right after, so later
		// resumes don't log in again.
		if (autoLogin.isChecked() && FenvoVelApplication.isfirstRun) {
			btnList.performClick();
		}
		FenvoVelApplication.isfirstRun = false;

		Log.d("SettingActivity.onResume", "onResume");
	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("SettingActivity.onActivityResult", "onActivityResult. requestCode: " + requestCode
				+ "; resultCode: " + resultCode);
		switch (requestCode) {
		case GET_HISTORY_CODE:
			// Any result other than 0 (RESULT_CANCELED) counts as a pick. The history setting is
			// shown and the name from the returned intent is toasted, so a non-null intent is
			// expected.
			if (0 != resultCode) {
				if (null != HistoryRecordActivity.theSelectedSetting) {
					tempAllSetting = HistoryRecordActivity.theSelectedSetting;
					fillSettingView(tempAllSetting);
				}

				String name = data.getStringExtra("historyname");
				Toast.makeText(SettingActivity.this, name, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}

	private void initializeComponent() {
		btnConfirm = (Button) findViewById(R.id.confirmBtn);
		btnList = (Button) findViewById(R.id.listBtn);
		txtUsername = (EditText) findViewById(R.id.usernameTxt);
		txtPassword = (EditText) findViewById(R.id.pwdTxt);
		exep1 = (TextView) findViewById(R.id.exep1);
		exep2 = (TextView) findViewById(R.id.exep2);
		rememberPwd = (CheckBox) findViewById(R.id.rememberPwd);
		autoLogin = (CheckBox) findViewById(R.id.autoLogin);
		spinServer = (Spinner) findViewById(R.id.serverSpin);
		push = (CheckBox) findViewById(R.id.push);

		serverSpinParent = (LinearLayout) findViewById(R.id.serverSpinParent);
		textView4 = (TextView) findViewById(R.id.textView4);
		liner = (LinearLayout) findViewById(R.id.customServerLayout);

		checkBoxCustom = (CheckBox) findViewById(R.id.checkBox);
		txtCustomServerName = (EditText) findViewById(R.id.customNameTxt);
		txtCustomServerIp = (EditText) findViewById(R.id.customIpTxt);
		txtCustomServerPort = (EditText) findViewById(R.id.customPortTxt);

		btnHistory = (Button) findViewById(R.id.historyBtn);

	}

	private void fetchData() {
		mPref = new FenvoVelSharedPrefs(this);
		tempAllSetting = mPref.readAllSetting();

		// Fixed server list for the spinner. fillSystemServerView and repairServer look up
		// positions and items through this adapter.
		mSystemServerList = FenvoVelSharedPrefs
				.getSystemServerList(SettingActivity.this);
		serverAdapter = new ServerListAdapter(SettingActivity.this,
				mSystemServerList);
		spinServer.setAdapter(serverAdapter);

	}

	private void attachTriggers() {
		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The screen closes, then VideoViewActivity or PBVideoViewActivity opens depending
				// on isVideoV.
				finish();
				if (FenvoVelApplication.isVideoV) {
					Intent intent = new Intent(SettingActivity.this,
							VideoViewActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(SettingActivity.this,
							PBVideoViewActivity.class);
					startActivity(intent);
				}

			}
		});

		btnList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetworkAlert
						.WithoutNetworkAlert(SettingActivity.this)) {
					// Destroys the previous session first, then saves the form so the active
					// setting read back from preferences matches what the user entered.
					if (FenvoVelApplication.mUser != null)
						FenvoVelApplication.mUser.destroy();
					storeSetting();
					pref = new FenvoVelSharedPrefs(SettingActivity.this);
					curSetting = pref.readActiveSetting();
					ip = curSetting.mServer.mServerip;
					name = curSetting.mAccount.mUsername;
					pwd = curSetting.mAccount.mPassword;

					// Both username and password must be non-empty; otherwise only a toast is
					// shown and no login starts.
					if (!name.equals("") && !pwd.equals("")) {
						FenvoVelApplication.login = "User";

						progress = ProgressDialog.show(SettingActivity.this, "",
								getString(R.string.logging), true, true);

						// The result arrives through OnConnect, OnAuthenticate and OnUserError
						// below. The dialog stays up until the handler dismisses it on message 100
						// or 200.
						mUser = new VGUser(SettingActivity.this, 0);

						Tools.setLogText(name, getString(R.string.palatformLogin));

						if (isExpren1) {
							ip = "203.0.113.10";
							isExpren1 = false;
						}
						if (isExpren2) {
							ip = "203.0.113.10";
							isExpren2 = false;
						}

						mUser.Login(ip, name, pwd);

						// Kept globally so the next press of this button can destroy this session
						// before starting a new one.
						FenvoVelApplication.mUser = mUser;
					} else {
						Toast.makeText(SettingActivity.this,
								getString(R.string.NO_EMPTY), Toast.LENGTH_LONG)
								.show();
					}
				}
			}
		});

		checkBoxCustom
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						Log.d("SettingActivity.checkBoxCustom",
								"setOnCheckedChangeListener: checked: "
										+ isChecked);
						if (isChecked) {
							spinServer.setVisibility(View.GONE);
							textView4.setVisibility(View.GONE);
							liner.setVisibility(View.VISIBLE);

						} else {
							spinServer.setVisibility(View.VISIBLE);
							textView4.setVisibility(View.VISIBLE);
							liner.setVisibility(View.GONE);

						}

						// Also runs setCustomServerEnabled so the custom fields become editable or
						// not to match the checkbox.
						setCustomServerEnabled(isChecked);
					}
				});

		// remember password
		rememberPwd
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Together with the autoLogin listener, this keeps one rule: auto-login is
						// never checked without remember-password.
						if (!isChecked) {
							autoLogin.setChecked(false);
						}
					}
				});

		// auto login
		autoLogin.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					rememberPwd.setChecked(true);
				}
			}
		});

		// Makes the whole row open the spinner's dropdown.
		serverSpinParent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				spinServer.performClick();
			}
		});

		spinServer
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						Log.d("SettingActivity.spinServer",
								"position: " + position + "; selected: "
										+ serverHadSelected);
						// After the first callback, each selection replaces the spinner tag with
						// the chosen server, and updateTempSetting later reads that tag.
						if (serverHadSelected) {
							ServerElement systemServer = serverAdapter
									.getItem(position);
							fillSystemServerView(systemServer);
						} else {
							serverHadSelected = true;

							// The first callback comes from the Spinner itself after the adapter
							// is set, usually at position 0. The saved server's position is
							// restored instead. For example, if the saved ip is at position 3, 3
							// is selected and filled. A position outside 0..count-1 is ignored.
							int pos = serverAdapter
									.getServerPosition(tempAllSetting.mSystemServer.mServerip);
							if (0 <= pos
									&& pos < serverAdapter.getCount()) {
								spinServer.setSelection(pos);
								ServerElement systemServer = serverAdapter
										.getItem(pos);
								fillSystemServerView(systemServer);
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						Log.d("SettingActivity.spinServer", "onNothingSelected");
					}
				});

		// Fills fixed demo credentials, switches to the first listed server, flags the address
		// override and triggers the same login as the list button.
		exep1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkBoxCustom.setChecked(false);
				txtUsername.setText("demo_account_one");
				txtPassword.setText("DEMO_PASSWORD_1");
				spinServer.setSelection(0, true);
				isExpren1 = true;
				btnList.performClick();
			}
		});

		exep2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkBoxCustom.setChecked(false);
				txtUsername.setText("demo_account_two");
				txtPassword.setText("DEMO_PASSWORD_2");
				spinServer.setSelection(0, true);
				isExpren2 = true;
				btnList.performClick();
			}
		});

		btnHistory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this,
						HistoryRecordActivity.class);
				startActivityForResult(intent, GET_HISTORY_CODE);
			}
		});

	}

	/**
	 * Static accessors for the shared changed flag.
	 */
	public static boolean isSettingChanged() {
		return isSettingChanged;
	}

	public static void setSettingChanged(boolean b) {
		isSettingChanged = b;
	}

	/**
	 * Returns false if the system server ip or port, or the username or password, is empty.
	 */
	private Boolean isSettingValid(AllSettingElement setting) {
		if (setting.mSystemServer.mServerip.length() <= 0)
			return false;
		if (setting.mSystemServer.mServerport.length() <= 0)
			return false;
		if (setting.mAccount.mUsername.length() <= 0)
			return false;
		if (setting.mAccount.mPassword.length() <= 0)
			return false;

		return true;
	}

	/**
	 * The order matters. updateTempSetting copies the form and sets isSettingChanged, then the
	 * preference write is skipped if nothing changed, and the history row is written either way.
	 */
	private void storeSetting() {
		updateTempSetting(tempAllSetting);
		storeOrUpdateToPref(tempAllSetting);
		storeOrUpdateToHistoryDB(tempAllSetting);
	}

	private void storeOrUpdateToPref(AllSettingElement setting) {
		if (false == isSettingChanged) {
			Log.d("SettingActivity.storeOrUpdateToPref", "isSettingChanged: "
					+ isSettingChanged);
			return;
		}

		mPref.storeAllSetting(setting);
	}

	/**
	 * A history row matches when its active server equals the current one and the username matches
	 * ignoring case, so "Admin" and "admin" on one server update the same row. Only the first
	 * match is updated; with no match a new row is inserted. mId must parse as an int.
	 */
	private void storeOrUpdateToHistoryDB(AllSettingElement setting) {
		DatabaseHelper mDbHelper = new DatabaseHelper(SettingActivity.this);
		mDbHelper.open();

		boolean isUpdated = false;
		List<AllSettingElement> allHistory = null;
		allHistory = mDbHelper.selectAllHistory();

		ActiveSettingElement activeSetting = setting.getActiveSetting();
		ActiveSettingElement historyActiveSetting = null;
		for (AllSettingElement historySetting : allHistory) {
			historyActiveSetting = historySetting.getActiveSetting();
			if (activeSetting.mServer.equals(historyActiveSetting.mServer)
					&& activeSetting.mAccount.mUsername
							.equalsIgnoreCase(historyActiveSetting.mAccount.mUsername)) {
				Log.d("SettingActivity.storeOrUpdateToHistoryDB",
						"update position: ");

				mDbHelper.updateHistoryRow(Integer.parseInt(historySetting.mId),
						DatabaseHelper.constructInsertCv(setting));
				isUpdated = true;
				break;
			}
		}

		if (false == isUpdated) {
			Log.d("SettingActivity.storeOrUpdateToHistoryDB", "insert");
			mDbHelper.insertHistoryRow(DatabaseHelper.constructInsertCv(setting));
		}

		mDbHelper.close();
	}

	private void updateTempSetting(AllSettingElement setting) {
		setting.mAccount.mUsername = txtUsername.getText().toString();
		setting.mAccount.mPassword = txtPassword.getText()
				.toString();
		// The tag is the ServerElement last set by fillSystemServerView, not the adapter's
		// selected item.
		setting.mSystemServer = (ServerElement) spinServer.getTag();
		setting.mUseCustomServer = checkBoxCustom.isChecked();
		setting.mCustomServer.mServername = txtCustomServerName
				.getText().toString();
		setting.mCustomServer.mServerip = txtCustomServerIp.getText()
				.toString();
		setting.mCustomServer.mServerport = txtCustomServerPort
				.getText().toString();
		// Compares against a fresh read of preferences. For example, if only the custom-server
		// name changes while the system server is active, the result depends on what
		// getActiveSetting includes.
		if (setting.getActiveSetting().equals(
				mPref.readAllSetting().getActiveSetting())) {
			isSettingChanged = false;
		} else {
			isSettingChanged = true;
		}
	}

	/**
	 * setChecked runs here before setCustomServerEnabled. In onCreate the checkbox listener isn't
	 * attached yet, so the explicit call is what sets the custom fields' state.
	 */
	private void fillSettingView(AllSettingElement setting) {
		fillAccoutView(setting.mAccount);
		fillSystemServerView(setting.mSystemServer);
		fillCustomServerView(setting.mCustomServer);
		checkBoxCustom.setChecked(setting.mUseCustomServer);
		setCustomServerEnabled(checkBoxCustom.isChecked());
	}

	private void fillAccoutView(AccountElement data) {
		txtUsername.setText(data.mUsername);
		txtPassword.setText(data.mPassword);
	}

	/**
	 * The tag is set even after repairServer, which has already rewritten data in place to the
	 * first list entry.
	 */
	private void fillSystemServerView(ServerElement data) {

		int pos = serverAdapter.getServerPosition(data.mServerip);

		if (0 <= pos && pos < serverAdapter.getCount()) {
			spinServer.setSelection(pos);
		} else {
			// unknown server: fall back to the first entry of the list
			repairServer(data);
		}

		spinServer.setTag(data);
	}

	/**
	 * Overwrites the given element's name, ip and port with list entry 0, so the caller's setting
	 * object changes too. It relies on the list having at least one entry.
	 */
	private void repairServer(ServerElement data) {
		ServerElement serverElement = serverAdapter.getItem(0);
		data.mServername = serverElement.mServername;
		data.mServerip = serverElement.mServerip;
		data.mServerport = serverElement.mServerport;
		spinServer.setSelection(0);
	}

	private void fillCustomServerView(ServerElement data) {
		txtCustomServerName.setText(data.mServername);
		txtCustomServerIp.setText(data.mServerip);
		txtCustomServerPort.setText(data.mServerport);
	}

	private void setCustomServerEnabled(boolean enabled) {
		// This finds the same layout as liner; it is looked up again here only to recurse through
		// its children.
		LinearLayout layoutCustomServer = (LinearLayout) findViewById(R.id.customServerLayout);

		if (enabled) {
			serverSpinParent.setVisibility(View.GONE);
			liner.setVisibility(View.VISIBLE);
		} else {
			serverSpinParent.setVisibility(View.VISIBLE);
			liner.setVisibility(View.GONE);
		}
		setViewGroupEnabled(layoutCustomServer, enabled);
	}

	/**
	 * Walks the tree depth-first and enables or disables only leaf views; nested groups themselves
	 * are not changed.
	 */
	private void setViewGroupEnabled(ViewGroup vg, boolean enabled) {
		Log.d("SettingActivity.setViewGroupEnabled", "vg.");

		int numChildren = vg.getChildCount();
		for (int i = 0; i < numChildren; i++) {
			View v = vg.getChildAt(i);
			if (v instanceof ViewGroup) {
				setViewGroupEnabled((ViewGroup) v, enabled);
			} else {
				v.setEnabled(enabled);
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Forwards every touch on the root layout to the detector. Its result is false because each
	 * gesture callback returns false.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public int OnConnect(VGUser user) {
		Log.v("VideoViewActivity.OnConnect",
				getString(R.string.SuccessfulConnection));
		System.out.println("连接成功");
		Tools.setLogText(name, getString(R.string.SuccessfulConnection));
		return 0;
	}

	/**
	 * Stores the account info globally before posting message 100, so the handler and pushInfo see
	 * it.
	 */
	@Override
	public int OnAuthenticate(VGUser user, UserInfo tInfo) {
		Log.v("VideoViewActivity.OnAuthenticate", "认证成功");
		FenvoVelApplication.userInfo = tInfo;
		System.out.println("jjjjjjjjjjjjjjj   " + FenvoVelApplication.userInfo.nPurviewInfo);
		Tools.setLogText(name, getString(R.string.SuccessfulAuthentication));
		Message mes = new Message();
		mes.what = 100;
		handler.sendMessage(mes);

		return 0;
	}

	/**
	 * 回调为新的通道信息
	 * 
	 * @param user
	 *            回调的vguser
	 * @param nListType
	 *            通道类型
	 * @param dwPlatformID
	 *            平台id
	 * @param bThisFinish
	 *            本次更新是否结束
	 * @param bAllFinish
	 *            是否所有更新完成
	 */
	@Override
	public int OnNewListInfo(VGUser user, int nListType, int dwPlatformID,
			boolean bThisFinish, boolean bAllFinish) {
		return 0;
	}

	@Override
	public int OnUserError(VGUser user, int nErrNo) {
		// Every error except 21007 is stored and posted as message 200. 21007 posts nothing, so no
		// dialog appears for it.
		if (nErrNo != 21007) {
			error = nErrNo;
			Message mes = new Message();
			mes.what = 200;
			handler.sendMessage(mes);
		}
		return 0;
	}

	@Override
	public void onAuthRet(boolean result) {
		// A failed SMS check does nothing, leaving the user on this screen. On success, the flags
		// are saved and the camera list opens, as in the handler's non-SMS branch, but without the
		// push registration.
		if (!result) {
			return;
		}
		FenvoVelApplication.login = name;
		LoginCheckBoxPreferences mypre = new LoginCheckBoxPreferences(
				SettingActivity.this, name);
		mypre.getSPMembers();
		mypre.saveSPMember(name, rememberPwd.isChecked() + "",
				autoLogin.isChecked() + "", push.isChecked() + "");

		Intent intent = new Intent(this, CameraListActivity.class);
		SettingActivity.this.startActivity(intent);
		SettingActivity.this.finish();

	}

	/**
	 * Returns true when no account info exists yet, or when bit 256 of nPurviewInfo is clear. For
	 * example, 0x0FF gives true and 0x1FF gives false.
	 */
	private boolean pushInfo() {

		int x = 256;

		if (FenvoVelApplication.userInfo == null
				|| (FenvoVelApplication.userInfo.nPurviewInfo & x) == 0)

			return true;
		else
			return false;

	}

	/**
	 * Uses the country part of the default locale, not the language. "CN" gives 0, "TW" or "HK"
	 * give 1, and anything else, including an empty country or "US", gives 2.
	 */
	private int SysLanguage() {
		String locale = Locale.getDefault().getCountry();

		if (locale.endsWith("CN")) {
			return 0;
		} else if (locale.endsWith("TW") || locale.endsWith("HK")) {

			return 1;
		} else {
			return 2;
		}

	}

}
