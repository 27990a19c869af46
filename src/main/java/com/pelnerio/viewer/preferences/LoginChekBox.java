/*
 * Mutable record for one saved login: username plus three string fields, each starting as an empty
 * string.
 */
package com.pelnerio.viewer.preferences;

public class LoginChekBox 
{

	public String username="";
	public String autoLogin="";
	public String remPwd="";
	public String push = "";
	
	
	public LoginChekBox() 
	{
	}
	
	public String getMemberName() {
		return username;
	}

	public void setMemberName(String memberName) {
		this.username = memberName;
	}

}
