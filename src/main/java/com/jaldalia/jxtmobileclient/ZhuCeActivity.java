/*
 * Offers two ways to open the service: one button sends a fixed SMS from the device and records
 * that in the "traffic" preferences, the other opens BuyVipActivity. Back, from either the
 * hardware key or the on-screen button, closes the screen and, unless LoadingActivity.logflag is
 * 0, also starts HomePageActivity.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class ZhuCeActivity extends Activity {
	Button btfs1;
	Button btfs2;
	/**
	 * Returning true consumes the back key, so the default back handling does not also run. A
	 * negative request code makes startActivityForResult deliver no result.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean result;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(LoadingActivity.logflag==0) {
				finish();
			} else {
				finish();
				Intent intent = new Intent();
				intent.setClass(ZhuCeActivity.this, HomePageActivity.class);
				ZhuCeActivity.this.startActivityForResult(intent, -1);
			}
			result = true;
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuce);
		ExitApplication.getInstance().addActivity(this);
		//返回事件监听器   
		Button btback=(Button) findViewById(R.id.btback) ;
		btback.setOnClickListener(new View.OnClickListener() {   
		    public void onClick(View v) {   
					if(LoadingActivity.logflag==0) {
						ZhuCeActivity.this.finish();
				} else {
					ZhuCeActivity.this.finish();
					Intent intent = new Intent();
					intent.setClass(ZhuCeActivity.this, HomePageActivity.class);
					ZhuCeActivity.this.startActivityForResult(intent, -1);
				}
		    }   
		});
		btfs1=(Button)findViewById(R.id.btkaitong1);
		btfs2=(Button)findViewById(R.id.btkaitong2);
		btfs1.setOnClickListener(new View.OnClickListener() {   
		    public void onClick(View v) {   
		    	String scAddress = null;
		        String sc= "J";
		        String desAddress = "10629808";
		        SmsManager sm = SmsManager.getDefault(); 
		        // No sent or delivery intents are passed, so the send outcome is never observed,
		        // and the flag below is stored without waiting for it. Sending needs the SEND_SMS
		        // permission.
		        sm.sendTextMessage(desAddress, scAddress, sc, null, null);
				SharedPreferences mysph3 = getSharedPreferences("traffic", MODE_PRIVATE);
				SharedPreferences.Editor editorh = mysph3.edit(); 
				editorh.putString("smsflag", "1");
				// commit() writes synchronously, so the flag is saved before the toast appears.
				editorh.commit();
				
				Toast t= Toast.makeText(ZhuCeActivity.this,"请确认短信已经成功发送，请查看您的短信收件箱，根据短信提示回复后开通业务", Toast.LENGTH_LONG);
				t.show();
				
				}
		    });  
		
		btfs2.setOnClickListener(new View.OnClickListener() {   
		    public void onClick(View v) {   
		        Intent intent = new Intent(ZhuCeActivity.this,BuyVipActivity.class);
		        startActivity(intent);			
				}
		    });  
	}

}
