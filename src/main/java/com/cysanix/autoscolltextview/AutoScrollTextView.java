package com.cysanix.autoscolltextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 跑马灯文字: after init and startScroll the current text runs from the right edge to the left,
 * then starts again. Each frame drawn moves it a step and asks for the next one.
 */
public class AutoScrollTextView extends TextView {
	private static final float STEP = 2f;

	private String text = "";
	private float textLength = 0f;// 文字长度
	private float viewWidth = 0f;
	private float offset = 0f;
	private boolean isStarting = false;

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Measures the current text; the scroll width is the screen's.
	 */
	public void init(WindowManager windowManager) {
		text = getText().toString();
		textLength = getPaint().measureText(text);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		viewWidth = metrics.widthPixels;
		offset = 0f;
	}

	public void startScroll() {
		isStarting = true;
		// Nothing here clears isStarting, so once started the text keeps scrolling across later
		// redraws.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!isStarting) {
			super.onDraw(canvas);
			return;
		}
		Paint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		// The text's left edge sits at viewWidth - offset. At offset 0 it starts at the right
		// edge, and it is fully off the left edge once offset passes viewWidth + textLength.
		canvas.drawText(text, viewWidth - offset, getBaseline(), paint);
		offset += STEP;
		// With viewWidth 720 and textLength 200, offsets 0..920 give 461 frames a pass. The jump
		// to 922 resets to 0.
		if (offset > viewWidth + textLength) {
			offset = 0f;
		}
		// Asking for the next frame here is what drives the animation.
		invalidate();
	}
}
