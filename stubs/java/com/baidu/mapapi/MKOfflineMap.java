/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi): offline map packages are not downloaded (no
 * network, no map data). It knows a small in-memory list of cities (the ones
 * OfflineMap_Download_Activity lists, with the ids it uses); start(id) makes the city's package
 * "download" in steps of 10% on the main thread and reports each step to the listener given to
 * init with TYPE_DOWNLOAD_UPDATE and the city id; pause(id) stops the steps. Nothing outlives
 * the instance.
 */
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {
	public static final int TYPE_DOWNLOAD_UPDATE = 1;
	public static final int TYPE_NEW_OFFLINE = 2;
	public static final int TYPE_VER_UPDATE = 3;

	/** Time between two progress steps of a download, in milliseconds. */
	static final long STEP_DELAY_MS = 500;
	private static final int STEP_RATIO = 10;

	/** Size in bytes given to every package: a placeholder, there is no map data. */
	static final int PACKAGE_SIZE = 10000000;

	/** Id and name of the cities the stand-in knows. */
	private static final Object[][] CITIES = {
			{ 75, "成都市" }, { 78, "自贡市" }, { 74, "德阳市" }, { 240, "绵阳市" },
			{ 291, "南充市" }, { 79, "乐山市" }, { 329, "广元市" }, { 77, "眉山市" },
			{ 331, "泸州市" }, { 186, "宜宾市" }, { 369, "达州市" }, { 242, "资阳市" },
			{ 241, "广安市" }, { 248, "内江市" }, { 330, "遂宁市" }, { 76, "雅安市" },
			{ 81, "攀枝花市" }, { 239, "巴中市" }, { 80, "凉山彝族自治州" },
			{ 73, "甘孜藏族自治州" }, { 185, "阿坝藏族羌族自治州" } };

	private MKOfflineMapListener listener;
	private final Map<Integer, MKOLUpdateElement> held = new LinkedHashMap<Integer, MKOLUpdateElement>();
	private final Map<Integer, Runnable> running = new LinkedHashMap<Integer, Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void init(BMapManager manager, MKOfflineMapListener listener) {
		this.listener = listener;
	}

	/** The packages started on this instance, or null when none is held. */
	public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
		if (held.isEmpty()) {
			return null;
		}
		return new ArrayList<MKOLUpdateElement>(held.values());
	}

	/** Every city the stand-in knows. */
	public ArrayList<MKOLSearchRecord> getHotCityList() {
		ArrayList<MKOLSearchRecord> records = new ArrayList<MKOLSearchRecord>();
		for (Object[] city : CITIES) {
			records.add(record(city));
		}
		return records;
	}

	/** The known cities whose name contains the given text, or null when none does. */
	public ArrayList<MKOLSearchRecord> searchCity(String name) {
		ArrayList<MKOLSearchRecord> records = new ArrayList<MKOLSearchRecord>();
		for (Object[] city : CITIES) {
			if (name != null && ((String) city[1]).contains(name)) {
				records.add(record(city));
			}
		}
		return records.isEmpty() ? null : records;
	}

	/** The package of the city, or null when it was never started on this instance. */
	public MKOLUpdateElement getUpdateInfo(int cityID) {
		return held.get(cityID);
	}

	/**
	 * Starts (or resumes) the city's package; false for an unknown id. A finished package is
	 * reported once more at 100%.
	 */
	public boolean start(final int cityID) {
		Object[] city = find(cityID);
		if (city == null) {
			return false;
		}
		MKOLUpdateElement element = held.get(cityID);
		if (element == null) {
			element = new MKOLUpdateElement();
			element.cityName = (String) city[1];
			element.size = PACKAGE_SIZE;
			element.ratio = 0;
			held.put(cityID, element);
		}
		if (element.status == MKOLUpdateElement.FINISHED) {
			report(cityID);
			return true;
		}
		if (running.containsKey(cityID)) {
			return true;
		}
		element.status = MKOLUpdateElement.DOWNLOADING;
		Runnable step = new Runnable() {
			@Override
			public void run() {
				MKOLUpdateElement e = held.get(cityID);
				e.ratio = Math.min(100, e.ratio + STEP_RATIO);
				if (e.ratio == 100) {
					e.status = MKOLUpdateElement.FINISHED;
					running.remove(cityID);
				} else {
					handler.postDelayed(this, STEP_DELAY_MS);
				}
				report(cityID);
			}
		};
		running.put(cityID, step);
		handler.postDelayed(step, STEP_DELAY_MS);
		return true;
	}

	/** Pauses a package that is downloading; false when there is none for this id. */
	public boolean pause(int cityID) {
		Runnable step = running.remove(cityID);
		if (step == null) {
			return false;
		}
		handler.removeCallbacks(step);
		held.get(cityID).status = MKOLUpdateElement.SUSPENDED;
		return true;
	}

	private void report(int cityID) {
		if (listener != null) {
			listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
		}
	}

	private static Object[] find(int cityID) {
		for (Object[] city : CITIES) {
			if ((Integer) city[0] == cityID) {
				return city;
			}
		}
		return null;
	}

	private static MKOLSearchRecord record(Object[] city) {
		MKOLSearchRecord record = new MKOLSearchRecord();
		record.cityID = (Integer) city[0];
		record.cityName = (String) city[1];
		return record;
	}
}
