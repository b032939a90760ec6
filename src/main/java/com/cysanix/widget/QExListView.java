/*
 * This expandable list pins a copy of a group's header over the top of the list while that group's
 * children scroll beneath it. It registers itself as its own scroll listener. On each scroll it
 * finds the row under the top-left pixel, and when that row belongs to a different group it swaps
 * the pinned header inside the parent FrameLayout. Tapping the pinned header collapses its group
 * and adds the header back on top. The parent view must be a FrameLayout.
 */
package com.cysanix.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class QExListView extends ExpandableListView implements
		AbsListView.OnScrollListener {
	private ExpandableListAdapter _exAdapter = null;
	/**
	 * A value of -1 means no header is pinned.
	 */
	private int _groupIndex = -1;
	private LinearLayout _groupLayout;
	public QExListView(Context context) {
		super(context);
		// If setOnScrollListener is called later from outside, it replaces this listener, and the
		// header pinning stops.
		super.setOnScrollListener(this);
	}
	public QExListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	public QExListView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		if (_exAdapter==null)
		{
			_exAdapter=this.getExpandableListAdapter();
		}
		// pointToPosition returns the flat position of the row at the top-left corner, or
		// INVALID_POSITION when no row is there, in which case nothing changes.
		int ptp = view.pointToPosition(0,0);
		if (ptp!=AbsListView.INVALID_POSITION) {
			QExListView qExlist=(QExListView)view;
			long pos = qExlist.getExpandableListPosition(ptp);
			
			int groupPos=ExpandableListView.getPackedPositionGroup(pos);
			int childPos=ExpandableListView.getPackedPositionChild(pos);
			// A negative child index means the top row is a group row itself, so no header is
			// needed and the group is set to -1.
			if (childPos<0) groupPos=-1;
			
			// This branch runs only when moving from a pinned group to the -1 state, and it
			// removes the header.
			if (groupPos<_groupIndex && groupPos<0)
			{
				_groupIndex = groupPos;
				if (_groupLayout!=null) ((FrameLayout)this.getParent()).removeView(_groupLayout);
			}
			else if (groupPos!=_groupIndex)
			{
				
				final FrameLayout fl= (FrameLayout)this.getParent();
				
				_groupIndex = groupPos;
				if (_groupLayout!=null) fl.removeView(_groupLayout);
				// The adapter's group view must be a LinearLayout; the header is rebuilt whenever
				// the children of another group reach the top.
				_groupLayout = (LinearLayout)this.getExpandableListAdapter()
				 	.getGroupView(groupPos,true, null, null);
				_groupLayout.setOnClickListener(new OnClickListener() {
			    	@Override
			    	public void onClick(View v) { 
			    		// The group to collapse is read when the tap happens, so it is whichever
			    		// group is pinned at that moment.
			    		QExListView.this.collapseGroup(_groupIndex);
			    		
			    		// 折叠后重新把分组头放回最上层
			    		new Handler().post(new Runnable(){   
			                 
			                @Override   
			                public void run() { 
			                	fl.removeView(_groupLayout);
			                	fl.addView(_groupLayout,new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,  50));
			                }	
			            });
			    	}	
			    });  
				
				// The header is fixed at 50 pixels high across the full width of the parent.
				fl.addView(_groupLayout,fl.getChildCount(), new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,  50));
				// The header is added as the last child, so it floats over the list.
				_groupLayout.setVisibility(View.VISIBLE);

			}
		}

	}

}
