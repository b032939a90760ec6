/*
 * Uploads a file's bytes, Base64-encoded, as one multipart POST part to the API's editjxtuserinfo
 * function, then reports the outcome with a toast. upload starts a worker thread that runs
 * uploadAvatar and then shows a cancellable progress dialog. Cancelling the dialog sets the shared
 * cancel flag, which the worker checks before and after the upload and uploadAvatar checks between
 * its steps. The result is posted through the handler, so the dialog is dismissed and the toast
 * shown on the handler's thread. uploadAvatar returns 1 when the reply contains <code>1</code>, 0
 * on any failure, and 2 when cancelled.
 */
package com.cysanix.avatar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Base64;
import android.widget.Toast;

import com.cysanix.datahandler.Verification;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class Avatar {
	/**
	 * Written by the dialog's cancel listener and read by the worker thread. Nothing in this class
	 * resets it, so once it is set every later upload on the same instance stops at once.
	 */
	Boolean cancel = false;
	/**
	 * Assigned only after thread.start(), so the posted result can run while this is still null.
	 */
	ProgressDialog progressDialog;
	Activity activity;
	Handler handler;

	public Avatar(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void upload(final File file, final String mobileNumber,
			final String uid, final String clientId, final String key,
			final String appid) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				if (cancel) {
					return;
				}

				// Blocks this worker thread for the whole file read and network round trip.
				final int flag = uploadAvatar(file, mobileNumber, uid,
						clientId, key, appid);

				// A cancelled upload returns here, so no toast is shown.
				if (cancel) {
					return;
				}
				handler.post(new Runnable() {

					@Override
					public void run() {
						// The null check covers a result that arrives before the dialog has been
						// assigned below.
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						// A flag of 2 comes back only when cancel is set, and the check above
						// returns first, so only 0 or 1 arrive here.
						if (flag == 0) {
							Toast.makeText(activity, "头像上传失败",
									Toast.LENGTH_LONG).show();
						} else if (flag == 1) {
							Toast.makeText(activity, "头像上传成功",
									Toast.LENGTH_LONG).show();
							System.out.println("成功了！！");
						}

					}

				});
			}
		});
		thread.start();

		// The arguments make the dialog indeterminate and cancellable; cancelling only raises the
		// flag and does not stop work already under way.
		progressDialog = ProgressDialog.show(activity, "请稍等", "正在上传头像",
				false, true, new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						cancel = true;
					}

				});
	}

	/**
	 * Runs synchronously on the caller's thread. Returns 0 on error, 1 on success, and 2 if cancel
	 * is seen at one of its checkpoints.
	 */
	public int uploadAvatar(File file, String mobileNumber, String uid,
			String clientId, String key, String appid) {
		if (cancel) {
			return 2;
		}
		int size;
		try {
			FileInputStream fis = new FileInputStream(file);
			// available() gives both the buffer length and the number of bytes later passed to
			// Base64.
			size = fis.available();
			fis.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			return 0;
		}
		byte[] buffer = new byte[size];

		if (cancel) {
			return 2;
		}
		InputStream is;
		try {
			is = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return 0;
		}

		try {
			// The file is read with one read call into the buffer made above.
			is.read(buffer);
		} catch (IOException e) {
			e.printStackTrace();
			try {
				is.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return 0;
		}
		if (cancel) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return 2;
		}
		HashMap<String, Object> parms = new HashMap<String, Object>();
		parms.put("mobile", mobileNumber);
		parms.put("uid", uid);

		// The signature covers only mobile and uid, combined with key.
		String sign = Verification.covert2md5(parms, key);
		// The base comes from the jxt.server system property, or the default when it is unset.
		String uriAPI = System.getProperty("jxt.server", "http://api.jaldalia.com/") + "v4.0/index/?sign=" + sign
				+ "&appkey=" + key + "&clientid=" + clientId + "&appid="
				+ appid + "&fun=editjxtuserinfo" + "&mobile=" + mobileNumber
				+ "&uid=" + uid;
		System.out.println("URI=" + uriAPI);
		try {
			URL url;
			if (cancel) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return 2;
			}
			url = new URL(uriAPI);
			System.out.println("url： " + uriAPI);
			HttpURLConnection uc = (HttpURLConnection) url.openConnection();
			uc.setDoInput(true);
			uc.setDoOutput(true); // 允许输出
			uc.setRequestMethod("POST");
			uc.setUseCaches(false); // 不允许使用缓存
			// The body's delimiter lines are this boundary with two extra leading dashes, so the
			// header and the body text must change together.
			uc
					.setRequestProperty("Content-Type",
							"multipart/form-data;boundary=---------------------------9849436581144108930470211272");
			uc.setRequestProperty("Charset", "utf-8");
			uc.connect();
			DataOutputStream dos = new DataOutputStream(uc.getOutputStream());

			// Base64.DEFAULT wraps its output into lines, and the whole result is sent as the text
			// of the part named img.
			String data = Base64.encodeToString(buffer, 0, size,
					Base64.DEFAULT);
			System.out.println("data=" + data);
			String content = "-----------------------------9849436581144108930470211272\n"
					+ "Content-Disposition: form-data; name=\"img\"\n\n";

			content += data;
			content += "\n";
			content += "\n-----------------------------9849436581144108930470211272--";

			dos.writeBytes(content);
			dos.flush();
			dos.close();
			System.out.println("111111");
			BufferedReader bf2 = new BufferedReader(new InputStreamReader(uc
					.getInputStream()));
			String result = "";
			System.out.println("22222222222");
			String line;
			// readLine strips line endings, so the reply's lines are joined with no separator.
			while (true) {
				line = bf2.readLine();
				if (line == null) {
					break;
				}
				System.out.println("结果333==" + result);
				result += line;

			}
			System.out.println("结果==" + result);
			bf2.close();
			uc.disconnect();
			System.out.println("result： " + result);
			// Success is judged only by the presence of this exact substring.
			if (result.contains("<code>1</code>")) {
				return 1;
			} else {
				return 0;
			}

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			return 0;
		} catch (Exception e2) {
			e2.printStackTrace();
			return 0;
		}
	}
}
