package com.cysanix.tpo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.jaldalia.jxtmobileclient.ExitApplication;
import com.jaldalia.jxtmobileclient.HomePageActivity;
import com.jaldalia.jxtmobileclient.LoadingActivity;
import com.jaldalia.jxtmobileclient.R;
import com.cysanix.info.UrlInfo;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchAdapter;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * 事故快处拍照上传页面: the second step of the quick report. Takes the 13 fields of
 * TrafficPoliceOnline_Report_Information_Activity (extras "1".."13"), three camera photos, uploads
 * each photo, then sends the report and opens the success screen.
 */
public final class TrafficPoliceOnline_Report_Activity extends Activity {
	final String SP_USER = "traffic";
	/** Request code of the success screen; 1 to 3 are the three photos. */
	static final int REQUEST_SUCCESS = 0;
	/**
	 * Slot i holds photo i, taken with request code i + 1.
	 */
	ImageView[] imageViews = new ImageView[3];
	Bitmap[] bitmaps = new Bitmap[3];
	String[] urls = new String[3];
	/** Fields "1".."13" at indexes 1 to 13. */
	String[] fields = new String[14];
	/**
	 * This is both the photo now uploading and the urls slot its answer goes into.
	 */
	int uploadIndex = 0;
	TrafficManager trafficManager;
	ProgressDialog progressDialog;
	boolean pdFlag = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_traffic_police_online_report);

		ExitApplication.getInstance().addActivity(this);

		//返回和返回主界面按钮
		Button btback = (Button) this.findViewById(R.id.btback);
		Button bthome = (Button) this.findViewById(R.id.bthome);
		btback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		bthome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(TrafficPoliceOnline_Report_Activity.this, HomePageActivity.class);
				// A negative request code makes this act like startActivity, so no result comes
				// back.
				startActivityForResult(i, -1);
			}
		});

		Intent intent = getIntent();
		// Extras "1".."13" go to the same indexes; fields[0] is never set.
		for (int i = 1; i <= 13; i++) {
			fields[i] = intent.getStringExtra("" + i);
		}

		imageViews[0] = (ImageView) this.findViewById(R.id.traffic_police_online_report_imageview1);
		imageViews[1] = (ImageView) this.findViewById(R.id.traffic_police_online_report_imageview2);
		imageViews[2] = (ImageView) this.findViewById(R.id.traffic_police_online_report_imageview3);
		for (int i = 0; i < 3; i++) {
			// Codes 1 to 3 keep clear of REQUEST_SUCCESS, which is 0.
			final int requestCode = i + 1;
			imageViews[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The camera hands back a small bitmap in the result's "data" extra.
					Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(camera, requestCode);
				}
			});
		}

		init();

		Button button = (Button) this.findViewById(R.id.traffic_police_online_report_button1);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (bitmaps[0] == null || bitmaps[1] == null || bitmaps[2] == null) {
					Toast.makeText(TrafficPoliceOnline_Report_Activity.this, "请拍摄三张事故现场照片", Toast.LENGTH_LONG).show();
				} else {
					// Each press restarts from the first photo, so a retry after a failed upload
					// sends all three again.
					uploadIndex = 0;
					upload();
					progressDialog = ProgressDialog.show(TrafficPoliceOnline_Report_Activity.this, "提示", "正在提交事故信息，请稍等", true,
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SUCCESS) {
			// The success screen answers RESULT_OK: pass it on so the information screen closes too.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		} else if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			if (bitmap != null) {
				bitmaps[requestCode - 1] = bitmap;
				imageViews[requestCode - 1].setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Uploads the photo at uploadIndex; the photos go one after another because each answer is
	 * stored at uploadIndex.
	 */
	void upload() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The photo is JPEG at quality 80 and is held in memory for the base64 step.
		bitmaps[uploadIndex].compress(Bitmap.CompressFormat.JPEG, 80, out);
		HashMap<String, String> parms = new HashMap<String, String>();
		// NO_WRAP: the value goes into the request URL as it is, so it must hold no line breaks.
		parms.put("img", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
		trafficManager.getImgURl(parms);
	}

	/**
	 * Sends the report: the fields in the shape the result list reads back (images "a;b;c", users
	 * "plate,licence,mobile,name" per party, ";" between parties, party C only when given), under the
	 * mobile number the result list and the push service ask with.
	 */
	void submit() {
		HashMap<String, String> parms = new HashMap<String, String>();
		SharedPreferences sp = getSharedPreferences(SP_USER, MODE_PRIVATE);
		// Party A is fields 3,4,5 with name 2, and party B is 7,8,9 with name 6. A null field is
		// written as "null".
		String users = fields[3] + "," + fields[4] + "," + fields[5] + "," + fields[2] + ";"
				+ fields[7] + "," + fields[8] + "," + fields[9] + "," + fields[6];
		// Party C (11,12,13 with name 10) is added only when field 10 is non-empty.
		if (fields[10] != null && !fields[10].equals("")) {
			users += ";" + fields[11] + "," + fields[12] + "," + fields[13] + "," + fields[10];
		}
		parms.put("addr", fields[1]);
		// When no mobile number is stored, this default is sent.
		parms.put("mobile", sp.getString("mobilenum", "13888888888"));
		// All three URLs are set here because submit runs only after uploadIndex reaches 3.
		parms.put("images", urls[0] + ";" + urls[1] + ";" + urls[2]);
		parms.put("users", users);
		trafficManager.addbaoan(parms);
	}

	/**
	 * Closes the dialog; false when the user cancelled it (that response is dropped).
	 */
	boolean check() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (pdFlag) {
			pdFlag = false;
			return false;
		}
		return true;
	}

	void init() {
		trafficManager = new TrafficManager("YOUR_APP_KEY", "10", LoadingActivity.imei, new TrafficSearchAdapter() {

			@Override
			public void OnGetImgURL(int error, List<UrlInfo> imgURLInfos) {
				// After a cancel the upload chain stops here and the flag is cleared.
				if (pdFlag) {
					check();
				} else if (error == 1 && imgURLInfos != null && imgURLInfos.size() > 0
						&& imgURLInfos.get(0).url != null) {
					urls[uploadIndex] = imgURLInfos.get(0).url;
					uploadIndex++;
					// Photos go strictly one after another; the third answer triggers the report.
					if (uploadIndex < 3) {
						upload();
					} else {
						submit();
					}
				} else {
					// A failed upload stops the chain; pressing the button again starts over from
					// photo 0.
					check();
					Toast.makeText(TrafficPoliceOnline_Report_Activity.this, "照片上传失败，请检查网络是否正常", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void OnAddbaoan(int error, String message) {
				// The answer to a cancelled submission is ignored.
				if (!check()) {
					return;
				}
				if (error == 1) {
					Intent intent = new Intent(TrafficPoliceOnline_Report_Activity.this, TrafficPoliceOnline_Report_Success_Activity.class);
					// The success screen's RESULT_OK closes this screen in turn, in
					// onActivityResult.
					startActivityForResult(intent, REQUEST_SUCCESS);
				} else if (message != null && !message.equals("")) {
					Toast.makeText(TrafficPoliceOnline_Report_Activity.this, message, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(TrafficPoliceOnline_Report_Activity.this, "提交失败，请检查网络是否正常", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
