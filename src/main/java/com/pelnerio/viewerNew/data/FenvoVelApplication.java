/*
 * Holds the process-wide state of an Android camera-viewer app as one Application subclass, and
 * starts the client SDK when the instance is constructed. Many public static fields carry login
 * data, NVR lists, playback ids and UI flags between screens, so any code can read them without an
 * instance. The instance keeps two parallel sets of GroupCamObject lists, each with one list per
 * CameraType. One set is written by setCams and read by getCams; the other is written by
 * setGroCam, read by getGroCam and emptied by the clean methods. Two single slots hold a cached
 * camera, and a selected camera paired with its type.
 */
package com.pelnerio.viewerNew.data;

import android.app.Application;

import com.fenvoVel.data.struct.LoginNvrElement;
import com.pelnerio.MobileClientLib.CameraInfo;
import com.pelnerio.MobileClientLib.CameraInfo.CameraType;
import com.pelnerio.MobileClientLib.DevConInfo;
import com.pelnerio.MobileClientLib.DevConSuccInfo;
import com.pelnerio.MobileClientLib.NvrInfo;
import com.pelnerio.MobileClientLib.UserInfo;
import com.pelnerio.MobileClientLib.VGMobClientSDK;
import com.pelnerio.MobileClientLib.VGUser;
import com.pelnerio.viewer.preferences.DirectHistoryBean;

import java.util.ArrayList;
import java.util.HashMap;

public class FenvoVelApplication extends Application{  
    /**
     * Static, so it lives as long as the process and is shared by every screen; it stays null
     * until assigned elsewhere.
     */
    public static UserInfo userInfo = null;           
    public static boolean isClosed = false;      //此欄位為改用手機一鍵登出/認證失敗而重新馬上登入時判斷登入成功還是失敗
    public static boolean isVideoV = true;       //flag for showing the List/Grid page   
    /**
     * Shared GroupCamObject list, separate from the per-type instance lists below; nothing in this
     * class reads or writes it.
     */
    public static ArrayList<GroupCamObject> groupCam = new ArrayList<GroupCamObject>();       
    /**
     * These four static CameraInfo lists start empty and are filled by code outside this class;
     * the methods here never touch them.
     */
    public static ArrayList<CameraInfo> localCam = new ArrayList<CameraInfo>(); 
    public static ArrayList<CameraInfo> localSDCam = new ArrayList<CameraInfo>(); 
    public static ArrayList<CameraInfo> localNASCam = new ArrayList<CameraInfo>(); 
    public static ArrayList<CameraInfo> localNETWORKCam = new ArrayList<CameraInfo>();    
    public static ArrayList<String> readyLoginNvr = new ArrayList<String>(); 
    /**
     * The two maps key VGUser objects by String; they start empty, and a repeated key replaces the
     * earlier user, as with any HashMap.
     */
    public static HashMap<String, VGUser> appUser = new HashMap<String, VGUser>(); 
    public static HashMap<String, VGUser> appDirectUser = new HashMap<String, VGUser>();   
    public static int id = 0;                     //id is for SDCard directory selection page (fenvoVel.java, found_Video.java)
    public static String playType = "";           //******to distinguish the video from sd/nas and sevlet
    public static boolean listDate = false;       //to reduce the display of date when listing cameras
    public static String login = "User";          //To check login as user or guest
    public static VGUser mUser = null;   
    public static VGUser localUser = null;
    /**
     * Unlike most list fields here, these two start as null rather than empty, so readers must
     * check for null before iterating.
     */
    public static ArrayList<NvrInfo> ServerNvrlist = null;
    public static ArrayList<NvrInfo> Local_Nvrlist = null;
    /**
     * Starts empty and uses LoginNvrElement entries, unlike the two NvrInfo lists above.
     */
    public static ArrayList<LoginNvrElement> Direct_Nvrlist = new ArrayList<LoginNvrElement>();        //Direct List
    /**
     * These hold CameraType constants in static fields that are not final, so any code can
     * reassign them.
     */
    public static CameraInfo.CameraType Type_servlet = CameraInfo.CameraType.SERVER;
    public static CameraInfo.CameraType Type_local = CameraInfo.CameraType.LOCAL;
    public static CameraInfo.CameraType Type_direct = CameraInfo.CameraType.DIRECT;
  
    
    public static boolean isfirstRun = true;	// To check application is alive or not.
    /**
     * The three playback ids start at 0 and are kept apart by connection kind: server, local and
     * direct.
     */
    public static int server_playbackId = 0;	//As server channelId to check WWW fee or not.
    public static int local_playbackId = 0;		//For cameraoid is local.
    public static int direct_playbackId = 0;	//For cameraoid is direct.
      
    /**
     * The three static String lists logText, pushLog and directMessage start empty and are only
     * declared here.
     */
    public static ArrayList<String> logText= new ArrayList<String>();
    
	public static boolean isDirect = false;					//In playbackControl.java use to make sure Play Direct or NVR
	
	public static boolean landscape = false;				//For finish to live page when landscape mode and play back mode
	public static int index = 0;							//根据手势判断进入或退出全屏 同时在VideoPlayback_v2.java 横竖屏切换时赋值
	public static int gestureType = 0;						//判断播放模式 0:无默认模式 1:直达模式 2:点播模式
	
	public static String channelId = "";					//接收的channelId
	public static String userId = "";
	
	public static ArrayList<String> pushLog = new ArrayList<String>();
	/**
	 * Connection fields with neutral defaults: empty strings and port 0 until code outside this
	 * class assigns them.
	 */
	public static String ip = "";
	public static int port = 0;
	public static String username = "";
	public static String password = "";
	public static ArrayList<String> directMessage = new ArrayList<String>();
		
	//Login Layout, HistoryList
	public static ArrayList<DirectHistoryBean> object = new ArrayList<DirectHistoryBean>();
	public static DirectHistoryBean directObject = null;
    
	/**
	 * Instance fields from here on belong to the single Application object, unlike the statics
	 * above.
	 */
	public DevConSuccInfo pDevConSuccInfo = null;
    
	/**
	 * Single slot written by cacheCamera and read by getCamera; it is separate from myCam further
	 * down.
	 */
	private GroupCamObject cachedCamera = null;                
	/**
	 * Cache set used by setGroCam, getGroCam, cleanAll and the cleanSer, cleanLocalSer and
	 * cleanDirectSer methods; each CameraType handled there maps to exactly one of these lists.
	 */
	private ArrayList<GroupCamObject> cachedServer = new ArrayList<GroupCamObject>();  
	private ArrayList<GroupCamObject> cachedServerSD = new ArrayList<GroupCamObject>(); 
	private ArrayList<GroupCamObject> cachedServerNAS = new ArrayList<GroupCamObject>(); 
	private ArrayList<GroupCamObject> cachedServerNetwork = new ArrayList<GroupCamObject>(); 
	private ArrayList<GroupCamObject> cachedServerNVR = new ArrayList<GroupCamObject>(); 
	private ArrayList<GroupCamObject> cachedLocal = new ArrayList<GroupCamObject>();   
	private ArrayList<GroupCamObject> cachedLocalNAS = new ArrayList<GroupCamObject>();   
	private ArrayList<GroupCamObject> cachedLocalSD = new ArrayList<GroupCamObject>();  
	private ArrayList<GroupCamObject> cachedLocalNVR = new ArrayList<GroupCamObject>(); 
	private ArrayList<GroupCamObject> cachedLocalNETWORK = new ArrayList<GroupCamObject>(); 
	private ArrayList<GroupCamObject> cachedDirect = new ArrayList<GroupCamObject>();  
	private ArrayList<GroupCamObject> cachedDirectSD = new ArrayList<GroupCamObject>(); 
	private ArrayList<GroupCamObject> cachedDirectNAS = new ArrayList<GroupCamObject>(); 
	private ArrayList<GroupCamObject> cachedDirectNVR = new ArrayList<GroupCamObject>(); 
	private ArrayList<GroupCamObject> cachedDirectNetwork = new ArrayList<GroupCamObject>();
	
	
	/**
	 * Second set of per-type lists, used only by setCams and getCams. The clean methods never
	 * empty these.
	 */
	private ArrayList<GroupCamObject> serverCams = new ArrayList<GroupCamObject>();
	private ArrayList<GroupCamObject> serverSDCams = new ArrayList<GroupCamObject>();
	private ArrayList<GroupCamObject> serverNASCams = new ArrayList<GroupCamObject>();
	private ArrayList<GroupCamObject> serverNetworkCams = new ArrayList<GroupCamObject>();
	private ArrayList<GroupCamObject> serverNVRCams = new ArrayList<GroupCamObject>();
	private ArrayList<GroupCamObject> localCams = new ArrayList<GroupCamObject>();      
	private ArrayList<GroupCamObject> localNVRCams = new ArrayList<GroupCamObject>();      
	private ArrayList<GroupCamObject> localNASCams = new ArrayList<GroupCamObject>();      
	private ArrayList<GroupCamObject> localSDCams = new ArrayList<GroupCamObject>();
	private ArrayList<GroupCamObject> localNETWORKCams = new ArrayList<GroupCamObject>();
	private ArrayList<GroupCamObject> directCams = new ArrayList<GroupCamObject>();      
	private ArrayList<GroupCamObject> directSDCams = new ArrayList<GroupCamObject>();
	private ArrayList<GroupCamObject> directNASCams = new ArrayList<GroupCamObject>();
	private ArrayList<GroupCamObject> directNetworkCams = new ArrayList<GroupCamObject>();
	private ArrayList<GroupCamObject> directNVRCams = new ArrayList<GroupCamObject>();
	
	/**
	 * These public fields are declared here for other code to set and read; no method in this
	 * class uses them.
	 */
	public DevConInfo pCameraCon = null;
	public DevConInfo pRelayCo = null;
	public ArrayList<LoginNvrElement> directNvrInfo = new ArrayList<LoginNvrElement>();
	public ArrayList<NvrInfo> directNvrObject = new ArrayList<NvrInfo>();
	public ArrayList<LoginNvrElement> LoginNvrElement = new ArrayList<LoginNvrElement>(); //serverdata
	public ArrayList<LoginNvrElement> localNvrObject = new ArrayList<LoginNvrElement>();
	public ArrayList<LoginNvrElement> serverNvr = new ArrayList<LoginNvrElement>();//所有服务器nvr列表
	
	/**
	 * Instance flag, distinct from the static isDirect above despite the similar name.
	 */
	public boolean isdirect = false;
	public LoginNvrElement directNvr = null;
	public CameraInfo directCamera = null;
	public ArrayList<LoginNvrElement> directNvrList = new ArrayList<LoginNvrElement>();
	public ArrayList<CameraInfo> directCamList = new ArrayList<CameraInfo>();
	
	/**
	 * Initializes the SDK in the constructor. Android builds the Application object before calling
	 * its onCreate and before any component starts, so the SDK is ready before any other code of
	 * the app runs.
	 */
	public FenvoVelApplication(){        
        VGMobClientSDK.MobClientSDKInit();
    }
         
	/**
	 * Only chains to the superclass; all setup happens in the constructor and the field
	 * initializers.
	 */
	@Override
    public void onCreate() { 
            super.onCreate();
        }    
	   
	/**
	 * Overwrites the single cached slot, so only the latest camera is kept; passing null clears
	 * it.
	 */
	public void cacheCamera(GroupCamObject data) {//one to one
    	cachedCamera = data;
 	}    
    
    /**
     * Returns null until cacheCamera has been called.
     */
    public GroupCamObject getCamera() {
    	return this.cachedCamera;
    }
    
    /**
     * Replaces the list for the given type: it clears the list, then copies the elements of data
     * into it. The list object itself stays the same. For example, 5 stored entries plus a data
     * list of 3 leave 3 entries. If data is null, addAll throws a NullPointerException after the
     * clear has run. If data is the list getCams returns for the same type, the clear empties it
     * first, so nothing is copied back. A null type throws at the switch, and a type with no case
     * here is ignored.
     */
    public void setCams(ArrayList<GroupCamObject> data, CameraType type){//camera list
    	switch(type){
    	case SERVER:
    		// The elements are shared with data, not copied, but later adds or removes on the
    		// caller's list do not change this cache.
    		if(!this.serverCams.isEmpty())this.serverCams.clear();
    		this.serverCams.addAll(data);
    		break;
    	case SERVER_SD:
    		if(!this.serverSDCams.isEmpty())this.serverSDCams.clear();
    		this.serverSDCams.addAll(data);
    		break;
    	case SERVER_NAS:
    		if(!this.serverNASCams.isEmpty())this.serverNASCams.clear();
    		this.serverNASCams.addAll(data);
    		break;
    	case SERVER_NETWORK:
    		if(!this.serverNetworkCams.isEmpty())this.serverNetworkCams.clear();
    		this.serverNetworkCams.addAll(data);
    		break;
    	case SERVER_NVR:
    		if(!this.serverNVRCams.isEmpty())this.serverNVRCams.clear();
    		this.serverNVRCams.addAll(data);
    		break;
    	case LOCAL_SD:
    		if(!this.localSDCams.isEmpty())this.localSDCams.clear();
    		this.localSDCams.addAll(data);
    		break;
    	case LOCAL_NAS:
    		if(!this.localNASCams.isEmpty())this.localNASCams.clear();
    		this.localNASCams.addAll(data);
    		break;
    	case DIRECT:
    		if(!this.directCams.isEmpty())this.directCams.clear();
    		this.directCams.addAll(data);
    		break;
    	case DIRECT_SD:
    		if(!this.directSDCams.isEmpty())this.directSDCams.clear();
    		this.directSDCams.addAll(data);
    		break;
    	case DIRECT_NAS:
    		if(!this.directNASCams.isEmpty())this.directNASCams.clear();
    		this.directNASCams.addAll(data);
    		break;
    	case DIRECT_NVR:
    		if(!this.directNVRCams.isEmpty())this.directNVRCams.clear();
    		this.directNVRCams.addAll(data);
    		break;
    	case DIRECT_NETWORK:
    		if(!this.directNetworkCams.isEmpty())this.directNetworkCams.clear();
    		this.directNetworkCams.addAll(data);
    		break;
    	case LOCAL:
    		if(!this.localCams.isEmpty())this.localCams.clear();
    		this.localCams.addAll(data);
    		break;
    	case LOCAL_NVR:
    		if(!this.localNVRCams.isEmpty())this.localNVRCams.clear();
    		this.localNVRCams.addAll(data);
    		break;
    	case LOCAL_NETWORK:
    		if(!this.localNETWORKCams.isEmpty())this.localNETWORKCams.clear();
    		this.localNETWORKCams.addAll(data);
    		break;
    	default:
    		break;
    	}
    }
    /**
     * Returns the live internal list, not a copy, so changes by the caller show up in later calls.
     * It returns null for any type with no case below, and a null type throws at the switch.
     */
    public ArrayList<GroupCamObject> getCams(CameraType type) { //camera list
    	ArrayList<GroupCamObject> groupcamList = null;   
    		switch(type){
	    	case SERVER:
	    		groupcamList = this.serverCams;
	    		break;
	    	case SERVER_SD:
	    		groupcamList = this.serverSDCams;
	    		break;
	    	case SERVER_NAS:
	    		groupcamList = this.serverNASCams;
	    		break;
	    	case SERVER_NETWORK:
	    		groupcamList = this.serverNetworkCams;
	    		break;
	    	case SERVER_NVR:
	    		groupcamList = this.serverNVRCams;
	    		break;
	    	case LOCAL_SD:
	    		groupcamList = this.localSDCams;
	    		break;
	    	case LOCAL_NAS:
	    		groupcamList = this.localNASCams;
	    		break;
	    	case DIRECT:
	    		groupcamList = this.directCams;
	    		break;
	    	case DIRECT_SD:
	    		groupcamList = this.directSDCams;
	    		break;
	    	case DIRECT_NAS:
	    		groupcamList = this.directNASCams;
	    		break;
	    	case DIRECT_NVR:
	    		groupcamList = this.directNVRCams;
	    		break;
	    	case DIRECT_NETWORK:
	    		groupcamList = this.directNetworkCams;
	    		break;  	
	    	case LOCAL:
	    		groupcamList = this.localCams;
	    		break;
	    	case LOCAL_NVR:
	    		groupcamList = this.localNVRCams;
	    		break;
	    	case LOCAL_NETWORK:
	    		groupcamList = this.localNETWORKCams;
	    		break;
	    	default:
	    		break;
    		}

    	return groupcamList;
    }
    /**
     * Same replace pattern as setCams, but on the second cache set; the two sets are independent,
     * so a write here does not change what getCams returns.
     */
    public void setGroCam (ArrayList<GroupCamObject> data, CameraInfo.CameraType type)//cameratype list
    {
    	switch(type) {
    	case SERVER:
    		// Clearing before addAll gives replace semantics instead of appending, so calling this
    		// twice with the same 3 items leaves 3 items, not 6.
    		if(!this.cachedServer.isEmpty()) this.cachedServer.clear();
    		this.cachedServer.addAll(data);
    		break;
    	case SERVER_SD:
    		if(!this.cachedServerSD.isEmpty()) this.cachedServerSD.clear();
    		this.cachedServerSD.addAll(data);
    		break;
    	case SERVER_NAS:
    		if(!this.cachedServerNAS.isEmpty()) this.cachedServerNAS.clear();
    		this.cachedServerNAS.addAll(data);
    		break;
    	case SERVER_NETWORK:
    		if(!this.cachedServerNetwork.isEmpty()) this.cachedServerNetwork.clear();
    		this.cachedServerNetwork.addAll(data);
    		break;
    	case SERVER_NVR:
    		if(!this.cachedServerNVR.isEmpty()) this.cachedServerNVR.clear();
    		this.cachedServerNVR.addAll(data);
    		break;
    	
    	case LOCAL_SD:
    		if(!this.cachedLocalSD.isEmpty()) this.cachedLocalSD.clear();
    		this.cachedLocalSD.addAll(data);
    		break;
    	case LOCAL_NAS:
    		if(!this.cachedLocalNAS.isEmpty()) this.cachedLocalNAS.clear();
    		this.cachedLocalNAS.addAll(data);
    		break;
    	case DIRECT:
    		if(!this.cachedDirect.isEmpty()) this.cachedDirect.clear();
    		this.cachedDirect.addAll(data);
    		break;
    	case DIRECT_SD:
    		if(!this.cachedDirectSD.isEmpty()) this.cachedDirectSD.clear();
    		this.cachedDirectSD.addAll(data);
    		break;
    	case DIRECT_NAS:
    		if(!this.cachedDirectNAS.isEmpty()) this.cachedDirectNAS.clear();
    		this.cachedDirectNAS.addAll(data);
    		break;
    	case DIRECT_NVR:
    		if(!this.cachedDirectNVR.isEmpty()) this.cachedDirectNVR.clear();
    		this.cachedDirectNVR.addAll(data);
    		break;
    	case DIRECT_NETWORK:
    		if(!this.cachedDirectNetwork.isEmpty()) this.cachedDirectNetwork.clear();
    		this.cachedDirectNetwork.addAll(data);
    		break;
    	case LOCAL:
    		if(!this.cachedLocal.isEmpty())this.cachedLocal.clear();
    		this.cachedLocal.addAll(data);
    		break;
    	case LOCAL_NVR:
    		if(!this.cachedLocalNVR.isEmpty())this.cachedLocalNVR.clear();
    		this.cachedLocalNVR.addAll(data);
    		break;
    	case LOCAL_NETWORK:
    		if(!this.cachedLocalNETWORK.isEmpty())this.cachedLocalNETWORK.clear();
    		this.cachedLocalNETWORK.addAll(data);
    		break;
    	default:
    		break;
    	}}
    
    
    /**
     * Empties all five server-side lists of the setGroCam set. The list objects survive, so
     * references returned earlier by getGroCam now see empty lists.
     */
    public void cleanSer() {
        	this.cachedServer.clear();
        	this.cachedServerSD.clear();
        	this.cachedServerNAS.clear();
        	this.cachedServerNetwork.clear();
        	this.cachedServerNVR.clear();
        }
    
    /**
     * Same as cleanSer for the five local lists of the setGroCam set.
     */
    public void cleanLocalSer() {
    	this.cachedLocal.clear();
    	this.cachedLocalSD.clear();
    	this.cachedLocalNAS.clear();
    	this.cachedLocalNETWORK.clear();
    	this.cachedLocalNVR.clear();
    }
    
    /**
     * Same as cleanSer for the five direct lists of the setGroCam set.
     */
    public void cleanDirectSer () {
    	this.cachedDirect.clear();
    	this.cachedDirectSD.clear();
    	this.cachedDirectNAS.clear();
    	this.cachedDirectNetwork.clear();
    	this.cachedDirectNVR.clear();
    }
    
    /**
     * Despite its name, this empties only the one setGroCam list chosen by type; types without a
     * case are ignored, and a null type throws at the switch.
     */
    public void cleanAll (CameraType type) {
    	switch (type) {
    	case SERVER:
    		this.cachedServer.clear();
    		break;
    	case SERVER_SD:
    		this.cachedServerSD.clear();
    		break;
    	case SERVER_NAS:
    		this.cachedServerNAS.clear();
    		break;
    	case SERVER_NETWORK:
    		this.cachedServerNetwork.clear();
    		break;
    	case SERVER_NVR:
    		this.cachedServerNVR.clear();
    		break;
    	case LOCAL_SD:
    		this.cachedLocalSD.clear();
    		break;
    	case LOCAL_NAS:
    		this.cachedLocalNAS.clear();
    		break;
    	case DIRECT:
    		this.cachedDirect.clear();
    		break;
    	case DIRECT_SD:
    		this.cachedDirectSD.clear();
    		break;
    	case DIRECT_NAS:
    		this.cachedDirectNAS.clear();
    		break;
    	case DIRECT_NVR:
    		this.cachedDirectNVR.clear();
    		break;
    	case DIRECT_NETWORK:
    		this.cachedDirectNetwork.clear();
    		break;
    	case LOCAL:
    		this.cachedLocal.clear();
    		break;
    	case LOCAL_NVR:
    		this.cachedLocalNVR.clear();
    		break;
    	case LOCAL_NETWORK:
    		this.cachedLocalNETWORK.clear();
    	default:
    		break;
    	}
    }
 
   
    /**
     * Returns the live list stored by setGroCam for the given type, or null for a type with no
     * case. A list emptied by one of the clean methods comes back empty, not null.
     */
    public ArrayList<GroupCamObject> getGroCam(CameraType type)//cameratype list
    {
    	ArrayList<GroupCamObject> groupcamList = null;
    		switch(type) {
    		case SERVER:
    			groupcamList = this.cachedServer;
    			break;
    		case SERVER_SD:
    			groupcamList = this.cachedServerSD;
    			break;
    		case SERVER_NAS:
    			groupcamList = this.cachedServerNAS;
    			break;
    		case SERVER_NETWORK:
    			groupcamList = this.cachedServerNetwork;
    			break;
    		case SERVER_NVR:
    			groupcamList = this.cachedServerNVR;
    			break;
    		case LOCAL_SD:
    			groupcamList = this.cachedLocalSD;
    			break;
    		case LOCAL_NAS:
    			groupcamList = this.cachedLocalNAS;
    			break;
    		case DIRECT:
    			groupcamList = this.cachedDirect;
    			break;
    		case DIRECT_SD:
    			groupcamList = this.cachedDirectSD;
    			break;
    		case DIRECT_NAS:
    			groupcamList = this.cachedDirectNAS;
    			break;
    		case DIRECT_NVR:
    			groupcamList = this.cachedDirectNVR;
    			break;
    		case DIRECT_NETWORK:
    			groupcamList = this.cachedDirectNetwork;
    			break;
    		case LOCAL:
    			groupcamList = this.cachedLocal;
    			break;
    		case LOCAL_NVR:
    			groupcamList = this.cachedLocalNVR;
    			break;
    		case LOCAL_NETWORK:
    			groupcamList = this.cachedLocalNETWORK;
    			break;
    		default:
    			break;
    		}
    	
    		return groupcamList;
    	
    }

	/**
	 * Selected-camera slot, set together with isType by cacheSelectCamera.
	 */
	private GroupCamObject myCam = null;
    /**
     * Flag set by ignoreflowfee and read back by getIgnoreflowfee; it starts false.
     */
    private boolean cachedIgnore = false; 
    private CameraInfo.CameraType isType = null;

    /**
     * Returns the type given with the last cacheSelectCamera call, or null if that method has not
     * been called.
     */
    public CameraType getCameraType(){
    	return isType;
    }
    
    /**
     * Stores camera and type in one call so the pair stays consistent; a later call replaces both.
     */
    public void cacheSelectCamera(GroupCamObject data,CameraInfo.CameraType type) {//one to one
    	isType = type;
    	myCam = data;
 	}
    
    /**
     * Returns null until cacheSelectCamera has run. Its value is independent of cacheCamera and
     * getCamera.
     */
    public GroupCamObject getSelectCamera() {
    	return this.myCam;
    }
        
    /**
     * Plain setter; this class only stores the value and does not act on it.
     */
    public void ignoreflowfee(boolean ignore) {
    	cachedIgnore = ignore;
    }
    
    public boolean getIgnoreflowfee() {
    	return cachedIgnore;
    }

}
