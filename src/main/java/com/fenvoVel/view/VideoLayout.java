/*
 * Runs one live-camera tile. It stacks a background image, a progress bar and a SurfaceView, all
 * inset by a one-pixel border whose colour shows whether the tile is selected. startVideo creates
 * a GetTSAsyncTask, which opens a VGView/VGSetup session chosen by the application's play type.
 * The session's callbacks post progress stages to the internal handler and feed video frames to
 * ImageSurfaceView and, when recording, to the AVI container. Audio packets go to a dedicated
 * looper thread that decodes them into the AudioTrack. The flags isVideoOn, isSoundOn, isMicroOn,
 * isRecordOn and audioStatus are shared by the UI calls, the session callbacks and the audio
 * thread, and stopVideo ends a session through updateVideoView.
 */
package com.fenvoVel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Handler;
import android.os.Looper;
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
import com.fenvoVel.data.struct.ConnectState;
import com.fenvoVel.data.struct.LoginNvrElement;
import com.fenvoVel.net.protocol.ControlProtocol.PTZCommand;
import com.fenvoVel.util.AVIContainer;
import com.fenvoVel.util.AudioRecorder;
import com.fenvoVel.util.SDOperation;
import com.fenvoVel.util.StatFPS;
import com.fenvoVel.util.Tools;
import com.pelnerio.MobileClientLib.DevConInfo;
import com.pelnerio.MobileClientLib.DevConSuccInfo;
import com.pelnerio.MobileClientLib.DevModule;
import com.pelnerio.MobileClientLib.MediaDataInfo;
import com.pelnerio.MobileClientLib.VGSetup;
import com.pelnerio.MobileClientLib.VGSink;
import com.pelnerio.MobileClientLib.VGView;
import com.pelnerio.MobileClientLib.WifiInfo;
import com.pelnerio.lib.AudioCodec;
import com.pelnerio.lib.VideoCodec;
import com.pelnerio.viewerNew.data.ErrorMessage;
import com.pelnerio.viewerNew.data.FenvoVelApplication;
import com.pelnerio.viewerNew.data.GroupCamObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class VideoLayout extends ViewGroup {

	/**
	 * Pixels left empty on every side of each child, so the background colour set by
	 * setSelectedVideo shows as a frame.
	 */
	private static final int MARGIN = 1;
	/**
	 * ARGB colours: bright green frame when selected, dark green when not.
	 */
	private static final int COLOR_SELECTED_TRUE = 0xff00ff00;
	private static final int COLOR_SELECTED_FALSE = 0xff003000;
	
	/**
	 * onLayout unboxes each child's tag as an Integer, so every child added to this group needs
	 * one of these tags.
	 */
	private static final int TAG_IMAGE_VIEW = 1;
	private static final int TAG_VIDEO_BG = 2;
	private static final int TAG_PROGRESS_VIEW = 3;
	
	private Context mContext = null;
	private Handler mMainActivityHandler = null;
	private ImageView videoBackground = null;
	private TextProgressBar progressBar = null;
	private SurfaceView mImageView = null;
	private SurfaceHolder mImageHolder = null;
	/**
	 * A new instance is made on each startVideo and becomes the sink for the session's callbacks.
	 */
	private GetTSAsyncTask getTSTask = null;
	private AVIContainer aviContainer = null;
	private AudioTrack mAudioTrack = null;
	private AudioRecorder mAudioRecorder = null;
	private AcousticEchoCanceler echoCanceler = null;
	private GroupCamObject mCamera = null; 
	private StatFPS statFPS = null;
	/**
	 * The current session's view; OnVideoData, OnAudioData and OnViewError compare the callback's
	 * view with it and ignore any other.
	 */
	private VGView requestData = null;
	private VGSetup vgSetup = null;
	/**
	 * Set by startVideo and cleared by the first video frame, so the first-data log line is
	 * written once per session.
	 */
	private boolean isFirstFps = false;
	
	
	
	private ImageSurfaceView mSV = null;
	private byte[] mImage = null;
	private String mTime = null;
	private String mName = null;
	private int mWidth = 0;
	private int mHeight = 0;
	/**
	 * Last error code from OnViewError, stored before message 5 is posted so the handler can show
	 * it.
	 */
	private int error = 0;

	//flag
	private final int WHAT_SOUND_ON = 11;
	/**
	 * audioStatus holds either the ON or the OFF value; the audio thread decodes only while it is
	 * ON. WHAT_SOUND_DATA tags the audio packets sent to that thread.
	 */
	private final int WHAT_SOUND_OFF = 12;
	private final int WHAT_SOUND_DATA = 13;
	private int audioStatus = WHAT_SOUND_OFF;
	private boolean isSelected = false;
	private boolean isVideoOn = false;
	private boolean isRecordOn = false;
	private boolean isSoundOn = false;
	private boolean isMicroOn = false;
	private boolean startDecode = false;
	/**
	 * True after handler message 4 while video is on; getBitmap returns null until then.
	 */
	private boolean hasNextFrame = false;
	private boolean isCloseByUser = false;
	private DevModule mDevModule = null;
	/**
	 * Becomes true in OnAuthenticate and false in OnConnectInfo; OnConnect posts the
	 * waiting-for-authentication stage only while it is false.
	 */
	private boolean mflag = false;


	
	private FenvoVelApplication app = null;
	/**
	 * Decode buffer of 2048 bytes, used only on the audio thread.
	 */
	byte[] audioData = new byte[2048];
	
	
	/**
	 * Quality last reported by the device in OnGetQuality; setQuality does not change these.
	 */
	private byte mFps = 0;
	private int mBps = 0;
	private byte mRes = 0;
	
	Timer timer = null;

	private DevConInfo mCameraCon = null;
	private DevConInfo mRelayCo = null;
	private DevConSuccInfo mDevConSuccInfo = null;
	
	/**
	 * Opened and closed by openAudio and closeAudio when sound is switched.
	 */
	private AudioCodec audio = null;

	/**
	 * Message.what: 2 等待认证, 3 等待媒体, 4 首帧到达, 5 出错
	 */	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
			case 2:
				progressBar.setMessage(mContext.getString(R.string.waitingForCertification)+"["+mCamera.camera.CameraName+"]\u00b7\u00b7\u00b7");
				progressBar.show();
				break;
			case 3:
				progressBar.setMessage(mContext.getString(R.string.waitingForMedia)+"["+mCamera.camera.CameraName+"]\u00b7\u00b7\u00b7");
				progressBar.show();
				// In Platform mode with a non-zero play time, reaching the media stage starts the
				// playback time limit.
				if(FenvoVelApplication.playType.equals("Platform")){
					if(FenvoVelApplication.userInfo.nPlayTime!=0){
						setPlayTime();
					}

				}
				break;
			case 4:
				// A first-frame message that arrives after stopVideo leaves the tile hidden.
				if (isVideoOn) {
					mImageView.setVisibility(View.VISIBLE);
					if(progressBar!=null){
						progressBar.dismiss();
					}
					// Marking the connection successful is what enables sound and microphone
					// switching.
					getTSTask.connectState = ConnectState.CONNECT_SUCCESS;
					hasNextFrame = true;
				}
				break;
			case 5:
				// The main activity gets message 51 before the dialog for the stored error code
				// appears.
				mMainActivityHandler.sendEmptyMessage(51);
				ErrorMessage.showDialog(mContext, error);
				break;
			}
		}
	};

	/**
	 * Builds the children and audio objects, then starts the audio thread; mAudioHandler is
	 * assigned inside that thread once its looper is prepared.
	 */
	public VideoLayout(Context context, Handler handler) {
		super(context);
		mContext = context;
		mMainActivityHandler = handler;
		initViewGroup();
		app = (FenvoVelApplication)mContext.getApplicationContext();
		new AudioThread().start();
	}
	
	/**
	 * One-shot limit: nPlayTime is in seconds, so 30 schedules the task at 30000 ms; it then sends
	 * 50 to the main activity and cancels its own timer. stopVideo cancels whichever timer is
	 * current.
	 */
	public void setPlayTime(){
		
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
	 * The audio looper is quit first so that no more decoded data is written, then the session
	 * stops and the track and echo canceller are released.
	 */
	public void onDestroy(){
		mAudioHandler.getLooper().quit();
		stopVideo();
		mAudioTrack.release();
		if (echoCanceler != null) {
			echoCanceler.release();
		}
		mAudioRecorder = null;
	}
	
	/**
	 * The order of addView sets drawing order: background at the bottom, then the progress bar,
	 * with the video surface on top.
	 */
	private void initViewGroup() {
		videoBackground = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.videobackground, null);
		videoBackground.setTag(TAG_VIDEO_BG);
		
		progressBar = new TextProgressBar(mContext);
		progressBar.setTag(TAG_PROGRESS_VIEW);
		
		mImageView = (SurfaceView) LayoutInflater.from(mContext).inflate(R.layout.videoimage, null);
		mImageHolder = mImageView.getHolder();
		mImageView.setTag(TAG_IMAGE_VIEW);

		addView(videoBackground);
		addView(progressBar);
		addView(mImageView);
		
		// Sound and microphone are still off here, so this only sets the unselected frame colour.
		setSelectedVideo(false);
		
		mSV = new ImageSurfaceView(mContext, mImageHolder);
		aviContainer = new AVIContainer();
		statFPS = new StatFPS();
		audio = new AudioCodec();
		mAudioRecorder = AudioRecorder.getInstance();
		echoCanceler = AcousticEchoCanceler.create(mAudioRecorder.getSessionId());
		// When echo cancellation is supported and available, playback uses the voice-call stream
		// with the recorder's session id so the canceller can pair them; otherwise it uses the
		// music stream. Both tracks use 8 kHz mono 16-bit PCM with three times the minimum buffer
		// size.
		if(Tools.isSupportAEC() && echoCanceler != null && AcousticEchoCanceler.isAvailable()){
			echoCanceler.setEnabled(true);
			mAudioTrack = new AudioTrack(
											AudioManager.STREAM_VOICE_CALL, 
											8000, 
											AudioFormat.CHANNEL_CONFIGURATION_MONO, 
											AudioFormat.ENCODING_PCM_16BIT, 
											AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT) * 3,
											AudioTrack.MODE_STREAM,
											mAudioRecorder.getSessionId()	);
		}else{
			mAudioTrack = new AudioTrack(
					AudioManager.STREAM_MUSIC, 
					8000, 
					AudioFormat.CHANNEL_CONFIGURATION_MONO, 
					AudioFormat.ENCODING_PCM_16BIT, 
					AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT) * 3,
					AudioTrack.MODE_STREAM);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touching down selects this tile and asks the main activity to refresh; the event still
		// goes to the superclass.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			setSelectedVideo(true);
			updateQulityAndAttribute();
		}
		return super.onTouchEvent(event);
	}
	/**
	 * Message 10 is always sent. Message 1000 is sent only once both connection infos have
	 * arrived. Message 2000 is sent only after a successful connection, with isDirect recomputed
	 * by the same rule as OnConnect.
	 */
	public void updateQulityAndAttribute() {
		mMainActivityHandler.sendEmptyMessage(10);
		if(mCameraCon!=null&&mRelayCo!=null){
			Message msg = mMainActivityHandler.obtainMessage(1000);
			mMainActivityHandler.sendMessage(msg);
		}
		if(mDevConSuccInfo!=null){
			if(mDevConSuccInfo.nConType == DevConSuccInfo.ConnectType_Direct_Initiatively || mDevConSuccInfo.nConType == DevConSuccInfo.ConnectType_Direct_Passively){
				FenvoVelApplication.isDirect = true;
			}else{
				FenvoVelApplication.isDirect = false;
			}
			
			mMainActivityHandler.sendEmptyMessage(2000);
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			switch ((Integer) child.getTag()) {
				case TAG_VIDEO_BG:
				case TAG_IMAGE_VIEW:
				case TAG_PROGRESS_VIEW:
					child.layout(MARGIN, MARGIN, r-l-MARGIN, b-t-MARGIN);
					break;
			}
		}
	}
	/**
	 * Only the selected tile drives the speaker and microphone. Deselecting pauses playback and
	 * detaches the recorder callback but keeps isSoundOn and isMicroOn, so selecting again resumes
	 * both.
	 */
	public void setSelectedVideo(boolean selected) {
		if (selected) {
			setBackgroundColor(COLOR_SELECTED_TRUE);
			if (isSoundOn) {
				mAudioTrack.play();
				audioStatus = WHAT_SOUND_ON;
			}
			if (isMicroOn) {
				mAudioRecorder.addCallback(getTSTask);
			}
		} else {
			setBackgroundColor(COLOR_SELECTED_FALSE);
			if (isSoundOn) {
				mAudioTrack.stop();
				audioStatus = WHAT_SOUND_OFF;
			}
			if (isMicroOn) {
				mAudioRecorder.deleteCallback(getTSTask);
			}
		}
		isSelected = selected;
	}
	public boolean isSelectedVideo() {
		return isSelected;
	}
	public boolean isVideoOn() {
		return isVideoOn;
	}
	public boolean isRecordOn() {
		// isRecordOn, isSoundOn and isMicroOn all read as false while video is off, whatever their
		// stored values.
		return isVideoOn ? isRecordOn : false;
	}
	public boolean isSoundOn() {
		return isVideoOn ? isSoundOn : false;
	}
	public VGSetup getSetup(){
		return vgSetup;
	}
	public void resumeSetupSink(){ //别的页面用过setup之后
		vgSetup.SetSink(getTSTask);
	}
	public boolean isMicroOn() {
		return isVideoOn ? isMicroOn : false;
	}
	/**
	 * Requires running video and the CONNECT_SUCCESS state that handler message 4 sets on the
	 * first frame.
	 */
	public boolean canSwitchSound() {
		return isVideoOn && (getTSTask.connectState == ConnectState.CONNECT_SUCCESS);
	}
	/**
	 * Opening opens the codec and asks the device for audio before starting the track; closing
	 * does the reverse. isSoundOn flips only if every call succeeds, so an exception leaves the
	 * previous state.
	 */
	public void soundSwitch() {
		if (!canSwitchSound()) {
			Toast.makeText(mContext, mContext.getString(R.string.SOUND_OPEN_WARN), Toast.LENGTH_SHORT).show();
		} else if (mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
			ErrorMessage.show(mContext.getString(R.string.SOUND_SWITCH_ERROR), mContext);
		} else {
			try {
				if (isSoundOn) {
					Log.d("AudioTest", "###CloseAudio");
					getTSTask.closeAudio();
					mAudioTrack.stop();
					audioStatus = WHAT_SOUND_OFF;
				} else {
					Log.d("AudioTest", "###PlayAudio");
					getTSTask.openAudio();
					
					mAudioTrack.play();
					audioStatus = WHAT_SOUND_ON;
				}
				isSoundOn = !isSoundOn;
			} catch (Exception e) {
				e.printStackTrace();
				ErrorMessage.show(mContext.getString(R.string.SOUND_SWITCH_ERROR), mContext);
			}
		}
	}
	public boolean canSwitchMicro() {
		return isVideoOn && (getTSTask.connectState == ConnectState.CONNECT_SUCCESS);
	}
	public void doControl(int nTime)
	{
		vgSetup.DOControl(nTime);
	}
	/**
	 * The device voice switch comes first, then the task is added to or removed from the recorder
	 * callbacks so that encoded microphone data reaches audioRecord. The flag flips only when no
	 * exception occurs.
	 */
	public void microSwitch() {
		if (!canSwitchMicro()) {
			Toast.makeText(mContext, mContext.getString(R.string.MICRO_OPEN_WARN), Toast.LENGTH_SHORT).show();
		} else if (!mAudioRecorder.audioState()) {
			Toast.makeText(mContext, mContext.getString(R.string.MICRO_SWITCH_ERROR), Toast.LENGTH_SHORT).show();
		} else {
			try {
				if (isMicroOn) {
					vgSetup.SwitchVoice(0);
					Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.CloseMic));
					mAudioRecorder.deleteCallback(getTSTask);
				} else {
					vgSetup.SwitchVoice(1);
					Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.OpenMic));
					mAudioRecorder.addCallback(getTSTask);
				}
				isMicroOn = !isMicroOn;
			} catch (Exception e) {
				e.printStackTrace();
				ErrorMessage.show(mContext.getString(R.string.MICRO_SWITCH_ERROR), mContext);
			}
		}
	}
	public void setCamera(GroupCamObject camera) {
		mCamera = camera;
	}
	public GroupCamObject getCamera() {
		return mCamera;
	}
	/**
	 * Refuses while video is on and returns false; otherwise drops the camera and returns true.
	 */
	public boolean clearCamera() {
		if (isVideoOn) {
			return false;
		} else {
			mCamera = null;
			return true;
		}
	}
	/**
	 * mCamera must be set first, because the GetTSAsyncTask constructor reads the camera name and
	 * starts the connection through play().
	 */
	public void startVideo(GroupCamObject camera) {
		mCamera = camera;
		Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.StartPlayCamera));
		isFirstFps = true;
		getTSTask = new GetTSAsyncTask();
		mSV.startRun();
		isVideoOn = true;
	}
	/**
	 * isVideoOn is cleared before the teardown, so a late first-frame message is ignored. Sound,
	 * microphone and recording are then stopped, and updateVideoView releases the session and
	 * resets the flags. Before any session exists, only the timer, flags and surface are touched.
	 */
	public void stopVideo() {
		if(timer!=null){
			timer.cancel();

		}

		if (mCamera != null && isVideoOn) {
			Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.stopplay));
		}
		isVideoOn = false;
		mSV.stopRun();

		if (isSoundOn) {
			mAudioTrack.stop();
			audioStatus = WHAT_SOUND_OFF;
		}
		if (isMicroOn) {
			mAudioRecorder.deleteCallback(getTSTask);
		}
		if (isRecordOn) {
			closeRecord();
		}
		if (getTSTask != null ){
				isCloseByUser = true;
				getTSTask.updateVideoView();
		}
	}
	/**
	 * A press sends cmdType and a release sends 0. The command is always logged, but it goes to
	 * the device only while video is on.
	 */
	public void sendPTZCommand(short cmdType, boolean isActionDown) {
		short cmd = 0;

		if (isActionDown) {
			cmd = cmdType;
		}
		Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.ptzOrder)+cmd);
		if (getTSTask != null && isVideoOn) {
			try {
				vgSetup.PTZControl(cmd);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Starts camera scanning with the same logging and guard as sendPTZCommand; scanStop below
	 * sends the stop command.
	 */
	public void scanOpen() {
		short cmd = PTZCommand.CMD_CAMERA_SCAN;

		Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.ptzOrder)+cmd);
		if (getTSTask != null && isVideoOn) {
			try {
				vgSetup.PTZControl(cmd);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void scanStop() {
		short cmd = PTZCommand.CMD_CAMERA_SCAN_STOP;

		Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.ptzOrder)+cmd);
		if (getTSTask != null && isVideoOn) {
			try {
				vgSetup.PTZControl(cmd);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public int getBps(){
		return mBps;
	}
	public byte getFps(){
		return mFps;
	}
	public byte getRes(){
		return mRes;
	}
	
	public DevModule getDevModule(){
		return mDevModule;
	}
	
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
	 * The parameters shadow the fields of the same names; the stored values change only when the
	 * device reports back through OnGetQuality.
	 */
	public void setQuality(byte mFps,byte mRes,int mBps) {
		if (getTSTask != null && isVideoOn) {
			Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.settingQuality));
			vgSetup.SetQuality(mFps,mRes,mBps);
		}
	}
	/**
	 * Wraps the surface view's pixel array as ARGB_8888 at its AVI width and height.
	 */
	public Bitmap getBitmap() {
		if (!hasNextFrame) {
			return null;
		}
		return Bitmap.createBitmap( mSV.getpicture(), mSV.getAVIwidth(),mSV.getAVIheight(), Bitmap.Config.ARGB_8888 );
	}
	public String getCameraName() {
		return mCamera.camera.CameraName;
	}
	/**
	 * Returns 0 on success and -1 when there is no file path or an IOException occurs; otherwise
	 * it returns openAVI's own result code. The frame rate is sampled from statFPS when the file
	 * opens.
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
				if (ret==0) {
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
	/**
	 * The flag is cleared before the file closes, so OnVideoData stops writing frames first.
	 */
	public void closeRecord() {
		Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.stopVideo));
		isRecordOn = false;
		aviContainer.closeAVI();
		Toast.makeText(mContext, mContext.getString(R.string.recordStop), Toast.LENGTH_SHORT).show();
	}
	enum TSFETCHSTATE {
		TSFETCHSTATE_NO,
		TSFETCHSTATE_STARTED,
		TSFETCHSTATE_STOPED,
	};
	enum HLSPROCESS {
		TS_NO,
		TS_EMPTY,
		TS_DECODING,
		SOCKET_TIMEOUT,
		SOCKET_CLOSE 
	};
	/**
	 * Audio thread with its own looper; decoding and AudioTrack.write run here, not in the session
	 * callback. Packets still queued after sound is turned off are dropped by the audioStatus
	 * check.
	 */
	class AudioThread extends Thread{
		@Override
		public void run() {
			this.setName("AudioThread");

			Looper.prepare();
			mAudioHandler = new Handler()
			{
				@Override
				public void handleMessage(Message msg)
				{
					if(msg.what == WHAT_SOUND_DATA && audioStatus == WHAT_SOUND_ON)
					{
						// dec_len is the number of PCM bytes the codec put in audioData, and only
						// that many are written.
						int dec_len = AudioCodec.decodeAudio((MediaDataInfo)msg.obj, audio, audioData);
						mAudioTrack.write(audioData, 0, dec_len);
						Log.d("AudioTest", "###WriteAudioData");
					}	 
				}
			};
			Looper.loop();
		}
	}
	private Handler mAudioHandler;

	
	/**
	 * One instance per session. It receives VGView and VGSetup callbacks and encoded microphone
	 * data, and its constructor shows the connecting stage and starts the connection.
	 */
	private class GetTSAsyncTask implements VGSink.IVGViewSink, AudioRecorder.GsmCoderCallback, VideoCodec.VideoCodecCallback, VGSink.IVGSetupSink {
		/**
		 * Set to CONNECT_SUCCESS by handler message 4; canSwitchSound and canSwitchMicro check it.
		 */
		public short connectState = 0;
		private HLSPROCESS hlsState = HLSPROCESS.TS_NO;
		private TSFETCHSTATE tsFetchSate = TSFETCHSTATE.TSFETCHSTATE_NO;
	
		public GetTSAsyncTask() {
			Log.d("VideoLayout", "GetTSAsyncTask.onPreExecute");
			mName = mCamera.camera.CameraName;
			progressBar.setMessage(mContext.getString(R.string.waitingForConnection)+"["+mCamera.camera.CameraName+"]\u00b7\u00b7\u00b7\u00b7");
			progressBar.show();
			play();
			
		}
		
		/**
		 * Platform mode uses the platform user and the camera's platform id. LOCAL mode with
		 * platform id 0 uses the user keyed by camera serial; otherwise it uses the user of the
		 * local NVR whose id matches, keyed by NVR serial. Any other mode matches a direct NVR and
		 * uses the user keyed by NVR name, passing 0xefefefef instead of the platform id. If no
		 * NVR matches, no new VGView or VGSetup is created.
		 */
		public void play(){
			if(FenvoVelApplication.playType.equals("Platform")){
				requestData = new VGView(FenvoVelApplication.mUser, this);
				requestData.ViewCamera(mCamera.camera.CameraSerialNO, mCamera.nPlatformID,
						0, 0);
				vgSetup = new VGSetup(requestData, this);
			}else if(FenvoVelApplication.playType.equals("LOCAL")){
				if(mCamera.nPlatformID==0){
					requestData = new VGView(FenvoVelApplication.appUser.get(mCamera.camera.CameraSerialNO), this);
					requestData.ViewCamera(mCamera.camera.CameraSerialNO,mCamera.nPlatformID,
							0, 0);
					vgSetup = new VGSetup(requestData, this);
				}else{
					for(LoginNvrElement mLoginNvrElement :app.localNvrObject){
						if(mLoginNvrElement.nvr.dwNvrID==mCamera.nPlatformID){
							requestData = new VGView(FenvoVelApplication.appUser.get(mLoginNvrElement.nvr.SerialNo), this);
							requestData.ViewCamera(mCamera.camera.CameraSerialNO,mCamera.nPlatformID,
									0, 0);
							vgSetup = new VGSetup(requestData, this);
							break;
						}
					}
				}
			}else{
				for(LoginNvrElement mLoginNvrElement:FenvoVelApplication.Direct_Nvrlist){
					if(mLoginNvrElement.nvr.dwNvrID==mCamera.nPlatformID){
						requestData = new VGView(FenvoVelApplication.appDirectUser.get(mLoginNvrElement.nvr.NvrName), this);
						requestData.ViewCamera(mCamera.camera.CameraSerialNO,0xefefefef,
								0, 0);
						vgSetup = new VGSetup(requestData, this);
						break;
					}
				}
			}
		}


		
		public void openAudio() {
			audio.open();
			vgSetup.SwitchAudio(1);
			Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.startAudio));
		}
		
		public void closeAudio() {
			
			audio.close();
			vgSetup.SwitchAudio(0);
			Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.stopAudio));
		}
		
		
		/**
		 * Resets every session flag, stops and destroys the setup before the view, hides the
		 * surface and clears queued frames, then sends message 4 to the main activity.
		 */
		private void updateVideoView() {
				isVideoOn = false;
				isRecordOn = false;
				isSoundOn = false;
				isMicroOn = false;
				hasNextFrame = false;
				isCloseByUser = false;
				if (vgSetup != null) {
					vgSetup.Stop();
					vgSetup.destroy();
				}
				if(requestData!=null){
					requestData.destroy();
				}
				if(progressBar!=null){
					progressBar.dismiss();
				}
				mImageView.setVisibility(View.GONE);
				mSV.videoList.clear();
				mMainActivityHandler.sendEmptyMessage(4);
				Log.d("VideoLayout", "GetTSAsyncTask.updateVideoView");
		}
		/**
		 * Encoded microphone data is forwarded only while the microphone is on; exceptions are
		 * printed so the recorder keeps calling.
		 */
		@Override
		public void audioRecord(byte[] coderData) {
			try {
				if (isMicroOn) {
					vgSetup.SendAudioData(coderData, coderData.length);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}

		/**
		 * A new connection attempt clears mflag, stores both connection infos and sends message
		 * 1000, as updateQulityAndAttribute does.
		 */
		@Override
		public int OnConnectInfo(VGView view, DevConInfo tCameraCon,
				DevConInfo tRelayCo) {
			System.out.println("正在连接-----");
			mflag = false;
			Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.Accesstonetworkdata));
			mCameraCon = tCameraCon;
			mRelayCo = tRelayCo;
			mMainActivityHandler.sendEmptyMessage(1000);
			return 0;
		}

		/**
		 * If authentication has already been reported, the authentication stage is skipped so the
		 * progress text does not step back; message 2000 is sent either way.
		 */
		@Override
		public int OnConnect(VGView view, DevConSuccInfo tDevConSuccInfo) {
			System.out.println("连接成功正在认证---------");
			if(tDevConSuccInfo.nConType == DevConSuccInfo.ConnectType_Direct_Initiatively || tDevConSuccInfo.nConType == DevConSuccInfo.ConnectType_Direct_Passively){
				FenvoVelApplication.isDirect = true;
			}else{
				FenvoVelApplication.isDirect = false;
			}
			Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.Authenticationing));
			mDevConSuccInfo = tDevConSuccInfo;
			Message mes = new Message();
			mes.what = 2;
			if (mflag == false)
				handler.sendMessage(mes);
			mMainActivityHandler.sendEmptyMessage(2000);
			return 0;
		}

		/**
		 * Hands the internal handler to the surface view, then posts stage 3, which may start the
		 * play-time limit.
		 */
		@Override
		public int OnAuthenticate(VGView view) {
			mflag = true;
			System.out.println("认证成功-----------");
			Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.SuccessfulAuthentication));
			mSV.sethand(handler);
			Message mes = new Message();
			mes.what = 3;
			handler.sendMessage(mes);
			return 0;
		}

		@Override
		public int OnGetCameraModule(VGView view, DevModule tDevModule) {
			mDevModule = tDevModule;
			System.out.println("dddddddddddddddddddddddd回调属性   "+tDevModule.bCameraType+"   "+tDevModule.bMainType+"    "+tDevModule.bSubType);
			return 0;
		}

		/**
		 * The surface size is read on every frame so drawing follows the current layout. While
		 * recording, each raw frame is written, flagged when nSubSeq is 0.
		 */
		@Override
		public int OnVideoData(VGView view, MediaDataInfo mdVideo) {
			if  ( view != requestData ) {
				Log.v("VideoLayout", "OnVideoData: drop video!");
			}else {
				if (isFirstFps) {
					Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.GetFirstData));
				}
				isFirstFps = false;
				mWidth = mImageView.getWidth();
				mHeight = mImageView.getHeight();	
				int fps = statFPS.addFrame();
				mSV.updateImageItem(mdVideo,fps,mCamera.camera.CameraName,
						mWidth, mHeight);
				if (isRecordOn) 
					aviContainer.writeFrame(mdVideo.pRawData, mdVideo.nRawLen, mdVideo.nSubSeq == 0);
				}
			return 0;
		}
		
		/**
		 * Packets go to the audio thread only while sound is on.
		 */
		@Override
		public int OnAudioData(VGView view, MediaDataInfo mdAudio) {
			if  ( view != requestData ) {
				Log.v("VideoLayout", "OnAudioData: drop audio!");
			}else {
				if (isSoundOn) {
					Message msg = mAudioHandler.obtainMessage(WHAT_SOUND_DATA, mdAudio);
					mAudioHandler.sendMessage(msg);
			}
			}

			return 0;
		}

		@Override
		public int OnPlaybackFinished(VGView view) {
			return 0;
		}

		/**
		 * Every error is logged, but only an error from the current view stores the code and shows
		 * the dialog.
		 */
		@Override
		public int OnViewError(VGView view, int nErrNo) {
			Tools.setLogText(mCamera.camera.CameraName, "("+mContext.getString(R.string.errorCode)+nErrNo+")");
			if(view==requestData){
				error = nErrNo;
				Message mes = new Message();
				mes.what = 5;
				handler.sendMessage(mes);
			}
			return 0;
		}

		/**
		 * Fills the analysis string resource with the out and in counts and passes the result to
		 * the surface view.
		 */
		@Override
		public int OnViewAnalyzeResult(VGView view, int nOutNum, int nInNum) {
			String fmstr = getResources().getString(R.string.analysis);
			
			String show = String.format(fmstr, nOutNum,nInNum);
			mSV.setAnalyText(show);

			
			return 0;
		}

		@Override
		public void onBmpColors(int[] colors, int vWidth, int vHeight) {
		}

		/**
		 * Stores the device's frame rate, resolution and bitrate, then sends message 10 so the
		 * main activity can read them back.
		 */
		@Override
		public int OnGetQuality(VGSetup sdk, byte bCameraFPS, byte bCameraResolution,
                int dwBitrate) {
			Tools.setLogText(mCamera.camera.CameraName, mContext.getString(R.string.getQulity));
			System.out.println("ddddddddddddddddddddddddrr回调also得到     "+bCameraFPS+"   res"+bCameraResolution+"     "+dwBitrate);
			mFps = bCameraFPS;
			mRes = bCameraResolution;
			mBps = dwBitrate;
			mMainActivityHandler.sendEmptyMessage(10);
			return 0;
		}

		/**
		 * This and the setup callbacks below return 0 and take no other action.
		 */
		@Override
		public int OnSetupError(VGSetup setup, int nErrNo) {
			return 0;
		}

		@Override
		public int OnGetDayInfo(VGSetup setup, ArrayList<Integer> tDays) {
			return 0;
		}

		@Override
		public int OnGetHourInfo(VGSetup setup, int dwDay, ArrayList<Byte> tHours) {
			return 0;
		}

		@Override
		public int OnGetMinuteInfo(VGSetup setup, int dwDay, int nHour,
				ArrayList<Byte> tMinutes) {
			return 0;
		}

		@Override
		public int OnWifiQueryReport(VGSetup setup, int dwCameraID, byte bSupportWifi,
				byte bWifiPower, String ssid) {
			return 0;
		}

		@Override
		public int OnWifiList(VGSetup setup, int dwCameraID, ArrayList<WifiInfo> wifiInfo) {
			return 0;
		}

		@Override
		public int OnWifiSetReport(VGSetup setup, int dwCameraID) {
			return 0;
		}

	}




}
