/*
 * An ImageView subclass that adds no behaviour of its own: each of its three constructors passes
 * its arguments unchanged to the matching ImageView constructor.
 */
package com.cysanix.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo views of the report detail screen.
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
