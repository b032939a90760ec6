/*
 * Shows one traffic penalty decision for the record picked by the "zikj" and "fukj" values in the
 * "traffic" preferences. It fills the screen from two sources: the static lists of
 * IllgealCarsAndDriverlicensydl_vip2_Actvity, and one reply from TrafficManager. onCreate uses
 * currentPage and lstcar2 to choose one of auto_list to auto_list5, then sends the first 15
 * characters of that row's "jdsbh" while a cancelable progress dialog shows. The reply reaches
 * OnGetIllegalInformationByDriverLicence, which goes through check() to close the dialog and drop
 * cancelled or failed replies. It then repeats the same list lookup, writes the decision text and
 * stores the fine under "fakuan". The page, slot and row values must still point at the same
 * record when the reply arrives, because the lookup is done a second time then.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanix.info.TrafficPoliceOnline_ReportlInfo;
import com.cysanix.info.UrlInfo;
import com.cysanix.news.datastruct.ArticleDetails;
import com.cysanix.news.datastruct.ArticleList;
import com.cysanix.traffic.datastruct.CYZJListInfo;
import com.cysanix.traffic.datastruct.CYZJXqInfo;
import com.cysanix.traffic.datastruct.DriverLicense;
import com.cysanix.traffic.datastruct.IllegalCodeInformation;
import com.cysanix.traffic.datastruct.IllegalHandling;
import com.cysanix.traffic.datastruct.IllegalInformation;
import com.cysanix.traffic.datastruct.IllegalInformationByLicence;
import com.cysanix.traffic.datastruct.Logininfo;
import com.cysanix.traffic.datastruct.PersonalInfo;
import com.cysanix.traffic.datastruct.PingLunListInfo;
import com.cysanix.traffic.datastruct.TrafficInformation;
import com.cysanix.traffic.datastruct.VehicleInformation;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchListener;

import java.util.HashMap;
import java.util.List;

/**
 * The record to show is found through the "traffic" preferences and the static lists of
 * IllgealCarsAndDriverlicensydl_vip2_Actvity, and the rest comes from one TrafficManager reply.
 * The only thing this activity writes outside itself is the "fakuan" preference.
 */
public class CarsIllegalyclxiangqing_vip_Activity extends Activity {

	/**
	 * Bound once in initview() and written only inside the reply callback, so until a usable reply
	 * arrives they show whatever activity_juedingshu2 holds.
	 */
	TextView txtcph,txtcllx,txtdabh,txtjdsbh,txtwfgd,txtwfnr,txtzjcx,txtdsr,txtcfjg,txttitle;
	/**
	 * The pay button. The shown code only ever sets it INVISIBLE and never makes it visible again,
	 * so a later reply in the same activity cannot bring it back.
	 */
	Button btjk;
	/**
	 * Assigned at the end of onCreate, after the request has gone out. check() returns -1 for any
	 * reply that arrives while this is still null, so such a reply fills nothing.
	 */
	ProgressDialog progressDialog;
	/**
	 * Built once in onCreate with the listener below. The single request this screen sends goes
	 * through it.
	 */
	TrafficManager trafficManager;
	List<DriverLicense> list = null;
	/**
	 * Set to true when the user cancels the progress dialog. Nothing shown here reads it. check()
	 * reads isCancel, which the cancel sets as well.
	 */
	boolean pdFlag = false;
	/**
	 * Order matters here. The views are bound first so the reply callback has targets, then the
	 * manager and listener are built, then the record key is looked up and sent, and the progress
	 * dialog comes last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must supply every id that initview() and the two navigation buttons look up.
		// A missing id makes findViewById return null, and the setter calls on that view then
		// throw.
		setContentView(R.layout.activity_juedingshu2);

		ExitApplication.getInstance().addActivity(this);
		// Must run before the request below, since the reply callback writes straight into the
		// fields this sets.
		initview();
		Button btback = (Button) findViewById(R.id.btback);
		
		Button bthome = (Button) findViewById(R.id.bthome);
		// Back closes only this screen and returns to the one beneath it in the task.
		btback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Home opens HomePageActivity on top of this screen. The request code -1 is negative, so
		// Android returns no result and the call acts like a plain startActivity.
		bthome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(CarsIllegalyclxiangqing_vip_Activity.this, HomePageActivity.class);
				startActivityForResult(i, -1);
			}
		});

		// The manager gets two fixed string arguments and LoadingActivity.imei. Of all the
		// listener callbacks, only OnGetIllegalInformationByDriverLicence has a body, so every
		// other reply type is ignored by this screen.
		trafficManager = new TrafficManager(
				"b2502fe5b33810907955719612492560", "10", LoadingActivity.imei,
				new TrafficSearchListener() {
					@Override
					public void OnGetLoginfo2(int loginFlag,
							List<Logininfo> logininfos) {
						
					}

					@Override
					public void OnEditname(int error, String message) {
						
					}

					@Override
					public void OnGetImgURL(int error, List<UrlInfo> urlInfos) {
						
					}


					public void OnGetLoginfo(int error, String message) {

					}

					@Override
					public void OnSendSMS(int error, String resultCode) {

					}

					public void OnGetLoginfo(int error, List<Logininfo> logininfos) {

					}

					@Override
					public void OnModifyDriverLicense(int error,
							String message) {

					}

					@Override
					public void OnModifyVehicleLicense(int error,
							String message) {

					}

					@Override
					public void OnGetArticleList(int error,
							boolean isRoadInformation, Object articleLists) {

					}

					@Override
					public void OnGetArticleDetail(int error,
							List<ArticleDetails> articleDetails) {

					}

					@Override
					public void OnGetIllegalHandling(int error,
							List<IllegalHandling> illegalHandlings) {

					}

					@Override
					public void OnGetPersonalInfo(int error,
							List<PersonalInfo> personalInfoss) {

					}

					@Override
					public void OnGetDriverLicense(int error,
							List<DriverLicense> driverLicenses) {

					}

					@Override
					public void OnGetJdsNumber(int error,
							List<IllegalHandling> articleDetails) {
					}

					@Override
					public void OnGetIllegalCode(int error,
							List<IllegalCodeInformation> illegalCodeInformations) {

					}

					@Override
					public void OnGetIllegalInformation(int error,
							List<IllegalInformation> illegalInformations) {

					}

					@Override
					public void OnGetVehicleInformation(int error,
							List<VehicleInformation> vehicleInformation) {

					}

					@Override
					public void OnUpdatepsw(int error, String message) {

					}

					@Override
					public void OnGetTopicSecondList(int error,
							List<ArticleList> articleLists) {

					}

					@Override
					public void OnGetTrafficInformation(int errorCode,
							List<TrafficInformation> trafficInformations) {

					}

					@Override
					public void OnGetTrafficPolice(int error,
							List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {

					}

					@Override
					public void OnGetNew(int error, List<UrlInfo> urlInfos) {

					}

					@Override
					public void OnGetCarinfowithoutcode(int error,
							List<VehicleInformation> vehicleInformations) {

					}

					@Override
					public void OnGetDriverwithoutcode(int error,
							List<DriverLicense> driverLicenses) {

					}

					
					@Override
					public void OnGetIllegalInformationWithoutCode(int errorCode,
							List<IllegalInformation> illegalInformations) {

					}

					// Handles the reply to getIllegalInformationByLicence and reads only the first
					// element of the list. Place, time, offence text, points and fine come from
					// the static list row. Party, plate, decision number, archive number and
					// payment state come from the reply, so both must describe the same record.
					@Override
					public void OnGetIllegalInformationByDriverLicence(int errorCode, List<IllegalInformationByLicence> illegalInformations) {
						// check() closes the progress dialog and gives -1 when the user cancelled,
						// when errorCode is -1, or while the dialog field is still null. Any other
						// errorCode, not only 0, lets the reply through.
						if (check(errorCode)==-1) {
							// Nothing is drawn on this path. The failure toast, if there is one,
							// was already shown inside check().
							System.out.println("111111");
						}else {
						// One catch covers everything below. Any exception, such as get(0) on an
						// empty reply list or equals on a null field, ends in the busy-server
						// toast, and views already set keep their new text.
						try{
						// The same file and keys onCreate used, read again here rather than
						// carried over. If "zikj" or "fukj" changes between request and reply, a
						// different row is shown.
						SharedPreferences sp=CarsIllegalyclxiangqing_vip_Activity.this.getSharedPreferences("traffic", MODE_PRIVATE);
						String jsz=illegalInformations.get(0).jsz;
						// The archive number on the decision comes from the reply's serialNumber.
						// get(0) on an empty list throws and lands in the catch.
						String dabh=illegalInformations.get(0).serialNumber;
						// position indexes a row inside whichever auto_list the slot value picks.
						// It is 0 when the key is absent.
						int position=sp.getInt("zikj", 0);
						// fkj is the slot on the current page, 0 to 4. Any other stored value
						// matches none of the five branches, so nothing is shown, no toast appears
						// and no fine is stored.
						int fkj=sp.getInt("fukj", 0);
						
						// pageNumber is the current page number, counted from 1. Each page holds 5
						// slots in lstcar2.
						int pageNumber=IllgealCarsAndDriverlicensydl_vip2_Actvity.currentPage;
						// Slot 0 of the page: with currentPage 1 the index is 0, and with
						// currentPage 3 it is (3-1)*5 = 10.
						if (fkj==0) {
							
						   
							// The slot value names the static list that holds the record, "1" for
							// auto_list up to "5" for auto_list5. A null value throws on equals
							// and is caught. Any other string matches no block, so nothing is
							// shown.
							String flag2=IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar2.get( (pageNumber-1)*5);
						
							
							// Source list 1 for slot 0. Besides filling the views, this block
							// prints the plate-type code before and after mapping.
							if (flag2.equals("1")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfgd");
								String wfsj = null;
								try {
									// substring(0, 16) throws for a time shorter than 16
									// characters, and the catch keeps the whole value. A missing
									// "time" key throws as well; the fallback then yields null and
									// the sentence shows the word null.
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfdm");
								
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfjf");
								
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("fkje");
								
								// The plate shown comes from the reply's vehicleNumber.
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								System.out.println("hpzl1="+hpzl);
								
								// List 1 mapping: "01" gets the large-vehicle label, and every
								// other code, "02" included, gets the small-vehicle label. For
								// example, "15" is also shown as small. A null code throws on
								// equals and is caught.
								if(hpzl.equals("01")){
									hpzl="大型汽车";
								}else if(hpzl.equals("02")){
									hpzl="小型汽车";
								}else{hpzl="小型汽车";}
								System.out.println("hpzl2="+hpzl);
								// The heading is a fixed prefix, the reply's authority and a fixed
								// suffix. A null authority is joined as the word null rather than
								// throwing.
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);
								
								// writtenDecisionNumber and checkCode are joined with no
								// separator. For example, "123" and "4" display as 编号:1234.
								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								// Only the archive number here comes from data. The ID-number
								// line, and the contact and issuing-authority lines below, are
								// fixed "无" text.
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								// vehicleType is shown under the 准驾车型 label exactly as it arrives,
								// with no mapping.
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								System.out.println("这里的车型设置1111111");
								System.out.println("hpzl3="+hpzl);
								
								// One sentence built from the list row: time, then place, then the
								// offence, then the rule broken. Each null part appears as the
								// word null.
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								// paymentMark alone sets the result line. "0" is the only value
								// treated as unpaid, any other non-null value counts as settled,
								// and null throws and is caught.
								String flag4=illegalInformations.get(0).paymentMark;
								// This block tests the settled case first, while the other
								// twenty-four blocks test "0" first. The text and button state
								// come out the same either way.
								if (!flag4.equals("0")) {
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									// Hiding the pay button is the only effect of the settled
									// state besides the text. INVISIBLE keeps the button's layout
									// space.
									btjk.setVisibility(View.INVISIBLE);
								} else {
									// Unpaid: the text turns red and carries a fixed notice of a
									// 15-day deadline and a 3% daily surcharge. For example, fkje
									// "200" and wfjf "3" read 决定处以200元罚款，记3分 followed by that
									// notice.
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}

								// Stores this row's fine under "fakuan" in the "traffic" file,
								// replacing any earlier value. commit() writes synchronously and
								// its boolean result is not checked. Passing a null fine to
								// putString removes the key instead.
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
								
								
								
							}
							// Source list 2 for slot 0. Its plate-type mapping has two outcomes:
							// "01" gives the large label, and anything else the small label.
							if (flag2.equals("2")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("fltw");
								
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfjf");
								
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("fkje");
								
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								// With else here, an unknown code such as "07" still becomes the
								// small label, as in list 1.
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}else{
									hpzl="小型汽车";
								}
								System.out.println("rrrrrrrrrrrrrrrrr");
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								
							
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								// Same payment rule as list 1: only "0" keeps the pay button and
								// shows the red notice.
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}

							// Source list 3 for slot 0. From this list on, the mapping replaces
							// only "01" and "02", and any other code reaches the screen unchanged.
							if (flag2.equals("3")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfgd");
								String wfsj="";
								try {
									// Lists 3 to 5 keep 16 characters of the time, as lists 1 and
									// 2 do: "2014-05-06 12:30:45" becomes "2014-05-06 12:30".
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("fkje");
								
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								// Two separate ifs, not else-if. After "01" becomes the large
								// label, the second test compares that label with "02" and fails,
								// so the label stays. A code like "07" passes through both tests
								// and is shown as is.
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								
								
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");

								txtwfnr.setText("被处罚人于" + wfsj + "在" + wfdd + "实施" + wfnr + "违法行为，违反了"
										+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									
									btjk.setVisibility(View.INVISIBLE);
								}
								
								
								// Whichever of the five lists supplied the row, the fine goes to
								// the same "fakuan" key, so only the most recently drawn record's
								// fine is kept.
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							
							// Source list 4 for slot 0. It reads the same nine keys as lists 1 to
							// 3 and maps the plate type as list 3 does.
							if (flag2.equals("4")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("fltw");
								
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfjf");
								
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("fkje");
								
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								txtwfnr.setText("被处罚人于" + wfsj + "在" + wfdd + "实施" + wfnr + "违法行为，违反了"
										+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")) {
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								} else {
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
														
							// List 5 entries are not read for "jdsbh" or "wfdm" here. Only
							// the fields shown on screen are taken.
							if (flag2.equals("5")) {
								// A row without "address" or "wfnr" does not throw here: get
								// returns null and the sentence shows the word null.
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("address");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("time");
								}
								
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("fltw");
							
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfjf");
								
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("fkje");
								
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")) {
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								} else {
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							
						
						}
						
						
						
						// Slot 1: with currentPage 2 the index is (2-1)*5+1 = 6. The slot tests
						// are separate ifs, but fkj holds one value, so at most one slot block
						// runs.
						if (fkj==1) {
							
						   
							
							
							// Reads lstcar2 exactly as onCreate did for slot 1. A different value
							// here than at request time makes the screen draw from another list
							// than the one whose number was sent.
							String flag=IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar2.get((pageNumber-1)*5+1);
							
							// Slot 1 with list 1. It has the same three-way plate mapping and
							// debug prints as the slot-0 list-1 block.
							if (flag.equals("1")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfgd");
								String wfsj = null;
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								System.out.println("hpzl1="+hpzl);
								
								if(hpzl.equals("01")){
									hpzl="大型汽车";
								}else if(hpzl.equals("02")){
									hpzl="小型汽车";
								}else{hpzl="小型汽车";}
								System.out.println("hpzl2="+hpzl);
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);
								
								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								System.out.println("这里的车型设置1111111");
								System.out.println("hpzl3="+hpzl);
								
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								// Here the "0" test comes first, unlike the slot-0 list-1 block.
								// The texts shown are the same.
								if (flag4.equals("0")) {
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								} else {
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}

								// The fine for slot 1 overwrites "fakuan" just as slot 0 does.
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
								
								
								
							}
							// Slot 1 with list 2. The plate mapping again is "01" or everything
							// else.
							if (flag.equals("2")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}else{
									hpzl="小型汽车";
								}
								System.out.println("rrrrrrrrrrrrrrrrr");
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							// Slot 1 with list 3. Only "01" and "02" are translated, so other
							// codes appear raw in the vehicle-type line.
							if (flag.equals("3")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("fkje");

								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");

								txtwfnr.setText("被处罚人于" + wfsj + "在" + wfdd + "实施" + wfnr + "违法行为，违反了"
										+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								
								// The same commit as the other blocks. A fkje value missing from
								// this row removes "fakuan" rather than storing an empty fine.
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}

							// Slot 1 with list 4. The row comes from auto_list4.get(position),
							// with position from "zikj", so a position past that list's end throws
							// and ends in the toast.
							if (flag.equals("4")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								
							
								
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							// Slot 1 with list 5. Only seven keys are read: address, wfnr, wfgd,
							// time, fltw, wfjf and fkje.
							if (flag.equals("5")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("address");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("fltw");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");

								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							
							
						}
						// Slot 2: page 1 reads element 2, page 4 reads element (4-1)*5+2 = 17.
						if (fkj==2) {
							
						   
							
							// The value at this index must be "1" to "5" for anything to be drawn.
							String flag=IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar2.get((pageNumber-1)*5+2);
							
							// Slot 2 with list 1. The plate-type code is mapped three ways, with
							// any unknown code shown as small.
							if (flag.equals("1")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfgd");
								String wfsj = null;
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								System.out.println("hpzl1="+hpzl);
								
								if(hpzl.equals("01")){
									hpzl="大型汽车";
								}else if(hpzl.equals("02")){
									hpzl="小型汽车";
								}else{hpzl="小型汽车";}
								System.out.println("hpzl2="+hpzl);
								// Two literals that join to the same text as the slot-0 and slot-1
								// headings, so every slot shows an identical heading for the same
								// authority.
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理"+"简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);
								
								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								System.out.println("这里的车型设置1111111");
								System.out.println("hpzl3="+hpzl);
								
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")) {
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								} else {
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}

								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
								
								
								
							}
							// Slot 2 with list 2. It falls back to the small label for any code
							// other than "01".
							if (flag.equals("2")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}else{
									hpzl="小型汽车";
								}
								System.out.println("rrrrrrrrrrrrrrrrr");
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理"+"简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							// Slot 2 with list 3. It is mapped by two independent tests, so codes
							// other than "01" and "02" are left as received.
							if (flag.equals("3")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("fkje");

								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");

								txtwfnr.setText("被处罚人于" + wfsj + "在" + wfdd + "实施" + wfnr + "违法行为，违反了"
										+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}

							// Slot 2 with list 4. The row's fine and points feed both the result
							// line and the stored "fakuan".
							if (flag.equals("4")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理"+"简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							// Slot 2 with list 5. A time shorter than 16 characters is shown
							// whole, through the same catch as the other lists.
							if (flag.equals("5")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("address");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("fltw");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理"+"简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");

								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							
							
						}
						
						
						// Slot 3: page 1 reads element 3, page 2 reads element 8.
						if (fkj==3) {
							
						   
							
							
							String flag=IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar2.get((pageNumber-1)*5+3);
							
							// Slot 3 with list 1. The vehicle-type line always holds one of the
							// two labels, because the else branch covers every unknown code.
							if (flag.equals("1")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfgd");
								String wfsj = null;
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								System.out.println("hpzl1="+hpzl);
								
								if(hpzl.equals("01")){
									hpzl="大型汽车";
								}else if(hpzl.equals("02")){
									hpzl="小型汽车";
								}else{hpzl="小型汽车";}
								System.out.println("hpzl2="+hpzl);
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理"+"简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);
								
								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								System.out.println("这里的车型设置1111111");
								System.out.println("hpzl3="+hpzl);
								
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								// The unpaid case leaves the pay button in its layout state and
								// paints the result red.
								if (flag4.equals("0")) {
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								} else {
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}

								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
								
								
								
							}
							// Slot 3 with list 2. Codes other than "01" become the small label.
							if (flag.equals("2")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}else{
									hpzl="小型汽车";
								}
								System.out.println("rrrrrrrrrrrrrrrrr");
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理"+"简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							// Slot 3 with list 3. A "02" code gets the small label, and "01" gets
							// the large label because the label no longer equals "02" at the
							// second test.
							if (flag.equals("3")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("fkje");

								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");

								txtwfnr.setText("被处罚人于" + wfsj + "在" + wfdd + "实施" + wfnr + "违法行为，违反了"
										+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}

							// Slot 3 with list 4. Any exception in these lookups skips the
							// remaining setText calls and shows the busy toast.
							if (flag.equals("4")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理"+"简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							// Slot 3 with list 5. The fields drawn from the reply are identical to
							// those in the other four lists.
							if (flag.equals("5")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("address");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("fltw");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理"+"简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");

								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							
							
						}
						
						
						// Slot 4, the last on a page: page 1 reads element 4, while element 5
						// already belongs to slot 0 of page 2.
						if (fkj==4) {
							
						   
							
							// With currentPage 3 this reads element (3-1)*5+4 = 14.
							String flag=IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar2.get((pageNumber-1)*5+4);
							
							// Slot 4 with list 1. It is handled like the other list-1 blocks,
							// including the debug prints.
							if (flag.equals("1")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfgd");
								String wfsj = null;
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								System.out.println("hpzl1="+hpzl);
								
								if(hpzl.equals("01")){
									hpzl="大型汽车";
								}else if(hpzl.equals("02")){
									hpzl="小型汽车";
								}else{hpzl="小型汽车";}
								System.out.println("hpzl2="+hpzl);
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理"+"简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);
								
								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								System.out.println("这里的车型设置1111111");
								System.out.println("hpzl3="+hpzl);
								
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")) {
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								} else {
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}

								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
								
								
								
							}
							// Slot 4 with list 2. It is the same two-outcome plate mapping as the
							// other list-2 blocks.
							if (flag.equals("2")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}else{
									hpzl="小型汽车";
								}
								System.out.println("rrrrrrrrrrrrrrrrr");
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理"+"简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							// Slot 4 with list 3. Unknown plate codes are passed through
							// unchanged.
							if (flag.equals("3")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("fkje");

								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理"+"简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");

								txtwfnr.setText("被处罚人于" + wfsj + "在" + wfdd + "实施" + wfnr + "违法行为，违反了"
										+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}

							// Slot 4 with list 4. The result line depends only on paymentMark, not
							// on the row's own fields.
							if (flag.equals("4")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("address");
								String jdsbh=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("jdsbh");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("fltw");
								String wfdm=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfdm");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理"+"简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");
								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							// Slot 4 with list 5. This is the last of the twenty-five list blocks,
							// and each block ends by storing "fakuan".
							if (flag.equals("5")) {
								String wfdd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("address");
								String wfnr=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfnr");
								String flgd=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfgd");
								String wfsj="";
								try {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("time").substring(0, 16);
								} catch (Exception e) {
									wfsj=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("time");
								}
								String fltw=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("fltw");
								String wfjf=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("wfjf");
								String fkje=IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("fkje");
								String hpzl=illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl="大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl="小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"+illegalInformations.get(0).authority+"公安交通管理"+"简易程序处罚决定书");
								txtdsr.setText("当事人:"+illegalInformations.get(0).personInvolved);

								txtjdsbh.setText("编号:"+illegalInformations.get(0).writtenDecisionNumber+illegalInformations.get(0).checkCode);
								txtdabh.setText("被处罚人机动车驾驶证档案编号:"+dabh+"\n"+"\n"+"机动车驾驶证/居民身份证号码:无");
								txtcph.setText("车牌号:" + illegalInformations.get(0).vehicleNumber);
								txtzjcx.setText("准驾车型:"+illegalInformations.get(0).vehicleType+"\n"+"\n"+"联系方式:无");
								txtcllx.setText("车辆类型:" + hpzl+"\n"+"\n"+"发证机关:无");

								txtwfnr.setText("被处罚人于" +wfsj+ "在" + wfdd + "实施" + wfnr + "违法行为，违反了"+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag4=illegalInformations.get(0).paymentMark;
								if (flag4.equals("0")){
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以"+fkje + "元罚款，记" + wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								}else{
									txtcfjg.setText("处罚结果："+fkje + "元罚款，记" + wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							
							
						}
						
					
					} catch (Exception e) {
						// Shown for any exception in the block above, whatever its cause, so a
						// lookup failure on this device reads to the user as a busy server.
						Toast.makeText(CarsIllegalyclxiangqing_vip_Activity.this, "服务器有点忙喔，请稍后再试一试！", Toast.LENGTH_SHORT).show();
					}
					}
					}

					@Override
					public void OnAddbaoan(int error, String message) {
						
					}

					@Override
					public void OnGetPush(int error,
							List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
						
					}

					@Override
					public void OnAddTiezi(int error, String message) {
						
					}

					@Override
					public void OnZhuanzai(int error, String message) {
						
					}

					@Override
					public void OnAddPinlun(int error, String message) {
						
					}

					@Override
					public void OnGetPLList(int error,
							List<PingLunListInfo> pingLunListInfos) {
						
					}

					@Override
					public void OnGetTieziXq(int error,
							List<CYZJXqInfo> cheyoushequXqInfos) {
						
					}

					@Override
					public void OnGetCheyoushequJinghua(int error,
							List<CYZJListInfo> cheyoushequListInfos) {
						
					}

					@Override
					public void OnGetCheyoushequList(int error,
							List<CYZJListInfo> cheyoushequListInfos) {
						
					}

					@Override
					public void OnAddGuest(int error, String message) {
						
					}

					@Override
					public void OnYanzheng(int error, String message) {
						
					}

					

					@Override
					public void OnEditinfo(int error, String message) {
						
					}

					@Override
					public void OnGetLoginfo(int loginFlag, String userName, List<Logininfo> logininfos) {
						
					}

				});
		// Reads the same two keys the callback reads later. With both unset they default to 0,
		// which points at slot 0 and row 0.
		SharedPreferences sp = this.getSharedPreferences("traffic", MODE_PRIVATE);
		int position=sp.getInt("zikj", 0);
		int fkj=sp.getInt("fukj", 0);
		System.out.println("fukj=="+fkj);
		// Stays null if no branch matches or any lookup below throws. The request is still sent
		// with that null.
		String jdsbh=null;
		// One empty catch covers every lookup below, so a failure leaves no message and only shows
		// up as a null decision number in the request.
		try {
		 // currentPage is read here and again in the callback. Both reads must give the same page
		 // for the reply to be drawn from the same row.
		 int pageNumber=IllgealCarsAndDriverlicensydl_vip2_Actvity.currentPage;
		



		// Slot 0: currentPage 1 gives index 0, currentPage 2 gives index 5.
		if (fkj==0) {
			String flag2=IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar2.get( (pageNumber-1)*5);
			System.out.println("fukj000flag=="+flag2);
			
			if (flag2.equals("1")) {
				 // Only the first 15 characters of the stored number are sent, so a 16-character
				 // value loses its last character. A shorter or missing value throws, and the
				 // catch leaves jdsbh null.
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("jdsbh").substring(0, 15);
			}
			if (flag2.equals("2")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("jdsbh").substring(0, 15);
			}
			if (flag2.equals("3")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("jdsbh").substring(0, 15);
				
			}
			if (flag2.equals("4")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("jdsbh").substring(0, 15);
				
			}
			if (flag2.equals("5")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("jdsbh").substring(0, 15);
				
			}
		}
		// Slot 1: index (pageNumber-1)*5+1, so page 3 reads element 11.
		if (fkj==1) {
			String flag=IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar2.get( (pageNumber-1)*5+1);
			if (flag.equals("1")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("jdsbh").substring(0, 15);
			}
			if (flag.equals("2")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("jdsbh").substring(0, 15);
			}
			if (flag.equals("3")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("jdsbh").substring(0, 15);
				
			}
			if (flag.equals("4")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("jdsbh").substring(0, 15);
				
			}
			if (flag.equals("5")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("jdsbh").substring(0, 15);
				
			}
			
		}
		// Slot 2: page 1 reads element 2, page 2 reads element 7.
		if (fkj==2) {
			String flag=IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar2.get( (pageNumber-1)*5+2);
			if (flag.equals("1")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("jdsbh").substring(0, 15);
			}
			if (flag.equals("2")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("jdsbh").substring(0, 15);
			}
			if (flag.equals("3")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("jdsbh").substring(0, 15);
				
			}
			if (flag.equals("4")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("jdsbh").substring(0, 15);
				
			}
			if (flag.equals("5")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("jdsbh").substring(0, 15);
				
			}
		}
		// Slot 3: page 2 reads element 8, page 3 reads element 13.
		if (fkj==3) {
			String flag=IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar2.get( (pageNumber-1)*5+3);
			if (flag.equals("1")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("jdsbh").substring(0, 15);
			}
			if (flag.equals("2")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("jdsbh").substring(0, 15);
			}
			if (flag.equals("3")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("jdsbh").substring(0, 15);
				
			}
			if (flag.equals("4")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("jdsbh").substring(0, 15);
				
			}
			if (flag.equals("5")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("jdsbh").substring(0, 15);
				
			}
			
		}
		// Slot 4: page 1 reads element 4, page 2 reads element 9.
		if (fkj==4) {
			String flag=IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar2.get( (pageNumber-1)*5+4);
			if (flag.equals("1")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list.get(position).get("jdsbh").substring(0, 15);
			}
			if (flag.equals("2")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2.get(position).get("jdsbh").substring(0, 15);
			}
			if (flag.equals("3")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3.get(position).get("jdsbh").substring(0, 15);
				
			}
			if (flag.equals("4")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4.get(position).get("jdsbh").substring(0, 15);
				
			}
			if (flag.equals("5")) {
				 jdsbh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5.get(position).get("jdsbh").substring(0, 15);
				
			}
		}
		} catch (Exception e) {
		}

			
		// jdsbh is put even when it is null. HashMap accepts null values, so the request still
		// goes out and the reply decides what is shown.
		HashMap<String, String> parms = new HashMap<String, String>();
			parms.put("jdsbh", jdsbh);//决定书编号
			// The phone number is added only when "loginflag" is exactly "1". Without the key, the
			// default "0" skips it, and a missing "mobilenum" sends its default value.
			if (sp.getString("loginflag", "0").equals("1")) {
				String mobilenum=sp.getString("mobilenum", "");
				parms.put("mobile", mobilenum);//手机号
			}
			System.out.println("决定书编号==="+jdsbh);
			// Sends the single request this screen makes. The answer arrives in
			// OnGetIllegalInformationByDriverLicence above.
			trafficManager.getIllegalInformationByLicence(parms);
			// The dialog can be cancelled. Cancelling sets isCancel, so check() drops the reply;
			// it does not stop the request.
			progressDialog = ProgressDialog.show(this, "提示", "数据获取中，请稍等...",
					true, true, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							pdFlag = true;
							// Marking the cancel lets check() tell a cancelled wait from a real
							// failure, so the reply that follows is dropped without the failure
							// toast.
							isCancel = true;
						}
					});

	}
		/**
		 * Gate for the reply. It returns 0 only when the dialog field is set, no cancel is pending
		 * and result is not -1; otherwise it returns -1. For example, result 0 gives 0, result -1
		 * gives -1 plus a toast, and a cancel followed by result 0 gives -1 and clears the cancel.
		 */
		int check(int result){
			// Starts at -1 so that every path except the accepted one reports a drop.
			int i = -1;
			// With no dialog yet the whole gate is skipped and -1 comes back, so there is no toast
			// and a pending cancel is not cleared.
			if (progressDialog!=null) {
				if (progressDialog.isShowing()) {
					// Dismissing first keeps the dialog from outliving the reply, whichever branch
					// follows.
					progressDialog.dismiss();
				}
				// A cancel is consumed here, so only the one reply after it is dropped and later
				// replies pass normally.
				if (isCancel) {
					isCancel=false;
				}else if (result==-1) {
					// The toast points the user to the processed-violation records for the
					// decision number. It appears only for result -1, not for other error codes.
					Toast.makeText(CarsIllegalyclxiangqing_vip_Activity.this, "决定书编号获取失败，请直接查看已处理违法记录查看决定书编号！", Toast.LENGTH_SHORT).show();
					if (progressDialog!=null&&progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}else {
					// Any result other than -1 is accepted, so callers cannot rely on check() to
					// reject other error codes.
					i=0;
				}

			}
			// Callers compare this with -1 only: 0 means draw the reply, -1 means do nothing more.
			return i;
		}
		/**
		 * Set to true when the user cancels the progress dialog, so that check() drops the
		 * cancelled reply.
		 */
		private boolean isCancel = false;
		/**
		 * Binds the ten text views and the pay button. The ids do not match the field names (txcar
		 * feeds txttitle, txbh feeds txtjdsbh, txcplx feeds txtcllx, btty is the pay button), so a
		 * layout change must follow the ids.
		 */
		private void initview() {
			txtcfjg=(TextView) findViewById(R.id.txcfjg);
			txtcllx=(TextView) findViewById(R.id.txcplx);
			txtcph=(TextView) findViewById(R.id.txcph);
			txtdabh=(TextView) findViewById(R.id.txdabh);
			txtjdsbh=(TextView) findViewById(R.id.txbh);
			txtwfgd=(TextView) findViewById(R.id.txwfgd);
			txtwfnr=(TextView) findViewById(R.id.txwfnr);
			txtzjcx=(TextView) findViewById(R.id.txzjcx);
			txtdsr=(TextView) findViewById(R.id.txdsr);
			txttitle= (TextView) findViewById(R.id.txcar);
			btjk=(Button)findViewById(R.id.btty);
			// The pay button opens yidongActivity. It is hidden once the reply's paymentMark is
			// not "0".
			btjk.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens yidongActivity with request code -1. The code is negative, so no
					// result comes back and nothing on this screen changes when the user returns.
					Intent i = new Intent();
					i.setClass(CarsIllegalyclxiangqing_vip_Activity.this, yidongActivity.class);	
					startActivityForResult(i, -1);
				}
			});
		}
}
