/*
 * Bundles an NVR with its user and eight group and camera lists, paired as general, SD, NAS and
 * servlet. Each constructor copies the passed lists into the object's own lists with addAll. Later
 * changes to the caller's lists therefore do not reach this object, though the list elements
 * themselves are shared.
 */
package com.fenvoVel.data.struct;

import com.pelnerio.MobileClientLib.CameraInfo;
import com.pelnerio.MobileClientLib.GroupInfo;
import com.pelnerio.MobileClientLib.NvrInfo;
import com.pelnerio.MobileClientLib.VGUser;

import java.util.ArrayList;

public class LoginNvrElement {
    public ArrayList<GroupInfo> groupList1 = new ArrayList<GroupInfo>();
    public ArrayList<CameraInfo> cameraList1 = new ArrayList<CameraInfo>();
    public ArrayList<GroupInfo> groupSDList = new ArrayList<GroupInfo>();
    public ArrayList<CameraInfo> cameraSDList = new ArrayList<CameraInfo>();
    public ArrayList<GroupInfo> groupNASList = new ArrayList<GroupInfo>();
    public ArrayList<CameraInfo> cameraNASList = new ArrayList<CameraInfo>();
    public ArrayList<GroupInfo> groupServletList = new ArrayList<GroupInfo>();
    public ArrayList<CameraInfo> cameraServetList = new ArrayList<CameraInfo>();
    public NvrInfo nvr = null;
    public VGUser mUser = null;

    /**
     * Every list argument must be non-null, since addAll throws NullPointerException on null.
     */
    public LoginNvrElement(NvrInfo nvr, VGUser user, ArrayList<GroupInfo> groupList, ArrayList<CameraInfo> cameraList,
            ArrayList<GroupInfo> mgroupSDList, ArrayList<CameraInfo> mcameraSDList,
            ArrayList<GroupInfo> mgroupNASList, ArrayList<CameraInfo> mcameraNASList,
            ArrayList<GroupInfo> mgroupServletList, ArrayList<CameraInfo> mcameraServletList) {
        this.nvr = nvr;
        this.mUser = user;
        groupList1.addAll(groupList);
        cameraList1.addAll(cameraList);

        groupSDList.addAll(mgroupSDList);
        cameraSDList.addAll(mcameraSDList);
        groupNASList.addAll(mgroupNASList);
        cameraNASList.addAll(mcameraNASList);
        groupServletList.addAll(mgroupServletList);
        cameraServetList.addAll(mcameraServletList);
    }

    /**
     * Fills only the NVR and the first group and camera pair; mUser stays null and the other six
     * lists stay empty.
     */
    public LoginNvrElement(NvrInfo nvr1, ArrayList<GroupInfo> groupList, ArrayList<CameraInfo> cameraList) {
        this.nvr = nvr1;
        groupList1.addAll(groupList);
        cameraList1.addAll(cameraList);
    }

    /**
     * Leaves nvr and mUser null and all eight lists empty.
     */
    public LoginNvrElement() {
    }
}
