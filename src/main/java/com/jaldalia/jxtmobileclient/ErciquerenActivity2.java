/*
 * Shows the confirmation page for handling one traffic violation through the agent platform and,
 * once the user agrees, submits the handling request. onCreate reads the chosen violation row from
 * a static list held by the launching screen, plus driver data from the "traffic"
 * SharedPreferences. It shows the points, the fine and the remaining points in a WebView, and
 * stages the reduced point balance in an editor it does not yet commit. The confirm button builds
 * a TrafficManager, sends the request and shows a cancelable progress dialog. check() sorts the
 * response status into proceed (0) or stop (-1). On proceed, the staged balance is committed, the
 * decision number goes into jdsbh and JueDingshuActivity2 starts.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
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
import java.util.Map;

/**
 * 违法处理二次确认页面
 *
 ****************************************************************************************************/
public class ErciquerenActivity2 extends Activity
{
	/**
	 * Confirm button; its click listener builds the request and sends it.
	 */
	Button btrenfa;
	/**
	 * Shared by the click handler, which creates it after sending the request, and by check(),
	 * which dismisses it; while it is still null, check() treats every response as failed.
	 */
	ProgressDialog progressDialog;
	WebView wbView;
	boolean pdFlag = false;
	/**
	 * Replaced by a new instance on every click of btrenfa, each with its own anonymous listener.
	 */
	TrafficManager trafficManager;
	List<DriverLicense> list = null;
	/**
	 * Set when the user cancels the progress dialog. check() consumes it on the next response,
	 * returning -1 and resetting it, so only that one response is dropped.
	 */
	private boolean isCancel = false;

	/**
	 * Decision number from the first handling result. It is set just before JueDingshuActivity2
	 * starts and is static, so it remains after this activity finishes.
	 */
	public static String jdsbh = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erciqueren);
		ExitApplication.getInstance().addActivity(this);
		Button btback = (Button) findViewById(R.id.btback);
		Button bthome = (Button) findViewById(R.id.bthome);
		wbView = (WebView) findViewById(R.id.wb);
		btback.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});
		bthome.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Intent intent = new Intent();
				intent.setClass(ErciquerenActivity2.this, HomePageActivity.class);
				// A negative request code means no result comes back to this activity, so this
				// acts like a plain startActivity.
				startActivityForResult(intent, -1);
			}
		});
		btrenfa = (Button) findViewById(R.id.btty);

		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		// Defaults to "cx" when the key is missing; only "cl" selects
		// CarsIllegalActivity.auto_list below, and any other value selects
		// IllgealCarsAndDriverlicensydlActvity.auto_list.
		String flag = sp.getString("wfflag", "cx");

		// The violation comes from the list of the detail screen that started the handling: after a
		// logged-out query CarsIllegalwclxiangqingActivity2 (clflag "2") with posi2 and cph2, else
		// CarsIllegalwclxiangqingActivity with posi and cph, its list chosen by wfflag as it does.
		final boolean cx2 = sp.getString("clflag", "").equals("2");
		final List<Map<String, String>> rows = cx2 ? CarsIllegalActivity2.auto_list : flag.equals("cl")
				? CarsIllegalActivity.auto_list : IllgealCarsAndDriverlicensydlActvity.auto_list;
		// The plate number is upper-cased for display; a missing key gives an empty string.
		final String cph = sp.getString(cx2 ? "cph2" : "cph", "").toUpperCase();
		final String jsz = sp.getString("jszh", "");

		// Defaults to row 0 when no position was stored; rows.get throws if the list is null or
		// shorter than position + 1.
		int position = sp.getInt(cx2 ? "posi2" : "posi", 0);
		final String wfdd = rows.get(position).get("address");
		final String wfnr = rows.get(position).get("wfnr");
		final String wfgd = rows.get(position).get("wfgd");
		// Keeps only the first 16 characters of the time string for display. A shorter value
		// throws StringIndexOutOfBoundsException and a missing one throws NullPointerException,
		// and neither is caught here.
		final String wfsj = rows.get(position).get("time").substring(0, 16);

		final String fltw = rows.get(position).get("fltw");
		final String wfdm = rows.get(position).get("wfdm");
		final String wfjf = rows.get(position).get("wfjf");
		final String fkje = rows.get(position).get("fkje");

		// The points left after this handling: 12 - 3 gives 9, and 2 - 3 is clamped to 0.
		// parseInt throws if wfjf is null or not numeric.
		int sy = sp.getInt("syjf", 0) - Integer.parseInt(wfjf);
		// 如果计算之后分数小于0分，则默认为0
		if (sy < 0)
		{
			sy = 0;
		}

		// 并把更新后的分数保存起来，认罚成功后才提交
		SharedPreferences.Editor et = sp.edit();
		// Because nothing commits this editor except the success path, leaving the page or any
		// failed response keeps the stored syjf as it was. Each visit therefore recomputes from
		// the same stored value, and the points are deducted once.
		et.putInt("syjf", sy);

		final String name = sp.getString("jszxm", "");

		final String html;

		// Name, plate, time, place, violation text, points, fine and remaining points are joined
		// into one HTML string. The final replace turns every % in the whole text, including any
		// inside the inserted values, into the entity &#37;, so the WebView shows a literal
		// percent sign.
		html = ("您即将委托车辆违章记录处理代办平台，使用<font color='red'>" + name + "</font>的驾驶证处理<font color='red'>" + cph
				+ "</font>于" + wfsj + "在" + wfdd + "," + wfnr + "的违法行为。<br>处理本条违法驾驶证将记<font color='red'>"
				+ wfjf + "分</font>，并缴纳<font color='red'>" + fkje + "元</font>罚款。" + "<br>处理后 " + name
				+ "的驾驶证将剩余<font color='red'>" + sy + "分。" + "</font><p></p>"
				+ "<p>为了避免产生滞纳金，在完成认罚后请及时缴纳罚款，缴款方式如下:<br>"
				+ "<font>中国银行、建设银行、工商银行、交通银行各营业网点自助终端机或登陆个人网上银行缴纳罚款；使用翼支付缴纳罚款"
				+ "<br><br>注：中国银行、建设银行选择四川交警总队；翼支付选择四川交罚缴纳罚款"
				+ "<br><br>友情提示:<font color='red'>处理完成后，请保存好本平台开具的《处罚决定书》编号，以上缴款渠道均需要用户提供《处罚决定书》编号方可正常缴款</font>"
				+ "<font>，详询962666</font></font>" + "</p>").replace("%", "&#37;");

		// 加载处理内容
		wbView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		System.out.println("这里加载数据了2222222222");

		btrenfa.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Each click builds a fresh TrafficManager. Of all the listener callbacks, only
				// OnGetIllegalHandling has a body; every other callback ignores its result.
				trafficManager = new TrafficManager("YOUR_TRAFFIC_API_KEY", "10", LoadingActivity.imei,
						new TrafficSearchListener()
						{

							// 点击确认后的操作
							@Override
							public void OnGetIllegalHandling(int error, List<IllegalHandling> illegalHandlings)
							{

								try
								{
									// check() dismisses the progress dialog and returns 0 only for
									// a status it has no failure case for. On -1 it has already
									// shown a failure dialog or silently dropped a cancelled or
									// early response.
									if (check(error) >= 0)
									{
										// Only the first element is read. A null or empty list
										// throws here, falls into the catch below and shows the
										// timeout toast instead of moving on.
										jdsbh = illegalHandlings.get(0).writtenDecisionNumber;
										// Persists the syjf value staged in onCreate, now that the
										// platform has issued a decision number.
										et.commit();
										// Finishing before the next screen starts means going back
										// from JueDingshuActivity2 does not return to this
										// confirmation page.
										finish();
										Intent intent = new Intent();
										intent.setClass(ErciquerenActivity2.this, JueDingshuActivity2.class);
										startActivityForResult(intent, -1);
									}
								} catch (Exception e)
								{
									// Any exception in this callback, including one thrown inside
									// check(), ends here. The activity stays open, so the user can
									// tap confirm again.
									Toast toast = Toast.makeText(ErciquerenActivity2.this, "请求超时，请检查网络稍后再试！",
											Toast.LENGTH_SHORT);
									toast.show();

								}
							}

							@Override
							public void OnGetTrafficInformation(int error,
									List<TrafficInformation> trafficInformations)
							{

							}

							@Override
							public void OnGetVehicleInformation(int error, List<VehicleInformation> vehicleInformations)
							{

							}

							@Override
							public void OnGetIllegalInformationWithoutCode(int error,
									List<IllegalInformation> illegalInformations)
							{

							}

							@Override
							public void OnGetIllegalInformationByDriverLicence(int error,
									List<IllegalInformationByLicence> illegalInformations)
							{

							}

							@Override
							public void OnGetIllegalInformation(int error, List<IllegalInformation> illegalInformations)
							{

							}

							@Override
							public void OnGetIllegalCode(int error, List<IllegalCodeInformation> illegalCodeInformations)
							{

							}

							@Override
							public void OnGetDriverLicense(int error, List<DriverLicense> driverLicenses)
							{

							}

							@Override
							public void OnGetArticleList(int error, boolean morePages, Object articleLists)
							{

							}

							@Override
							public void OnGetArticleDetail(int error, List<ArticleDetails> articleDetails)
							{

							}

							@Override
							public void OnModifyVehicleLicense(int status, String msg)
							{

							}

							@Override
							public void OnModifyDriverLicense(int status, String msg)
							{

							}

							@Override
							public void OnGetTopicSecondList(int error, List<ArticleList> articleLists)
							{

							}

							@Override
							public void OnGetJdsNumber(int error, List<IllegalHandling> illegalHandlings2)
							{

							}

							public void OnGetLoginfo(int status, List<Logininfo> logininfos)
							{
							}

							public void OnGetLoginfo(int status, String msg)
							{
							}

							@Override
							public void OnGetTrafficPolice(int error,
									List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos)
							{

							}

							@Override
							public void OnGetNew(int error, List<UrlInfo> urlInfos)
							{

							}

							@Override
							public void OnGetLoginfo2(int error, List<Logininfo> urlInfos)
							{

							}

							@Override
							public void OnGetPersonalInfo(int status, List<PersonalInfo> personalInfoss)
							{

							}

							@Override
							public void OnGetDriverwithoutcode(int status, List<DriverLicense> driverLicenses)
							{

							}

							@Override
							public void OnGetCarinfowithoutcode(int status, List<VehicleInformation> vehicleInformations)
							{

							}

							@Override
							public void OnAddGuest(int status, String msg)
							{

							}

							@Override
							public void OnGetCheyoushequList(int status, List<CYZJListInfo> cheyoushequListInfos)
							{
							}

							@Override
							public void OnGetCheyoushequJinghua(int status, List<CYZJListInfo> cheyoushequListInfos)
							{
							}

							@Override
							public void OnGetTieziXq(int status, List<CYZJXqInfo> cheyoushequXqInfos)
							{
							}

							@Override
							public void OnGetPLList(int status, List<PingLunListInfo> pingLunListInfos)
							{
							}

							@Override
							public void OnAddPinlun(int status, String msg)
							{
							}

							@Override
							public void OnZhuanzai(int status, String msg)
							{
							}

							@Override
							public void OnEditname(int status, String msg)
							{
							}

							@Override
							public void OnAddTiezi(int status, String msg)
							{
							}

							@Override
							public void OnEditinfo(int status, String msg)
							{
							}

							@Override
							public void OnGetPush(int error,
									List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos)
							{
							}

							@Override
							public void OnAddbaoan(int error, String msg)
							{

							}

							@Override
							public void OnYanzheng(int status, String msg)
							{

							}

							@Override
							public void OnGetImgURL(int error, List<UrlInfo> urlInfos)
							{

							}

							@Override
							public void OnUpdatepsw(int error, String msg)
							{

							}

							@Override
							public void OnSendSMS(int error, String payNumber)
							{

							}

							@Override
							public void OnGetLoginfo(int status, String msg, List<Logininfo> logininfos)
							{
							}
						});

				// 违法代码
				String wfxwId = "";
				wfxwId = rows.get(position).get("wfdm");
				// 车辆登记机关
				String cllx = rows.get(position).get("cjjg");

				// 登记机关510100000900改为510106000000提交
				if (cllx.equals("510100000900"))
				{
					// cllx comes straight from the row; a row without "cjjg" throws
					// NullPointerException on the comparison above before any request is built.
					cllx = "510106000000";
				}
				// 违法单号
				String xh = rows.get(position).get("xh");

				// The request carries the registration authority, the violation serial number xh
				// and the licence number jszh; mobile is added only when loginflag is "1", whose
				// default is "0".
				HashMap<String, String> parms = new HashMap<String, String>();
				parms.put("cjjg", cllx);
				parms.put("xh", xh);
				parms.put("jszh", jsz);

				SharedPreferences sharedPreferences = getSharedPreferences("traffic", MODE_PRIVATE);
				String loginflag = sharedPreferences.getString("loginflag", "0");
				if (loginflag.equals("1"))
				{
					String mobilenum = sharedPreferences.getString("mobilenum", "");
					parms.put("mobile", mobilenum);
				}

				// The request goes out before progressDialog is assigned. A response delivered
				// before the assignment would find it null in check() and count as failed, with no
				// message shown.
				trafficManager.getIllegalHandling(parms);
				// The dialog is cancelable, and cancelling sets isCancel, so check() drops the
				// response. The request itself keeps running.
				progressDialog = ProgressDialog.show(ErciquerenActivity2.this, "提示", "正在处理中，请稍等", true, true,
						new DialogInterface.OnCancelListener()
						{

							@Override
							public void onCancel(DialogInterface arg0)
							{
								pdFlag = true;
								isCancel = true;
							}
						});

			}

		});

	}

	/**
	 * Ends the progress display and classifies a handling response status: 0 means proceed and -1
	 * means stop. It returns -1 without any message when no dialog has been created yet or when
	 * the user cancelled it. For each listed failure code it shows a dialog with the reason, and
	 * that dialog's button finishes this activity. Any other status, including other negative
	 * values such as -2, falls through to 0 and is treated as success.
	 */
	int check(int status)
	{
		if (progressDialog != null)
		{
			if (progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
			// The flag is checked after dismissing, so a cancelled request's late response both
			// clears the dialog and resets the flag. The response to the next request is then
			// handled normally.
			if (isCancel)
			{
				isCancel = false;
				return -1;
			}
			// For example, -123 shows the over-9-points message and returns -1, so
			// OnGetIllegalHandling neither commits syjf nor opens the decision page.
			if (status == -115)
			{
				new AlertDialog.Builder(ErciquerenActivity2.this).setTitle("处理失败").setMessage("车辆的所有人与驾驶人身份不一致，请返回个人设置修改车牌或驾驶证")
						.setPositiveButton("返回", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								finish();
							}
						}).show();
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				return -1;
			} else if (status == -118)
			{
				new AlertDialog.Builder(ErciquerenActivity2.this).setTitle("处理失败").setMessage("系统仅支持四川省内适用简易程序（违法行为罚款200元扣分3分及以下）的轻微交通违法，请前往交警部门处理。")
						.setPositiveButton("返回", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								finish();
							}
						}).show();
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				return -1;
			} else if (status == -1)
			{
				new AlertDialog.Builder(ErciquerenActivity2.this).setTitle("处理失败").setMessage("网络繁忙，请稍后再试")
						.setPositiveButton("返回", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								finish();
							}
						}).show();
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				return -1;

			} else if (status == -121 || status == -120)
			{
				// Both -121 and -120 lead to this same licence-class message.
				new AlertDialog.Builder(ErciquerenActivity2.this).setTitle("处理失败").setMessage("驾驶人只能处理与驾驶证准驾车型匹配的违法记录")
						.setPositiveButton("返回", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								finish();
							}
						}).show();
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				return -1;
			} else if (status == -111)
			{
				// 川V、川U、川W的车不能认罚
				new AlertDialog.Builder(ErciquerenActivity2.this).setTitle("处理失败").setMessage("川V、川U、川W的车不能认罚")
						.setPositiveButton("返回", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								finish();
							}
						}).show();
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				return -1;
			} else if (status == -122)
			{
				// 驾驶证状态无法认罚
				new AlertDialog.Builder(ErciquerenActivity2.this).setTitle("处理失败").setMessage("您的驾驶证状态为无法进行认罚处理，请前往交警部门处理")
						.setPositiveButton("返回", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								finish();
							}
						}).show();
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				return -1;
			} else if (status == -123)
			{
				// 处理后驾驶证记分将超过9分
				new AlertDialog.Builder(ErciquerenActivity2.this).setTitle("处理失败").setMessage("处理本条违法后您的驾驶证记分将超过9分，请前往交警部门处理")
						.setPositiveButton("返回", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								finish();
							}
						}).show();
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				return -1;

			} else if (status == -124)
			{
				new AlertDialog.Builder(ErciquerenActivity2.this).setTitle("处理失败").setMessage("驾驶人通过本平台每日只能处理1条交通违法记录")
						.setPositiveButton("返回", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								finish();
							}
						}).show();
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				return -1;

			} else if (status == -125)
			{
				new AlertDialog.Builder(ErciquerenActivity2.this).setTitle("处理失败")
						.setMessage("驾驶人通过本平台，每月只能处理10条交通违法记录，如需立即处理请前往交警队办事大厅处理本条违法").setPositiveButton("返回", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								finish();
							}
						}).show();
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				return -1;

			}
			// Reached for every status not matched above, such as 0 or any positive value.
			return 0;
		}
		// Reached only while progressDialog is null, that is, before any confirm click has created
		// the dialog.
		return -1;
	}

}
