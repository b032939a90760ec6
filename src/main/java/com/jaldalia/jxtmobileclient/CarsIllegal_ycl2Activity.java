package com.jaldalia.jxtmobileclient;

import java.util.List;
import java.util.Map;

/**
 * Processed violations of the stored plate in the handling flow (wfflag "cl"): the processed tab
 * of IllgealCarsAndDriverlicensydlActvity alone. A row stores "posiycl" and opens
 * CarsIllegalyclxiangqing2Activity, which reads this screen's auto_list.
 */
public class CarsIllegal_ycl2Activity extends IllgealCarsAndDriverlicensydlActvity {

	/** Processed violations, in the order of the rows shown (hides the parent's auto_list). */
	static List<Map<String, String>> auto_list = null;

	/**
	 * Returning false makes the parent skip the "0" query, hide the unprocessed tab and open the
	 * processed panel at once.
	 */
	@Override
	boolean withUnprocessed() {
		return false;
	}

	/**
	 * Processed rows go to this class's auto_list, not the parent's auto_list2, because the detail
	 * screen reads them from here.
	 */
	@Override
	void setProcessed(List<Map<String, String>> rows) {
		auto_list = rows;
	}
}
