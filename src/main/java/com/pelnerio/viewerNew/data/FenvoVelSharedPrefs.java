/*
 * Stores one viewer configuration (an account, a built-in server, a custom server and a flag
 * choosing between them) in a private SharedPreferences file, and loads the built-in server list
 * from an XML resource. storeAllSetting writes an AllSettingElement field by field under the
 * PREFS_ keys. readAllSetting rebuilds one, falling back to the DEFAULT_ constants for any key
 * that was never written. readActiveSetting and AllSettingElement.getActiveSetting both reduce the
 * full setting to an ActiveSettingElement: the account plus whichever server the flag selects. The
 * static server-list helpers need only a Context and never read the stored preferences.
 */
package com.pelnerio.viewerNew.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.DALTEDEX.Viewer2.R;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FenvoVelSharedPrefs {
	/**
	 * Fallbacks that readAllSetting returns for absent keys; the flag default is text, parsed
	 * later with Boolean.valueOf, so "false" yields false.
	 */
	public static final String DEFAULT_USERNAME = "";
	public static final String DEFAULT_PASSWORD = "";
	public static final String DEFAULT_SERVERNAME = "Taiwan 1";
	public static final String DEFAULT_SERVERIP = "203.0.113.1";
	public static final String DEFAULT_SERVERPORT = "3471";
	public static final String DEFAULT_CUSTOM_SERVERNAME = "My Server";
	public static final String DEFAULT_CUSTOM_SERVERIP = "127.0.0.1";
	public static final String DEFAULT_CUSTOM_SERVERPORT = "3471";
	public static final String DEFAULT_USE_CUSTOM_SERVER = "false";
	
	
	
	/**
	 * Every instance opens this same file, so all of them see and overwrite the same stored
	 * values.
	 */
	public static final String PREFS_SETTING_NAME = "fenvoVelSetting";	
	
	/**
	 * Listed in ALL_SETTING_FIElDS, but neither storeAllSetting nor readAllSetting reads or writes
	 * this key.
	 */
	public static final String PREFS_ID = "PREFS_ID";
	public static final String PREFS_USERNAME = "PREFS_USERNAME";
	public static final String PREFS_PASSWORD = "PRESS_PASSWORD";
	public static final String PREFS_SERVERNAME = "PREFS_SERVERNAME";
	public static final String PREFS_SERVERIP = "PREFS_SERVERIP";
	public static final String PREFS_SERVERPORT = "PREFS_SERVERPORT";
	public static final String PREFS_CUSTOM_SERVERNAME = "PREFS_CUSTOM_SERVERNAME";
	public static final String PREFS_CUSTOM_SERVERIP = "PREFS_CUSTOM_SERVERIP";
	public static final String PREFS_CUSTOM_SERVERPORT = "PREFS_CUSTOM_SERVERPORT";
	public static final String PREFS_USE_CUSTOM_SERVER = "PREFS_USE_CUSTOM_SERVER";
	
	
	/**
	 * Holds ten keys; the String[] constructor of AllSettingElement uses this length only as an
	 * upper bound and reads nine values, skipping the id.
	 */
	public static final String [] ALL_SETTING_FIElDS = {PREFS_ID, PREFS_USERNAME,PREFS_PASSWORD,PREFS_SERVERNAME,PREFS_SERVERIP,PREFS_SERVERPORT,PREFS_CUSTOM_SERVERNAME,PREFS_CUSTOM_SERVERIP,PREFS_CUSTOM_SERVERPORT,PREFS_USE_CUSTOM_SERVER};
	
	private SharedPreferences mPref = null;
	private Context mContext = null;
	
	public FenvoVelSharedPrefs(Context context)
	{
		mContext = context;
		// MODE_PRIVATE keeps the file readable only by this application's user id.
		mPref = mContext.getSharedPreferences(PREFS_SETTING_NAME, Context.MODE_PRIVATE);		
	}
	
	/**
	 * Name, ip and port of one server, all kept as strings; the port is not parsed here.
	 */
	public static class ServerElement
	{
		public String mServername;
		public String mServerip;
		public String mServerport;
		
		public ServerElement()
		{
			mServername = "";
			mServerip = "";
			mServerport = "";
		}
		
		public ServerElement(String name, String ip, String port)
		{
			mServername = name;
			mServerip = ip;
			mServerport = port;
		}
		
		@Override
		public boolean equals(Object obj)
		{
			boolean bReturn = true;
			
			if(this == obj)
				return bReturn;
			if(obj == null)
			{
				bReturn = false;
				return bReturn;
			}
			if(!(obj instanceof ServerElement))
			{
				bReturn = false;
				return bReturn;
			}
			else
			{
				ServerElement server = (ServerElement) obj;
				if(!server.mServerip.equalsIgnoreCase(this.mServerip))
					bReturn = false;
				else if(!server.mServerport.equalsIgnoreCase(this.mServerport))
					bReturn = false;
				
			}
			
			return bReturn;
		}
	}
	
	
	public static class AccountElement
	{
		public String mUsername;
		public String mPassword;
		
		public AccountElement()
		{
			mUsername = "";
			mPassword = "";
		}
		
		public AccountElement(String username, String password)
		{
			mUsername = username;
			mPassword = password;
		}
		
		/**
		 * The username is compared case-insensitively and the password exactly, so ("User", "pw")
		 * equals ("user", "pw") but not ("user", "PW").
		 */
		@Override
		public boolean equals(Object obj)
		{
			boolean bReturn = true;
			
			if(this == obj)
				return bReturn;
			if(obj == null)
			{
				bReturn = false;
				return bReturn;
			}
			if(!(obj instanceof AccountElement))
			{
				bReturn = false;
				return bReturn;
			}
			else
			{
				AccountElement account = (AccountElement) obj;
				if(!account.mUsername.equalsIgnoreCase(this.mUsername))
					bReturn = false;
				else if(!account.mPassword.equals(this.mPassword))
					bReturn = false;
				
			}
			
			return bReturn;
		}
	}
	
	/**
	 * Complete stored configuration; getActiveSetting picks mCustomServer when mUseCustomServer is
	 * true, otherwise mSystemServer.
	 */
	public static class AllSettingElement
	{
		public String mId = "";
		
		public AccountElement mAccount;
		
		public ServerElement mSystemServer;
		
		public ServerElement mCustomServer;
		
		public Boolean mUseCustomServer;
		
		public AllSettingElement()
		{
			mId = "";
			
			mAccount = new AccountElement();
			
			mSystemServer = new ServerElement();
			
			mCustomServer = new ServerElement();
			
			mUseCustomServer = false;
		}
		
		public AllSettingElement(AccountElement account, ServerElement systemServer, ServerElement customServer, Boolean useCustomServer)
		{
			mId = "";
			mAccount = account;
			mSystemServer = systemServer;
			mCustomServer = customServer;
			mUseCustomServer = useCustomServer;
		}
		
		public AllSettingElement(String id, String username, String password, String systemServername, String systemServerip, String systemServerport, String customServername, String customServerip, String customServerport, Boolean useCustomServer )
		{
			mId = id;
			mAccount = new AccountElement(username, password);
			mSystemServer = new ServerElement(systemServername, systemServerip, systemServerport);
			mCustomServer = new ServerElement(customServername, customServerip, customServerport);
			mUseCustomServer = useCustomServer;
			
		}
		
		/**
		 * Reads values in fixed order: username, password, system name, ip and port, custom name,
		 * ip and port, then the flag. That is nine entries, so a shorter array throws
		 * ArrayIndexOutOfBoundsException. mId stays "" from its initializer.
		 */
		public AllSettingElement(String[] setting)
		{
			// An array longer than ten entries returns at once, leaving mAccount, both servers and
			// the flag null.
			if(setting.length > ALL_SETTING_FIElDS.length)
				return;
			
			
			int index = 0;
			mAccount = new AccountElement(setting[index++], setting[index++]);
			
			mSystemServer = new ServerElement(setting[index++], setting[index++], setting[index++]);
			
			mCustomServer = new ServerElement(setting[index++], setting[index++], setting[index++]);
			
			// Boolean.valueOf is true only for "true" in any letter case; any other text, or null,
			// gives false.
			mUseCustomServer = Boolean.valueOf(setting[index++]);
		}
		
		/**
		 * Used by readAllSetting; the id is always "" because none is ever stored.
		 */
		public AllSettingElement(String username, String password, String systemServername, String systemServerip, String systemServerport, String customServername, String customServerip, String customServerport, Boolean useCustomServer )
		{
			this("", username, password, systemServername, systemServerip, systemServerport, customServername, customServerip, customServerport, useCustomServer);
		}
		
		public ActiveSettingElement getActiveSetting()
		{
			return new ActiveSettingElement(mAccount, mUseCustomServer ? mCustomServer : mSystemServer);
		}
		
		/**
		 * mId is ignored. The four parts are checked in order, and each log line tags which check
		 * decided the result; for example "return 5" means the accounts matched but the system
		 * servers differ by ip or port.
		 */
		@Override
		public boolean equals(Object obj)
		{
			boolean bReturn = true;
			
			if(this == obj)
			{
				android.util.Log.d("AllSettingElement.equals", "return 1");
				return bReturn;
				
			}
			if(obj == null)
			{
				android.util.Log.d("AllSettingElement.equals", "return 2");
				bReturn = false;
				return bReturn;
			}
			if(!(obj instanceof AllSettingElement))
			{
				android.util.Log.d("AllSettingElement.equals", "return 3");
				bReturn = false;
				return bReturn;
			}
			else
			{
				AllSettingElement setting = (AllSettingElement) obj;
				if(!setting.mAccount.equals(this.mAccount))
				{
					android.util.Log.d("ActiveSettingElement.equals", "return 4");
					bReturn = false;
				}
				else if(!setting.mSystemServer.equals(this.mSystemServer))
				{
					android.util.Log.d("AllSettingElement.equals", "return 5");
					bReturn = false;
				}
				else if(!setting.mCustomServer.equals(this.mCustomServer))
				{
					android.util.Log.d("AllSettingElement.equals", "return 6");
					bReturn = false;
				}
				else if(!setting.mUseCustomServer.equals(this.mUseCustomServer))
				{
					android.util.Log.d("AllSettingElement.equals", "return 7");
					bReturn = false;
				}
				else
					android.util.Log.d("AllSettingElement.equals", "return 8");
			}
			
			return bReturn;
		}
		
	}
	
	/**
	 * Account plus the one server in use; equality uses only those two parts, not mId.
	 */
	public static class ActiveSettingElement
	{
		public AccountElement mAccount;
		public ServerElement mServer;
		public String mId;
		
		public ActiveSettingElement()
		{
			mAccount = new AccountElement();
			mServer = new ServerElement();
			// With both parts empty this gives "@"; for username "user" and server "Taiwan 1" it
			// would be "user@Taiwan 1". mId is computed once and does not follow later changes to
			// mAccount or mServer.
			mId = mAccount.mUsername + "@" + mServer.mServername;
		}
		
		public ActiveSettingElement(AccountElement account, ServerElement server)
		{
			mAccount = account;
			mServer = server;
			mId = mAccount.mUsername + "@" + mServer.mServername;
		}
		
		public ActiveSettingElement(String username, String password, String servername, String serverip, String serverport)
		{
			mAccount = new AccountElement(username, password);
			mServer = new ServerElement(servername, serverip, serverport);
			mId = mAccount.mUsername + "@" + mServer.mServername;
		}
		
		@Override
		public boolean equals(Object obj)
		{
			boolean bReturn = true;
			if(this == obj)
				return bReturn;
			if(obj == null)
			{
				bReturn = false;
				return bReturn;
			}
			if(!(obj instanceof ActiveSettingElement))
			{
				bReturn = false;
				return bReturn;
			}
			else
			{
				ActiveSettingElement setting = (ActiveSettingElement) obj;
				if(!setting.mAccount.equals(this.mAccount))
					bReturn = false;
				else if(!setting.mServer.equals(this.mServer))
					bReturn = false;
				
			}
			
			return bReturn;
		}
	}
	
	/**
	 * Writes nine keys (not PREFS_ID). The flag is stored as Boolean.toString text, so
	 * readAllSetting's Boolean.valueOf turns it back into the same value.
	 */
	public void storeAllSetting(AllSettingElement setting)
	{
		SharedPreferences.Editor prefEditor = mPref.edit();
		prefEditor.putString(PREFS_USERNAME, setting.mAccount.mUsername);
		prefEditor.putString(PREFS_PASSWORD, setting.mAccount.mPassword);
		prefEditor.putString(PREFS_SERVERNAME, setting.mSystemServer.mServername);
		prefEditor.putString(PREFS_SERVERIP, setting.mSystemServer.mServerip);
		prefEditor.putString(PREFS_SERVERPORT, setting.mSystemServer.mServerport);
		prefEditor.putString(PREFS_CUSTOM_SERVERNAME, setting.mCustomServer.mServername);
		prefEditor.putString(PREFS_CUSTOM_SERVERIP, setting.mCustomServer.mServerip);
		prefEditor.putString(PREFS_CUSTOM_SERVERPORT, setting.mCustomServer.mServerport);
		prefEditor.putString(PREFS_USE_CUSTOM_SERVER, setting.mUseCustomServer.toString());
		
		// commit writes synchronously and reports success; only the log line differs on failure,
		// and nothing is returned to the caller.
		if(prefEditor.commit())
			Log.v("FenvoVelSharedPrefs","Current Setting is Stored");
		else
			Log.e("FenvoVelSharedPrefs","Current Setting is not Stored");
		
	}
	
	/**
	 * Every key falls back to its DEFAULT_ constant, so a fresh install yields empty credentials,
	 * the "Taiwan 1" system server and the custom server disabled.
	 */
	public AllSettingElement readAllSetting()
	{
		String username = mPref.getString(PREFS_USERNAME, DEFAULT_USERNAME);
		String password = mPref.getString(PREFS_PASSWORD, DEFAULT_PASSWORD);
		String systemServername = mPref.getString(PREFS_SERVERNAME, DEFAULT_SERVERNAME);
		String systemServerip = mPref.getString(PREFS_SERVERIP, DEFAULT_SERVERIP);
		String systemServerport = mPref.getString(PREFS_SERVERPORT, DEFAULT_SERVERPORT);
		String customServername = mPref.getString(PREFS_CUSTOM_SERVERNAME, DEFAULT_CUSTOM_SERVERNAME);
		String customServerip = mPref.getString(PREFS_CUSTOM_SERVERIP, DEFAULT_CUSTOM_SERVERIP);
		String customServerport = mPref.getString(PREFS_CUSTOM_SERVERPORT, DEFAULT_CUSTOM_SERVERPORT);
		Boolean useCustomServer = Boolean.valueOf(mPref.getString(PREFS_USE_CUSTOM_SERVER, DEFAULT_USE_CUSTOM_SERVER));
		
		return new AllSettingElement(username, password, systemServername, systemServerip, systemServerport, customServername, customServerip, customServerport, useCustomServer);
		
	}
	
	/**
	 * Same choice as AllSettingElement.getActiveSetting, made after a fresh read from the
	 * preferences.
	 */
	public ActiveSettingElement readActiveSetting()
	{
		AllSettingElement all = readAllSetting();
		AccountElement account = all.mAccount;
		ServerElement server = all.mSystemServer;
		if(all.mUseCustomServer)
			server = all.mCustomServer;
		
		return new ActiveSettingElement(account, server);
	}
	
	/**
	 * Reparses the server list resource on each call and returns the name of the first entry whose
	 * ip matches case-insensitively, or "" when none does.
	 */
	public static String findeNameByIpOnSystemLocal(String ip, Context context)
	{
		String servername = "";
		ArrayList<ServerElement> list = getSystemServerList(context);
		for(ServerElement server : list)
		{
			if(ip.equalsIgnoreCase(server.mServerip))
			{
				servername = server.mServername;
				break;
			}
		}
		
		return servername;
	}

	/**
	 * Builds one ServerElement per <server> tag from its name and ip attributes; other tags are
	 * ignored.
	 */
	public static ArrayList<ServerElement> getSystemServerList(Context context) {
		XmlPullParser parser = context.getResources().getXml(R.xml.serverlist);
		
		ArrayList<FenvoVelSharedPrefs.ServerElement> list = new ArrayList<FenvoVelSharedPrefs.ServerElement>();
		// -1 matches no case, so the first pass only advances the parser with next().
		int eventType = -1;
		while(eventType != XmlPullParser.END_DOCUMENT)
		{
			String tagName = null;
			switch(eventType)
			{
			case XmlPullParser.START_DOCUMENT:
				Log.d("SettingActivity.getSystemServerList", "Document Start");
				break;
			case XmlPullParser.END_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:					
				tagName = parser.getName();
				if(tagName.equals("server"))
				{
					String servername = parser.getAttributeValue(null, "name");
					String serverip = parser.getAttributeValue(null, "ip");
					// The resource gives no port, so every listed server gets DEFAULT_SERVERPORT
					// (3471).
					ServerElement server = new ServerElement(servername, serverip, DEFAULT_SERVERPORT);
					list.add(server);						
				}
				break;
			default:
				break;
			}
			// If next() throws, the trace is printed, eventType keeps its previous value and the
			// loop calls next() again.
			try {
				eventType = parser.next();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Log.d("SettingActivity.getSystemServerList", "Document End"); 
		
		return list;
	}
}
