/*
 * Implements one video playback panel: a ViewGroup that stacks a background image, a SurfaceView
 * for decoded frames and a text progress bar, each inset one pixel so the panel's own color shows
 * as a selection border. startTrans builds the inner GetPBTSAsyncTask, which opens a VGView
 * connection chosen by play type and camera type and a VGSetup used for every playback command.
 * Library callbacks post numbered messages to that task's handler, which drives the UI: after
 * authentication the recorded days are fetched, then the first day's hours, then its minutes, and
 * they fill three TimeListAdapters that the listen* methods let the user pick from. Video frames
 * go to ImageSurfaceView and, while recording, to an AVIContainer; audio is decoded into an
 * AudioTrack only while sound is on. Progress and state reach the owning activity through
 * mMainActivityHandler, and stopTrans or onCancelled tears the connection down and resets every
 * flag.
 */
package com.fenvoVel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.adapter.TimeListAdapter;
import com.fenvoVel.data.struct.LoginNvrElement;
import com.fenvoVel.data.struct.VideoState;
import com.fenvoVel.util.AVIContainer;
import com.fenvoVel.util.AudioRecorder.GsmCoderCallback;
import com.fenvoVel.util.ByteConversion;
import com.fenvoVel.util.SDOperation;
import com.fenvoVel.util.StatFPS;
import com.fenvoVel.util.Tools;
import com.pelnerio.MobileClientLib.CameraInfo.CameraType;
import com.pelnerio.MobileClientLib.DevConInfo;
import com.pelnerio.MobileClientLib.DevConSuccInfo;
import com.pelnerio.MobileClientLib.DevModule;
import com.pelnerio.MobileClientLib.MediaDataInfo;
import com.pelnerio.MobileClientLib.VGSetup;
import com.pelnerio.MobileClientLib.VGSink.IVGSetupSink;
import com.pelnerio.MobileClientLib.VGSink.IVGViewSink;
import com.pelnerio.MobileClientLib.VGView;
import com.pelnerio.MobileClientLib.WifiInfo;
import com.pelnerio.lib.AudioCodec;
import com.pelnerio.lib.VideoCodec.VideoCodecCallback;
import com.pelnerio.viewerNew.data.ErrorMessage;
import com.pelnerio.viewerNew.data.FenvoVelApplication;
import com.pelnerio.viewerNew.data.GroupCamObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * PBVideoLayout: define PB Video Widget
 */
public class PBVideoLayout extends ViewGroup {
    private Context mContext = null;

    /**
     * Outgoing channel to the owning activity: receives VideoState codes and the other numeric
     * codes sent by this panel, and is never used to handle messages here.
     */
    private Handler mMainActivityHandler = null;

    // tags for different UI components
    private static final int TAG_VIDEO_BG = 1;
    /**
     * Tags are read back in onLayout to decide which children get the full-panel bounds, so every
     * child added must carry one of these Integer tags.
     */
    private static final int TAG_IMAGE_VIEW = 2;
    private static final int TAG_PROGRESS_VIEW = 3;

    // margin around each UI component
    private static final int MARGIN = 1;

    /**
     * Codes for updateTimeView's timeAttr switch, a separate numbering from the message codes
     * handled by handler1.
     */
    private static final int UPDATE_VIDEO_STATE = 0;
    private static final int UPDATE_DAYS = 1;
    private static final int UPDATE_HOURS = 2;
    private static final int UPDATE_MINUTES = 3;
    private static final int RECORD_EMPTY = 4;
    private static final int RECORD_USING = 5;
    private static final int PLAYBACK_ERROR = 6;
    private static final int PLAYBACK_FINISH = 7;
    private static final int OPERATION_ERROR = 8;

    /**
     * Opaque ARGB colors with only a green channel: 48 when unselected, 255 when selected. They
     * paint the one-pixel border left around the children.
     */
    private static final int COLOR_SELECTED_FALSE = (255<<24|(0<<16)|(48<<8)|0);
    private static final int COLOR_SELECTED_TRUE = (255<<24|(0<<16)|(255<<8)|0);

    // UI components
    private ImageView videoBackground = null;
    private TextProgressBar progressBar = null;
    private SurfaceView mImageView = null;
    private SurfaceHolder mImageHolder = null;
    /**
     * Last MediaDataInfo passed to the surface, replaced on every frame accepted by OnVideoData.
     */
    private MediaDataInfo imageinfo = null;

    // reference to the current camera item
    private GroupCamObject mCamera = null;

    /**
     * Plays decoded PCM written by OnAudioData; it is started and stopped by soundSwitch and
     * stopped again by stopTrans and stopVideo.
     */
    private AudioTrack mAudioPlayer = null;
    // record AVI file
    private AVIContainer aviContainer = null;
    /**
     * Non-null once startTrans has run; playVideo, stopVideo, pauseVideo and resumeVideo only
     * reach vgSetup when it is set.
     */
    private GetPBTSAsyncTask getTransTask = null;
    private FenvoVelApplication app = null;
    /**
     * The active connection; OnVideoData, OnAudioData and OnViewError compare the calling view
     * with this field and ignore other views.
     */
    private VGView requestData = null;
    /**
     * Control channel bound to requestData, used for day/hour/minute queries, play, pause, speed,
     * motion and audio switching.
     */
    private VGSetup vgSetup = null;

    private boolean ifFirstFps = false;
    // 自定义SurfaceView
    private ImageSurfaceView mSV = null;
    /**
     * 存储当前Bitmap图像数据
     */
    private byte[] mImage = null;

    private String mTime = null;
    private String mName = null;
    

    /**
     * 当前视频控件的宽度
     */
    private int mWidth = 0;

    /**
     * 当前视频控件的高度
     */
    private int mHeight = 0;
    
    /**
     * 计时器
     */
    Timer timer = null;

    /**
     * 是否正在获取视频数据
     */
    private boolean isTransOn = false;

    /**
     * 是否正在播放媒体
     */
    private boolean isVideoOn = false;

    /**
     * 是否正在录制
     */
    private boolean isRecordOn = false;

    /**
     * 是否正在监听声音
     */
    private boolean isSoundOn = false;

    /**
     * 自动开启按钮是否存在
     */
    private boolean isAutoOnBtn = true;

    /**
     * 是否第一次播放
     */
    private boolean isFirstPlay = true;

    /**
     * 判断是否还有下一可播放帧
     */
    private boolean hasNextFrame = false;

    // state of this video panel
    private short videoState = VideoState.VIDEO_TRANS_NONE;

    // whether this video panel is selected
    private boolean isSelected = false;

    /**
     * Set by playVideo and OnAuthenticate; the next frame accepted by OnVideoData clears it and
     * switches the state to VIDEO_PLAY.
     */
    private boolean restartPlay = false;
    /**
     * Chooses playSecond rather than replaySecond in playVideo and, while true, stops OnVideoData
     * from sending code 10 to the activity.
     */
    private boolean isPlayByUser = false;

    // whether I-frame and Dynamic control button is required to listen to user's operation
    private boolean isIFrameCheck = false;
    /**
     * Only stored here; listenMotionBtn and isMotionCheck set it.
     */
    private boolean isMotionCheck = false;
    // Support for I-frame play and Dynamic click events
    private boolean isListenIFrameBtn = true;
    /**
     * Cleared by onCancelled so the next query of isListenIFrameBtn or isListenMotionBtn returns
     * false once.
     */
    private boolean isListenMotionBtn = true;

    /**
     * Destination for AudioCodec.decodeAudio; only the returned length of it is written to the
     * AudioTrack.
     */
    private byte[] audioData = new byte[2048];
    private AudioCodec audio = null;

    // The playing speed
    private int playSpeed = 1;

    // the second of playing
    private int playSecond = 0;
    /**
     * Start second of the minute last picked in listenMinuteList, replayed by playVideo when the
     * play was not started by the user.
     */
    private int replaySecond = 0;

    // the frame rate and recorded video size
    private int fps = 0;
    /**
     * Counts frames in OnVideoData to give the fps passed to the surface and the rate used when an
     * AVI file is opened.
     */
    private StatFPS statFPS = null;
    private int aviWidth = 0;
    private int aviHeight = 0;
    
    private boolean stopView = true;
    /**
     * False from OnConnectInfo until OnAuthenticate; while false, OnConnect posts the
     * authenticating message.
     */
    private boolean mflag = false;

    /*
     * Supply the handle and initialize some objects.
     */
    public PBVideoLayout(Context context, Handler handler) {
        super(context);
        mContext = context;
        mMainActivityHandler = handler;
        // initViewGroup needs mContext, so the assignment above must come first.
        initViewGroup();
        app = (FenvoVelApplication) mContext.getApplicationContext();
    }

    /*
     * Initialize all the components of playback panel.
     */
    private void initViewGroup() {
        app = (FenvoVelApplication) mContext.getApplicationContext();

        // 1.video background
        videoBackground = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.videobackground, null);
        videoBackground.setTag(TAG_VIDEO_BG);
        // 2.progress bar
        progressBar = new TextProgressBar(mContext);
        progressBar.setTag(TAG_PROGRESS_VIEW);

        // 3.draw for video
        mImageView = (SurfaceView) LayoutInflater.from(mContext).inflate(R.layout.videoimage, null); /* res/layout/videoimage.xml */
        // The holder is given to ImageSurfaceView below, which draws frames through it.
        mImageHolder = mImageView.getHolder();
        
        mImageView.setTag(TAG_IMAGE_VIEW);

        // pre-allocate adapters for three TimeBars
        dayAdapter = new TimeListAdapter(mContext, mDays);
        // The adapters hold the same list objects as mDays, mHours and mMinutes, which the
        // callbacks refill before calling resetItems.
        hourAdapter = new TimeListAdapter(mContext, mHours);
        minuteAdapter = new TimeListAdapter(mContext, mMinutes);
        
        // show all the UI components
        this.addView(videoBackground);
        // Added in order background, image, progress bar, so the progress bar draws on top of the
        // video.
        this.addView(mImageView);
        this.addView(progressBar);

        // set the current mode of video panel to un-selected
        setSelectedVideo(false);
        
		mSV = new ImageSurfaceView(mContext,mImageHolder);
		
		aviContainer = new AVIContainer();
		statFPS = new StatFPS();
		
        // audio player for 8 kHz mono 16-bit PCM
        mAudioPlayer = new AudioTrack(
        		AudioManager.STREAM_MUSIC,
	            8000,
	            AudioFormat.CHANNEL_CONFIGURATION_MONO,
	            AudioFormat.ENCODING_PCM_16BIT,
	            AudioTrack.getMinBufferSize(8000,AudioFormat.CHANNEL_CONFIGURATION_MONO,AudioFormat.ENCODING_PCM_16BIT),
	            AudioTrack.MODE_STREAM);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a touch-down selects the panel; deselecting it is left to callers of
        // setSelectedVideo(false).
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setSelectedVideo(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the panel's own specs, but onLayout then gives each tagged
        // child the panel's inner bounds.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int tag = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Unboxing the tag means a child added without an Integer tag would throw here.
            tag = (Integer) child.getTag();
            switch (tag) {
                case TAG_VIDEO_BG:
                case TAG_IMAGE_VIEW:
                case TAG_PROGRESS_VIEW:
                    // Bounds are relative to the panel: a panel 200 wide gives children left 1 and
                    // right 199, leaving the one-pixel colored border.
                    child.layout(MARGIN, MARGIN, r - l - MARGIN, b - t - MARGIN);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * switch the panel to selected/un-selected mode
     */
    public void setSelectedVideo(boolean selected) {
        if (selected) {
            setBackgroundColor(COLOR_SELECTED_TRUE);
        } else {
            setBackgroundColor(COLOR_SELECTED_FALSE);
        }
        this.isSelected = selected;
    }

    public void listenDayList(int position) {
        // A paused playback is stopped first, and isPlayByUser is set so that the next playVideo
        // starts from playSecond.
        if (videoState == VideoState.VIDEO_PAUSE) {
        	isPlayByUser = true;
            videoState = VideoState.VIDEO_STOP;
            vgSetup.Stop();
        }
       
        // An out-of-range position leaves the selection and lists unchanged. Otherwise the lower
        // lists are cleared and the hour request is sent; its reply comes back through
        // OnGetHourInfo.
        if (position < mDays.size()) {
            this.mDPosition = position;
            hourAdapter.clearAllItems();
            minuteAdapter.clearAllItems();
            dayAdapter.setSelectItem(position);
            vgSetup.GetHourInfo(mDays.get(position));
        }
    }

    public void listenHourList(int position) {
        if (videoState == VideoState.VIDEO_PAUSE) {
        	isPlayByUser = true;
            videoState = VideoState.VIDEO_STOP;
            vgSetup.Stop();
        }
        
        // Both indices are checked because mDPosition may refer to a day list that has since been
        // refilled.
        if (mDPosition < mDays.size() && position < mHours.size()) {
            minuteAdapter.clearAllItems();
            mHPosition = position;
            hourAdapter.setSelectItem(position);
            vgSetup.GetMinuteInfo(mDays.get(mDPosition), mHours.get(position));
        }
    }

    public void listenMinuteList(int position) {
        // A running video is stopped before a new position is computed, so only one playback
        // request is active at a time.
        if (isVideoOn) {
            stopVideo();
        }
        
        if (mDPosition < mDays.size() && mHPosition < mHours.size() && position < mMinutes.size()) {
            minuteAdapter.setSelectItem(position);
            // The selected day, hour and minute become the second value passed to PlaybackPlay,
            // and replaySecond keeps it for later replays.
            playSecond = ByteConversion.dateToSecond(mDays.get(mDPosition), mHours.get(mHPosition), mMinutes.get(position));
            replaySecond = playSecond;
        }
        // Playback is requested even if the position check failed, in which case the previous
        // playSecond is used.
        isPlayByUser = true;
        playVideo();
    }

    public void listenMotionBtn(boolean isChecked) {
        isMotionCheck = isChecked;
        if (isChecked) {
            Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.Playbackdynamicframe));
            vgSetup.PlayMotion(1);
        } else {
            Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.Playbackdynamicframe));
            vgSetup.PlayMotion(0);
        }
    }

    private String mSpeedTxt = null;

    /**
     * Maps the speed slider to the byte sent to PlaySpeed. Negative positions from -5 to -1 encode
     * slow speeds as 32 plus a power of two: -1 gives 0.5^-1 + 32 = 34, labelled 1/2, and -5 gives
     * 32 + 32 = 64, labelled 1/32. Zero and positive positions give 2^n, so 0 gives 1 and 3 gives
     * 8.
     */
    public String listenSpeedBar(int realProgress) {
        if (realProgress >= -5 && realProgress < 0) {
                playSpeed = (int) (Math.pow(0.5, realProgress) + 32);
                mSpeedTxt = "速度：X " + 1 + "/" + Math.pow(2, Math.abs(realProgress));
            
        } else {
            playSpeed = (int) Math.pow(2, realProgress);
            mSpeedTxt = "速度：X " + Math.pow(2, realProgress);
        }
        vgSetup.PlaySpeed((byte) playSpeed);
        return mSpeedTxt;
    }

    public void listenPlayBar(boolean fromUser, int mCameraProgress, int mUserProgress) {
        // 通过TimeBar回播时，不允许自动播放下一段视频
        if (isVideoOn && fromUser) {
            isPlayByUser = fromUser;
            // The seek is applied as an offset: at camera progress 120 with the bar dragged to
            // 150, playSecond moves forward 30 seconds before playback restarts.
            playSecond += mUserProgress - mCameraProgress;
            mProgress = ByteConversion.getSecond(playSecond);
            stopVideo();
            playVideo();
        }
    }

    public short videoState() {
        return videoState;
    }

    public int aviWidth() {
        return this.aviWidth;
    }

    private int mProgress = 0;

    public int mProgress() {
        return mProgress;
    }

    public void reDrawImageItem() {
    }

    // time lists and their adapters
    /**
     * The dates list
     */
    private ArrayList<Integer> mDays = new ArrayList<Integer>();

    /**
     * The hours list
     */
    private ArrayList<Integer> mHours = new ArrayList<Integer>();

    /**
     * The minute list
     */
    private ArrayList<Integer> mMinutes = new ArrayList<Integer>();

    private TimeListAdapter dayAdapter = null;
    private TimeListAdapter hourAdapter = null;
    private TimeListAdapter minuteAdapter = null;

    public TimeListAdapter dayAdapter() {
        return dayAdapter;
    }

    public TimeListAdapter hourAdapter() {
        return hourAdapter;
    }

    public TimeListAdapter minuteAdapter() {
        return minuteAdapter;
    }

    public boolean isSelectedVideo() {
        return isSelected;
    }

    private int mDPosition = 0;
    private int mHPosition = 0;

    private DevConInfo mCameraCon = null;
    private DevConInfo mRelayCo = null;
    private DevConSuccInfo mDevConSuccInfo = null;
    public DevConInfo getCameraCon(){
    	return mCameraCon;
    }
    
    public DevConInfo getRelayCo(){
    	return mRelayCo;
    }
    
    public DevConSuccInfo getDevConSuccInfo(){
    	return mDevConSuccInfo;
    }
   
    /**
     * One-shot flag: the first call after construction or onCancelled returns true and clears it,
     * and later calls return false.
     */
    public boolean isAutoOnBtn() {
        if (this.isAutoOnBtn) {
            this.isAutoOnBtn = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false exactly once after onCancelled cleared the flag, then restores it so later
     * calls return true.
     */
    public boolean isListenIFrameBtn() {
        if (!this.isListenIFrameBtn) {
            this.isListenIFrameBtn = true;
            return false;
        } else {
            return true;
        }
    }

    public boolean isListenMotionBtn() {
        if (!this.isListenMotionBtn) {
            this.isListenMotionBtn = true;
            return false;
        } else {
            return true;
        }
    }
    
    public void isIFrameCheck(boolean isIFrameCheck){
    	  this.isIFrameCheck = isIFrameCheck;
    }
    public void isMotionCheck(boolean isMotionCheck){
  	  this.isMotionCheck = isMotionCheck;
    }
  

    public boolean isTransOn() {
        return this.isTransOn;
    }

    public boolean isVideoOn() {
        return this.isVideoOn;
    }

    public boolean isRecordOn() {
        // Recording is reported only while video is on, even if isRecordOn is still set.
        if (!isVideoOn) return false;
        else return this.isRecordOn;
    }

    public boolean isSoundOn() {
        // Sound is reported only while the transfer is on.
        if (!isTransOn) return false;
        else return this.isSoundOn;
    }

    public boolean canSwitchSound() {
        if (isTransOn)
            return true;
        else
            return false;
    }

    public void soundSwitch() {
        // Sound can only be toggled after authentication has set isTransOn; otherwise a warning
        // toast is shown and nothing changes.
        if (!canSwitchSound()) {
            Toast.makeText(mContext, mContext.getString(R.string.SOUND_OPEN_WARN), Toast.LENGTH_SHORT).show();
        } else if (mAudioPlayer.getState() == AudioTrack.STATE_UNINITIALIZED) {
            Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.SOUND_SWITCH_ERROR));
            ErrorMessage.show(mContext.getString(R.string.SOUND_SWITCH_ERROR), mContext);
        } else {
            // Switching off tells the device first, then stops the player and releases the codec.
            // Switching on opens the codec before enabling audio on the device, so OnAudioData has
            // a decoder once data starts.
            if (this.isSoundOn) {
            	Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.stopAudio));
                vgSetup.SwitchAudio(0);
                mAudioPlayer.stop();
                audio.close();
                audio = null;
            } else {
            	audio = new AudioCodec();
            	Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.startAudio));
                audio.open();
                vgSetup.SwitchAudio(1);
                mAudioPlayer.play();
            }
            // Only reached when a switch actually happened, so the flag follows the device state.
            this.isSoundOn = !this.isSoundOn;
        }
    }

    public void setCamera(GroupCamObject camera) {
        mCamera = camera;
    }

    public GroupCamObject getCamera() {
        return mCamera;
    }

    public boolean clearCamera() {
        // The camera cannot be detached while video is playing; the caller gets false and the
        // reference stays.
        if (isVideoOn)
            return false;
        else {
            mCamera = null;
            return true;
        }
    }

    public void startTrans(GroupCamObject camera) {
    	// mCamera is assigned before the task is built because the task's constructor reads the
    	// camera name and connects immediately.
    	ifFirstFps = true;
    	mSV.startRun();
        mCamera = camera;
        getTransTask = new GetPBTSAsyncTask();
        // isVideoOn is true from the start so the first frames after authentication are drawn.
        isVideoOn = true;
    }

    public void stopTrans() {
    	if (timer != null) {
    		timer.cancel();
    	}
        isTransOn = false;
        videoState = VideoState.VIDEO_TRANS_OFF;
        if ( mAudioPlayer != null ) mAudioPlayer.stop();
        if (isRecordOn) closeRecord();
        // onCancelled destroys vgSetup and requestData and clears the time lists. getTransTask
        // keeps its reference, so later playVideo calls still pass the null check.
        if (getTransTask != null) getTransTask.onCancelled();
        mSV.stopRun();
    }

    /**
     * Shows the waiting message, then asks vgSetup to play from playSecond after a user action or
     * from replaySecond otherwise. restartPlay makes the first new frame switch the state to
     * VIDEO_PLAY.
     */
    public void playVideo() {
    	Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.StartPlayCamera));
    	ifFirstFps = true;
    	restartPlay = true;
        isVideoOn = true;
        progressBar.setMessage(mContext.getString(R.string.waitingForMedia) + "[" + mCamera.camera.CameraName + "]···");
        progressBar.show();
        if (getTransTask != null) {
        	if (isPlayByUser) {
        		vgSetup.PlaybackPlay(playSecond);
        		mSV.startRun();
        		// Clearing the flag lets OnVideoData resume sending progress code 10 to the
        		// activity.
        		isPlayByUser = false;
        	}
        	else {
        		mSV.startRun();
        		vgSetup.PlaybackPlay(replaySecond);
        		}
        }
    }

    public void stopVideo() {
    	Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.stopplay));
        // Audio and recording are stopped before the device is told to stop, so no frames are
        // written after the request.
        if ( mAudioPlayer != null ) mAudioPlayer.stop();
        if (this.isRecordOn) closeRecord();
        if (getTransTask != null) {
        	if (vgSetup != null) vgSetup.Stop();
        	isVideoOn = false;
            videoState = VideoState.VIDEO_STOP;
            progressBar.dismiss();
            // The surface is hidden; handler1 case 4 shows it again once new frames arrive.
            mImageView.setVisibility(View.GONE); 
            mMainActivityHandler.sendEmptyMessage(VideoState.VIDEO_STOP); 
        }    
        mSV.stopRun();
    }

    public void resumeVideo() {
    	Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.resume));
        if (getTransTask != null) {
        	// Only the state and the device are changed; the progress bar and surface are left as
        	// they are.
        	videoState = VideoState.VIDEO_RESUME;
            vgSetup.Resume();
        }
    }

    public void pauseVideo() {
    	Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.pause));
        if (getTransTask != null) {
        	videoState = VideoState.VIDEO_PAUSE;
            vgSetup.Pause();
        }
    }

    public Bitmap getBitmap() {
    	Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.picture));
    	// Returns null until handler1 case 4 has set hasNextFrame. After that it builds an
    	// ARGB_8888 bitmap from the surface's current pixels and its AVI dimensions.
    	return !hasNextFrame ? null : Bitmap.createBitmap(mSV.getpicture(),mSV.getAVIwidth(),mSV.getAVIheight(), Bitmap.Config.ARGB_8888);
    }

    public String getCameraName() {
        return mCamera.camera.CameraName;
    }

    /**
     * Returns 0 when the AVI file opened, -1 when no path could be obtained or an IOException was
     * thrown, and otherwise the nonzero code from openAVI. The file uses the surface's current
     * frame size and the frame rate counted so far.
     */
    public int openRecord() {
    	Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.startVideo));
		int ret = 0;
		try {
			String filePath = SDOperation.recordAccess(mCamera.camera.CameraName);
	    		
			if (filePath == null) {
		        ErrorMessage.show(mContext.getString(R.string.RECORD_ERROR), mContext);
		        ret = -1;
		    } else {
				ret = aviContainer.openAVI(filePath, mSV.getAVIwidth(), mSV.getAVIheight(), statFPS.getFPS());
				if ( ret == 0 ) {
					isRecordOn = true;
					Toast.makeText(mContext, mContext.getString(R.string.recordStart), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, mContext.getString(R.string.recordFailure), Toast.LENGTH_SHORT).show();
				}
		    }
		} catch (IOException e) {
			e.printStackTrace();
			ErrorMessage.show(mContext.getString(R.string.RECORD_ERROR), mContext);
			ret = -1;
		}
		return ret;
	}

	public void closeRecord() {
		Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.stopVideo));
	    // The flag is cleared before the file is closed so OnVideoData stops writing first.
	    isRecordOn = false;
	    aviContainer.closeAVI();
	    Toast.makeText(mContext, mContext.getString(R.string.recordStop), Toast.LENGTH_SHORT).show();
	}

    /**
     * PB Trans Source: receives the view and setup callbacks of the
     * playback connection and forwards them to the UI.
     */
    private class GetPBTSAsyncTask implements IVGViewSink, GsmCoderCallback, VideoCodecCallback, IVGSetupSink {
        /**
         * Day and hour that the last hour or minute reply belonged to; updateTimeView compares
         * them with the current selection so that late replies for another day or hour are not
         * shown.
         */
        private Integer mDayTag = 0;
        private Integer mHourTag = 0;
        /**
         * Error number from the last OnViewError for the current view, shown by handler1 case 8.
         */
        private int error = 0;

        /**
         * The handler used to modify the UI while in PB trans
         */
        
        private Handler handler1 = new Handler() {
        	
            public void handleMessage(Message msg) {
                // Codes: 1 playback finished, 2 authenticating, 3 authenticated, 4 frame shown,
                // 5/6/7 day/hour/minute lists ready, 8 view error, 9 state refresh.
                switch (msg.what) {
                    case 1:
                        Toast.makeText(mContext, mContext.getString(R.string.PLAYBACK_FINISH), Toast.LENGTH_LONG).show();
                        stopTrans();
                        break;
                    case 2:
                    	progressBar.setMessage(mContext.getString(R.string.Authenticationing) + "[" + mCamera.camera.CameraName + "]···");
                        progressBar.show();
                    	break;
                    case 3://3.认证成功 获取视频回放数据
                    	
                    	progressBar.setMessage(mContext.getString(R.string.waitingForMedia) + "[" + mCamera.camera.CameraName + "]···");
                        progressBar.show();
                        // In Platform mode with a nonzero play time limit, the timer is armed once
                        // per authentication.
                        if (FenvoVelApplication.playType.equals("Platform") && FenvoVelApplication.userInfo.nPlayTime != 0) {
                          setPlayTime();
                        }
                        
                        // Gives the surface this handler so it can post to it.
                        mSV.sethand(handler1);
                    	// Starts the chain: GetDayInfo, then OnGetDayInfo and case 5, then
                    	// listenDayList(0) and OnGetHourInfo, then case 6, listenHourList(0) and
                    	// OnGetMinuteInfo, and finally case 7.
                    	vgSetup.GetDayInfo();
                    	break;
                    case 4:
                    	 if (isVideoOn) {
                             mImageView.setVisibility(View.VISIBLE); 
                             if (progressBar != null) progressBar.dismiss();
                             hasNextFrame = true;
                         }
                    	break;
                    /**
                     * Type--
                     * to display the days list and automatically
                     * select the first day
                     */
                    case 5:
                        updateTimeView(UPDATE_DAYS);
                        if (mDays.size() != 0) {
                            // Auto-selecting the first day triggers the hour query without any
                            // user input.
                            listenDayList(0);
                        }
                        break;
                    case 6:
                        updateTimeView(UPDATE_HOURS);
                        if (mHours.size() != 0) {
                            listenHourList(0);
                        }
                        break;
                    case 7:
                        updateTimeView(UPDATE_MINUTES);
                        minuteAdapter.setSelectItem(0);
                        if (isFirstPlay) {
                            vgSetup.PlaybackPlay(0);
                        }
                        break;
                    case 8:
                        // The state was set to VIDEO_TRANS_FAIL by OnViewError, so this shows the
                        // connect-failed message and runs onCancelled before the error dialog.
                        updateVideoState(videoState);
                        stopVideo();
                        ErrorMessage.showDialog(mContext, error);
                        break;
                    case 9:
                        // Sent when the first frame after a restart sets VIDEO_PLAY; the activity
                        // is notified and the speed is applied again.
                        updateVideoState(videoState);
                        break;
                    default:
                        break;
                }
            }
        };
        /**
         * nPlayTime 秒后通知主界面
         */
      public void setPlayTime(){
    	  // Single-shot timer: with nPlayTime 30 it fires after 30 × 1000 = 30000 ms, sends 50 to
    	  // the activity and cancels itself. stopTrans also cancels it through the shared timer
    	  // field.
    	  timer = new Timer();
    	  timer.schedule(new TimerTask() {
			@Override
			public void run() {
				mMainActivityHandler.sendEmptyMessage(50);
				timer.cancel();
			}
		}, FenvoVelApplication.userInfo.nPlayTime*1000);
      }
        /**
         * 创建 VGView 和 VGSetup 并开始连接
         */
        public GetPBTSAsyncTask() {
            // Reads mCamera, so the outer class must have set it before the task is constructed.
            mName = mCamera.camera.CameraName;
        	videoState = VideoState.VIDEO_TRANS_CONN;
        	// Shows the "waiting for connection" message before play() starts connecting.
        	updateVideoState(videoState);
        	
        	play();
        	Log.v("PBVideoLayout", "GetPBTSAsyncTask: create VGView and VGSetup!");

        }
        
        /**
         * 根据播放类型创建 VGView 并请求回放
         */
        public void play(){
        	// Builds requestData and vgSetup. The play type picks the login used (platform user,
        	// direct NVR user or local user), and the camera type picks the ViewCamera arguments:
        	// NAS types use (4, 1), SD types (4, 0), any other type (3, 0).
        	CameraType camType = app.getCameraType();
        	
            if(FenvoVelApplication.playType.equals("Platform")){
            	requestData = new VGView(FenvoVelApplication.mUser, this);
            	// In Platform mode vgSetup is created before ViewCamera is called; the other
            	// branches call ViewCamera first.
            	vgSetup = new VGSetup(requestData, this);
          	
            	if (camType == CameraType.SERVER_NAS) {
            		requestData.ViewCamera(mCamera.camera.CameraSerialNO, mCamera.nPlatformID, 4, 1);
            	}
            	else if (camType == CameraType.SERVER_SD) {
            		requestData.ViewCamera(mCamera.camera.CameraSerialNO, mCamera.nPlatformID, 4, 0);
            	}
            	else {
            		requestData.ViewCamera(mCamera.camera.CameraSerialNO, mCamera.nPlatformID, 3, 0);
            	}
            }else if (!FenvoVelApplication.playType.equals("LOCAL")) {	//直连
            	// The NVR whose id matches the camera's platform id supplies the user; if none
            	// matches, neither requestData nor vgSetup is assigned here.
            	for (final LoginNvrElement xx: FenvoVelApplication.Direct_Nvrlist) {
            		if (xx.nvr.dwNvrID == mCamera.nPlatformID) {
            			requestData = new VGView(FenvoVelApplication.appDirectUser.get(xx.nvr.NvrName), this);
            			// A first ViewCamera request with both trailing arguments 0 is sent before
            			// the type-specific one below.
            			requestData.ViewCamera(mCamera.camera.CameraSerialNO, 0xEFEFEFEF, 0, 0);
            			if (camType == CameraType.DIRECT_NAS) {
                    		requestData.ViewCamera(mCamera.camera.CameraSerialNO, 0xEFEFEFEF, 4, 1);
                    	}
                    	else if (camType == CameraType.DIRECT_SD) {
                    		requestData.ViewCamera(mCamera.camera.CameraSerialNO, 0xEFEFEFEF, 4, 0);
                    	}
                    	else {
                    		requestData.ViewCamera(mCamera.camera.CameraSerialNO, 0xEFEFEFEF, 3, 0);
                    	}
                       vgSetup = new VGSetup(requestData, this);
                       
                       // Returns after the first matching NVR, so later entries with the same id
                       // are not used.
                       return;
            		}
            	}
            }else{//本地
            	
            	// A nonzero platform id means the camera sits behind a local NVR, whose serial
            	// number selects the user; with id 0 the camera's own serial selects it.
            	if (mCamera.nPlatformID != 0 ) {
            		for (final LoginNvrElement xx: app.localNvrObject) {
            			if (xx.nvr.dwNvrID == mCamera.nPlatformID) {
            				requestData = new VGView(FenvoVelApplication.appUser.get(xx.nvr.SerialNo), this);
            				if (camType == CameraType.LOCAL_NAS) {
                        		requestData.ViewCamera(mCamera.camera.CameraSerialNO, mCamera.nPlatformID, 4, 1);
                        	}
                        	else if (camType == CameraType.LOCAL_SD){
                        		requestData.ViewCamera(mCamera.camera.CameraSerialNO, mCamera.nPlatformID, 4, 0);
                        	}
                        	else {
                        		requestData.ViewCamera(mCamera.camera.CameraSerialNO, mCamera.nPlatformID, 3, 0);
                        	}
            				
            				vgSetup = new VGSetup(requestData, this);
                    		
                    		return;
            			}
            		}
            	}else{
                    requestData = new VGView(FenvoVelApplication.appUser.get(mCamera.camera.CameraSerialNO), this);
            		if (camType == CameraType.LOCAL_NAS) {
                		requestData.ViewCamera(mCamera.camera.CameraSerialNO, mCamera.nPlatformID, 4, 1);
                	}
                	else if (camType == CameraType.LOCAL_SD){
                		requestData.ViewCamera(mCamera.camera.CameraSerialNO, mCamera.nPlatformID, 4, 0);
                	}
                	else {
                		requestData.ViewCamera(mCamera.camera.CameraSerialNO, mCamera.nPlatformID, 3, 0);
                	}
            		vgSetup = new VGSetup(requestData, this);
            	}
            }   
        }

        /**
         * Applies list results only when they still match the selection, and shows the messages
         * for the record and playback error codes.
         */
        private void updateTimeView(int timeAttr) {
            switch (timeAttr) {
                case UPDATE_DAYS:
                    dayAdapter.resetItems(mDays);
                    break;
                case UPDATE_HOURS:
                    // The day at mDPosition must still exist and equal the day of the reply;
                    // otherwise the reply is for an old selection and the hour list is left
                    // unchanged.
                    if (dayAdapter.getCount() - 1 >= mDPosition && dayAdapter.getItem(mDPosition).equals(mDayTag)) {
                        hourAdapter.resetItems(mHours);
                    }
                    break;
                case UPDATE_MINUTES:
                    // Both indices must still be in range and both tags must match before the
                    // minute list is replaced.
                    if (dayAdapter.getCount() - 1 >= mDPosition && hourAdapter.getCount() - 1 >= mHPosition) {
                        if (dayAdapter.getItem(mDPosition).equals(mDayTag) && hourAdapter.getItem(mHPosition).equals(mHourTag)) {
                            minuteAdapter.resetItems(mMinutes);
                        }
                    }
                    break;
                case RECORD_EMPTY:
                	 ErrorMessage.show(mContext.getString(R.string.RECORD_EMPTY), mContext);
                    break;
                case RECORD_USING:
                	progressBar.dismiss();
                    ErrorMessage.show(mContext.getString(R.string.RECORD_USING), mContext);
                    break;
                case PLAYBACK_ERROR:
                	progressBar.dismiss();
                    ErrorMessage.show(mContext.getString(R.string.PLAYBACK_ERROR), mContext);
                    break;
                case PLAYBACK_FINISH:
                	ErrorMessage.show(mContext.getString(R.string.PLAYBACK_FINISH), mContext);
                    stopVideo();
                    break;
                case OPERATION_ERROR:
                	progressBar.dismiss();
                    ErrorMessage.show(mContext.getString(R.string.OPERATION_ERROR), mContext);
                    break;
                default:
                    break;
            }
        }

        /**
         * The parameter shadows the field, so callers decide which state is acted on.
         */
        private void updateVideoState(short videoState) {
            switch (videoState) {
                // A failed connection shows a message and releases the whole connection through
                // onCancelled.
                case VideoState.VIDEO_TRANS_FAIL:
                    ErrorMessage.show(mContext.getString(R.string.CONNECT_FAILED), mContext);
                    onCancelled();
                    break;
                case VideoState.VIDEO_TRANS_CONN:
                	
                    progressBar.setMessage(mContext.getString(R.string.waitingForConnection) + "[" + mCamera.camera.CameraName + "]····");
                    progressBar.show();
                    break;
                case VideoState.VIDEO_TRANS_OFF:
                	 mMainActivityHandler.sendEmptyMessage(VideoState.VIDEO_TRANS_OFF); 
                    onCancelled();
                    break;
                case VideoState.VIDEO_WAIT_DATA:
                	
                    progressBar.setMessage(mContext.getString(R.string.waitingForMedia) + "[" + mCamera.camera.CameraName + "]···");
                    progressBar.show();
                    break;
                case VideoState.VIDEO_PLAY:
                	mMainActivityHandler.sendEmptyMessage(VideoState.VIDEO_PLAY);
                	// The speed is re-sent every time playback reaches VIDEO_PLAY, so a speed
                	// chosen before a restart is kept.
                	vgSetup.PlaySpeed((byte) playSpeed);
                    break;
                case VideoState.VIDEO_STOP:
                	mImageView.setVisibility(View.GONE);
                	 mMainActivityHandler.sendEmptyMessage(VideoState.VIDEO_STOP); 
                    break;
                default:
                    break;
            }
        }

        /**
         * Release all resource and connection<hr>
         * Do finish video playback before release ones
         */
        protected void onCancelled() {
        	Log.d("PBVideoLayout","PBVideoLayout.onCancelled");
            // Video is stopped first so vgSetup and the recording are closed while the objects
            // still exist.
            if (isVideoOn) stopVideo();
            
        	Log.v("PBVideoLayout","onCancelled: destroy VGView and VGSetup!");
            // vgSetup is stopped and destroyed before requestData, the view it was built on.
            if (vgSetup != null) {
                vgSetup.Stop();
                vgSetup.destroy();
            }
            if (requestData != null) requestData.destroy();
        	

            // Lists and adapters are emptied so a new connection starts with no stale days, hours
            // or minutes.
            mDays.clear();
            mHours.clear();
            mMinutes.clear();
            dayAdapter.clearAllItems();
            hourAdapter.clearAllItems();
            minuteAdapter.clearAllItems();
            
            isTransOn = false;
            isVideoOn = false;
            isRecordOn = false;
            isSoundOn = false;
            isAutoOnBtn = true;
            isFirstPlay = true;
            hasNextFrame = false;
            // Cleared so that the next isListenIFrameBtn and isListenMotionBtn calls each return
            // false once.
            isListenIFrameBtn = false;
            isListenMotionBtn = false;
            videoState = VideoState.VIDEO_TRANS_NONE;
            statFPS.reset();

            // The frame size is reset with the fps counter so the next recording uses values from
            // the new stream.
            aviWidth = 0; aviHeight = 0;
            
            progressBar.dismiss();
            mImageView.setVisibility(View.GONE); 
            mMainActivityHandler.sendEmptyMessage(VideoState.VIDEO_TRANS_OFF); 
        }
        /**
         * First connection callback: stores both connection infos for the getters, clears mflag
         * and sends 3000 to the activity.
         */
        public int OnConnectInfo(VGView vgView, DevConInfo devinfo, DevConInfo nvrinfo) {
        	System.out.println("正在连接--------------------");
        	mflag=false;
        	Tools.setLogText(mCamera.camera.CameraName,  mContext.getString(R.string.Accesstonetworkdata));
		    mCameraCon = devinfo;
		    mRelayCo = nvrinfo;
		    
		    mMainActivityHandler.sendEmptyMessage(3000);
        	
    		return 0;
        }
        public int OnConnect(VGView vgView, DevConSuccInfo devInfo) {
        	System.out.println("连接成功正在认证--------------------");
        	Tools.setLogText(mCamera.camera.CameraName,  mContext.getString(R.string.Authenticationing));
        	mDevConSuccInfo = devInfo;
        	// Posts the authenticating message only while authentication has not yet succeeded for
        	// this connection attempt.
        	if(!mflag){
        		Message mes = new Message();
                mes.what = 2;
                handler1.sendMessage(mes);
        	}
        	mMainActivityHandler.sendEmptyMessage(4000);

            return 0;
            
        }
        @Override
        public int OnAuthenticate(VGView vgView) {
        	// Marks the transfer as live: sound can now be switched, and the next frame switches
        	// the state to VIDEO_PLAY. Message 3 then starts the day query.
        	mflag = true;
        	System.out.println("认证成功正在等待媒体数据--------------------");

        	Tools.setLogText(mCamera.camera.CameraName,  mContext.getString(R.string.waitingForMedia));
        	isTransOn  =true;
        	restartPlay  =true;
        	videoState = VideoState.VIDEO_WAIT_DATA;
        	Message mes = new Message();
            mes.what = 3;
            handler1.sendMessage(mes);
            
            return 0;
        }

        @Override
        public int OnGetCameraModule(VGView vgView, DevModule dev) {
            return 0;
        }

        /**
         * Invoke it while received video data
         */
        @Override
        public int OnVideoData(VGView thisView, final MediaDataInfo mdVideo) {
        	Log.v("OBVideoLayout","OnVideoData: thisView = " + thisView + "; theView = " + requestData);
        	// Frames from a view other than the current requestData are dropped, for example from
        	// a view replaced by a newer connection.
        	if (thisView != requestData) {
        		Log.v("PBVideoLayout","OnVideoData: drop video!");
        		return 0;
        	}
        	
        	if (isFirstPlay) Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.GetFirstData));
          
        	// Frames arriving while video is off are ignored, without counting fps or updating
        	// progress.
        	if (isVideoOn) {
                // The current size of the image view is passed on with each frame.
                mWidth = mImageView.getWidth();
                mHeight = mImageView.getHeight();
                fps = statFPS.addFrame();
                imageinfo = mdVideo;
                mSV.updateImageItem(mdVideo, fps, mCamera.camera.CameraName, mWidth, mHeight);
                //播放时间
                playSecond = mdVideo.tMediaTime;
                mProgress = ByteConversion.getSecond(playSecond);
                // Progress is not reported while a user-started seek or play is pending.
                if (!isPlayByUser) {
                	mMainActivityHandler.sendEmptyMessage(10);
                }
                /*          
                 *  数据录制
                 */
    			if (isRecordOn) {
                  
    				// Raw frame bytes are appended with a flag that is true when nSubSeq is 0.
    				aviContainer.writeFrame(mdVideo.pRawData, mdVideo.nRawLen, mdVideo.nSubSeq == 0);
                }
                // Only the first frame after a restart or authentication changes the state and
                // posts message 9.
                if (restartPlay) {
                    restartPlay = false;
                    videoState = VideoState.VIDEO_PLAY;
                    Message mes = new Message();
                    mes.what = 9;
                    handler1.sendMessage(mes);
                }
            }
        	return 0;
        }

        /**
         * Invoke it while received audio data
         */
        @Override
        public int OnAudioData(VGView thisView, MediaDataInfo mdAudio) {
        	// Same current-view check as for video; audio from other views is dropped.
        	if (thisView != requestData) {
        		Log.v("PBVideoLayout","OnAudioData: drop audio!");
        		return 0;
        	}
        	if (isSoundOn) {
                // Decoding uses the codec opened by soundSwitch; only a positive length is written
                // to the player.
                int len = AudioCodec.decodeAudio(mdAudio, audio, audioData);
                if(len > 0) mAudioPlayer.write(audioData, 0, len);
            }
            return 0;
        }

        @Override
        public int OnGetDayInfo(VGSetup vgSetup, ArrayList<Integer> tDays) {
        	Tools.setLogText(mCamera.camera.CameraName,  mContext.getString(R.string.getVideoDay));
            // Hours and minutes belong to a previous day list, so they are cleared with it. With
            // an empty reply no message is posted and no hour query follows.
            mDays.clear();
            mHours.clear();
            mMinutes.clear();
            
            int i;
            for (i = 0; i < tDays.size(); i++) {
            	mDays.add(tDays.get(i));
            }
            
            if (!mDays.isEmpty()) {
                Message mes = new Message();
                mes.what = 5;
                handler1.sendMessage(mes);
                Log.d("PBVideoLayout","PBVideoLayout.OnGetDayRes");
            }
            return 0;
        }

        @Override
        public int OnGetHourInfo(VGSetup vgSetup, int dwDay, ArrayList<Byte> tHours) {
        	Tools.setLogText(mCamera.camera.CameraName,  mContext.getString(R.string.getVideoMinutes));
            mHours.clear();
            mMinutes.clear();

            // tHours is a per-hour flag list: a nonzero byte at index i adds hour i, so [0, 1, 0,
            // 5] gives hours 1 and 3.
            for (int i = 0; i< tHours.size(); i++) {
	            if (tHours.get(i) != 0) {
	                mHours.add(i);
	            }
            }
            
            if (!mHours.isEmpty()) {
                // The day tag is recorded only when at least one hour exists, so updateTimeView
                // can match the reply with the selected day.
                mDayTag = dwDay;
                Message mes = new Message();
                mes.what = 6;
                handler1.sendMessage(mes);
                Log.d("PBVideoLayout","PBVideoLayout.OnGetHourRes");
            }
            return 0;
        }

        @Override
        public int OnGetMinuteInfo(VGSetup vgSetup, int dwDay, int nHour, ArrayList<Byte> tMinutes) {
        	// Cleared on every minute reply before message 7 is posted.
        	isFirstPlay = false;
        	Tools.setLogText(mCamera.camera.CameraName,  mContext.getString(R.string.getVideoMinutes));
        
            mMinutes.clear();

            // Same indexing as hours: each nonzero byte adds its index as a minute with
            // recordings.
            for (int i = 0; i< tMinutes.size(); i++) {
           	 if (tMinutes.get(i) != 0) {
                    mMinutes.add(i);
                 }
            }
            
            if (!mMinutes.isEmpty()) {
                // Both tags are recorded only for a non-empty reply, so case 7 shows the list only
                // if day and hour are still selected.
                mDayTag = dwDay;
                mHourTag = nHour;
                Log.d("PBVideoLayout","PBVideoLayout.OnMinuteRes");
                Message mes = new Message();
                mes.what = 7;
                handler1.sendMessage(mes);
            }
            return 0;
        }

        @Override
        public int OnPlaybackFinished(VGView vgView) {
	    	// Handled by case 1, which shows a toast and calls stopTrans, ending the whole
	    	// transfer.
	    	Message mes = new Message();
	        mes.what = 1;
	        handler1.sendMessage(mes);
        	Tools.setLogText(mCamera.camera.CameraName,  mContext.getString(R.string.PlaybackFinish));
            return 0;
        }

        @Override
        public int OnViewError(VGView vgView, int nErrNo) {
        	// The activity is notified of every view error, but only errors from the current view
        	// trigger the failure path.
        	mMainActivityHandler.sendEmptyMessage(51);
        	if (vgView == requestData) {
        		Tools.setLogText(mCamera.camera.CameraName,  "(" + mContext.getString(R.string.errorCode)+nErrNo+ ")");
        		error = nErrNo;
            	videoState = VideoState.VIDEO_TRANS_FAIL;
            	Message mes = new Message();
            	mes.what = 8;
            	handler1.sendMessage(mes);
            }

            return 0;
        }

        @Override
        public int OnSetupError(VGSetup vgSetup, int nErrNo) {
            return 0;
        }

        @Override
        public int OnGetQuality(VGSetup vgSetup, byte bFps, byte bResolution, int nBps) {
        	return 0;
        }

        @Override
        public void onBmpColors(int[] colors,int width, int height) {
            
        }

        @Override
        public void audioRecord(byte[] coderData) {
            
        }

		@Override
		public int OnWifiQueryReport(VGSetup vgSetup, int dwCameraID,
				byte bSupportWifi, byte bWifiPower, String wifiSSID) {
			return 0;
		}

		@Override
		public int OnWifiList(VGSetup vgSetup, int dwCameraID,
				ArrayList<WifiInfo> tWifi) {
			return 0;
		}

		@Override
		public int OnWifiSetReport(VGSetup vgSetup, int dwCameraID) {
			return 0;
		}

		@Override
		public int OnViewAnalyzeResult(VGView vgView, int outNum, int inNum) {
			 // The analysis string resource is a format taking the out count and then the in
			 // count; the result is drawn as text on the surface.
			 String fmstr= getResources().getString(R.string.analysis);
			 String show  =String.format(fmstr, outNum,inNum);
			 mSV.setAnalyText(show);
			return 0;
		}

    }
}
