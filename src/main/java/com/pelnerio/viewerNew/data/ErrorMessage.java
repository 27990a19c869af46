/*
 * Turns the numeric error codes in the NC, DS, MS and DP families into localized warning dialogs,
 * and tests single bits in per-user and per-camera flag words. showDialog first narrows a raw code
 * to a small message category with the lookup table in setErrorCode. It then turns that category
 * into a string resource with setMessage and shows the text in a modal alert with one OK button;
 * show does the same for text the caller already has. The private constants serve as the keys of
 * that lookup table. permissionsWarning and supportWifi share one pattern: shift 1 left by the
 * given index and test that bit, the first on the shared FenvoVelApplication.userInfo and the
 * second on a CameraInfo passed in.
 */
package com.pelnerio.viewerNew.data;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.DALTEDEX.Viewer2.R;
import com.pelnerio.MobileClientLib.CameraInfo;

public class ErrorMessage {
	/**
	 * Shows the caller's text unchanged under the warn title; because the dialog is not
	 * cancelable, back or an outside touch does not close it, so the user must press OK, whose
	 * null listener just lets the dialog dismiss.
	 */
	public static void show(String Message, Context mContext) {
		try {
			AlertDialog.Builder myMessage = new AlertDialog.Builder(mContext);
			// The title and OK label come from the app's string resources, so they follow the
			// device locale, while Message is shown exactly as passed.
			myMessage.setTitle(mContext.getString(R.string.warn))
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(Message).setCancelable(false)
					.setPositiveButton(mContext.getString(R.string.ok), null)
					.show();
		} catch (Exception e) {
			// Any failure while building or showing, for example a Context that cannot host a
			// dialog window, is only printed, so callers get no signal that nothing appeared.
			e.printStackTrace();
		}
	}

	/**
	 * Two-step translation: errorCode 0x4E8A (20106) matches a row mapped to 0x07 in setErrorCode,
	 * and setMessage turns 0x07 into the invalidPassword string.
	 */
	public static void showDialog(Context mContext, int errorCode) {
		try {
			// Unknown codes do not fail here; setErrorCode falls back to 0x11, which setMessage
			// maps to videoQueryFailed, and every category the table can return has a case in
			// setMessage, so this path always gets a resource string.
			int error = setErrorCode(errorCode);
			String message = setMessage(error, mContext);

			AlertDialog.Builder myMessage = new AlertDialog.Builder(mContext);
			myMessage
					.setTitle(mContext.getString(R.string.warn))
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(message).setCancelable(false)
					.setPositiveButton(mContext.getString(R.string.ok), null)
					.show();

		} catch (Exception e) {
			// Exceptions, including any from the resource lookups in setMessage, are printed and
			// swallowed, so the caller carries on as if the dialog had been shown.
			e.printStackTrace();
		}
	}

	/**
	 * Raw codes of the NC family; like the DS, MS and DP families below, each value only has an
	 * effect on dialogs through a row in the setErrorCode table, so adding a constant here changes
	 * nothing until a row for it is added there.
	 */
	private static final int ERR_NC_CREATE_CON_FAILED = 0x2711; // 10001
	private static final int ERR_NC_CONNECT_DSERVER_FAILED = 0x2712; // 10002
	private static final int ERR_NC_CONNECT_MEDIASERVER_FAILED = 0x2713; // 10003

	// DS_ERR_RESPONSE_CODE:
	private static final int ERR_DS_UNKOWN = 0x4E21; // 20001
	private static final int ERR_DS_DISCONNECT = 0x4E22; // 20002
	private static final int ERR_DS_DSVR_NOT_CONNECTED = 0x4E23; // 20003
	private static final int ERR_DS_REP_HEAD_LEN_TOO_SHORT = 0x4E35; // 20021
	private static final int ERR_DS_REP_HEAD_PAYLOAD_LEN_DIFF = 0x4E36; // 20022
	private static final int ERR_DS_REP_CMD_NO_HANDLER = 0x4E37; // 20023
	/**
	 * Login-step DS codes from 20101 are split: most give the generic login failure category 0x05,
	 * while wrong username, wrong password, locked, expired and login limit each get their own
	 * category in setErrorCode.
	 */
	private static final int ERR_DS_ACTIVEXLOGIN_REQ_SEND_FAILED = 0x4E85; // 20101
	private static final int ERR_DS_CHALLENGE_REP_PAYLOAD_INCORRECT = 0x4E86; // 20102
	private static final int ERR_DS_RESPONDCHALLENGE_REQ_SEND_FAILED = 0x4E87; // 20103
	private static final int ERR_DS_RESPONDLOGIN_REP_PAYLOAD_INCORRECT = 0x4E88; // 20104
	private static final int ERR_DS_RESPONDLOGIN_REP_WRONG_USERNAME = 0x4E89; // 20105
	private static final int ERR_DS_RESPONDLOGIN_REP_WRONG_PASSWORD = 0x4E8A; // 20106
	private static final int ERR_DS_RESPONDLOGIN_REP_BEYOND_SYSTEM_LIMIT = 0x4E8B; // 20107
	private static final int ERR_DS_REPORTNETWORKEX_REQ_SEND_FAILED = 0x4E8C; // 20108
	private static final int ERR_DS_RESPONDLOGIN_REP_USER_LOCKED = 0x4E8D; // 20109
	private static final int ERR_DS_RESPONDLOGIN_REP_USER_EXPIRED = 0x4E8E; // 20110
	private static final int ERR_DS_RESPONDLOGIN_REP_LOGIN_LIMIT = 0x4E8F; // 20111
	private static final int ERR_DS_GETGROUPTREE_REQ_SEND_FAILED = 0x4EE9; // 20201
	private static final int ERR_DS_GETGROUPTREE_REP_PAYLOAD_INCORRECT = 0x4EEA; // 20202
	private static final int ERR_DS_GETCAMERAGROUP_REQ_SEND_FAILED = 0x4F4D; // 20301
	private static final int ERR_DS_GETCAMERAGROUP_REP_PAYLOAD_INCORRECT = 0x4F4E; // 20302
	private static final int ERR_DS_GETCAMERALIST_REQ_SEND_FAILED = 0x4FB1; // 20401
	private static final int ERR_DS_GETCAMERALIST_REP_PAYLOAD_INCORRECT = 0x4FB2; // 20402
	private static final int ERR_DS_GETCAMERALIST_REP_NO_GROUP = 0x4FB3; // 20403
	private static final int ERR_DS_GETCAMEXTENDINFO_REQ_SEND_FAILED = 0x5015; // 20501
	private static final int ERR_DS_GETCAMEXTENDINFO_REP_PAYLOAD_INCORRECT = 0x5016; // 20502
	private static final int ERR_DS_CONCAM_REQ_SEND_FAILED = 0x5079; // 20601
	private static final int ERR_DS_CONCAM_INVALID_REQ_SERIALNO = 0x507A; // 20602
	private static final int ERR_DS_CONCAM_REP_PAYLOAD_INCORRECT = 0x507B; // 20603

	private static final int ERR_DS_CONNVR_REQ_SEND_FAILED = 0x5141; // 20801
	private static final int ERR_DS_CONNVR_REP_PAYLOAD_INCORRECT = 0x5142; // 20802

	private static final int ERR_DS_CONCAM4MOB_REQ_SEND_FAILED = 0x51A5; // 20901
	private static final int ERR_DS_CONCAM4MOB_INVALID_REQ_SERIALNO = 0x51A6; // 20902
	private static final int ERR_DS_CONCAM_4MOBREP_PAYLOAD_INCORRECT = 0x51A7; // 20903
	private static final int ERR_DS_CONCAM4MOB_REP_CAMERA_EXPIRED = 0x51A8; // 20904
	private static final int ERR_DS_CONCAM4MOB_REP_OUT_VIEWTIME = 0x51A9; // 20905
	private static final int ERR_DS_CONCAM4MOB_REP_CAMERA_FORBIDDEN = 0x51AA; // 20906

	// MS_ERR_RESPONSE_CODE:
	private static final int ERR_MS_UNKNOWN = 0x7531; // 30001
	private static final int ERR_MS_DISCONNECT = 0x7532; // 30002
	/**
	 * MS codes from 31001 upward are spread over several categories rather than one: user and
	 * authentication codes give 0x0b, play, seek and record-type codes give 0x0c, and most of the
	 * rest give the system category 0x01.
	 */
	private static final int ERR_MS_USER_NOT_EXISTS = 0x7919; // 31001
	private static final int ERR_MS_AUTHEN_FAILED = 0x791A; // 31002
	private static final int ERR_MS_INVALID_SESSION_ID = 0x791B; // 31003
	private static final int ERR_MS_INVALID_PRIVILEGES = 0x791C; // 31004
	private static final int ERR_MS_INVALID_BUFFER_SIZE = 0x791D; // 31005
	private static final int ERR_MS_INVALID_PLAY_TYPE = 0x791E; // 31006
	private static final int ERR_MS_INVALID_PLAY_TIME = 0x791F; // 31007
	private static final int ERR_MS_INVALID_SESSION_TYPE = 0x7920; // 31008
	private static final int ERR_MS_ALLOC_FAILED = 0x7921; // 31009
	private static final int ERR_MS_INVALID_CAMERAID = 0x7922; // 31010
	private static final int ERR_MS_PACKET_LEN = 0x7923; // 31011
	private static final int ERR_MS_ONLINE_LNE = 0x7924; // 31012
	private static final int ERR_MS_INVALID_BUFF_SIZE = 0x7925; // 31013
	private static final int ERR_MS_PLAY_FAILED = 0x7926; // 31014
	private static final int ERR_MS_STOP_FAILED = 0x7927; // 31015
	private static final int ERR_MS_SWITCH_AUDIO_FAILED = 0x7928; // 31016
	private static final int ERR_MS_MAX_PALYBACK_COUNT_REACH = 0x7929; // 31017
	private static final int ERR_MS_MAX_REALTIME_COUNT_REACH = 0x792A; // 31018
	private static final int ERR_MS_NET_POINTER_NULL = 0x792B; // 31019
	private static final int ERR_MS_AUTHENTICATE_PACKET = 0x792C; // 31020
	private static final int ERR_MS_GET_CFG_VIEWER_POINTER_FAILED = 0x792D; // 31021
	private static final int ERR_MS_NULL_AUTHENTICATE_USER_NAME = 0x792E; // 31022
	private static final int ERR_MS_INVALID_COMMAND_ID = 0x792F; // 31023
	private static final int ERR_MS_INVALID_GROUP_CODE = 0x7930; // 31024
	private static final int ERR_MS_MALLOC_COMMAND_SESSION_FAILED = 0x7931; // 31025
	private static final int ERR_MS_REGISTER_SYCN_QUERY_POINTER_FAILED = 0x7932; // 31026
	private static final int ERR_MS_MALLOC_MEDIA_SESSION_FAILED = 0x7933; // 31027
	private static final int ERR_MS_REGISTER_NULL_MEDIA_POINTER = 0x7934; // 31028
	private static final int ERR_MS_INVALID_PACKET_FORMATE = 0x7935; // 31029
	private static final int ERR_MS_INVALID_USR_LEVEL = 0x7936; // 31030
	private static final int ERR_MS_NO_MOTION_PRI = 0x7937; // 31031
	private static final int ERR_MS_NO_QUICK_DWON_PRI = 0x7938; // 31032
	private static final int ERR_MS_NO_QUICK_DWON_AND_MOTION_PRI = 0x7939; // 31033
	private static final int ERR_MS_COMMON_FAILED = 0x793A; // 31034
	private static final int ERR_MS_DOWNLOAD_REDOWNLOAD = 0x793B; // 31035
	private static final int ERR_MS_SEEK_FAILED = 0x793C; // 31036
	private static final int RR_MS_GET_RECORD_QUALITY_FAILED = 0x793D; // 31037
	private static final int ERR_MS_INVALID_SEEK_TYPE = 0x793E; // 31038
	private static final int ERR_MS_INVALID_SEEK_TIME = 0x793F; // 31039
	private static final int ERR_MS_INVALID_SET_REPORTLOG_PARAM = 0x7940; // 31040
	private static final int ERR_MS_INVALID_SERIALNO = 0x7941; // 31041
	private static final int ERR_MS_SET_RECTYPE_FAILED = 0x7942; // 31042
	private static final int ERR_MS_INVALID_RECTYPE = 0x7943; // 31043
	private static final int ERR_MS_SAME_RECTYPE = 0x7944; // 31044
	private static final int ERR_MS_NOT_OWNER_ACCOUNT = 0x7945; // 31045
	private static final int ERR_MS_INVALID_FTP_ACCOUNT = 0x7946; // 31046
	private static final int ERR_MS_CON_FTPSVR_FAILED = 0x7947; // 31047
	private static final int ERR_MS_GET_CAMEXTENDINFO = 0x7948; // 31048
	private static final int ERR_MS_INVALID_IMAGE_PATH = 0x7949; // 31049
	private static final int ERR_MS_OPEN_IMAGE_FILE_FAILED = 0x794A; // 31050
	private static final int ERR_MS_OTHER_UPDATE = 0x794B; // 31051
	private static final int ERR_MS_SEEK = 0x794C; // 31052
	private static final int ERR_MS_UPDATE_IMAGE_FAILED = 0x794D; // 31053
	private static final int ERR_MS_SET_VIGOLOGEVENT_FAILED = 0x794E; // 31054
	static final int ERR_MS_MAX_COMMAND_SESSION_REACH = 0x79F8; // 31224
	private static final int ERR_MS_MAX_MEDIA_SESSION_REACH = 0x79F9; // 31225
	private static final int ERR_MS_MAX_MEDIA_SESSION_CON_REACH = 0x79FA; // 31226
	private static final int ERR_MS_NOT_AUTHEN = 0x79FD; // 31229
	private static final int ERR_MS_SET_BUFF_FAILED = 0x79FE; // 31230
	private static final int ERR_MS_PLAY_SPEED = 0x7A01; // 31233
	private static final int ERR_MS_PLAY_TYPE = 0x7A02; // 31234
	private static final int ERR_MS_CREATE_EX_BUFFER_POINTER = 0x7A07; // 31239
	private static final int ERR_MS_GET_CFGIO_POINTER_FAILED = 0x7988; // 31112
	private static final int ERR_MS_UPDATE_LOCALE_CFG_FAILED = 0x7989; // 31113
	private static final int ERR_MS_GET_NVR_BUFFER_FAILED = 0x798A; // 31114
	private static final int ERR_MS_GET_DISK_INFO_FAILED = 0x798B; // 31115
	private static final int ERR_MS_MALLOC_BUFFER_SIZE_FAILED = 0x798C; // 31116
	private static final int ERR_MS_INVALID_DRIVE_TAG = 0x798D; // 31117

	// DPM_ERR_RESPONSE_CODE
	private static final int ERR_DP_INVALID_DSERVERIP = 0x9C41; // 40001
	/**
	 * DP codes mostly fall into category 0x01, but the username, password, server IP and timeout
	 * codes each have their own category in setErrorCode.
	 */
	private static final int ERR_DP_INVALID_USERNAME = 0x9C42; // 40002
	private static final int ERR_DP_INVALID_PASSWORD = 0x9C43; // 40003
	private static final int ERR_DP_USER_LOGIN_NOTYET = 0x9C44; // 40004
	private static final int ERR_DP_REG_NETCON_FAILED = 0x9C45; // 40005
	private static final int ERR_DP_REG_DSERVER_FAILED = 0x9C46; // 40006
	private static final int ERR_DP_REG_MEDIASERVER_FAILED = 0x9C47; // 40007
	private static final int ERR_DP_INVALID_NVR = 0x9C48; // 40008
	private static final int ERR_DP_INVALID_VIEW = 0x9C49; // 40009
	/**
	 * Its value is 400010, outside the 40001 to 40012 run of its neighbours; the lookup in
	 * setErrorCode compares exact values, so only 400010 reaches its row.
	 */
	private static final int ERR_DP_NEW_FAILED = 0x61A8A; // 400010
	private static final int ERR_DP_INVALID_SN = 0x9C4C; // 40012
	private static final int ERR_DP_GETINFO_TIMEOUT = 0x9C4B; // 40011

	/**
	 * Maps a category from 0x01 to 0x17 to a localized string; the parameter is a category
	 * produced by setErrorCode, not a raw code such as 20105. Any other value, including 0 and
	 * negatives, matches no case and returns the empty string, which a caller would show as a
	 * blank message.
	 */
	public static String setMessage(int errorMessage, Context mContext) {
		String message = "";
		switch (errorMessage) {
		case 0x01:
			message = mContext.getString(R.string.systemError);
			break;
		case 0x02:
			message = mContext.getString(R.string.platformConnectitonFailed);
			break;
		case 0x03:
			message = mContext.getString(R.string.cameraConnectionFailed);
			break;
		case 0x04:
			message = mContext.getString(R.string.palatformDisconnect);
			break;
		case 0x05:
			message = mContext.getString(R.string.palatformLoginFailed);
			break;
		case 0x06:
			message = mContext.getString(R.string.invalidUsername);
			break;
		case 0x07:
			message = mContext.getString(R.string.invalidPassword);
			break;
		case 0x08:
			message = mContext.getString(R.string.getlistfailed);
			break;
		case 0x09:
			message = mContext.getString(R.string.invalidPlatformAddress);
			break;
		case 0x0a:
			message = mContext.getString(R.string.cameraDisconnect);
			break;
		case 0x0b:
			message = mContext.getString(R.string.cameraAuthenticationFailure);
			break;
		case 0x0c:
			message = mContext.getString(R.string.cameraOperationFailed);
			break;
		case 0x0d:
			message = mContext.getString(R.string.VideoPlaybackisLimited);
			break;
		case 0x0e:
			message = mContext.getString(R.string.realTimePlayingisLimited);
			break;
		case 0x0f:
			message = mContext.getString(R.string.failedGetQuality);
			break;
		case 0x10:
			message = mContext.getString(R.string.unablegetCameraInfo);
			break;
		case 0x11:
			message = mContext.getString(R.string.videoQueryFailed);
			break;
		case 0x12:
			message = mContext.getString(R.string.Accountlocked);
			break;
		case 0x13:
			message = mContext.getString(R.string.Accountexpired);
			break;
		case 0x14:
			message = mContext.getString(R.string.cameraBeyondLife);
			break;
		case 0x15:
			message = mContext.getString(R.string.notAllowedPlay);
			break;
		case 0x16:
			message = mContext.getString(R.string.cameraNotAvailable);
			break;
		case 0x17:
			message = mContext.getString(R.string.disallowrelogwatch);
			break;
		}
		return message;
	}

	/**
	 * Linear scan over a table of {raw code, category} pairs; the first row whose first column
	 * equals error wins, so if a code were listed twice only its earlier row would count. Example:
	 * 0x51A9 (20905) reaches the row mapped to 0x15, the notAllowedPlay category, while 12345
	 * matches nothing and returns the default.
	 */
	public static int setErrorCode(int error) {
		// Default category for codes absent from the table; no row uses 0x11 as its category, so
		// an unmapped code and the default are the same result to callers.
		int code = 0x11; // 17
		// Rows are grouped by category in ascending order for reading only; order matters solely
		// when a raw code appears more than once. The table is rebuilt on every call.
		int msgCode[][] = { { ERR_NC_CREATE_CON_FAILED, 0x01 },
				{ ERR_DS_UNKOWN, 0x01 }, { ERR_DS_DSVR_NOT_CONNECTED, 0x01 },
				{ ERR_DS_REP_HEAD_LEN_TOO_SHORT, 0x01 },
				{ ERR_DS_REP_HEAD_PAYLOAD_LEN_DIFF, 0x01 },
				{ ERR_DS_REP_CMD_NO_HANDLER, 0x01 },
				{ ERR_MS_UNKNOWN, 0x01 },
				{ ERR_MS_INVALID_SESSION_ID, 0x01 },
				{ ERR_MS_INVALID_PRIVILEGES, 0x01 },
				{ ERR_MS_INVALID_BUFFER_SIZE, 0x01 },
				{ ERR_MS_INVALID_SESSION_TYPE, 0x01 },
				{ ERR_MS_ALLOC_FAILED, 0x01 },
				{ ERR_MS_PACKET_LEN, 0x01 },
				{ ERR_MS_ONLINE_LNE, 0x01 },
				{ ERR_MS_INVALID_BUFF_SIZE, 0x01 },
				{ ERR_MS_NET_POINTER_NULL, 0x01 },
				{ ERR_MS_AUTHENTICATE_PACKET, 0x01 },
				{ ERR_MS_GET_CFG_VIEWER_POINTER_FAILED, 0x01 },
				{ ERR_MS_NULL_AUTHENTICATE_USER_NAME, 0x01 },
				{ ERR_MS_INVALID_COMMAND_ID, 0x01 },
				{ ERR_MS_INVALID_GROUP_CODE, 0x01 },
				{ ERR_MS_MALLOC_COMMAND_SESSION_FAILED, 0x01 },
				{ ERR_MS_REGISTER_SYCN_QUERY_POINTER_FAILED, 0x01 },
				{ ERR_MS_MALLOC_MEDIA_SESSION_FAILED, 0x01 },
				{ ERR_MS_REGISTER_NULL_MEDIA_POINTER, 0x01 },
				{ ERR_MS_INVALID_PACKET_FORMATE, 0x01 },
				{ ERR_MS_INVALID_USR_LEVEL, 0x01 },
				{ ERR_MS_NO_MOTION_PRI, 0x01 },
				{ ERR_MS_NO_QUICK_DWON_PRI, 0x01 },
				{ ERR_MS_NO_QUICK_DWON_AND_MOTION_PRI, 0x01 },
				{ ERR_MS_COMMON_FAILED, 0x01 },
				{ ERR_MS_DOWNLOAD_REDOWNLOAD, 0x01 },
				{ ERR_MS_INVALID_SET_REPORTLOG_PARAM, 0x01 },
				{ ERR_MS_INVALID_SERIALNO, 0x01 },
				{ ERR_MS_SAME_RECTYPE, 0x01 },
				{ ERR_MS_NOT_OWNER_ACCOUNT, 0x01 },
				{ ERR_MS_INVALID_FTP_ACCOUNT, 0x01 },
				{ ERR_MS_CON_FTPSVR_FAILED, 0x01 },
				{ ERR_MS_INVALID_IMAGE_PATH, 0x01 },
				{ ERR_MS_OPEN_IMAGE_FILE_FAILED, 0x01 },
				{ ERR_MS_OTHER_UPDATE, 0x01 },
				{ ERR_MS_SEEK, 0x01 },
				{ ERR_MS_UPDATE_IMAGE_FAILED, 0x01 },
				{ ERR_MS_SET_VIGOLOGEVENT_FAILED, 0x01 },
				{ ERR_MS_MAX_COMMAND_SESSION_REACH, 0x01 },
				{ ERR_MS_MAX_MEDIA_SESSION_REACH, 0x01 },
				{ ERR_MS_MAX_MEDIA_SESSION_CON_REACH, 0x01 },
				{ ERR_MS_NOT_AUTHEN, 0x01 },
				{ ERR_MS_SET_BUFF_FAILED, 0x01 },
				{ ERR_MS_CREATE_EX_BUFFER_POINTER, 0x01 },
				{ ERR_MS_GET_CFGIO_POINTER_FAILED, 0x01 },
				{ ERR_MS_UPDATE_LOCALE_CFG_FAILED, 0x01 },
				{ ERR_MS_GET_NVR_BUFFER_FAILED, 0x01 },
				{ ERR_MS_GET_DISK_INFO_FAILED, 0x01 },
				{ ERR_MS_MALLOC_BUFFER_SIZE_FAILED, 0x01 },
				{ ERR_MS_INVALID_DRIVE_TAG, 0x01 },
				{ ERR_DP_USER_LOGIN_NOTYET, 0x01 },
				{ ERR_DP_REG_NETCON_FAILED, 0x01 },
				{ ERR_DP_REG_DSERVER_FAILED, 0x01 },
				{ ERR_DP_REG_MEDIASERVER_FAILED, 0x01 },
				{ ERR_DP_INVALID_NVR, 0x01 },
				{ ERR_DP_INVALID_VIEW, 0x01 },
				{ ERR_DP_NEW_FAILED, 0x01 },
				{ ERR_DP_INVALID_SN, 0x01 },

				{ ERR_NC_CONNECT_DSERVER_FAILED, 0x02 },

				{ ERR_NC_CONNECT_MEDIASERVER_FAILED, 0x03 },
				{ ERR_DS_CONCAM_REQ_SEND_FAILED, 0x03 },
				{ ERR_DS_CONCAM_INVALID_REQ_SERIALNO, 0x03 },
				{ ERR_DS_CONCAM_REP_PAYLOAD_INCORRECT, 0x03 },
				{ ERR_DS_CONNVR_REQ_SEND_FAILED, 0x03 },
				{ ERR_DS_CONNVR_REP_PAYLOAD_INCORRECT, 0x03 },
				{ ERR_DS_CONCAM4MOB_REQ_SEND_FAILED, 0x03 },
				{ ERR_DS_CONCAM4MOB_INVALID_REQ_SERIALNO, 0x03 },
				{ ERR_DS_CONCAM_4MOBREP_PAYLOAD_INCORRECT, 0x03 },
				{ ERR_DP_GETINFO_TIMEOUT, 0x03 },

				{ ERR_DS_DISCONNECT, 0x04 },

				{ ERR_DS_ACTIVEXLOGIN_REQ_SEND_FAILED, 0x05 },
				{ ERR_DS_CHALLENGE_REP_PAYLOAD_INCORRECT, 0x05 },
				{ ERR_DS_RESPONDCHALLENGE_REQ_SEND_FAILED, 0x05 },
				{ ERR_DS_RESPONDLOGIN_REP_PAYLOAD_INCORRECT, 0x05 },
				{ ERR_DS_RESPONDLOGIN_REP_BEYOND_SYSTEM_LIMIT, 0x05 },
				{ ERR_DS_REPORTNETWORKEX_REQ_SEND_FAILED, 0x05 },

				{ ERR_DS_RESPONDLOGIN_REP_WRONG_USERNAME, 0x06 },
				{ ERR_DP_INVALID_USERNAME, 0x06 },

				{ ERR_DS_RESPONDLOGIN_REP_WRONG_PASSWORD, 0x07 },
				{ ERR_DP_INVALID_PASSWORD, 0x07 },

				{ ERR_DS_GETGROUPTREE_REQ_SEND_FAILED, 0x08 },
				{ ERR_DS_GETGROUPTREE_REP_PAYLOAD_INCORRECT, 0x08 },
				{ ERR_DS_GETCAMERAGROUP_REQ_SEND_FAILED, 0x08 },
				{ ERR_DS_GETCAMERAGROUP_REP_PAYLOAD_INCORRECT, 0x08 },
				{ ERR_DS_GETCAMERALIST_REQ_SEND_FAILED, 0x08 },
				{ ERR_DS_GETCAMERALIST_REP_PAYLOAD_INCORRECT, 0x08 },
				{ ERR_DS_GETCAMERALIST_REP_NO_GROUP, 0x08 },
				{ ERR_DS_GETCAMEXTENDINFO_REQ_SEND_FAILED, 0x08 },
				{ ERR_DS_GETCAMEXTENDINFO_REP_PAYLOAD_INCORRECT, 0x08 },

				{ ERR_DP_INVALID_DSERVERIP, 0x09 },

				{ ERR_MS_DISCONNECT, 0x0a },

				{ ERR_MS_USER_NOT_EXISTS, 0x0b },
				{ ERR_MS_AUTHEN_FAILED, 0x0b },

				{ ERR_MS_INVALID_PLAY_TYPE, 0x0c },
				{ ERR_MS_INVALID_PLAY_TIME, 0x0c },
				{ ERR_MS_INVALID_CAMERAID, 0x0c },
				{ ERR_MS_PLAY_FAILED, 0x0c },
				{ ERR_MS_STOP_FAILED, 0x0c },
				{ ERR_MS_SWITCH_AUDIO_FAILED, 0x0c },
				{ ERR_MS_SEEK_FAILED, 0x0c },
				{ ERR_MS_INVALID_SEEK_TYPE, 0x0c },
				{ ERR_MS_INVALID_SEEK_TIME, 0x0c },
				{ ERR_MS_SET_RECTYPE_FAILED, 0x0c },
				{ ERR_MS_INVALID_RECTYPE, 0x0c },
				{ ERR_MS_PLAY_SPEED, 0x0c }, { ERR_MS_PLAY_TYPE, 0x0c },

				{ ERR_MS_MAX_PALYBACK_COUNT_REACH, 0x0d },

				{ ERR_MS_MAX_REALTIME_COUNT_REACH, 0x0e },

				{ RR_MS_GET_RECORD_QUALITY_FAILED, 0x0f },

				{ ERR_MS_GET_CAMEXTENDINFO, 0x10 },

				{ ERR_DS_RESPONDLOGIN_REP_USER_LOCKED, 0x12 },

				{ ERR_DS_RESPONDLOGIN_REP_USER_EXPIRED, 0x13 },

				{ ERR_DS_CONCAM4MOB_REP_CAMERA_EXPIRED, 0x14 },

				{ ERR_DS_CONCAM4MOB_REP_OUT_VIEWTIME, 0x15 },

				{ ERR_DS_CONCAM4MOB_REP_CAMERA_FORBIDDEN, 0x16 },

				{ ERR_DS_RESPONDLOGIN_REP_LOGIN_LIMIT, 0x17 }

		};
		for (int x = 0; x < msgCode.length; x++) {
			for (int n = 0; n < 2; n++) {
				// Only column 0 is compared; the category in column 1 is read once a match is
				// found, ending the search at once.
				if (error == msgCode[x][0]) {
					code = msgCode[x][1];
					return code;
				}
			}
		}
		return code;
	}

	/**
	 * Returns true, after a long toast with the noPermission text, when bit errorCode of the
	 * user's nPurviewInfo is set, so a set bit here means the action is refused. With no user info
	 * loaded it returns false and shows nothing.
	 */
	public static boolean permissionsWarning(Context mContext, int errorCode) {
		boolean result = false;
		// Example: errorCode 3 gives mask 8 (binary 1000). Java uses only the low five bits of an
		// int shift count, so errorCode 32 would test bit 0 again; meaningful values are 0 to 31.
		int mPermissions = 1 << errorCode;
		// The null check comes first so the && short-circuit avoids reading nPurviewInfo when no
		// user is loaded.
		if (FenvoVelApplication.userInfo != null
				&& (FenvoVelApplication.userInfo.nPurviewInfo & mPermissions) != 0) {
			Toast.makeText(mContext, mContext.getString(R.string.noPermission),
					Toast.LENGTH_LONG).show();
			result = true;
		}
		return result;
	}

	/**
	 * Reports whether bit errorCode is set in the camera's nExtendInfo, with no UI; a null
	 * mCameraInfo2 throws NullPointerException because nothing guards the field read.
	 */
	public static boolean supportWifi(int errorCode, CameraInfo mCameraInfo2) {
		boolean result = false;
		// Same shift rule as permissionsWarning: index 5 gives mask 32, and indexes of 32 or more
		// wrap to their low five bits.
		int cameraCode = 1 << errorCode;
		if ((mCameraInfo2.nExtendInfo & cameraCode) != 0) {
			result = true;
		}
		return result;
	}
}
