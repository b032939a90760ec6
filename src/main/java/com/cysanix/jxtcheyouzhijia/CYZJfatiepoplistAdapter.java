/*
 * Provides the rows for a popup list: five fixed labels, each shown in its own inflated text row.
 * getItem and getItemId both return the position itself.
 */
package com.cysanix.jxtcheyouzhijia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldalia.jxtmobileclient.R;

public class CYZJfatiepoplistAdapter extends BaseAdapter {
	//声明里的需要显示的数据
	String[] arrayStrs={"驾讯通","咨询","畅网代办","驾考攻略","建议"};
	//声明上下文环境
	private Context context;
	//声明LayoutInflater
	private LayoutInflater inflater;
	
	public CYZJfatiepoplistAdapter(Context con){
		context=con;
	}
	public int getCount()
	{
		return arrayStrs.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new row is inflated on every call, and convertView is not reused. position has to be 0 to
	 * 4, or the array read throws.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater=(LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View itemView=inflater.inflate(R.layout.item_fatie_pop, null);
		TextView tv=(TextView)itemView.findViewById(R.id.cyzj_popitem_text);
		tv.setText(arrayStrs[position]);
		return itemView;
	}
}
