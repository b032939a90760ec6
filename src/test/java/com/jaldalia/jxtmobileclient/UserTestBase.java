package com.jaldalia.jxtmobileclient;

import android.content.Intent;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The users of the vehicle and violation jobs: 13800000001 (张伟) owns 川A12345 (VIN ...123456)
 * and holds licence 510104198503120011 (archive 510100123401) in stubs/server/data.xml.
 */
abstract class UserTestBase extends AppTestBase {
	static final String LICENCE = "510104198503120011";
	static final String ARCHIVE = "510100123401";

	/** Logs in through LogInActivity, which writes the prefs the screens read. */
	static void login(String mobile, String psw) throws Exception {
		// Built directly rather than through home, so any test can log in before opening screens.
		LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
		type(login, R.id.etmobile, mobile);
		type(login, R.id.etpsw, psw);
		click(login, R.id.btlogin);
		// The login screen finishes once its answer has been handled.
		waitFor(login::isFinishing);
	}

	/** 13800000001 logged in, with car and licence as SeettingActivity stores them. */
	static void loggedIn(String cph, String cjh) throws Exception {
		login("13800000001", "123456");
		// The keys SeettingActivity writes; isset "1" marks a car and licence as set.
		prefs().edit().putInt("NumPosition", 2).putString("ChooserNum", "小型汽车").putString("cph", cph)
				.putString("cjh", cjh).putString("jszh", LICENCE).putString("dabh", ARCHIVE)
				.putString("jszxm", "张伟").putString("isset", "1").commit();
	}

	/** 13800000001 made VIP, logged in, 川A12345 bound through RegisterVehicleVipActivity. */
	void vip() throws Exception {
		// Made VIP before logging in, so the login sees the VIP state.
		server.setVip("13800000001");
		login("13800000001", "123456");
		RegisterVehicleVipActivity bind = Robolectric.buildActivity(RegisterVehicleVipActivity.class,
				new Intent().putExtra("id", "-1")).setup().get();
		select(bind, R.id.register_vip_vehicle_spinner, 2);
		type(bind, R.id.register_vip_vehicle_edittext0, "川A12345");
		type(bind, R.id.register_vip_vehicle_edittext1, "123456");
		type(bind, R.id.register_vip_license_edittext0, LICENCE);
		type(bind, R.id.register_vip_license_edittext1, ARCHIVE);
		// Cleared so an earlier toast cannot satisfy the wait below.
		ShadowToast.reset();
		click(bind, R.id.register_vip_save_button);
		// String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
		// throwing.
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存"));
	}

	/** vip(), then the home screen once it has loaded the bindings. */
	HomePageActivity vipHome() throws Exception {
		vip();
		HomePageActivity home = home();
		// Home loads the bindings on a worker into the static list that setup emptied.
		waitFor(() -> !jxtApplication.listVipInfomations.isEmpty());
		return home;
	}

	/** The value shown in row i of a name/content list (listviewcar). */
	static String content(ListView lst, int i) {
		// A missing key gives "null", so the assertion fails instead of throwing.
		return String.valueOf(((Map<?, ?>) lst.getAdapter().getItem(i)).get("content"));
	}
}
