/*
 * Static helpers for IP strings, a loading dialog, dp/px conversion, status bar height, a slide
 * animation, timestamped debug logging, and expanding or collapsing the camera tree shown as one
 * flat list. toggleGroup does the tree work: it inserts or removes a group's descendants in the
 * shared FenvoVelApplication.groupCam list, refreshes the adapter and hands the list back to the
 * application for the given camera type. It keeps the application and the adapter in static
 * fields, and deleteChild reads the adapter from there, so deleteChild relies on toggleGroup
 * having run first. showLoading and dismissLoading share one static dialog.
 */
package com.fenvoVel.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.adapter.CameraListAdapter;
import com.pelnerio.MobileClientLib.CameraInfo;
import com.pelnerio.viewerNew.data.FenvoVelApplication;
import com.pelnerio.viewerNew.data.GroupCamObject;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

//------------------------------------------------------------------------------
public class Tools {

	/**
	 * The one dialog shared by showLoading and dismissLoading; a second showLoading replaces the
	 * reference, so only the latest dialog can be dismissed here.
	 */
	private static ProgressDialog progress = null;
	private static FenvoVelApplication ap = null;
	/**
	 * Set by toggleGroup and read by deleteChild, which has no adapter parameter of its own.
	 */
	static CameraListAdapter cameraListAdapter = null;

	//去掉字符串首尾的空格
	public static String trimSpaces(String IP) {
		// Each pass drops one leading character and then trims the rest, so leading spaces mixed
		// with other whitespace are all removed.
		while (IP.startsWith(" ")) { // 循环除去字符左边的空格    匹配它的子串是否在此字符串的开始处
			IP = IP.substring(1, IP.length()).trim(); // 除去字符串左边的拥有的所有的空格
		}
		while (IP.endsWith(" ")) { // 循环除去字符右边的空格
			IP = IP.substring(0, IP.length() - 1).trim(); // 除去字符串右边的拥有的所有的空格
		}
		return IP;
	}

	//判断是否是IP地址
	public static boolean isIp(String IP) {
		boolean b = false;
		IP = trimSpaces(IP);
		if (IP.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")) {
			String[] s = IP.split("\\.");
			if ((Integer.parseInt(s[0]) <= 255)
					&& (Integer.parseInt(s[1]) <= 255)
					&& (Integer.parseInt(s[2]) <= 255)
					&& (Integer.parseInt(s[3]) <= 255))

				b = true;
		}
		return b;
	}

	//取IP地址
	public static String getIp(int ip) {
		StringBuilder sb = new StringBuilder();
		sb.append((ip >> 24) & 0xff).append(".");
		sb.append((ip >> 16) & 0xff).append(".");
		sb.append((ip >> 8) & 0xff).append(".");
		sb.append(ip & 0xff);
		return sb.toString();
	}

	//把IP地址换成整形放入（android  int 4位 32bit）
	public static long ipToInt(String strIp) {
		// 172.18.9.249
		int[] ip = new int[4];

		// 先找到IP地址字符串中.的位置
		int position1 = strIp.indexOf(".");
		// Each search starts just after the previous dot; the string must hold at least three
		// dots, because otherwise substring is given a -1 index and throws.
		int position2 = strIp.indexOf(".", position1 + 1);
		int position3 = strIp.indexOf(".", position2 + 1);
		// 将每个.之间的字符串转换成整型
		ip[0] = Integer.parseInt(strIp.substring(0, position1));
		ip[1] = Integer.parseInt(strIp.substring(position1 + 1, position2));
		ip[2] = Integer.parseInt(strIp.substring(position2 + 1, position3));
		ip[3] = Integer.parseInt(strIp.substring(position3 + 1));

		return ((long) ip[0] << 24) + (ip[1] << 16) + (ip[2] << 8) + ip[3];
	}

	/*
	 * 显示进度条
	 */
	public static void showLoading(Context context, final Handler handle) {
		// The dialog has no title, is indeterminate, and can be cancelled with the back key.
		progress = ProgressDialog.show(
				context,
				"",
				context.getString(R.string.Refreshing), true, true);

		// After 500 ms a background thread sends an empty message with what 0 to the caller's
		// handler, which decides what happens next.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(500);

					handle.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	/*
	 * 隐藏进度条
	 */
	public static void dismissLoading() {

		// Works only after showLoading has set progress.
		progress.dismiss();

	}

	/*
	 * 递归 删除子孙 元素
	 */
	public static void deleteChild(ArrayList<GroupCamObject> list) {

		// Every node that has children has them removed from the flat list, and the recursion does
		// the same for deeper levels. This catches grandchildren that an expanded subgroup had
		// inserted.
		for (GroupCamObject k : list) {
			if (k.isMhasChild()) {
				FenvoVelApplication.groupCam.removeAll((k.getChildList()));
				deleteChild(k.getChildList());
			}

		}
		// The adapter is notified once for each recursion level.
		cameraListAdapter.notifyDataSetChanged();

	}

	/**
	 * 子列表负计数点
	 */
	public static void setChildE(ArrayList<GroupCamObject> list) {

		for (GroupCamObject k : list) {

			k.setExpanded(k.isExpanded());
			if (k.isMhasChild()) {
				setChildE(k.getChildList());
			}

		}
	}

	// 判断系统版本，是否支持AEC
	public static boolean isSupportAEC() {
		// True from API level 16 onward.
		if (Build.VERSION.SDK_INT >= 16)
			return true;
		else
			return false;

	}

	/**
	 * 点击后负计数点
	 */
	public static void toggleGroup(GroupCamObject group, int position, CameraListAdapter cameraListAdap,
			Context context, CameraInfo.CameraType cameramytype) {
		// Stored statically so that deleteChild, called later in this method, can use the same
		// adapter.
		ap = (FenvoVelApplication) context.getApplicationContext();
		cameraListAdapter = cameraListAdap;
		if (!group.isExpanded()) {
			group.setExpanded(true);
			int level = group.getLevel();
			int nextLevel = level + 1;
			ArrayList<GroupCamObject> gro = new ArrayList<GroupCamObject>();
			ArrayList<GroupCamObject> cam = new ArrayList<GroupCamObject>();
			// A child whose group field is set is a subgroup; any other child is a camera.
			for (GroupCamObject yy : group.getChildList()) {

				if (yy.group != null) {

					gro.add(yy);
				} else {
					cam.add(yy);

				}
			}

			// Both lists are sorted in descending order. Each element is then inserted at position
			// + 1, which reverses them, so they show in ascending order. Groups are inserted after
			// cameras, so they end up directly under the parent, above the cameras.
			sortCamera(cam);
			sortGroup(gro);

			Iterator<GroupCamObject> item1 = cam.iterator();
			GroupCamObject element = null;
			while (item1.hasNext()) {
				element = item1.next();
				element.setLevel(nextLevel);
				FenvoVelApplication.groupCam.add(position + 1, element);
			}

			Iterator<GroupCamObject> item = gro.iterator();
			while (item.hasNext()) {
				element = item.next();
				if (element.isExpanded() && element.isMhasChild() && element.group != null) {
					// A subgroup that was left expanded goes to the adapter's openGroup2 instead
					// of being inserted here.
					cameraListAdapter.openGroup2(position, element);

				} else {

					FenvoVelApplication.groupCam.add(position + 1, element);
				}
			}

		} else {
			group.setExpanded(false);
			if (group.isMhasChild()) {
				// The direct children are removed first, and deleteChild then removes whatever
				// their own subgroups had inserted.
				setChildE(group.getChildList());
				FenvoVelApplication.groupCam.removeAll((group.getChildList()));
				deleteChild(group.getChildList());
			}

		}
		cameraListAdapter.notifyDataSetChanged();
		// The application stores the updated list under this camera type.
		ap.setGroCam(FenvoVelApplication.groupCam, cameramytype);

	}

	/**
	 * 关于list排序
	 * 
	 * @param list
	 */
	public static void sortCamera(ArrayList<GroupCamObject> list) {

		Collections.sort(list, new Comparator<GroupCamObject>() {

			@Override
			public int compare(GroupCamObject lhs, GroupCamObject rhs) {
				// The arguments are swapped, so names sort in descending order; toggleGroup's
				// insertion order reverses this.
				return rhs.camera.CameraName
						.compareTo(lhs.camera.CameraName);
			}

		});
	}

	/**
	 * 组 排序
	 */
	public static void sortGroup(ArrayList<GroupCamObject> list) {

		Collections.sort(list, new Comparator<GroupCamObject>() {

			@Override
			public int compare(GroupCamObject lhs, GroupCamObject rhs) {

				// Descending by dwSequence, and descending by name when the sequences are equal;
				// both orders are reversed when inserted.
				if (lhs.group.dwSequence != rhs.group.dwSequence) {
					return Integer.valueOf(rhs.group.dwSequence).compareTo(
							Integer.valueOf(lhs.group.dwSequence));

				} else {
					return String.valueOf(rhs.group.GroupName)
							.compareTo(
									String.valueOf(lhs.group.GroupName));
				}

			}

		});
	}

	/**
	 * 获取屏幕尺寸信息
	 **/

	public static DisplayMetrics getwindow(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		return dm;
	}

	/**
	 * dip转化成px
	 */
	public static int dipToPx(Context context, float dpValue) {
		// Adding 0.5 rounds to the nearest pixel for positive values: 11 dp at density 1.5 gives
		// 16.5 + 0.5, so 17 px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * px转化成dip
	 */
	public static int pxToDip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// 100 px at density 1.5 gives 66.67 + 0.5, truncated to 67 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 通过反射读取系统的 status_bar_height 资源，失败时返回0
	 * 
	 * @return int 状态栏高度
	 * */
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// Reads the status_bar_height resource id from the platform's internal dimen class by
			// reflection. If any step throws, the method returns 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return statusBarHeight;

	}

	// 两张 图片 背景切换动画
	public static void moveFrontBg(View v, int startX, int toX, int startY,
			int toY) {
		TranslateAnimation anim = new TranslateAnimation(startX, toX, startY,
				toY);
		// The move lasts 200 ms, and fillAfter keeps the view drawn at its end position
		// afterwards.
		anim.setDuration(200);
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}

	/**
	 * 得到系统时间
	 * 
	 * @return
	 */
	public static String getSysTime() {
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss:SSS");// 设置日期格式
		// Includes milliseconds, and the trailing space separates the time from what follows.
		return df.format(new Date()) + " ";// new Date()为获取当前系统时间
	}

	/**
	 * 保存调试信息
	 */
	public static void setLogText(String mLogCamstatusName, String ExtraStr) {
		String ts = getSysTime();

		// Appends entries such as " 12:00:01:250  [name]extra" to the shared log list; there are
		// two spaces because the time already ends with one.
		FenvoVelApplication.logText.add(" " + ts + " [" + mLogCamstatusName
				+ "]" + ExtraStr);

	}

	// 切换屏幕

	public static void switchlandandvar(Activity context, boolean islandortrate) {

		// Only true has an effect; false leaves the current orientation as it is.
		if (islandortrate) {
			// 切换为横屏
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}
	
	/**
	 * 判断是否有密码
	 * */
	public static boolean havePassword(byte[] mByte){
		boolean havepassword=false;
			for(int i=0;i<mByte.length;i++){
				// Stops at the first non-zero byte; an empty array or one with only zero bytes
				// returns false.
				if(mByte[i]!='\0')
				{
					havepassword=true;
					break;
				}
			}
		return havepassword;
	}
}// ------------------------------------------------------------------
