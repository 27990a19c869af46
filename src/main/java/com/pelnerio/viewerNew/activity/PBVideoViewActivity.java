/*
 * Plays back recorded video from a selected camera inside a square grid of PBVideoLayout channels,
 * with a four-page ViewPager of controls below the video in portrait and a hideable bar in
 * landscape. onCreate sizes the video table from the screen, builds the pages and wires the
 * buttons, lists and seek bars to the selected channel, mSelectedVideo, which the playback calls
 * go through. Channels and tasks report back on mHandler, and handleMessage turns those messages
 * into button images, seek bar positions and adapter updates. Touch input is split three ways: tap
 * and double-tap toggles; pinch zoom and drag when gestureType is 2; and fling-to-switch-camera
 * through the GestureDetector when gestureType is 0. The static isNeededToPlay flag carries a
 * pending restart from onPause to onResume.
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
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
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
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.data.struct.VideoState;
import com.fenvoVel.util.Anim;
import com.fenvoVel.util.SDOperation;
import com.fenvoVel.util.Tools;
import com.fenvoVel.view.PBVideoLayout;
import com.pelnerio.MobileClientLib.CameraInfo;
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

public class PBVideoViewActivity extends Activity implements OnTouchListener,
		OnGestureListener, AnimationListener, Handler.Callback {

	/**
	 * Set in onCreate to the live instance so other code can reach this activity statically;
	 * nothing in this class resets it to null.
	 */
	public static PBVideoViewActivity thePBVideoViewActivityInstance = null;

	/**
	 * Static, so it is shared across instances. It is set true on each finger-down in expand mode,
	 * so the first zoom move of a gesture starts the corner animation once and then clears it.
	 */
	private static boolean animing = false;

	private MainTab tab = null;

	private LayoutInflater mInflater = null;

	private FrameLayout vo = null;

	private LinearLayout mainTab = null;

	private ImageButton moreMenu = null;

	private ListView list1 = null;

	private LinearLayout menu1 = null;

	private ProgressDialog progress = null;

	private GroupCamObject object = null;

	private RelativeLayout linearLayout1 = null;

	LinearLayout _view;

	ViewGroup _root;

	private int _xDelta;

	private int _yDelta;

	private int downX;

	private int upX;

	private View view1 = null;

	private View view2 = null;

	private View view3 = null;

	private View view4 = null;

	Button button;

	private ViewPager mPager;

	private List<View> listViews;

	private ImageView cursor;

	private TextView t1, t2, t3, t4;

	/**
	 * Touch state for expand mode, one of NONE, DRAG or ZOOM. Pointer events set it and
	 * ACTION_MOVE reads it.
	 */
	private int mode = 0;

	/**
	 * Time of the previous ACTION_UP in milliseconds; two ups less than 200 ms apart count as a
	 * double tap.
	 */
	long mCurTime = 0;

	private static final int NONE = 0;

	private static final int DRAG = 1;

	private static final int ZOOM = 2;

	private PointF start = new PointF();

	private PointF mid = new PointF();

	/**
	 * Finger distance captured when the second pointer goes down; zoom compares each new distance
	 * against it to choose between shrinking and growing.
	 */
	private float oldDist;

	/**
	 * Margins and size of videoTableLayout. Drag writes the margins and zoom writes width and
	 * height before reapplying it. setSurfaceView replaces it with a fresh object, which resets
	 * the margins to 0.
	 */
	private LayoutParams layoutParams = null;

	private Context mContext = null;

	private Handler mHandler = null;

	private MyAdapter my = null;

	private ImageView image1 = null;

	private ImageView image2 = null;

	private ImageView image3 = null;

	private ImageView image4 = null;

	private LinearLayout linear1 = null;

	private LinearLayout linear2 = null;

	/**
	 * Camera list for the current camera type, fetched again on each fling before the index is
	 * moved.
	 */
	ArrayList<GroupCamObject> yy = null;
	FenvoVelApplication app = null;

	private int windowWidthPix = 0;

	private int windowHightPix = 0;

	/**
	 * Screen height minus a 45 dip bar and the status bar, computed once in onCreate. Portrait
	 * splits it between the video table (tableHight, 62 percent) and the tab pages below.
	 */
	private int otherHightPix = 0;

	private int tableHight = 0;

	/**
	 * Current zoomed width of the video table. j is its height and p the height-to-width ratio, so
	 * j stays p times i as i changes by 10 pixels per move. initi is the unzoomed width; it bounds
	 * i from below, and four times initi bounds it from above.
	 */
	int i = 0;

	int j = 0;

	int initi = 0;

	private float p = 0;

	private GestureDetector mGestureDetector;

	/**
	 * Swipe thresholds for onFling: at least 50 pixels of travel. With the velocity bound at 0,
	 * any nonzero speed along the dominant axis passes.
	 */
	private static final int FLING_MIN_DISTANCE = 50;

	private static final int FLING_MIN_VELOCITY = 0;

	/**
	 * Static so it survives a new instance. onPause sets it when it stops a playing video, and
	 * onResume replays and clears it.
	 */
	private static boolean isNeededToPlay = false;

	/**
	 * The channel that buttons, lists and seek bars act on; within this class only
	 * setSelectedVideo assigns it. onResume dereferences it without a null check, so it must be
	 * set before the first resume, which initializeComponents does from onCreate.
	 */
	public PBVideoLayout mSelectedVideo = null;

	/**
	 * Number of rows and columns of the square channel grid; it is 0 until initVideoChannel builds
	 * a 1 by 1 grid.
	 */
	private int mSideLengthOfVideoChannels = 0;

	private TableLayout videoTableLayout = null;

	private ListView dayList = null;

	private ListView hourList = null;

	private ListView minuteList = null;

	private CheckBox iframeBtn = null;

	private CheckBox motionBtn = null;

	private TextView speedTxt = null;

	private SeekBar speedBar = null;

	private SeekBar playBar = null;

	private ImageButton btnPlay = null;

	public ImageButton btnStop = null;

	private ImageButton btnSound = null;

	private ImageButton expand = null;

	private ImageButton btnCapture = null;

	private ImageButton btnRecord = null;

	/**
	 * Filled by the playBar callbacks. mCameraProgress is the bar position when the user grabbed
	 * it, mUserProgress the latest position, and isPlayByUser whether that change came from touch;
	 * all three go to listenPlayBar on release.
	 */
	private boolean isPlayByUser = false;

	private int mUserProgress = 0;

	private int mCameraProgress = 0;

	/**
	 * Speed bar position minus 5, so progress 5 maps to 0 and lower positions map to negative
	 * values.
	 */
	private int mSpeedProgress = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pbvideoview);

		videoTableLayout = (TableLayout) findViewById(R.id.videoTableLayout);
		image1 = (ImageView) findViewById(R.id.image1);
		image2 = (ImageView) findViewById(R.id.image2);
		image3 = (ImageView) findViewById(R.id.image3);
		image4 = (ImageView) findViewById(R.id.image4);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		_root = (ViewGroup) findViewById(R.id.video);

		// Example: a 720 x 1280 screen with a 50 px status bar, where 45 dip is 90 px, gives
		// otherHightPix = 1280 - 90 - 50 = 1140 and tableHight = (int)(1140 * 0.62) = 706.
		windowHightPix = Tools.getwindow(this).heightPixels;
		windowWidthPix = Tools.getwindow(this).widthPixels;
		otherHightPix = windowHightPix - Tools.dipToPx(this, 45)
				- Tools.getStatusBarHeight(this);
		tableHight = (int) (otherHightPix * 0.62);

		// Seeds the zoom state with the full width and the table height; p = 706 / 720.0 ≈ 0.98 in
		// the example above. setInit below recomputes these from the current visibility.
		i = windowWidthPix;
		j = tableHight;
		p = (float) (tableHight / (windowWidthPix + 0.0));

		// Cast to LinearLayout.LayoutParams, so the table is expected to sit in a LinearLayout.
		// Its margins are what drag mode moves.
		layoutParams = (LayoutParams) videoTableLayout.getLayoutParams();
		layoutParams.leftMargin = 0;
		layoutParams.topMargin = 0;

		layoutParams.width = windowWidthPix;
		layoutParams.height = tableHight;

		videoTableLayout.setLayoutParams(layoutParams);
		// This listener is replaced by the anonymous one set further down, which handles taps on
		// the table itself.
		videoTableLayout.setOnTouchListener(this);

		thePBVideoViewActivityInstance = this;
		// Keeps the screen on while this activity's window is shown.
		this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mContext = this;
		// Handler on the main looper with handleMessage as its callback. It is passed to every
		// PBVideoLayout and NvrCamlistTask created here, so their messages reach the UI code
		// below.
		mHandler = new Handler(this);

		app = (FenvoVelApplication) this.getApplication();
		linearLayout1 = (RelativeLayout) findViewById(R.id.linearLayout1);
		expand = (ImageButton) findViewById(R.id.expand);
		menu1 = (LinearLayout) findViewById(R.id.menu1);
		cursor = (ImageView) findViewById(R.id.cursor);
		mPager = (ViewPager) findViewById(R.id.vPager);
		moreMenu = (ImageButton) findViewById(R.id.moreMenu);
		mainTab = (LinearLayout) findViewById(R.id.tabhost);
		playBar = (SeekBar) findViewById(R.id.playBar);
		btnPlay = (ImageButton) findViewById(R.id.playBtn);
		btnStop = (ImageButton) findViewById(R.id.stopBtn);
		btnSound = (ImageButton) findViewById(R.id.soundBtn);
		mInflater = getLayoutInflater();
		vo = (FrameLayout) findViewById(R.id.vo);

		// MainTab needs the cursor, pager and inflater before InitTextView and InitViewPager
		// attach its inner listeners and adapter.
		tab = new MainTab(cursor, mPager, mInflater, PBVideoViewActivity.this);

		// Order matters. InitViewPager inflates the pages whose lists and buttons
		// initializeComponents wires later. setInit reads the visibility of mainTab and
		// linearLayout1, which must already be found.
		InitTextView();
		InitViewPager();
		setInit();

		// Receives touches forwarded from onTouch; of its callbacks, only onFling does anything.
		mGestureDetector = new GestureDetector(this);

		LinearLayout ll = (LinearLayout) findViewById(R.id.mymain);
		ll.setOnTouchListener(this);

		// onTouch returns the detector's result, which is false on a down because onDown returns
		// false. Being long-clickable lets the view itself claim the down, so the move and up
		// events a fling needs still arrive.
		ll.setLongClickable(true);

		// Builds the channel grid and sets mSelectedVideo, then wires the controls; the page views
		// from InitViewPager must already exist.
		initializeComponents();

		try {
			// Applies the layout for the orientation the activity starts in, as
			// onConfigurationChanged does on later rotations.
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
				getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
				vo.setLayoutParams(new FrameLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				// Landscape: the tab panel is as wide as the screen's pixel height and 230 dip
				// tall, and it starts hidden. The top bar stays visible only if menu1 is.
				mainTab.setLayoutParams(new FrameLayout.LayoutParams(Tools
						.getwindow(this).heightPixels, Tools.dipToPx(this, 230)));
				mainTab.setVisibility(View.GONE);
				if (menu1.getVisibility() == View.GONE) {
					this.linearLayout1.setVisibility(View.GONE);
				} else {
					this.linearLayout1.setVisibility(View.VISIBLE);
				}
			} else {// 竖屏
				getWindow()
						.clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
				// Portrait: the video takes tableHight, and the tabs fill the remaining
				// otherHightPix - tableHight at the bottom.
				vo.setLayoutParams(new FrameLayout.LayoutParams(
						LayoutParams.FILL_PARENT, tableHight));
				mainTab.setLayoutParams(new FrameLayout.LayoutParams(
						LayoutParams.FILL_PARENT, otherHightPix - tableHight,
						Gravity.BOTTOM));
				this.linearLayout1.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Toggles the tab panel with a slide animation. In portrait it also resizes the video
		// frame, so restoreSurfView must then refit the table to the new space.
		moreMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Animation tIn = AnimationUtils.loadAnimation(
						PBVideoViewActivity.this, R.anim.push_up_in);
				tIn.setAnimationListener(PBVideoViewActivity.this);
				Animation bIn = AnimationUtils.loadAnimation(
						PBVideoViewActivity.this, R.anim.push_down_in);
				bIn.setAnimationListener(PBVideoViewActivity.this);

				if (PBVideoViewActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					if (mainTab.getVisibility() == View.GONE) {

						mainTab.startAnimation(tIn);

						vo.setLayoutParams(new FrameLayout.LayoutParams(
								LayoutParams.FILL_PARENT, tableHight));
						mainTab.setLayoutParams(new FrameLayout.LayoutParams(
								LayoutParams.FILL_PARENT, otherHightPix
										- tableHight, Gravity.BOTTOM));

						mainTab.setVisibility(View.VISIBLE);
						moreMenu.setImageResource(R.drawable.control_down_ebtn);
					} else {

						mainTab.startAnimation(bIn);

						vo.setLayoutParams(new FrameLayout.LayoutParams(
								LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
						mainTab.setVisibility(View.GONE);
						moreMenu.setImageResource(R.drawable.control_up_ebtn);
					}
					// Refits the table and resets the zoom bounds through setInit.
					restoreSurfView();
				} else {
					if (mainTab.getVisibility() == View.GONE) {
						mainTab.startAnimation(tIn);

						mainTab.setVisibility(View.VISIBLE);

						moreMenu.setImageResource(R.drawable.control_down_ebtn);
					} else {
						mainTab.startAnimation(bIn);

						mainTab.setVisibility(View.GONE);

						moreMenu.setImageResource(R.drawable.control_up_ebtn);
					}
				}
			}
		});

		// Handles taps and expand mode on the video table. Setting it replaces the activity
		// listener set above, so touches on the table do not reach the gesture detector.
		videoTableLayout.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Raw screen coordinates are used for dragging so the offset stays stable while
				// the view itself moves; getX is used only for tap distance.
				final int X = (int) event.getRawX();
				final int Y = (int) event.getRawY();
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downX = (int) event.getX();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					upX = (int) event.getX();
					// 处理点击事件 过滤掉滑动跟双击诱发的单击事件
					long mLastTime = mCurTime;
					mCurTime = System.currentTimeMillis();

					// A double tap in landscape shows or hides the top bar and refits the video;
					// in portrait it does nothing.
					if (mCurTime - mLastTime < 200) {// 双击
						if (PBVideoViewActivity.this.getResources()
								.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
							if (linearLayout1.getVisibility() == View.GONE) {
								linearLayout1.setVisibility(View.VISIBLE);
							} else {
								linearLayout1.setVisibility(View.GONE);
							}
							restoreSurfView();
						}
					} else {

						// A single tap with less than 8 pixels of horizontal travel toggles menu1,
						// and longer moves are treated as swipes. Example: down at 100 and up at
						// 105 is a tap; up at 110 is not.
						if (downX - upX < 8 && downX - upX > -8) {
							if (menu1.getVisibility() == View.GONE) {
								menu1.setVisibility(View.VISIBLE);
							} else {
								menu1.setVisibility(View.GONE);
							}
						}

					}
				}

				// Only expand mode (gestureType 2) goes on to drag and pinch; otherwise returning
				// false leaves the event to the view.
				if (FenvoVelApplication.gestureType != 2) {
					return false;
				}
				// Masking strips the pointer index so second-finger events match
				// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					mode = DRAG;
					// Stores the finger's offset from the table's margins, so each move keeps the
					// same point of the table under the finger.
					_xDelta = X - layoutParams.leftMargin;
					_yDelta = Y - layoutParams.topMargin;
					animing = true;
					break;
				case MotionEvent.ACTION_POINTER_UP:
					mode = NONE;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					oldDist = spacing(event);
					// Start distances of 10 pixels or less do not enter zoom, so the ratio is
					// never taken against a tiny distance.
					if (oldDist > 10f) {
						mode = ZOOM;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (mode == DRAG) {
						layoutParams.leftMargin = X - _xDelta;
						layoutParams.topMargin = Y - _yDelta;
						videoTableLayout.setLayoutParams(layoutParams);
					} else if (mode == ZOOM) {
						float newDist = spacing(event);
						if (newDist > 10f) {
							// Each move steps the width by 10 pixels in the pinch direction rather
							// than in proportion to the distance. The corner images play the
							// matching animation once per gesture.
							if (newDist / oldDist < 1.0f) { // 缩小
								if (animing) {
									linear1.setVisibility(View.VISIBLE);
									linear2.setVisibility(View.VISIBLE);
									Anim.startAnim(image1, image2, image3,
											image4, "narrow");
									animing = false;
								}
								i = i - 10;
								j = (int) (p * i);
								// Clamps at the unzoomed width. Example: with initi 720, i at 725
								// shrinks to 715, then clamps to 720 with j = (int)(p * 720).
								if (i <= initi) {
									i = initi;
									j = (int) (p * initi);
								}
							} else {
								if (animing) {
									linear1.setVisibility(View.VISIBLE);
									linear2.setVisibility(View.VISIBLE);
									Anim.startAnim(image1, image2, image3,
											image4, "");
									animing = false;
								}
								i = i + 10;
								j = (int) (p * i);
								// Upper bound of four times the unzoomed width, 2880 for 720.
								// Reaching it shows a toast and returns true without applying this
								// move's size.
								if (i > initi * 4) {
									i = initi * 4;
									j = (int) (initi * 4 * p);
									Toast.makeText(
											PBVideoViewActivity.this,
											PBVideoViewActivity.this
													.getString(R.string.alreadyBiggst),
											Toast.LENGTH_LONG).show();
									return true;
								}
							}
							layoutParams.width = i;
							layoutParams.height = j;
							videoTableLayout.setLayoutParams(layoutParams);
						}
					}
					break;
				// Finger up hides the corner indicators and stops their animation.
				case MotionEvent.ACTION_UP:
					linear1.setVisibility(View.GONE);
					linear2.setVisibility(View.GONE);
					Anim.stopAnim();
					break;
				}
				_root.invalidate();
				return true;
			}

			// Distance between the first two pointers; it is called only on POINTER_DOWN and on
			// moves in ZOOM mode, when two pointers are down.
			private float spacing(MotionEvent event) {
				float x = event.getX(0) - event.getX(1);
				float y = event.getY(0) - event.getY(1);
				return FloatMath.sqrt(x * x + y * y);
			}
		});

		// 列表按钮
		Button btn = (Button) findViewById(R.id.button33);
		// Both buttons open another activity with a slide transition. No onActivityResult is
		// defined here, so on return the state is re-read in onResume.
		btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				list();
			}
		});
		// 更多按钮
		Button above = (Button) findViewById(R.id.button3);
		above.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				More();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Stops transmission on every grid channel before teardown.
		List<PBVideoLayout> videos = getAllVideoChannels();
		for (PBVideoLayout video : videos) {
			if (video != null) {
				video.stopTrans();
			}
		}

		super.onDestroy();

		// Terminates the process once the activity is destroyed. This also resets all static
		// state, including isNeededToPlay and the application's static fields.
		System.exit(0);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d("VideoViewActivity", "VideoViewActivity.onConfigurationChanged");
		// Re-applies the orientation layout and refits the video. Landscape sizing of mainTab here
		// differs from onCreate: its height is otherHightPix - tableHight and its gravity RIGHT.
		try {
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
				getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
				vo.setLayoutParams(new FrameLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				mainTab.setLayoutParams(new FrameLayout.LayoutParams(Tools
						.getwindow(this).heightPixels, otherHightPix
						- tableHight, Gravity.RIGHT));
				mainTab.setVisibility(View.GONE);
				if (menu1.getVisibility() == View.GONE) {
					this.linearLayout1.setVisibility(View.GONE);
				} else {
					this.linearLayout1.setVisibility(View.VISIBLE);
				}
				restoreSurfView();
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				getWindow()
						.clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
				vo.setLayoutParams(new FrameLayout.LayoutParams(
						LayoutParams.FILL_PARENT, tableHight));
				mainTab.setLayoutParams(new FrameLayout.LayoutParams(
						LayoutParams.FILL_PARENT, otherHightPix - tableHight,
						Gravity.BOTTOM));
				// Rotating to portrait always shows the tab panel; the arrow icon below is then
				// set from the resulting visibility.
				mainTab.setVisibility(View.VISIBLE);
				this.linearLayout1.setVisibility(View.VISIBLE);
				restoreSurfView();
			}

			if (mainTab.getVisibility() == View.GONE)
				moreMenu.setImageResource(R.drawable.control_up_ebtn);
			else
				moreMenu.setImageResource(R.drawable.control_down_ebtn);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setSurfaceView(int width, int hight) {
		// A fresh object at margin 0, so any drag offset is discarded and later drags start from
		// the origin.
		layoutParams = new LayoutParams(width, hight);
		videoTableLayout.setLayoutParams(layoutParams);
	}

	// more页面的跳转
	public void More() {
		Intent it = new Intent(PBVideoViewActivity.this, MoreActivity.class);
		// Request code 0; no onActivityResult is overridden, so the result itself is not read.
		startActivityForResult(it, 0);
		PBVideoViewActivity.this.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
	}

	// cameralist页面的跳转
	public void list() {
		Intent it = new Intent(PBVideoViewActivity.this, CameraListActivity.class);
		startActivityForResult(it, 0);
		PBVideoViewActivity.this.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back asks for confirmation. OK stops transmission, finishes and sets isClosed, which
			// onResume checks so the screen closes if it is shown again.
			AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
			mDialog.setTitle(R.string.exit);
			mDialog.setMessage(getString(R.string.exitAlert));
			mDialog.setPositiveButton(getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							stopTrans();
							PBVideoViewActivity.this.finish();
							FenvoVelApplication.isClosed = true;
						}
					});

			mDialog.setNegativeButton(getString(R.string.cancel), null);

			mDialog.show();
			// Returning true consumes Back, so the activity stays open until the user answers.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	/**
	 * Acts only in normal mode (gestureType 0) with a non-empty camera list. A horizontal fling of
	 * more than 50 pixels moves FenvoVelApplication.index to the next or previous camera, caches
	 * that camera and restarts playback; a vertical fling clicks moreMenu. Horizontal wins when
	 * |velocityX| >= |velocityY|. Every path returns false.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
	// 这里的velocityX参数也是X轴方向上的速度，velocityY是Y轴方向上的速度

		if (FenvoVelApplication.gestureType == 0) {
			yy = app.getCams(app.getCameraType());

			if (!yy.isEmpty()) {
				// Right-to-left swipe: next camera.
				if ((e1.getX() - e2.getX()) > FLING_MIN_DISTANCE
						&& Math.abs(velocityX) > FLING_MIN_VELOCITY
						&& Math.abs(velocityX) >= Math.abs(velocityY)) {

					// In Platform mode the permission check can veto the switch.
					if (FenvoVelApplication.playType.equals("Platform")
							&& ErrorMessage.permissionsWarning(this, 1)) {
						return false;
					}

					// Already on the last camera: only a toast.
					if (FenvoVelApplication.index == (yy.size() - 1)) {
						Toast.makeText(this, getString(R.string.nocamera),
								Toast.LENGTH_LONG).show();
					} else {
						// An index past the end wraps to -1 so the increment selects camera 0.
						// Example: index 7 with 5 cameras becomes 0.
						if (FenvoVelApplication.index > (yy.size() - 1)) {
							FenvoVelApplication.index = -1;
						}
						FenvoVelApplication.index++;
						// The flag is raised for the restart and cleared right after, so onResume
						// does not restart again.
						setNeededToPlay(true);
						app.cacheCamera(yy.get(FenvoVelApplication.index));
						app.cacheSelectCamera(
								yy.get(FenvoVelApplication.index),
								app.getCameraType());
						videoStopThenPlay();
						setNeededToPlay(false);
					}
				} else if ((e2.getX() - e1.getX()) > FLING_MIN_DISTANCE
						&& Math.abs(velocityX) > FLING_MIN_VELOCITY
						&& Math.abs(velocityX) >= Math.abs(velocityY)) {

					if (FenvoVelApplication.playType.equals("Platform")
							&& ErrorMessage.permissionsWarning(this, 1)) {
						return false;
					}

					// Left-to-right swipe: previous camera; at index 0 there is only a toast.
					if (FenvoVelApplication.index == 0) {
						Toast.makeText(this, getString(R.string.nocamera),
								Toast.LENGTH_LONG).show();
					} else {
						// An index past the end is set to the size so the decrement lands on the
						// last camera. Example: index 7 with 5 cameras becomes 4.
						if (FenvoVelApplication.index > (yy.size() - 1)) {
							FenvoVelApplication.index = yy.size();
						}
						FenvoVelApplication.index--;
						setNeededToPlay(true);
						app.cacheCamera(yy.get(FenvoVelApplication.index));
						app.cacheSelectCamera(
								yy.get(FenvoVelApplication.index),
								app.getCameraType());
						videoStopThenPlay();
						setNeededToPlay(false);
					}
				} else if ((e1.getY() - e2.getY()) > FLING_MIN_DISTANCE
						&& Math.abs(velocityY) > FLING_MIN_VELOCITY
						&& Math.abs(velocityX) < Math.abs(velocityY)) {
					// Vertical flings in either direction toggle the tab panel through the same
					// click handler.
					moreMenu.performClick();
				} else if ((e2.getY() - e1.getY()) > FLING_MIN_DISTANCE
						&& Math.abs(velocityY) > FLING_MIN_VELOCITY
						&& Math.abs(velocityX) < Math.abs(velocityY)) {
					moreMenu.performClick();
				}
			}
			return false;
		} else {
			return false;
		}
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the application's orientation setting each time the screen is shown.
		Tools.switchlandandvar(this, FenvoVelApplication.landscape);
		FenvoVelApplication.isVideoV = false;
		// Set when the user confirmed exit; finish() does not stop the rest of this method from
		// running.
		if (FenvoVelApplication.isClosed) {
			PBVideoViewActivity.this.finish();
		}

		// If the live viewer activity exists, its selected video is stopped and its
		// initPtzAndExpand is called before anything plays here.
		if (VideoViewActivity.theVideoViewActivityInstance != null) {
			VideoViewActivity.theVideoViewActivityInstance.mSelectedVideo
					.stopVideo();
			VideoViewActivity.theVideoViewActivityInstance.initPtzAndExpand();
		}

		// Restarts the camera whose video onPause stopped, then clears the flag.
		if (getNeededToPlay()) {
			videoStopThenPlay();
			setNeededToPlay(false);
		}

		// A paused channel redraws its image when the activity returns to the foreground.
		if (mSelectedVideo.videoState() == VideoState.VIDEO_PAUSE) {
			mSelectedVideo.reDrawImageItem();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a channel with video on is stopped, and only then is the restart flag raised, so
		// onResume restarts playback only if it was running.
		if (mSelectedVideo != null) {
			if (mSelectedVideo.isVideoOn()) {
				stopVideo();
				setNeededToPlay(true);
			}
		}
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

	public boolean onTouch(View v, MotionEvent event) {
		// Root-layout handler. It applies the same tap and double-tap rules as the video table
		// listener, then passes every event to the gesture detector and returns its result.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			upX = (int) event.getX();
			// 处理点击事件 过滤掉滑动跟双击诱发的单击事件
			long mLastTime = mCurTime;
			mCurTime = System.currentTimeMillis();

			if (mCurTime - mLastTime < 200) {// 双击
				if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
					if (linearLayout1.getVisibility() == View.GONE) {
						linearLayout1.setVisibility(View.VISIBLE);
					} else {
						linearLayout1.setVisibility(View.GONE);
					}
					restoreSurfView();
				}
			} else {
				if (downX - upX < 8 && downX - upX > -8) {
					if (menu1.getVisibility() == View.GONE) {
						menu1.setVisibility(View.VISIBLE);
					} else {
						menu1.setVisibility(View.GONE);
					}
				}
			}
		}
		return mGestureDetector.onTouchEvent(event); // 为了使用gesture，将touch事件交给其处理
	}

	// 绑定事件
	private void InitTextView() {
		t1 = (TextView) findViewById(R.id.text1);
		t2 = (TextView) findViewById(R.id.text2);
		t3 = (TextView) findViewById(R.id.text3);
		t4 = (TextView) findViewById(R.id.text4);
		// Each label switches the pager to its page, index 0 to 3, through MainTab's listener.
		t1.setOnClickListener(tab.new MyOnClickListener(0));
		t2.setOnClickListener(tab.new MyOnClickListener(1));
		t3.setOnClickListener(tab.new MyOnClickListener(2));
		t4.setOnClickListener(tab.new MyOnClickListener(3));
	}

	// 点击切换颜色
	public void setTextColor(int x) {
		// Highlights label x in green and the other three in white; any x other than 0, 1 or 2
		// highlights the fourth.
		if (x == 0) {
			t1.setTextColor(Color.GREEN);
			t2.setTextColor(this.getResources().getColor(R.color.white));
			t3.setTextColor(this.getResources().getColor(R.color.white));
			t4.setTextColor(this.getResources().getColor(R.color.white));
		} else if (x == 1) {
			t1.setTextColor(this.getResources().getColor(R.color.white));
			t2.setTextColor(Color.GREEN);
			t3.setTextColor(this.getResources().getColor(R.color.white));
			t4.setTextColor(this.getResources().getColor(R.color.white));
		} else if (x == 2) {
			t1.setTextColor(this.getResources().getColor(R.color.white));
			t2.setTextColor(this.getResources().getColor(R.color.white));
			t3.setTextColor(Color.GREEN);
			t4.setTextColor(this.getResources().getColor(R.color.white));
		} else {
			t1.setTextColor(this.getResources().getColor(R.color.white));
			t2.setTextColor(this.getResources().getColor(R.color.white));
			t3.setTextColor(this.getResources().getColor(R.color.white));
			t4.setTextColor(Color.GREEN);
		}
	}

	private void InitViewPager() {
		// Must run first: it inflates view1 to view4, which would otherwise be null in the list.
		InitList();
		
		// List order is page order. Page 0 holds the day, hour and minute lists; page 1 the
		// I-frame, motion and speed controls; page 2 capture and record; page 3 list1 with
		// MyAdapter.
		listViews = new ArrayList<View>();
		listViews.add(view1);
		listViews.add(view2);
		listViews.add(view3);
		listViews.add(view4);
		mPager.setAdapter(tab.new MyPagerAdapter(listViews));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(tab.new MyOnPageChangeListener());
	}

	public void InitList() {
		// Inflated without a parent, so the pages get their layout params only when the pager adds
		// them.
		view4 = mInflater.inflate(R.layout.pblay4, null);
		view3 = mInflater.inflate(R.layout.pblay3, null);
		view2 = mInflater.inflate(R.layout.pblay2, null);
		view1 = mInflater.inflate(R.layout.pblay1, null);
		
		list1 = (ListView) view4.findViewById(R.id.list1);
		
		dayList = (ListView) view1.findViewById(R.id.daylist);
		hourList = (ListView) view1.findViewById(R.id.hourlist);
		minuteList = (ListView) view1.findViewById(R.id.minutelist);
		iframeBtn = (CheckBox) view2.findViewById(R.id.iframeBtn);
		motionBtn = (CheckBox) view2.findViewById(R.id.motionBtn);
		speedTxt = (TextView) view2.findViewById(R.id.speedTxt);
		speedBar = (SeekBar) view2.findViewById(R.id.speedSeekBar);
		btnCapture = (ImageButton) view3.findViewById(R.id.captureBtn);
		btnRecord = (ImageButton) view3.findViewById(R.id.recordBtn);

		// The adapter's list is cleared in videoStopThenPlay and refilled in handleMessage cases
		// 3000 and 4000.
		my = new MyAdapter(this);

		list1.setAdapter(my);
	}

	private void initializeComponents() {
		// Creates the grid first. The list adapters below come from the channel selected at this
		// moment and are never rebound, so later channel switches do not change them.
		initVideoChannel();
		dayList.setAdapter(mSelectedVideo.dayAdapter());
		hourList.setAdapter(mSelectedVideo.hourAdapter());
		minuteList.setAdapter(mSelectedVideo.minuteAdapter());

		// The three lists forward the clicked position to the selected channel.
		dayList.setOnItemClickListener(new ListView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mSelectedVideo.listenDayList(position);
			}
		});
		hourList.setOnItemClickListener(new ListView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mSelectedVideo.listenHourList(position);
			}
		});
		minuteList.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mSelectedVideo.listenMinuteList(position);
			}
		});

		iframeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// When the channel listens to the box but has no transmission, the tick is undone
				// and a toast shown; otherwise nothing is forwarded from here.
				if (mSelectedVideo.isListenIFrameBtn()) {
					if (!mSelectedVideo.isTransOn()) {
						Log.d("PBVideoViewActivity","PBVideoViewActivity.iframeBtn.onCheckedChanged");
						iframeBtn.setChecked(false);
						Toast.makeText(
								mContext,
								R.string.PLEASE_FIRST_SELECT_CAMERA,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		motionBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// Same guard as the I-frame box, but when transmission is on, the new state is
				// passed to listenMotionBtn.
				if (mSelectedVideo.isListenMotionBtn()) {
					if (!mSelectedVideo.isTransOn()) {
						motionBtn.setChecked(false);
						Toast.makeText(
								mContext,
								R.string.PLEASE_FIRST_SELECT_CAMERA,
								Toast.LENGTH_SHORT).show();
					} else {
						mSelectedVideo.listenMotionBtn(isChecked);
					}
				}
			}
		});
		speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Applied only on release. Without transmission the bar snaps back to 5, the zero
				// offset; otherwise listenSpeedBar receives the offset and returns the label text.
				if (!mSelectedVideo.isTransOn()) {
					speedBar.setProgress(5);
					Toast.makeText(
							mContext,
							R.string.PLEASE_FIRST_SELECT_CAMERA,
							Toast.LENGTH_SHORT).show();
				} else {
					speedTxt.setText(mSelectedVideo.listenSpeedBar(mSpeedProgress));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				mSpeedProgress = progress - 5;
			}
		});
		playBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeks on release using the start position, the final position and whether the
				// last change came from the user.
				mSelectedVideo.listenPlayBar(isPlayByUser, mCameraProgress,
					mUserProgress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				mCameraProgress = seekBar.getProgress();
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// handleMessage also moves this bar, so fromUser separates programmatic updates
				// from drags.
				mUserProgress = progress;
				isPlayByUser = fromUser;
			}
		});

		btnPlay.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The Platform permission check and the transmission check come first. Then the
				// button cycles by state: stopped plays, playing or resumed pauses, paused
				// resumes, and waiting for data stops.
				if (FenvoVelApplication.playType.equals("Platform")
						&& ErrorMessage.permissionsWarning(
								PBVideoViewActivity.this, 1)) {
					return;
				}
				if (!mSelectedVideo.isTransOn()) {
					Toast.makeText(
							PBVideoViewActivity.this,
							getString(R.string.PLEASE_FIRST_SELECT_CAMERA),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (mSelectedVideo.videoState() == VideoState.VIDEO_STOP) {
					playVideo();
				} else if ((mSelectedVideo.videoState() == VideoState.VIDEO_PLAY)
						|| (mSelectedVideo.videoState() == VideoState.VIDEO_RESUME)) {
					pauseVideo();
				} else if (mSelectedVideo.videoState() == VideoState.VIDEO_PAUSE) {
					resumeVideo();
				} else if (mSelectedVideo.videoState() == VideoState.VIDEO_WAIT_DATA) {
					stopVideo();
				}
			};
		});

		btnStop.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Stop also leaves expand mode and refits the video.
				initExpand();
				stopVideo();
			};
		});

		expand.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Toggles expand mode; leaving it refits the table, which discards any drag and
				// zoom.
				if (FenvoVelApplication.gestureType == 2) {
					FenvoVelApplication.gestureType = 0;
					expand.setImageResource(R.drawable.expand);
					restoreSurfView();
				} else {
					FenvoVelApplication.gestureType = 2;
					expand.setImageResource(R.drawable.expand_pressed);
					Toast.makeText(PBVideoViewActivity.this,
							PBVideoViewActivity.this.getString(R.string.VideoExpand),
							Toast.LENGTH_SHORT).show();
				}
			};
		});

		btnSound.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (FenvoVelApplication.playType.equals("Platform")
						&& ErrorMessage.permissionsWarning(
								PBVideoViewActivity.this, 7)) {
					return;
				}
				// The sound state is switched before the video check, so soundSwitch runs even in
				// the toast case. The icon is updated only when video is on.
				mSelectedVideo.soundSwitch();
				if (!mSelectedVideo.isVideoOn()) {
					Toast.makeText(
							PBVideoViewActivity.this,
							getString(R.string.PLEASE_FIRST_SELECT_CAMERA),
							Toast.LENGTH_SHORT).show();
				}
				else {
					if (mSelectedVideo.isSoundOn()) {
						btnSound.setImageResource(R.drawable.sound_on_ebtn);
					} 
					else {
						btnSound.setImageResource(R.drawable.sound_off_ebtn);
					}
				}
			};
		});

		btnCapture.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (FenvoVelApplication.playType.equals("Platform")
						&& ErrorMessage.permissionsWarning(
								PBVideoViewActivity.this, 2)) {
					return;
				}
				if (!mSelectedVideo.isVideoOn()) {
					Toast.makeText(
							PBVideoViewActivity.this,
							getString(R.string.PLEASE_FIRST_SELECT_CAMERA),
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					try {
						// Saves the channel's current bitmap under its camera name; a false result
						// or an IOException both show the capture error.
						if (SDOperation.captureAccess(
								mSelectedVideo.getCameraName(),
								mSelectedVideo.getBitmap()) == false) {
							ErrorMessage.show(mContext
									.getString(R.string.CAPTURE_ERROR),
									mContext);
						} else {
							Toast.makeText(PBVideoViewActivity.this,
									getString(R.string.captureSuccess),
									Toast.LENGTH_SHORT).show();
						}
					} catch (IOException e) {
						e.printStackTrace();
						ErrorMessage.show(mContext.getString(R.string.CAPTURE_ERROR), mContext);
					}
				}
			}
		});

		btnRecord.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (FenvoVelApplication.playType.equals("Platform")
						&& ErrorMessage.permissionsWarning(
								PBVideoViewActivity.this, 3)) {
					return;
				}
				if (!mSelectedVideo.isVideoOn()) {
					Toast.makeText(
							PBVideoViewActivity.this,
							getString(R.string.PLEASE_FIRST_SELECT_CAMERA),
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					// Toggles recording; openRecord lights the icon only when the channel returns
					// 0.
					if (!mSelectedVideo.isRecordOn()) {
						openRecord();
					} else {
						closeRecord();
					}
				}
			}
		});
	}

	private void initExpand() {
		// Returns to normal mode so flings work again, and restores the unzoomed table.
		FenvoVelApplication.gestureType = 0;
		expand.setImageResource(R.drawable.expand);
		restoreSurfView();
	}

	private void setInit() {
		// Recomputes the zoom state from current visibility: i and initi get the screen width, j
		// the available height and p their ratio. Example: portrait with tabs shown on the 720 x
		// 1280 screen gives j = 706 and p ≈ 0.98.
		i = getInitWidth();
		j = getInitHight();
		p = getp();
		initi = getInitWidth();
	}

	private int getInitHight() {
		int i = 0;
		// Landscape: full height, less 45 dip when the top bar shows. Portrait: otherHightPix when
		// the tabs are hidden, otherwise tableHight.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
			if (this.linearLayout1.getVisibility() == View.GONE)
				i = Tools.getwindow(this).heightPixels;
			else
				i = Tools.getwindow(this).heightPixels
						- Tools.dipToPx(this, 45);
		} else {// 竖屏
			if (mainTab.getVisibility() == View.GONE) {
				i = otherHightPix;
			} else
				i = tableHight;
		}

		return i;
	}

	private int getInitWidth() {
		return Tools.getwindow(this).widthPixels;
	}

	private float getp() {
		float p = 0;
		// Adding 0.0 forces floating-point division; integer division would give 0 for any height
		// below the width.
		p = (float) (getInitHight() / (getInitWidth() + 0.0));
		return p;
	}

	private void restoreSurfView() {
		// Sizes the table to the free space for the current orientation and bar visibility,
		// matching getInitHight. It then resets the zoom bounds so later pinches start from this
		// size.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
			if (this.linearLayout1.getVisibility() == View.GONE) {
				this.setSurfaceView(Tools.getwindow(this).widthPixels,
						Tools.getwindow(this).heightPixels);
			} else {
				this.setSurfaceView(Tools.getwindow(this).widthPixels,
						Tools.getwindow(this).heightPixels
								- Tools.dipToPx(this, 45));
			}
		} else {// 竖屏
			if (mainTab.getVisibility() == View.GONE)
				this.setSurfaceView(Tools.getwindow(this).widthPixels,
						otherHightPix);
			else
				this.setSurfaceView(Tools.getwindow(this).widthPixels,
						tableHight);
		}

		setInit();
	}

	private void videoStopThenPlay() {
		// Leaves expand mode and empties the adapter list before switching cameras.
		initExpand();
		my.xx.clear();
		my.notifyDataSetChanged();

		// The camera last stored with cacheCamera.
		GroupCamObject camera = ((FenvoVelApplication) this.getApplication()).getCamera();
		if (camera == null) {
			Toast.makeText(
					PBVideoViewActivity.this,
					PBVideoViewActivity.this.getString(R.string.PLEASE_FIRST_SELECT_CAMERA),
					Toast.LENGTH_SHORT).show();
		} else {
			// LOCAL cameras may need the password dialog first. With a password and no verified
			// entry in appUser, the method returns here, and handleMessage case 11 starts playback
			// once the entry exists.
			if (FenvoVelApplication.playType.equals("LOCAL")) {
				passwordCam(camera);
				if (Tools.havePassword(camera.camera.CameraPassword)
						&& FenvoVelApplication.appUser
								.get(camera.camera.CameraSerialNO) == null) {
					return;
				}
			}
			// Picks a channel, either one already showing this camera or a free one, selects it,
			// stops what it was transmitting and starts this camera.
			PBVideoLayout video = getVideoChannelToPlay(camera);
			setSelectedVideo(video);
			stopTrans();
			startTrans(camera);

		}
	}

	// 开启线程，验证NVR下的camlist
	private void passwordCam(GroupCamObject camera) {
		// 如果不是云
		if (camera.nPlatformID == 0) {
			// 判断NVR是否需要密码，或者是否密码验证成功（扩展以及所有摄像头都用）
			if (Tools.havePassword(camera.camera.CameraPassword)
					&& FenvoVelApplication.appUser.get(camera.camera.CameraSerialNO) == null) {
				// Kept in a field because the dialog's click handler and handleMessage case 11
				// both read it after this method returns.
				object = camera;
				final View diaView = View.inflate(mContext, R.layout.login, null);
				// Asks for the password. Login shows a cancelable progress dialog and starts
				// NvrCamlistTask with the typed password; handleMessage cases 11 and 12 dismiss
				// that progress dialog.
				final Dialog dialog = new Dialog(mContext, R.style.dialog2);
				dialog.setContentView(diaView);
				dialog.show();
				final TextView button = ((TextView) diaView.findViewById(R.id.login));
				final TextView button1 = ((TextView) diaView.findViewById(R.id.cancel));
				final EditText text2 = ((EditText) diaView.findViewById(R.id.text2));

				button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						String password = text2.getText().toString();
						progress = ProgressDialog.show(PBVideoViewActivity.this,
								"",PBVideoViewActivity.this.getString(R.string.waitingForConnection),
										true, true);
						new NvrCamlistTask(PBVideoViewActivity.this, mHandler,
								object.camera.dwDeviceID, object, "", password);
						dialog.dismiss();
					}
				});

				button1.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
			// 无密码则开一下线程
			else if (!Tools.havePassword(camera.camera.CameraPassword)) {
				// No password: the task runs with empty credentials unless appUser already holds
				// this serial.
				object = camera;
				if (FenvoVelApplication.appUser.get(camera.camera.CameraSerialNO) == null) {
					new NvrCamlistTask(this, mHandler, object.camera.dwDeviceID, object, "", "");
				}
			}
		}
	}

	private void startTrans(GroupCamObject camera) {
		// Transmission starts only when NetworkAlert.WithoutNetworkAlert returns true.
		if (NetworkAlert.WithoutNetworkAlert(mContext)) {
			mSelectedVideo.startTrans(camera);
		}
	}

	private void stopTrans() {

		// Resets the play, stop, sound and record icons, then stops the selected channel's
		// transmission.
		btnPlay.setImageResource(R.drawable.play_ebtn);

		btnStop.setImageResource(R.drawable.stop_ebtn);

		btnSound.setImageResource(R.drawable.sound_off_ebtn);

		btnRecord.setImageResource(R.drawable.record_off_ebtn);

		mSelectedVideo.stopTrans();

	}

	private void playVideo() {
		// Same network guard as startTrans; the icons change only when playback is actually
		// requested.
		if (NetworkAlert.WithoutNetworkAlert(mContext)) {
			btnPlay.setImageResource(R.drawable.pause_ebtn);
			btnStop.setImageResource(R.drawable.stop_ebtn);
			mSelectedVideo.playVideo();
		}
	}

	private void stopVideo() {
		// Resets the play and record icons; the sound icon is left as it is.
		btnPlay.setImageResource(R.drawable.play_ebtn);
		btnRecord.setImageResource(R.drawable.record_off_ebtn);
		mSelectedVideo.stopVideo();

	}

	private void resumeVideo() {
		if (NetworkAlert.WithoutNetworkAlert(mContext)) {
			btnPlay.setImageResource(R.drawable.pause_ebtn);
			mSelectedVideo.resumeVideo();
		}
	}

	private void pauseVideo() {
		btnPlay.setImageResource(R.drawable.play_ebtn);
		mSelectedVideo.pauseVideo();
	}

	private void openRecord() {
		int ret = mSelectedVideo.openRecord();

		// Any non-zero result leaves the record icon off.
		if (ret == 0) {
			btnRecord.setImageResource(R.drawable.record_on_ebtn);
		}
	}

	private void closeRecord() {
		btnRecord.setImageResource(R.drawable.record_off_ebtn);
		mSelectedVideo.closeRecord();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Each case updates controls from the selected channel or the shared object field.
		// Returning false lets the Handler's own handleMessage run as well.
		switch (msg.what) {
		case 3: {
			btnPlay.setImageResource(R.drawable.pause_ebtn);
			break;
		}
		case VideoState.VIDEO_TRANS_OFF: {
			// Transmission off resets every playback control, including the speed bar to its zero
			// offset of 5.
			iframeBtn.setChecked(false);
			motionBtn.setChecked(false);
			speedTxt.setText(R.string.speed);
			speedBar.setProgress(5);
			playBar.setProgress(0);
			btnPlay.setImageResource(R.drawable.play_ebtn);
			btnStop.setImageResource(R.drawable.stop_ebtn);
			btnSound.setImageResource(R.drawable.sound_off_ebtn);
			break;
		}
		case VideoState.VIDEO_PLAY: {
			btnPlay.setImageResource(R.drawable.pause_ebtn);
			btnStop.setImageResource(R.drawable.stop_ebtn);
			// When playback starts, the current check box states are pushed to the channel. Video
			// wider than 720 pixels ticks the I-frame box if the channel allows it.
			mSelectedVideo.isIFrameCheck(iframeBtn.isChecked());
			mSelectedVideo.isMotionCheck(motionBtn.isChecked());

			if ((mSelectedVideo.aviWidth() > 720)
					&& mSelectedVideo.isAutoOnBtn()) {
				iframeBtn.setChecked(true);
			}

			break;
		}
		case VideoState.VIDEO_STOP: {
			playBar.setProgress(0);
			btnPlay.setImageResource(R.drawable.play_ebtn);
			btnRecord.setImageResource(R.drawable.record_off_ebtn);
			break;
		}
		case 10: {
			// Moves the play bar to the channel's progress; this fires onProgressChanged with
			// fromUser false.
			playBar.setProgress(mSelectedVideo.mProgress());
			break;
		}
		case 50: {
			// Only Platform playback reacts: the video stops and, for 50, the beyondtime toast is
			// shown.
			if (FenvoVelApplication.playType.equals("Platform")) {
				stopVideo();
				Toast.makeText(PBVideoViewActivity.this,
						PBVideoViewActivity.this.getString(R.string.beyondtime),
						Toast.LENGTH_LONG).show();
			}
			break;
		}
		case 51: {
			if (FenvoVelApplication.playType.equals("Platform")) {
				stopVideo();
			}
			break;
		}

		case 3000: {
			// Packs data from the selected channel into the adapter and redraws the list.
			my.packagCamCon(mSelectedVideo.getCameraCon(), mSelectedVideo.getRelayCo());
			my.notifyDataSetChanged();
			break;
		}
		case 4000: {

			my.packageCamSuc(mSelectedVideo.getDevConSuccInfo(),
					mSelectedVideo.getCamera());

			my.notifyDataSetChanged();
			break;
		}
		case 11: {
			// Proceeds only once appUser holds the serial of object. It then dismisses the
			// progress dialog, plays object on a chosen channel, caches it, and records its camera
			// type from local_playbackId: 0 SD, 1 NAS, 2 network, anything else NVR.
			if (Tools.havePassword(object.camera.CameraPassword)
					&& FenvoVelApplication.appUser
							.get(object.camera.CameraSerialNO) != null) {
				if (progress != null)
					progress.dismiss();

				PBVideoLayout video = getVideoChannelToPlay(object);
				setSelectedVideo(video);
				stopTrans();
				startTrans(object);
				setNeededToPlay(false);
				FenvoVelApplication app = ((FenvoVelApplication) this.getApplication());
				app.cacheCamera(object);
				if (FenvoVelApplication.local_playbackId == 0) {
					app.cacheSelectCamera(object, CameraInfo.CameraType.LOCAL_SD);
				} else if (FenvoVelApplication.local_playbackId == 1) {
					app.cacheSelectCamera(object, CameraInfo.CameraType.LOCAL_NAS);
				} else if (FenvoVelApplication.local_playbackId == 2) {
					app.cacheSelectCamera(object, CameraInfo.CameraType.LOCAL_NETWORK);
				} else {
					app.cacheSelectCamera(object, CameraInfo.CameraType.LOCAL_NVR);
				}

			}
			break;
		}

		case 12: {
			if (progress != null)
				progress.dismiss();
			break;
		}
		default:
			break;
		}
		return false;
	}

	public static void setNeededToPlay(boolean isNeeded) {
		// The flag is static, so these accessors work without an instance.
		PBVideoViewActivity.isNeededToPlay = isNeeded;
	}

	public static boolean getNeededToPlay() {
		return PBVideoViewActivity.isNeededToPlay;
	}

	private PBVideoLayout getVideoChannelToPlay(GroupCamObject camera) {
		// Preference order: a channel already on with this camera is returned at once. Otherwise
		// the selected channel if it is off, else the first off channel in grid order, else the
		// selected channel even though it is on.
		PBVideoLayout videoTmp = null;
		if (!mSelectedVideo.isVideoOn()) {
			videoTmp = mSelectedVideo;
		}

		PBVideoLayout videoChannel = null;
		// Example: on a 2 x 2 grid the index runs from 0 to 3.
		for (int index = 0; index < mSideLengthOfVideoChannels
				* mSideLengthOfVideoChannels; index++) {
			videoChannel = getVideoChannel(index);
			if (videoChannel.isVideoOn()) {
				if (camera.equals(videoChannel.getCamera())) {
					return videoChannel;
				}
			} else if (!videoChannel.isVideoOn()) {
				if (videoTmp == null) {
					videoTmp = videoChannel;
				}
				// Off channels still holding this camera drop it.
				if (camera.equals(videoChannel.getCamera())) {
					videoChannel.clearCamera();
				}
			}
		}

		if (videoTmp != null) {
			videoChannel = videoTmp;
		} else {
			videoChannel = mSelectedVideo;
		}
		return videoChannel;
	}

	private void initVideoChannel() {
		// Forcing the side length to 0 makes changeVideoChannels treat the whole grid as new, so
		// it creates one channel and row 0.
		mSideLengthOfVideoChannels = 0;
		mSideLengthOfVideoChannels = changeVideoChannels(1);
		// The only channel becomes selected, which also sets the play and sound icons.
		setSelectedVideo(getVideoChannel(0, 0));
	}

	private int changeVideoChannels(int toSideLength) {
		// Resets the selected channel's weight before rebuilding; this has an effect only when the
		// grid is larger than 1.
		setVideoZoom(false);

		List<PBVideoLayout> allVideos = getAllVideoChannels();
		List<PBVideoLayout> onVideos = new ArrayList<PBVideoLayout>();
		List<PBVideoLayout> offVideos = new ArrayList<PBVideoLayout>();
		// Splits the existing channels so those with video on are placed first and fill the
		// top-left cells.
		for (PBVideoLayout video : allVideos) {
			if (video.isVideoOn()) {
				onVideos.add(video);
				continue;
			}
			offVideos.add(video);
		}
		allVideos.clear();

		// Growing creates toSideLength² - old² new channels (1 to 2 creates 3), then clears or
		// creates each row and refills the rows in order. Shrinking empties rows from the bottom,
		// removes those at or past toSideLength, then refills the rest.
		int dif = toSideLength - mSideLengthOfVideoChannels;
		if (dif != 0) {
			if (dif > 0) {
				for (int i = 0; i < (toSideLength * toSideLength - mSideLengthOfVideoChannels
						* mSideLengthOfVideoChannels); i++) {
					PBVideoLayout video = new PBVideoLayout(mContext, mHandler);
					video.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Touching a channel selects it; returning false lets the touch
							// continue to the channel's own handling.
							setSelectedVideo((PBVideoLayout) v);
							return false;
						}
					});
					offVideos.add(video);
				}

				for (int x = 0; x < toSideLength; x++) {
					TableRow tableRow = (TableRow) videoTableLayout.getChildAt(x);
					if (tableRow == null) {
						tableRow = new TableRow(mContext);
						videoTableLayout.addView(tableRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1.0f));
					}
					tableRow.removeAllViews();
				}
				for (int x = 0; x < toSideLength; x++) {
					final TableRow tableRow = (TableRow) videoTableLayout.getChildAt(x);
					for (int y = 0; y < toSideLength; y++) {
						PBVideoLayout video = null;
						if (onVideos.size() > 0) {
							video = onVideos.get(0);
							onVideos.remove(0);
						} else if (offVideos.size() > 0) {
							video = offVideos.get(0);
							offVideos.remove(0);
						}
						tableRow.addView(video, new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1.0f));
					}
				}
			} else if (dif < 0) {
				for (int x = mSideLengthOfVideoChannels - 1; x >= 0; x--) {
					TableRow tableRow = (TableRow) videoTableLayout.getChildAt(x);
					tableRow.removeAllViews();
					if (x >= toSideLength) {
						videoTableLayout.removeView(tableRow);
					}
				}

				for (int x = 0; x < toSideLength; x++) {
					TableRow tableRow = (TableRow) videoTableLayout.getChildAt(x);
					for (int y = 0; y < toSideLength; y++) {
						PBVideoLayout video = null;
						if (onVideos.size() > 0) {
							video = onVideos.get(0);
							onVideos.remove(0);
						} else if (offVideos.size() > 0) {
							video = offVideos.get(0);
							offVideos.remove(0);
						}
						tableRow.addView(video, new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1.0f));
					}
				}
			}
		}
		// Channels left over after filling are no longer in the grid. Each stops transmission, and
		// if it was selected, the top-left channel is selected instead.
		for (PBVideoLayout video : onVideos) {
			video.stopTrans();

			if (video == mSelectedVideo) {
				setSelectedVideo(getVideoChannel(0, 0));
			}
		}
		onVideos.clear();
		for (PBVideoLayout video : offVideos) {
			video.stopTrans();
			if (video == mSelectedVideo) {
				setSelectedVideo(getVideoChannel(0, 0));
			}
		}
		offVideos.clear();

		mSideLengthOfVideoChannels = toSideLength;
		return mSideLengthOfVideoChannels;
	}

	private PBVideoLayout getVideoChannel(int x, int y) {
		PBVideoLayout childAt = null;
		// Returns null for any cell outside the current grid.
		if (x < mSideLengthOfVideoChannels && y < mSideLengthOfVideoChannels) {
			TableRow tableRow = (TableRow) videoTableLayout.getChildAt(x);
			childAt = (PBVideoLayout) tableRow.getChildAt(y);
		}
		return childAt;
	}

	private PBVideoLayout getVideoChannel(int index) {
		PBVideoLayout layout = null;
		// Row-major index: on a 3 x 3 grid, index 5 maps to row 1, column 2. Any index at or above
		// side² gives null.
		if (index < mSideLengthOfVideoChannels * mSideLengthOfVideoChannels) {
			int x = index / mSideLengthOfVideoChannels;
			int y = index % mSideLengthOfVideoChannels;
			layout = getVideoChannel(x, y);
		}
		return layout;
	}

	private List<PBVideoLayout> getAllVideoChannels() {
		PBVideoLayout video = null;
		List<PBVideoLayout> videos = new ArrayList<PBVideoLayout>();
		// Row-major list of every cell; it is empty when the side is 0, as before
		// initVideoChannel.
		for (int x = 0; x < mSideLengthOfVideoChannels; x++) {
			for (int y = 0; y < mSideLengthOfVideoChannels; y++) {
				video = getVideoChannel(x, y);
				videos.add(video);
			}
		}
		return videos;
	}

	private void setVideoZoom(boolean zoomOut) {
		// Sets weight 0 or 1 on the selected channel and its row; a single-channel grid is left
		// unchanged.
		if (mSideLengthOfVideoChannels > 1) {
			float f;
			if (zoomOut) {
				f = 0.0f;
			} else {
				f = 1.0f;
			}
			mSelectedVideo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, f));
			((TableRow) mSelectedVideo.getParent()).setLayoutParams(new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, f));
		}
	}

	private PBVideoLayout setSelectedVideo(PBVideoLayout video) {
		// Moves the highlight and syncs the play and sound icons only when the selection changes.
		// A null argument keeps the current channel, which must then already be set.
		if (mSelectedVideo != video) {
			if (mSelectedVideo != null) {
				mSelectedVideo.setSelectedVideo(false);
			}
			if (video != null) {
				mSelectedVideo = video;
				mSelectedVideo.setSelectedVideo(true);
			}

			if (mSelectedVideo.isVideoOn()) {
				btnPlay.setImageResource(R.drawable.pause_ebtn);
			} 
			else {
				btnPlay.setImageResource(R.drawable.play_ebtn);
			}
			if (mSelectedVideo.isSoundOn()) {
				btnSound.setImageResource(R.drawable.sound_on_ebtn);
			} 
			else {
				btnSound.setImageResource(R.drawable.sound_off_ebtn);
			}
		}
		return mSelectedVideo;
	}

	/**
	 * AnimationListener callbacks for the tab panel animations; none of them does anything.
	 */
	@Override
	public void onAnimationEnd(Animation arg0) {}

	@Override
	public void onAnimationRepeat(Animation arg0) {}

	@Override
	public void onAnimationStart(Animation arg0) {}
}
