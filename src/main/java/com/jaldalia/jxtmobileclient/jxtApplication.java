/*
 * Holds process-wide static state: an avatar drawable and a VIP information list that starts empty
 * and is shared by reference.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Application;
import android.graphics.drawable.Drawable;

import com.cysanix.traffic.datastruct.VIPInfomation;

import java.util.ArrayList;
import java.util.List;

public class jxtApplication extends Application
{
    public static Drawable avatar;
    public static List<VIPInfomation> listVipInfomations = new ArrayList<VIPInfomation>();
}
