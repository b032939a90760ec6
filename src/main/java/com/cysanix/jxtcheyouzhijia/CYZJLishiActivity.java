/*
 * Shows a screen with two tabs: the user's posts and the user's replies. Each tab embeds a whole
 * activity, and a radio group picks the tab by its tag. onCreate registers the screen for app-wide
 * exit, builds the tabs and then wires the radio group. The click handler either closes the screen
 * or opens posting, and sends users who are not logged in to the login screen first.
 */
package com.cysanix.jxtcheyouzhijia;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.jaldalia.jxtmobileclient.ExitApplication;
import com.jaldalia.jxtmobileclient.LogInActivity;
import com.jaldalia.jxtmobileclient.R;

public class CYZJLishiActivity extends TabActivity{
	
	private TabHost tabhost;
	private RadioGroup radiogroup;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cyzj_lishi);
		ExitApplication.getInstance().addActivity(CYZJLishiActivity.this);
		radiogroup=(RadioGroup)this.findViewById(R.id.cyzj_radiogroup);
        // This must run before the listener is attached, because the listener uses tabhost and
        // setupIntent is what assigns it.
        setupIntent();
        radiogroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                case R.id.cyzj_radio_wodetiezi:
                   tabhost.setCurrentTabByTag("wodetiezi");
                       break;
                case R.id.cyzj_radio_wodehuifu:
                    tabhost.setCurrentTabByTag("wodehuifu");
                       break;
                       default:
                           break;   
                }
            }
        });
	}
	
    private void setupIntent() {
        this.tabhost = getTabHost();
        tabhost.addTab(buildTabSpec("wodetiezi", new Intent(this, CYZJWodetieziActivity.class)));
        tabhost.addTab(buildTabSpec("wodehuifu", new Intent(this, CYZJWodehuifuActivity.class)));
        tabhost.setCurrentTabByTag("wodetiezi");
    }
    
    private TabHost.TabSpec buildTabSpec(String tag,Intent content) {
        // Both tabs get the same indicator text, so the tag alone tells them apart.
        return tabhost.newTabSpec(tag).setIndicator("label").setContent(content);
    }

	public void clickCYZJLishi(View v)
	{
		switch(v.getId())
		{
			case R.id.cyzj_lishibtn_back:
					finish();					
				break;
			case R.id.cyzj_btnlishi_fatie:
					SharedPreferences sp=getSharedPreferences("traffic", MODE_PRIVATE);
					// A missing flag reads as "0", so a user who never logged in counts as logged
					// out.
					String loginflag = sp.getString("loginflag", "0");
					if(loginflag.equals("0"))
					{
						Intent i=new Intent();
						i.setClass(CYZJLishiActivity.this, LogInActivity.class);
						// A negative request code means no result is delivered back to this
						// activity.
						startActivityForResult(i, -1);
					}else{
						Intent i=new Intent();
						i.setClass(CYZJLishiActivity.this, CYZJFatieActivity.class);
						startActivityForResult(i, -1);
					}
				
				break;
		}
		
	}
}
