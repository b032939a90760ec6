package com.cysanix.jxtcheyouzhijia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldalia.common.SearchAdapter;

/**
 * A list that does not scroll on its own (it sits inside the page): one row per adapter item,
 * each row's id is its position, so a click listener reads v.getId() as the row index.
 */
public class MyListView extends LinearLayout {
	private View.OnClickListener onClickListener;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Replaces the rows with those of adapter.
	 */
	public void setAdapter(SearchAdapter adapter) {
		// Old rows are dropped first, so repeated calls do not stack rows.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The null convertView means every row is built fresh; nothing is recycled.
			View row = adapter.getView(i, null, this);
			// Ids 0..n-1 double as positions for the click listener.
			row.setId(i);
			// A listener set before setAdapter is applied to the new rows.
			if (onClickListener != null) {
				row.setOnClickListener(onClickListener);
			}
			addView(row);
		}
	}

	/**
	 * Applies to the rows shown and to those of later setAdapter calls.
	 */
	public void setOnclickLinstener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(onClickListener);
		}
	}
}
