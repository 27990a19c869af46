/*
 * A node in the camera list tree that holds either a group, or a camera together with its platform
 * id. addChild sets the child's level one deeper than its parent and marks the parent as having
 * children; new nodes start expanded.
 */
package com.pelnerio.viewerNew.data;

import com.pelnerio.MobileClientLib.CameraInfo;
import com.pelnerio.MobileClientLib.GroupInfo;

import java.util.ArrayList;

/**
 * 摄像头列表树的节点：一个组(group)或者一个摄像头(camera)
 */
public class GroupCamObject {

	public GroupInfo group = null;		//组节点
	public CameraInfo camera = null;	//摄像头节点
	public int nPlatformID = 0;			//摄像头所属平台(NVR) id

	private ArrayList<GroupCamObject> childList = new ArrayList<GroupCamObject>();
	private boolean mhasChild = false;
	private boolean expanded = true;	//组建立时子节点已展开
	private int level = 0;

	public GroupCamObject(GroupInfo group) {
		this.group = group;
	}

	public GroupCamObject(CameraInfo camera, int nPlatformID) {
		this.camera = camera;
		this.nPlatformID = nPlatformID;
	}

	public void addChild(GroupCamObject child) {
		// The level is copied when the child is added, so a node must be attached to its parent
		// before it gets children of its own; for example, root 0, child 1, grandchild 2.
		child.setLevel(level + 1);
		childList.add(child);
		mhasChild = true;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<GroupCamObject> getChildList() {
		return childList;
	}

	public boolean isMhasChild() {
		return mhasChild;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
