/*
 * Runs a two-tab query screen, one tab for vehicle violations and one for driver-license
 * violations, sharing the "traffic" SharedPreferences with the rest of the app. onCreate calls
 * initview to bind the views and refill the fields from saved values, then wires the listeners.
 * Tapping a tab label slides the blue cursor image by an offset worked out from two bitmap widths
 * and swaps which panel is visible, with flag recording the active tab. Each search button checks
 * field lengths, stores the inputs in the preferences and starts its result activity, while
 * onResume closes the screen once the stored login flag reads "1".
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanix.traffic.datastruct.DriverLicense;

import java.util.List;

public class CarsAndDriverlicensSearchActvity extends Activity{
    Button btback,btcarinfo,btjszweifa;
    TextView txlogincph,txloginjsz;
    public EditText etcarnum,etcjh,etjsz,etdabh;
    public Spinner spcartype;
    TextView txcarillegal,txdriverlicenseillegal;
    int bmpW ;// 横线宽度
    int bmphW;
    int pyl;
    /**
     * Tab state: 0 means the vehicle panel is shown and the cursor rests at x=0, 1 means the
     * license panel is shown and the cursor sits at pyl; each label handler acts only when
     * switching away from the other tab, so tapping the active tab again does nothing.
     */
    public int flag=0;
    ImageView cursor,imhuise;
    ProgressDialog progressDialog;
    List<DriverLicense> list=null;
    RelativeLayout rltcar,rltjsz;
    boolean pdFlag=false;
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return from another activity, so once "loginflag" has
        // been stored as "1" this screen closes instead of showing again; a missing key defaults
        // to "0" and keeps it open.
        SharedPreferences shpref=getSharedPreferences("traffic", MODE_PRIVATE);
        if(shpref.getString("loginflag", "0").equals("1")){
            finish();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carsanddriverlicenserach);

        initview();

        TextView txlogin=(TextView) findViewById(R.id.txlogin);
        TextView txlogin2=(TextView) findViewById(R.id.txloginjsz);
        // Both login labels, one on each panel, open the same login screen.
        txlogin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CarsAndDriverlicensSearchActvity.this, LogInActivity.class);
                startActivityForResult(intent, RESULT_OK);

            }
        });
        txlogin2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CarsAndDriverlicensSearchActvity.this, LogInActivity.class);
                startActivityForResult(intent, RESULT_OK);

            }
        });
        ExitApplication.getInstance().addActivity(this);
        // The full bitmaps are decoded only to read their widths, which set how far the cursor
        // slides.
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.blue).getWidth();//获取图像宽度
        bmphW = BitmapFactory.decodeResource(getResources(), R.drawable.hui).getWidth();
        // For example, a grey bar 300 px wide and a blue one 100 px wide give pyl = 300 - 100 - 5
        // = 195.
        pyl=bmphW-bmpW-5;//计算位移长度
        System.out.println("灰色长度="+bmphW+"蓝色长度="+bmpW+"偏移量="+pyl);
        txdriverlicenseillegal.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(flag==0)
                {
                    // The animation moves the cursor only visually, and setFillAfter keeps it at
                    // pyl afterwards; the reverse animation on the vehicle tab therefore starts
                    // from pyl to match.
                    Animation animation=new TranslateAnimation(0, pyl, 0, 0);
                    animation.setFillAfter(true);
                    animation.setDuration(300);
                    cursor.startAnimation(animation);
                    flag=1;
                    // Both panels stay in the layout, so INVISIBLE rather than GONE keeps their
                    // space reserved while one is hidden.
                    rltjsz.setVisibility(View.VISIBLE);
                    rltcar.setVisibility(View.INVISIBLE);

                }

            }
        });
        txcarillegal.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(flag==1)
                {
                    Animation animation=new TranslateAnimation(pyl, 0, 0, 0);
                    animation.setFillAfter(true);
                    animation.setDuration(300);
                    cursor.startAnimation(animation);
                    flag=0;
                    rltjsz.setVisibility(View.INVISIBLE);
                    rltcar.setVisibility(View.VISIBLE);

                }

            }
        });
        btback.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        btcarinfo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Requires a plate of exactly 7 characters and a frame-number suffix of exactly 6.
                if(!etcarnum.getText().toString().equals("")&&!etcjh.getText().toString().equals("")&&etcjh.getText().toString().length()==6&&etcarnum.getText().toString().length()==7)
                {
                    SharedPreferences sp=getSharedPreferences("traffic", MODE_PRIVATE);
                    Editor et=sp.edit();
                    et.putString("cph", etcarnum.getText().toString());
                    // Only the frame suffix is upper-cased before saving; the plate is stored
                    // exactly as typed, and commit writes synchronously before the next activity
                    // starts.
                    et.putString("cjh", etcjh.getText().toString().toUpperCase());
                    et.commit();

                    Intent intent = new Intent();
                    intent.setClass(CarsAndDriverlicensSearchActvity.this, CarinfoActivity.class);
                    startActivityForResult(intent, RESULT_OK);

                }
                else{
                    Toast toast= Toast.makeText(CarsAndDriverlicensSearchActvity.this, "请填写正确数据！", Toast.LENGTH_SHORT);
                    toast.show();

                }

            }
        });
        btjszweifa.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The license number needs at least 15 characters and the file number at least 12,
                // with no upper limit; an empty field fails these lengths, so no separate empty
                // check is needed.
                if(etjsz.getText().toString().length()>=15&&etdabh.getText().toString().length()>=12)
                {
                    // These keys are the same ones initview reads back, so values that pass the
                    // check are refilled the next time the screen is created.
                    SharedPreferences sp=getSharedPreferences("traffic", MODE_PRIVATE);
                    Editor et=sp.edit();
                    et.putString("jszh", etjsz.getText().toString());
                    et.putString("dabh", etdabh.getText().toString());
                    et.commit();

                    Intent intent = new Intent();
                    intent.setClass(CarsAndDriverlicensSearchActvity.this, DriverlicenseActivity.class);
                    startActivityForResult(intent, RESULT_OK);

                }
                else{
                    Toast toast= Toast.makeText(CarsAndDriverlicensSearchActvity.this, "请填写正确数据！", Toast.LENGTH_SHORT);
                    toast.show();

                }


            }
        });


    }
    /**
     * Must run before the listeners in onCreate are set, because they use the fields assigned
     * here.
     */
    private void initview() {
        btback=(Button)this.findViewById(R.id.btback);
        txcarillegal=(TextView) findViewById(R.id.txclwf);
        txdriverlicenseillegal=(TextView) findViewById(R.id.txjzwf);
        cursor=(ImageView) findViewById(R.id.blue);
        imhuise=(ImageView) findViewById(R.id.hui);
        rltcar=(RelativeLayout) findViewById(R.id.rlcar);
        rltjsz=(RelativeLayout) findViewById(R.id.rljsz);
        spcartype=(Spinner) findViewById(R.id.spcx);
        etcarnum=(EditText) findViewById(R.id.etcph);
        etcjh=(EditText) findViewById(R.id.etcjh);
        // A hint only, so an untouched field is empty and fails the search's check. The stored
        // "cjh" value is never put back into this field.
        etcjh.setHint("车架号后6位");
        etjsz=(EditText) findViewById(R.id.etjszh);
        etdabh=(EditText) findViewById(R.id.etdabh);
        btcarinfo=(Button) findViewById(R.id.btsearch);
        btjszweifa=(Button) findViewById(R.id.btsearchjsz);
        txlogincph=(TextView) findViewById(R.id.txlogin);
        txloginjsz=(TextView) findViewById(R.id.txloginjsz);
        // The stored NumPosition is an index into this list, so reordering or inserting entries
        // changes which label a saved position restores; index 0 is the "-请选择-" placeholder.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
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
        spcartype.setAdapter(adapter);
        SharedPreferences sp=getSharedPreferences("traffic", MODE_PRIVATE);
        // Missing keys give empty strings, leaving the fields blank on first use.
        String jsz=sp.getString("jszh", "");
        String dabh=sp.getString("dabh", "");
        String cph=sp.getString("cph", "");
        etjsz.setText(jsz);
        etdabh.setText(dabh);
        etcarnum.setText(cph);
        spcartype.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long arg3) {
                Spinner spinner=(Spinner) parent;
                // Each selection overwrites the previous pair, so only the latest choice is kept.
                SharedPreferences mysp = getSharedPreferences("traffic", MODE_PRIVATE);
                Editor myeditor = mysp.edit();//获取编辑器
                //将当前的Item的值入库
                // The spinner position and its label are saved on every selection. That includes
                // the automatic callback the Spinner fires for its first layout.
                myeditor.putInt("NumPosition", position);
                myeditor.putString("ChooserNum",spinner.getSelectedItem().toString());
                myeditor.commit();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        //在来一次：获取一下前面存储的值并设置
        SharedPreferences mysp = getSharedPreferences("traffic", MODE_PRIVATE);
        // At this point the spinner still shows its first entry, so with nothing saved the tag
        // becomes the placeholder label "-请选择-".
        spcartype.setTag(mysp.getString("ChooserNum", spcartype.getSelectedItem().toString()));
        // Restores the saved position, or 0 when none is stored; the listener then fires and saves
        // that same position again.
        spcartype.setSelection(mysp.getInt("NumPosition",0));
    }
    /**
     * Closes the progress dialog and turns a load result into a status: returns 0 only when a
     * dialog exists, no cancel is pending and error is not -1, and returns -1 otherwise. For
     * example, error 0 with a dialog and no cancel gives 0; error -1 shows the failure toast and
     * gives -1; a pending cancel is cleared and gives -1 without a toast; with no dialog it
     * returns -1 and does nothing else.
     */
    int check(int error) {
        int a = -1;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (isCancel) {
                isCancel = false;
            } else if (error == -1)
            {
                Toast.makeText(CarsAndDriverlicensSearchActvity.this, "数据获取失败，请检查输入驾证号和档案编号！", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }
            else
                a = 0;
        }
        return a;
    }
    /**
     * When true, the next check call resets it to false and skips the error toast, so one cancel
     * silences only one result.
     */
    private boolean isCancel = false;
}
