/*
 * Shows the platform's camera tree after a platform login and lets the user switch between live
 * cameras and four kinds of recording lists (SD, NAS, network, NVR). onCreate registers this
 * activity as the sink of the shared VGUser and asks for the camera list. The list callbacks only
 * post messages to the main-thread handler, which rebuilds app.serverNvr from the list cache and
 * redraws through currentSelec. setList turns a selector position into a CameraType and a cache
 * list kind, and changeTypeList either builds the tree or reuses the one the application object
 * holds. Type, the chosen recording source and the row index are mirrored in static
 * FenvoVelApplication fields, so they outlive this screen.
 */
package com.pelnerio.viewerNew.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.pelnerio.viewerNew.data.ErrorMessage;
import com.pelnerio.viewerNew.data.FenvoVelApplication;
import com.pelnerio.viewerNew.data.GroupCamObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台摄像头列表：登录平台后显示平台的组、NVR和摄像头以及 SD / NAS / 网络 / NVR 录像列表。
 */
public class ServerCamList extends Activity implements VGSink.IVGUserSink,
		AbstractSpinerAdapter.IOnItemSelectListener, View.OnClickListener {

	private CameraListAdapter cameraListAdapter = null;
	private EditText searchText = null;
	private TextView cancel = null, currentCamList = null;
	private LinearLayout playbackLinear = null;
	private TextView playbackType = null;
	/**
	 * Starts from the static server_playbackId so a recreated screen reopens the last recording
	 * source; onItemClick writes both copies back.
	 */
	int playbackId = FenvoVelApplication.server_playbackId;
	private Button camback = null;
	private ImageButton btnRefresh = null;
	private ImageButton user = null;
	/**
	 * Counts presses on the recording selector so that only a later press opens the popup. onClick
	 * and onItemClick each add one, so from 0 the first press reaches 2 and switches to the
	 * remembered source without a popup. The next press makes 3, which is at least 2, so the popup
	 * opens. Pressing the live tab resets the count to 0.
	 */
	private int times = 0;
	/**
	 * Set by OnUserError before it posts to the handler. Nonzero makes the next message show an
	 * error dialog instead of a rebuild, and the handler then clears it.
	 */
	int error = 0;
	ListView cameraList = null;
	GroupInfo g1 = null;
	/**
	 * The online camera rows of the current list, in tree order. A tapped camera's position here
	 * becomes FenvoVelApplication.index.
	 */
	ArrayList<GroupCamObject> cams = new ArrayList<GroupCamObject>();
	/**
	 * Per-NVR elements for the list now shown. changeTypeList clears and refills this.
	 */
	ArrayList<LoginNvrElement> list = new ArrayList<LoginNvrElement>();
	VGListCache cache = null;
	VGUser mUser = null;
	private FenvoVelApplication app = null;
	/**
	 * The list kind now shown. It starts from the static Type_servlet, and changeTypeList stores
	 * every new choice there, so the screen reopens on the same kind.
	 */
	public CameraType Type = FenvoVelApplication.Type_servlet;

	/**
	 * Recording source labels from R.array.hero_name. A label's position is the value that setList
	 * and onItemClick receive.
	 */
	private List<String> nameList = new ArrayList<String>();
	private SpinerPopWindow mSpinerPopWindow;

	// 0: loading dismissed, 200: list update, 300: all lists finished
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A pending error wins over any message value: the dialog is shown and the tree is not
			// rebuilt for that message.
			if (error != 0) {
				ErrorMessage.showDialog(ServerCamList.this, error);
				error = 0;
			} else if (msg.what == 0) {
				Tools.dismissLoading();
			} else {
				// For each NVR in the cache, the group and camera lists are fetched for kinds 0 to
				// 3 (the second argument). The camera lists for kinds 1 to 3 pass true as the last
				// flag, and kind 0 passes false.
				FenvoVelApplication.ServerNvrlist = cache.GetNvrList(0, 0);
				app.serverNvr.clear();
				for (NvrInfo nvr : FenvoVelApplication.ServerNvrlist) {
					app.serverNvr.add(new LoginNvrElement(nvr, mUser,
							cache.GetGroupList(0, 0, nvr.dwNvrID, 0, false, false),
							cache.GetCameraList(0, 0, nvr.dwNvrID, 0, false, false),
							cache.GetGroupList(0, 1, nvr.dwNvrID, 0, false, false),
							cache.GetCameraList(0, 1, nvr.dwNvrID, 0, false, true),
							cache.GetGroupList(0, 2, nvr.dwNvrID, 0, false, false),
							cache.GetCameraList(0, 2, nvr.dwNvrID, 0, false, true),
							cache.GetGroupList(0, 3, nvr.dwNvrID, 0, false, false),
							cache.GetCameraList(0, 3, nvr.dwNvrID, 0, false, true)));
				}
				// Once serverNvr is refilled, the current kind of list is redrawn through
				// currentSelec. Only message 300, sent when bAllFinish is set, also logs the
				// success text.
				app.cleanSer();
				if (msg.what == 300) {
					Tools.setLogText(FenvoVelApplication.login, getString(R.string.listSuccess));
				}
				currentSelec();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cameralist);
		// The adapter exists before setAdapter attaches it, and the playback selector listener is
		// in place before setupViews builds the popup.
		cameraListAdapter = new CameraListAdapter(this, CameraType.SERVER, false);
		btnRefresh = (ImageButton) findViewById(R.id.refreshBtn);
		playbackType = (TextView) findViewById(R.id.playbackType);
		playbackLinear = (LinearLayout) findViewById(R.id.playbackLinear);
		searchText = (EditText) findViewById(R.id.searchText);
		cancel = (TextView) findViewById(R.id.cancel);
		camback = (Button) findViewById(R.id.backBtn);
		currentCamList = (TextView) findViewById(R.id.currentCamList);
		cameraList = (ListView) findViewById(R.id.tblistview);
		user = (ImageButton) findViewById(R.id.user);
		((TextView) findViewById(R.id.userman)).setText(FenvoVelApplication.login);
		findViewById(R.id.addBtn).setVisibility(View.GONE);
		playbackLinear.setOnClickListener(this);
		cameraList.setAdapter(cameraListAdapter);
		app = (FenvoVelApplication) getApplication();
		g1 = new GroupInfo(getString(R.string.Platform));
		setupViews();

		// The sink is set and the cache is taken before GetCameraList runs, because the handler
		// reads cache as soon as the first list callback posts.
		mUser = FenvoVelApplication.mUser;
		mUser.SetSink(this);
		cache = mUser.GetListCache();
		mUser.GetCameraList();

		camback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isVideoV picks whether back returns to the live view or the playback view. The
				// hardware back key is routed here through onKeyDown.
				if (FenvoVelApplication.isVideoV) {
					startActivity(new Intent(ServerCamList.this, VideoViewActivity.class));
				} else {
					startActivity(new Intent(ServerCamList.this, PBVideoViewActivity.class));
				}
			}
		});
		btnRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks for the lists again and shows the loading view, which is handed the
				// handler. The tree is redrawn when OnNewListInfo posts.
				Tools.setLogText(FenvoVelApplication.login, getString(R.string.RefreshList));
				app.cleanSer();
				mUser.GetCameraList();
				Tools.showLoading(ServerCamList.this, handler);
			}
		});
		// 切换账号：回到登录页
		user.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets the login label, destroys the platform user and returns to
				// CameraListActivity. finish removes this screen, since its user is gone.
				FenvoVelApplication.login = "User";
				mUser.destroy();
				app.cleanSer();
				startActivity(new Intent(ServerCamList.this, CameraListActivity.class));
				finish();
			}
		});
		currentCamList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choosing the live tab resets the counter, so the next press on the recording
				// selector only switches back to the remembered source.
				times = 0;
				setList(4);
				setBackground();
			}
		});
		cameraList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GroupCamObject object = (GroupCamObject) cameraListAdapter.getItem(position);
				// A group row folds or unfolds, and an offline camera only shows a toast. An
				// online camera is matched by serial number in cams to set index; if no row
				// matches, index keeps its old value.
				if (object.group != null) {
					Tools.toggleGroup(object, position, cameraListAdapter, ServerCamList.this, Type);
				} else if (!object.camera.IsOnline) {
					Toast.makeText(ServerCamList.this, getString(R.string.PLEASE_SELECT_ONLINE_CAMERA),
							Toast.LENGTH_SHORT).show();
				} else {
					FenvoVelApplication.playType = "Platform";
					for (int i = 0; i < cams.size(); i++) {
						if (object.camera.CameraSerialNO.equals(cams.get(i).camera.CameraSerialNO)) {
							FenvoVelApplication.index = i;
							break;
						}
					}
					// The live list opens the live view and every recording list opens the
					// playback view. Both are told to play, and the camera is cached before this
					// screen finishes.
					if (Type == CameraType.SERVER) {
						VideoViewActivity.setNeededToPlay(true);
						startActivity(new Intent(ServerCamList.this, VideoViewActivity.class));
					} else {
						PBVideoViewActivity.setNeededToPlay(true);
						startActivity(new Intent(ServerCamList.this, PBVideoViewActivity.class));
					}
					app.cacheCamera(object);
					app.cacheSelectCamera(object, Type);
					finish();
				}
			}
		});
		searchText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Non-empty text filters the rows, and an emptied field redraws the whole current
				// list.
				if (searchText.getText().toString().length() != 0)
					setFilterText(searchText.getText().toString());
				else
					currentSelec();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing fires onTextChanged, which calls currentSelec and then setBackground,
				// which presses cancel again. The check for a non-empty field ends that chain
				// after one round.
				if (!searchText.getText().toString().equals("")) {
					searchText.setText("");
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the shared rows before currentSelec redraws them, so rows left by another screen
		// do not stay in the list.
		FenvoVelApplication.groupCam.clear();
		Tools.switchlandandvar(this, FenvoVelApplication.landscape);
		currentSelec();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key acts like the back button and is consumed.
			camback.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Keeps cameras from the saved online list (app.getCams) whose name contains the text,
	 * matching case-sensitively with String.contains. For example "Kit" matches "Kitchen" but not
	 * "kitchen". Group rows never appear in the result, and groupCam is replaced with the matches.
	 */
	public void setFilterText(String filterText) {
		ArrayList<GroupCamObject> serachList = new ArrayList<GroupCamObject>();
		for (GroupCamObject cam : app.getCams(Type)) {
			if (cam.camera.CameraName.contains(filterText)) {
				serachList.add(cam);
			}
		}
		FenvoVelApplication.groupCam.clear();
		FenvoVelApplication.groupCam.addAll(serachList);
		cameraListAdapter.notifyDataSetChanged();
	}

	/**
	 * The live list is redrawn directly. A recording list reapplies the remembered playbackId
	 * through onItemClick, which also updates the label, the highlight and times.
	 */
	public void currentSelec() {
		if (Type == CameraType.SERVER) {
			setBackground();
			setList(4);
		} else {
			onItemClick(playbackId);
		}
	}

	/**
	 * Maps a selector position to a type and a cache list kind: 0 is SD with kind 1, 1 is NAS with
	 * kind 2, 2 is network with kind 3, 3 is NVR with kind 3, and 4 is live with kind 0. Any other
	 * value leaves Type unchanged and redraws nothing.
	 */
	private void setList(int pos) {
		switch (pos) {
		case 0:
			Type = CameraType.SERVER_SD;
			changeTypeList(1, Type);
			break;
		case 1:
			Type = CameraType.SERVER_NAS;
			changeTypeList(2, Type);
			break;
		case 2:
			Type = CameraType.SERVER_NETWORK;
			changeTypeList(3, Type);
			break;
		case 3:
			Type = CameraType.SERVER_NVR;
			changeTypeList(3, Type);
			break;
		case 4:
			Type = CameraType.SERVER;
			changeTypeList(0, Type);
			break;
		}
	}

	/**
	 * The Type parameter shadows the field. The shown rows are cleared first, and the tree is
	 * built only when the application holds no rows for this type; otherwise the held rows are
	 * copied back.
	 */
	public void changeTypeList(int listType, CameraType Type) {
		FenvoVelApplication.Type_servlet = Type;
		FenvoVelApplication.groupCam.clear();
		cameraListAdapter.notifyDataSetChanged();
		list.clear();
		if (app.getGroCam(Type).size() == 0) {
			// Pairs each NVR with the group and camera lists of the chosen kind. Types that match
			// none of the four branches add no NVR elements.
			for (LoginNvrElement mynvr : app.serverNvr) {
				if (Type == CameraType.SERVER) {
					list.add(new LoginNvrElement(mynvr.nvr, mynvr.groupList1, mynvr.cameraList1));
				} else if (Type == CameraType.SERVER_SD) {
					list.add(new LoginNvrElement(mynvr.nvr, mynvr.groupSDList, mynvr.cameraSDList));
				} else if (Type == CameraType.SERVER_NAS) {
					list.add(new LoginNvrElement(mynvr.nvr, mynvr.groupNASList, mynvr.cameraNASList));
				} else if (Type == CameraType.SERVER_NVR) {
					list.add(new LoginNvrElement(mynvr.nvr, mynvr.groupServletList, mynvr.cameraServetList));
				}
			}
			// The NVR kind gets no root group and empty platform lists. Other kinds get the g1
			// root with platform-level lists, which are fetched with 0 where the handler passes an
			// NVR id.
			if (Type == CameraType.SERVER_NVR) {
				cameraListAdapter.resetGroup(null, list, new ArrayList<GroupInfo>(), new ArrayList<CameraInfo>());
			} else {
				cameraListAdapter.resetGroup(g1, list,
						cache.GetGroupList(0, listType, 0, 0, false, false),
						cache.GetCameraList(0, listType, 0, 0, false, listType != 0));
			}
			cameraListAdapter.notifyDataSetChanged();
			// Collects the online camera rows now in groupCam. setCams keeps them for searching
			// and tapping rows.
			cams.clear();
			for (GroupCamObject yy : FenvoVelApplication.groupCam) {
				if (yy.camera != null && yy.camera.IsOnline) {
					cams.add(yy);
				}
			}
			app.setCams(cams, Type);
		} else {
			cameraListAdapter.setNVR(app.serverNvr);
			FenvoVelApplication.groupCam.addAll(app.getGroCam(Type));
			cameraListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Fills the popup with the source labels, starting at position 0. A pick in the popup calls
	 * onItemClick.
	 */
	private void setupViews() {
		String[] names = getResources().getStringArray(R.array.hero_name);
		for (String name : names) {
			nameList.add(name);
		}
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.refreshData(nameList, 0);
		mSpinerPopWindow.setItemListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.playbackLinear) {
			times++;
			if (times >= 2) {
				mSpinerPopWindow.setWidth(playbackLinear.getWidth());
				mSpinerPopWindow.showAsDropDown(playbackType);
			} else {
				onItemClick(playbackId);
			}
		}
	}

	@Override
	public void onItemClick(int pos) {
		times++;
		// The label changes only for a valid position, while setList itself ignores out-of-range
		// values.
		if (pos >= 0 && pos < nameList.size()) {
			playbackType.setText(nameList.get(pos));
		}
		setList(pos);
		playbackId = pos;
		FenvoVelApplication.server_playbackId = playbackId;
		setBackground();
	}

	/**
	 * Highlights the live tab or the recording selector to match Type, then clears the search
	 * field through cancel.
	 */
	public void setBackground() {
		if (Type == CameraType.SERVER) {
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
		cancel.performClick();
	}

	@Override
	public int OnConnect(VGUser user) {
		return 0;
	}

	@Override
	public int OnAuthenticate(VGUser user, UserInfo tInfo) {
		return 0;
	}

	@Override
	public int OnNewListInfo(VGUser user, int nListType, int dwPlatformID, boolean bThisFinish, boolean bAllFinish) {
		Log.v("ServerCamList.OnNewListInfo", "type: " + nListType + "; pid: " + dwPlatformID
				+ "; tFini: " + bThisFinish + "; aFini: " + bAllFinish);
		handler.sendEmptyMessage(bAllFinish ? 300 : 200);
		return 0;
	}

	@Override
	public int OnUserError(VGUser user, int nErrNo) {
		// error is stored before the post so that the handler sees it when it handles this
		// message.
		error = nErrNo;
		handler.sendEmptyMessage(200);
		return 0;
	}
}
