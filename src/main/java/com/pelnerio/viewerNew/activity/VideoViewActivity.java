/*
 * Shows live camera video in a square grid of one or more cells and lets the user control the
 * selected cell. The controls cover play, sound, microphone, recording, snapshots,
 * pan/tilt/zoom/focus/iris commands, stream quality (frame rate, resolution, bit rate) and a timed
 * output control. mSelectedVideo is the target of every control, and setSelectedVideo keeps the
 * toolbar icons in step with that cell's state. Video cells and background tasks report back
 * through a Handler whose callback is handleMessage, which updates icons, dialogs and the quality
 * fields. onCreate must find the pager pages' buttons (InitViewPager) before initializeComponents
 * attaches listeners to them. onPause stops playback and raises a static flag, and onResume uses
 * that flag to replay the camera cached in the application.
 */
package com.pelnerio.viewerNew.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.FloatMath;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.adapter.ChannelAdapter;
import com.fenvoVel.net.protocol.ControlProtocol.PTZCommand;
import com.fenvoVel.util.Anim;
import com.fenvoVel.util.CalculateBPS;
import com.fenvoVel.util.SDOperation;
import com.fenvoVel.util.Tools;
import com.fenvoVel.view.VideoLayout;
import com.pelnerio.MobileClientLib.CameraInfo;
import com.pelnerio.MobileClientLib.CameraInfo.CameraType;
import com.pelnerio.MobileClientLib.VGSetup;
import com.pelnerio.viewerNew.adapter.MainTab;
import com.pelnerio.viewerNew.adapter.MyAdapter;
import com.pelnerio.viewerNew.data.ErrorMessage;
import com.pelnerio.viewerNew.data.FenvoVelApplication;
import com.pelnerio.viewerNew.data.GroupCamObject;
import com.pelnerio.viewerNew.data.NetworkAlert;
import com.pelnerio.viewerNew.data.NvrCamlistTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own touch, gesture, animation, handler-callback and seek-bar listener, so all of
 * those callbacks land in this one object and share its fields.
 */
public class VideoViewActivity extends Activity implements OnTouchListener, OnGestureListener, AnimationListener, Handler.Callback,
		OnSeekBarChangeListener {

	private MainTab tab = null;
	private LayoutInflater mInflater = null;
	private FrameLayout vo = null;
	private LinearLayout mainTab = null;
	private ImageButton moreMenu = null;
	/**
	 * Fed from the activity's onTouch for the outer video container; of its callbacks only onFling
	 * does any work.
	 */
	private GestureDetector mGestureDetector;
	private List<View> listViews;
	private ViewPager mPager;
	private ListView list1 = null;
	private TextView t1, t2, t3, t4;
	private ImageView cursor;
	/**
	 * Set in onCreate so other code can reach the running instance without holding a reference.
	 */
	public static VideoViewActivity theVideoViewActivityInstance = null;
	/**
	 * Static so it outlives a single instance; onPause sets it when it stops a playing cell, and
	 * onResume clears it after replaying the cached camera.
	 */
	private static boolean isNeededToPlay = false;
	/**
	 * Set on each first finger down in expand mode, so the zoom hint animation starts at most once
	 * per gesture and then clears.
	 */
	private static boolean animing = false;
	/**
	 * Index into the 10-entry frame-rate table (0..9) used by changeFPS; static, so the last
	 * choice persists across instances.
	 */
	private static int fpsIndex = 0;
	/**
	 * Index into the resolution table returned for the current device module; it wraps between 0
	 * and that table's last index.
	 */
	private static int resIndex = 0;
	private View view4;
	private View view1, view2, view3;
	private LinearLayout menu1;
	/**
	 * Seconds passed to doControl; the seek bar sets it to progress + 10, so it starts at 60 until
	 * the bar moves.
	 */
	private int doTimes = 60;
	/**
	 * While true, onPause leaves the video running, and onResume clears it and resumes the cell's
	 * setup sink.
	 */
	private boolean isWifiInFront = false; //Wi-Fi设置页面用着当前视频的setup
	/**
	 * Filled in InitList from the default display size.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	private FenvoVelApplication app = null;
	private ArrayList<GroupCamObject> yy = null;
	private LinearLayout.LayoutParams layoutParams = null;
	/**
	 * X positions of the last down and up events; a difference under 8 px counts as a tap, not a
	 * swipe.
	 */
	private int downX, upX;
	/**
	 * A fling must travel more than 50 px; the zero velocity floor means any nonzero speed along
	 * the dominant axis is enough.
	 */
	private static final int FLING_MIN_DISTANCE = 50;
	private static final int FLING_MIN_VELOCITY = 0;
	private Handler mHandler = null;
	private Context mContext = null;
	private MyAdapter my = null;
	public VideoLayout mSelectedVideo = null;
	private ProgressDialog progress = null;
	/**
	 * Number of cells on each side of the grid; the grid holds its square (1 gives one cell, 3
	 * gives nine).
	 */
	private int mSideLengthOfVideoChannels = 0;
	boolean autoPtzOpen = false;
	/**
	 * Tracks which weight the full-screen button last applied to the selected cell; each change of
	 * grid size resets it to false.
	 */
	private boolean isVideoZoomOut = false;
	/**
	 * The spinner reports a selection once when its adapter is attached; that first call only sets
	 * this flag, and later calls resize the grid.
	 */
	private boolean channelHadSelected = false;
	/**
	 * Cleared just before an internal stop in videoStopThenPlay, so the next message 4 skips the
	 * icon reset once and then sets it back to true.
	 */
	private boolean isCloseByUser = true;
	/**
	 * While true, sendPTZCommand drops every command; PTZ gestures set it after the first move
	 * command and clear it on finger up, so one move and then one stop are sent per gesture.
	 */
	private boolean ptzing = false;
	Button list = null;
	/**
	 * Time of the previous finger up; two ups less than 200 ms apart count as a double tap.
	 */
	long mCurTime = 0;
	/**
	 * Both are bound from the output-control dialog each time it opens, and onProgressChanged
	 * writes to doTime.
	 */
	TextView doTime = null;
	SeekBar seekBar = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 //去掉标题栏
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 // Android needs requestWindowFeature to run before setContentView, so the title bar is
		 // removed first.
		 setContentView(R.layout.videoview_activity);
		 videoTableLayout = (TableLayout) findViewById(R.id.videoTableLayout);
		 _root = (ViewGroup)findViewById(R.id.video);
		
		 windowHightPix = Tools.getwindow(this).heightPixels;
		 windowWidthPix = Tools.getwindow(this).widthPixels;
		
		 // Height left for video and tabs. Example: a 1280 px window, 45 dp = 90 px at density 2
		 // and a 50 px status bar give 1140; tableHight is then (int)(1140 * 0.62) = 706.
		 otherHightPix = windowHightPix - Tools.dipToPx(this, 45) - Tools.getStatusBarHeight(this);
		 tableHight = (int) ((otherHightPix) * 0.62);
		 // Kept as a field because the drag and pinch code in expand mode changes these margins
		 // and this size directly.
		 layoutParams = (LinearLayout.LayoutParams)videoTableLayout.getLayoutParams();
		 layoutParams.leftMargin = 0;
		 layoutParams.topMargin = 0;
		 layoutParams.width = windowWidthPix;
		 layoutParams.height = tableHight;
		 videoTableLayout.setLayoutParams(layoutParams);
		 videoTableLayout.setOnTouchListener(this);
		 //保持常亮
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		 mContext = this;
		 // Created on the main thread with this activity as callback, so messages posted by video
		 // cells and tasks run handleMessage on the UI thread.
		 mHandler = new Handler(this);
		 theVideoViewActivityInstance = this;
		 btnPlay = (ImageButton) findViewById(R.id.playBtn);
		 btnSound = (ImageButton) findViewById(R.id.soundBtn);
		 btnMicro = (ImageButton) findViewById(R.id.microBtn);
		 ptz = (ImageButton) findViewById(R.id.ptz);
		 expand = (ImageButton) findViewById(R.id.expand);
		 btnDo = (ImageButton) findViewById(R.id.doBtn);
		 btnWifiSet = (ImageButton) findViewById(R.id.wifiSetting);
		 menu1 = (LinearLayout) findViewById(R.id.menu1);
		 linearLayout1 = (RelativeLayout) findViewById(R.id.linearLayout1);
		 image1 = (ImageView) findViewById(R.id.image1);
		 image2 = (ImageView) findViewById(R.id.image2);
		 image3 = (ImageView) findViewById(R.id.image3);
		 image4 = (ImageView) findViewById(R.id.image4);
		 linear1 = (LinearLayout) findViewById(R.id.linear1);
		 linear2 = (LinearLayout) findViewById(R.id.linear2);
		 cursor = (ImageView)findViewById(R.id.cursor);
		 mPager = (ViewPager) findViewById(R.id.vPager);
	     moreMenu = (ImageButton) findViewById(R.id.moreMenu);
	     mainTab = (LinearLayout)findViewById(R.id.tabhost);
	     mInflater = getLayoutInflater();
	     vo = (FrameLayout)findViewById(R.id.vo);
	     // MainTab must exist before InitTextView and InitViewPager, because their listeners and
	     // pager adapter are inner classes of it.
	     tab = new MainTab(cursor, mPager, mInflater, this);
	     app = (FenvoVelApplication) getApplication();
	     // Order matters: InitViewPager inflates the pager pages and finds the buttons that
	     // initializeComponents wires up, and setInit needs mainTab and linearLayout1 found.
	     InitTextView();
	     InitViewPager();
		 setInit();
	     mGestureDetector = new GestureDetector(this);
	     LinearLayout video = (LinearLayout)findViewById(R.id.video);
	     video.setOnTouchListener(this);
	     video.setLongClickable(true);
	     // Builds a one-cell grid and selects it, so mSelectedVideo is non-null before any
	     // listener can fire.
	     initializeComponents();
	     try{
			// Landscape goes full screen with the tab bar hidden; the left panel shows or hides to
			// match menu1.
			if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				vo.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT));
				mainTab.setLayoutParams(new FrameLayout.LayoutParams(
						Tools.getwindow(this).heightPixels,
						Tools.dipToPx(this, 30)));
				mainTab.setVisibility(View.GONE);
				if (menu1.getVisibility() == View.GONE) {
					linearLayout1.setVisibility(View.GONE);//左侧隐藏
				} else {
					linearLayout1.setVisibility(View.VISIBLE);//左侧显示
				}
				// Recomputes the zoom baseline after the visibility changes above, because
				// getInitHight depends on them.
				setInit();
			} else {
	 			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	 			vo.setLayoutParams(new FrameLayout.LayoutParams(
	 					FrameLayout.LayoutParams.FILL_PARENT,
	 					tableHight));
	 			mainTab.setLayoutParams(new FrameLayout.LayoutParams(
	 					FrameLayout.LayoutParams.FILL_PARENT,
	 					otherHightPix - tableHight, Gravity.BOTTOM));
	 			linearLayout1.setVisibility(View.VISIBLE);//左侧显示
	 			setInit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	    // Toggles the tab bar. In portrait the video area shrinks to tableHight when the bar
	    // appears and fills the parent when it hides; in landscape the bar only overlays.
	    moreMenu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Animation topIn = AnimationUtils.loadAnimation(VideoViewActivity.this, R.anim.push_up_in);
				topIn.setAnimationListener(VideoViewActivity.this);
				Animation bottomOut = AnimationUtils.loadAnimation(VideoViewActivity.this, R.anim.push_down_in);
				bottomOut.setAnimationListener(VideoViewActivity.this);
				
				
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					if (mainTab.getVisibility() == View.GONE) {
						mainTab.startAnimation(topIn);
						vo.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, tableHight));
						mainTab.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, otherHightPix - tableHight,Gravity.BOTTOM));
						mainTab.setVisibility(View.VISIBLE);
						moreMenu.setImageResource(R.drawable.control_down_ebtn);
						// Resizes the grid to the new area and resets the zoom baseline, which
						// undoes any drag or pinch in expand mode.
						restoreSurfView();
					} else {
						mainTab.startAnimation(bottomOut);
						vo.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
						mainTab.setVisibility(View.GONE);
						moreMenu.setImageResource(R.drawable.control_up_ebtn);
						restoreSurfView();
					}
				} else {
					if (mainTab.getVisibility() == View.GONE) {
						mainTab.startAnimation(topIn);
						mainTab.setVisibility(View.VISIBLE);
						moreMenu.setImageResource(R.drawable.control_down_ebtn);
					} else {
						mainTab.startAnimation(bottomOut);
						mainTab.setVisibility(View.GONE);
						moreMenu.setImageResource(R.drawable.control_up_ebtn);
					}
				}
			}
		});	
	    
	     // Opens the camera list; onResume also clicks this button on the first run of a "User"
	     // login.
	     list = (Button)findViewById(R.id.button33);
	 	list.setOnClickListener(new OnClickListener() {
	 		
	 		@Override
	 		public void onClick(View v) {
	 			list();
	 		}
	 	});
		Button above = (Button)findViewById(R.id.button3);
	 	above.setOnClickListener(new OnClickListener() {
	 		
	 		@Override
	 		public void onClick(View v) {
	 			More();
	 		}
	 	});
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		Tools.switchlandandvar(this, FenvoVelApplication.landscape);
		FenvoVelApplication.isVideoV = true;
		// If the playback screen still has an instance, its stop button is clicked so only this
		// screen streams.
		if (PBVideoViewActivity.thePBVideoViewActivityInstance != null) {
			PBVideoViewActivity.thePBVideoViewActivityInstance.btnStop.performClick();
		}
		// Set by the exit dialog; any instance resumed after the user confirmed exit finishes at
		// once.
		if (FenvoVelApplication.isClosed) {
			finish();
		}
		if (FenvoVelApplication.login.equals("User") && FenvoVelApplication.isfirstRun) {
			list.performClick();
		}
		// The camera to replay is the one cached in the application, which the list screens or
		// aboveOrNextPlay may have changed while this screen was paused.
		if (this.getNeededToPlay()) {
			videoStopThenPlay();
			this.setNeededToPlay(false);
		}
		// Coming back from the Wi-Fi page, whose session kept running because onPause skipped the
		// stop.
		if (isWifiInFront) {
			isWifiInFront = false;
			mSelectedVideo.resumeSetupSink();
		}
	}
		
	@Override
	protected void onPause() { 
		super.onPause();
		// Stops a playing selected cell and flags it for replay in onResume; this is skipped while
		// the Wi-Fi page uses the stream.
		if (mSelectedVideo != null && mSelectedVideo.isVideoOn() && !isWifiInFront) {
			stopVideo();
			this.setNeededToPlay(true);
		}
	}

	
	@Override
	protected void onDestroy() {
		// Every cell is stopped before System.exit(0) ends the whole process.
		List<VideoLayout> videos = getAllVideoChannels();
		for (VideoLayout video : videos) {
			if (video != null) {
				video.stopVideo();
			}
		}
		super.onDestroy();
		System.exit(0);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) { //横竖屏切换
		super.onConfigurationChanged(newConfig);
		Log.d("VideoViewActivity", "VideoViewActivity.onConfigurationChanged");
		try {
			if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				vo.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT));
				mainTab.setLayoutParams(new FrameLayout.LayoutParams(
						Tools.getwindow(this).heightPixels,
						otherHightPix - tableHight,
						Gravity.RIGHT));
				mainTab.setVisibility(View.GONE);
				if (menu1.getVisibility() == View.GONE) {
					linearLayout1.setVisibility(View.GONE);//左侧隐藏
				} else {
					linearLayout1.setVisibility(View.VISIBLE);//左侧显示
				}
				restoreSurfView();
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
	 			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	 			vo.setLayoutParams(new FrameLayout.LayoutParams(
	 					FrameLayout.LayoutParams.FILL_PARENT,
	 					tableHight));
	 			mainTab.setLayoutParams(new FrameLayout.LayoutParams(
	 					FrameLayout.LayoutParams.FILL_PARENT,
	 					otherHightPix - tableHight, 
	 					Gravity.BOTTOM));
	 			mainTab.setVisibility(View.VISIBLE);
	 			linearLayout1.setVisibility(View.VISIBLE);//左侧显示
	 			restoreSurfView();
			}
			// The arrow icon always ends up matching the tab bar's visibility after the change.
			if(mainTab.getVisibility() == View.GONE){
				moreMenu.setImageResource(R.drawable.control_up_ebtn);
			}else {
				moreMenu.setImageResource(R.drawable.control_down_ebtn);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override	
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation; OK finishes and sets the application-wide closed flag that
		// onResume checks.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
			mDialog.setTitle(R.string.exit);
			mDialog.setMessage(getString(R.string.exitAlert));
	    	mDialog.setPositiveButton(getString(R.string.ok),
	    			new DialogInterface.OnClickListener() {
	    		@Override
	    		public void onClick(DialogInterface dialog, int which) {
	    			finish();
	    			FenvoVelApplication.isClosed = true;
	    		}
	    	});
	    	mDialog.setNegativeButton(getString(R.string.cancel), null);
	    	mDialog.show();
	    	// Returning true consumes the key, so the default back handling does not finish the
	    	// activity.
	    	return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Must run after InitList, since it dereferences the page buttons found there, and after the
	 * play/sound/mic buttons are found in onCreate.
	 */
	private void initializeComponents() {
		this.initVideoChannel();
		//添加各种监听
		btnZoomPlus.setOnTouchListener(new OnTouchListener() {

			// Each PTZ button sends its command with true on press and false on release; returning
			// false lets the button still draw its pressed state.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sendPTZCommand(PTZCommand.CMD_ZOOM_TELE, true);
				}         
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sendPTZCommand(PTZCommand.CMD_ZOOM_TELE, false);
				}
				return false;
			}
		});
		btnleftUp.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sendPTZCommand(PTZCommand.CMD_PT_LEFTUP, true);
				}         
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sendPTZCommand(PTZCommand.CMD_PT_LEFTUP, false);
				}
				return false;
			}
		});
		
		// A snapshot of the external storage state equal to "removed" shows an error instead of
		// opening the file browser.
		btnOpenfile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("removed".equals(Environment.getExternalStorageState())) {
					ErrorMessage.show(mContext.getString(R.string.OPENFILE_ERROR), mContext);
				} else {
					startActivity(new Intent(VideoViewActivity.this, FileManagerActivity.class));
				}
			}
		});
		
		btnUp.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sendPTZCommand(PTZCommand.CMD_TILT_UP, true);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sendPTZCommand(PTZCommand.CMD_TILT_UP, false);
				}
				return false;
			}
		});
		btnRightUp.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sendPTZCommand(PTZCommand.CMD_PT_RIGHTUP, true);
				}   
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sendPTZCommand(PTZCommand.CMD_PT_RIGHTUP, false);
				}
				return false;
			}
		});
		btnZoomMinus.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sendPTZCommand(PTZCommand.CMD_ZOOM_WIDE, true);
				}         
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sendPTZCommand(PTZCommand.CMD_ZOOM_WIDE, false);
				}
				return false;
			}
		});
		btnFocusPlus.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sendPTZCommand(PTZCommand.CMD_FOCUS_NEAR, true);
				}         
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sendPTZCommand(PTZCommand.CMD_FOCUS_NEAR, false);
				}
				return false;
			}
		});
		btnAutoPtz.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {		
				// In platform mode the permission check runs first, and when it returns true the
				// action is abandoned.
				if (FenvoVelApplication.playType.equals("Platform") && ErrorMessage.permissionsWarning(VideoViewActivity.this, 4)) {
					return;
				}
				if(!mSelectedVideo.isVideoOn()){
					Toast.makeText(VideoViewActivity.this, getString(R.string.PLEASE_FIRST_SELECT_CAMERA), Toast.LENGTH_SHORT).show();
				}else{
					// Toggles scanning on the selected cell; the flag and icon reset to stopped
					// when message 4 arrives with isCloseByUser true.
					if(autoPtzOpen){
						btnAutoPtz.setImageResource(R.drawable.scanstop);
						mSelectedVideo.scanStop();
						autoPtzOpen = false;
					}else{
						mSelectedVideo.scanOpen();
						btnAutoPtz.setImageResource(R.drawable.scanopen);
						autoPtzOpen = true;
					}								
				}
			}
		});
		btnleft.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sendPTZCommand(PTZCommand.CMD_PAN_LEFT, true);
				}   
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sendPTZCommand(PTZCommand.CMD_PAN_LEFT, false);
				}
				return false;
			}
		});
		btnRight.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sendPTZCommand(PTZCommand.CMD_PAN_RIGHT, true);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sendPTZCommand(PTZCommand.CMD_PAN_RIGHT, false);
				}
				return false;
			}
		});
		btnFocusMinus.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sendPTZCommand(PTZCommand.CMD_FOCUS_FAR, true);
				}         
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sendPTZCommand(PTZCommand.CMD_FOCUS_FAR, false);
				}
				return false;
			}
		});
		btnIrisPlus.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sendPTZCommand(PTZCommand.CMD_IRIS_OPEN, true);
				}         
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sendPTZCommand(PTZCommand.CMD_IRIS_OPEN, false);
				}
				return false;
			}
		});
		btnLeftDown.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sendPTZCommand(PTZCommand.CMD_PT_LEFTDOWN, true);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sendPTZCommand(PTZCommand.CMD_PT_LEFTDOWN, false);
				}
				return false;
			}
		});
		btnDown.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sendPTZCommand(PTZCommand.CMD_TILT_DOWN, true);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sendPTZCommand(PTZCommand.CMD_TILT_DOWN, false);
				}
				return false;
			}
		});
		btnRightDown.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sendPTZCommand(PTZCommand.CMD_PT_RIGHTDOWN, true);
				}         
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sendPTZCommand(PTZCommand.CMD_PT_RIGHTDOWN, false);
				}
				return false;
			}
		});
		btnIrisMinus.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sendPTZCommand(PTZCommand.CMD_IRIS_CLOSE, true);
				}         
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sendPTZCommand(PTZCommand.CMD_IRIS_CLOSE, false);
				}
				return false;
			}
		});
		// Stops a playing cell; otherwise starts the cell's own camera, except for a "User" login
		// in platform mode, which only gets the prompt.
		btnPlay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mSelectedVideo.isVideoOn()) {
					stopVideo();
				} else {
					GroupCamObject camera = mSelectedVideo.getCamera();
					if (camera == null) {
						Toast.makeText(VideoViewActivity.this, getString(R.string.PLEASE_FIRST_SELECT_CAMERA), Toast.LENGTH_SHORT).show();
					} else {
						if (FenvoVelApplication.login.equals("User") && FenvoVelApplication.playType.equals("Platform")) {
							Toast.makeText(VideoViewActivity.this, getString(R.string.PLEASE_FIRST_SELECT_CAMERA), Toast.LENGTH_SHORT).show();
						} else {
							if (camera != null) {
								startVideo(camera);
							}
						}
					}
				}
			}
		});
		
		btnSound.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (FenvoVelApplication.playType.equals("Platform") && ErrorMessage.permissionsWarning(VideoViewActivity.this, 7)) {
					return;
				}
				// The icon is read back from the cell after switching, so it shows the cell's real
				// state rather than a guess.
				mSelectedVideo.soundSwitch();
				if (mSelectedVideo.isSoundOn()) {
					btnSound.setImageResource(R.drawable.sound_on_ebtn);
				} else {
					btnSound.setImageResource(R.drawable.sound_off_ebtn);				
				}
			}
		});
		
		btnMicro.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (FenvoVelApplication.playType.equals("Platform") && ErrorMessage.permissionsWarning(VideoViewActivity.this, 6)) {
					return;
				}
				mSelectedVideo.microSwitch();
				if (mSelectedVideo.isMicroOn()) {
					btnMicro.setImageResource(R.drawable.micro_on_ebtn);
				} else {
					btnMicro.setImageResource(R.drawable.micro_off_ebtn);				
				}
			}
		});
		
		// Opens the output-control dialog; the seek bar feeds doTimes through onProgressChanged,
		// and the dialog's button passes that many seconds to doControl.
		btnDo.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				View diaView = View.inflate(VideoViewActivity.this, R.layout.do_dialog, null);
				//生成Dialog
			    final Dialog dialog = new Dialog(VideoViewActivity.this, R.style.dialog2);
			    dialog.setContentView(diaView);
			    dialog.setCanceledOnTouchOutside(true);
			    dialog.show();
			    TextView button = (TextView)diaView.findViewById(R.id.doBtn);
			    doTime = (TextView)diaView.findViewById(R.id.doTime);
			    seekBar = (SeekBar)diaView.findViewById(R.id.doSeekbar);
			    seekBar.setOnSeekBarChangeListener(VideoViewActivity.this);
			    button.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							GroupCamObject camera = mSelectedVideo.getCamera();
							if (camera == null) { 
								Toast.makeText(VideoViewActivity.this, getString(R.string.PLEASE_FIRST_SELECT_CAMERA), Toast.LENGTH_SHORT).show();
							} else {
								mSelectedVideo.doControl(doTimes);
								dialog.dismiss();
							}
						}
			    	});
			}
		});	
		
		
		ptz.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// gestureType 0 means no gesture mode, 1 PTZ gestures and 2 expand (drag and
				// pinch). Leaving mode 2 restores the grid size first.
				if (FenvoVelApplication.gestureType == 2) {
					restoreSurfView();
				}
				if (FenvoVelApplication.gestureType == 1) {
					FenvoVelApplication.gestureType = 0;
					ptz.setImageResource(R.drawable.ptz);
				} else {
					FenvoVelApplication.gestureType = 1;
					ptz.setImageResource(R.drawable.ptz_pressed);
					expand.setImageResource(R.drawable.expand);
					Toast.makeText(VideoViewActivity.this, getString(R.string.ptzgesture), Toast.LENGTH_SHORT).show();
				}
			}
		});
		    

		btnWifiSet.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!mSelectedVideo.isVideoOn()) {
					Toast.makeText(VideoViewActivity.this, getString(R.string.PLEASE_FIRST_SELECT_CAMERA), Toast.LENGTH_SHORT).show();
				} else {
					// The Wi-Fi page opens only for a local camera that passes the support check;
					// the flag is set before starting it so onPause keeps the stream running.
					if (ErrorMessage.supportWifi(21, getCamera()) && FenvoVelApplication.Type_local == CameraType.LOCAL) {
						isWifiInFront = true;
						startActivity(new Intent(VideoViewActivity.this, WifiListActivity.class));
					} else {
						Toast.makeText(VideoViewActivity.this, getString(R.string.noWifi), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		expand.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Expand mode is only allowed when the grid has exactly one cell.
				if (mSideLengthOfVideoChannels != 1) {
					Toast.makeText(VideoViewActivity.this, getString(R.string.zoominvalid), Toast.LENGTH_SHORT).show();
				} else {
					if (FenvoVelApplication.gestureType == 2) {
						FenvoVelApplication.gestureType = 0;
						expand.setImageResource(R.drawable.expand);
						restoreSurfView();
					} else {
						FenvoVelApplication.gestureType = 2;
						expand.setImageResource(R.drawable.expand_pressed);
						ptz.setImageResource(R.drawable.ptz);
						Toast.makeText(VideoViewActivity.this, getString(R.string.VideoExpand), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		btnCapture.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (FenvoVelApplication.playType.equals("Platform") && ErrorMessage.permissionsWarning(VideoViewActivity.this, 2)) {
					return;
				}
				if (!mSelectedVideo.isVideoOn()) {
					Toast.makeText(VideoViewActivity.this, getString(R.string.PLEASE_FIRST_SELECT_CAMERA), Toast.LENGTH_SHORT).show();
				} else {
					// A false result and an IOException both end in the same capture error dialog.
					try {
						//保存截图
						if (SDOperation.captureAccess(mSelectedVideo.getCameraName(), mSelectedVideo.getBitmap())) {
							Toast.makeText(VideoViewActivity.this, getString(R.string.captureSuccess), Toast.LENGTH_SHORT).show();
							
						} else {
							ErrorMessage.show(mContext.getString(R.string.CAPTURE_ERROR), mContext);
						}
					} catch (IOException e) {
						e.printStackTrace();
						ErrorMessage.show(mContext.getString(R.string.CAPTURE_ERROR), mContext);
					}
				}
			}
		});
		
		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (FenvoVelApplication.playType.equals("Platform") && ErrorMessage.permissionsWarning(VideoViewActivity.this, 5)) {
					return;
				}
				// Quality changes apply only in direct mode. An empty bit-rate field sends
				// nothing; otherwise the frame rate, the resolution number for the current label
				// and the typed bit rate are sent together.
				if (!FenvoVelApplication.isDirect) {
					Toast.makeText(VideoViewActivity.this, getString(R.string.warnQulity), 1000).show();
					return;
				} else {
					if (!"".equals(edtBPS.getText().toString())) {
						Toast.makeText(VideoViewActivity.this, getString(R.string.qulityinfo), Toast.LENGTH_LONG).show();
						bpsValue = Integer.valueOf(edtBPS.getText().toString());
						mSelectedVideo.setQuality((byte) fpsValue, CalculateBPS.getResNumber(textRES.getText().toString(), mSelectedVideo.getDevModule()), bpsValue);
					}
				}
			}
		});
		
		btnRecord.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (FenvoVelApplication.playType.equals("Platform") && ErrorMessage.permissionsWarning(VideoViewActivity.this, 3)) {
					return;
				}
				if (!mSelectedVideo.isVideoOn()) {
					Toast.makeText(VideoViewActivity.this, getString(R.string.PLEASE_FIRST_SELECT_CAMERA), Toast.LENGTH_SHORT).show();
				} else {
					// Toggles recording; openRecord changes the icon only when the cell reports
					// success.
					if (!mSelectedVideo.isRecordOn()) {
						openRecord();
					} else {
						closeRecord();
					}
				}
			}
		});
		
		channelAdapter = new ChannelAdapter(this);
		spinnerChannel.setAdapter(channelAdapter);
		spinnerChannel.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Ignores the spinner's initial callback and resizes the grid on later selections,
				// where the adapter item is the new side length.
				if (!channelHadSelected) {
					channelHadSelected = true;
				} else {
					Integer sideLengthOfChannel = channelAdapter.getItem(position);
					changeVideoChannels(sideLengthOfChannel);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		btnFullScreen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Full screen only applies to a grid with more than one cell; each press flips the
				// weight given to the selected cell.
				if (mSideLengthOfVideoChannels <= 1) {
					Toast.makeText(VideoViewActivity.this, getString(R.string.zoomAlertWhenSingle), Toast.LENGTH_SHORT).show();
				} else {
					setVideoZoom(!isVideoZoomOut);
					isVideoZoomOut = !isVideoZoomOut;
				}
			}
		});
		
		//控制区域的camera切换
		btnAboveCam.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				aboveOrNextPlay("above");
			}
		});
		// Previous and next buttons share aboveOrNextPlay with the horizontal flings.
		btnNextCam.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				aboveOrNextPlay("next");
			}
		});
		
		

		addFPS.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!FenvoVelApplication.isDirect) {
					Toast.makeText(VideoViewActivity.this, getString(R.string.warnQulity), 1000).show();
					return;
				} else {
					// Lower indices mean higher frame rates (index 0 is 25 fps), so "add" steps
					// the index down, wrapping from 0 to 9 (1 fps).
					if (fpsIndex == 0) {
						fpsIndex = 9;
					} else {
						fpsIndex = fpsIndex - 1;
					}
					changeFPS();
				}
			}
		});
		reduceFPS.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!FenvoVelApplication.isDirect) {
					Toast.makeText(VideoViewActivity.this, getString(R.string.warnQulity), 1000).show();
					return;
				} else {
					// "Reduce" steps the index up toward lower rates, wrapping from 9 back to 0.
					if (fpsIndex == 9) {
						fpsIndex = 0;
					} else {
						fpsIndex = fpsIndex + 1;
					}
					changeFPS();
				}
			}
		});
		addRES.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!FenvoVelApplication.isDirect) {
					Toast.makeText(VideoViewActivity.this, getString(R.string.warnQulity), 1000).show();
					return;
				} else {
					if (mSelectedVideo.getDevModule() == null) {
						Toast.makeText(VideoViewActivity.this, getString(R.string.PLEASE_FIRST_SELECT_CAMERA), Toast.LENGTH_SHORT).show();
						return;
					} else {
						// maxIndex is the last valid index, or 0 when the table has at most one
						// entry. Example: 4 entries give 3, so resIndex 3 wraps to 0 and 2 becomes
						// 3.
						int maxIndex = CalculateBPS.getResTest(mSelectedVideo.getDevModule()).length;
						if (maxIndex > 1) {
							maxIndex = maxIndex - 1;
						} else {
							maxIndex = 0;
						}
						if (resIndex >= maxIndex) {
							resIndex = 0;
						} else {
							resIndex = resIndex + 1;
						}
						changeRES();
					}
				}
			}
		});
		reduceRES.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int maxIndex = 0;
				if (!FenvoVelApplication.isDirect) {
					Toast.makeText(VideoViewActivity.this, getString(R.string.warnQulity), 1000).show();
					return;
				} else {
					if (mSelectedVideo.getDevModule() == null) {
						Toast.makeText(VideoViewActivity.this, getString(R.string.PLEASE_FIRST_SELECT_CAMERA), Toast.LENGTH_SHORT).show();
						return;
					} else {
						maxIndex = CalculateBPS.getResTest(mSelectedVideo.getDevModule()).length;
						if (maxIndex > 1) {
							maxIndex = maxIndex - 1;
						} else {
							maxIndex = 0;
						}
						// Steps down, wrapping from 0 to the last index; with a 4-entry table 0
						// becomes 3.
						if (resIndex <= 0) {
							resIndex = maxIndex;
						} else {
							resIndex = resIndex - 1;
						}
						changeRES();
					}
				}
			}
		});
		
		// A view keeps only one touch listener, so this replaces the one registered on the table
		// in onCreate; grid touches do not reach the GestureDetector through it.
		videoTableLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//放大缩小部分参数
				final int X = (int) event.getRawX();
				// Raw screen coordinates are used for dragging, because the view moves under the
				// finger and its local coordinates would shift with it.
				final int Y = (int) event.getRawY();
				//点击实现全屏和左侧状态栏的隐藏
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Same tap handling as the activity's onTouch: a double tap toggles the left
					// panel in landscape, and a single tap toggles the right menu.
					downX = (int) event.getX();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					upX = (int) event.getX();
					long mLastTime = mCurTime;
					mCurTime = System.currentTimeMillis();
					// Two finger-ups less than 200 ms apart count as a double tap.
					if (mCurTime - mLastTime < 200) {
						if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							if (linearLayout1.getVisibility() == View.GONE) {
								linearLayout1.setVisibility(View.VISIBLE);//左侧显示
							} else {
								linearLayout1.setVisibility(View.GONE);//左侧隐藏
							}
							restoreSurfView();
						}
					} else {
						//downX-upX>0,向左滑动，downX-upX<0，向右滑动
						if (downX - upX < 8 && downX - upX > -8) {
							// Example: down at 100 and up at 105 give -5, inside the range of -8
							// to 8, so it is a tap and menu1 toggles.
							if (menu1.getVisibility() == View.GONE) {
								menu1.setVisibility(View.VISIBLE);//右侧显示
							} else {
								menu1.setVisibility(View.GONE);//右侧隐藏
							}
						}
					}
				} 
				// With no gesture mode, returning false leaves the event to other handlers.
				if (FenvoVelApplication.gestureType == 0) {
					return false;
				}
				
			
				
				//手势控制云台和视频放大缩小
				if(FenvoVelApplication.gestureType == 1) {	
					// The masked action is needed to see the second finger's POINTER_DOWN and
					// POINTER_UP events.
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN://首次按下
						start.set(event.getX(), event.getY());
						mode = DRAG;
						break;
					case MotionEvent.ACTION_UP://多点松开
					case MotionEvent.ACTION_POINTER_UP://第二个不放 第一个由原来的1变成了0
						mode = NONE;
						// ptzing is cleared before sending stop, otherwise sendPTZCommand would
						// drop the stop as well.
						ptzing = false;
						sendPTZCommand(PTZCommand.CMD_STOP, false);
						break;
					case MotionEvent.ACTION_MOVE:
						if(mode == DRAG) {
							// Moves closer than 40 px to the start point are ignored. Example: dx
							// 30, dy 20 give 36, so nothing is sent yet.
							if( (Math.sqrt((event.getY()-start.y)*(event.getY()-start.y)+(event.getX()-start.x)*(event.getX()-start.x))) < 40){
								return false;
							}
							// The angle from the horizontal runs from 0 to about 1.571 rad. Below
							// 0.3 is pan, and 1.3 or more is tilt; since the tilt tests come
							// first, the diagonals get 0.3 to 1.3. Example: dx 100, dy -20 give
							// atan(0.2) = 0.197, so pan right; dx 50, dy 50 give 0.785, so a
							// diagonal.
							double atandig = Math.atan(Math.abs((event.getY()-start.y))/Math.abs((event.getX()-start.x)));
							
							if((event.getX() - start.x) < 0 &&  0 <= atandig&& atandig < 0.3)
							{
								System.out.println("zuo");
								sendPTZCommand(PTZCommand.CMD_PAN_LEFT, true);
								ptzing = true;
							}
							else if((event.getX() - start.x) > 0 && 0 <= atandig && atandig < 0.3)
							{
								System.out.println("you");
								sendPTZCommand(PTZCommand.CMD_PAN_RIGHT, true);
								ptzing = true;
							}
							else if((event.getY() - start.y) > 0 && 1.3 <= atandig && atandig < 2.0) 
							{
								System.out.println("向下");
								sendPTZCommand(PTZCommand.CMD_TILT_DOWN, true);
								ptzing = true;
							}
							
							else if((event.getY() - start.y) < 0 && 1.3 <= atandig && atandig < 2.0)
							{
								System.out.println("向上");
								sendPTZCommand(PTZCommand.CMD_TILT_UP, true);
								ptzing = true;
							}
							
							else if( ( (event.getX() - start.x)>0 ) && ((event.getY() - start.y) < 0) && 0.3<= atandig && atandig < 1.5 )
							{
								System.out.println("右上方");
								sendPTZCommand(PTZCommand.CMD_PT_RIGHTUP, true);
								ptzing = true;
							}
							
							else if( ( (event.getX() - start.x)<0 ) && ((event.getY() - start.y) < 0) && 0.3<= atandig && atandig < 1.5 )
							{
								System.out.println("左上方");
								sendPTZCommand(PTZCommand.CMD_PT_LEFTUP, true);
								ptzing = true;
							}
							
							else if( ( (event.getX() - start.x)>0 ) && ((event.getY() - start.y) > 0) && 0.3<= atandig && atandig < 1.5 )
							{
								System.out.println("右下方");
								sendPTZCommand(PTZCommand.CMD_PT_RIGHTDOWN, true);
								ptzing = true;
							}
							
							else if( ( (event.getX() - start.x)<0 ) && ((event.getY() - start.y) > 0) && 0.3<= atandig && atandig < 1.5 )
							{
								System.out.println("左下方");
								sendPTZCommand(PTZCommand.CMD_PT_LEFTDOWN, true);
								ptzing = true;
							}
							
							else {
								System.out.println("无");
							}
							
						
						}						
						else if (mode == ZOOM) {  
							// A zoom command goes only after the finger spacing moves 40 px or
							// more from the last recorded distance; the direction comes from the
							// ratio to the spacing when the second finger landed.
							float newDist = spacing(event);
							if (newDist > 10f) {
								if ((Math.abs(VideoViewActivity.this.newDist-newDist))<40){
									return true;
								}
								
								float scale = newDist / oldDist;
								VideoViewActivity.this.newDist = newDist;
								if (scale>1) {
									System.out.println("放大");
									sendPTZCommand(PTZCommand.CMD_ZOOM_TELE, true);
									ptzing = true;
								} else {
									System.out.println("缩小");
									sendPTZCommand(PTZCommand.CMD_ZOOM_WIDE, true);
									ptzing = true;
								}	
								
							}
							
						}
						break;
					case MotionEvent.ACTION_POINTER_DOWN://多点按下 
						// A second finger starts zoom only when the two fingers are more than 10
						// px apart.
						oldDist = spacing(event);
						if (oldDist > 10f) {
							mode = ZOOM;
						}
						break;	
					}
				} else {
					// Expand mode: one finger drags the grid by changing its margins, and two
					// fingers resize it.
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						mode = DRAG;	
						// Stores the finger's offset from the current margins, so the grid keeps
						// its position relative to the finger while dragging.
						_xDelta = X - layoutParams.leftMargin;
						_yDelta = Y - layoutParams.topMargin;		
						animing = true;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						oldDist = spacing(event);
						if (oldDist > 10f) {
							mode = ZOOM;
						}
						break;
					case MotionEvent.ACTION_POINTER_UP:
						mode = NONE;
						break;
					case MotionEvent.ACTION_MOVE:
						if(mode == DRAG){
							layoutParams.leftMargin = X - _xDelta;
							layoutParams.topMargin = Y - _yDelta;
							videoTableLayout.setLayoutParams(layoutParams);
						} else if (mode == ZOOM) {
							float newDist = spacing(event);
							if (newDist > 10f) {
								// Each move event changes the width by 10 px and sets the height
								// to p times the width, clamped between initi and 4 * initi.
								// Example: initi 720 and p 0.98 grow to 730 by 715; the cap is
								// 2880.
								float scale = newDist/oldDist;
								if (scale<1) {
									if (animing) {
										linear1.setVisibility(View.VISIBLE);
										linear2.setVisibility(View.VISIBLE);
										Anim.startAnim(image1, image2, image3, image4, "narrow");
										animing = false;
									}
									i = i-10;
									j = (int)(p*i);
									if (i<=initi) {
										i = initi;
										j = (int)(initi*p);
									}
								} else {
									if (animing) {
										linear1.setVisibility(View.VISIBLE);
										linear2.setVisibility(View.VISIBLE);
										Anim.startAnim(image1, image2, image3, image4, "");
										animing = false;
									}
									i = i+10;
									j = (int)(p*i);
									// At the cap a toast is shown and the method returns before
									// applying the size.
									if (i>initi*4) {
										i = initi*4;
										j = (int)(initi*4*p);
										Toast.makeText(VideoViewActivity.this, getString(R.string.alreadyBiggst), Toast.LENGTH_LONG).show();
										return true;
									}
								}	
							}
							// The current i and j are applied even when the spacing is 10 px or
							// less, which leaves the size as it was.
							layoutParams.width = i;
							layoutParams.height = j;
							videoTableLayout.setLayoutParams(layoutParams);
						}
						break;
					// On finger up the hint overlays hide and the animation stops, whatever the
					// mode was.
					case MotionEvent.ACTION_UP: 
						linear1.setVisibility(View.GONE);
						linear2.setVisibility(View.GONE);
						Anim.stopAnim();
						break;
					}
				}
					// The root is invalidated so the moved or resized grid redraws; the event is
					// reported as consumed.
					_root.invalidate();
					return true;
				}
			
			// Distance between the first two pointers; it is only called on POINTER_DOWN or in
			// zoom mode, when a second pointer exists.
			private float spacing(MotionEvent event) {
				float x = event.getX(0) - event.getX(1);
				float y = event.getY(0) - event.getY(1);
				return FloatMath.sqrt(x * x + y * y);
			}});
	}
	
	/**
	 * Returns to no gesture mode, resets both gesture icons and restores the normal grid size;
	 * stopVideo calls it each time.
	 */
	public void initPtzAndExpand() {
		FenvoVelApplication.gestureType = 0;
		ptz.setImageResource(R.drawable.ptz);
		expand.setImageResource(R.drawable.expand);
		restoreSurfView();
	}
	
	/**
	 * Resets the zoom state: i and j to the available area, p to its height-to-width ratio and
	 * initi to the window width, which is the lower bound for zooming out.
	 */
	private void setInit() {
		i = getInitWidth();
		j = getInitHight();
		p = getp();
		initi = getInitWidth();
	}

	/**
	 * Height the grid may fill: the full window height, or 45 dp less when the landscape left
	 * panel shows; in portrait, otherHightPix without the tab bar or tableHight with it.
	 */
	private int getInitHight() {
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (linearLayout1.getVisibility() == View.GONE) {
				return (Tools.getwindow(this).heightPixels);
			} else {
				return (Tools.getwindow(this).heightPixels - Tools.dipToPx(this, 45));
			}
		} else {
			if (mainTab.getVisibility() == View.GONE) {
				return (otherHightPix);
				
			} else {
				return tableHight;
			}
		}
	}

	private int getInitWidth() {
		return Tools.getwindow(this).widthPixels;
	}
	
	/**
	 * Adding 0.0 forces floating-point division. Example: 706 / 720 gives about 0.98 instead of 0.
	 */
	private float getp() {
		return (float)(getInitHight()/(getInitWidth()+0.0));
	}
	
	/**
	 * Picks the same area as getInitHight, resizes the grid to it and then resets the zoom
	 * baseline.
	 */
	private void restoreSurfView() {
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (linearLayout1.getVisibility() == View.GONE) {
				setSurfaceView(Tools.getwindow(this).widthPixels, Tools.getwindow(this).heightPixels);
			} else {
				setSurfaceView(Tools.getwindow(this).widthPixels, (Tools.getwindow(this).heightPixels - Tools.dipToPx(this, 45)));
			}
		}  else {
			if (mainTab.getVisibility() == View.GONE) {
				setSurfaceView(Tools.getwindow(this).widthPixels, otherHightPix);
			} else {
				setSurfaceView(Tools.getwindow(this).widthPixels, tableHight);
			}
		}
		setInit();
	}
	
	private void setSurfaceView(int w, int h) {
		// Fresh params are made, so the margins set by dragging drop back to zero.
		layoutParams = new LinearLayout.LayoutParams(w, h);
		videoTableLayout.setLayoutParams(layoutParams);	
	}
	
	
	/**
	 * Maps index 0..9 to 25, 12, 8, 7, 6, 5, 4, 3, 2 and 1 fps; any other index gives 1. The bit
	 * rate is then recalculated from the resolution label and the index, and both are shown.
	 */
	public void changeFPS() {
		if (fpsIndex == 0) {
			fpsValue = 25;
		} else if (fpsIndex == 1) {
			fpsValue = 12;
		} else if (fpsIndex == 2) {
			fpsValue = 8;
		} else if (fpsIndex == 3) {
			fpsValue = 7;
		} else if (fpsIndex == 4) {
			fpsValue = 6;
		} else if (fpsIndex == 5) {
			fpsValue = 5;
		} else if (fpsIndex == 6) {
			fpsValue = 4;
		} else if (fpsIndex == 7) {
			fpsValue = 3;
		} else if (fpsIndex == 8) {
			fpsValue = 2;
		} else {
			fpsValue = 1;
		}
		int dex = CalculateBPS.getdex(textRES.getText().toString());
		bpsValue = CalculateBPS.getBPSValue(dex, fpsIndex);
		textFPS.setText(new CalculateBPS()
				.getFPS(fpsIndex));
		edtBPS.setText(String.valueOf(bpsValue));
		Log.d("spinFPS.setOnItemSelectedListener", "position: " + fpsIndex + " resValue: " + resValue + " fpsValue: " + fpsValue + " bpsValue: " + bpsValue);		
	}
		
	/**
	 * Updates the resolution label for the selected cell's device module, then recalculates the
	 * bit rate for the new label and the current frame-rate index.
	 */
	public void changeRES() {
		textRES.setText(new CalculateBPS()								//RES改变
				.getRES(resIndex, mSelectedVideo.getDevModule()));
		int dex = CalculateBPS.getdex(textRES.getText().toString());
		bpsValue = CalculateBPS.getBPSValue(dex, fpsIndex);
		edtBPS.setText(String.valueOf(bpsValue));
	}
	
	public static void setNeededToPlay(boolean isNeeded) {
		isNeededToPlay = isNeeded;
	}

	public static boolean getNeededToPlay() {
		return isNeededToPlay;
	}
	
	private void videoStopThenPlay() {
		//选中camera播放
		my.xx.clear();		
		// The connection-info list is emptied before a new camera is chosen, so entries from the
		// old one do not remain.
		my.notifyDataSetChanged();
		GroupCamObject camera = ((FenvoVelApplication)getApplication()).getCamera();
		if (camera == null) {
			Toast.makeText(this, getString(R.string.PLEASE_FIRST_SELECT_CAMERA), Toast.LENGTH_SHORT).show();	
			return;
		}
		// Picks a cell for the cached camera and selects it, which also refreshes the toolbar
		// icons.
		VideoLayout video = getVideoChannelToPlay(camera);
		this.setSelectedVideo(video);
		// If this cell already plays the same camera, only its quality and attributes are
		// refreshed, with no restart.
		if (mSelectedVideo.isVideoOn() && (camera.equals(mSelectedVideo.getCamera()))) {
			mSelectedVideo.updateQulityAndAttribute();
		} else {
			if (mSelectedVideo.isVideoOn()) {
				// Marks the next stop as internal, so the message 4 handler leaves the icons alone
				// once.
				isCloseByUser = false;
				stopVideo();
			}
			//密码判断，和登陆与平台的账号
			if (FenvoVelApplication.playType.equals("LOCAL")) {
				// For a local camera that needs a password with no stored entry, this shows a
				// login dialog and returns; handleMessage starts the video once login succeeds.
				passwordCam(camera);
				if (Tools.havePassword(camera.camera.CameraPassword) && (FenvoVelApplication.appUser.get(camera.camera.CameraSerialNO) == null)) {
					return;
				}
			}

			// Every combination except a "User" login in platform mode starts the video here.
			if (!(FenvoVelApplication.login.equals("User")) || !(FenvoVelApplication.playType.equals("Platform"))) {
				startVideo(camera);
			}
		}
	}
	
	private void passwordCam(GroupCamObject camera) {
		// Only entries whose platform id is 0 go through this check. With no password and no
		// stored entry, the login task runs at once with an empty password.
		if (camera.nPlatformID == 0) {//摄像头
			if (Tools.havePassword(camera.camera.CameraPassword) && (FenvoVelApplication.appUser.get(camera.camera.CameraSerialNO) == null)) {
				// Kept in a field so handleMessage can start this camera after the task reports
				// back.
				object = camera;
				View diaView = View.inflate(mContext, R.layout.login, null);
				//生成Dialog
			    final Dialog dialog = new Dialog(mContext, R.style.dialog2);
			    dialog.setContentView(diaView);
			    dialog.show();
			    TextView button = (TextView)diaView.findViewById(R.id.login);
			    TextView button1 = (TextView)diaView.findViewById(R.id.cancel);
			    final EditText text2 = (EditText)diaView.findViewById(R.id.text2);
			    button.setOnClickListener(new OnClickListener() {
	    			//监听窗口的登录按钮
						@Override
						public void onClick(View v) {
						String password = text2.getText().toString();
						// The progress dialog is dismissed by message 11 or message 12, depending
						// on the task's result.
						progress = ProgressDialog.show(VideoViewActivity.this, "", getString(R.string.waitingForConnection), true, true);
						new NvrCamlistTask(VideoViewActivity.this, mHandler, object.camera.dwDeviceID, object, "", password);
							dialog.dismiss();
						}
			    });
			    button1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
			    });
			} else {
				if (!Tools.havePassword(camera.camera.CameraPassword)) {
					object = camera;
					if (FenvoVelApplication.appUser.get(camera.camera.CameraSerialNO) == null) {
						new NvrCamlistTask(this, mHandler, object.camera.dwDeviceID, object, "", "");
					}
				}
			}
		}
	}
	
	private void startVideo(GroupCamObject camera) {
		 // Nothing starts when the network check returns false; otherwise the stop icon is shown
		 // before the cell starts.
		 if (NetworkAlert.WithoutNetworkAlert(mContext)) {
			btnPlay.setImageResource(R.drawable.stop_on_ebtn);
			mSelectedVideo.startVideo(camera);
		}
	}

	/**
	 * Resets gesture mode and every toggle icon before stopping the selected cell.
	 */
	private void stopVideo() {
		initPtzAndExpand();
		btnPlay.setImageResource(R.drawable.play_ebtn);
		btnSound.setImageResource(R.drawable.sound_off_ebtn);
		btnMicro.setImageResource(R.drawable.micro_off_ebtn);
		btnRecord.setImageResource(R.drawable.record_off_ebtn);
		
		mSelectedVideo.stopVideo();
	}
	
	private void openRecord() {
		int ret = mSelectedVideo.openRecord();
		// The record icon turns on only when openRecord returns 0.
		if (ret == 0) {
			btnRecord.setImageResource(R.drawable.record_on_ebtn);
		}
	}
	
	private void closeRecord() {
		btnRecord.setImageResource(R.drawable.record_off_ebtn);
		mSelectedVideo.closeRecord();
	}
	
	/**
	 * Drops the command when the platform permission check objects, while a PTZ gesture is active,
	 * or when the selected cell is not playing.
	 */
	private void sendPTZCommand(short cmdType, boolean isActionDown) {
		if(FenvoVelApplication.playType.equals("Platform") && ErrorMessage.permissionsWarning(this, 4)) {	
			return;
		}
		if (ptzing) {
			return;
		}
		if (mSelectedVideo.isVideoOn()) {
			mSelectedVideo.sendPTZCommand(cmdType, isActionDown);
		}
	}
	
	/**
	 * Returns the cell already playing this camera if there is one. Otherwise it returns the
	 * selected cell if idle, else the first idle cell, else the selected cell. Idle cells that
	 * still hold this camera are cleared. Example: in a 2x2 grid with cell 0 selected and playing
	 * A and cell 2 idle, a request for B returns cell 2.
	 */
	private VideoLayout getVideoChannelToPlay(final GroupCamObject camera) {
		VideoLayout videoTmp = null;
		if (!mSelectedVideo.isVideoOn()) {
			videoTmp = mSelectedVideo;
		}
		for (int index = 0; index < mSideLengthOfVideoChannels * mSideLengthOfVideoChannels; index++) {
			VideoLayout videoChannel = getVideoChannel(index);
			if(videoChannel.isVideoOn()) {
				if (camera.equals(videoChannel.getCamera())) {
					return videoChannel;
				}
			} else {
				if (!videoChannel.isVideoOn()) {
					if (videoTmp == null) {
						videoTmp = videoChannel;
					}
					if (camera.equals(videoChannel.getCamera())) {
						videoChannel.clearCamera();
					}
				}
			}
		}
		return (videoTmp != null) ? videoTmp : mSelectedVideo;
	}
	
	private void initVideoChannel() {
		// Starting from 0 makes changeVideoChannels take its growth path and create the first
		// cell.
		mSideLengthOfVideoChannels = 0;
		mSideLengthOfVideoChannels = this.changeVideoChannels(1);
		this.setSelectedVideo(this.getVideoChannel(0, 0));
	}
	
	/**
	 * 切换视频通道数量和| 切换单双四分屏
	 * @param toSideLength 要切换的通道的边长，如3代表将视频分成3乘3的格式
	 * @return 切换成功之后的通道的边长
	 */
	private int changeVideoChannels(int toSideLength) {
		// Rebuilds the grid as a square of the given side. Playing cells are placed first in
		// row-major order, then idle ones, and new cells are created when it grows. Cells left
		// over when it shrinks are stopped, and if the selected cell was among them, cell (0,0)
		// becomes selected. Example: going from 2 to 1 places one of the four cells and stops the
		// other three.
		this.setVideoZoom(false);
		isVideoZoomOut = false;
		final List<VideoLayout> allVideos = getAllVideoChannels();
		List<VideoLayout> onVideos = new ArrayList<VideoLayout>();
		List<VideoLayout> offVideos = new ArrayList<VideoLayout>();
		for (VideoLayout video : allVideos) {
			if (video.isVideoOn()) {
				onVideos.add(video);
			} else {
				offVideos.add(video);
			}
		}
		allVideos.clear();
		int dif = toSideLength - mSideLengthOfVideoChannels;
		if (dif == 0) {
		} else if (dif > 0) {//垂直方向的扩充，可以每行一个个的扩充
			// Creates exactly the missing cells. Example: going from 1 to 3 creates 9 - 1 = 8.
			for (int i = 0; i < toSideLength * toSideLength - mSideLengthOfVideoChannels * mSideLengthOfVideoChannels; i++) {
				VideoLayout video = new VideoLayout(mContext, mHandler);
				video.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						setSelectedVideo((VideoLayout)v);
						// Touching a cell selects it; returning false lets the event go on to
						// other handling.
						return false;
					}
				});
				offVideos.add(video);
			}
			for (int x = 0; x < toSideLength; x++) {
				TableRow tableRow = (TableRow) videoTableLayout.getChildAt(x);
				if (tableRow == null) {
					tableRow = new TableRow(mContext);
					// New rows get weight 1 so all rows share the table height evenly.
					videoTableLayout.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
				}
				// Every row is emptied first, so each cell is re-added to exactly one parent in
				// the loop below.
				tableRow.removeAllViews();
			}
			for (int x = 0; x < toSideLength; x++) {
				TableRow tableRow = (TableRow) videoTableLayout.getChildAt(x);
				for (int y = 0; y < toSideLength; y++) {
					VideoLayout video = null;
					if (onVideos.size() > 0) {
						video = onVideos.get(0);
						onVideos.remove(0);
					} else if (offVideos.size() > 0) {
						video = offVideos.get(0);
						offVideos.remove(0);
					}
					// Weight 1 makes the cells in a row share its width evenly.
					tableRow.addView(video, new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
				}
			}
		} else if (dif < 0) {//减量。
			// Walks rows from the bottom, emptying each one and removing rows at or beyond the new
			// side length.
			for (int x = mSideLengthOfVideoChannels - 1; x >= 0; x--) {
				TableRow tableRow = (TableRow) videoTableLayout.getChildAt(x);
				tableRow.removeAllViews();
				if (x >= toSideLength) {
					videoTableLayout.removeView(tableRow);
				}
			}
			//把所有的填平
			for (int x = 0; x < toSideLength; x++) {
				TableRow tableRow = (TableRow) videoTableLayout.getChildAt(x);
				for (int y = 0; y < toSideLength; y++) {
					VideoLayout video = null;
					if (onVideos.size() > 0) {
						video = onVideos.get(0);
						onVideos.remove(0);
					} else if (offVideos.size() > 0) {
						video = offVideos.get(0);
						offVideos.remove(0);
					}
					tableRow.addView(video, new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
				}
			}
		}
		// Cells not placed back in the grid are stopped; playing ones remain here only when the
		// grid shrank below their count.
		for (VideoLayout video : onVideos) {
			video.stopVideo();
			if (video == mSelectedVideo) {
				setSelectedVideo(getVideoChannel(0, 0));
			}
		}
		onVideos.clear();
		for (VideoLayout video : offVideos) {
			video.stopVideo();
			if (video == mSelectedVideo) {
				setSelectedVideo(getVideoChannel(0, 0));
			}
		}
		offVideos.clear();
		// Stored last, since getVideoChannel and getAllVideoChannels read the old size during the
		// rebuild.
		mSideLengthOfVideoChannels = toSideLength;
		return toSideLength;
	}
		
	/**
	 * 获取指定行列下的视频通道，从0开始
	 * @param rowNo 行号
	 * @param columnNo 列号
	 * @return 指定行列通道，不存在的话返回null
	 */
	private VideoLayout getVideoChannel(int rowNo, int columnNo) {
		// Returns null when either index is at or beyond the side length; negative indices are not
		// checked.
		return (rowNo < mSideLengthOfVideoChannels && columnNo < mSideLengthOfVideoChannels) ? 
				(VideoLayout)((TableRow)videoTableLayout.getChildAt(rowNo)).getChildAt(columnNo) : null;
	}

	/**
	 * 获取指定索引的视频通道，索引按照行列从左到右排序，0,1,2,3,...代表 0,0; 0,1; 0,2; 1,0; ...
	 * @param index 索引
	 * @return 指定索引视频通道，不存在的话返回null
	 */
	private VideoLayout getVideoChannel(int index) {
		// Row is index / side and column is index % side. Example: side 3 and index 5 give row 1,
		// column 2.
		return (index >= mSideLengthOfVideoChannels * mSideLengthOfVideoChannels) ? null : 
			this.getVideoChannel(index / mSideLengthOfVideoChannels, index % mSideLengthOfVideoChannels);
	}
	
	/**
	 * Collects every cell in row-major order; the list is new each call, so clearing it leaves the
	 * grid alone.
	 */
	private List<VideoLayout> getAllVideoChannels() {
		List<VideoLayout> videos = new ArrayList<VideoLayout>();
		for (int x = 0; x < mSideLengthOfVideoChannels; x++) {
			for (int y = 0; y < mSideLengthOfVideoChannels; y++) {
				videos.add(this.getVideoChannel(x, y));
			}
		}
		return videos;
	}
	
	private void setVideoZoom(boolean zoomOut) {
		// With more than one cell, zooming out gives the selected cell and its row weight 0, and
		// zooming back gives them weight 1 again.
		if (mSideLengthOfVideoChannels > 1) {
			float f = (zoomOut) ? 0.0f : 1.0f;
			mSelectedVideo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, f));
			((TableRow) mSelectedVideo.getParent()).
				setLayoutParams(new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, f));
		}
	}
	
	private VideoLayout setSelectedVideo(VideoLayout video) {
		// Icons are refreshed only when the selection actually changes; each icon is read from the
		// newly selected cell's state.
		if (mSelectedVideo != video) {
			if (mSelectedVideo != null) {
				mSelectedVideo.setSelectedVideo(false);
			}
			if (video != null) {
				mSelectedVideo = video;
				mSelectedVideo.setSelectedVideo(true);
			}
			if (mSelectedVideo.isVideoOn()) {
				this.btnPlay.setImageResource(R.drawable.stop_on_ebtn);
			} else {
				this.btnPlay.setImageResource(R.drawable.play_ebtn);
			}
			if (mSelectedVideo.isSoundOn()) {
				this.btnSound.setImageResource(R.drawable.sound_on_ebtn);
			} else {
				this.btnSound.setImageResource(R.drawable.sound_off_ebtn);
			}
			if (mSelectedVideo.isMicroOn()) {
				this.btnMicro.setImageResource(R.drawable.micro_on_ebtn);
			} else {
				this.btnMicro.setImageResource(R.drawable.micro_off_ebtn);
			}
			if (mSelectedVideo.isRecordOn()) {
				this.btnRecord.setImageResource(R.drawable.record_on_ebtn);
			} else {
				this.btnRecord.setImageResource(R.drawable.record_off_ebtn);
			}
		}
		return mSelectedVideo;
	}
	
	
	/**
	 * Opens the more screen with request code 0 and a slide-from-right transition.
	 */
	public void More(){
		Intent it=new Intent(this,MoreActivity.class);
		startActivityForResult(it,0);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * Both read from the selected cell; getCamera dereferences the cell's camera, so a cell must
	 * hold one.
	 */
	public VGSetup getSetup(){
		return mSelectedVideo.getSetup();
	}
	
	public CameraInfo getCamera(){
		return mSelectedVideo.getCamera().camera;
	}

	/**
	 * Opens the camera list with request code 0 and a slide-from-left transition.
	 */
	public void list(){
		Intent it=new Intent(this,CameraListActivity.class);
		startActivityForResult(it,0);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}
	
	/**
	 * Loads the camera list that matches the play mode. "above" moves the shared index forward and
	 * "next" moves it back, refusing at the last and first entries; an out-of-range index restarts
	 * at the first or last entry. Example: with 3 cameras and index 5, "next" sets it to 3 and
	 * then 2.
	 */
	public void aboveOrNextPlay(String str) {
    	if (FenvoVelApplication.playType.equals("Platform")) {
    		yy = app.getCams(CameraType.SERVER);
    	} else {
    		if (FenvoVelApplication.playType.equals("LOCAL")) {
    			yy = app.getCams(CameraType.LOCAL);	
    		} else {
    			yy = app.getCams(CameraType.DIRECT);
    			
    		}
    	}
    	// An empty list does nothing.
    	if (!yy.isEmpty()) {													//如果不为空
			if (str.equals("above")) {
				if (FenvoVelApplication.index == yy.size()-1) {
					Toast.makeText(this, getString(R.string.nocamera), Toast.LENGTH_LONG).show();
					return;
				}
				if (FenvoVelApplication.index > yy.size()-1) {
					FenvoVelApplication.index = -1;
				}
				FenvoVelApplication.index++;
			}
			if (str.equals("next")) {
				if (FenvoVelApplication.index == 0) {
					Toast.makeText(this, getString(R.string.nocamera), Toast.LENGTH_LONG).show();
					return;
				}
				if (FenvoVelApplication.index > yy.size()-1) {
					FenvoVelApplication.index = yy.size();
				}
				FenvoVelApplication.index--;
			}
			// The flag is raised while the camera is cached and played, then lowered again, since
			// nothing here waits for onResume.
			VideoViewActivity.setNeededToPlay(true);
			app.cacheCamera(yy.get(FenvoVelApplication.index));// 选中相关
			if (FenvoVelApplication.playType.equals("Platform")) {
				app.cacheSelectCamera(yy.get(FenvoVelApplication.index), CameraType.SERVER);
			} else if (FenvoVelApplication.playType.equals("LOCAL")) {
				app.cacheSelectCamera(yy.get(FenvoVelApplication.index), CameraType.LOCAL);
			} else {
				app.cacheSelectCamera(yy.get(FenvoVelApplication.index), CameraType.DIRECT);
			}
			videoStopThenPlay();
			VideoViewActivity.setNeededToPlay(false);
		}
    }
	
	//左右滑动切换摄像头,上下滑动呼出关闭菜单
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Flings act only with no gesture mode. A mostly horizontal fling to the left plays
		// "above" and one to the right plays "next"; a mostly vertical fling toggles the tab bar.
		if (FenvoVelApplication.gestureType == 0) {
			if (e1.getX() - e2.getX()> FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY
	                 && Math.abs(velocityX) >= Math.abs(velocityY)) { 
				aboveOrNextPlay("above");
				System.out.println("wwwwwwwwwwwwwwwwww左");
			} else if (e2.getX() - e1.getX()> FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY
	                 && Math.abs(velocityX) >= Math.abs(velocityY)) {
				System.out.println("wwwwwwwwwwwwwwwwww右");
				aboveOrNextPlay("next");
			} else if (e1.getY() - e2.getY() > FLING_MIN_DISTANCE && Math.abs(velocityY) > FLING_MIN_VELOCITY
					&& Math.abs(velocityX) < Math.abs(velocityY)) {
				System.out.println("wwwwwwwwwwwwwwwwww上");
				moreMenu.performClick();
			} else if (e2.getY() - e1.getY() > FLING_MIN_DISTANCE && Math.abs(velocityY) > FLING_MIN_VELOCITY
					&& Math.abs(velocityX) < Math.abs(velocityY)) {
				System.out.println("wwwwwwwwwwwwwwwwww下");
				moreMenu.performClick();
			}
		}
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
	 * The four tab labels switch the pager to pages 0 to 3 through MainTab's click listener.
	 */
	private void InitTextView() {
		 t1 = (TextView) findViewById(R.id.text1);
		 t2 = (TextView) findViewById(R.id.text2);
		 t3 = (TextView) findViewById(R.id.text3);
		 t4 = (TextView) findViewById(R.id.text4);
		 t1.setOnClickListener(tab.new MyOnClickListener(0));
		 t2.setOnClickListener(tab.new MyOnClickListener(1));
		 t3.setOnClickListener(tab.new MyOnClickListener(2));
		 t4.setOnClickListener(tab.new MyOnClickListener(3));
		}

	/**
	 * Highlights label i in opaque green and the rest in white; any value other than 0, 1 or 2
	 * highlights the fourth label.
	 */
	public void setTextColor(int i) {
		if (i == 0) {
			t1.setTextColor(0xff00ff00);
			t2.setTextColor(getResources().getColor(R.color.white));
			t3.setTextColor(getResources().getColor(R.color.white));
			t4.setTextColor(getResources().getColor(R.color.white));
		} else if(i == 1){
			t1.setTextColor(getResources().getColor(R.color.white));
			t2.setTextColor(0xff00ff00);
			t3.setTextColor(getResources().getColor(R.color.white));
			t4.setTextColor(getResources().getColor(R.color.white));
		} else if(i == 2){
			t1.setTextColor(getResources().getColor(R.color.white));
			t2.setTextColor(getResources().getColor(R.color.white));
			t3.setTextColor(0xff00ff00);
			t4.setTextColor(getResources().getColor(R.color.white));
		}else{
			t1.setTextColor(getResources().getColor(R.color.white));
			t2.setTextColor(getResources().getColor(R.color.white));
			t3.setTextColor(getResources().getColor(R.color.white));
			t4.setTextColor(0xff00ff00);
		}

	}
	
	/**
	 * Page order is view3, view2, view1, view4, so page 0 holds the PTZ pad and page 3 the
	 * connection-info list.
	 */
	private void InitViewPager() {
		InitList();
		listViews = new ArrayList<View>();	
		listViews.add(view3);
		listViews.add(view2);
		listViews.add(view1);
		listViews.add(view4);
		mPager.setAdapter(tab.new MyPagerAdapter(listViews));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(tab.new MyOnPageChangeListener());
	}
	
	/**
	 * Inflates the four pages and finds their controls, so this must finish before
	 * initializeComponents runs. The bit-rate field starts at "0".
	 */
	public void InitList(){
		view4 = mInflater.inflate(R.layout.lay4, null);
		view3 = mInflater.inflate(R.layout.lay3, null);
		view2 = mInflater.inflate(R.layout.lay2, null);
		view1 = mInflater.inflate(R.layout.lay1, null);
		list1 = (ListView)view4.findViewById(R.id.list1);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		btnCapture = (ImageButton)view1.findViewById(R.id.captureBtn);
		btnRecord = (ImageButton)view1.findViewById(R.id.recordBtn);
		spinnerChannel = (Spinner)view1.findViewById(R.id.channelSpinner);
		btnFullScreen = (ImageButton)view1.findViewById(R.id.fullScreenBtn);
		btnOpenfile = (ImageButton)view1.findViewById(R.id.openfileBtn);
		btnAboveCam = (ImageButton)view1.findViewById(R.id.above);
		btnNextCam = (ImageButton)view1.findViewById(R.id.next);
		textFPS = (TextView)view2.findViewById(R.id.textFPS);
		textRES = (TextView)view2.findViewById(R.id.textRES);
		addFPS = (ImageButton)view2.findViewById(R.id.addFps);
		reduceFPS = (ImageButton)view2.findViewById(R.id.reduceFps);
		addRES = (ImageButton)view2.findViewById(R.id.addRes);
		reduceRES = (ImageButton)view2.findViewById(R.id.reduceRes);
		edtBPS = (EditText)view2.findViewById(R.id.editBPS);
		btnOK = (TextView)view2.findViewById(R.id.btnOK);
		edtBPS.setText("0");
		btnZoomPlus = (ImageButton)view3.findViewById(R.id.zoomPlusBtn);
		btnleftUp = (ImageButton)view3.findViewById(R.id.leftUpBtn);
		btnUp = (ImageButton)view3.findViewById(R.id.upBtn);
		btnRightUp = (ImageButton)view3.findViewById(R.id.rightUpBtn);
		btnZoomMinus = (ImageButton)view3.findViewById(R.id.zoomMinusBtn);
		btnAutoPtz = (ImageButton)view3.findViewById(R.id.autoPtzBtn);
		btnFocusPlus = (ImageButton)view3.findViewById(R.id.focusPlusBtn);
		btnleft = (ImageButton)view3.findViewById(R.id.leftBtn);
		btnRight = (ImageButton)view3.findViewById(R.id.rightBtn);
		btnFocusMinus = (ImageButton)view3.findViewById(R.id.focusMinusBtn);
		btnIrisPlus = (ImageButton)view3.findViewById(R.id.irisPlusBtn);
		btnLeftDown = (ImageButton)view3.findViewById(R.id.leftDownBtn);
		btnDown = (ImageButton)view3.findViewById(R.id.downBtn);
		btnRightDown = (ImageButton)view3.findViewById(R.id.rightDownBtn);
		btnIrisMinus = (ImageButton)view3.findViewById(R.id.irisMinusBtn);
		my = new MyAdapter(this);
		list1.setAdapter(my);

	}

	/**
	 * Handles touches on the outer video container with the same tap logic as the grid listener,
	 * then hands the event to the GestureDetector for flings.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		//点击实现全屏和左侧状态栏的隐藏
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			upX = (int) event.getX();
			long mLastTime = mCurTime;
			mCurTime = System.currentTimeMillis();
			// Two ups within 200 ms toggle the left panel, in landscape only.
			if (mCurTime - mLastTime < 200) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (linearLayout1.getVisibility() == View.GONE) {
						linearLayout1.setVisibility(View.VISIBLE);//左侧显示
					} else {
						linearLayout1.setVisibility(View.GONE);//左侧隐藏
					}
					restoreSurfView();
				}
			} else {
				//downX-upX>0,向左滑动，downX-upX<0，向右滑动
				if (downX - upX < 8 && downX - upX > -8) {
					if (menu1.getVisibility() == View.GONE) {
						menu1.setVisibility(View.VISIBLE);//右侧显示
					} else {
						menu1.setVisibility(View.GONE);//右侧隐藏
					}
				}
			}
		} 
		return this.mGestureDetector.onTouchEvent(event);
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
	public boolean handleMessage(Message msg) {
		// Messages come from the video cells and the login task through mHandler. Every branch
		// returns false, and none of them reads msg.arg or msg.obj.
		switch (msg.what) {
		case 12:
			if (progress != null) {
				progress.dismiss();
			}
			break;
	    case 11:
			// Starts the waiting camera only when it has a password and a stored entry now exists,
			// then caches it as the current local selection.
			if (Tools.havePassword(object.camera.CameraPassword) && (FenvoVelApplication.appUser.get(object.camera.CameraSerialNO) != null)) {
				if (progress != null) {
					progress.dismiss();
				}
				this.startVideo(object);
				this.setNeededToPlay(false);
				FenvoVelApplication app = (FenvoVelApplication)getApplication();
				app.cacheCamera(object);
				app.cacheSelectCamera(object, CameraType.LOCAL);
			}
			break;
		case 50:
			// In platform mode a playing selected cell is stopped; message 50 also shows a toast.
			if (mSelectedVideo.isVideoOn() && FenvoVelApplication.playType.equals("Platform")) {
				stopVideo();
				Toast.makeText(this, getString(R.string.beyondtime), Toast.LENGTH_LONG).show();
			}
			break;
		case 51:
			if (mSelectedVideo.isVideoOn() && FenvoVelApplication.playType.equals("Platform")) {
				stopVideo();
			}
			break;
		case 4:
			// Resets the toggle icons and the scan state, unless the stop was internal, in which
			// case the flag is rearmed.
			if (isCloseByUser) {
				btnPlay.setImageResource(R.drawable.play_ebtn);
				btnSound.setImageResource(R.drawable.sound_off_ebtn);
				btnRecord.setImageResource(R.drawable.record_off_ebtn);
				btnMicro.setImageResource(R.drawable.micro_off_ebtn);
				btnAutoPtz.setImageResource(R.drawable.scanstop);
				autoPtzOpen = false;
			} else {
				isCloseByUser = true;
			}
			break;
		case 10:
				// Loads the cell's reported stream quality into the labels and the indices, using
				// the same index-to-rate table as changeFPS.
				if (mSelectedVideo.getDevModule()!=null) {
					byte res = mSelectedVideo.getRes();
					byte fps = mSelectedVideo.getFps();
					int bps = mSelectedVideo.getBps();
					System.out.println("ddddddddddddddddddddddddrr得到res fps bps"+res+"   "+fps+"    "+bps);
					textFPS.setText(new CalculateBPS()
							.getFPS(CalculateBPS.getFPSIndex(fps)));
					textRES.setText(CalculateBPS.getRes(res, mSelectedVideo.getDevModule()));
					edtBPS.setText(String.valueOf(bps));
					resIndex = CalculateBPS.getRESIndex(res, mSelectedVideo.getDevModule());
					fpsIndex = CalculateBPS.getFPSIndex(fps);
					if (fpsIndex == 0) {
						fpsValue = 25;
					} else if (fpsIndex == 1) {
						fpsValue = 12;
					} else if (fpsIndex == 2) {
						fpsValue = 8;
					} else if (fpsIndex == 3) {
						fpsValue = 7;
					} else if (fpsIndex == 4) {
						fpsValue = 6;
					} else if (fpsIndex == 5) {
						fpsValue = 5;
					} else if (fpsIndex == 6) {
						fpsValue = 4;
					} else if (fpsIndex == 7) {
						fpsValue = 3;
					} else if (fpsIndex == 8) {
						fpsValue = 2;
					} else {
						fpsValue = 1;
					}
					break;
				}
				//没有设备模块时继续执行下面的更新
		case 1000:
			// Pushes the selected cell's connection and relay info into the fourth page's list and
			// refreshes it.
			my.packagCamCon(mSelectedVideo.getCameraCon(), mSelectedVideo.getRelayCo());
			my.notifyDataSetChanged();
			break;
		case 2000:
			// Pushes the cell's connection-success info, with its camera, into the same list.
			my.packageCamSuc(mSelectedVideo.getDevConSuccInfo(), mSelectedVideo.getCamera());
			my.notifyDataSetChanged();
			break;
		}
		return false;
	}

	//touch放大缩小
	private int windowWidthPix = 0;//屏幕宽度
	private int windowHightPix = 0;//屏幕高度
	private int otherHightPix = 0;//已经减去了时间空间的高度
	private int tableHight = 0;//第一个扩充界面的时候界面的高度
	/**
	 * i and j are the grid size in expand mode; i stays between initi and 4 * initi.
	 */
	private int i = 0;//当前屏幕大小的宽度
	private int j = 0;//当前屏幕大小的高度;
	private float p = 0;//屏幕比例
	private int initi = 0;//初始屏幕的宽度
	
	/**
	 * Touch state for the current gesture: NONE, DRAG or ZOOM.
	 */
	private int mode = 0;
	/** 放大缩小摇杆操作 **/
	private static final int NONE = 0;
	/**
	 * The gesture listeners compare mode against these values; DRAG is set on first finger down
	 * and ZOOM on a second finger down.
	 */
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	/** 放大缩小摇杆操作用的点 **/
	private PointF start = new PointF();
	
	/** 放大缩小用的点，两点之间的距离 **/
	private float oldDist,newDist;
	/** 根据Table的大小 设置surfaceView的大小 **/
	TableLayout videoTableLayout = null;
	/** 用于改变surfaceView的大小 **/
	private int _xDelta;
	/**
	 * Offsets from the finger to the grid's margins, set on finger down and used while dragging.
	 */
	private int _yDelta;
	RelativeLayout linearLayout1 = null;
	ViewGroup _root;
	
	ImageButton btnZoomPlus = null;//伸缩加
	ImageButton btnleftUp = null;//左上
	ImageButton btnUp = null;//向上
	ImageButton btnRightUp = null;//右上
	ImageButton btnZoomMinus = null;//伸缩减
	ImageButton btnFocusPlus = null;//焦点加
	ImageButton btnleft = null;//向左
	ImageButton btnOpenfile = null;
	ImageButton btnAutoPtz = null;//自动巡航
	ImageButton btnRight = null;//向右
	ImageButton btnFocusMinus = null;//焦点减
	ImageButton btnIrisPlus = null;//光圈加
	ImageButton btnLeftDown = null;//左下
	ImageButton btnDown = null;//向下
	ImageButton btnRightDown = null;//右下
	ImageButton btnDo = null;
	ImageButton btnIrisMinus = null;//光圈减
	
	ImageButton btnPlay = null;//播放
	ImageButton btnSound = null;//声音
	ImageButton btnMicro = null;//麦克风
	ImageButton btnPb = null;//回放
	ImageButton btnSet = null;//设置
	ImageButton btnWifiSet = null;//wifi设置
	ImageButton btnCapture = null;//截图
	ImageButton btnRecord = null;//录像
	Spinner spinnerChannel = null;//选择几分屏幕
	ChannelAdapter channelAdapter = null;//分屏幕区域的适配器
	ImageButton btnFullScreen = null;//单分屏全屏
	ImageButton btnAboveCam = null;//上一个摄像头
	ImageButton btnNextCam = null;
	private ImageButton ptz = null;//ptz手势控制开关
	private ImageButton expand = null;//视频放大缩小手势开关
	private TextView textFPS = null;//fps视频参数設置
	private ImageButton reduceFPS = null;//fps视频参数
	private ImageButton addFPS = null;//fps視頻參數
	private TextView textRES = null;//res視頻參數
	private ImageButton reduceRES = null;//res視頻參數
	private ImageButton addRES = null;//res視頻參數
	private EditText edtBPS = null;//bps視頻參數
	private TextView btnOK = null;//視頻參數
	/**
	 * The camera waiting for login; handleMessage reads it when message 11 arrives.
	 */
	private GroupCamObject object = null;
	
	/**
	 * The last frame rate chosen through changeFPS or reported by message 10; btnOK sends it as a
	 * byte.
	 */
	private int fpsValue = 0;//fps视频参数
	private int resValue = 0;//res视频参数
	private int bpsValue = 0;//bps视频参数
	private ImageView image1 = null;
	private ImageView image2 = null;
	private ImageView image3 = null;
	private ImageView image4 = null;
	private LinearLayout linear1 = null;
	private LinearLayout linear2 = null;


	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The seek bar's progress 0 maps to 10 s. Example: progress 50 gives 60 s, both on the
		// label and in doTimes.
		doTime.setText((progress + 10) + "S");
		doTimes = progress +10;
	}


	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {		
	}


	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {		
	}

}
