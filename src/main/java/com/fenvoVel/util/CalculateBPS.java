/*
 * Maps a device's camera, main and sub type fields to the list of resolution names it offers. It
 * also converts between resolution names, numeric resolution codes, positions in that list and
 * frame-rate indexes. getRes and getNearRes pick a supported resolution for a requested level.
 * getdex and getFPSIndex give the row and column of bit_rate_array that getBPSValue reads to get a
 * default bit rate. The DevModule fields are strings parsed as integers, so a non-numeric value
 * throws NumberFormatException.
 */
package com.fenvoVel.util;

import com.pelnerio.MobileClientLib.DevModule;

import java.util.Arrays;
import java.util.List;

public class CalculateBPS {
	
	private String[] mFPSValue = {"25/30FPS", "12/15FPS", "8/10FPS", "7FPS", "6FPS", "5FPS", "4FPS", "3FPS", "2FPS", "1FPS"};
	
	/**
	 * Chooses a list first by bCameraType (0, 1, 5 or any other value), then by bMainType or
	 * bSubType. Each list has three or four entries. Only the second camera type 0 list contains
	 * "QCIF/QQVGA"; every other list starts with "CIF/QVGA".
	 */
	public static String[] getResTest(DevModule devmodule)
	{
		String[] Resolution = null;
		
		if(Integer.parseInt(devmodule.bCameraType) == 0)
		{
			if((Integer.parseInt(devmodule.bSubType) == 133) || (Integer.parseInt(devmodule.bSubType) == 197) || (Integer.parseInt(devmodule.bSubType) == 143)
					|| (Integer.parseInt(devmodule.bSubType) == 147) || (Integer.parseInt(devmodule.bSubType) == 136) || (Integer.parseInt(devmodule.bSubType) == 139)
					|| (Integer.parseInt(devmodule.bSubType) == 229))
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "SXGA"};
			}
			else
			{
				Resolution = new String[]{"QCIF/QQVGA", "CIF/QVGA", "D1/VGA"};
			}
		}
		else if(Integer.parseInt(devmodule.bCameraType) == 1)
		{
			if(Integer.parseInt(devmodule.bMainType) == 6)
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "SXGA"};
			}
			else if((Integer.parseInt(devmodule.bMainType) == 8) || (Integer.parseInt(devmodule.bMainType) == 10))
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "720P"};
			}
			else if(Integer.parseInt(devmodule.bMainType) == 13)
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "960P"};
			}
			else if((Integer.parseInt(devmodule.bMainType) == 14) || (Integer.parseInt(devmodule.bMainType) == 12)
					|| (Integer.parseInt(devmodule.bMainType) == 15) || (Integer.parseInt(devmodule.bMainType) == 24))
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "1080P"};
			}
			else if(Integer.parseInt(devmodule.bMainType) == 23)
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "720P"};
			}
			else if((Integer.parseInt(devmodule.bMainType) == 0) 
					&& ((Integer.parseInt(devmodule.bSubType) == 81) || (Integer.parseInt(devmodule.bSubType) == 84)))
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "720P"};
			}
			else if((Integer.parseInt(devmodule.bMainType) == 0) 
					&& ((Integer.parseInt(devmodule.bSubType) == 82) 
							|| (Integer.parseInt(devmodule.bSubType) == 85) 
							|| (Integer.parseInt(devmodule.bSubType) == 70)))
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "1080P"};
			}
			else
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "1080P"};
			}
		}
		else if(Integer.parseInt(devmodule.bCameraType) == 5)
		{
			if(Integer.parseInt(devmodule.bMainType) == 6)
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "SXGA"};
			}
			else if((Integer.parseInt(devmodule.bMainType) == 8) || (Integer.parseInt(devmodule.bMainType) == 10))
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "720P"};
			}
			else if(Integer.parseInt(devmodule.bMainType) == 13)
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "960P"};
			}
			else if((Integer.parseInt(devmodule.bMainType) == 14) || (Integer.parseInt(devmodule.bMainType) == 12)
					|| (Integer.parseInt(devmodule.bMainType) == 15) || (Integer.parseInt(devmodule.bMainType) == 24))
			{
				// Only camera type 5 lists hold both "1080P" and "720P". In those lists 720P comes
				// last, as it does in every list that contains it.
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "1080P", "720P"};
			}
			else if(Integer.parseInt(devmodule.bMainType) == 23)
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "720P"};
			}
			else if((Integer.parseInt(devmodule.bMainType) == 0) 
					&& ((Integer.parseInt(devmodule.bSubType) == 81) || (Integer.parseInt(devmodule.bSubType) == 84)))
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "720P"};
			}
			else if((Integer.parseInt(devmodule.bMainType) == 0) 
					&& ((Integer.parseInt(devmodule.bSubType) == 82) 
							|| (Integer.parseInt(devmodule.bSubType) == 85) 
							|| (Integer.parseInt(devmodule.bSubType) == 70)))
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "1080P", "720P"};
			}
			else if(Integer.parseInt(devmodule.bMainType) == 2)
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "HD"};
			}
			else
			{
				Resolution = new String[]{"CIF/QVGA", "D1/VGA", "1080P"};
			}
		}
		else
		{
			Resolution = new String[]{"CIF/QVGA", "D1/VGA", "1080P"};
		}
		
		return Resolution;	
		
	}
	
	/**
	 * resIndex is grouped into levels: up to 2 asks for QCIF/QQVGA, 3 to 4 for CIF/QVGA, 5 to 7
	 * for D1/VGA, 8 for the first high resolution in the list, and anything above 8 for 720P. When
	 * the requested name is missing, getNearRes supplies the next larger one. Example: resIndex 1
	 * on camera type 1, main type 6 gets {CIF/QVGA, D1/VGA, SXGA}, which has no QCIF, so the
	 * result is CIF/QVGA.
	 */
	public static String getRes(int resIndex, DevModule devmodule)
	{
		String[] resolution = getResTest(devmodule);
		
		if(resIndex <= 2)
		{
			for(String res : resolution)
			{
				if(res.equals("QCIF/QQVGA"))						
					return "QCIF/QQVGA";
			}
			return getNearRes(resolution, "QCIF/QQVGA");
			
		}
		else if((resIndex > 2) && (resIndex <= 4))
		{
			for(String res : resolution)
			{
				if(res.equals("CIF/QVGA"))						
					return "CIF/QVGA";
			}
			return getNearRes(resolution, "CIF/QVGA");
		}
		else if((resIndex > 4) && (resIndex <= 7))
		{
			for(String res : resolution)
			{
				if(res.equals("D1/VGA"))						
					return "D1/VGA";
			}
			return getNearRes(resolution, "D1/VGA");
		}
		else if(resIndex == 8)
		{
			
			for(String res : resolution)
			{
				if(res.equals("720P"))
					return "720P";
				else if(res.equals("960P"))						
					return "960P";
				else if(res.equals("1080P"))
					return "1080P";
				else if(res.equals("SXGA"))
					return "SXGA";
				else if(res.equals("HD"))
					return "HD";
				
			}
			// Reached when the list holds none of the five high names. Example: the camera type 0
			// list {QCIF/QQVGA, CIF/QVGA, D1/VGA} gives D1/VGA.
			return resolution[1];
		}
		else
		{			
			for(String res : resolution)
			{
				if(res.equals("720P"))						
					return "720P";
			}
			// This can return the string "NULL". Example: the list {CIF/QVGA, D1/VGA, SXGA} has
			// neither 960P nor 1080P after 720P.
			return getNearRes(resolution, "720P");
		}		
	}	
	
	/**
	 * Codes are 1 for QCIF, 3 for CIF and 5 for D1. 1080P, 960P, SXGA and HD are 8. 720P is 9 on
	 * camera type 5 and 8 otherwise. Any other name, including "NULL", gets 9. The starting value
	 * of 5 is always overwritten.
	 */
	public static byte getResNumber(String res, DevModule devmodule)
	{
		byte number = 5;

		if(res.equals("QCIF/QQVGA"))		
			number = 1;		
		else if(res.equals("CIF/QVGA"))					
			number = 3;			
		else if(res.equals("D1/VGA"))					
			number = 5;			
		else if(res.equals("1080P") || res.equals("960P") || res.equals("SXGA") || res.equals("HD"))			
			number = 8;		
		else if(res.equals("720P"))
		{
			if(Integer.parseInt(devmodule.bCameraType) == 5)
				number = 9;
			else
				number = 8;
		}
		else
			number = 9;

		return number;
	}
	
	/**
	 * fpsIndex must be 0 to 9, the range getFPSIndex returns; anything else throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getFPS(int fpsIndex)
	{
		return mFPSValue[fpsIndex];
	}
	
	/**
	 * Gives a column of both bit_rate_array and mFPSValue. Above 15 maps to 0, 12 to 15 to 1, and
	 * 8 to 11 to 2. Each value from 7 down to 1 has its own column, and 0 or negative values share
	 * column 9 with 1. Example: 20 maps to 0, and 10 maps to 2.
	 */
	public static int getFPSIndex(int fps)
	{
		int fpsIndex;
		if(fps > 15)
		{
			fpsIndex = 0;	
		}
		else if((fps >= 12) && (fps <= 15))
		{
			fpsIndex = 1;	
		}
		else if((fps >= 8) && (fps <= 11))
		{
			fpsIndex = 2;	
		}
		else if(fps == 7)
		{
			fpsIndex = 3;	
		}
		else if(fps == 6)
		{
			fpsIndex = 4;	
		}
		else if(fps == 5)
		{
			fpsIndex = 5;	
		}
		else if(fps == 4)
		{
			fpsIndex = 6;	
		}
		else if(fps == 3)
		{
			fpsIndex = 7;	
		}
		else if(fps == 2)
		{
			fpsIndex = 8;	
		}
		else if(fps == 1)
		{
			fpsIndex = 9;	
		}
		else
		{
			fpsIndex = 9;	
		}
		
		return fpsIndex;

	}
	
	/**
	 * Gives the bit_rate_array row: QCIF 0, CIF 1, D1 2. Every other name, including "NULL", gets
	 * row 3.
	 */
	public static int getdex(String str)
	{
		int fps;
		if(str.equals("QCIF/QQVGA"))
		{
			fps = 0;	
		}
		else if(str.equals("CIF/QVGA"))
		{
			fps = 1;	
		}
		else if(str.equals("D1/VGA"))
		{
			fps = 2;	
		}
		else
		{
			fps = 3;	
		}
		
		return fps;

	}
	
	//getdex()和getFPSIndex()返回的下标用于bit_rate_array[4][10]数组
	private static int[][] bit_rate_array = {
		//25, 15, 10, 7, 6, 5, 4, 3, 2, 1
		{160, 100, 80, 70, 60, 50, 40, 30, 20, 10},//QCIF/QQVGA
		{240, 150, 120, 100, 90, 80, 60, 40, 30, 10},//CIF/QVGA
		{320, 200, 160, 140, 120, 100, 80, 60, 40, 20},//D1/VGA
		{1000, 600, 400, 350, 300, 250, 200, 150, 100, 60}//720P+
	};	
	
	/**
	 * Example: getBPSValue(getdex("CIF/QVGA"), getFPSIndex(10)) reads row 1, column 2 and returns
	 * 120. The row must be 0 to 3 and the column 0 to 9.
	 */
	public static int getBPSValue(int resIndex, int fpsIndex)
	{
		return bit_rate_array[resIndex][fpsIndex];
	}
	
	/**
	 * resIndex is a position in getResTest's list, so it must be below that list's length of three
	 * or four.
	 */
	public String getRES(int resIndex, DevModule devmodule)
	{
		return getResTest(devmodule)[resIndex];
	}	
	
	/**
	 * Turns a code such as getResNumber returns into a position in getResTest's list. Codes 1 to 2
	 * give 0. Codes 3 to 4 give 1 when QCIF/QQVGA is present (CIF is then second) and 0 otherwise.
	 * Codes 5 to 7 give the number of QCIF and CIF entries present. Code 8 and unknown codes give
	 * 2, and 9 gives the last position. Example: code 5 gives 2 on {QCIF/QQVGA, CIF/QVGA, D1/VGA}
	 * and 1 on {CIF/QVGA, D1/VGA, 1080P}, both landing on D1/VGA.
	 */
	public static int getRESIndex(byte resIndex, DevModule devmodule)//resIndex只是表征分辨率的数值标志
	{
		int index;
		List<String> list = Arrays.asList(getResTest(devmodule));
		
		if((resIndex == 1) || (resIndex == 2))
		{
			index = 0;
		}
		else if((resIndex == 3) || (resIndex == 4))
		{
			if(list.contains("QCIF/QQVGA"))
				index = 1;
			else
				index = 0;
		}
		else if((resIndex == 5) || (resIndex == 7) || (resIndex == 6))
		{
			if(list.contains("QCIF/QQVGA") && list.contains("CIF/QVGA"))
			{
				index = 2;
			}
			else if(list.contains("QCIF/QQVGA") || list.contains("CIF/QVGA"))
			{
				index = 1;
			}
			else
			{
				index = 0;
			}
		}
		else if(resIndex == 8)
		{
			index = 2;
		}
		else if(resIndex == 9)
		{
			index = list.size() - 1;	//720P stands last in each list that has it
		}
		else
		{
			index = 2;
		}
		
		return index;
	}
	
	/**
	 * Walks forward from the requested name in the fixed order QCIF, CIF, D1, 720P, 960P, 1080P
	 * and returns the first later name the list contains. The i < 5 to i < 1 guards keep i+k
	 * inside the six entries. SXGA and HD are not in this order, so they are never returned. A
	 * name outside the order, or one with no later match, gives the string "NULL", not null.
	 * Example: D1/VGA (i=2) against {CIF/QVGA, D1/VGA, 1080P} tries 720P, then 960P, then returns
	 * 1080P.
	 */
	public static String getNearRes(String[] resolution, String res)
	{
		String[] DefaultResolution = {"QCIF/QQVGA", "CIF/QVGA", "D1/VGA", "720P", "960P", "1080P"};
		List<String> list = Arrays.asList(resolution);
		for(int i = 0; i < DefaultResolution.length; i++)
		{
			if(DefaultResolution[i].equals(res))
			{
				if((i < 5) && list.contains(DefaultResolution[i+1]))
				{
					return DefaultResolution[i+1];
						
				}
				else if((i < 4) && list.contains(DefaultResolution[i+2]))
				{
					return DefaultResolution[i+2];
				}
				else if((i < 3) && list.contains(DefaultResolution[i+3]))
				{
					return DefaultResolution[i+3];
				}
				else if((i < 2) && list.contains(DefaultResolution[i+4]))
				{
					return DefaultResolution[i+4];
				}
				else if((i < 1) && list.contains(DefaultResolution[i+5]))
				{
					return DefaultResolution[i+5];
				}
			}
		}
		return "NULL";
	}
	
	
}
