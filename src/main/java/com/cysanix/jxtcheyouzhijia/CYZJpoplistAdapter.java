/*
 * Provides the rows for a popup list: five fixed entries, each inflated as a row with an icon and
 * a label. getItem and getItemId both return the position itself. A new view is built on every
 * getView call, and convertView is not reused.
 */
package com.cysanix.jxtcheyouzhijia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldalia.jxtmobileclient.R;

/**
 *定义自己的Adapter，返回图片和数据给列表
 */
public class CYZJpoplistAdapter extends BaseAdapter {
	//声明里的需要显示的数据
	String[] arrayStrs={"驾讯通","咨询","畅网代办","驾考攻略","建议"};
	//每项对应的图片
	int[] intImages={R.drawable.cyzj_pop_itema,R.drawable.cyzj_pop_itemb,R.drawable.cyzj_pop_itemc,R.drawable.cyzj_pop_itemd,R.drawable.cyzj_pop_iteme};
	//声明上下文环境
	private Context context;
	//声明LayoutInflater
	private LayoutInflater inflater;
	
	//声明构造函数
	public CYZJpoplistAdapter(Context con){
		context=con;
	}
	//得到item的总数
	public int getCount()
	{
		return arrayStrs.length;
	}

	//返回item的位置
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	//返回一个view，被添加到ListView里
	public View getView(int position, View convertView, ViewGroup parent) {
		//getSystem:获取系统级别服务，LayoutInfater用于将xml的view扩展为View
		inflater=(LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		//将一个item转为一个view对象，结构是弹出item的布局
		View itemView=inflater.inflate(R.layout.item_cyzj_pop, null);
		//显示图片
		ImageView iv=(ImageView)itemView.findViewById(R.id.cyzj_popitem_image);
		// intImages and arrayStrs are parallel arrays, so index i picks both the icon and the
		// label. getCount uses only arrayStrs, which means the two arrays must keep the same
		// length and order. For example, a sixth label without a sixth icon would make this line
		// throw for position 5.
		iv.setBackgroundResource(intImages[position]);
		TextView tv=(TextView)itemView.findViewById(R.id.cyzj_popitem_text);
		//设置item的内容
		tv.setText(arrayStrs[position]);
		//返回带数据的view
		return itemView;
	}
}
