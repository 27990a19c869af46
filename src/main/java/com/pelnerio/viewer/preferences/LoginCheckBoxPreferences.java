/*
 * Keeps a list of LoginChekBox records for one key in the private "mypre" SharedPreferences file,
 * serialized as one string. getSPMembers must run first: it rebuilds the list that getUser,
 * checkUser and saveSPMember read, which otherwise stays null and throws. saveSPMember replaces or
 * adds one record and writes the whole list back.
 */
package com.pelnerio.viewer.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class LoginCheckBoxPreferences 
{
	public LoginCheckBoxPreferences(Context context, String nvrName)
	{
		super();
		this.context=context;
		this.nvrName = nvrName;
		sharedPreferences = this.context.getSharedPreferences("mypre", Context.MODE_PRIVATE);
	}

	List<LoginChekBox> memberBaseInfos;
	SharedPreferences sharedPreferences;
	Context context;
	String nvrName = null;
	
	/**
	 * Linear search by exact username; returns the first match, or null for an empty list or no
	 * match.
	 */
	public LoginChekBox getUser( String name )
	{		
		if( !memberBaseInfos.isEmpty() )
		{
			for (LoginChekBox myMemberBaseInfo : memberBaseInfos) 
			{
				if( myMemberBaseInfo.username.equals(name) )
				{
					return myMemberBaseInfo;
				}
			}
		}
		else
		{
			return null;
		}
		return null;	
	}
	
	public List<LoginChekBox> getSPMembers( )
	{	
		memberBaseInfos = new ArrayList<LoginChekBox>();
		// entries are "name/remPwd/autoLogin[/push]", separated by ","
		String userinfos =sharedPreferences.getString(nvrName, "");	
		// Stored entries need at least three slash fields and no field may contain "/" or ","
		// itself. For example "a/1/0/x,b/0/0" gives two records, the second keeping push as "".
		if (userinfos !="")	
		{
			if(userinfos.contains(","))	
			{
				String[] users=userinfos.split(",");
				for (String string : users) {
					LoginChekBox memberBaseInfo=new LoginChekBox();
					String[] user=string.split("/");
					memberBaseInfo.username=user[0];
					memberBaseInfo.remPwd = user[1];
					memberBaseInfo.autoLogin = user[2];
					if (user.length == 4) {
						memberBaseInfo.push = user[3];
					}
					
					memberBaseInfos.add(memberBaseInfo);
				}
			}
			else
			{
				LoginChekBox memberBaseInfo=new LoginChekBox();
				String[] user=userinfos.split("/");
				memberBaseInfo.username=user[0];
				memberBaseInfo.remPwd = user[1];
				memberBaseInfo.autoLogin = user[2];
				if (user.length == 4) {
					memberBaseInfo.push = user[3];
				}
				memberBaseInfos.add(memberBaseInfo);
			}
			return memberBaseInfos;
		}
		else 
			return null;
	}
	
	public void saveSPMember(String username, String rempwd, String autologin, String push)
	{
		checkUser(username, rempwd, autologin, push);
		String userinfos="";
		for (LoginChekBox user : memberBaseInfos) {
			
			String uname =user.username;
			String remp=user.remPwd;
			String autol=user.autoLogin;
			String mypush = user.push;
			
			// An empty push is written as a trailing "/", e.g. "a/1/0/", which split drops on
			// reading, so it comes back as three fields with push left at "".
			String userinfo=uname+"/"+remp+"/"+autol+"/"+mypush;
			
			if (userinfos=="") {
				userinfos=userinfo;
			}else {
				userinfos=userinfos+","+userinfo;
			}
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(username, userinfos);
		editor.commit();	
	}

	public void checkUser(String memberName, String rempwd, String autol, String push)
	{

		int i=-1;
		// Removing an existing record and appending the new one moves it to the end of the list,
		// so the saved string keeps the latest save last.
		for (int j = 0; j < memberBaseInfos.size(); j++) {
			if (memberBaseInfos.get(j).getMemberName().equals(memberName)) 
			{
				i = j;
				break;
			}
		}
		if (i >= 0) 
		{
			memberBaseInfos.remove(i);
		}
		LoginChekBox memberBaseInfo = new LoginChekBox();
		memberBaseInfo.username = memberName;
		memberBaseInfo.remPwd = rempwd; 
		memberBaseInfo.autoLogin = autol;
		memberBaseInfo.push = push;
		memberBaseInfos.add(memberBaseInfo);
		
	}
   
}
