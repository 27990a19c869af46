/*
 * Describes one group node with its parent id and a sequence value; the constructors allow full,
 * empty or name-only creation.
 */
package com.pelnerio.MobileClientLib;

public class GroupInfo {
	
	public int dwGroupID; //组织id
	public String GroupName; //组织名称
	public int dwParentID; //组织上级组织id
	public int dwSequence;
	
	public GroupInfo(int _dwGroupID, int _dwParentID, int _dwSequence, String _groupName)
	{
		dwGroupID = _dwGroupID;
		dwParentID = _dwParentID;
		dwSequence = _dwSequence;
		GroupName = new String(_groupName);
	}
	
	/**
	 * Leaves every field at its default: ids and sequence 0, GroupName null.
	 */
	public GroupInfo()
	{
	}
	
	public GroupInfo(String name) {
		GroupName = name;
	}
}
