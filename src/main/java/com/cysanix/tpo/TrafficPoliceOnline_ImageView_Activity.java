/*
 * Shows one accident photo: onCreate inflates the layout, registers the screen with
 * ExitApplication's shared instance, and hands the URL from the "image" extra to a new
 * AsyncImageViewLoader, which fills the image view.
 */
package com.cysanix.tpo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.jaldalia.common.AsyncImageViewLoader;
import com.jaldalia.jxtmobileclient.ExitApplication;
import com.jaldalia.jxtmobileclient.R;

/**
 * 事故照片查看页面: the photo whose URL is the "image" extra, full screen.
 */
public final class TrafficPoliceOnline_ImageView_Activity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_police_online_imageview);

		ExitApplication.getInstance().addActivity(this);

		ImageView imageView = (ImageView) findViewById(R.id.traffic_police_online_imageview_imageview1);
		// getStringExtra returns null when the caller set no "image" extra, and that null is
		// passed to the loader as it is.
		new AsyncImageViewLoader().setViewImage(imageView, getIntent().getStringExtra("image"));
	}
}
