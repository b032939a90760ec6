/*
 * Loads live traffic information from the server and lists it. onCreate sends one request with no
 * parameters and shows a cancelable progress dialog; cancelling it sets pdFlag. When the answer
 * arrives, check closes the dialog and decides whether to use it. A cancelled load or an error of
 * -1 leaves the list untouched; otherwise each item becomes a row showing its type and content.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.cysanix.traffic.datastruct.TrafficInformation;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实时路况: the server's traffic information (getwayinfo) as a list of type and content.
 */
public class TrafficInformationActivity extends Activity {
	TrafficManager trafficManager;
	ListView lstlk;
	ProgressDialog progressDialog;
	/**
	 * Set by the dialog's cancel listener and cleared by check when it drops one answer, so only
	 * the answer for the cancelled load is ignored.
	 */
	boolean pdFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_information);
		ExitApplication.getInstance().addActivity(this);
		Button btback = (Button) findViewById(R.id.btback);
		Button bthome = (Button) findViewById(R.id.bthome);
		lstlk = (ListView) findViewById(R.id.lstlk);

		btback.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				TrafficInformationActivity.this.finish();
			}
		});
		bthome.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(TrafficInformationActivity.this, HomePageActivity.class);
				startActivityForResult(i, -1);
			}
		});

		trafficManager = new TrafficManager("YOUR_APP_KEY", "10", LoadingActivity.imei, new TrafficSearchAdapter() {

			@Override
			public void OnGetTrafficInformation(int error, List<TrafficInformation> trafficInformations) {
				// On -1 the list keeps its previous adapter; with no earlier data it stays empty.
				if (check(error) == -1) {
					return;
				}
				List<Map<String, String>> data = new ArrayList<Map<String, String>>();
				for (int i = 0; i < trafficInformations.size(); i++) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("type", trafficInformations.get(i).type);
					map.put("content", trafficInformations.get(i).content);
					data.add(map);
				}
				// Keys map to views by array position: "type" goes into txcarname and "content"
				// into txtype of the listviewcar row layout.
				SimpleAdapter adapter = new SimpleAdapter(TrafficInformationActivity.this, data,
						R.layout.listviewcar, new String[] { "type", "content" },
						new int[] { R.id.txcarname, R.id.txtype });
				lstlk.setAdapter(adapter);
			}
		});

		// An empty map sends the request with no parameters.
		trafficManager.getTrafficInformation(new HashMap<String, String>());
		// The arguments make the dialog indeterminate and cancelable, so back or an outside tap
		// can dismiss it and trigger the cancel listener.
		progressDialog = ProgressDialog.show(this, "提示", "数据获取中，请稍等", true,
				true, new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						pdFlag = true;
					}
				});
	}

	/**
	 * -1 when the user cancelled the dialog or the server answered -1 (a toast says so), else 0.
	 */
	int check(int error) {
		// Runs first so the dialog closes whatever the outcome.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (pdFlag) {
			// Clearing the flag here means the drop applies to one answer only.
			pdFlag = false;
			return -1;
		}
		// Only -1 counts as failure; any other code goes on to render the list.
		if (error == -1) {
			Toast.makeText(this, "数据获取失败，请检查网络是否正常", Toast.LENGTH_SHORT).show();
			return -1;
		}
		return 0;
	}
}
