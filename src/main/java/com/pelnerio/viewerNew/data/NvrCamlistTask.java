/*
 * Logs a VGUser in to one device and reacts to its callbacks in one of two modes, fixed by the
 * constructor used. The NVR constructor shows a progress dialog and, after authentication,
 * requests the camera list. It then replaces that NVR's entry in the application's localNvrObject
 * list with fresh group and camera lists and refreshes the CameraListAdapter. The camera
 * constructor registers its VGUser in FenvoVelApplication.appUser at once and reports to the
 * caller's Handler with codes 11 and 12. The callbacks only record state and post to the private
 * handle Handler, which does the list and UI work on that Handler's thread.
 */
package com.pelnerio.viewerNew.data;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.adapter.CameraListAdapter;
import com.fenvoVel.data.struct.LoginNvrElement;
import com.fenvoVel.util.Tools;
import com.pelnerio.MobileClientLib.CameraInfo;
import com.pelnerio.MobileClientLib.GroupInfo;
import com.pelnerio.MobileClientLib.NvrInfo;
import com.pelnerio.MobileClientLib.UserInfo;
import com.pelnerio.MobileClientLib.VGListCache;
import com.pelnerio.MobileClientLib.VGSink;
import com.pelnerio.MobileClientLib.VGUser;

import java.util.ArrayList;

public class NvrCamlistTask implements VGSink.IVGUserSink {

    private ArrayList<CameraInfo> localCameralist=new ArrayList<CameraInfo>();
    private ArrayList<GroupInfo> localCameraGroup=new ArrayList<GroupInfo>();
    private Context context=null;
    private FenvoVelApplication  localNvr=null;
    private NvrInfo nvr=null;
    private ProgressDialog progress=null;
    private String camType=null;
    private String password=null;
    private String name=null;
    private int nDeviceType=0;
    /**
     * Error code from OnUserError, with 0 meaning none; while it is nonzero, handleMessage takes
     * the error branch whatever msg.what is.
     */
    private int error=0;
    /**
     * true selects NVR mode (progress dialog, adapter, list rebuild); false selects single-camera
     * mode, which reports through hand.
     */
    private boolean type =false;
    GroupCamObject cam=null;
    CameraListAdapter adapter=null;
    VGUser mUser=null;
    VGListCache cache=null;
    Handler hand=null;
    /**
     * Starts no login and sets no device or Handler target.
     */
    public NvrCamlistTask() {
        super();
    }


    public NvrCamlistTask(Context context,int nDeviceType,NvrInfo nvr,String name,String password,CameraListAdapter adapter) {
        super();
        // Indeterminate and cancelable; it is dismissed on an error or when the final list message
        // (what 3) is handled.
        progress=ProgressDialog.show(context, "", context.getString(R.string.waitingForConnection), true,true);
        localNvr=((FenvoVelApplication)context.getApplicationContext());
        type=true;
        this.context=context;
        this.nvr=nvr;
        this.password=password;
        this.name=name;
        this.nDeviceType=nDeviceType;
        this.adapter=adapter;
        // The login is started last, after every field the callbacks read has been set.
        mUser = new VGUser(this, 2);
        mUser.LanExploreLogin(nDeviceType,
                nvr.dwNvrID, name, password);
    }
    public NvrCamlistTask(Context context,Handler hand,int nDeviceType,GroupCamObject cam,String name,String password) {
        super();
        localNvr=((FenvoVelApplication)context.getApplicationContext());
        type=false;
        this.context=context;
        this.cam=cam;
        this.password=password;
        this.name=name;
        this.nDeviceType=nDeviceType;
        this.hand=hand;
        mUser = new VGUser(this, 2);
        mUser.LanExploreLogin(nDeviceType,
                cam.camera.dwCameraID, name, password);
        // Leaves appUser holding this VGUser under the camera serial number.
        if(FenvoVelApplication.appUser.get(cam.camera.CameraSerialNO)!=null){

            FenvoVelApplication.appUser.remove(cam.camera.CameraSerialNO);
        }
        FenvoVelApplication.appUser.put(cam.camera.CameraSerialNO, mUser);
    }
    @Override
    public int OnConnect(VGUser user) {
        System.out.println("qqqqqqqqqqqqqqqqqqqq22");

        return 0;
    }

    /**
     * Posts 1 to handle, which in NVR mode fetches the list cache and requests the camera list;
     * camera mode also sends 11 to the caller, and NVR mode calls cleanLocalSer.
     */
    @Override
    public int OnAuthenticate(VGUser user, UserInfo tInfo) {
        System.out.println("qqqqqqqqqqqqqq333");
        Message mes=new Message();
        mes.what=1;
        handle.sendMessage(mes);
        if(!type){
            Message mess=new Message();
            mess.what=11;
            hand.sendMessage(mess);
        }else{
            localNvr.cleanLocalSer();
        }

        return 0;
    }

    /**
     * Posts 2 for a partial list and 3 once bAllFinish is true; only 3 dismisses the progress
     * dialog.
     */
    @Override
    public int OnNewListInfo(VGUser user, int nListType, int dwPlatformID, boolean bThisFinish, boolean bAllFinish) {
        System.out.println("qqqqqqqqqqqqqqq4");
        Message mes=new Message();
        mes.what=2;
        if(bAllFinish){
            mes.what=3;}
        handle.sendMessage(mes);

        return 0;
    }

    /**
     * error is set before the message is posted, so handleMessage sees the code when it runs.
     */
    @Override
    public int OnUserError(VGUser user, int nErrNo) {
        System.out.println("qqqqqqqqqqqqqqq55     "+nErrNo);
        error=nErrNo;
        handle.sendEmptyMessage(0);
        // In camera mode with a password that Tools.havePassword accepts, the VGUser is removed
        // from appUser and the caller gets 12. ERR_MS_MAX_COMMAND_SESSION_REACH is excluded from
        // this step and only shows the dialog.
        if(!type&&Tools.havePassword(cam.camera.CameraPassword)&&nErrNo!=ErrorMessage.ERR_MS_MAX_COMMAND_SESSION_REACH){
            FenvoVelApplication.appUser.remove(cam.camera.CameraSerialNO);
            Message mess=new Message();
            mess.what=12;
            hand.sendMessage(mess);
        }
        return 0;
    }
    /**
     * Instance initializers run before the constructor body, so this Handler exists before
     * LanExploreLogin can trigger a callback; the no-argument Handler binds to the looper of the
     * constructing thread.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if(error!=0){
                if(progress!=null){
                    progress.dismiss();}
                ErrorMessage.showDialog(context, error);
                // Reset so that later list messages are handled normally.
                error=0;
            }else{
                // Camera mode, and code 0 without an error, do nothing here.
                if(type&&msg.what!=0){
                    if(msg.what==1){
                        cache=mUser.GetListCache();
                        mUser.GetCameraList();
                    }else{
                        // Removes every entry with this NVR's name; x-- compensates for the shift,
                        // so for names [A, B, A] removing index 0 rechecks the B now at index 0.
                        for(int x=0;x<localNvr.localNvrObject.size();x++){
                            if(nvr.NvrName.equals(localNvr.localNvrObject.get(x).nvr.NvrName)){
                                localNvr.localNvrObject.remove(x);
                                x--;
                            }
                        }
                        FenvoVelApplication.groupCam.clear();
                        adapter.notifyDataSetChanged();
                        // Stores one group list and one camera list from the cache for each second
                        // argument 0 through 3, together with the NVR and its VGUser.
                        localNvr.localNvrObject.add(new LoginNvrElement(nvr,
                                mUser,
                                cache.GetGroupList(2,0,nvr.dwNvrID,0,false,false),
                                cache.GetCameraList(2,0,nvr.dwNvrID,0,false,false)
                                ,cache.GetGroupList(2,1,nvr.dwNvrID,0,false,false)
                                ,cache.GetCameraList(2,1,nvr.dwNvrID,0,false,true)
                                ,cache.GetGroupList(2,2,nvr.dwNvrID,0,false,false)
                                ,cache.GetCameraList(2,2,nvr.dwNvrID,0,false,true)
                                ,cache.GetGroupList(2,3,nvr.dwNvrID,0,false,false)
                                ,cache.GetCameraList(2,3,nvr.dwNvrID,0,false,true)));
                        FenvoVelApplication.readyLoginNvr.add(nvr.NvrName);
                        if(FenvoVelApplication.appUser.get(nvr.SerialNo)!=null){
                            FenvoVelApplication.appUser.remove(nvr.SerialNo);}
                        // The map ends up holding this VGUser under the NVR serial number,
                        // replacing any earlier one.
                        FenvoVelApplication.appUser.put(nvr.SerialNo, mUser);
                        // Rebuilds the adapter's groups from the refreshed localNvrObject list,
                        // the cache's platform group list and FenvoVelApplication.localCam.
                        adapter.resetGroup(new GroupInfo(context.getString(R.string.Platform)), localNvr.localNvrObject,cache.GetGroupList(2,0,0,0,false,false),FenvoVelApplication.localCam);
                        adapter.notifyDataSetChanged();
                        if(msg.what==3){
                            progress.dismiss();}
                    }

                }
            }



        };
    };
}
