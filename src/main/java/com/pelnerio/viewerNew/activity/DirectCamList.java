/*
 * An Android screen that logs in to one device by IP and port and lists its cameras, either as the
 * live direct list or as one of the playback lists (SD, NAS, network, NVR) picked from a popup
 * spinner. onResume starts the login whenever the application class holds a pending ip and port,
 * and it also records the credentials in a history that is saved to preferences. The VGUser
 * callbacks post messages to a Handler. On authentication (100) the Handler fetches the list cache
 * and requests the cameras, and on list updates (200/300) it rebuilds this device's entry in the
 * shared Direct_Nvrlist. The visible rows live in the static FenvoVelApplication.groupCam, which
 * the type switch, the search filter and the Handler rewrite. Tapping an online camera stores its
 * index among the online cameras and opens the live or playback video screen.
 */
package com.pelnerio.viewerNew.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.adapter.CameraListAdapter;
import com.fenvoVel.data.struct.LoginNvrElement;
import com.fenvoVel.util.Tools;
import com.telsatix.spiner.demo.widget.AbstractSpinerAdapter;
import com.telsatix.spiner.demo.widget.SpinerPopWindow;
import com.pelnerio.MobileClientLib.CameraInfo;
import com.pelnerio.MobileClientLib.CameraInfo.CameraType;
import com.pelnerio.MobileClientLib.GroupInfo;
import com.pelnerio.MobileClientLib.NvrInfo;
import com.pelnerio.MobileClientLib.UserInfo;
import com.pelnerio.MobileClientLib.VGListCache;
import com.pelnerio.MobileClientLib.VGSink;
import com.pelnerio.MobileClientLib.VGUser;
import com.pelnerio.viewer.preferences.DirectHistoryBean;
import com.pelnerio.viewer.preferences.LoginCheckBoxPreferences;
import com.pelnerio.viewerNew.data.ErrorMessage;
import com.pelnerio.viewerNew.data.FenvoVelApplication;
import com.pelnerio.viewerNew.data.GroupCamObject;

import java.util.ArrayList;
import java.util.List;

public class DirectCamList extends Activity implements View.OnTouchListener,
		GestureDetector.OnGestureListener, Animation.AnimationListener, VGSink.IVGUserSink,
		AbstractSpinerAdapter.IOnItemSelectListener, View.OnClickListener {
	private static final int FLING_MIN_DISTANCE = 150;
	private static final int FLING_MIN_VELOCITY = 0;
	private CameraListAdapter cameraListAdapter = null;
	private EditText searchText = null;
	private TextView cancel = null;

	private LinearLayout playbackLinear = null;
	/**
	 * Index of the chosen playback list, as used by setList: 0 SD, 1 NAS, 2 network, 3 NVR. It
	 * starts from the application static, so the choice survives recreating the activity.
	 */
	int playbackId = FenvoVelApplication.direct_playbackId;
	private Button camback = null;
	private Button refresh = null;
	private TextView userman = null;
	private Button addBtn = null;
	/**
	 * Counts taps on the playback area. The first tap after a reset re-applies the stored playback
	 * list, and later taps open the spinner. Tapping the direct tab resets it to 0.
	 */
	private int times = 0;
	int HwinPix = 0;
	int VwinPix = 0;
	int winPix = 0;
	/**
	 * Written by OnUserError and read by the Handler, which checks it before anything else and
	 * then clears it to 0.
	 */
	int error = 0;
	private RelativeLayout layout;
	String nvrname = "";
	private ProgressDialog progress = null;
	ListView cameraList = null;
	GroupInfo g1 = null;
	int avg_width = 0;
	ArrayList<NvrInfo> nvrList = null;
	ArrayList<GroupCamObject> camList = null;
	ArrayList<GroupInfo> grpList = null;
	/**
	 * Online cameras of the current list in display order; FenvoVelApplication.index is a position
	 * in this list.
	 */
	ArrayList<GroupCamObject> cams = new ArrayList<GroupCamObject>();

	private Context mContext = null;
	VGListCache cache = null;
	private Button btnBack = null;
	private ImageButton btnRefresh = null;
	private ImageButton user = null;
	VGUser mUser = null;

	private FenvoVelApplication serverNvr0 = null;
	private GestureDetector mGestureDetector;
	private ArrayList<GroupInfo> groupss = new ArrayList<GroupInfo>();
	private ArrayList<GroupCamObject> camListt = new ArrayList<GroupCamObject>();
	ArrayList<LoginNvrElement> list = new ArrayList<LoginNvrElement>();
	/**
	 * Current list type; DIRECT means the live list, and every other value is a playback list.
	 */
	public CameraType Type = FenvoVelApplication.Type_direct;
	private TextView playbackType;
	// 100: authenticated, 200: list update, 300: all lists finished
	private Handler handler = new Handler() {

		// Runs on the main thread that created the Handler, so the VGUser callbacks reach the UI
		// only through here. A pending error takes precedence over the message code, and message 0
		// only signals an error.
		public void handleMessage(android.os.Message msg) {
			if (error != 0) {
				if (progress != null) {
					progress.dismiss();
				}
				ErrorMessage.showDialog(DirectCamList.this, error);
				error = 0;
			} else if (msg.what != 0) {
				// 200 and 300 mean new list data, so this device's entry is rebuilt from the
				// cache.
				if (msg.what != 100) {
					FenvoVelApplication.groupCam.clear();
					cameraListAdapter.notifyDataSetChanged();
					// Drops every earlier entry with the same name. The x-- re-checks the element
					// that shifts into slot x after a removal.
					for (int x = 0; x < FenvoVelApplication.Direct_Nvrlist
							.size(); x++) {
						if (FenvoVelApplication.Direct_Nvrlist.get(x).nvr.NvrName
								.equals(nvrname)) {
							FenvoVelApplication.Direct_Nvrlist.remove(x);
							x--;
						}
					}
					// Takes a fresh id from the static counter, then builds four group/camera list
					// pairs from the cache, one for each second argument 0 to 3.
					FenvoVelApplication.Direct_Nvrlist.add(new LoginNvrElement(
							new NvrInfo(FenvoVelApplication.id++, true,
									nvrname, ""), null, cache.GetGroupList(1,
									0, -269488145, 0, false, false),
							cache.GetCameraList(1, 0, -269488145, 0,
									false, false), cache.GetGroupList(1, 1,
									-269488145, 0, false, false), cache
									.GetCameraList(1, 1, -269488145, 0,
											false, true), cache.GetGroupList(1,
									2, -269488145, 0, false, false),
							cache.GetCameraList(1, 2, -269488145, 0,
									false, true), cache.GetGroupList(1, 3,
									-269488145, 0, false, false), cache
									.GetCameraList(1, 3, -269488145, 0,
											false, true)));

					// Leaves exactly one VGUser, the current one, stored under this device name.
					if (FenvoVelApplication.appDirectUser.get(nvrname) != null) {
						FenvoVelApplication.appDirectUser.remove(nvrname);
					}
					FenvoVelApplication.appDirectUser.put(nvrname, mUser);
					cameraListAdapter.resetGroup(g1,
							FenvoVelApplication.Direct_Nvrlist,
							new ArrayList<GroupInfo>(),
							new ArrayList<CameraInfo>());
					cameraListAdapter.notifyDataSetChanged();
					// Acts like tapping the direct tab: it resets times, switches to DIRECT and
					// reloads the rows from the new entry.
					currentCamList.performClick();
					int what = msg.what;
					// 300 means all lists are done, so the direct list is reloaded once more and
					// the waiting dialog is closed.
					if (msg.what == 300) {
						changeTypeList(0, Type, false);
						currentCamList.performClick();
						if (progress != null) {
							progress.dismiss();
						}
					}
				} else {
					// The cache must be taken before GetCameraList, because the 200/300 messages
					// that follow read their lists from it.
					cache = mUser.GetListCache();
					mUser.GetCameraList();

					progress.dismiss();
				}
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cameralist);
		cameraListAdapter = new CameraListAdapter(this, CameraType.DIRECT,false);
		btnRefresh = (ImageButton) findViewById(R.id.refreshBtn);
		userman = (TextView) findViewById(R.id.userman);
		addBtn = (Button) findViewById(R.id.addBtn);
		addBtn.setVisibility(View.VISIBLE);
		playbackType = (TextView) findViewById(R.id.playbackType);
		playbackLinear = (LinearLayout) findViewById(R.id.playbackLinear);
		searchText = (EditText) findViewById(R.id.searchText);
		cancel = (TextView) findViewById(R.id.cancel);
		userman.setText(getString(R.string.directList));
		initViews();
		mContext = this;
		playbackLinear.setOnClickListener(this);
		// Fed by the list's touch events in onTouch; every gesture callback here returns false.
		mGestureDetector = new GestureDetector(this);
		cameraList = (ListView) this.findViewById(R.id.tblistview);
		user = (ImageButton) findViewById(R.id.user);
		user.setVisibility(View.GONE);
		btnRefresh.setVisibility(View.GONE);
		cameraList.setOnTouchListener(this);
		cameraList.setLongClickable(true);
		cameraList.setAdapter(cameraListAdapter);
		serverNvr0 = (FenvoVelApplication) getApplication();
		setupViews();
		// camback and currentCamList are only assigned in initViews, which must run before these
		// listeners are attached.
		camback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (FenvoVelApplication.isVideoV) {
					startActivity(new Intent(DirectCamList.this,
							VideoViewActivity.class));
				} else {
					startActivity(new Intent(DirectCamList.this,
							PBVideoViewActivity.class));

				}
			}
		});
		addBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent in = new Intent();
				DirectCamList.this.startActivity(new Intent(
						DirectCamList.this, AddDirectEquipment.class));
			}
		});
		currentCamList.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				times = 0;
				setList(4);
				setBackground();
			}
		});
		cameraList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, final long id) {
				// A group row expands or collapses through Tools.toggleGroup, and a camera row
				// opens playback.
				final GroupCamObject camO = (GroupCamObject) cameraListAdapter.getItem(position);
                // user click the group ,need to get cameras out of the group
				if (null != camO.group) {
					Tools.toggleGroup(camO, position, cameraListAdapter,
							DirectCamList.this, Type);
				} else {
					if (!camO.camera.IsOnline) {
						Toast.makeText(DirectCamList.this,
								getString(R.string.PLEASE_SELECT_ONLINE_CAMERA),
								Toast.LENGTH_SHORT).show();
					} else {
						FenvoVelApplication.playType = "Direct";
						if (Type == CameraType.DIRECT) {
							// When cams is empty, the click reloads the direct list to refill it
							// before searching. If no serial number matches,
							// FenvoVelApplication.index keeps its previous value.
							if (cams.size() == 0) {
								currentCamList.performClick();
							}
							for (int i = 0; i < cams.size(); i++) {
								if (camO.camera.CameraSerialNO
										.equals(cams.get(i).camera.CameraSerialNO)) {
									FenvoVelApplication.index = i;
									break;
								}
							}
							VideoViewActivity.setNeededToPlay(true);
							startActivity(new Intent(DirectCamList.this,
									VideoViewActivity.class));
						} else {
							for (int i = 0; i < cams.size(); i++) {
								if (camO.camera.CameraSerialNO
										.equals(cams.get(i).camera.CameraSerialNO)) {
									FenvoVelApplication.index = i;
									break;
								}
							}
							PBVideoViewActivity.setNeededToPlay(true);
							startActivity(new Intent(DirectCamList.this,
									PBVideoViewActivity.class));
						}
						// The chosen camera is cached for the video screen, and finish removes
						// this list from the back stack.
						FenvoVelApplication app = (FenvoVelApplication) getApplication();
						app.cacheCamera(camO);
						app.cacheSelectCamera(camO, Type);
						finish();
					}
				}
			}
		});
		// 添加文本变化的事件监听
		searchText.addTextChangedListener(new TextWatcher() {
			// 输入文本之前的状态
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				System.out.println("sssssssss1");
			}

			// 输入文本发生的变化
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Non-empty text filters the rows, and empty text rebuilds the current selection.
				if (searchText.getText().toString().length() != 0)
					setFilterText(searchText.getText().toString());
				else
					clearTextFilter();
			}

			// 输入文本之后的状态
			@Override
			public void afterTextChanged(Editable s) {
				System.out.println("sssssssssssss3");
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Setting the text to empty fires onTextChanged, which calls clearTextFilter.
				// Nothing happens when the field is already empty.
				if (!searchText.getText().toString().equals("")) {
					searchText.setText("");
				}
			}
		});
	}

	/**
	 * 筛选的方法
	 * 
	 * @param filterText
	 */
	public void setFilterText(String filterText) {
		// Case-sensitive substring match on CameraName over the application's camera list for the
		// current Type; for example, "Gate" matches "Front Gate" but not "gate". Every entry must
		// have a non-null camera. The matches replace the visible rows.
		ArrayList<GroupCamObject> serachList = new ArrayList<GroupCamObject>();
		ArrayList<GroupCamObject> camList = serverNvr0.getCams(Type);
		System.out.println("sssssssssssssssssss3");
		for (int i = 0; i < camList.size(); i++) {
			if (camList.get(i).camera.CameraName.contains(filterText)) {
				serachList.add(camList.get(i));
			}
		}
		FenvoVelApplication.groupCam.clear();
		FenvoVelApplication.groupCam.addAll(serachList);
		cameraListAdapter.notifyDataSetChanged();

	}

	/**
	 * 清空筛选
	 */
	public void clearTextFilter() {
		System.out.println("sssssssssssssssss4");
		currentSelec();
	}
	/**
	 * Re-applies the stored playback list; any playbackId above 2 selects 3.
	 */
	public void playbackCurrent() {
		if (playbackId == 0) {
			onItemClick(0);
		} else if (playbackId == 1) {
			onItemClick(1);
		} else if (playbackId == 2) {
			onItemClick(2);
		} else {
			onItemClick(3);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared here and then refilled by currentSelec through changeTypeList.
		FenvoVelApplication.groupCam.clear();
		Tools.switchlandandvar(this, FenvoVelApplication.landscape);
		currentSelec();
		// Logs in only when a port and an ip are pending. Both are cleared at the end of this
		// block, so later resumes do not log in again.
		if (FenvoVelApplication.port!=0&&!FenvoVelApplication.ip.equals("")) {
			mUser = new VGUser(this, 1);
			nvrname = "@" + FenvoVelApplication.ip + ":"
					+ FenvoVelApplication.port;
			mUser.DirectLogin(FenvoVelApplication.ip,
					FenvoVelApplication.port, FenvoVelApplication.username,
					FenvoVelApplication.password);
			 progress = ProgressDialog.show(DirectCamList.this, "",
					getString(R.string.waitingForConnection), true, true);
			// History key user_password_ip_port; for example, user u, password p, ip h and port 80
			// give "u_p_h_80". Removing an equal key before adding it keeps the entry once and
			// moves it to the end.
			String str = FenvoVelApplication.username + "_" + FenvoVelApplication.password + "_"
					+ FenvoVelApplication.ip + "_" + FenvoVelApplication.port;
			// The loop breaks right after remove, so the for-each never advances its iterator
			// after the list has been changed.
			for (String yy : FenvoVelApplication.directMessage) {
				if (yy.equals(str)) {
					FenvoVelApplication.directMessage.remove(yy);
					break;
				}
			}
			FenvoVelApplication.directMessage.add(str);
			String[] user = { FenvoVelApplication.username, FenvoVelApplication.password,
					FenvoVelApplication.ip, "" + FenvoVelApplication.port };
			DirectHistoryBean xx = new DirectHistoryBean(user[0], user[1],
					user[2], user[3]);
			// Same de-duplication for the bean history, with the port compared as a string.
			for (DirectHistoryBean yyy : FenvoVelApplication.object) {
				if (user[0].equals(yyy.getUsername())
						&& user[1].equals(yyy.getPassword())
						&& user[2].equals(yyy.getIp())
						&& user[3].equals(yyy.getPort())) {

					FenvoVelApplication.object.remove(yyy);
					break;
				}
			}
			FenvoVelApplication.object.add(xx);

			String message = "";
			LoginCheckBoxPreferences mypre = new LoginCheckBoxPreferences(DirectCamList.this,"directHistory");
			mypre.getSPMembers();
			// Each entry is followed by "bx"; for example, entries "a" and "b" give "abxbbx".
			for (String yy : FenvoVelApplication.directMessage) {
				message +=yy+"bx";
			}
			mypre.saveSPMember("directHistory", "null", "null", message);
			FenvoVelApplication.port = 0;
			FenvoVelApplication.ip = "";
			FenvoVelApplication.password = "";
			FenvoVelApplication.username = "";

		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Back behaves like the back button and opens the video screen instead of closing this one.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			camback.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	} 
	/**
	 * Rebuilds the rows for the current selection after a configuration change.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		currentSelec();
	}
	protected void onStop(){
		super.onStop();
		System.out.println("rrrrrrrrrrrrrrrrrrrrstop"+FenvoVelApplication.groupCam.size());
	}

	/**
	 * reapply the current selection
	 */
	public void currentSelec() {
	// direct list or the selected playback list
		if (Type == CameraType.DIRECT) {
			// For the live list the highlight is set before the rows are loaded; playback lists go
			// through onItemClick.
			setBackground();
			setList(4);
		} else if (playbackId == 0) {
			onItemClick(0);
		} else if (playbackId == 1) {
			onItemClick(1);
		} else if (playbackId == 2) {
			onItemClick(2);
		} else {
			onItemClick(3);
		}
	
	}
	/*******
	 * set button
	 */
	private TextView currentCamList;
	private void initViews() {
		layout = (RelativeLayout) findViewById(R.id.layout_title_bar);
		camback = (Button) findViewById(R.id.backBtn);
		currentCamList = (TextView) findViewById(R.id.currentCamList);
	}
	/**
	 *  setting device type
	 * @param pos
	 */
	
	private void setList(int pos) {
		// Maps a spinner position to a type and a list index. Positions 2 and 3 both pass index 3,
		// and 4 is the live list. Any other value changes nothing.
		switch (pos) {
		case 0:
			Type = CameraType.DIRECT_SD;
			changeTypeList(1, CameraType.DIRECT_SD, true);
			break;
		case 1:
			Type = CameraType.DIRECT_NAS;
			changeTypeList(2, CameraType.DIRECT_NAS, true);
			break;
		case 2:
			Type = CameraType.DIRECT_NETWORK;
			changeTypeList(3, CameraType.DIRECT_NETWORK, true);
			break;
		case 3:
			Type = CameraType.DIRECT_NVR;
			changeTypeList(3, CameraType.DIRECT_NVR, true);
			break;
		case 4:
			Type = CameraType.DIRECT;
			changeTypeList(0, CameraType.DIRECT, false);
			break;
		}
	}
	/**
	 * 加载和查询数据
	 */

	public void changeTypeList(int listType, CameraType Type, boolean bOnlyValid) {
		// Written back to the application static, where a new instance of this activity reads its
		// initial Type.
		FenvoVelApplication.Type_direct = Type;
		FenvoVelApplication.groupCam.clear();
		cameraListAdapter.notifyDataSetChanged();
		 list.clear();
		
		 // With no rows cached for this type, the adapter is reset from one list pair per device
		 // in Direct_Nvrlist, chosen by type. For DIRECT_NETWORK no pair is loaded, so nothing is
		 // added to the rows here.
		 if (serverNvr0.getGroCam(Type).isEmpty()) {
			 if (Type != CameraType.DIRECT_NETWORK) {
			if (Type == CameraType.DIRECT_NVR) {
				for (LoginNvrElement mynvr : FenvoVelApplication.Direct_Nvrlist) {
					list.add(new LoginNvrElement(mynvr.nvr, mynvr.groupServletList,
							mynvr.cameraServetList));
				}
				cameraListAdapter.resetGroup(g1, list,new ArrayList<GroupInfo>(),new ArrayList<CameraInfo>());
			} else if (Type == CameraType.DIRECT_SD) {
				for (LoginNvrElement mynvr : FenvoVelApplication.Direct_Nvrlist) {
					list.add(new LoginNvrElement(mynvr.nvr, mynvr.groupSDList,
							mynvr.cameraSDList));
				}
					cameraListAdapter.resetGroup(g1, list,new ArrayList<GroupInfo>(),new ArrayList<CameraInfo>());
			} else if (Type == CameraType.DIRECT_NAS) {
				for (LoginNvrElement mynvr : FenvoVelApplication.Direct_Nvrlist) {
					list.add(new LoginNvrElement(mynvr.nvr, mynvr.groupNASList,
							mynvr.cameraNASList));
				}
					cameraListAdapter.resetGroup(g1, list,new ArrayList<GroupInfo>(),new ArrayList<CameraInfo>());
			}else {
				for (LoginNvrElement mynvr : FenvoVelApplication.Direct_Nvrlist) {
					
					
					list.add(new LoginNvrElement(mynvr.nvr, mynvr.groupList1,
							mynvr.cameraList1));
				}
				cameraListAdapter.resetGroup(g1, list,new ArrayList<GroupInfo>(),new ArrayList<CameraInfo>());
			}
			}
				// Collects the online camera rows, skipping groups, in display order and stores
				// them for this type.
				cameraListAdapter.notifyDataSetChanged();
				cams.clear();
				for (GroupCamObject yy : FenvoVelApplication.groupCam) {
					if (yy.camera != null && yy.camera.IsOnline) {
						cams.add(yy);
					}
				}
				serverNvr0.setCams(cams, Type);
		} else {
			// Rows already cached for this type are reused without being rebuilt.
			cameraListAdapter.setNVR(FenvoVelApplication.Direct_Nvrlist);
			FenvoVelApplication.groupCam.addAll(serverNvr0.getGroCam(Type));
			cameraListAdapter.notifyDataSetChanged();
		}
	}

	public void onAnimationEnd(Animation arg0) {

	}

	public void onAnimationRepeat(Animation arg0) {

	}

	public void onAnimationStart(Animation arg0) {

	}

	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent arg0) {

	}

	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	public void onShowPress(MotionEvent arg0) {

	}

	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	/**
	 * Passes the list's touches to the gesture detector so the list still handles its own
	 * scrolling.
	 */
	public boolean onTouch(View arg0, MotionEvent arg1) {

		return mGestureDetector.onTouchEvent(arg1);
	}

	@Override
	public int OnConnect(VGUser user) {
		System.out.println("2222222222222222连接成功");
		return 0;
	}

	@Override
	public int OnAuthenticate(VGUser user, UserInfo tInfo) {
		System.out.println("2222222222222222认证成功");
		// Authentication is reported as message 100, and the Handler then fetches the cache.
		Message mes = new Message();
		mes.what = 100;
		handler.sendMessage(mes);
		serverNvr0.cleanDirectSer();
		return 0;
	}

	@Override
	public int OnNewListInfo(VGUser user, int nListType, int dwPlatformID,
			boolean bThisFinish, boolean bAllFinish) {
		System.out.println("22222222222222获取列表");
		Log.v("OnNewListInfo", "type: " + nListType + "; pid: " + dwPlatformID
				+ "; tFini: " + bThisFinish + "; aFini: " + bAllFinish);
		// List type 3 never produces 300. For example, type 1 with bAllFinish gives 300, while
		// type 3 with bAllFinish gives 200.
		if (3 == nListType) {
			Log.v("OnNewListInfo", "camera ex info");
		}
		Message mes = new Message();
		if (bAllFinish && nListType != 3) {
			mes.what = 300;
		} else {

			mes.what = 200;
		}
		handler.sendMessage(mes);
		return 0;
	}

	@Override
	public int OnUserError(VGUser user, int nErrNo) {
		System.out.println("222222222222222出现错误" + nErrNo);
		// The error is stored before the empty message is sent, so the Handler sees it when the
		// message arrives.
		error = nErrNo;
		handler.sendEmptyMessage(0);
		return 0;
	}
	
	
	private SpinerPopWindow mSpinerPopWindow;
	private void setupViews() {
		playbackType = (TextView) findViewById(R.id.playbackType);

		
		// Spinner entries from the string array. Their order must match the positions that setList
		// and playbackId use.
		String[] name = this.getResources().getStringArray(R.array.hero_name);
		for(int i = 0; i < name.length; i++){
			nameList.add(name[i]);
		}
		
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.refreshData(nameList, 0);
		mSpinerPopWindow.setItemListener(this);
	}

	private List<String> nameList = new ArrayList<String>();
	
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.playbackLinear:
			// onItemClick also increments times, so once a list has been picked, the next tap
			// opens the spinner.
			times++;
			if(times>=2){
			showSpinWindow();
			}else{
				playbackCurrent();
			}
			break;

		default:
			break;
		}
	}

	private void setHero(int pos)
	{
		// Ignores positions outside the entry list.
		if (pos >= 0 && pos < nameList.size()){
			String value = nameList.get(pos);
			playbackType.setText(value);
		}
	}
	
	
	
	/**
	 * 显示PopupWindow
	 */
	private void showSpinWindow(){
		Log.e("", "showSpinWindow");
		// Makes the popup the same width as the playback area it drops down from.
		mSpinerPopWindow.setWidth(playbackLinear.getWidth());
		mSpinerPopWindow.showAsDropDown(playbackType);
	}
	
	@Override
	public void onItemClick(int pos)
	{
		// Updates the label, the type and the rows, then saves the position both locally and in
		// the application static.
		times++;
		setHero(pos);
		setList(pos);
		playbackId = pos;
		FenvoVelApplication.direct_playbackId = pos;
		setBackground();
	}
	/**
	 * highlight the direct list or the playback list
	 */
	public void setBackground() {
		// Highlights the live tab or the playback area, depending on whether Type is DIRECT.
		if (Type == CameraType.DIRECT) {
			currentCamList.setBackgroundResource(R.drawable.back);
			currentCamList.setTextColor(getResources().getColor(R.color.textcolor));
			playbackLinear.setBackgroundDrawable(null);
			playbackType.setTextColor(getResources().getColor(R.color.black));
		} else {
			playbackLinear.setBackgroundResource(R.drawable.back);
			playbackType.setTextColor(getResources().getColor(R.color.textcolor));
			currentCamList.setBackgroundDrawable(null);
			currentCamList.setTextColor(getResources().getColor(R.color.black));
		}
		// Clears any search text. When text is present, this re-enters currentSelec once through
		// the text watcher.
		cancel.performClick();
	}
	}
