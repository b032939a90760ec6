/*
 * Small working replacement for the pull-down list widget, written from its users (CYZJHomeActivity,
 * CYZJWodehuifuActivity, CYZJWodetieziActivity, CYZJWodetieziXqActivity). A vertical LinearLayout
 * holding one ListView; the list carries exactly one header row (callers subtract 1 from item
 * positions) and one footer row. A tap on the header asks for a refresh, a tap on the footer
 * ("更多") asks for more. No pull gesture or animation is rebuilt.
 */
package com.solo.pulldown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class PullDownView extends LinearLayout {

	public interface OnPullDownListener {
		void onRefresh();

		void onMore();
	}

	private static final String HEADER_TEXT = "点击刷新";
	private static final String HEADER_LOADING_TEXT = "正在刷新…";
	private static final String FOOTER_TEXT = "更多";
	private static final String FOOTER_LOADING_TEXT = "正在加载…";

	private final ListView listView;
	private final TextView headerText;
	private final TextView footerText;
	private OnPullDownListener listener;

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// The header and footer rows are added here, before any caller sets an adapter. They are
		// not selectable, so the callers' item listeners never see them; their own click
		// listeners call the refresh and more callbacks. Their text stays hidden until
		// setShowHeader / setShowFooter.
		LinearLayout header = new LinearLayout(context);
		headerText = makeRowText(context, HEADER_TEXT);
		header.addView(headerText);
		headerText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					headerText.setText(HEADER_LOADING_TEXT);
					listener.onRefresh();
				}
			}
		});
		listView.addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footerText = makeRowText(context, FOOTER_TEXT);
		footer.addView(footerText);
		footerText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					footerText.setText(FOOTER_LOADING_TEXT);
					listener.onMore();
				}
			}
		});
		listView.addFooterView(footer, null, false);
	}

	private static TextView makeRowText(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		tv.setVisibility(View.GONE);
		tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return tv;
	}

	public ListView getListView() {
		return listView;
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		this.listener = listener;
	}

	/**
	 * Automatic fetching at the end of the list is not rebuilt: every caller passes false, and
	 * more rows come only from a tap on the footer.
	 */
	public void enableAutoFetchMore(boolean enable, int index) {
	}

	public void setShowHeader() {
		headerText.setVisibility(View.VISIBLE);
	}

	public void setShowFooter() {
		footerText.setVisibility(View.VISIBLE);
	}

	/** Ends a "more" request: the footer shows its label again. */
	public void notifyDidMore() {
		footerText.setText(FOOTER_TEXT);
	}

	/** Ends a refresh request: the header shows its label again. */
	public void RefreshComplete() {
		headerText.setText(HEADER_TEXT);
	}
}
