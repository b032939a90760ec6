/*
 * Shows a static screen registered with ExitApplication, whose back button closes it and whose
 * home-labelled button opens SuopeidanjuActivity.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ChuliliuchengActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chuliliuc);
		ExitApplication.getInstance().addActivity(this);
		Button btback = (Button) findViewById(R.id.btback);
		Button btsuopeidanju = (Button) findViewById(R.id.bthome);

		btback.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				ChuliliuchengActivity.this.finish();
			}
		});
		btsuopeidanju.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(ChuliliuchengActivity.this,
						SuopeidanjuActivity.class);
				// A negative request code means no result is delivered back, and this screen stays
				// open underneath.
				startActivityForResult(i, -1);
			}
		});
	}
}
