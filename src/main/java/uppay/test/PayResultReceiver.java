/*
 * Reacts to the payment result broadcast from the UnionPay plugin by showing a one-button result
 * dialog, and after a successful payment moves the user from the buy screen to the home page.
 * onReceive reads the PayResult extra, shows the dialog and records success in flag. Both the OK
 * and cancel listeners read flag only when the user closes the dialog, so it is already set by
 * then.
 */
package uppay.test;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.jaldalia.jxtmobileclient.BuyVipActivity;
import com.jaldalia.jxtmobileclient.HomePageActivity;
import com.unionpay.utils.UPPayUtils;

/**
 * PayResultReceiver
 * 功能 :根据返回值做支付结果处理
 *
 */
public class PayResultReceiver extends BroadcastReceiver{
    /**
     * True only after a "success" result; a result that is none of the three known strings leaves
     * it unchanged and shows no dialog.
     */
    boolean flag = false;
    @Override
    public void onReceive(final Context context, Intent intent) {

        //接收来自UPPay的intent
        String payResult = intent.getStringExtra("PayResult");
        Log.e("uppay", "收到来自插件的intent:" + payResult);

        //根据返回值作处理
        if (payResult.equals("success")) {
            showResultDialog("支付成功", context);
            // Set after the dialog is shown, but before any click can read it.
            flag = true;
        }
        else if (payResult.equals("fail")) {
            showResultDialog("支付失败,具体情况请与银联联系",context);
            flag = false;
        }
        else if (payResult.equals("cancel")) {
            showResultDialog("支付取消",context);
            flag = false;
        }
    }

    /**
     * Closing by OK and closing by cancel run the same navigation logic, so the result is handled
     * however the dialog is closed.
     */
    public void showResultDialog(String msg,final Context context){
        DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int witch) {
                if (dialog instanceof AlertDialog) {
                    dialog.dismiss();
                    // 支付成功后跳转到首页
                    if(flag) {
                        // The buy activity is finished after starting the home page, so Back does
                        // not return to the paid screen.
                        if((BuyVipActivity)context instanceof BuyVipActivity) {
                            BuyVipActivity activity = (BuyVipActivity)context;
                            Intent intent = new Intent(activity, HomePageActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                }
            }
        };
        // Covers closing without the button, such as the Back key, so a successful payment still
        // leads to the home page.
        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // 支付成功后跳转到首页
                dialog.dismiss();
                if(flag) {
                    if((BuyVipActivity)context instanceof BuyVipActivity) {
                        BuyVipActivity activity = (BuyVipActivity)context;
                        Intent intent = new Intent(activity, HomePageActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            }
        };
        // Passing no negative button leaves OK and cancel as the only ways out.
        UPPayUtils.showAlertDlg(context, null, msg, "确定", clickedOk, null,null,onCancelListener);
    }
}
