/*
 * Form for entering the IP, port, username and password of a direct connection. OK validates the
 * IP and port, copies the four values into FenvoVelApplication's static fields and closes the
 * screen; invalid input only shows a toast. onResume prefills the form, first from the newest
 * entry saved under "directHistory", then from FenvoVelApplication.directObject, which wins when
 * set and is cleared after one use.
 */
package com.pelnerio.viewerNew.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.DALTEDEX.Viewer2.R;
import com.fenvoVel.util.Tools;
import com.pelnerio.viewer.preferences.LoginCheckBoxPreferences;
import com.pelnerio.viewer.preferences.LoginChekBox;
import com.pelnerio.viewerNew.data.FenvoVelApplication;

public class AddDirectEquipment extends Activity {
	private EditText ip = null;
	private EditText port = null;
	private EditText username = null;
	private EditText password = null;
	private Button back = null;
	private Button ok = null;
	private Button history = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_direct_equipment);
		ip = (EditText) this.findViewById(R.id.ip);
		port = (EditText) this.findViewById(R.id.port);
		username = (EditText) this.findViewById(R.id.username);
		password = (EditText) this.findViewById(R.id.password);
		back = (Button) this.findViewById(R.id.backBtn);
		ok = (Button) this.findViewById(R.id.ok);
		history = (Button) this.findViewById(R.id.historyRecords);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		history.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(AddDirectEquipment.this,
						HistoryRecordDirectActivity.class);
				startActivity(it);
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String myip = ip.getText().toString();
				String myport = port.getText().toString();
				String myusername = username.getText().toString();
				String mypassword = password.getText().toString();
				// The port pattern admits 1 to 5 digits, so Integer.parseInt cannot throw here;
				// "8000" passes, while "" or "80a" shows the toast.
				if (Tools.isIp(myip) && myport.matches("\\d{1,5}")) {
					FenvoVelApplication.ip = myip;
					FenvoVelApplication.port = Integer.parseInt(myport);
					FenvoVelApplication.username = myusername;
					FenvoVelApplication.password = mypassword;
					finish();
				} else {
					Toast.makeText(AddDirectEquipment.this,
							getString(R.string.IP_PORT_ILLEGAL),
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		// getSPMembers must run before getUser, since it loads the list that getUser searches.
		LoginCheckBoxPreferences mypre = new LoginCheckBoxPreferences(this,
				"directHistory");
		mypre.getSPMembers();

		LoginChekBox userState = mypre.getUser("directHistory");

		if (userState != null) {
			// history entries are separated by "bx"; the last one is "user_password_ip_port"
			String[] messuser = userState.push.split("bx");
			String[] user = messuser[messuser.length - 1].split("_");
			ip.setText(user[2]);
			port.setText(user[3]);
			username.setText(user[0]);
			password.setText(user[1]);
		}
		// Runs after the history prefill so that values set in directObject overwrite it; clearing
		// the field makes them apply on this resume only.
		if (FenvoVelApplication.directObject != null) {
			ip.setText(FenvoVelApplication.directObject.getIp());
			port.setText(FenvoVelApplication.directObject.getPort());
			username.setText(FenvoVelApplication.directObject.getUsername());
			password.setText(FenvoVelApplication.directObject.getPassword());
			FenvoVelApplication.directObject = null;
		}
		super.onResume();
		Tools.switchlandandvar(this, FenvoVelApplication.landscape);

	}

}
