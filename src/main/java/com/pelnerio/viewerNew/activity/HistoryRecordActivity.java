/*
 * Lists saved platform logins through HistoryRecordAdapter. In normal mode, tapping a row stores
 * the chosen entry in a static field and returns its user name as the result. In edit mode, taps
 * toggle row checkboxes and record the marks in the adapter. A second press of the edit button
 * asks for confirmation, then either deletes the marked rows or drops the marks. Both dialog
 * choices leave edit mode through setEditing.
 */
package com.pelnerio.viewerNew.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.DALTEDEX.Viewer2.R;
import com.pelnerio.viewerNew.adapter.HistoryRecordAdapter;
import com.pelnerio.viewerNew.data.FenvoVelSharedPrefs;

/**
 * 平台登录历史记录：点击一条返回给SettingActivity，编辑模式下勾选删除
 */
public class HistoryRecordActivity extends Activity {

	/**
	 * Static so the calling screen can read the full entry after this activity finishes, since the
	 * result Intent carries only the user name; it keeps its value until the next selection.
	 */
	public static FenvoVelSharedPrefs.AllSettingElement theSelectedSetting = null;

	private HistoryRecordAdapter adapter = null;
	private ListView historyList = null;
	private Button editBtn = null;
	private boolean isEditing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);
		historyList = (ListView) findViewById(R.id.historyList);
		historyList.setEmptyView(findViewById(R.id.empty));
		adapter = new HistoryRecordAdapter(this);
		historyList.setAdapter(adapter);
		editBtn = (Button) findViewById(R.id.editBtn);

		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isEditing) {
					CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
					// The checkbox is toggled first and its new state is then read, so both
					// adapter lists receive the state the user now sees.
					checkBox.toggle();
					adapter.updateCheckedList(position, checkBox.isChecked());
					adapter.updateDelItems(position, checkBox.isChecked());
				} else {
					theSelectedSetting = adapter.getItem(position);
					Intent data = new Intent();
					data.putExtra("historyname", theSelectedSetting.mAccount.mUsername);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});

		editBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first press only enters edit mode; the confirmation dialog appears on the
				// following press.
				if (!isEditing) {
					setEditing(true);
				} else {
					new AlertDialog.Builder(HistoryRecordActivity.this)
							.setTitle(R.string.deleteTitle)
							.setMessage(R.string.deleteAlert)
							.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									adapter.deleteItems();
									setEditing(false);
								}
							})
							.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Cancelling calls clearDelItems before leaving edit mode, so
									// marks from this session are not carried into the next one.
									adapter.clearDelItems();
									setEditing(false);
								}
							}).show();
				}
			}
		});

		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Keeps the mode flag, the button label (delete while editing, edit otherwise) and the
	 * adapter's mode in step; every mode change goes through here.
	 */
	private void setEditing(boolean editing) {
		isEditing = editing;
		editBtn.setText(editing ? R.string.delete : R.string.edit);
		adapter.setEdit(editing);
	}
}
