/*
 * Runs a traffic-violation search screen with two tabs, one for a vehicle search and one for a
 * driver's licence search. Tapping a tab label slides a blue cursor image and swaps which layout
 * is visible, using the field flag as the current tab. Each search button checks its inputs, saves
 * them to the private "traffic" preferences, and starts the matching result activity. The same
 * preferences refill the fields and the vehicle-type choice when the screen is created. check()
 * turns a lookup status into 0 or -1 and dismisses the progress dialog.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanix.traffic.datastruct.DriverLicense;

import java.util.List;

public class CarsAndDriverlicensSearchActvity2 extends Activity {

	public int flag = 0;// 车辆 0，驾驶证 1

	TextView txcarillegal;// 车辆违法标签
	TextView txdriverlicenseillegal;// 驾证违法标签

	TextView txlogincph;//车辆登录
	TextView txloginjsz;//驾驶证登录
	
	// 动画
	ImageView cursor;
	ImageView imhuise;

	RelativeLayout rltcar;// 查车辆违法布局
	RelativeLayout rltjsz;// 查驾驶证的布局

	int bmpW;// 蓝色长度
	int bmphW;// 灰色长度
	/**
	 * Horizontal distance in pixels that the cursor slides between tabs, set once in onCreate.
	 */
	int pyl;

	Button btcarinfo;//车辆查询
	ProgressDialog progressDialog;
	Button btjszweifa;//驾证查询

	public Spinner spcartype;// 车型
	public EditText etcarnum;// 车牌
	public EditText etcjh;// 车架号
	public EditText etjsz;// 驾驶证号
	public EditText etdabh;// 档案编号

	Button btback;// 退出按钮
	List<DriverLicense> list = null;
	boolean pdFlag=false;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carsanddriverlicenserach);
		initview();// 初始化控件
		
		// These are the same two login labels that initview stores in txlogincph and txloginjsz,
		// and both open LogInActivity.
		TextView txlogin=(TextView) findViewById(R.id.txlogin);
		TextView txlogin2=(TextView) findViewById(R.id.txloginjsz);
		txlogin.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.setClass(CarsAndDriverlicensSearchActvity2.this, LogInActivity.class);
				// A negative request code means no result is delivered back, so this behaves like
				// a plain start.
				startActivityForResult(intent, -1);
			}
			
		});
		txlogin2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.setClass(CarsAndDriverlicensSearchActvity2.this, LogInActivity.class);
				startActivityForResult(intent, -1);
			}
			
		});
		
		ExitApplication.getInstance().addActivity(this);
		// 动画
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.blue)
				.getWidth();

		bmphW = BitmapFactory.decodeResource(getResources(), R.drawable.hui)
				.getWidth();

		// The slide stops 5 px short of the grey bar's right end. For example, a 300 px grey bar
		// and a 100 px blue one give 300 - 100 - 5 = 195.
		pyl = bmphW - bmpW - 5;
		System.out.println("灰色长度=" + bmphW + "蓝色长度=" + bmpW + "偏移量=" + pyl);

		txdriverlicenseillegal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This only acts when the vehicle tab is active, so tapping the licence tab again
				// does not restart the slide.
				if (flag == 0) {
					Animation animation = null;

					// The slide runs from offset 0 to pyl on x only, and fillAfter keeps the
					// cursor at pyl afterward.
					animation = new TranslateAnimation(0, pyl, 0, 0);
					animation.setFillAfter(true);// true表示图片停在动画结束位置
					animation.setDuration(300);
					cursor.startAnimation(animation);
					flag = 1;
					// INVISIBLE hides the other layout but keeps its space, so the two layouts can
					// share one area.
					rltjsz.setVisibility(RelativeLayout.VISIBLE);
					rltcar.setVisibility(RelativeLayout.INVISIBLE);

				}
			}
		});

		txcarillegal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (flag == 1) {
					// The slide starts at pyl, where the previous animation left the cursor, and
					// returns it to 0.
					Animation animation = new TranslateAnimation(pyl, 0, 0, 0);
					animation.setFillAfter(true);// True:图片停在动画结束位置
					animation.setDuration(300);
					cursor.startAnimation(animation);
					flag = 0;
					rltjsz.setVisibility(RelativeLayout.INVISIBLE);
					rltcar.setVisibility(RelativeLayout.VISIBLE);
				}
			}
		});

		btback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
		// 获取车辆违法信息
		btcarinfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The plate must be exactly 7 characters and the frame number non-empty.
				if (etcarnum.getText().toString().equals("")
						|| etcjh.getText().toString().equals("")
						|| etcarnum.getText().toString().length() != 7) {
					Toast toast = Toast.makeText(
							CarsAndDriverlicensSearchActvity2.this,
							"请填写完整数据！", Toast.LENGTH_SHORT);
					toast.show();
				} else {
					// The intent below carries no extras, and the entered values are written to
					// these preferences instead.
					SharedPreferences sp2 = getSharedPreferences("traffic", MODE_PRIVATE);
					SharedPreferences.Editor et = sp2.edit();
					et.putString("cph2", etcarnum.getText().toString());
					// Only the frame number is upper-cased, so "ab12cd" is stored as "AB12CD",
					// while the plate is stored as typed.
					et.putString("cjh2", etcjh.getText().toString().toUpperCase());
					// commit() writes synchronously, so the values are saved before the next
					// activity is started.
					et.commit();
					Intent intent = new Intent();
					intent.setClass(CarsAndDriverlicensSearchActvity2.this,
							CarinfoActivity2.class);
					// RESULT_OK equals -1, so this is a negative request code and no result comes
					// back here.
					startActivityForResult(intent, RESULT_OK);
				}

			}
		});

		// 获取驾驶证违法信息
		btjszweifa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both fields only need a minimum length. A 14-character licence number, or an
				// empty one, shows the toast, while 15 or more characters together with a file
				// number of at least 12 characters proceeds.
				if (etjsz.getText().toString().length() < 15
						|| etdabh.getText().toString().length() < 12) {
					Toast toast = Toast.makeText(
							CarsAndDriverlicensSearchActvity2.this,
							"请填写完整数据！", Toast.LENGTH_SHORT);
					toast.show();
				} else {
					SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
					SharedPreferences.Editor et = sp.edit();
					et.putString("jszh2", etjsz.getText().toString());
					et.putString("dabh2", etdabh.getText().toString());
					et.commit();
					Intent intent = new Intent();
					intent.setClass(CarsAndDriverlicensSearchActvity2.this,
							DriverlicenseActivity2.class);
					startActivityForResult(intent, RESULT_OK);

				}

			}

		});

	}

	/**
	 * This must run after setContentView, because every lookup searches that layout. onCreate also
	 * attaches listeners to the fields set here.
	 */
	private void initview() {
		btback = (Button) findViewById(R.id.btback);//返回按钮

		txcarillegal = (TextView) findViewById(R.id.txclwf);
		txdriverlicenseillegal = (TextView) findViewById(R.id.txjzwf);

		cursor = (ImageView) findViewById(R.id.blue);
		imhuise = (ImageView) findViewById(R.id.hui);

		rltcar = (RelativeLayout) findViewById(R.id.rlcar);
		rltjsz = (RelativeLayout) findViewById(R.id.rljsz);

		spcartype = (Spinner) findViewById(R.id.spcx);
		etcarnum = (EditText) findViewById(R.id.etcph);
		etcjh = (EditText) findViewById(R.id.etcjh);
		// The frame field starts empty, with this prompt as its hint.
		etcjh.setHint("车架号后6位");

		etjsz = (EditText) findViewById(R.id.etjszh);
		etdabh = (EditText) findViewById(R.id.etdabh);
		btcarinfo = (Button) findViewById(R.id.btsearch);
		btjszweifa = (Button) findViewById(R.id.btsearchjsz);
		
		txlogincph=(TextView) findViewById(R.id.txlogin);
		txloginjsz=(TextView) findViewById(R.id.txloginjsz);
		
		// 车型下拉菜单
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Position 0 is a placeholder. Saved positions index into this fixed order, so reordering
		// the list changes which type a stored NumPosition2 selects.
		adapter.add("-请选择-");
		adapter.add("大型汽车");
		adapter.add("小型汽车");
		adapter.add("使馆汽车");
		adapter.add("领馆汽车");
		adapter.add("境外汽车");
		adapter.add("外籍汽车");
		adapter.add("两、三轮摩托车");
		adapter.add("轻便摩托车");
		adapter.add("使馆摩托车");
		adapter.add("领馆摩托车");
		adapter.add("境外摩托车");
		adapter.add("外籍摩托车");
		adapter.add("农用运输车");
		adapter.add("货运汽车");
		adapter.add("拖拉机");
		adapter.add("教练汽车");
		adapter.add("教练摩托车");
		adapter.add("试验汽车");
		adapter.add("试验摩托车");
		adapter.add("临时入境汽车");
		adapter.add("临时入境摩托车");
		adapter.add("警用汽车");
		adapter.add("警用摩托车");
		spcartype.setAdapter(adapter);
 		
		// 驾驶证，车牌号默认取缓存值
		SharedPreferences sp2 = getSharedPreferences("traffic", MODE_PRIVATE);
		// Each value defaults to an empty string until a search has saved it.
		String jsz = sp2.getString("jszh2", "");
		String dabh = sp2.getString("dabh2", "");
		String cph = sp2.getString("cph2", "");
		// The licence, file and plate numbers are refilled from the cache. The cached frame
		// number is not put into its field.
		etjsz.setText(jsz);
		etdabh.setText(dabh);
		etcarnum.setText(cph);

		spcartype
				.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View v,
							int position, long id) {
						Spinner spinner = (Spinner) parent;
						SharedPreferences mysp = getSharedPreferences(
								"traffic", Activity.MODE_PRIVATE);
						SharedPreferences.Editor editor = mysp.edit();

						// Both the index and the displayed text are stored, under separate keys.
						editor.putInt("NumPosition2", position);
						editor.putString("ChooserNum2", spinner
								.getSelectedItem().toString());
						editor.commit();
					}

					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		// 读取保存
		SharedPreferences mysp = getSharedPreferences("traffic",
				Activity.MODE_PRIVATE);
		// The tag holds the saved type text. With no saved value it falls back to the first entry,
		// which is selected right after the adapter is set.
		spcartype.setTag(mysp.getString("ChooserNum2", spcartype
				.getSelectedItem().toString()));
		// With no saved position, index 2 is used, which is "小型汽车".
		spcartype.setSelection(mysp.getInt("NumPosition2", 2));

	}

	/**
	 * When this is true, check() clears it and returns -1 without showing the error toast.
	 */
	private boolean isCancel = false;

	/**
	 * @param error
	 *            判断返回结果，-1为没有查找到信息，否则正确返回
	 * @return 成功返回 0，否则返回 -1
	 */
	int check(int error) {
		// The local flag shadows the tab field, so the active tab is not affected. For example,
		// error 3 with a dialog present returns 0, error -1 returns -1 with the toast, and a null
		// progressDialog returns -1 with no toast.
		int flag = -1;
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();

			}

			// A pending cancel takes precedence over the error code, and it is consumed by this
			// one call.
			if (isCancel) {
				isCancel = false;

			} else if (error == -1) {
				Toast.makeText(CarsAndDriverlicensSearchActvity2.this,
						"数据获取失败，请检查输入驾证号和档案编号！", Toast.LENGTH_SHORT).show();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} else {
				flag = 0;
			}
		}
		return flag;
	}
}
