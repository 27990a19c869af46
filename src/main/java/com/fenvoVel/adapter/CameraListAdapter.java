/*
 * Shows a flattened tree of groups and cameras held in the shared static list
 * FenvoVelApplication.groupCam, which the adapter methods read by position. resetGroup builds the
 * tree: it wraps the given group as the top row, sorts the groups and cameras, adds non-empty
 * groups depth first through openGroup, and then adds top-level cameras. For each NVR in the list
 * it calls itself again with that NVR's groups and cameras, while nPlatformID carries the NVR id
 * into the new camera rows. getView draws group rows with folder, server or NVR icons and a login
 * button for local NVRs, and camera rows with status, Wi-Fi and selection marks. None of these
 * methods removes rows from groupCam; each build appends to it.
 */
package com.fenvoVel.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.data.struct.LoginNvrElement;
import com.fenvoVel.util.Tools;
import com.pelnerio.MobileClientLib.CameraInfo;
import com.pelnerio.MobileClientLib.GroupInfo;
import com.pelnerio.viewerNew.data.ErrorMessage;
import com.pelnerio.viewerNew.data.FenvoVelApplication;
import com.pelnerio.viewerNew.data.GroupCamObject;
import com.pelnerio.viewerNew.data.NvrCamlistTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class CameraListAdapter extends BaseAdapter {

    private Context mContext = null;
    /**
     * When false, getView never shows the NVR login button.
     */
    public boolean flag = true;
    private LayoutInflater mInflater = null;
    private FenvoVelApplication app = null;
    /**
     * Read once in the constructor; the radio check in getView compares every camera row against
     * this snapshot.
     */
    private GroupCamObject selectCamera = null;
	/**
	 * NVR entries set by setNVR or resetGroup. Group rows whose name matches an entry's NvrName
	 * get NVR icons and the login button.
	 */
	private ArrayList<LoginNvrElement> localNvrlist = null;
	/**
	 * Entry picked in the login button's click handler and handed to NvrCamlistTask when the
	 * dialog is confirmed.
	 */
	private LoginNvrElement    	Loginnvr = null;
	/**
	 * Platform id stamped onto camera rows created while it is set. resetGroup sets it to an NVR's
	 * dwNvrID for that NVR's nested build and back to 0 afterwards.
	 */
	private int nPlatformID = 0;
    int i = 0;
    public enum OpenType {
        ROOT, Second, SUB
    }

    /**
     * gros and cams hold the sorted rows of the current build, and openGroup and emptyGroup search
     * them by parent id.
     */
    private ArrayList<GroupCamObject> gros = new ArrayList<GroupCamObject>();
    private ArrayList<GroupCamObject> cams = new ArrayList<GroupCamObject>();
    private ArrayList<GroupInfo> camGroup = new ArrayList<GroupInfo>();
    private ArrayList<CameraInfo> camList = new ArrayList<CameraInfo>();
    /**
     * Row for the group passed to resetGroup. resetCamList and the top-level loops in resetGroup
     * add children to it, so it has to be set before either of them runs.
     */
    private GroupCamObject Ecp = null;
    public OpenType openType = OpenType.ROOT;

    public CameraListAdapter(Context context, CameraInfo.CameraType type, boolean flag) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        app = (FenvoVelApplication) context.getApplicationContext();
        selectCamera = app.getSelectCamera();
        this.flag = flag;

    }

    @Override
    public int getCount() {
        // Count and items come from the shared static list rather than from this adapter's own
        // fields.
        return FenvoVelApplication.groupCam.size();
    }

    @Override
    public Object getItem(int position) {
        return FenvoVelApplication.groupCam.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.cameralist_item, null);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Views are looked up on every call, so the holder saves the inflate but not the lookups.
        holder.cameraTag1 = (ImageView) convertView.findViewById(R.id.cameraTag1);
        holder.wifi = (ImageView) convertView.findViewById(R.id.wifiTag);
        holder.cameraTag = (ImageView) convertView.findViewById(R.id.cameraTag);
        holder.cameraName = (TextView) convertView.findViewById(R.id.cameraName);
        holder.cameraStatus = (RadioButton) convertView.findViewById(R.id.cameraStatus);
        holder.login = (Button) convertView.findViewById(R.id.button);
        final GroupCamObject obj = FenvoVelApplication.groupCam.get(position);
        // A recycled row may carry the previous row's state, so the login button, Wi-Fi icon and
        // section marker are reset before the row is filled.
        holder.login.setVisibility(View.GONE); 
        holder.wifi.setImageResource(R.drawable.no_wifi);
        holder.cameraTag1.setVisibility(View.GONE);
        if (obj.group != null) {
            holder.cameraStatus.setVisibility(View.GONE);
            holder.cameraName.setText(obj.group.GroupName);
            // The login button appears only when flag is true, an NVR list is set, the app is in
            // local mode and the group's name matches an NVR name.
            if(flag){
            if(localNvrlist != null){
            	if(FenvoVelApplication.Type_local == CameraInfo.CameraType.LOCAL){
            	for(LoginNvrElement xx : localNvrlist){
            	if(obj.group.GroupName.equals(xx.nvr.NvrName)){
            	holder.login.setVisibility(View.VISIBLE);
            	}
                } 
            	holder.login.setText(mContext.getString(R.string.Platform));
            	// The label changes to the account-switch text when the group name is already in
            	// readyLoginNvr.
            	for(int i = 0 ;i <FenvoVelApplication.readyLoginNvr.size();i++){
            		if(obj.group.GroupName.equals(FenvoVelApplication.readyLoginNvr.get(i))){
            			holder.login.setText(mContext.getString(R.string.switchaccount));
            		}
            	}
            	holder.login.setOnClickListener(new View.OnClickListener() {			
        			@Override
        			public void onClick(final View v) {
        				// Picks the NVR whose name matches this row; if several match, the last
        				// one wins.
        				for(LoginNvrElement xx : localNvrlist){
        							if(xx.nvr.NvrName.equals(obj.group.GroupName)){
        								Loginnvr = xx;
        							} 		
        				}		
        				ViewHolder holder = new ViewHolder();	
        				holder.login = (Button)v.findViewById(R.id.button);
        				View diaView = View.inflate(mContext,R.layout.localnvr_login,null);
        				final Dialog dialog = new Dialog(mContext, R.style.dialog2);
        				dialog.setContentView(diaView);
        				dialog.show();
        				TextView button = (TextView) diaView.findViewById(R.id.login);
        				TextView button1 = (TextView) diaView.findViewById(R.id.cancel);
        				final EditText text1 = (EditText) diaView.findViewById(R.id.text1);
        				final EditText text2 = (EditText) diaView.findViewById(R.id.text2);
        				button.setOnClickListener(new View.OnClickListener() {				
        					@Override
        					public void onClick(View v) {						
        						String username = text1.getText().toString();
        						String password = text2.getText().toString();              
        						// A blank user name or password shows a toast and leaves the
        						// dialog open. Otherwise NvrCamlistTask receives the NVR, the
        						// credentials and this adapter, and the dialog closes.
        						if (username.equals("") || password.equals("")) 
        						{
        							Toast.makeText(mContext, mContext.getString(R.string.NO_EMPTY),  Toast.LENGTH_LONG).show();
        							return;
        						}
        						else{
        							new NvrCamlistTask(mContext,1,Loginnvr.nvr,username,password,CameraListAdapter.this);            						
        							dialog.dismiss(); 	
        						}
        					}
        				});
        				button1.setOnClickListener(new View.OnClickListener() {				
        					@Override
        					public void onClick(View v) {
        						dialog.dismiss();	
        					}
        				});
        			}
        		});
            	}
            }
            }
            // Collapsed rows: position 0 is drawn as the server with a closed section mark, and
            // other positions as closed folders.
            if (!obj.isExpanded()) {
                if (position == 0) {
                    holder.cameraTag1.setVisibility(View.VISIBLE);
                    holder.cameraTag1.setImageResource(R.drawable.section_closed);
                    holder.cameraTag.setImageResource(R.drawable.server);
                } else {
                    holder.cameraTag.setImageResource(R.drawable.folderclose);
                }
                // A group named after an NVR gets the closed section mark, and when its dwSequence
                // is 0 its icon shows whether that NVR is online.
                if(localNvrlist != null){
                	for(LoginNvrElement xx : localNvrlist){
                	 	if(obj.group != null && obj.group.GroupName.equals(xx.nvr.NvrName)){
                    		holder.cameraTag1.setVisibility(View.VISIBLE);
                    		holder.cameraTag1.setImageResource(R.drawable.section_closed);
                    			if(xx.nvr.IsOnline){
                    				if(obj.group.dwSequence == 0){
                    					holder.cameraTag.setImageResource(R.drawable.nvr);
                    				}
                    			}else{
                    				if(obj.group.dwSequence == 0){
                    				holder.cameraTag.setImageResource(R.drawable.nonvr);
                    				}
                    			}
                            }
                        }
                    }
            }
            // Expanded rows follow the same icon rules as collapsed ones, using the opened section
            // mark and the open folder.
            if (obj.isExpanded()) {
                if (position == 0) {
                    holder.cameraTag1.setVisibility(View.VISIBLE);
                    holder.cameraTag1.setImageResource(R.drawable.section_opened);
                    holder.cameraTag.setImageResource(R.drawable.server);
                } else {
                    holder.cameraTag.setImageResource(R.drawable.folderopen);
                }
                if(localNvrlist != null){
                	for(LoginNvrElement xx : localNvrlist){
            		if(obj.group != null && obj.group.GroupName.equals(xx.nvr.NvrName)){
            		holder.cameraTag1.setVisibility(View.VISIBLE);
                    holder.cameraTag1.setImageResource(R.drawable.section_opened);
                	if(xx.nvr.IsOnline){
            			if(obj.group.dwSequence == 0){
            			holder.cameraTag.setImageResource(R.drawable.nvr);
            			}
                	}else{
            			if(obj.group.dwSequence == 0){
            			holder.cameraTag.setImageResource(R.drawable.nonvr);
            			}
            			}
                    	}
                	}
                }
            }
        } else {
            holder.cameraName.setText(obj.camera.CameraName);
            holder.cameraStatus.setVisibility(View.VISIBLE); 
            if (obj.camera.IsOnline) {
                holder.cameraTag.setImageResource(R.drawable.online);
            } else {
                holder.cameraTag.setImageResource(R.drawable.offline);
            }
            // The Wi-Fi icon is shown only when supportWifi accepts the camera and the app is in
            // local mode.
            if(ErrorMessage.supportWifi(21,obj.camera)){
            	if(FenvoVelApplication.Type_local == CameraInfo.CameraType.LOCAL){
            		holder.wifi.setImageResource(R.drawable.wifi05);
            }
            }
            // A camera is checked only when both its name and its platform id match the selected
            // camera, so a camera with the same name on another NVR stays unchecked.
            if (selectCamera != null) {
                if (obj.camera.CameraName.equals(selectCamera.camera.CameraName) && obj.nPlatformID == selectCamera.nPlatformID) {
                	holder.cameraStatus.setChecked(true);
                } else {
                    holder.cameraStatus.setChecked(false);
                }
            }
        }
        // Indents the icon 25 pixels per tree level, so a row at level 2 starts 50 pixels in.
        holder.cameraTag.setPadding(25 * (FenvoVelApplication.groupCam.get(position).getLevel()), 0, 0, 0);
        return convertView;
    }

    private static class ViewHolder {
        private ImageView cameraTag;
        private ImageView cameraTag1;
        private TextView cameraName;
        private RadioButton cameraStatus;
        private ImageView wifi;
        private Button login;
    }

    public ArrayList<CameraInfo> getListItems() {
        // Returns a new list, so callers can't change camList through the result.
        return new ArrayList<CameraInfo>(camList);
    }

    /**
     * Empty input leaves everything unchanged. Otherwise the items are sorted by name in the
     * caller's own list, wrapped with the current nPlatformID, attached under Ecp and appended
     * after the existing rows.
     */
    public void resetCamList(ArrayList<CameraInfo> items) {
        if (!items.isEmpty()) {
            camList.clear();
            camGroup.clear();
            cams.clear();
            sortCamera(items);
            for (CameraInfo xx : items) {
                GroupCamObject xxx = new GroupCamObject(xx,nPlatformID);
                cams.add(xxx);
                Ecp.addChild(xxx);
            }
            FenvoVelApplication.groupCam.addAll(cams);
            notifyDataSetChanged();
        }
    }
    /**
     * A null list keeps the current NVR list.
     */
    public void setNVR(ArrayList<LoginNvrElement> nvrlist){
    	if(nvrlist != null){
    		localNvrlist = nvrlist;
    	}
    }
    /**
     * Appends the tree rooted at group to groupCam. The NVR loops below call it with a group and a
     * null NVR list, which builds one NVR's subtree, so the recursion goes only one level deep.
     */
    public void resetGroup(GroupInfo group, ArrayList<LoginNvrElement> nvrlist,ArrayList<GroupInfo> groups, ArrayList<CameraInfo> items) {
        i = 0;
        camGroup.clear();
        camList.clear();
        if(nvrlist != null){
        	localNvrlist = nvrlist;
        }
        // Without a group, Ecp keeps its previous value, and the addChild calls below use that
        // value.
        if(group != null){
        	Ecp = new GroupCamObject(group);
        	FenvoVelApplication.groupCam.add(Ecp);
        	notifyDataSetChanged();	
        }
        if (!groups.isEmpty()) {
            gros.clear();
            cams.clear();
            // Both sorts reorder the caller's lists in place: groups by dwSequence and then name,
            // cameras by name.
            sortGroup(groups);
            sortCamera(items);
            for (GroupInfo xx : groups) {
                GroupCamObject temp = new GroupCamObject(xx);
                gros.add(temp);
            }
            for (CameraInfo xx : items) {
                GroupCamObject temp = new GroupCamObject(xx,nPlatformID);
                cams.add(temp);
            }
            camGroup.clear();
            camList.clear();
            for (GroupCamObject xx : gros) {
                // Only top-level groups that lead to at least one camera are added, and openGroup
                // appends each one's subtree right after it.
                if (xx.group.dwParentID == 0&&!emptyGroup(xx)) {
                    Ecp.addChild(xx);
                    openGroup(xx);
                }
            }
            
            // Cameras whose parent id is 0 come after all top-level groups.
            for (GroupCamObject xx1 : cams) {
                if (xx1.camera.dwParentID == 0) {
                	Ecp.addChild(xx1);
                    FenvoVelApplication.groupCam.add(xx1);
                }
          		notifyDataSetChanged();
            }
      		// Each NVR becomes its own top-level group after this tree. An online NVR is built
      		// with its groups and cameras under its dwNvrID, and an offline one is added as an
      		// empty group row only.
      		if(nvrlist != null){
      			if(!nvrlist.isEmpty()){
    			for(LoginNvrElement xx :nvrlist){
    				if(xx.nvr.IsOnline){
    				nPlatformID = xx.nvr.dwNvrID;
    				resetGroup(new GroupInfo(xx.nvr.NvrName),null,xx.groupList1,xx.cameraList1);
    			}
    				else{
    					resetGroup(new GroupInfo(xx.nvr.NvrName),null, new ArrayList<GroupInfo>(),new ArrayList<CameraInfo>());
    				}
    		}	
    				// Reset so that camera rows built later, outside an NVR, get platform id 0.
    				nPlatformID = 0;
      			}
      		}	
        	notifyDataSetChanged();
        } else {
            // With no groups, the cameras go straight under Ecp, and the NVRs are then added the
            // same way as above.
            resetCamList(items);
            if(nvrlist != null){
      			if(!nvrlist.isEmpty()){
    			for(LoginNvrElement xx :nvrlist){
    				if(xx.nvr.IsOnline){
    				nPlatformID = xx.nvr.dwNvrID;
    				resetGroup(new GroupInfo(xx.nvr.NvrName),null,xx.groupList1,xx.cameraList1);
    			}
    				else{
    					resetGroup(new GroupInfo(xx.nvr.NvrName),null, new ArrayList<GroupInfo>(),new ArrayList<CameraInfo>());
    				}
    		}	
    				nPlatformID = 0;
      			}
      		}	
        }
    }

    /**
     * Works depth first: the group row, then each non-empty subgroup with its own subtree, then
     * the group's cameras, so rows come out in display order. Group 1 with subgroup 2 and camera A
     * gives 1, 2, the rows of 2, then A.
     */
    public void openGroup(GroupCamObject groups) {
        if(!emptyGroup(groups)){
        	FenvoVelApplication.groupCam.add(groups);
        }	
        for (GroupCamObject xx : gros) {
            if (groups.group.dwGroupID == xx.group.dwParentID&&!emptyGroup(xx)) {         	
                groups.addChild(xx);	
                openGroup(xx);
            }
        }
        for (GroupCamObject xx : cams) {
            if (groups.group.dwGroupID == xx.camera.dwParentID) {
            	FenvoVelApplication.groupCam.add(xx);
                groups.addChild(xx);
            
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts the rows of an already-built group at position + 1 instead of appending them. Each
     * camera is inserted at position + 2, so each one lands above those inserted before it, and
     * subgroups with children are expanded recursively at position + 1.
     */
    public void openGroup2(int position, GroupCamObject groups) {
        ArrayList<GroupCamObject> gro = new ArrayList<GroupCamObject>();
        ArrayList<GroupCamObject> cam = new ArrayList<GroupCamObject>();
        for (GroupCamObject yy : groups.getChildList()) {
            if (yy.group != null) {
                gro.add(yy);
            } else {
                cam.add(yy);
            }
        }
        Tools.sortCamera(cam);
        Tools.sortGroup(gro);
        if (groups.isMhasChild()) {
        	FenvoVelApplication.groupCam.add(position + 1, groups);
            if (!groups.isExpanded()) {
                notifyDataSetChanged();
            }
            for (GroupCamObject xx : cam) {
            	FenvoVelApplication.groupCam.add(position + 2, xx);
            }
          
            for (GroupCamObject xx : gro) {
                if (xx.isMhasChild()) {
                    openGroup2(position + 1, xx);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A group counts as empty when no camera has it as parent and none of its subgroups is
     * non-empty, checked recursively through gros and cams.
     */
    private boolean emptyGroup(GroupCamObject groups) {
        for (GroupCamObject xx : cams) {
            if (groups.group.dwGroupID == xx.camera.dwParentID) {
                return false;
            }
        }
        for (GroupCamObject xx : gros) {
            if (groups.group.dwGroupID == xx.group.dwParentID && !emptyGroup(xx)) {
                return false;
            }
        }
        return true;
    }

    private void sortCamera(ArrayList<CameraInfo> xx) {
        Collections.sort(xx, new Comparator<CameraInfo>() {
            public int compare(CameraInfo object1, CameraInfo object2) {
                return object1.CameraName.compareTo(object2.CameraName);
            }
        });
    }

    private void sortGroup(ArrayList<GroupInfo> xx) {
        Collections.sort(xx, new Comparator<GroupInfo>() {
            public int compare(GroupInfo object1, GroupInfo object2) {
                // Orders groups by dwSequence, and by name when those are equal. String.valueOf
                // turns a null name into "null", so compareTo never gets a null.
                if (object2.dwSequence != object1.dwSequence) {
                    return Integer.valueOf(object1.dwSequence).compareTo(object2.dwSequence);
                } else {
                    return String.valueOf(object1.GroupName).compareTo(String.valueOf(object2.GroupName));
                }
            }
        });
    }
}
