/*
 * Builds and displays a list of title and value rows describing a camera's network details and the
 * connection made to it. packagCamCon fills the shared xx list with up to two seven-row blocks,
 * one for the camera side and one for the relay side. packageCamSuc then puts a four-row
 * connection block at the front of that same list, plus a serial number row when it is given a
 * GroupCamObject. getView renders each xx entry as a title and content pair and shades rows with
 * empty content as section headers.
 */
package com.pelnerio.viewerNew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.util.Tools;
import com.pelnerio.MobileClientLib.DevConInfo;
import com.pelnerio.MobileClientLib.DevConSuccInfo;
import com.pelnerio.viewerNew.data.GroupCamObject;

import java.util.ArrayList;

public class MyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Rows backing the list; getCount and getView read it, and both packing methods rewrite it in
	 * place.
	 */
	public ArrayList<PackagCam> xx =new ArrayList<PackagCam>(); 
	/**
	 * Scratch list that each packageCamSuc call rebuilds before copying its rows to the front of
	 * xx.
	 */
	ArrayList<PackagCam> conSuc =new ArrayList<PackagCam>(); 
	/**
	 * Holds the GroupCamObject from the last packageCamSuc call; whether it is null tells the next
	 * call if a serial number row sits at the front of xx.
	 */
	GroupCamObject cam=null;
	public MyAdapter(Context c) {
		xx.clear();
		context = c;
		inflater = LayoutInflater.from(c);
	}

	public int getCount() {
		return xx.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A recycled row already carries its CamAttribute as the view tag, so only a new row is
	 * inflated and tagged.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		CamAttribute ca;
		if (convertView == null) {
			ca = new CamAttribute();
			convertView = inflater.inflate(R.layout.item, null);
			convertView.setTag(ca);
		} else {
			ca = (CamAttribute) convertView.getTag();

		}

		ca.title = (TextView) convertView.findViewById(R.id.title);
		ca.content = (TextView) convertView.findViewById(R.id.content);

		ca.title.setText(String.valueOf(xx.get(position).xtitle));
		ca.content.setText(String.valueOf(xx.get(position).xcontent));

		// Header rows (empty content) get a grey background
		if (ca.content.getText().toString().equals("")) {
			convertView.setBackgroundResource(R.color.grey);
		} else {
			convertView.setBackgroundResource(R.color.white);
		}

		return convertView;

	}

	class CamAttribute {
		TextView title = null;
		TextView content = null;
	}

	/**
	 * One displayed row; an empty content makes getView treat it as a section header.
	 */
	class PackagCam {
		public PackagCam(String title,String content) {
			super();
			this.xtitle = title;
			this.xcontent = content;
		}

		public String xtitle = "";
		public String xcontent = "";
	}

	/**
	 * Replaces xx with the network blocks of both infos, or leaves xx untouched if either is null.
	 * A side whose wLocalPortUDP is 0 adds no rows, so xx ends with 14, 7 or 0 entries, the sizes
	 * packageCamSuc checks for.
	 */
	public void packagCamCon(DevConInfo tCameraCon,DevConInfo tRelayCo) {
		if (tCameraCon == null||tRelayCo==null) {
			return;
		}
		xx.clear();

		String dIp = "";
		String rIp = "";
		// Seven rows: header, public IP, public TCP port, public UDP port, intranet UDP port,
		// intranet IPs and network type.
		if(tCameraCon.wLocalPortUDP!=0)
		{
			xx.add(new PackagCam(context
				.getString(R.string.CameraNetworkInformation), ""));
			xx.add(new PackagCam(context.getString(R.string.PublicIP),
					Tools.getIp(tCameraCon.dwPublicIP)));
			xx.add(new PackagCam(context.getString(R.string.PublicTCPport), ""
					+ tCameraCon.wPublicPortTCP));
			xx.add(new PackagCam(context.getString(R.string.PublicUDPport), ""
					+ tCameraCon.wPublicPortUDP));
			xx.add(new PackagCam(context.getString(R.string.IntranetUDPport),
					"" + tCameraCon.wLocalPortUDP));
			
			// Each local IP gets a trailing comma, so two addresses A and B give "A,B,". An empty
			// LocalIPs gives an empty string, which getView shades like a header.
			for (int r : tCameraCon.LocalIPs) {
				dIp += (Tools.getIp(r) + ",");
			}
			xx.add(new PackagCam(context.getString(R.string.IntranetIP), dIp));
			
			// Any wNetworkType other than the two named constants falls through to the UDPandIP
			// label.
			if (tCameraCon.wNetworkType == DevConInfo.NetworkType_HasPublicIp) {
				xx.add(new PackagCam(context.getString(R.string.Networktype),
						context.getString(R.string.HavePublicIP)));
			} else if (tCameraCon.wNetworkType == DevConInfo.NetworkType_UDPAvailable) {
				xx.add(new PackagCam(context.getString(R.string.Networktype),
						context.getString(R.string.UDPIsAvailable)));
			} else {
				xx.add(new PackagCam(context.getString(R.string.Networktype),
						context.getString(R.string.UDPandIP)));
			}
		}
		
		

		
		if(tRelayCo.wLocalPortUDP!=0)
		{
			xx.add(new PackagCam(context
					.getString(R.string.PlatformOfNetworkInformation), ""));
			xx.add(new PackagCam(context.getString(R.string.PublicIP),
					Tools.getIp(tRelayCo.dwPublicIP)));
			xx.add(new PackagCam(context.getString(R.string.PublicTCPport), ""
					+ tRelayCo.wPublicPortTCP));
			xx.add(new PackagCam(context.getString(R.string.PublicUDPport), ""
					+ tRelayCo.wPublicPortUDP));
			xx.add(new PackagCam(context.getString(R.string.IntranetUDPport),
					"" + tRelayCo.wLocalPortUDP));

			for (int r : tRelayCo.LocalIPs) {
				rIp += (Tools.getIp(r) + ",");
			}
			xx.add(new PackagCam(context.getString(R.string.IntranetIP), rIp));

			if (tRelayCo.wNetworkType == DevConInfo.NetworkType_HasPublicIp) {
				xx.add(new PackagCam(context.getString(R.string.Networktype),
						context.getString(R.string.HavePublicIP)));
			} else if (tRelayCo.wNetworkType == DevConInfo.NetworkType_UDPAvailable) {
				xx.add(new PackagCam(context.getString(R.string.Networktype),
						context.getString(R.string.UDPIsAvailable)));
			} else {
				xx.add(new PackagCam(context.getString(R.string.Networktype),
						context.getString(R.string.UDPandIP)));
			}
		}

		
	}
	/**
	 * Rebuilds the connection block and moves it to the front of xx, keeping any network rows
	 * behind it. Returns with no change if tDevConSuccInfo is null.
	 */
	public void packageCamSuc(DevConSuccInfo tDevConSuccInfo,GroupCamObject camm)
	{
		if(tDevConSuccInfo==null)
		{
			return;
		}
		
		conSuc.clear();
		conSuc.add(new PackagCam(context.getString(R.string.CameraConnectionInformation),""));
		conSuc.add(new PackagCam(context.getString(R.string.Address),Tools.getIp(tDevConSuccInfo.dwIp) + ":"
				+ tDevConSuccInfo.wPort));
		// Any protocol other than ProtocolType_UDP is labelled TCP.
		if (tDevConSuccInfo.nProType == DevConSuccInfo.ProtocolType_UDP) {
			conSuc.add(new PackagCam(context.getString(R.string.Protocol),"UDP"));
		} else {
			conSuc.add(new PackagCam(context.getString(R.string.Protocol),"TCP"));
		}
		
		
		if (tDevConSuccInfo.nConType == DevConSuccInfo.ConnectType_Direct_Initiatively) {
			conSuc.add(new PackagCam(context.getString(R.string.ConnectionType),context.getString(R.string.Directting)));
		} else if (tDevConSuccInfo.nConType == DevConSuccInfo.ConnectType_Direct_Passively) {
			conSuc.add(new PackagCam(context.getString(R.string.ConnectionType),context.getString(R.string.Directted)));
		} else if (tDevConSuccInfo.nConType == DevConSuccInfo.ConnectType_Relay) {
			conSuc.add(new PackagCam(context.getString(R.string.ConnectionType),context.getString(R.string.relay)));
		} else {
			// Every nConType not matched above is labelled NVR.
			conSuc.add(new PackagCam(context.getString(R.string.ConnectionType),"NVR"));
		}

		// Drop a previously added connection block (with its serial number row if it had one) before inserting the new one
		if(xx.size()!=14&&xx.size()!=7&&xx.size()!=0)
		{
			// A leftover block has 4 rows, or 5 when the previous call stored a non-null cam. cam
			// is read here before it is replaced below, so the count reflects the earlier call.
			// Example: 14 network rows plus a 5-row block make 19, so 5 rows are removed and 14
			// remain.
			for(int k=0;k<(cam!=null?5:4);k++)
			{
				xx.remove(0);
			}
		}
		
        
		// Inserting at index 0 while walking backwards keeps conSuc's order at the top of xx.
		for(int u=conSuc.size()-1;u>=0;u--)
		{
			xx.add(0,conSuc.get(u));
		}
		cam = camm;
		if(cam!=null)
		{
			// The content is a single space rather than empty, so getView gives this row a white
			// background instead of header grey.
			xx.add(0,new PackagCam(context.getString(R.string.SerialNumber)+":"+cam.camera.CameraSerialNO, " "));
		}
		
		

	}

}
