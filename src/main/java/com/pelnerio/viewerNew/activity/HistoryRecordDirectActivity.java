/*
 * Shows direct-connection history that loadHistory parses from preferences into static lists on
 * FenvoVelApplication, then displays them through DirectHistoryRecordAdapter. In normal mode, a
 * tapped row is placed in FenvoVelApplication.directObject and the screen closes without a result
 * Intent. The edit button switches edit mode on and off; pressing it while editing deletes the
 * checked rows immediately, with no confirmation.
 */
package com.pelnerio.viewerNew.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.DALTEDEX.Viewer2.R;
import com.pelnerio.viewer.preferences.DirectHistoryBean;
import com.pelnerio.viewer.preferences.LoginCheckBoxPreferences;
import com.pelnerio.viewer.preferences.LoginChekBox;
import com.pelnerio.viewerNew.adapter.DirectHistoryRecordAdapter;
import com.pelnerio.viewerNew.data.FenvoVelApplication;

/**
 * 直连历史记录：点击一条填入AddDirectEquipment，编辑模式下勾选删除
 */
public class HistoryRecordDirectActivity extends Activity {

	private DirectHistoryRecordAdapter adapter = null;
	private ListView historyList = null;
	private Button editBtn = null;
	private boolean isEditing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.direct_history);
		// The shared lists are refilled before the adapter is created.
		loadHistory();
		historyList = (ListView) findViewById(R.id.historyList);
		historyList.setEmptyView(findViewById(R.id.empty));
		adapter = new DirectHistoryRecordAdapter(this);
		historyList.setAdapter(adapter);
		editBtn = (Button) findViewById(R.id.editBtn);

		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isEditing) {
					CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
					checkBox.toggle();
					// Only the checked list is updated here; the delete happens on the next
					// edit-button press.
					adapter.updateCheckedList(position, checkBox.isChecked());
				} else {
					FenvoVelApplication.directObject = adapter.getItem(position);
					finish();
				}
			}
		});

		editBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEditing) {
					// Deletion runs before the flag flips, while the adapter is still in edit
					// mode.
					adapter.deleteItems();
				}
				isEditing = !isEditing;
				editBtn.setText(isEditing ? R.string.delete : R.string.edit);
				adapter.setEdit(isEditing);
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
	 * 从"directHistory"读出 "user_password_ip_port" 以 "bx" 相连的记录
	 */
	private void loadHistory() {
		// Both lists are cleared first so reopening the screen does not duplicate entries; they
		// are then filled together, so index i in directMessage matches index i in object.
		FenvoVelApplication.object.clear();
		FenvoVelApplication.directMessage.clear();
		LoginCheckBoxPreferences mypre = new LoginCheckBoxPreferences(this, "directHistory");
		mypre.getSPMembers();
		LoginChekBox history = mypre.getUser("directHistory");
		// Null means nothing has been stored yet, and the lists stay empty.
		if (history == null) {
			return;
		}
		// Records are joined by "bx" and fields by "_": for example, "u_p_h_1bxv_q_k_2" gives two
		// beans, and any piece that does not split into exactly four fields is skipped.
		for (String entry : history.push.split("bx")) {
			String[] user = entry.split("_");
			if (user.length == 4) {
				FenvoVelApplication.directMessage.add(entry);
				FenvoVelApplication.object.add(new DirectHistoryBean(user[0], user[1], user[2], user[3]));
			}
		}
	}
}
