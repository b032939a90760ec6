/*
 * Static claim-documents page whose only behaviour is the back button, which finishes it, and the
 * home button, which starts HomePageActivity.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * 索赔单据: static page opened from ChuliliuchengActivity, with back and home buttons only.
 */
public class SuopeidanjuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suopeidanju);
		ExitApplication.getInstance().addActivity(this);
		Button btback = (Button) findViewById(R.id.btback);
		Button bthome = (Button) findViewById(R.id.bthome);

		btback.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				SuopeidanjuActivity.this.finish();
			}
		});
		bthome.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(SuopeidanjuActivity.this, HomePageActivity.class);
				// A negative request code asks for no result, so this is a plain start of the home
				// screen.
				startActivityForResult(i, -1);
			}
		});
	}
}
