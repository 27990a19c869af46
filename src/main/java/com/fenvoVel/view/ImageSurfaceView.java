/*
 * Decodes queued video frames on a worker thread and draws each decoded frame, with a time and
 * name overlay, onto a SurfaceHolder. updateImageItem is the producer: under mLock it adds a frame
 * to videoList and signals mConditon. run is the consumer: it waits on that condition, takes the
 * oldest frame and decodes it outside the lock. The codec hands the pixels back through
 * onBmpColors, which stores them and calls DrawImage. startRun opens the codec and starts the
 * thread, and stopRun clears the flag, closes the codec, empties the queue and wakes the waiting
 * thread so it can exit.
 */
package com.fenvoVel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.pelnerio.MobileClientLib.MediaDataInfo;
import com.pelnerio.lib.VideoCodec;
import com.pelnerio.viewerNew.activity.VideoViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.TimeZone;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ImageSurfaceView implements SurfaceHolder.Callback, Runnable,
		VideoCodec.VideoCodecCallback {

	/**
	 * The queue of frames still to be decoded; it is read and written only while mLock is held.
	 */
	public LinkedList<MediaDataInfo> videoList = new LinkedList<MediaDataInfo>();

	private SurfaceHolder mHolder = null;

	private int[] mBmpColors = null;
	private String mTime = null;
	private String mName = null;
	private String mAnalyText = null;

	private int mSVWidth = 0;
	private int mSVHeight = 0;

	private int mBMWidth = 0;
	private int mBMHeight = 0;

	/**
	 * False while frames are being dropped; updateImageItem sets it again only when a frame with
	 * nSubSeq 0 arrives.
	 */
	private boolean misAdd=true;

	
	private Canvas mCanvas = null;
	private Matrix mMatrix = null;
	private Paint mPaint = null;
	private int mTextSize = 0;

	private boolean isRunning = false;

	private Lock mLock = null;
	private Condition mConditon = null;

	private VideoCodec videoCodec = new VideoCodec();
	
	
	/**
	 * Set by startRun and cleared after the first decoded frame, so the handler is notified only
	 * once per run.
	 */
	private  boolean mSendMessage=false;
	
	
	Handler myhand=null;
	Message mes=null;
	
	private static final int mScreenWidth=VideoViewActivity.screenWidth;
	private static final int mScreenHeight=VideoViewActivity.screenHeight;
	
	public ImageSurfaceView(Context context, SurfaceHolder holder) {
		mHolder = holder;
		mHolder.addCallback(this);
		
		mMatrix = new Matrix();

		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
		mPaint.setShadowLayer(0.5f, 1.0f, 1.0f, Color.BLACK);

		mLock = new ReentrantLock();
		mConditon = mLock.newCondition();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d("ImageSurfaceView", "surfaceChanged");
		
		System.out.println("surfacechanged被改变");
	}

	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("ImageSurfaceView", "surfaceCreated");
		System.out.println("surfaceView被创建");
		if (mBmpColors != null) {
			DrawImage();
		}
		
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("ImageSurfaceView", "surfaceDestroyed");
		System.out.println("销毁surfaceView");
	}
	// 将handler传回去，刷新主线程ui界面
	public void sethand(Handler hand){
		
		myhand=hand;
		
	}
	
	/**
	 * Centre-fits the bitmap into the surface size, keeping its aspect ratio. The text size is 4%
	 * of the surface width, for example 43 for a width of 1080. The time goes at the top left, the
	 * analysis text on the line below it, and the name at the bottom right.
	 */
	private void DrawImage() {
		mCanvas = mHolder.lockCanvas();
		if (mCanvas != null) {
			try {
				mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				mCanvas.save();

				mMatrix.setRectToRect(new RectF(0, 0, mBMWidth, mBMHeight),
						new RectF(0, 0, mSVWidth, mSVHeight),
						Matrix.ScaleToFit.CENTER);
				mCanvas.setMatrix(mMatrix);
				mCanvas.drawBitmap(mBmpColors, 0, mBMWidth, 0, 0,
						mBMWidth, mBMHeight, false, null);

				mCanvas.restore();

				// Draw text information
				mTextSize = (int) Math.round(mSVWidth * 0.04);
				mPaint.setTextSize(mTextSize);
				mPaint.setTextAlign(Paint.Align.LEFT);
				mCanvas.drawText(mTime, 5, mTextSize, mPaint);

				if (mAnalyText != null) {
					mCanvas.drawText(mAnalyText, 5, mTextSize * 2, mPaint);
				}

				mPaint.setTextAlign(Paint.Align.RIGHT);
				mCanvas.drawText(mName, mSVWidth - 5, mSVHeight - 8, mPaint);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					// Runs in finally so the canvas is always posted and unlocked, even if drawing
					// threw.
					mHolder.unlockCanvasAndPost(mCanvas);
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz画布结束挂了");
				}
			}
		}
	}

	/**
	 * 加入一帧待解码的视频数据，并更新显示文字
	 */
public void updateImageItem(MediaDataInfo mdVideo,int fps,String name,int mWidth,int mHeight) {
		
		mLock.lock();
		// A frame with nSubSeq 0 reopens the queue after an overflow, so dropping resumes at such
		// a frame and not at an arbitrary one.
		if(mdVideo.nSubSeq==0){
			misAdd=true;
		}
		
		try {
			//frame limit
			 if(videoList.size()<=24&&misAdd&&isRunning){
				videoList.add(mdVideo);	
			}else{
				misAdd=false;
			}
			 
			   String mBMPTime = "";
				// tCameraTime is in seconds and is shown as UTC; 0 leaves the time blank. The size
				// shown is the one from the last decoded frame.
				if (mdVideo.tCameraTime != 0) {
					   SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
							mBMPTime = sdf.format(new Date(
									(long) mdVideo.tCameraTime * 1000));
			}
			mTime = mBMPTime + "  fps: " + fps + "  " + mBMWidth + " x "
					+ mBMHeight;
			mName = name;
			mSVWidth=mWidth;
			mSVHeight=mHeight;
			// Wakes the decoding thread if it is waiting on an empty queue.
			mConditon.signal();
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			mLock.unlock();
		}
	}

	public void setAnalyText(String mATime) {
		mLock.lock();
		mAnalyText = mATime;
		mLock.unlock();
	}
	
	public void run() {
		System.out.println("解码线程开始。。。。。。");
		
		MediaDataInfo video = null;
		while (isRunning) {
			
			mLock.lock();
			video = null;
			try {
				// The wait is looped so that a spurious wake-up or a stopRun signal is checked
				// again against the queue and the flag.
				while (videoList.isEmpty() && isRunning) {
					mConditon.await();
				}
				if (!videoList.isEmpty() && isRunning) {
					video = videoList.get(0);
					videoList.remove(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mLock.unlock();
			}
			if (video != null && isRunning) {
				// Decoding happens after the lock is released, so producers are not blocked while
				// a frame is decoded.
				videoCodec.decode(video.pRawData, video.nRawLen, video.nFlipType);
			}
		}
		System.out.println("解码线程结束。。。。。。。。。。。。。。。。。");
	}

	public int getAVIwidth(){
		return mBMWidth;
	}
	
	public int getAVIheight(){
		return mBMHeight;
	}
	
	public int[] getpicture(){
		// Returns the live pixel array that the next decoded frame replaces, not a copy.
		return mBmpColors;
	}
	
	public void startRun() {
		isRunning = true;
		mSendMessage=true;
		videoCodec.open(this);
		new Thread(this).start();
	}

	public void stopRun() {
		
		// Cleared first so that run and onBmpColors stop acting before the queue is emptied.
		isRunning = false;

		videoCodec.close();
		mBmpColors=null;
		
		mLock.lock();
		try {
			videoList.clear();
			// Wakes a decoding thread that is waiting on the empty queue so its loop sees
			// isRunning false and ends.
			mConditon.signal();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mLock.unlock();
		}
	}

	public void onBmpColors(int[] colors, int bmWidth, int bmHeight) {
		
		// Output arriving after stopRun is ignored.
		if(isRunning){
		mBmpColors = colors;
		mBMWidth = bmWidth;
		mBMHeight = bmHeight;
		
		// 首帧解码完成后通知界面一次
		if(mSendMessage){
		Message mes = new Message();
		mes.what = 4;
		// Sends what 4 through the handler given to sethand, which must be set before the first
		// frame is decoded.
		myhand.sendMessage(
		mes);
		 mSendMessage=false;
		}
		DrawImage();
		}
	}
}
