/*
 * Shows the fine amount stored under "fakuan" in the "traffic" preferences, with back and home
 * buttons. Home starts HomePageActivity without finishing this screen.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class yidongActivity  extends Activity {
	
	Button btrecive;
	TextView txjk;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yidongjiaokuan);
		ExitApplication.getInstance().addActivity(this);
		// initview must run first because it assigns txjk, the view the stored value is written
		// into. A missing key shows an empty string.
		initview();
		SharedPreferences mysph3 = getSharedPreferences("traffic", MODE_PRIVATE);
		String je=	mysph3.getString("fakuan", "");
		txjk.setText(je);
		
	}
	private void initview(){
		btrecive=(Button) findViewById(R.id.btyinlian);
		txjk=(TextView)findViewById(R.id.txfk);
		Button btback=(Button) findViewById(R.id.btback);	
		Button bthome=(Button) findViewById(R.id.bthome);
		btback.setOnClickListener(new View.OnClickListener() {   
		    public void onClick(View v) {   
		    	yidongActivity.this.finish();
		    }   
		});   	
		//主页事件监听器   
		bthome.setOnClickListener(new View.OnClickListener() {   
		    public void onClick(View v) {   
				Intent i = new Intent();
				i.setClass(yidongActivity.this, HomePageActivity.class);
				// A request code of -1 means no result is returned to this activity.
				yidongActivity.this.startActivityForResult(i, -1);
		    }   
		});
		}

}
