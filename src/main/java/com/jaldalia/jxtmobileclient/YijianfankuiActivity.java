/*
 * Collects a feedback message, optional phone and email, and a star rating, then sends them
 * through TrafficManager.addguest and waits for the OnAddGuest callback. onCreate builds the
 * manager with a listener whose callbacks are mostly empty, then initview wires the views. The
 * submit click builds the parameter map, starts the request, then shows a cancelable progress
 * dialog. check() is the shared gate between request and reply: it dismisses that dialog, reads
 * and clears isCancel, and turns a result code into 0 or -1. On 0, OnAddGuest closes the screen
 * and shows a success toast.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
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

public class YijianfankuiActivity extends Activity {
	TrafficManager trafficManager;
	EditText etnr;
	EditText etdh;
	EditText etyx;
	String jiebie ;
	RatingBar rb;
	/**
	 * Assigned only when a submit starts; check() treats a null dialog as a failed result, so a
	 * callback that arrives before any submit yields -1.
	 */
	ProgressDialog progressDialog;
	List<DriverLicense> list = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yijianfankui);
		ExitApplication.getInstance().addActivity(this);
		jiebie="1.0";
	    // Replies come back through this listener; of its callbacks only OnGetVehicleInformation
	    // and OnAddGuest have bodies, and both pass their code through check(). The IMEI is read
	    // from LoadingActivity's static field when the manager is built.
	    trafficManager = new TrafficManager("YOUR_APP_KEY", "10",
	    		LoadingActivity.imei, new TrafficSearchListener() {
		
		@Override
		public void OnGetTrafficPolice(int error,
				List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
		}
		
		@Override
		public void OnGetTrafficInformation(int error,
				List<TrafficInformation> trafficInformations) {
		}
		
		@Override
		public void OnGetNew(int error, List<UrlInfo> urlInfos) {
		}
		
		@Override
		public void OnGetLoginfo2(int error, List<Logininfo> logininfos) {
		}
		
		@Override
		public void OnGetIllegalInformationWithoutCode(int error,
				List<IllegalInformation> illegalInformations) {
		}
		
		@Override
		public void OnGetIllegalInformationByDriverLicence(int error,
				List<IllegalInformationByLicence> illegalInformations) {
		}
		
		@Override
		public void OnGetIllegalInformation(int error,
				List<IllegalInformation> illegalInformations) {
		}
		
		@Override
		public void OnGetIllegalHandling(int error,
				List<IllegalHandling> illegalHandlings) {
		}
		
		@Override
		public void OnGetIllegalCode(int error,
				List<IllegalCodeInformation> illegalCodeInformations) {
		}
		
		@Override
		public void OnGetDriverLicense(int error,
				List<DriverLicense> driverLicenses) {
		}
		
		@Override
		public void OnGetCarinfowithoutcode(int error,
				List<VehicleInformation> vehicleInformations) {
		}
		
		@Override
		public void OnGetArticleList(int error,boolean isRoadInformation, Object articleLists) {
		}
		
		@Override
		public void OnGetArticleDetail(int error,
				List<ArticleDetails> articleDetails) {
		}
		
		@Override
		public void OnGetVehicleInformation(int error,
				List<VehicleInformation> vehicleInformation) {
			// check() here also dismisses the submit dialog and clears a pending cancel, the same
			// shared state OnAddGuest relies on.
			if (check(error) == -1)
			{
				System.out.println("111111");
			}
			
		}

		@Override
		public void OnModifyDriverLicense(int error,
				String resultCode) {
		}
		
		@Override
		public void OnModifyVehicleLicense(int error,
				String resultCode) {
		}
		
	    @Override
	    public void OnGetTopicSecondList(int error, List<ArticleList> articleLists) {
	    }
	    @Override
	    public void OnGetJdsNumber(int error, List<IllegalHandling> articleDetails) {
	    }

	    @Override
	    public void OnAddGuest(int error,String result) {
	    			// Only code 1 counts as success. check() dismisses the dialog and shows the
	    			// failure toast, which every other code gets as -1; the screen stays in place.
	    			if(check(error == 1 ? error : -1) == 0) {
	    				if ((progressDialog != null) && (progressDialog.isShowing()))
					    {
					    	progressDialog.dismiss();
					    }
	    				// finish() only schedules the close, so the toast, made with this activity
	    				// as context, is still shown. Any exception from these two calls is
	    				// swallowed.
	    				try {
		    				YijianfankuiActivity.this.finish();
		    				Toast toast=Toast.makeText(YijianfankuiActivity.this, "意见反馈成功!", Toast.LENGTH_SHORT);
		    				  toast.show();	
	    					} catch (final Exception ex){
	                		}
	    			}
	    }

	    @Override
	    public void OnSendSMS(int error, String result) {
	    }

	    @Override
	    public void OnUpdatepsw(int error, String result) {
	    }

	    @Override
	    public void OnZhuanzai(int error, String result) {
	    }

	    public void OnGetLoginfo(int error, String result) {
	    }

	    public void OnGetLoginfo(int error, List<Logininfo> logininfos) {
	    }

	    @Override
	    public void OnGetPersonalInfo(int error, List<PersonalInfo> personalInfoss) {
	    }

	    @Override
	    public void OnGetDriverwithoutcode(int error, List<DriverLicense> driverLicenses) {
	    }

	    @Override
	    public void OnGetCheyoushequList(int error, List<CYZJListInfo> cheyoushequListInfos) {
	    }

	    @Override
	    public void OnGetTieziXq(int error, List<CYZJXqInfo> cheyoushequXqInfos) {
	    }

	    @Override
	    public void OnGetPLList(int error, List<PingLunListInfo> pingLunListInfos) {
	    }

	    @Override
	    public void OnAddPinlun(int error, String message) {
	    }

	    @Override
	    public void OnAddTiezi(int error, String message) {
	    }

	    @Override
	    public void OnGetPush(int error,
	            List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
	    }

	    @Override
	    public void OnAddbaoan(int error, String message) {
	    }

	    @Override
	    public void OnGetImgURL(int error, List<UrlInfo> urlInfos) {
	    }

	    @Override
	    public void OnEditinfo(int error, String message) {
	    }

	    @Override
	    public void OnEditname(int error, String message) {
	    }

	    @Override
	    public void OnYanzheng(int error, String message) {
	    }

	    @Override
	    public void OnGetLoginfo(int error, String message, List<Logininfo> logininfos) {
	    }

	    @Override
	    public void OnGetCheyoushequJinghua(int error, List<CYZJListInfo> cheyoushequListInfos) {
	    }

	});
		
		
		initview();
	
	}
	private void initview(){
		Button btback=(Button) findViewById(R.id.btback);
		Button btsubmit=(Button) findViewById(R.id.bthome);
		rb = (RatingBar) findViewById(R.id.rating); 
		etnr=(EditText) findViewById(R.id.etnr);
		etdh=(EditText) findViewById(R.id.etsjh);
		etyx=(EditText) findViewById(R.id.etyx);
		// Clears the field once while it still holds the literal prompt text, so the user types
		// into an empty box. Returning false lets the EditText handle the touch as well, so it
		// still gets focus and cursor placement.
		etnr.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if( etnr.getText().toString().equals("请输入建议内容...")){
					etnr.setText("");
				}
				return false;
			}});
		rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener(){

		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,
				boolean fromUser) {
			// Concatenating the float gives strings such as "3.5" or "4.0". This replaces the
			// "1.0" set in onCreate and is sent unchanged as "rank".
			YijianfankuiActivity.this.jiebie=rating+"";
			}
		
	});
		
			//返回事件监听器   
			btback.setOnClickListener(new View.OnClickListener() {   
			    public void onClick(View v) {   
					YijianfankuiActivity.this.finish();
			    }   
			});   	
			//提交反馈事件监听器   
			btsubmit.setOnClickListener(new View.OnClickListener() {   
			    public void onClick(View v) { 
			    	// Only the message body is required; phone and email may be left empty.
			    	if( etnr.getText().toString().equals("") ){
			    		Toast toast=Toast.makeText(YijianfankuiActivity.this, "输入项不能为空", Toast.LENGTH_SHORT);
						  toast.show();	
			    	}
			    	else{
			    		
			    		HashMap<String,String> parms = new HashMap<String,String>();
			    		parms.put("clienttype", "驾讯通安卓");
			    		parms.put("imei", LoadingActivity.imei);
			    		// Phone and email are joined into one labelled string, e.g. phone 123 and
			    		// an empty email give "电话：123邮箱:".
			    		parms.put("contact", "电话："+etdh.getText().toString()+"邮箱:"+etyx.getText().toString());
			    		parms.put("content", etnr.getText().toString());
			    		parms.put("rank", jiebie);
			    		// The mobile number is attached only when the stored loginflag is "1". The
			    		// default "0" covers a missing key, and a missing mobilenum is sent as an
			    		// empty string.
			    		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
						String flag= sp.getString("loginflag", "0");
						if(flag.equals("1")){
							String mobile= sp.getString("mobilenum", "");
							parms.put("mobile", mobile);
						}
			    		
			    		// The request starts before progressDialog is assigned, and check() treats
			    		// a null dialog as a failure.
			    		trafficManager.addguest(parms);
						// The dialog is cancelable; cancelling it sets isCancel, which check()
						// reads, and does not stop the request.
						progressDialog = ProgressDialog.show(YijianfankuiActivity.this, "提示", "意见反馈中，请稍等..", true, true, new DialogInterface.OnCancelListener() {
					        public void onCancel(DialogInterface dialog) {
					        	pdFlag = true;
					        	isCancel = true;
					        }
					    });
			    	}
			    	
			    }   
			});
			
		}
	/**
	 * Returns 0 only when the dialog exists, no cancel is pending and error is not -1. Any other
	 * code, such as 0 or 1, also returns 0, so callers must map failure codes to -1 before
	 * calling. A pending cancel returns -1 with no toast and clears the flag, so the next result
	 * is judged normally.
	 */
	int check(int error) {
        if (progressDialog != null)
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            if (isCancel)
            {
                isCancel = false;
                return -1;
            }
            
            if (error == -1)
            {
                // Only the explicit -1 code gets this network failure toast.
                Toast.makeText(this, "上传失败，请检查网络！", Toast.LENGTH_SHORT).show();
                if ((progressDialog != null) && (progressDialog.isShowing()))
                {
                	progressDialog.dismiss();
                }
                return -1;
            }
            return 0;
        }
        return -1;
    }
    	/**
    	 * Set by the dialog's cancel listener and consumed by the next check() call.
    	 */
    	private boolean isCancel = false;
		boolean pdFlag = false;
}
