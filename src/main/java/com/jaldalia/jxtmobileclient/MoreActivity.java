/*
 * Sets up buttons for feedback and the offline map, and fills a list of further apps from one
 * getMoreApp request sent in onCreate. A cancelable progress dialog follows the request. The
 * callback closes the dialog and then drops the answer, shows an error toast, or builds the rows.
 * pdFlag links the two: cancelling the dialog sets it, and the next answer is then discarded and
 * the flag cleared. apps keeps the answered list, so a tapped row finds its download address by
 * position.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.cysanix.map.OfflineMap_Download_Activity;
import com.cysanix.traffic.datastruct.MoreAppInfo;
import com.cysanix.traffic.manager.TrafficManager2;
import com.cysanix.traffic.manager.TrafficSearchListener2;
import com.jaldalia.common.SearchAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多: feedback, the offline map and the list of more apps (TrafficManager2.getMoreApp).
 */
public class MoreActivity extends Activity {
	TrafficManager2 trafficManager2;
	ListView lstapp;
	List<MoreAppInfo> apps;
	ProgressDialog progressDialog;
	/**
	 * Set when the user cancels the progress dialog; it makes the next OnGetMoreApp answer be
	 * ignored once.
	 */
	boolean pdFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		ExitApplication.getInstance().addActivity(this);
		Button btback = (Button) findViewById(R.id.btback);
		Button bthome = (Button) findViewById(R.id.bthome);
		Button btyjfk = (Button) findViewById(R.id.btyjfk);
		Button btlxdt = (Button) findViewById(R.id.btlxdt);
		lstapp = (ListView) findViewById(R.id.lstapp);

		btback.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				MoreActivity.this.finish();
			}
		});
		bthome.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(MoreActivity.this, HomePageActivity.class);
				startActivityForResult(i, -1);
			}
		});
		btyjfk.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(MoreActivity.this, YijianfankuiActivity.class);
				startActivityForResult(i, -1);
			}
		});
		btlxdt.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(MoreActivity.this, OfflineMap_Download_Activity.class);
				startActivityForResult(i, -1);
			}
		});
		// A tapped app opens its download address.
		lstapp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes apps directly. This works because the adapter rows are
				// built from apps in the same order, and rows exist only after apps is set.
				String url = apps.get(position).url;
				if (url != null && !url.equals("")) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			}
		});

		trafficManager2 = new TrafficManager2("YOUR_APP_KEY", "10", LoadingActivity.imei, new TrafficSearchListener2() {

			@Override
			public void OnGetMoreApp(int flag, List<MoreAppInfo> moreAppInfos) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// A load the user cancelled is dropped without a message, even when it succeeded,
				// and the flag is cleared.
				if (pdFlag) {
					pdFlag = false;
				} else if (flag != 1 || moreAppInfos == null) {
					Toast.makeText(MoreActivity.this, "数据获取失败，请检查网络是否正常", Toast.LENGTH_SHORT).show();
				} else {
					apps = moreAppInfos;
					List<Map<String, String>> data = new ArrayList<Map<String, String>>();
					for (int i = 0; i < apps.size(); i++) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("pic", apps.get(i).pic);
						map.put("title", apps.get(i).title);
						map.put("content", apps.get(i).content);
						data.add(map);
					}
					// SearchAdapter loads the "pic" URL into the row's ImageView.
					lstapp.setAdapter(new SearchAdapter(MoreActivity.this, data, R.layout.list_moreapp,
							new String[] { "pic", "title", "content" },
							new int[] { R.id.impic, R.id.txtitle, R.id.txcontent }));
				}
			}
		});
		trafficManager2.getMoreApp(new HashMap<String, String>());
		// The dialog opens after the request is sent, and its cancel listener only sets pdFlag; it
		// does not stop the request.
		progressDialog = ProgressDialog.show(this, "提示", "数据获取中，请稍等", true,
				true, new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						pdFlag = true;
					}
				});
	}
}
