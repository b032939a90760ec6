/*
 * Fetches order data for a payment from the server in the background and hands it to the UnionPay
 * plugin. onPreExecute shows a blocking wait dialog. doInBackground calls getUrlData, which fills
 * the shared fields code and message from a JSON reply, and then turns those fields into an error
 * flag. onPostExecute reads that flag on the UI thread: on error it replaces the wait dialog with
 * one showing message, otherwise it passes message to UPPayAssist.startPay.
 */
package uppay.test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.AsyncTask;

import com.jaldalia.jxtmobileclient.BuyVipActivity;
import com.unionpay.UPPayAssist.UPPayAssist;
import com.unionpay.utils.UPPayUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

import org.json.JSONObject;

/**
 * InitTask
 * 功能 :利用服务器获取orderInfo
 * 
 */
public class InitTask extends AsyncTask<String, Void, Boolean> {

    public static final String SECURITY_CHIP_TYPE = "SecurityChipType";
    public static final String SP_ID = "SpId";
    public static final String SYS_PROVIDE = "SysProvide";
    public static final String PAY_DATA = "PayData";
    public static final String USE_TEST_MODE = "UseTestMode";

    /**
    * 提示框
    */
    private AlertDialog dialog;
    /**
    * 从服务器端获取到的订单信息
    */
    private String orderInfo = null;

    /**
    * 服务器地址
    */
    private static String PAA_SERVER_URL = "api/order/make?code=";
    /**
    * 服务器端获取的交易信息
    */
    JSONObject json;
    /**
    * 信息码
    */
    String code = "";
    /**
     * Holds the server's text: on success it is the pay data given to startPay, on failure it is
     * the text shown to the user.
     */
    String message = "";
    private BuyVipActivity activity;

    /**
     * The activity is used both as the context for the dialogs and for the connectivity lookup in
     * needSetProxy.
     */
    public InitTask(BuyVipActivity activity){
        this.activity = activity;
    }


    protected void onPreExecute() {
        dialog = new AlertDialog(activity) {
        };
        dialog.setTitle("提示信息");
        dialog.setMessage("请稍等正在获取订单交易信息!");
        // Not cancelable, so the user cannot close the wait dialog while the fetch is running.
        dialog.setCancelable(false);
        dialog.show();
    }

    protected Boolean doInBackground(String... params) {
        Boolean isErr = false;
        getUrlData(params[0]);
        // Both fields start as "" and an exception in getUrlData skips the remaining assignments,
        // so an empty or null value means the fetch or parse failed; for example, a timeout leaves
        // both "" and the network error text is used.
        if((code==null) || (message==null) || (code.equals(""))
                || (message.equals(""))){
            message="网络异常，获取订单失败！";
            isErr = true;
        }else if(code.equals("0")){
            isErr = true;
        }else {
            // Any other non-empty code, such as "1", is success, and message then carries the
            // order data.
            isErr = false;
        }
        return isErr;
    }

    protected void onPostExecute(Boolean isErr){
        super.onPostExecute(isErr);
        if (isErr) {
            // The wait dialog is dismissed before the field is overwritten; otherwise it would
            // stay on screen with no reference left to close it.
            this.dialog.dismiss();
            this.dialog = new AlertDialog(activity) {};
            this.dialog.setTitle("异常提示");
            this.dialog.setMessage(message);
            this.dialog.setButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int witch) {
                    dialog.dismiss();
                }
            });
            this.dialog.show();
            // Only the OK button can close this error dialog.
            this.dialog.setCancelable(false);
        } else{
            if (dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // The server message is the pay data; the other two arguments are fixed strings passed
            // as they stand.
            int ret = UPPayAssist.startPay(activity, "0009", "00000001", message);
            // -1: 支付插件未安装
            if (ret == -1) {
                DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int witch) {
                        if (dialog instanceof AlertDialog) {
                            UPPayAssist.installUPPayPlugin(activity);
                        }
                    }
                };
                DialogInterface.OnClickListener clickedCancel = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int witch) {
                        if (dialog instanceof AlertDialog) {
                            // do nothing
                        }
                    }
                };
                String msg = "银联安全支付控件未被正确安装，检查并重新安装？";
                // OK starts the plugin install, and Cancel only closes the dialog.
                UPPayUtils.showAlertDlg(activity, null, msg, "确定", clickedOk, "取消",clickedCancel, null);
            }
        }
    }

    public void getUrlData(String parms){
        try{
            // The base URL comes from the jxt.server system property, or the default if unset, and
            // parms is appended as is; for example, parms "A1" ends the URL with
            // "api/order/make?code=A1".
            String url = System.getProperty("jxt.server", "http://passport.payserver.example/") + PAA_SERVER_URL +parms;
            URL myURL = new URL(url);
            if(needSetProxy(activity)) {
                // These are process-wide properties and are never cleared, so later HTTP
                // connections in the app also go through the proxy.
                Properties prop = System.getProperties();
                prop.put("http.proxyHost", Proxy.getDefaultHost());
                prop.put("http.proxyPort", Proxy.getDefaultPort() + "");
            }
            URLConnection ucon = myURL.openConnection();
            // 120000 ms is two minutes for connecting only; no read timeout is set, so reading can
            // block longer.
            ucon.setConnectTimeout(120000);
            InputStream is = ucon.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int current = 0;
            // Reads one byte at a time until end of stream; the bytes are then decoded with the
            // platform default charset.
            while((current=is.read())!= -1){
                baos.write(current);
            }
            orderInfo = baos.toString();
            json=new JSONObject(orderInfo);
            // Appending "" turns either a numeric or a string code into text, so 0 and "0" both
            // become "0".
            code = json.get("code")+"";
            message=json.getString("message");
            is.close();
            baos.close();
        }catch(Exception e){
            // The exception is only printed, and code and message keep whatever they held, which
            // doInBackground treats as failure when empty.
            e.printStackTrace();
        }
    }
    /**
     * Returns false for Wi-Fi or when there is no active network.
     */
    private boolean needSetProxy(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = conn.getActiveNetworkInfo();
        boolean proxy = false;
        if (mobNetInfo != null) {
            if ("WIFI".equals(mobNetInfo.getTypeName())) {
            }
            else {
                // On CDMA, a proxy is used only when the system reports both a default host and a
                // port.
                if (mobNetInfo.getSubtypeName().toLowerCase().contains("cdma")) {
                    if (android.net.Proxy.getDefaultHost() != null
                            && android.net.Proxy.getDefaultPort() != -1) {
                        proxy = true;
                    }
                }
                else {
                    // On other mobile networks, a proxy is used when the network's extra info
                    // contains "wap".
                    if (mobNetInfo.getExtraInfo().contains("wap")) {
                        proxy = true;
                    }
                }
            }
        }
        return proxy;
    }
}
