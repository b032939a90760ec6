/*
 * Does the same GET, read and parse cycle as DataHandler, with a different signer and request. It
 * signs with Verification2 and URL-encodes every parameter value, img included. The URL is built
 * directly from the jxt.server property, with no session id. A -444 code is not retried; like any
 * other non-1 code it is returned as parsed. The message, code and raw body of the last reply stay
 * in fields for the getters.
 */
package com.cysanix.datahandler;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/** 
 * 访问API,以(action,parameters)为参数,得到int型的结果
 *           1： Success.
 * */
public class DataHandler2{
	private String appkey;
	private String clientid;
	private String appid;
	private String data = null;
	private String msg = null;
	private String code = null;

	public DataHandler2(String appkey,String appid,String clientid) {
		this.appkey=appkey;
		this.appid=appid;
		this.clientid=clientid;
	}
	
	/**
	 * Returns 1, -999, or the integer value of the reply's code element.
	 */
	public int loadXMLFromServer(String action, HashMap parms) 
	{
		String sign = Verification2.covert2md5(parms, appkey);
		Object[] ar = parms.keySet().toArray();
		String[] psm=new String[ar.length];
		int count=0;
		for (Object object : ar){					
			try {
				// Each value must be a String, because of the cast before encoding.
				psm[count]=object+"="+URLEncoder.encode((String)parms.get(object),"utf8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			count++;				
		}
		
		
		// The query starts with the signature and credentials, and the encoded parameters are
		// appended after fun.
		String uRLString = System.getProperty("jxt.server", "http://api.jaldalia.com/")+"v4.0/index/?sign="+sign+"&appkey="+appkey+"&clientid="+clientid+"&appid="+appid+"&fun="+action;
		
		for(String op:psm)
			uRLString+="&"+op;
		
		
		Log.d("test", "uRLString: "+uRLString);
		HttpClient httpClient = new DefaultHttpClient();

		HttpGet getRequest = new HttpGet(uRLString);
		HttpResponse getResponse;
		try {
			getResponse = httpClient.execute(getRequest);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return -999;
		} catch (IOException e) {
			e.printStackTrace();
			return -999;
		}
		
	
		HttpEntity getResponseEntity = getResponse.getEntity();
		BufferedReader buffReader;
		try {
			buffReader = new BufferedReader(new InputStreamReader(getResponseEntity.getContent()));
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return -999;
		} catch (IOException e) {
			e.printStackTrace();
			return -999;
		}
				
		StringBuffer strBuff = new StringBuffer();
		String tmp;
		try {
			while ((tmp = buffReader.readLine()) != null)
			{
				strBuff.append(tmp);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return -999;
		}
		String res = strBuff.toString();
		Log.d("test", "res: " + res);
		msg=CheckMsg(res);
		code=CheckCode(res);
		data=res;
		// A reply without a complete code element maps to -999; a non-numeric code makes parseInt
		// throw.
		if (code==null) return -999;
		else
			if (code.equals("1")) return 1;
		else return Integer.parseInt(code);
	}
	
	/**
	 * Extracts the text between the first <code> and the first </code> tags, and also stores it in
	 * the code field.
	 */
	String CheckCode(String res){
		String a;
		if (res==null) return null; else
			if (res.equals("")) return null; else
				if (!res.contains("<code>")||!res.contains("</code>")) return null;
		int start_index=res.indexOf("<code>");
		int end_index=res.indexOf("</code>");
		a=res.substring(start_index+6, end_index);
		this.code=a;
		return a;
	
	}
	/**
	 * Returns "-999", not null, when either message tag is missing from a non-empty reply.
	 */
	String CheckMsg(String res){
		String a=null;
		if (res==null) return a; else
			if (res.equals("")) return a; else
				if (!res.contains("<message>")||!res.contains("</message>")) return "-999";
		int start_index=res.indexOf("<message>");
		int end_index=res.indexOf("</message>");
		a=res.substring(start_index+9, end_index);
		return a;	
	}
	
	
	/**
	 * This value is null until the first reply has been read completely.
	 */
	public String getData(){
		return this.data;
	}
	public String getMsg(){
		return this.msg;
	}
	public String code(){
		return this.code;
	}
}
