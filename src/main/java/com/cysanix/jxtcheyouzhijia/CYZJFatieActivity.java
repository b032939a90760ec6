/*
 * Lets the user write a new forum thread with a board picker, subject and content fields, and a
 * publish button. onCreate wires the views and builds the TrafficManager through init before the
 * publish listener is attached. Publish checks the two fields, then builds the parameter map from
 * the "traffic" prefs and the chosen fid. It sends the map and shows a cancelable progress dialog.
 * The answer comes back in OnAddTiezi, which closes the dialog and then either drops the answer
 * when the dialog was cancelled (pdFlag) or reports it, closing the screen on success.
 */
package com.cysanix.jxtcheyouzhijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.jaldalia.jxtmobileclient.ExitApplication;
import com.jaldalia.jxtmobileclient.LoadingActivity;
import com.jaldalia.jxtmobileclient.R;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchAdapter;

import java.util.HashMap;

/*
 * 发帖: board, subject and content of a new thread, sent with TrafficManager.fatie.
 */
public class CYZJFatieActivity extends Activity {

	Button btbankuai;
	ListView lstbankuai;
	EditText etzhuti, etneirong;
	TrafficManager trafficManager;
	ProgressDialog progressDialog;
	/**
	 * Set when the user cancels the progress dialog; the next OnAddTiezi answer is then ignored
	 * and the flag is reset, so a later post is handled normally.
	 */
	boolean pdFlag = false;
	/**
	 * The board ids in the row order of CYZJfatiepoplistAdapter, the same ids as CYZJHomeActivity's
	 * board switch. The first board is chosen until the user picks another.
	 */
	String[] fids = { "46", "116", "108", "109", "117" };
	/**
	 * Display names, index for index with fids: picking row 2 sets fid "108" and puts "畅网代办" on
	 * the button.
	 */
	String[] names = { "驾讯通", "咨询", "畅网代办", "驾考攻略", "建议" };
	/**
	 * Matches fids[0] and names[0], which onCreate puts on the button, so a post sent without
	 * picking a board goes to board 46.
	 */
	String fid = "46";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cyzj_fatie);
		ExitApplication.getInstance().addActivity(this);

		Button btback = (Button) findViewById(R.id.btback);
		Button btfabiao = (Button) findViewById(R.id.btfabiao);
		btbankuai = (Button) findViewById(R.id.btbankuai);
		lstbankuai = (ListView) findViewById(R.id.lstbankuai);
		etzhuti = (EditText) findViewById(R.id.etzhuti);
		etneirong = (EditText) findViewById(R.id.etneirong);
		btbankuai.setText(names[0]);
		lstbankuai.setAdapter(new CYZJfatiepoplistAdapter(this));

		btback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CYZJFatieActivity.this.finish();
			}
		});

		btbankuai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button toggles the board list open and closed; choosing a row also closes
				// it.
				if (lstbankuai.getVisibility() == View.GONE) {
					lstbankuai.setVisibility(View.VISIBLE);
				} else {
					lstbankuai.setVisibility(View.GONE);
				}
			}
		});

		lstbankuai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes fids and names directly, so the adapter must have at most five
				// rows or this lookup throws ArrayIndexOutOfBoundsException.
				fid = fids[position];
				btbankuai.setText(names[position]);
				lstbankuai.setVisibility(View.GONE);
			}
		});

		// Runs before the publish listener is attached, so trafficManager is set whenever that
		// listener calls fatie.
		init();

		btfabiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String zhuti = etzhuti.getText().toString().trim();
				String neirong = etneirong.getText().toString().trim();
				// Both fields are trimmed first, so text of only spaces counts as empty; the
				// subject is checked before the content.
				if (zhuti.equals("")) {
					Toast.makeText(CYZJFatieActivity.this, "请输入帖子标题！", Toast.LENGTH_SHORT).show();
				} else if (neirong.equals("")) {
					Toast.makeText(CYZJFatieActivity.this, "请输入帖子内容！", Toast.LENGTH_SHORT).show();
				} else {
					// The same author keys as a reply in CYZJWodetieziXqActivity; authorid is the
					// uid that "my posts" lists by.
					HashMap<String, String> parms = new HashMap<String, String>();
					SharedPreferences Preferences = getSharedPreferences("traffic", MODE_PRIVATE);
					// With nothing stored in the prefs, "匿名" and "123" are sent as author and
					// authorid.
					parms.put("author", Preferences.getString("username", "匿名"));
					parms.put("authorid", Preferences.getString("uid", "123"));
					parms.put("fid", fid);
					parms.put("type", "web");
					parms.put("subject", zhuti);
					parms.put("message", neirong);
					// mobile is added only when loginflag is "1"; otherwise the key is left out of
					// the map entirely.
					String loginflag = Preferences.getString("loginflag", "0");
					if (loginflag.equals("1")) {
						parms.put("mobile", Preferences.getString("mobilenum", ""));
					}
					trafficManager.fatie(parms);
					// Indeterminate and cancelable; cancelling does not stop the request, it only
					// sets pdFlag so that the request's answer is dropped.
					progressDialog = ProgressDialog.show(CYZJFatieActivity.this, "提示", "正在提交您的帖子，请稍等", true,
							true, new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									pdFlag = true;
								}
							});
				}
			}
		});
	}

	void init() {
		// Only OnAddTiezi is overridden; every other callback keeps TrafficSearchAdapter's empty
		// body.
		trafficManager = new TrafficManager("YOUR_APP_KEY", "10", LoadingActivity.imei, new TrafficSearchAdapter() {

			@Override
			public void OnAddTiezi(int error, String message) {
				// The dialog may be null or already dismissed, for example after the user
				// cancelled it, so it is closed only while showing.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (pdFlag) {
					pdFlag = false;
				} else if (error == 1) {
					Toast.makeText(CYZJFatieActivity.this, message, Toast.LENGTH_SHORT).show();
					CYZJFatieActivity.this.finish();
				} else if (message != null && !message.equals("")) {
					Toast.makeText(CYZJFatieActivity.this, message, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(CYZJFatieActivity.this, "发帖失败，请检查网络是否正常", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
