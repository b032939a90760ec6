package com.jaldalia.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter whose image URL values (text starting with "http") are loaded into their
 * ImageViews through AsyncImageViewLoader; every other value is bound as SimpleAdapter does.
 */
public class SearchAdapter extends SimpleAdapter {
	private AsyncImageViewLoader asyncImageViewLoader = new AsyncImageViewLoader();

	public SearchAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public void setViewImage(ImageView v, String value) {
		// SimpleAdapter passes the data value as text. The "http" test also takes "https" URLs,
		// while resource ids and local paths stay with the superclass.
		if (value.startsWith("http")) {
			asyncImageViewLoader.setViewImage(v, value);
		} else {
			super.setViewImage(v, value);
		}
	}
}
