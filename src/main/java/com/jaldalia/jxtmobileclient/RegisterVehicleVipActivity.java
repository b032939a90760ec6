/*
 * Binds a vehicle, and optionally a driver's license, to the user's account, or adds a license to
 * a vehicle that is already bound. initData picks the mode from the "id" extra and the cached list
 * in jxtApplication, and compiles the patterns that mode's save needs. A save validates the form,
 * then chains server calls through the VIPSpecialManager listener: a plate lookup in mode 0, a
 * license lookup when license fields were filled or in mode 1, and finally editVIPInfomation. Each
 * request opens progressDialog, and the matching response dismisses it before acting.
 */
package com.jaldalia.jxtmobileclient;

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
import com.cysanix.traffic.manager.VIPSpecialListener;
import com.cysanix.traffic.manager.VIPSpecialManager;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 通过VIP注册车辆（可添加驾驶证）
 */
public class RegisterVehicleVipActivity extends FinalActivity {

	@ViewInject(id = R.id.register_vip_vehicle_edittext0, click = "")
	EditText editTextVehicleNumber;

	@ViewInject(id = R.id.register_vip_vehicle_spinner, click = "")
	Spinner spinnerVehicleType;

	@ViewInject(id = R.id.register_vip_vehicle_edittext1, click = "")
	EditText editTextVehicleID;

	@ViewInject(id = R.id.register_vip_license_edittext0, click = "")
	EditText editTextLicenseNumber;

	@ViewInject(id = R.id.register_vip_license_edittext1, click = "")
	EditText editTextLicenseRecordNumber;

	/**
	 * The click attribute names the method the injection wires up as this button's listener, so
	 * renaming the handler breaks the link.
	 */
	@ViewInject(id = R.id.register_vip_back_button, click = "buttonBackClick")
	Button buttonBack;

	@ViewInject(id = R.id.register_vip_save_button, click = "buttonSaveClick")
	Button buttonSave;

	@ViewInject(id = R.id.register_vip_Home_button, click = "buttonHomeClick")
	Button buttonHome;

	/**
	 * Shared by every request and response: each request replaces it with a new dialog, and each
	 * listener callback dismisses it only if it is still showing.
	 */
	ProgressDialog progressDialog;

	/**
	 * Two-digit vehicle type code, sent as hpzl and cartype. It stays empty while the spinner is
	 * on its first placeholder entry, which the mode 0 save rejects.
	 */
	String carType = "";
	/**
	 * Set by a save once both license fields pass validation. The plate-lookup response reads it
	 * to decide whether to check the owner's ID against the license and chain a license lookup
	 * before saving.
	 */
	boolean hasLicenseInput = false;
	/**
	 * Selects the branch of the plate-lookup response: when true, the returned vehicleID must also
	 * contain the entered frame digits.
	 */
	boolean vehicleIdCheck = false;

	/**
	 * "-1" stands for a new binding. initData replaces it with the "id" extra, and it is sent as
	 * the "id" upload parameter and result extra and matched against the id of cached entries.
	 */
	private String id = "-1";
	/**
	 * Compiled in initData only for the modes that need them. Mode 1 compiles just the two license
	 * patterns, which is all its save uses, since the vehicle checks run only in mode 0.
	 */
	private Pattern vehicleNumberPattern;
	private Pattern vehicleIdPattern;
	private Pattern licenseNumberPattern;
	private Pattern licenseRecordPattern;

	// 区别：0-新增VIP绑定，车牌号，车架号，驾驶证都新增；1-编辑，车牌号，车架号都不改，只新增驾驶证；2-编辑，只更新驾驶证信息或车辆信息，驾驶证信息都不改
	int onlyUploadLicense = 0;

	/**
	 * Created by callback() during onCreate; every server request on this screen goes through it
	 * and is answered on its listener.
	 */
	VIPSpecialManager vipSpecialHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_vip);
		// Emulates a hint with real text: the placeholder is cleared on focus and written back in
		// gray when the field is left empty. The placeholder is not blank, so the empty check in
		// save lets it through and the six-character pattern rejects it instead.
		editTextVehicleID
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							if (editTextVehicleID.getText().toString().trim()
									.equals("车架号后六位")) {
								editTextVehicleID.setText("");
								editTextVehicleID.setTextColor(getResources()
										.getColor(android.R.color.black));
							}
						} else {
							if (editTextVehicleID.getText().toString().trim()
									.equals("")) {
								editTextVehicleID.setText("车架号后六位");
								editTextVehicleID.setTextColor(getResources()
										.getColor(R.color.dimgray));
							}
						}
					}
				});
		// Maps a spinner position to the type code with the same number: position 2 gives "02",
		// and position 12 gives "12" through the default branch. The list order in initSpinnerData
		// therefore fixes the codes.
		spinnerVehicleType
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// 车辆类型
						switch (position) {
						case 0:
							carType = "";
							break;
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
						default:
							carType = String.format("%02d", position);
							break;
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		// initSpinnerData must run before initData, whose setSelection for an existing vehicle
		// needs the entries in place.
		initSpinnerData();
		initData();
		callback();
	}

	// 返回键
	public void buttonBackClick(View v) {
		// Reports result code 0 to the caller, the same as the system back key in onBackPressed.
		if (v == buttonBack) {
			setResult(0);
			finish();
		}
	}

	// 返回首页
	public void buttonHomeClick(View v) {
		if (v == buttonHome) {
			Intent intent = new Intent(this, HomePageActivity.class);
			// With a negative request code no result is delivered back; this screen finishes right
			// after.
			startActivityForResult(intent, -1);
			finish();
		}
	}

	// 保存按钮
	public void buttonSaveClick(View v) {
		if (v == buttonSave) {
			// The vehicle checks run only in mode 0, where a plate and frame number are being
			// added; in mode 1 those fields are locked and filled from the cache.
			if (onlyUploadLicense == 0) {
				// 0-新增VIP绑定，车牌号，车架号，驾驶证都新增；1-编辑，车牌号，车架号都不改，只新增驾驶证；2-编辑，只更新驾驶证信息或车辆信息，驾驶证信息都不改
				if (carType.equals("")) {
					// The checks run in order and stop at the first failure, each showing its own
					// toast.
					Toast.makeText(this, "请选择车型", Toast.LENGTH_SHORT).show();
					return;
				}
				// 车辆号码
				if (editTextVehicleNumber.getText().toString().trim()
						.equals("")) {
					Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// 车辆识别号
				if (editTextVehicleID.getText().toString().trim().equals("")) {
					Toast.makeText(this, "请输入车架号", Toast.LENGTH_SHORT).show();
					return;
				}
				// 正则表达式判断输入车牌号码的正确性
				if (!vehicleNumberPattern.matcher(
						editTextVehicleNumber.getText().toString().trim())
						.matches()) {
					// Needs exactly seven characters: one CJK character, one letter, four letters,
					// digits or underscores, and a last character that may also be CJK. For
					// example, a CJK character followed by "A12345" passes.
					Toast.makeText(this, "请输入正确的车牌号", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// 判断输入车架号是否合法
				if (!vehicleIdPattern.matcher(
						editTextVehicleID.getText().toString().trim()
								.toUpperCase()).matches()) {
					// The text is uppercased first, and matches() needs the whole of it, so
					// exactly six letters or digits pass. For example, "ab12cd" becomes "AB12CD"
					// and passes, while "AB12CDE" fails.
					Toast.makeText(this, "请输入正确的车架号后六位",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Rejects a plate already in the cached list, comparing without regard to case and
				// skipping entries with no plate; with no cached list, nothing is checked.
				if (jxtApplication.listVipInfomations != null
						&& jxtApplication.listVipInfomations.size() > 0)
					for (int i = 0; i < jxtApplication.listVipInfomations.size(); i++) {
						if (jxtApplication.listVipInfomations.get(i).carnumber != null
								&& !jxtApplication.listVipInfomations.get(i).carnumber
										.equals("")
								&& jxtApplication.listVipInfomations.get(i).carnumber
										.toUpperCase().equals(
												editTextVehicleNumber
														.getText().toString()
														.trim().toUpperCase())) {
							Toast.makeText(this, "该车牌已经绑定", Toast.LENGTH_SHORT)
									.show();
							return;
						}
					}
			}
			// 驾驶证号码判断和档案编号判断
			if (!(editTextLicenseNumber.getText().toString().trim().equals("") && editTextLicenseRecordNumber
					.getText().toString().trim().equals(""))) {
				// The license fields are all-or-nothing: with both empty the license is skipped,
				// and with one filled the toast asks for the other.
				if (editTextLicenseNumber.getText().toString().trim()
						.equals("")) {
					Toast.makeText(this, "请输入驾驶证号", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (editTextLicenseRecordNumber.getText().toString().trim()
						.equals("")) {
					Toast.makeText(this, "请输入档案编号", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// 正则表达式判断输入身份证号码的正确性
				if (!licenseNumberPattern.matcher(
						editTextLicenseNumber.getText().toString().trim())
						.matches()) {
					// With matches(), the number must be 15 digits, 18 digits, or 17 digits
					// followed by X or x.
					Toast.makeText(this, "请输入正确的驾驶证号", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// Exactly twelve digits are accepted, since matches() covers the whole text.
				if (!licenseRecordPattern.matcher(
						editTextLicenseRecordNumber.getText().toString()
								.trim()).matches()) {
					Toast.makeText(this, "请输入正确的驾驶证档案号",
							Toast.LENGTH_SHORT).show();
					return;
				}
				hasLicenseInput = true;
			} else {
				// Mode 1 with both license fields empty has nothing new to add: no request, and
				// the mode stays, so the license can still be filled in and saved.
				if (onlyUploadLicense == 1)
					return;
			}
			// Modes 0 and 1 are the only ones that upload, from the answers of their checks: in
			// mode 0 the vehicle's (which checks the license when one was entered), in mode 1 the
			// license's.
			HashMap<String, String> parms = new HashMap<String, String>();
			// Mode 0 starts with a plate lookup by type and plate only; the response in
			// OnGetCarinfowithoutcode decides the next step.
			if (onlyUploadLicense == 0) {
				parms.put("hpzl", carType);
				parms.put("hphm", editTextVehicleNumber.getText().toString().trim());
				vipSpecialHandler.getCarinfowithoutcode(parms);
				progressDialog = ProgressDialog.show(this, "提示", "正在验证车牌号和车架号是否匹配");
			} else if (onlyUploadLicense == 1) {
				// Mode 1 goes straight to a license lookup by license number; the record number is
				// compared later, in OnGetDriverwithoutcode.
				parms.put("sfzmhm", editTextLicenseNumber.getText().toString().trim());
				vipSpecialHandler.getDriverLicensewithoutcode(parms);
				progressDialog = ProgressDialog.show(this, "提示", "正在验证驾驶证号和档案编号是否匹配");
			}
		}
	}

	// 初始化Spinner中的车辆信息
	void initSpinnerData() {
		// The entries must stay in this order, because each entry's position is its type code:
		// "-请选择-" at 0 gives no type, and the last entry at 23 gives "23".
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

	void initData() {// 初始化需要的一些基本数据
		{
			// The "id" extra selects the mode: "-1" means a new binding, and any other value is
			// looked up among the cached entries by id.
			id = getIntent().getStringExtra("id");
			// 区别：0-新增VIP绑定，车牌号，车架号，驾驶证都新增；1-编辑，车牌号，车架号都不改，只新增驾驶证；2-编辑，只更新驾驶证信息或车辆信息，驾驶证信息都不改
			if (jxtApplication.listVipInfomations != null || id.equals("-1")) {
				// 用户真正在修改或删除相应的车辆信息 id非-1
				if (!id.equals("-1")) {
					// Searches the cached entries for this id. If none matches, no pattern is
					// compiled and the mode stays 0.
					for (int i = 0; i < jxtApplication.listVipInfomations.size(); i++) {
						if (jxtApplication.listVipInfomations.get(i).id
								.equals(id + "")) {
							if (jxtApplication.listVipInfomations.get(i).carnumber != null) {
								editTextVehicleNumber
										.setText(jxtApplication.listVipInfomations
												.get(i).carnumber);
								// The frame number is masked. An entry with a plate either ends in
								// mode 1, whose upload leaves out the frame number, or has save
								// disabled.
								editTextVehicleID.setText("******");
								editTextVehicleID.setTextColor(getResources()
										.getColor(R.color.slategray));
								editTextVehicleNumber
										.setTextColor(getResources().getColor(
												R.color.slategray));
								// Plate, frame number and type are locked, because editing such an
								// entry can only add a license.
								editTextVehicleNumber.setEnabled(false);
								editTextVehicleID.setEnabled(false);
								// Spinner positions equal the number of the stored type code:
								// "03" selects position 3, the same position that produced "03"
								// in the selection listener.
								spinnerVehicleType
										.setSelection(Integer
												.parseInt(jxtApplication.listVipInfomations
														.get(i).cartype));
								spinnerVehicleType.setEnabled(false);
								if (jxtApplication.listVipInfomations.get(i).driverliscense != null) {
									if (!jxtApplication.listVipInfomations
											.get(i).driverliscense.equals("")) {
										editTextLicenseNumber
												.setText(jxtApplication.listVipInfomations
														.get(i).driverliscense);
										editTextLicenseNumber.setEnabled(false);
										editTextLicenseRecordNumber
												.setText("************");
										editTextLicenseRecordNumber
												.setEnabled(false);
										editTextLicenseRecordNumber
												.setTextColor(getResources()
														.getColor(
																R.color.slategray));
										editTextLicenseNumber
												.setTextColor(getResources()
														.getColor(
																R.color.slategray));
										// With a license already bound there is nothing left to
										// add: all fields are locked, save is disabled, and the
										// method returns before any pattern is compiled.
										buttonSave.setEnabled(false);
										return;
									}
								}
								licenseNumberPattern = Pattern
										.compile("^\\d{15}|\\d{18}|([0-9]{17}+[Xx]{1})$");
								licenseRecordPattern = Pattern
										.compile("^[0-9]{12}");
								// Mode 1: the save skips the vehicle checks and uploads only the
								// license, so only the license patterns are compiled.
								onlyUploadLicense = 1;
							} else {
								// An entry without a plate is filled in like a new binding in mode
								// 0, but it keeps its id, so the upload carries that id rather
								// than "-1".
								vehicleNumberPattern = Pattern
										.compile("^[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\u4e00-\u9fa5]$");
								vehicleIdPattern = Pattern
										.compile("^[a-zA-Z0-9]{6}");
								licenseNumberPattern = Pattern
										.compile("^\\d{15}|\\d{18}|([0-9]{17}+[Xx]{1})$");
								licenseRecordPattern = Pattern
										.compile("^[0-9]{12}");
								onlyUploadLicense = 0;
							}
							break;
						}
					}
				} else {
					// 正则表达式验证
					vehicleNumberPattern = Pattern
							.compile("^[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\u4e00-\u9fa5]$");
					// A new binding needs all four patterns, since mode 0 checks the vehicle and,
					// if filled, the license.
					vehicleIdPattern = Pattern.compile("^[a-zA-Z0-9]{6}");
					licenseNumberPattern = Pattern
							.compile("^\\d{15}|\\d{18}|([0-9]{17}+[Xx]{1})$");
					licenseRecordPattern = Pattern.compile("^[0-9]{12}");
					onlyUploadLicense = 0;
				}
			}
		}
	}

	void callback() {
		// This listener receives the manager's responses. The plate, license and save callbacks
		// drive the save chain, and the other three callbacks are left empty.
		vipSpecialHandler = new VIPSpecialManager(LoadingActivity.KEY,
				LoadingActivity.APPID, LoadingActivity.imei,
				new VIPSpecialListener() {
					@Override
					public void onGetVIPCarNumbers(String error,
							String errorMessage, List<VIPInfomation> retList) {
					}

					@Override
					public void onEditPassword(String error, String errorMessage) {
					}

					@Override
					public void onEditVIPInfomation(String error,
							String errorMessage) {
						// Dismissed first, so the dialog closes whatever the outcome.
						if (progressDialog != null)
							if (progressDialog.isShowing())
								progressDialog.dismiss();
						// Error "-999" is reported as a network failure and "1" as success. Any
						// other code shows the server's message and keeps the screen open.
						if (error.equals("-999")) {
							Toast.makeText(RegisterVehicleVipActivity.this,
									"网络异常，保存失败", Toast.LENGTH_LONG).show();
						} else if (error.equals("1")) {

							// Only a cached list gets the new values written back; the save is reported
							// as a success either way.
							if (jxtApplication.listVipInfomations != null)
								for (int i = 0; i < jxtApplication.listVipInfomations
										.size(); i++) {
									if (jxtApplication.listVipInfomations.get(i).id
											.equals(id + "")) {
										jxtApplication.listVipInfomations.get(i).carnumber = editTextVehicleNumber
												.getText().toString().trim();
										jxtApplication.listVipInfomations.get(i).cartype = carType;
										jxtApplication.listVipInfomations.get(i).driverliscense = editTextLicenseNumber
												.getText().toString().trim();
										break;
									}
								}
							Toast.makeText(RegisterVehicleVipActivity.this,
									"保存成功", Toast.LENGTH_LONG).show();
							// Records under "isset" in the shared "traffic" preferences that a
							// binding has been saved.
							SharedPreferences sp = getSharedPreferences(
									"traffic", MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putString("isset", "1");
							et.commit();
							Intent intent = new Intent();
							intent.putExtra("carnumber",
									editTextVehicleNumber.getText().toString()
											.trim());
							intent.putExtra("id", id + "");
							// Returns the plate and id to the caller with result code -2, then
							// closes.
							setResult(-2, intent);
							finish();
						} else {
							Toast.makeText(RegisterVehicleVipActivity.this,
									errorMessage, Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onDeleteCarNumber(String error,
							String errorMessage) {
					}

					@Override
					public void OnGetDriverwithoutcode(String error,
							String errorMessage, List<DriverLicense> retList) {
						// Checks run in this order: network failure, then a null list shown with
						// its code and message, then an empty list, meaning the license number is
						// unknown.
						if (progressDialog != null)
							if (progressDialog.isShowing())
								progressDialog.dismiss();
						if (error.equals("-999")) {
							Toast.makeText(RegisterVehicleVipActivity.this,
									"网络异常，验证失败", Toast.LENGTH_LONG).show();
						} else if (retList == null) {
							Toast.makeText(
									RegisterVehicleVipActivity.this,
									"验证失败，错误码:" + error + ":" + errorMessage,
									Toast.LENGTH_LONG).show();
							return;
						} else if (retList.size() == 0) {
							Toast.makeText(RegisterVehicleVipActivity.this,
									"该驾证号不存在", Toast.LENGTH_LONG).show();
							return;
						} else {
							// Only the first returned license is checked; the record number passes
							// if it appears anywhere within serialNumber.
							if (retList
									.get(0)
									.serialNumber
									.contains(editTextLicenseRecordNumber
											.getText().toString().trim())) {
								// 处理违法的确认页读剩余分数和驾驶人姓名
								SharedPreferences.Editor et = getSharedPreferences("traffic", MODE_PRIVATE).edit();
								// Stores the remaining points as 12 minus the returned points, so
								// points "3" gives 9, and stores the driver's name.
								et.putInt("syjf", 12 - Integer.parseInt(retList.get(0).points));
								et.putString("jszxm", retList.get(0).name);
								et.commit();
								// 0-新增VIP绑定，车牌号，车架号，驾驶证都新增；1-编辑，车牌号，车架号都不改，只新增驾驶证；2-编辑，只更新驾驶证信息或车辆信息，驾驶证信息都不改
								if (onlyUploadLicense == 0) {
									// Mode 0 uploads the vehicle, plus the license unless the
									// license field is now empty; mode 1 uploads only the license.
									if (editTextLicenseNumber.getText()
											.toString().trim().equals("")) {
										upLoadData(false);
									} else {
										upLoadData(true);
									}
								} else {
									upLoadLicenseData();
								}
							} else {
								Toast.makeText(RegisterVehicleVipActivity.this,
										"驾驶证号与档案编号不匹配", Toast.LENGTH_LONG)
										.show();
								return;
							}
						}
					}

					@Override
					public void OnGetCarinfowithoutcode(String error,
							String errorMessage,
							List<VehicleInformation> retList) {
						// Checks run in this order: network failure, then a null list shown with
						// its code and message, then an empty list, meaning the plate is unknown.
						// Only the first returned vehicle is examined.
						if (progressDialog != null)
							if (progressDialog.isShowing())
								progressDialog.dismiss();
						if (error.equals("-999")) {
							Toast.makeText(RegisterVehicleVipActivity.this,
									"网络异常，验证失败", Toast.LENGTH_LONG).show();
						} else if (retList == null) {
							Toast.makeText(
									RegisterVehicleVipActivity.this,
									"验证失败，错误码:" + error + ":" + errorMessage,
									Toast.LENGTH_LONG).show();
							return;
						} else if (retList.size() == 0) {
							Toast.makeText(RegisterVehicleVipActivity.this,
									"该车牌号不存在", Toast.LENGTH_LONG).show();
							return;
						} else {
							// Without the frame check, the vehicle counts as found. A license, if
							// one was entered, must appear within the owner's ID number sfzmhm.
							if (!vehicleIdCheck) {
								boolean _flag = true;
								// 如果填写了驾驶证号，验证所有人的身份证号和驾驶证号是否一致
								if (hasLicenseInput) {
									if (retList.get(0).sfzmhm == null) {
										Toast.makeText(
												RegisterVehicleVipActivity.this,
												"无法绑定驾驶证：驾驶证号与车辆所有人的身份证号不匹配",
												Toast.LENGTH_LONG).show();
										return;
									} else if (!retList
											.get(0)
											.sfzmhm
											.contains(editTextLicenseNumber
													.getText()
													.toString()
													.trim())) {
										Toast.makeText(
												RegisterVehicleVipActivity.this,
												"无法绑定驾驶证：驾驶证号与车辆所有人的身份证号不匹配",
												Toast.LENGTH_LONG).show();
										return;
									} else {
										HashMap<String, String> parms = new HashMap<String, String>();
										parms.put("sfzmhm",
												editTextLicenseNumber.getText()
														.toString().trim());
										vipSpecialHandler
												.getDriverLicensewithoutcode(parms);
										progressDialog = ProgressDialog
												.show(RegisterVehicleVipActivity.this,
														"提示", "正在验证驾驶证号和档案编号是否匹配");
										// The upload waits for the license lookup, whose response
										// calls upLoadData(true); clearing _flag stops an upload
										// here.
										_flag = false;
									}
								}
								// With no license entered, the vehicle is uploaded at once without
								// license fields.
								if (_flag) {
									upLoadData(false);
								}
							} else {
								// 验证车牌号和车架号是否匹配
								if (retList
										.get(0)
										.vehicleID
										.contains(editTextVehicleID.getText()
												.toString().trim()
												.toUpperCase())) {
									// The entered frame digits, uppercased, must appear within the
									// returned vehicleID. The license handling that follows
									// matches the branch above.
									boolean _flag = true;
									// 如果填写了驾驶证号，验证所有人的身份证号和驾驶证号是否一致
									if (hasLicenseInput) {
										if (retList.get(0).sfzmhm == null) {
											Toast.makeText(
													RegisterVehicleVipActivity.this,
													"无法绑定驾驶证：驾驶证号与车辆所有人的身份证号不匹配",
													Toast.LENGTH_LONG).show();
											return;
										} else if (!retList
												.get(0)
												.sfzmhm
												.contains(editTextLicenseNumber
														.getText()
														.toString()
														.trim())) {
											Toast.makeText(
													RegisterVehicleVipActivity.this,
													"无法绑定驾驶证：驾驶证号与车辆所有人的身份证号不匹配",
													Toast.LENGTH_LONG).show();
											return;
										} else {
											HashMap<String, String> parms = new HashMap<String, String>();
											parms.put("sfzmhm",
													editTextLicenseNumber
															.getText()
															.toString().trim());
											vipSpecialHandler
													.getDriverLicensewithoutcode(parms);
											progressDialog = ProgressDialog
													.show(RegisterVehicleVipActivity.this,
															"提示",
															"正在验证驾驶证号和档案编号是否匹配");
											_flag = false;
										}
									}
									if (_flag) {
										upLoadData(false);
									}
								} else {
									Toast.makeText(
											RegisterVehicleVipActivity.this,
											"车牌号与车架号不匹配", Toast.LENGTH_LONG)
											.show();
									return;
								}
							}
						}
					}
				});
	}

	/**
	 * Sends a full binding: account fields from the "traffic" preferences, the id, plate, frame
	 * number and type, plus the license and record number when isUpLoadLicense is true. The result
	 * arrives in onEditVIPInfomation.
	 */
	void upLoadData(boolean isUpLoadLicense) {
		// If the "mobilenum" or "uid" entries are missing, the fixed defaults given here are sent
		// instead.
		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		String mobileNumber = sp.getString("mobilenum", "99999999999");
		String uid = sp.getString("uid", "00000000000");
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("mobile", mobileNumber);
		parms.put("id", id + "");
		parms.put("uid", uid);
		parms.put("carnumber", editTextVehicleNumber.getText().toString()
				.trim());
		parms.put("vehicleIdentificationNumber", editTextVehicleID.getText()
				.toString().trim());
		parms.put("cartype", carType);
		if (isUpLoadLicense) {
			parms.put("driverliscense", editTextLicenseNumber.getText()
					.toString().trim());
			parms.put("archiveNumber", editTextLicenseRecordNumber.getText()
					.toString().trim());
		}
		vipSpecialHandler.editVIPInfomation(parms);
		// Opened after the request is issued and closed by onEditVIPInfomation.
		progressDialog = ProgressDialog.show(RegisterVehicleVipActivity.this,
				"提示", "正在保存信息");
	}

	/**
	 * The mode 1 upload sends the same account fields and id as upLoadData, but with only the
	 * license and record number, leaving the vehicle fields out of the request.
	 */
	void upLoadLicenseData() {
		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		String mobileNumber = sp.getString("mobilenum", "99999999999");
		String uid = sp.getString("uid", "00000000000");
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("mobile", mobileNumber);
		parms.put("id", id + "");
		parms.put("uid", uid);
		parms.put("driverliscense", editTextLicenseNumber.getText().toString()
				.trim());
		parms.put("archiveNumber", editTextLicenseRecordNumber.getText()
				.toString().trim());
		vipSpecialHandler.editVIPInfomation(parms);
		progressDialog = ProgressDialog.show(RegisterVehicleVipActivity.this,
				"提示", "正在保存信息");
	}

	@Override
	public void onBackPressed() {
		// Uses the same result code 0 as the back button, set before the default back handling
		// runs.
		setResult(0);
		finish();
		super.onBackPressed();
	}

}
