/*
 * Collects the accident details for two required parties and an optional third, checks them, saves
 * them and passes them on to TrafficPoliceOnline_Report_Activity. onCreate fills the thirteen
 * fields from SharedPreferences, so the values from the last submission show up again. The button1
 * listener checks the fields in a fixed order and shows a toast for the first problem only. On
 * success, the same strings go to preferences and to the next screen's Intent extras, both under
 * keys "1"–"13". Touching the location image runs an address lookup on a background thread; the
 * result comes back through handler and fills the first field.
 */
package com.cysanix.tpo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.jaldalia.common.LocationHandler;
import com.jaldalia.jxtmobileclient.ExitApplication;
import com.jaldalia.jxtmobileclient.HomePageActivity;
import com.jaldalia.jxtmobileclient.R;

import java.util.regex.Pattern;

/**
 * 事故快处填写当事人信息页面
 *
 */
public final class TrafficPoliceOnline_Report_Information_Activity extends Activity {
	/**
	 * Going by the toasts shown when each is empty, field 1 is the accident address and fields
	 * 2–13 hold name, plate, licence number and phone for the first, second and optional third
	 * party, in that order.
	 */
	EditText editText1,editText2,editText3,editText4,editText5,editText6,editText7
	,editText8,editText9,editText10,editText11,editText12,editText13;
	Button button1,button2;
	/**
	 * This preference file holds the last submitted values under keys "1"–"13", plus the "jszh"
	 * and "name" entries read when the form opens; SP_USER is read only for "cph".
	 */
	final String SP_PATH="report_information";
	final String SP_USER="traffic";
	ImageView imageView;
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_traffic_police_online_report_information);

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
				i.setClass(TrafficPoliceOnline_Report_Information_Activity.this, HomePageActivity.class);
			
			    // Activity.RESULT_OK is -1 and is used here as the request code; a negative
			    // request code makes startActivityForResult act like startActivity, so
			    // onActivityResult never hears back from the home screen.
			    TrafficPoliceOnline_Report_Information_Activity.this.startActivityForResult(i,Activity.RESULT_OK);
				}
		});
		
		editText1=(EditText)this.findViewById(R.id.traffic_police_online_report_information_edittext1);
		editText2=(EditText)this.findViewById(R.id.traffic_police_online_report_information_edittext2);
		editText3=(EditText)this.findViewById(R.id.traffic_police_online_report_information_edittext3);
		editText4=(EditText)this.findViewById(R.id.traffic_police_online_report_information_edittext4);
		editText5=(EditText)this.findViewById(R.id.traffic_police_online_report_information_edittext5);
		editText6=(EditText)this.findViewById(R.id.traffic_police_online_report_information_edittext6);
		editText7=(EditText)this.findViewById(R.id.traffic_police_online_report_information_edittext7);
		editText8=(EditText)this.findViewById(R.id.traffic_police_online_report_information_edittext8);
		editText9=(EditText)this.findViewById(R.id.traffic_police_online_report_information_edittext9);
		editText10=(EditText)this.findViewById(R.id.traffic_police_online_report_information_edittext10);
		editText11=(EditText)this.findViewById(R.id.traffic_police_online_report_information_edittext11);
		editText12=(EditText)this.findViewById(R.id.traffic_police_online_report_information_edittext12);
		editText13=(EditText)this.findViewById(R.id.traffic_police_online_report_information_edittext13);
		button1=(Button)this.findViewById(R.id.traffic_police_online_report_information_button1);
		button2=(Button)this.findViewById(R.id.traffic_police_online_report_information_button2);
	
		imageView=(ImageView) this.findViewById(R.id. traffic_police_online_report_information_location_imageview);
		SharedPreferences preferences=getSharedPreferences(SP_PATH, Context.MODE_PRIVATE);
		SharedPreferences traffic=getSharedPreferences(SP_USER, Context.MODE_PRIVATE);
		//为甲方车牌号显示本人相关信息
		editText3.setText(traffic.getString("cph", ""));
		//为甲方驾驶证号自动显示证号
		editText4.setText(preferences.getString("jszh", ""));
		//第五栏填入保存的name
		editText5.setText(preferences.getString("name", ""));
		// Keys "1"–"13" hold what the user last submitted. On first use fields 3–5 keep what was
		// filled in above, and every other field starts empty.
		editText1.setText(preferences.getString("1",""));
		editText2.setText(preferences.getString("2","" ));
		editText3.setText(preferences.getString("3",editText3.getText().toString()));
		editText4.setText(preferences.getString("4",editText4.getText().toString()));
		editText5.setText(preferences.getString("5",editText5.getText().toString()));
		editText6.setText(preferences.getString("6",""));
		editText7.setText(preferences.getString("7",""));
		editText8.setText(preferences.getString("8",""));
		editText9.setText(preferences.getString("9",""));
		editText10.setText(preferences.getString("10",""));
		editText11.setText(preferences.getString("11",""));
		editText12.setText(preferences.getString("12",""));
		editText13.setText(preferences.getString("13",""));
		// The handler is created on the UI thread, so runnables posted to it from the lookup
		// thread run there and may touch views; it must exist before the image can be touched, and
		// setting it here ensures that.
		handler=new Handler();
		button1.setOnClickListener(new onButton1ClickListenerClass());
		button2.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				back();
			}
		});
		//添加定位
		imageView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "正在获取当前地理位置，请稍等", Toast.LENGTH_SHORT).show();
				// A new thread starts for each touch event the listener gets, with nothing
				// stopping lookups from overlapping; whichever lookup posts last decides the
				// address field.
				Thread thread=new Thread(runnable);
				thread.start();
				// Returning false leaves the touch event unconsumed.
				return false;
			};
		});	
	}

		/**
		 * The screen finishes without calling setResult, so a caller waiting for a result receives
		 * RESULT_CANCELED.
		 */
		void back(){
		this.finish();
	}

	//onKeyDown监听物理返回键
		public boolean onKeyDown(int keyCode, KeyEvent event){
		// The back key finishes the screen here, and the event is still passed on to super
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// When the next screen finishes with RESULT_OK, this screen passes RESULT_OK to its
			// own caller and closes, so a completed report closes the whole chain of screens.
			if (resultCode==RESULT_OK) {
				setResult(RESULT_OK);
				back();

			}
		}
		
		/**
		 * This listener validates the form and, only if every check passes, saves the fields and
		 * opens the next screen; any failure shows one toast and leaves everything unchanged.
		 */
		final class onButton1ClickListenerClass implements View.OnClickListener{
			public void onClick(View v){
				//校验并进入下一步
				
			Pattern patternName=Pattern.compile("^[\u4e00-\u9fa5]{0,}$");//姓名正则表达式（汉字）
			// The whole input must be exactly 7 characters: 1 CJK character, 1 letter, 4 letters,
			// digits or underscores, and a final letter, digit, underscore or CJK character. For
			// example, "京A12345" passes, and "京A123456" fails on length.
			Pattern patternCardNo=Pattern.compile("^[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\u4e00-\u9fa5]$");//车牌号正则表达式（首位汉字，第二位字母，后接4位字母或数字，末位字母、数字或汉字）
			//15或者18位身份证号或者驾驶证号
			Pattern patternId=Pattern.compile("^\\d{15}|\\d{18}|([0-9]{17}+[Xx]{1})$");//身份证号正则表达式
			// Accepts 11 digits, or 12 digits when the first is 0; "13800000000" and
			// "013800000000" both pass.
			Pattern patternPhone=Pattern.compile("^0?\\d{11}$");//手机号码正则表达式
			String editstrString1=editText1.getText().toString().trim();//地址
			String editstrString2=editText2.getText().toString().trim();//甲方姓名信息
			String editstrString3=editText3.getText().toString().trim();//甲方车牌号信息
			String editstrString4=editText4.getText().toString().trim();//甲方驾驶证号信息
			String editstrString5=editText5.getText().toString().trim();//甲方手机号信息
			String editstrString6=editText6.getText().toString().trim();//乙方姓名信息
			String editstrString7=editText7.getText().toString().trim();//乙方车牌号信息
			String editstrString8=editText8.getText().toString().trim();//乙方驾驶证号信息
			String editstrString9=editText9.getText().toString().trim();//乙方手机号信息
			String editstrString10=editText10.getText().toString().trim();//丙方姓名信息
			String editstrString11=editText11.getText().toString().trim();//丙方车牌号信息
			String editstrString12=editText12.getText().toString().trim();//丙方驾驶证号信息
			String editstrString13=editText13.getText().toString().trim();//丙方手机号信息
			//判空
			if (editstrString1.equals("")) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写事故地点", Toast.LENGTH_LONG).show();
			}else if (editstrString2.equals("")) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写甲方姓名", Toast.LENGTH_LONG).show();
			}else if (editstrString3.equals("")) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写甲方车牌号", Toast.LENGTH_LONG).show();
			}else if (editstrString4.equals("")) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写甲方驾驶证号", Toast.LENGTH_LONG).show();
			}else if (editstrString5.equals("")) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写甲方手机号", Toast.LENGTH_LONG).show();
			}else if (editstrString6.equals("")) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写乙方姓名", Toast.LENGTH_LONG).show();
			}else if (editstrString7.equals("")) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写乙方车牌号", Toast.LENGTH_LONG).show();
			}else if (editstrString8.equals("")) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写乙方驾驶证号", Toast.LENGTH_LONG).show();
			}else if (editstrString9.equals("")) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写乙方手机号", Toast.LENGTH_LONG).show();
			}else if (!patternName.matcher(editstrString2).matches()) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写正确的甲方姓名", Toast.LENGTH_LONG).show();
			}
			else if (!patternCardNo.matcher(editstrString3).matches()) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写正确的甲方车牌号", Toast.LENGTH_LONG).show();
			}else if (!patternId.matcher(editstrString4).matches()) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写正确的甲方驾证号", Toast.LENGTH_LONG).show();
			}else if (!patternPhone.matcher(editstrString5).matches()) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写正确的甲方手机号", Toast.LENGTH_LONG).show();
			}else if (!patternName.matcher(editstrString6).matches()) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写正确的乙方姓名", Toast.LENGTH_LONG).show();
			}else if (!patternCardNo.matcher(editstrString7).matches()) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写正确的乙方车牌号", Toast.LENGTH_LONG).show();
			}else if (!patternId.matcher(editstrString8).matches()) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写正确的乙方驾证号", Toast.LENGTH_LONG).show();
			}else if (!patternPhone.matcher(editstrString9).matches()) {
				Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写正确的乙方手机号", Toast.LENGTH_LONG).show();
			}else {
				// The third party is all-or-nothing. If any of fields 10–13 has text, all four are
				// required and checked like the others; for example, filling in only the phone
				// gives the toast asking for the third party's name.
				if (!editstrString10.equals("")||!editstrString11.equals("")||!editstrString12.equals("")||!editstrString13.equals("")) {
					if (editstrString10.equals("")) {
						Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写丙方姓名", Toast.LENGTH_LONG).show();
					}else if (editstrString11.equals("")) {
						Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写丙方车牌号", Toast.LENGTH_LONG).show();
					}else if (editstrString12.equals("")) {
						Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写丙方驾驶证号", Toast.LENGTH_LONG).show();
					}else if (editstrString13.equals("")) {
						Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写丙方手机号", Toast.LENGTH_LONG).show();
					}else if (!patternName.matcher(editstrString10).matches()) {
						Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写正确的丙方姓名", Toast.LENGTH_LONG).show();
					}else if (!patternCardNo.matcher(editstrString11).matches()) {
						Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写正确的丙方车牌号", Toast.LENGTH_LONG).show();
					}else if (!patternId.matcher(editstrString12).matches()) {
						Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写正确的丙方驾证号", Toast.LENGTH_LONG).show();
					}else if (!patternPhone.matcher(editstrString13).matches()) {
						Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "请填写正确的丙方手机号", Toast.LENGTH_LONG).show();
					}else {
						// Only reached when all four third-party fields are filled and valid; from
						// here on it runs the same save-and-open steps as the branch for a form
						// with no third party.
						SharedPreferences preferences=getSharedPreferences(SP_PATH, Context.MODE_PRIVATE);
						SharedPreferences.Editor editor=preferences.edit();
						editor.putString("1",editstrString1);
						editor.putString("2", editstrString2);
						editor.putString("3", editstrString3);
						editor.putString("4", editstrString4);
						editor.putString("5", editstrString5);
						editor.putString("6", editstrString6);
						editor.putString("7", editstrString7);
						editor.putString("8", editstrString8);
						editor.putString("9", editstrString9);
						editor.putString("10",editstrString10);
						editor.putString("11",editstrString11);
						editor.putString("12",editstrString12);
						editor.putString("13",editstrString13);
						// commit writes to disk on the UI thread before the next screen starts, so
						// a reopened form shows these values.
						editor.commit();
				
						// Each extra uses the same key as its saved preference, so "1" is always
						// the address in both places.
						Intent intent=new Intent(TrafficPoliceOnline_Report_Information_Activity.this, TrafficPoliceOnline_Report_Activity.class);
						intent.putExtra("1", editstrString1);
						intent.putExtra("2", editstrString2);
						intent.putExtra("3", editstrString3);
						intent.putExtra("4", editstrString4);
						intent.putExtra("5", editstrString5);
						intent.putExtra("6", editstrString6);
						intent.putExtra("7", editstrString7);
						intent.putExtra("8", editstrString8);
						intent.putExtra("9", editstrString9);
						intent.putExtra("10",editstrString10);
						intent.putExtra("11",editstrString11);
						intent.putExtra("12",editstrString12);
						intent.putExtra("13",editstrString13);
						// RESULT_CANCELED is 0 and is used as the request code; since it is not
						// negative, onActivityResult runs when the next screen finishes.
						TrafficPoliceOnline_Report_Information_Activity.this.startActivityForResult(intent,Activity.RESULT_CANCELED );	

					}
				
				}else{
					// Reached when fields 10–13 are all empty.
					SharedPreferences preferences=getSharedPreferences(SP_PATH, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor=preferences.edit();
					editor.putString("1",editstrString1);
					editor.putString("2", editstrString2);
					editor.putString("3", editstrString3);
					editor.putString("4", editstrString4);
					editor.putString("5", editstrString5);
					editor.putString("6", editstrString6);
					editor.putString("7", editstrString7);
					editor.putString("8", editstrString8);
					editor.putString("9", editstrString9);
					// Empty third-party values are saved as well, which clears any third party
					// kept from an earlier report.
					editor.putString("10",editstrString10);
					editor.putString("11",editstrString11);
					editor.putString("12",editstrString12);
					editor.putString("13",editstrString13);
					editor.commit();
			
					Intent intent=new Intent(TrafficPoliceOnline_Report_Information_Activity.this, TrafficPoliceOnline_Report_Activity.class);
					intent.putExtra("1", editstrString1);
					intent.putExtra("2", editstrString2);
					intent.putExtra("3", editstrString3);
					intent.putExtra("4", editstrString4);
					intent.putExtra("5", editstrString5);
					intent.putExtra("6", editstrString6);
					intent.putExtra("7", editstrString7);
					intent.putExtra("8", editstrString8);
					intent.putExtra("9", editstrString9);
					intent.putExtra("10",editstrString10);
					intent.putExtra("11",editstrString11);
					intent.putExtra("12",editstrString12);
					intent.putExtra("13",editstrString13);
					TrafficPoliceOnline_Report_Information_Activity.this.startActivityForResult(intent,Activity.RESULT_CANCELED );	
				
				
				}
			}
		}
		}
		//地理位置--------------------------------------------
		        Handler handler;
		        String addr=null;
		        //获取地址     
		        Runnable runnable = new Runnable() {
		            // Runs on the thread started by the image's touch listener, never on the UI
		            // thread; it only reads the activity to build the LocationHandler and never
		            // touches views itself.
		            public void run() {
		            	// This runs on a background thread so the address lookup does not block
		            	// the UI. Each lookup keeps its own result in found; only the UI thread
		            	// writes addr.
		            	LocationHandler locationHandler=new LocationHandler(TrafficPoliceOnline_Report_Information_Activity.this);      	
		            	String found=null;
		            	 try {
		     			// If getAddress throws, found stays null.
		     			found=locationHandler.getAddress();//解析当前地址
		     			System.out.println("addr地点在哪里=="+found);
		     		} catch (Exception e) {
		     			e.printStackTrace();
		     		}
		            	// The value is copied into a final local so the posted runnable can
		            	// capture it.
		            	final String result=found;
		            	
		            	// The result is posted to the UI thread because views and toasts must only
		            	// be updated there.
		            	handler.post(new Runnable() {
		            		public void run() {
		            			addr=result;
		            			System.out.println("addr地点在哪里222=="+addr);
		            			try {
									// A null result makes equals throw a NullPointerException,
									// which the catch below turns into the "fill in by hand"
									// toast; an empty string instead gives the plain failure
									// toast.
									if (!addr.equals("")) {
										if (addr.contains("中国")) {
											Log.d("test","2 "+addr);
											// replaceFirst takes a regex, but this pattern has no
											// special characters, so it removes the first literal
											// occurrence wherever it appears; for example,
											// "中国某路1号" becomes "某路1号".
											addr=addr.replaceFirst("中国", "");
										}
										Log.d("test","3 "+addr);
										System.out.println("地点="+addr.trim());
										// Trimming matters because removing the prefix can leave
										// leading spaces behind.
										editText1.setText(addr.trim());
										Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "当前地理位置获取成功", Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "当前地理位置获取失败，", Toast.LENGTH_SHORT).show();
									}
								} catch (Exception e) {
									Toast.makeText(TrafficPoliceOnline_Report_Information_Activity.this, "当前地理位置获取失败，请手动填写！", Toast.LENGTH_SHORT).show();
								}
		            		}
		            	}); 
		            }
		        };

}
