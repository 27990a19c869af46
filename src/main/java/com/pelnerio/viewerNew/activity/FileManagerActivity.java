/*
 * Browses the folders under the app's storage root, listing folders first and then files, each
 * group in sorted order. Tapping a folder opens it, and tapping a file passes it to another app
 * with a MIME type chosen from its extension. Back climbs one level until the root is reached.
 * showDir is the only method that changes currentDir, the path label and the items list, and
 * FileAdapter reads that list by position.
 */
package com.pelnerio.viewerNew.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.util.SDOperation;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 文件管理：浏览截图(image)和录像(video)目录，打开文件
 */
public class FileManagerActivity extends ListActivity {

	private TextView pathTxt = null;
	private File rootDir = new File(SDOperation.getFileRootPath());
	private File currentDir = null;
	/**
	 * Shared with FileAdapter: row positions index directly into this list, so it must be changed
	 * only inside showDir, which then notifies the adapter.
	 */
	private ArrayList<File> items = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.openfile);
		pathTxt = (TextView) findViewById(R.id.pathTxt);
		// The adapter has to be set before showDir, because showDir calls notifyDataSetChanged on
		// getListAdapter().
		setListAdapter(new FileAdapter());
		showDir(rootDir);
	}

	//列出目录下的文件夹和文件
	private void showDir(File dir) {
		currentDir = dir;
		pathTxt.setText(dir.getPath());
		items.clear();
		// listFiles returns null when the path is not a readable directory; the list then stays
		// empty and shows no rows.
		File[] files = dir.listFiles();
		if (files != null) {
			// File sorts by path name; the two passes keep that order inside each group while
			// putting folders first.
			Arrays.sort(files);
			for (File f : files) {
				if (f.isDirectory()) {
					items.add(f);
				}
			}
			for (File f : files) {
				if (!f.isDirectory()) {
					items.add(f);
				}
			}
		}
		((BaseAdapter) getListAdapter()).notifyDataSetChanged();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File file = items.get(position);
		if (file.isDirectory()) {
			showDir(file);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), getType(file));
			startActivity(intent);
		}
	}

	//返回上一级目录，根目录时退出
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only downward navigation from rootDir is possible, so climbing with getParentFile stops
		// at rootDir; at the root, the key falls through to the default handling, which closes the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && !currentDir.equals(rootDir)) {
			showDir(currentDir.getParentFile());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private String getType(File file) {
		String name = file.getName().toLowerCase();
		if (name.endsWith(".jpg")) {
			return "image/*";
		} else if (name.endsWith(".avi")) {
			return "video/*";
		}
		return "*/*";
	}

	private class FileAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled row views are reused, so every field of the row must be reset below.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.openfile_item, null);
			}
			File file = items.get(position);
			ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
			// Folders are checked first; for files, the icon follows the same extension test used
			// when opening the file.
			if (file.isDirectory()) {
				icon.setImageResource(R.drawable.folderclose);
			} else if (getType(file).startsWith("image")) {
				icon.setImageResource(R.drawable.image_file_icon);
			} else if (getType(file).startsWith("video")) {
				icon.setImageResource(R.drawable.video_file_icon);
			} else {
				icon.setImageResource(R.drawable.file);
			}
			((TextView) convertView.findViewById(R.id.text)).setText(file.getName());
			return convertView;
		}
	}
}
