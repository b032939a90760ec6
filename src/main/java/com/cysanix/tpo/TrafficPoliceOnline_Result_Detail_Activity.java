/*
 * Shows one accident report picked on the list screen. It reads the chosen row index from the
 * "traffic" preferences, then takes address, time, result and three image paths from the static
 * auto_list that TrafficPoliceOnline_Result_List_Activity fills. The images load through
 * AsyncImageViewLoader, and touching any of them opens TrafficPoliceOnline_ImageView_Activity with
 * that image's path. The list screen must have filled auto_list and stored the row index before
 * this screen starts.
 */
package com.cysanix.tpo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaldalia.common.AsyncImageViewLoader;
import com.jaldalia.jxtmobileclient.ExitApplication;
import com.jaldalia.jxtmobileclient.HomePageActivity;
import com.jaldalia.jxtmobileclient.R;
import com.cysanix.common.MyImageView;

public final class TrafficPoliceOnline_Result_Detail_Activity extends Activity {
	TextView textView1;
	TextView textView2;
	TextView textView3;
	Button button;
	MyImageView myImageView1;
	MyImageView myImageView2;
	MyImageView myImageView3;
	/**
	 * Image paths of the shown report, kept so the touch listeners can pass them on; they hold the
	 * img1 to img3 entries of the chosen row.
	 */
	String path1,path2,path3;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_police_online_result_detail);
		
		ExitApplication.getInstance().addActivity(this);
		 
		Button btback = (Button) findViewById(R.id.btback);
		Button bthome = (Button) findViewById(R.id.bthome);
		
		/** 返回按钮被按下时触发 */
		btback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		/** 返回首页按钮被按下时触发 */
		bthome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(TrafficPoliceOnline_Result_Detail_Activity.this, HomePageActivity.class);
				// A negative request code makes this behave like startActivity, so no result comes
				// back to this screen.
				startActivityForResult(i, -1);
			}
		});
		
		myImageView1=(MyImageView)findViewById(R.id.traffic_police_online_result_detail_imageview2);
		myImageView2=(MyImageView)findViewById(R.id.traffic_police_online_result_detail_imageview3);
		myImageView3=(MyImageView)findViewById(R.id.traffic_police_online_result_detail_imageview4);
		textView1=(TextView)findViewById(R.id.traffic_police_online_result_detail_text4);
		textView2=(TextView)findViewById(R.id.traffic_police_online_result_detail_text6);
		textView3=(TextView)findViewById(R.id.traffic_police_online_result_detail_text8);
		button=(Button)findViewById(R.id.traffic_police_online_result_detail_button1);
		
		SharedPreferences sp = getSharedPreferences("traffic",MODE_PRIVATE);
		// Row index written by the list screen's item click; with nothing stored it falls back to
		// row 0, and an index past the end of auto_list throws IndexOutOfBoundsException.
		int position=sp.getInt("policelist", 0);
		AsyncImageViewLoader asyncImageViewLoader=new AsyncImageViewLoader();
		asyncImageViewLoader.setViewImage(myImageView1, TrafficPoliceOnline_Result_List_Activity.auto_list.get(position).get("img1"));
		asyncImageViewLoader.setViewImage(myImageView2, TrafficPoliceOnline_Result_List_Activity.auto_list.get(position).get("img2"));
		asyncImageViewLoader.setViewImage(myImageView3, TrafficPoliceOnline_Result_List_Activity.auto_list.get(position).get("img3"));
		path1=TrafficPoliceOnline_Result_List_Activity.auto_list.get(position).get("img1");
		path2=TrafficPoliceOnline_Result_List_Activity.auto_list.get(position).get("img2");
		path3=TrafficPoliceOnline_Result_List_Activity.auto_list.get(position).get("img3");
		textView1.setText(TrafficPoliceOnline_Result_List_Activity.auto_list.get(position).get("addr"));
		textView2.setText(TrafficPoliceOnline_Result_List_Activity.auto_list.get(position).get("time"));
		textView3.setText(TrafficPoliceOnline_Result_List_Activity.auto_list.get(position).get("result"));
		
		button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				back();
			}});

		myImageView1.setOnTouchListener(new  View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Runs on each MotionEvent the view receives, not only on a tap, and returns false
				// so the event is not consumed; path1 is the value read in onCreate.
				Intent intent = new Intent(TrafficPoliceOnline_Result_Detail_Activity.this, TrafficPoliceOnline_ImageView_Activity.class);
				intent.putExtra("image", path1);
				startActivity(intent);
				return false;
			}});
		
		
		myImageView2.setOnTouchListener(new  View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent intent = new Intent(TrafficPoliceOnline_Result_Detail_Activity.this, TrafficPoliceOnline_ImageView_Activity.class);
				intent.putExtra("image", path2);
				startActivity(intent);
				return false;
			}});
		
		myImageView3.setOnTouchListener(new  View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent intent = new Intent(TrafficPoliceOnline_Result_Detail_Activity.this, TrafficPoliceOnline_ImageView_Activity.class);
				intent.putExtra("image", path3);
				startActivity(intent);
				return false;
			}});
		
	}
	
	/** 实现返回按钮所要触发的效果 */
	void back() {
		// Ends this screen; both the result button and the BACK key lead here, while btback calls
		// finish directly.
		finish();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK calls back() first, and every key, BACK included, is still passed on to
		// super.onKeyDown.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			back();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
