/*
 * Builds file paths under a "Viewer" folder on external storage. captureAccess writes a bitmap as
 * a full-quality JPEG into its image folder and reports success. recordAccess only returns a path
 * for a new .avi file in its video folder and does not create the file. Both need mounted storage
 * and a non-null camera name, create the folder if it is absent, and name files
 * cameraName_yyyyMMddHHmmss.
 */
package com.fenvoVel.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SDOperation {
	private static final String FILE_ROOTPATH = Environment.getExternalStorageDirectory().getPath() + "/Viewer";
	private static final String DIRECTORY_CAPTURE = FILE_ROOTPATH + "/image/";
	private static final String DIRECTORY_RECORD = FILE_ROOTPATH + "/video/";

	public static boolean captureAccess(String cameraName, Bitmap bitmap)
			throws IOException {
		boolean bResult = false;
		String string_intime;
		String bitmap_path;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// Returns false without writing anything when storage is not mounted, an argument is
			// null, or the folder cannot be made. FileNotFoundException also gives false, but
			// other IOExceptions from flush or close reach the caller.
			if (cameraName != null && bitmap != null) {
				File fileDir = new File(DIRECTORY_CAPTURE);
				if (fileDir.exists() || fileDir.mkdirs()) {
					SimpleDateFormat df = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					// Timestamps are to the second, so two captures of the same camera within one
					// second get the same path, and the later write replaces the earlier file.
					string_intime = df.format(new Date()) + ".jpg" ;
					bitmap_path = DIRECTORY_CAPTURE + cameraName + "_" + string_intime;
					try {
						FileOutputStream outStream = new FileOutputStream(bitmap_path);
						try {
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
							outStream.flush();
						} finally {
							// Closing in finally releases the stream even when compress or flush
							// throws.
							outStream.close();
						}
						bResult = true;
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bResult;
	}

	public static String recordAccess(String cameraName) throws IOException {
		String string_intime = null;
		String Record_path = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			if (cameraName != null) {
				File fileDir = new File(DIRECTORY_RECORD);
				if (fileDir.exists() || fileDir.mkdirs()) {
					SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
					string_intime = df.format(new Date()) + ".avi";
					Record_path = DIRECTORY_RECORD + cameraName + "_"
							+ string_intime;
				}
			}
		}
		// A null result means no path could be built.
		return Record_path;
	}

	public static String getFileRootPath() {
		return FILE_ROOTPATH;
	}

}
