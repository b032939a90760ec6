/*
 * Shows the success screen for a submitted accident report. Its own button and the hardware back
 * key both call back(), which sets RESULT_OK before finishing so the screen that opened it for a
 * result closes as well. The top-bar back button only finishes, which gives the caller
 * RESULT_CANCELED instead.
 */
package com.cysanix.tpo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.jaldalia.jxtmobileclient.ExitApplication;
import com.jaldalia.jxtmobileclient.HomePageActivity;
import com.jaldalia.jxtmobileclient.R;

/**
 * 事故快处提交成功页面
 *
 */
public final class TrafficPoliceOnline_Report_Success_Activity extends Activity {
	Button button; 
	final String SP_PATH="report_information";
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_traffic_police_online_report_success);

		ExitApplication.getInstance().addActivity(this);
	
		//返回和返回主界面按钮
		Button btback=(Button)this.findViewById(R.id.btback);
		Button bthome=(Button)this.findViewById(R.id.bthome);
		btback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		bthome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i=new Intent();
				i.setClass(TrafficPoliceOnline_Report_Success_Activity.this, HomePageActivity.class);
			
			    // The request code is -1, so startActivityForResult acts like startActivity and no
			    // result comes back here.
			    TrafficPoliceOnline_Report_Success_Activity.this.startActivityForResult(i,Activity.RESULT_OK);
				}
		});
		button=(Button)this.findViewById(R.id.traffic_police_online_report_success_button1);
		button.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				back();
			}
		});
		
	}


		void back(){
			this.setResult(RESULT_OK);//让上一次的activity finish
			this.finish();
	}

	//onKeyDown监听物理返回键
		public boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		// The back key has already run back() by this point, and the event still goes on to super.
		return super.onKeyDown(keyCode, event);
	}

}
