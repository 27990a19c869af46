/*
 * Shows the cameras and NVRs found by a local-network search and lets the user switch between the
 * live list and the SD, NAS, network and NVR playback lists. A VGUser in search mode reports list
 * updates through OnNewListInfo, which posts a message to handler; handler copies the fresh data
 * from the VGListCache into static lists on FenvoVelApplication and into the adapter. setList and
 * changeTypeList choose which of those lists is shown, and they store the online cameras for later
 * lookup. Tapping a camera either opens a password dialog that starts an NvrCamlistTask, whose
 * outcome handler handles through messages 11 and 12, or starts the live or playback player at
 * once. onResume starts the search and onPause stops it.
 */
package com.pelnerio.viewerNew.activity;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.TextView;
import android.widget.Toast;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.adapter.CameraListAdapter;
import com.fenvoVel.data.struct.LoginNvrElement;
import com.fenvoVel.util.Tools;
import com.telsatix.spiner.demo.widget.AbstractSpinerAdapter;
import com.telsatix.spiner.demo.widget.SpinerPopWindow;
import com.pelnerio.MobileClientLib.CameraInfo;
import com.pelnerio.MobileClientLib.GroupInfo;
import com.pelnerio.MobileClientLib.NvrInfo;
import com.pelnerio.MobileClientLib.UserInfo;
import com.pelnerio.MobileClientLib.VGListCache;
import com.pelnerio.MobileClientLib.VGSink;
import com.pelnerio.MobileClientLib.VGUser;
import com.pelnerio.viewerNew.data.ErrorMessage;
import com.pelnerio.viewerNew.data.FenvoVelApplication;
import com.pelnerio.viewerNew.data.GroupCamObject;
import com.pelnerio.viewerNew.data.NvrCamlistTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 局域网摄像头列表：显示本地搜索到的摄像头、NVR 以及 SD / NAS / 网络录像列表。
 */
public class LocalCamList extends Activity implements View.OnTouchListener, GestureDetector.OnGestureListener, Animation.AnimationListener ,VGSink.IVGUserSink, AbstractSpinerAdapter.IOnItemSelectListener, View.OnClickListener{


	/**
	 * onTouch feeds list touches to this detector, but every gesture callback below returns false
	 * and does nothing.
	 */
	private GestureDetector mGestureDetector;//手势	
	private CameraListAdapter cameraListAdapter = null;  // 摄像头列表适配器
	private EditText searchText = null;
	private TextView cancel = null,currentCamList;
	private Button addBtn = null;//添加
	private LinearLayout playbackLinear = null;//playback  播放列表
	private TextView playbackType;//播放类型
	/**
	 * Playback source index as used by setList (0 SD, 1 NAS, 2 network, 3 NVR); it starts from the
	 * static value so the choice persists, and onItemClick writes it back.
	 */
	int playbackId = FenvoVelApplication.local_playbackId;//播放类型    
	private Button camback = null;
	private TextView userman=null;
	/**
	 * Set by OnUserError; handler checks it before anything else, shows the error dialog, resets
	 * it to 0 and ignores that message's own work.
	 */
	int error = 0;
	/**
	 * Counts taps on the playback area. Trace: times 0, a tap makes it 1, which is below 2, so
	 * playbackCurrent runs and onItemClick raises it to 2; the next tap makes it 3 and opens the
	 * spinner. Tapping the live tab resets it to 0.
	 */
	private int times = 0;
	int HwinPix = 0;
	int VwinPix = 0;
	int winPix = 0;
	private ProgressDialog progress = null;
	ListView cameraList = null;
	/**
	 * Group header handed to resetGroup for every list except the NVR list, which passes null.
	 */
	GroupInfo g1 = null;//组类型
	
	int avg_width = 0;
	ArrayList<NvrInfo> nvrList = null; // Nvr 列表 对象数组
	ArrayList<GroupCamObject> camList = null; //组对象数组摄像列表
	ArrayList<GroupInfo> grpList = null;     //组类型数组
	/**
	 * Online camera rows of the current list; item clicks search it by serial number to set
	 * FenvoVelApplication.index.
	 */
	ArrayList<GroupCamObject> cams = new ArrayList<GroupCamObject>(); //在线摄像头列表
	/**
	 * Camera that is waiting on the password login; handler's message 11 branch reads it.
	 */
	GroupCamObject object = null;   //组对象
	/**
	 * Set by the refresh button so the next list update also rebuilds the entries for NVRs that
	 * already have a logged-in user; it is cleared in that same update.
	 */
	boolean isfresh = false;    //是否点击刷新
	private Context mContext = null;
	VGListCache cache = null;
	private ImageButton btnRefresh = null;
	private ImageButton user = null;	
	VGUser lUser = null;
	
	private FenvoVelApplication serverNvr0 = null;

	/**
	 * Scratch list of NVR entries; handler and changeTypeList clear it before they refill it.
	 */
	ArrayList<LoginNvrElement> list = new ArrayList<LoginNvrElement>();//用来getLAN显示
	/**
	 * List type now shown; setList changes it, and it decides whether a camera opens the live
	 * player or the playback player.
	 */
	public CameraInfo.CameraType Type = FenvoVelApplication.Type_local;
	
    /**
     * Spinner labels from R.array.hero_name; a label's index is the position passed to setList.
     */
    private List<String> nameList = new ArrayList<String>();
    private SpinerPopWindow mSpinerPopWindow;
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cameralist);
		cameraListAdapter = new CameraListAdapter(this, CameraInfo.CameraType.LOCAL, true);
		btnRefresh = (ImageButton) findViewById(R.id.refreshBtn);
		userman = (TextView)findViewById(R.id.userman);
		addBtn = (Button)findViewById(R.id.addBtn);
		playbackType = (TextView) findViewById(R.id.playbackType);
		playbackLinear = (LinearLayout) findViewById(R.id.playbackLinear);
		searchText = (EditText) findViewById(R.id.searchText);
		cancel = (TextView) findViewById(R.id.cancel);

		userman.setText(getString(R.string.localList));
	    // Must run before the camback and currentCamList listeners are set below, because it is
	    // what assigns those two fields.
	    initViews();
		mContext = this;
      playbackLinear.setOnClickListener(this);

		mGestureDetector = new GestureDetector(this);
		cameraList = (ListView) findViewById(R.id.tblistview);
		user = (ImageButton) findViewById(R.id.user);
		user.setVisibility(View.GONE);
		addBtn.setVisibility(View.GONE);
		cameraList.setOnTouchListener(this);
		cameraList.setLongClickable(true);
		cameraList.setAdapter(cameraListAdapter);
		serverNvr0 = ((FenvoVelApplication) getApplication());
		// The same first argument, 2, is passed to every cache query in this class.
		lUser = new VGUser(this, 2);  //本地搜索
		cache = lUser.GetListCache();
		lUser.GetCameraList();
		
		// Loads the spinner labels and creates the popup that onItemClick answers.
		setupViews();
		
		g1 = new GroupInfo(getString(R.string.LANCamera));		
		camback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back leaves for a player screen, chosen by the static isVideoV flag, instead of
				// simply closing this list.
				if(FenvoVelApplication.isVideoV)
				{
					startActivity(new Intent(LocalCamList.this,VideoViewActivity.class));
				}
				else
				{
					startActivity(new Intent(LocalCamList.this, PBVideoViewActivity.class));
				}
			}
		});
		// Refresh drops the cached LOCAL group rows and local server data and asks the search to
		// flush; the loading dialog is tied to handler, whose message 0 dismisses it.
		btnRefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				isfresh = true;
				//写日志   刷新  
				Tools.setLogText(getString(R.string.localList), getString(R.string.RefreshList));
					serverNvr0.getGroCam(CameraInfo.CameraType.LOCAL).clear();  // 清空组摄像头
					serverNvr0.cleanLocalSer();
					lUser.LanExploreFlush();
				Tools.showLoading(LocalCamList.this, handler);
			}
		});
		// Switches to the live list and resets the tap counter, so the next tap on the playback
		// area only applies the stored source.
		currentCamList.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				times = 0;
				setList(4);  		
				setBackground();
			}
			
		});
	
		cameraList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Group rows expand or collapse; only camera rows go on to play.
				GroupCamObject object = (GroupCamObject) cameraListAdapter.getItem(position);
				if (object.group != null) {
					Tools.toggleGroup(object, position, cameraListAdapter,	LocalCamList.this, Type);
				} else {
						if (object.camera.IsOnline == true) {
							FenvoVelApplication.playType = "LOCAL";
							// In live mode this rebuilds the live list through the live tab before
							// cams is searched below.
							if(Type == CameraInfo.CameraType.LOCAL)
								currentCamList.performClick() ;	
							// Platform-0 cameras with a password and no logged-in user for their
							// serial get the login dialog and return early; the player then starts
							// from handler. Cameras without a password start a task with an empty
							// password and go straight on. Cameras that already have a user skip
							// the task.
							if (object.nPlatformID == 0) {
								if (Tools.havePassword(object.camera.CameraPassword) && FenvoVelApplication.appUser.get(object.camera.CameraSerialNO)==null)
								{  //需要输入密码登录
									LocalCamList.this.object = object;
									View diaView = View.inflate(mContext,
											R.layout.login, null);
									final Dialog dialog = new Dialog(mContext,
											R.style.dialog2);
									dialog.setContentView(diaView);
									dialog.show();

									TextView button = (TextView) diaView
											.findViewById(R.id.login);
									TextView button1 = (TextView) diaView
											.findViewById(R.id.cancel);
									final EditText text2 = (EditText) diaView
											.findViewById(R.id.text2);
									button.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View v) {
													String password = text2.getText().toString();
													progress = ProgressDialog.show(LocalCamList.this, "", getString(R.string.waitingForConnection), true, true);						
													// The task gets handler; there, branch 11 opens the
													// player only if the camera has a password, and
													// branch 12 just closes the progress dialog.
													new NvrCamlistTask(LocalCamList.this, handler,	
													object.camera.dwDeviceID, object, "", password);
													dialog.dismiss();
												}
											});
									button1.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															dialog.dismiss();
														}
													});
									return;
								} else 
								{
									if(!Tools.havePassword(object.camera.CameraPassword))
									{
									LocalCamList.this.object =object;
									new NvrCamlistTask(LocalCamList.this, handler,object.camera.dwDeviceID, object, "","");
									}
								}
							}
							// Finds the chosen camera's position in cams by serial number; index
							// keeps its old value if no row matches.
							for(int i =0 ; i<cams.size(); i++)
							{
								if(object.camera.CameraSerialNO.equals(cams.get(i).camera.CameraSerialNO))
								{
									FenvoVelApplication.index = i;
									break;										
								}
							}
							if (Type == CameraInfo.CameraType.LOCAL) {
								VideoViewActivity.setNeededToPlay(true);

								startActivity(new Intent(LocalCamList.this,VideoViewActivity.class));
							} else  {
								PBVideoViewActivity.setNeededToPlay(true);

								startActivity(new Intent(LocalCamList.this,PBVideoViewActivity.class));
							}

							// The selected camera is cached on the application object before this
							// list finishes.
							FenvoVelApplication app = (FenvoVelApplication)getApplication();
							app.cacheCamera(object);  //选中的摄像头缓存在app里
							app.cacheSelectCamera(object, Type);
							finish();
						} else {
							Toast.makeText(LocalCamList.this,
									getString(R.string.PLEASE_SELECT_ONLINE_CAMERA),
									Toast.LENGTH_SHORT).show();
						}
				}
			}

		});
		searchText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any non-empty text filters by name; emptying the field rebuilds the whole list
				// for the current type through currentSelec.
				if (searchText.getText().toString().length() != 0)
					setFilterText(searchText.getText().toString());
				else
					clearTextFilter();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				System.out.println("sssssssss1");
			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
		// setText("") fires onTextChanged, which leads to clearTextFilter, then currentSelec, then
		// setBackground and back to here; the check that the text is not already empty ends that
		// loop after one round.
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!searchText.getText().toString().equals("")) {
					searchText.setText("");
				}
			}
		});

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Runs list work on the thread of the Looper it was built on. Messages 11 and 12 are the login
	 * results; every other value, including 0, which also dismisses the loading dialog, and the
	 * 200 and 300 sent by OnNewListInfo, rebuilds all the lists.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// A pending error wins: the dialog is shown and nothing else is done for this message.
			if (error != 0) {
				ErrorMessage.showDialog(LocalCamList.this, error);
				error = 0;
			} else {				
				if(msg.what == 0)
				{
					Tools.dismissLoading();
				}
				if (msg.what == 11) {
					// This only proceeds for cameras with a password, that is, those that went
					// through the login dialog and set object.
					if (Tools.havePassword(object.camera.CameraPassword)) {
						if (progress != null)
							progress.dismiss();
											
				
						if (Type == CameraInfo.CameraType.LOCAL) {

							// With no online cameras collected yet, this rebuilds the live list
							// before the player starts.
							if (cams.size() == 0) {

								currentCamList.performClick();
							}
							VideoViewActivity.setNeededToPlay(true);

							startActivity(new Intent(LocalCamList.this,
									VideoViewActivity.class));
						} else  {
							PBVideoViewActivity.setNeededToPlay(true);

							startActivity(new Intent(LocalCamList.this,
									PBVideoViewActivity.class));
						}

						FenvoVelApplication app = (FenvoVelApplication)getApplication();
						app.cacheCamera(object);
						app.cacheSelectCamera(object, Type);
						finish();
					}
				} else if (msg.what == 12) {
					if (progress != null)
						progress.dismiss();
				}else {
					

					// Rebuilds from scratch: the shared NVR list is replaced and the shown rows
					// and NVR entries are cleared before they are refilled.
					nvrList = cache.GetNvrList(2, 0);  // nvr 对象数组
                    FenvoVelApplication.Local_Nvrlist = nvrList;
					//groupCam 是一个ArrayList<GroupCamObject>数组
					FenvoVelApplication.groupCam.clear();
					cameraListAdapter.notifyDataSetChanged();
					list.clear();  // 缓存nvr和对应的组

					// Builds one entry for each NVR from the main cache's live groups and cameras.
					for (NvrInfo nvr : nvrList) {
						list.add(new LoginNvrElement(
								nvr,
								cache.GetGroupList(2, 0,
										nvr.dwNvrID, 0, false, false),
								cache.GetCameraList(2, 0,
										nvr.dwNvrID, 0, false, false)));
					}
	
					cameraListAdapter.notifyDataSetChanged();
					// The second cache argument picks the list: 0 live, 1 SD, 2 NAS, 3 network,
					// the same numbers setList passes to changeTypeList.
					FenvoVelApplication.localCam.clear();
					FenvoVelApplication.localSDCam.clear();
					FenvoVelApplication.localNASCam.clear();
					FenvoVelApplication.localNETWORKCam.clear();
					
					serverNvr0.localNvrObject.clear();
					FenvoVelApplication.localCam.addAll(cache
							.GetCameraList(2, 0, 0, 0,
									false, false));
					FenvoVelApplication.localSDCam.addAll(cache
							.GetCameraList(2, 1, 0, 0,
									false, true));
					FenvoVelApplication.localNASCam.addAll(cache
							.GetCameraList(2, 2, 0, 0,
									false, true));
					FenvoVelApplication.localNETWORKCam.addAll(cache
							.GetCameraList(2, 3, 0, 0,
									false, true));
				

					serverNvr0.localNvrObject
							.addAll(list);

					// Shows the live layout: the LAN group, the NVR entries, and the top-level
					// groups and cameras.
					cameraListAdapter.resetGroup(
							g1,
							list,
							cache.GetGroupList(2, 0, 0,
									0, false, false),
							cache.GetCameraList(2, 0, 0,
									0, false, false));

					// After a refresh, each NVR that has a logged-in user in appUser is rebuilt
					// from that user's own cache with all four list types. Example: entries [A, B,
					// A] with A logged in become [B], then the new A is added; x-- keeps the loop
					// from skipping the item that moves into a removed slot.
					if (isfresh) {
						isfresh = false;
                        //刷新方法
						for (NvrInfo nvr : nvrList) {
							if(FenvoVelApplication.appUser.get(nvr.SerialNo)!=null){
								for (int x = 0; x < serverNvr0.localNvrObject.size(); x++) {
									if (nvr.NvrName.equals(serverNvr0.localNvrObject.get(x).nvr.NvrName)) {
										serverNvr0.localNvrObject.remove(x);
										x--;
									}
								}
									VGListCache cachelocal = FenvoVelApplication.appUser
											.get(nvr.SerialNo).GetListCache();
									
									serverNvr0.localNvrObject
											.add(new LoginNvrElement(
													nvr,
													FenvoVelApplication.appUser
															.get(nvr.SerialNo),
													cachelocal.GetGroupList(
															2,
															0, nvr.dwNvrID, 0,
															false, false),
													cachelocal
															.GetCameraList(
																	2,
																	0,
																	nvr.dwNvrID,
																	0, false,
																	false),
													cachelocal.GetGroupList(
															2,
															1, nvr.dwNvrID, 0,
															false, false),
													cachelocal
															.GetCameraList(
																	2,
																	1,
																	nvr.dwNvrID,
																	0, false,
																	true),
													cachelocal.GetGroupList(
															2,
															2, nvr.dwNvrID, 0,
															false, false),
													cachelocal
															.GetCameraList(
																	2,
																	2,
																	nvr.dwNvrID,
																	0, false,
																	true),
													cachelocal.GetGroupList(
															2,
															3, nvr.dwNvrID, 0,
															false, false),
													cachelocal
															.GetCameraList(
																	2,
																	3,
																	nvr.dwNvrID,
																	0, false,
																	true)));
								
							}
						}

						// Shows the live layout again, now with the merged NVR entries.
						cameraListAdapter.resetGroup(
								g1,
								serverNvr0.localNvrObject,
								cache.GetGroupList(2, 0, 0,
										0, false, false),
								cache.GetCameraList(2, 0, 0,
										0, false, false));
						cameraListAdapter.notifyDataSetChanged();   //刷新listview
                        currentCamList.performClick();
					}
					Tools.setLogText(getString(R.string.localList),
							getString(R.string.listSuccess));
					// Restores the live list or the stored playback source.
					setList(Type == CameraInfo.CameraType.LOCAL ? 4 : playbackId);
				}
			}
		}

	};

	/**
	 * Matches names as a case-sensitive substring against the stored online cameras for the
	 * current type and replaces the shown rows with the hits, so no group rows appear while
	 * filtering.
	 */
	public void setFilterText(String filterText) {
		ArrayList<GroupCamObject> serachList = new ArrayList<GroupCamObject>();
		ArrayList<GroupCamObject> camList = serverNvr0.getCams(Type);
		for (int i = 0; i < camList.size(); i++) {
			if (camList.get(i).camera.CameraName.contains(filterText)) {

				serachList.add(camList.get(i));
			}
		}
		FenvoVelApplication.groupCam.clear();
		FenvoVelApplication.groupCam.addAll(serachList);
		cameraListAdapter.notifyDataSetChanged();
	}

	public void clearTextFilter() {
		  currentSelec();
	}

	/**
	 * Any playbackId outside 0 to 2 falls through to 3, the NVR list.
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

	/**
	 * Starts the LAN search while visible and rebuilds the shown list for the current type.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		FenvoVelApplication.groupCam.clear();
		Tools.switchlandandvar(this, FenvoVelApplication.landscape);
		lUser.LanExploreStart(); // 开始局域网搜索
		System.out.println("ffffffffffffffffstart");

        currentSelec();

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("--------------局域网停止搜索");
		
		// Pairs with LanExploreStart in onResume so the search does not run while the screen is
		// hidden.
		lUser.LanExploreStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like the back button and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			camback.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
				currentSelec();
			}

     /**
      * The live type redraws the tab highlight and shows the live list; otherwise the stored
      * playback source is reapplied through onItemClick, which also increments times.
      */
     public void currentSelec(){
		 if (Type == CameraInfo.CameraType.LOCAL) {
			 setBackground();
			 	setList(4);
		 	}else if (playbackId == 0){
			 onItemClick(0);
		 	}else if (playbackId == 1){
			 onItemClick(1);
		 	}else if (playbackId == 2){
			 onItemClick(2);
		 	}else{
			 onItemClick(3);
		 	}

	 	}

	private void initViews(){
		camback = (Button) findViewById(R.id.backBtn);
		currentCamList = (TextView)findViewById(R.id.currentCamList);
	}
	/**
	 * Maps a spinner or tab position to a type and cache list: 0 SD/1, 1 NAS/2, 2 network/3, 3
	 * NVR/3, 4 live/0. Any other position changes nothing.
	 */
	private void setList(int pos) {
		switch (pos) {
			case 0:
				Type = CameraInfo.CameraType.LOCAL_SD;
				changeTypeList(1, Type, true);
				break;
			case 1:
				Type = CameraInfo.CameraType.LOCAL_NAS;
				changeTypeList(2, Type, true);
				break;
			case 2:
				Type = CameraInfo.CameraType.LOCAL_NETWORK;
				changeTypeList(3, Type, true);
				break;
			case 3:
				Type = CameraInfo.CameraType.LOCAL_NVR;
				changeTypeList(3, Type, true);
				break;
			case 4:
				Type = CameraInfo.CameraType.LOCAL;
				changeTypeList(0, CameraInfo.CameraType.LOCAL, false);
				break;
		}
	}
	/**
	 * The Type parameter hides the field, so this method only records it in the static Type_local;
	 * setList has already set the field.
	 */
	public void changeTypeList(int listType, CameraInfo.CameraType Type,
			boolean bOnlyValid) {
		FenvoVelApplication.Type_local = Type;
		   	FenvoVelApplication.groupCam.clear();
		    cameraListAdapter.notifyDataSetChanged();
				list.clear();
		

			// With no cached rows for this type, the adapter is rebuilt from the lists the handler
			// filled; otherwise the cached rows are reused.
			if (serverNvr0.getGroCam(Type).size() == 0) {
			if (Type == CameraInfo.CameraType.LOCAL_NETWORK) {
				
				// The network list has no NVR entries, only the LAN group's groups and the network
				// cameras.
				cameraListAdapter.resetGroup(g1, new ArrayList<LoginNvrElement>(),
						cache.GetGroupList(2, listType, 0, 0,
								false, false), FenvoVelApplication.localNETWORKCam);
			}else if(Type == CameraInfo.CameraType.LOCAL_NVR)
			{
				// Entries are added only after handler has set Local_Nvrlist; the NVR list shows
				// NVR entries alone, with no group header.
				if (FenvoVelApplication.Local_Nvrlist != null) {
					for (LoginNvrElement mynvr : serverNvr0.localNvrObject) {
							list.add(new LoginNvrElement(
									mynvr.nvr, mynvr.groupServletList,
									mynvr.cameraServetList));
					}
				}
				
				cameraListAdapter.resetGroup(null, list,
						new ArrayList<GroupInfo>(), new ArrayList<CameraInfo>());
			}else if (Type == CameraInfo.CameraType.LOCAL_SD) {
			if (FenvoVelApplication.Local_Nvrlist != null) {
				for (LoginNvrElement mynvr : serverNvr0.localNvrObject) {
									list.add(new LoginNvrElement(
											mynvr.nvr, mynvr.groupSDList,
											mynvr.cameraSDList));
									

				}

			}
								

								cameraListAdapter.resetGroup(g1, list,
									cache.GetGroupList(2,
											listType, 0, 0, false, false),
									FenvoVelApplication.localSDCam);
							}
			 else if (Type == CameraInfo.CameraType.LOCAL) {
				if (FenvoVelApplication.Local_Nvrlist != null) {
					for (LoginNvrElement mynvr : serverNvr0.localNvrObject) {
									list.add(new LoginNvrElement(
											mynvr.nvr, mynvr.groupList1,	mynvr.cameraList1));
									}
								}
							
							cameraListAdapter.resetGroup(
									g1,
									list,
									cache.GetGroupList(2, 0, 0, 0, false, false),FenvoVelApplication.localCam);
							}
			else {
			
				// Every other type reaches this branch; the only one setList can send here is NAS.
				if (FenvoVelApplication.Local_Nvrlist != null) {
					for (LoginNvrElement mynvr : serverNvr0.localNvrObject) {
						list.add(new LoginNvrElement(
								mynvr.nvr,  mynvr.groupNASList, mynvr.cameraNASList));
								
					}

				}
				cameraListAdapter.resetGroup(g1, list, cache
						.GetGroupList(2, listType, 0, 0, false,
								false), FenvoVelApplication.localNASCam);
			}
			cameraListAdapter.notifyDataSetChanged();
		
			// Collects the online camera rows from groupCam as it stands after resetGroup and
			// stores them as this type's camera list, which setFilterText later searches.
			cams.clear();
			for(GroupCamObject yy :FenvoVelApplication.groupCam)
			{
			
				if(yy.camera!=null&&yy.camera.IsOnline)
				{
					cams.add(yy);
				}
				
			}
				serverNvr0.setCams(cams,Type);	
		}
		else
		{
			
			// On the cached path, cams is not recomputed.
			cameraListAdapter.setNVR(serverNvr0.localNvrObject);
			FenvoVelApplication.groupCam.addAll(serverNvr0.getGroCam(Type));
			cameraListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
		
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	/**
	 * Hands list touches to the gesture detector, and its result tells the ListView whether the
	 * event was used.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return mGestureDetector.onTouchEvent(arg1);
	}
	/**
	 * Connection and login callbacks need no action here and return 0.
	 */
	@Override
	public int OnConnect(VGUser vgUser) {
		return 0;
	}

	@Override
	public int OnAuthenticate(VGUser vgUser, UserInfo tInfo) {
		return 0;
	}

	/**
	 * Search updates are only logged here; the rebuild is posted to handler. 300 is sent when
	 * aFini is true and the type is not 3, otherwise 200, and handler treats both the same way.
	 */
	@Override
	public int OnNewListInfo(VGUser vgUser, int nListType, int dwPlatformID,
			boolean tFini, boolean aFini) {
		Log.v("OnNewListInfo", "type: " + nListType + "; pid: " + dwPlatformID
				+ "; tFini: " + tFini + "; aFini: " + aFini);
		
		 if(3 == nListType)
		 {
			 Log.v("OnNewListInfo", "camera ex info");

		 }
		Message mes = new Message();
		if (aFini && nListType != 3) {
			mes.what = 300;
		} else {
			mes.what = 200;
		}
		handler.sendMessage(mes);
		return 0;
	}

	@Override
	public int OnUserError(VGUser vgUser, int nErrNo) {
		// The code is only stored; it is shown when handler gets its next message.
		error = nErrNo;
		return 0;
	}

	private void setupViews() {
		
		playbackType = (TextView) findViewById(R.id.playbackType);
        String[] names = getResources().getStringArray(R.array.hero_name);
        for (int i = 0; i < names.length; i++) {
            nameList.add(names[i]);
        }

        // The popup reports picks back through onItemClick, since this activity is its listener.
        mSpinerPopWindow = new SpinerPopWindow(this);
        mSpinerPopWindow.refreshData(nameList, 0);
        mSpinerPopWindow.setItemListener(this);
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Below two taps the stored source is applied; after that, each tap opens the source
			// spinner.
			case R.id.playbackLinear:
			times++;
				if (times >= 2) {
					showSpinWindow();
				}else{
				playbackCurrent();
				}
				break;
				default:
				break;
		}
	}
	private void setHero(int pos) {
		// Out-of-range positions leave the label unchanged.
		if (pos >= 0 && pos < nameList.size()) {
			String value = nameList.get(pos);
			playbackType.setText(value);
		}
	}

	private void showSpinWindow() {
		Log.e("", "showSpinWindow");
		// The popup is as wide as the playback area and drops down under the label.
		mSpinerPopWindow.setWidth(playbackLinear.getWidth());
		mSpinerPopWindow.showAsDropDown(playbackType);
	}

	@Override
	public void onItemClick(int pos) {
		times++;
		setHero(pos);
		setList(pos);
		playbackId = pos;
		FenvoVelApplication.local_playbackId = playbackId;  //保存选择播放类型的索引

		setBackground();
	}

    /**
     * Highlights the active tab (live or playback) and then clears the search field, which can
     * rebuild the list once through the text watcher.
     */
    public void setBackground(){
		if (Type == CameraInfo.CameraType.LOCAL) {
			currentCamList.setBackgroundResource(R.drawable.back);
			currentCamList.setTextColor(getResources().getColor(R.color.textcolor));
			playbackLinear.setBackgroundDrawable(null);
			playbackType.setTextColor(getResources().getColor(R.color.black));
		} else {
			playbackLinear.setBackgroundResource(R.drawable.back);
			playbackType
					.setTextColor(getResources().getColor(R.color.textcolor));
			currentCamList.setBackgroundDrawable(null);
			currentCamList.setTextColor(getResources().getColor(R.color.black));
		}
		cancel.performClick();
	}

}
