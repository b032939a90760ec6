/*
 * Lets the user enter a vehicle type, plate and last six frame characters, plus an optional
 * licence number and record number. It checks each against the traffic service and then saves them
 * through vipSpecialHandler. buttonSaveClick validates the fields and sends the first query. The
 * listener built in callback receives each reply, dismisses the shared progressDialog and decides
 * the next request, so the steps run as a chain: vehicle match, then licence match when flag is
 * set, then the save. A successful save sets the "isset" preference and returns the plate and id
 * with result code -2.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.cysanix.traffic.datastruct.DriverLicense;
import com.cysanix.traffic.datastruct.VIPInfomation;
import com.cysanix.traffic.datastruct.VehicleInformation;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.VIPSpecialListener;
import com.cysanix.traffic.manager.VIPSpecialManager;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class CheckCarNumFirstTimeActivity extends FinalActivity {
	
	/**
	 * Created in callback(), which onCreate runs, so every query and save goes through this one
	 * instance and its listener.
	 */
	VIPSpecialManager vipSpecialHandler;
	@ViewInject(id = R.id.register_vip_vehicle_spinner)
	Spinner spinnerVehicleType;
	@ViewInject(id = R.id.register_vip_vehicle_edittext0)
	EditText editTextVehicleNumber;
	@ViewInject(id = R.id.register_vip_vehicle_edittext1)
	EditText editTextVehicleID;
	@ViewInject(id = R.id.register_vip_license_edittext0)
	EditText editTextLicenseNumber;
	@ViewInject(id = R.id.register_vip_license_edittext1)
	EditText editTextLicenseRecordNumber;
	@ViewInject(id = R.id.register_vip_back_button,click = "buttonBackClick")
	Button buttonBack;
	@ViewInject(id = R.id.register_vip_save_button, click = "buttonSaveClick")
	Button buttonSave;
	@ViewInject(id = R.id.register_vip_Home_button, click = "buttonHomeClick")
	Button buttonHome; 
	/**
	 * Two-digit type code sent as "hpzl" and "cartype". It stays empty until a spinner item other
	 * than the first is picked.
	 */
	String carType = "";
	/**
	 * Set after both licence fields pass validation, and cleared when both are empty. The
	 * car-match callback then chains a licence check instead of saving straight away.
	 */
	boolean flag = false;
	/**
	 * Matched against the cached list and returned in the result intent, and sent by
	 * upLoadLicenseData; upLoadData sends the stored "id" preference instead.
	 */
	private String id = "-1";
	/**
	 * One dialog shared by every request: each reply dismisses it before acting, and a chained
	 * request shows a new one.
	 */
	ProgressDialog progressDialog;
	TrafficManager trafficManager;
	private Pattern vehicleNumberPattern;
	private Pattern vehicleIdPattern;
	private Pattern licenseNumberPattern;
	private Pattern licenseRecordPattern;
	/**
	 * Selects the save path: 0 runs the vehicle rules and vehicle query, 1 skips them and queries
	 * the licence only, and 2 is reached from 1 when both licence fields are empty and sends no
	 * request.
	 */
	int onlyUploadLicense = 0;

	/**
	 * Reports cancellation to the caller the same way the back button does.
	 */
	public void onBackPressed() {
		setResult(Activity.RESULT_CANCELED);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_vip);
		// On focus the placeholder text is cleared and the text turned black. On losing focus an
		// empty field gets the placeholder back in grey.
		editTextVehicleID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (editTextVehicleID.getText().toString().trim().equals("车架号后六位")) {
						editTextVehicleID.setText("");
						editTextVehicleID.setTextColor(getResources().getColor(android.R.color.black));
					}
				} else {
					if (editTextVehicleID.getText().toString().trim().equals("")) {
						editTextVehicleID.setText("车架号后六位");
						editTextVehicleID.setTextColor(getResources().getColor(R.color.dimgray));
					}
				}
			}
		});
		// Spinner position n gives the two-digit type code n (7 gives "07", 12 gives "12").
		// Position 0 leaves carType empty, so buttonSaveClick refuses to save.
		spinnerVehicleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
            switch (position) {
            case 1:
            	carType = "01";
				break;
			case 2:
				carType = "02";
				break;
			case 3:
				carType = "03";
				break;
			case 4:
				carType = "04";
				break;
			case 5:
				carType = "05";
				break;
			case 6:
				carType = "06";
				break;
			case 0:
				carType = "";
				break;
			default:
				carType = String.format("%02d", position);
				break;
			} 
			}
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		initSpinnerData();
		// Must run before any save click, since buttonSaveClick and every reply use
		// vipSpecialHandler.
		callback();
	}

	public void buttonBackClick(View v) {
		// Acts only when the event comes from this button; the other click handlers use the same
		// guard.
		if (v == buttonBack) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}
	
	public void buttonHomeClick(View v){
		if (v == buttonHome) {
		    // Opens the home page and closes this screen without setting a result; a negative
		    // request code means no result comes back.
		    Intent intent = new Intent(CheckCarNumFirstTimeActivity.this, HomePageActivity.class);  
	        startActivityForResult(intent, -1);  
	        CheckCarNumFirstTimeActivity.this.finish();		}
	}

	public void buttonSaveClick(View v) {
		if (v == buttonSave) {
			// Vehicle rules apply only in mode 0: a type must be chosen, plate and frame filled,
			// the plate at least 7 characters and the frame field exactly 6. Length checks use
			// untrimmed text, so spaces count. Each failure shows a toast and returns before any
			// request.
			if (onlyUploadLicense == 0) {
				if (carType.equals("")) {
					Toast.makeText(CheckCarNumFirstTimeActivity.this, "请选择车型",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (editTextVehicleNumber.getText().toString().trim().equals("")) {
					Toast.makeText(CheckCarNumFirstTimeActivity.this, "请输入车牌号",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (editTextVehicleID.getText().toString().trim().equals("")) {
					Toast.makeText(CheckCarNumFirstTimeActivity.this, "请输入车架号",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (editTextVehicleNumber.getText().toString().length() < 7) {
					Toast.makeText(CheckCarNumFirstTimeActivity.this, "请输入正确的车牌号",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (editTextVehicleID.getText().toString().length() != 6) {
					Toast.makeText(CheckCarNumFirstTimeActivity.this,
							"请输入正确的车架号后六位", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// The licence pair is optional. If both are empty, flag is cleared and only the
			// vehicle is checked and saved. Otherwise both must be filled, the licence number at
			// least 15 characters and the record number at least 12, and flag is set to chain the
			// licence query.
			if ((editTextLicenseNumber.getText().toString().trim().equals(""))&& (editTextLicenseRecordNumber.getText().toString().trim().equals(""))) {
				flag = false;
				// In licence-only mode with nothing to check, the mode becomes 2, so neither
				// branch below sends a request.
				if(onlyUploadLicense == 1){
					onlyUploadLicense = 2;
				}
			}else{
				if (editTextLicenseNumber.getText().toString().trim().equals("")) {
					Toast.makeText(CheckCarNumFirstTimeActivity.this, "请输入驾驶证号",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (editTextLicenseRecordNumber.getText().toString().trim().equals("")) {
					Toast.makeText(CheckCarNumFirstTimeActivity.this, "请输入档案编号",
							Toast.LENGTH_SHORT).show();
					return;

				}
				if (editTextLicenseNumber.getText().toString().length() < 15) {
					Toast.makeText(CheckCarNumFirstTimeActivity.this, "请输入正确的驾驶证号",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (editTextLicenseRecordNumber.getText().toString().length() < 12) {
					Toast.makeText(CheckCarNumFirstTimeActivity.this,
							"请输入正确的驾驶证档案号", Toast.LENGTH_SHORT).show();
					return;
				}
				
				flag = true;
			}
				if (onlyUploadLicense == 0){					
					// Sends type and plate. The phone number is added only when the "loginflag"
					// preference is "1". The reply arrives in OnGetCarinfowithoutcode.
					HashMap<String, String> parms = new HashMap<String, String>();
					parms.put("hpzl", carType);
					parms.put("hphm", editTextVehicleNumber.getText().toString().trim());
					SharedPreferences sp =  getSharedPreferences("traffic",MODE_PRIVATE);
					if(sp.getString("loginflag", "0").equals("1"))
					{
						String mobile = sp.getString("mobilenum", "");
						parms.put("mobile",mobile);
					}
					vipSpecialHandler.getCarinfowithoutcode(parms);
					progressDialog = ProgressDialog.show(CheckCarNumFirstTimeActivity.this,"提示", "正在验证车牌号和车架号是否匹配");
				}else if(onlyUploadLicense == 1){
					// Licence-only query by licence number; the record number is compared later,
					// in OnGetDriverwithoutcode.
					HashMap<String, String> parms = new HashMap<String, String>();
					parms.put("sfzmhm", editTextLicenseNumber.getText()
							.toString().trim());
					SharedPreferences sp =  getSharedPreferences("traffic",MODE_PRIVATE);
					if(sp.getString("loginflag", "0").equals("1"))
					{
						String mobile = sp.getString("mobilenum", "");
						parms.put("mobile",mobile);
					}
					vipSpecialHandler.getDriverLicensewithoutcode(parms);
					progressDialog = ProgressDialog.show(CheckCarNumFirstTimeActivity.this,"提示", "正在验证驾驶证号和档案编号是否匹配");
				}
		}
	}

	/**
	 * Item order sets the type code. With 24 items, position 0 gives an empty code and positions 1
	 * to 23 give "01" to "23".
	 */
	void initSpinnerData() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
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
		spinnerVehicleType.setAdapter(adapter);
	}

	void callback() {
		// Key, app id and device id come from static fields on LoadingActivity.
		vipSpecialHandler = new VIPSpecialManager(LoadingActivity.KEY,LoadingActivity.APPID,LoadingActivity.imei,
				new VIPSpecialListener() {
					public void onGetVIPCarNumbers(String error, String msg,
							List<VIPInfomation> listVipInfomations) {
					}

					public void onEditPassword(String error, String msg) {
					}

					public void onEditVIPInfomation(String error, String msg) {
						if (progressDialog != null
								&& progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						// "-999" is treated as a network failure and "1" as success. Any other
						// code shows the server's message and keeps the screen open.
						if (error.equals("-999")) {
							Toast.makeText(CheckCarNumFirstTimeActivity.this,
									"网络异常，保存失败", Toast.LENGTH_LONG).show();
						} else if (error.equals("1")) {
							// Only a cached list gets the new plate written back; the save is reported as
							// a success either way.
							if (jxtApplication.listVipInfomations != null)
								for (int i = 0; i < jxtApplication.listVipInfomations
										.size(); i++) {
									// The entry with this id is updated and the loop stops.
									if (jxtApplication.listVipInfomations
											.get(i).id
											.equals(id + "")) {
										jxtApplication.listVipInfomations
												.get(i).carnumber =
														editTextVehicleNumber
																.getText()
																.toString()
																.trim();
										jxtApplication.listVipInfomations
												.get(i).cartype = carType;
										jxtApplication.listVipInfomations
										.get(i).driverliscense = editTextLicenseNumber
												.getText()
												.toString()
												.trim();
										break;
									}
								}
							Toast.makeText(CheckCarNumFirstTimeActivity.this,
									"保存成功", Toast.LENGTH_LONG).show();	
							// Records in the "traffic" preferences that a vehicle has been set,
							// then hands back the trimmed plate and the id field and closes the
							// screen.
							SharedPreferences sp =  getSharedPreferences("traffic",MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putString("isset", "1");
							et.commit();
							Intent intent = new Intent();
							intent.putExtra("carnumber", editTextVehicleNumber.getText().toString().trim());
							intent.putExtra("id", id+"");
							setResult(-2, intent);
							CheckCarNumFirstTimeActivity.this.finish();
						} else {
							Toast.makeText(CheckCarNumFirstTimeActivity.this,
									msg, Toast.LENGTH_LONG).show();
						}
					}

					public void onDeleteCarNumber(String error, String msg) {
					}

					public void OnGetDriverwithoutcode(String error, String msg,
							List<DriverLicense> driverLicenses) {
						if (progressDialog != null
								&& progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						// A null list shows the error code and message, and an empty list is
						// reported as a network failure. Otherwise the record number passes when
						// the first licence's serialNumber contains the trimmed entry as a
						// substring.
						if (error.equals("-999")) {
							Toast.makeText(CheckCarNumFirstTimeActivity.this,
									"网络异常，验证失败", Toast.LENGTH_LONG).show();
						} else if (driverLicenses == null) {
							Toast.makeText(CheckCarNumFirstTimeActivity.this,
									"验证失败，错误码:" + error + ":" + msg, Toast.LENGTH_LONG)
									.show();

						} else if (driverLicenses.size() == 0) {
							Toast.makeText(CheckCarNumFirstTimeActivity.this,
									"网络异常,验证失败", Toast.LENGTH_LONG).show();
	
						} else if (driverLicenses.get(0).serialNumber
								.contains(editTextLicenseRecordNumber.getText()
										.toString().trim())) {
							// In mode 0 this reply follows a vehicle match, so the full record is
							// saved, with the licence only when its field is filled. In any other
							// mode only the licence is saved.
							if (onlyUploadLicense == 0) {
								if (editTextLicenseNumber.getText().toString()
										.trim().equals("")) {
									upLoadData(false);
								} else {
									upLoadData(true);
								}
							} else {
								upLoadLicenseData();
							}
						} else {
							Toast.makeText(CheckCarNumFirstTimeActivity.this,
									"驾驶证号与档案编号不匹配", Toast.LENGTH_LONG).show();
						}
					}

					public void OnGetCarinfowithoutcode(String error,
							String msg, List<VehicleInformation> vehicleInformations) {
						if (progressDialog != null
								&& progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						// Same outcome order as the licence reply: network error, null list, empty
						// list, then the frame comparison.
						if (error.equals("-999")) {
							Toast.makeText(CheckCarNumFirstTimeActivity.this,
									"网络异常，验证失败", Toast.LENGTH_LONG).show();
     					} else if (vehicleInformations == null) {
							Toast.makeText(CheckCarNumFirstTimeActivity.this,
									"验证失败，错误码:" + error + ":" + msg, Toast.LENGTH_LONG)
									.show();
					
						} else if (vehicleInformations.size() == 0) {
							Toast.makeText(CheckCarNumFirstTimeActivity.this,
									"网络异常,验证失败", Toast.LENGTH_LONG).show();
			
						} else if (vehicleInformations.get(0).vehicleID
								.contains(editTextVehicleID.getText().toString()
										.trim())) {
							// The frame passes when the first vehicleID contains the trimmed
							// entry, so the last six characters of the frame number match. _flag
							// stays true only when no licence was entered, and the vehicle is then
							// saved at once. Otherwise the licence query runs and its reply does
							// the save.
							boolean _flag = true;
							if (flag) {
								HashMap<String, String> parms = new HashMap<String, String>();
								parms.put("sfzmhm", editTextLicenseNumber
										.getText().toString().trim());
								SharedPreferences sp =  getSharedPreferences("traffic",MODE_PRIVATE);
								if(sp.getString("loginflag", "0").equals("1"))
								{
									String mobile = sp.getString("mobilenum", "");
									parms.put("mobile",mobile);
								}
								vipSpecialHandler.getDriverLicensewithoutcode(parms);
								progressDialog = ProgressDialog.show(CheckCarNumFirstTimeActivity.this,"提示", "正在验证驾驶证号和档案编号是否匹配");
								_flag = false;
							}
							if (_flag) {
								upLoadData(false);
							}
						} else {
							Toast.makeText(CheckCarNumFirstTimeActivity.this,
									"车牌号与车架号不匹配", Toast.LENGTH_LONG).show();
						}
					}
					
				});

	}
	
	/**
	 * Missing preferences fall back to fixed default values for mobile and uid, and "-1" for id.
	 * This local id shadows the field, so the request carries the stored preference, not the
	 * field.
	 */
	void upLoadData(boolean isUpLoadLicense){
		SharedPreferences sp =  getSharedPreferences("traffic",MODE_PRIVATE);
		String mobileNumber = sp.getString("mobilenum", "99999999999");
		String uid = sp.getString("uid", "00000000000");
		String id = sp.getString("id", "-1");
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("mobile", mobileNumber);
		parms.put("id", id + "");
		parms.put("uid", uid);
		parms.put("carnumber", editTextVehicleNumber.getText()
				.toString().trim());
		parms.put("cartype", carType);
		if(isUpLoadLicense)
		{
			parms.put("driverliscense", editTextLicenseNumber
					.getText().toString().trim());
		}
		// The reply arrives in onEditVIPInfomation, which updates the cached list and finishes on
		// success.
		vipSpecialHandler.editVIPInfomation(parms);
		progressDialog = ProgressDialog.show(CheckCarNumFirstTimeActivity.this,"提示", "正在保存信息");
	}
	
	/**
	 * Saves only the licence number against the id field, leaving the vehicle fields out of the
	 * request.
	 */
	void upLoadLicenseData(){
		SharedPreferences sp =  getSharedPreferences("traffic",MODE_PRIVATE);
		String mobileNumber = sp.getString("mobilenum", "99999999999");
		String uid = sp.getString("uid", "00000000000");
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("mobile", mobileNumber);
		parms.put("id", id + "");
		parms.put("uid", uid);
		parms.put("driverliscense", editTextLicenseNumber
				.getText().toString().trim());
		vipSpecialHandler.editVIPInfomation(parms);
		progressDialog = ProgressDialog.show(CheckCarNumFirstTimeActivity.this,"提示", "正在保存信息");
	}


}
