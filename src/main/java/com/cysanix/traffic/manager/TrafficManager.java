/*
 * Gives a listener-based client for named server actions covering driver licences, vehicles,
 * violations, traffic reports, articles, a forum and account changes. Each public method first
 * builds a Handler on the calling thread. It then starts a worker that holds the shared
 * DataHandler and calls loadXMLFromServer with an action name and the caller's parameter map.
 * Query methods parse dataHandler.getData() with a matching XML reader only when the load returns
 * 1, while posting methods forward dataHandler.getMsg() instead. The worker packs the load status
 * into arg1 of a Message, and the handler turns it into a call on the TrafficSearchListener given
 * to the constructor.
 */
package com.cysanix.traffic.manager;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cysanix.datahandler.DataHandler;
import com.cysanix.info.TrafficPoliceOnline_ReportlInfo;
import com.cysanix.info.TrafficPoliceOnline_ReportlXMLReader;
import com.cysanix.info.UrlInfo;
import com.cysanix.info.UrlXMLReader;
import com.cysanix.news.datastruct.ArticleDetails;
import com.cysanix.news.datastruct.ArticleList;
import com.cysanix.news.datastruct.RoadInformation;
import com.cysanix.news.xml.ArticleDetailsXMLReader;
import com.cysanix.news.xml.ArticleListXMLReader;
import com.cysanix.news.xml.RoadinformationXMLReader;
import com.cysanix.traffic.datastruct.CYZJListInfo;
import com.cysanix.traffic.datastruct.CYZJXqInfo;
import com.cysanix.traffic.datastruct.DriverLicense;
import com.cysanix.traffic.datastruct.IllegalCodeInformation;
import com.cysanix.traffic.datastruct.IllegalHandling;
import com.cysanix.traffic.datastruct.IllegalInformation;
import com.cysanix.traffic.datastruct.IllegalInformationByLicence;
import com.cysanix.traffic.datastruct.Logininfo;
import com.cysanix.traffic.datastruct.PersonalInfo;
import com.cysanix.traffic.datastruct.PingLunListInfo;
import com.cysanix.traffic.datastruct.TrafficInformation;
import com.cysanix.traffic.datastruct.VehicleInformation;
import com.cysanix.traffic.xml.CheyouListXMLReader;
import com.cysanix.traffic.xml.CheyoushequPlListXMLReader;
import com.cysanix.traffic.xml.CheyouxqXMLReader;
import com.cysanix.traffic.xml.DriverLicenseXMLReader;
import com.cysanix.traffic.xml.GetPersonalXMLReader;
import com.cysanix.traffic.xml.IllegalCodeXMLReader;
import com.cysanix.traffic.xml.IllegalHandlingXMLReader;
import com.cysanix.traffic.xml.IllegalInformationByLicenceXMLReader;
import com.cysanix.traffic.xml.IllegalInformationXMLReader;
import com.cysanix.traffic.xml.LoginXMLReader;
import com.cysanix.traffic.xml.TrafficInformationXMLReader;
import com.cysanix.traffic.xml.VehicleInformationXMLReader;

import java.util.HashMap;
import java.util.List;

/**
 * Wraps each server action in a worker thread plus a Handler, so network calls and XML parsing
 * stay off the calling thread and listener callbacks come back on it. Every request shares one
 * DataHandler and holds it from load to parse, so overlapping requests run their loads one after
 * another; each worker hands its own status (arg1) and result to its handler in the Message.
 */
public class TrafficManager
{
	/**
	 * Shared by every request method. Each worker synchronizes on it from the load until its last
	 * read of getData() or getMsg(), so another request cannot load in between and swap the
	 * response this worker reads.
	 */
	DataHandler dataHandler;
	/**
	 * Receives every result. Its callbacks are made only inside the handlers, so they run on the
	 * thread that called the request method, never on a worker.
	 */
	TrafficSearchListener trafficSearchListener;
	/**
	 * Static, so each TrafficManager constructed overwrites the value that every instance and any
	 * reader of TrafficManager.key will see.
	 */
	public static String key;
	/**
	 * The three ids are handed to the single DataHandler that all requests of this instance share;
	 * appkey is also copied into the static key.
	 */
	public TrafficManager(String appkey, String appid, String clientid,
			TrafficSearchListener trafficSearchListener)
	{
		key = appkey;
		this.trafficSearchListener = trafficSearchListener;
		dataHandler = new DataHandler(appkey, appid, clientid);
	}

	/** The message of the server's last answer to this manager. */
	public String getMsg()
	{
		// Unlike the workers, this call does not take the dataHandler lock, so it can run while a
		// worker is still loading.
		return dataHandler.getMsg();
	}

	/**
	 * Sends action "getdriverbycode" and reports through OnGetDriverLicense. Example: a load
	 * returning 1 whose XML parses to two licences gives OnGetDriverLicense(1, list of two); a
	 * load returning any other status gives that status with a null list.
	 */
	public void getDriverLicense( final HashMap parms)
	{
		// new Handler() binds to the Looper of the thread calling this method, so every request
		// method must be called from a thread with a Looper, such as the UI thread; handleMessage,
		// and so the listener, runs there.
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				Log.d("test", "handler");
				
				// A null result means the load did not return 1; the status (arg1) carries the
				// reason.
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetDriverLicense(msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetDriverLicense(msg.arg1,
							(List<DriverLicense>) msg.obj);

				}
			}
		};
		// The worker captures the handler built above and reads parms only after this method has
		// returned, so changing the map before the callback arrives can change what is sent.
		new Thread()
		{
			public void run()
			{
				// Held across loadXMLFromServer and getData(), so the reader parses the XML of
				// this load. Workers waiting on the same lock get it in no guaranteed order, so
				// callbacks need not arrive in call order.
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getdriverbycode", parms);
					if (flag == 1)
					{
						DriverLicenseXMLReader drivereader = new DriverLicenseXMLReader();
					
						List<DriverLicense> driver = drivereader.parseXml(dataHandler
								.getData());
						// what is 0 in every message of this class. arg1 carries the load status,
						// obj the parsed list, and arg2 is read only by the article-list handlers.
						handler.sendMessage(handler.obtainMessage(0, flag, 0, driver));
					} else
					{
						// The status goes to the listener unchanged, whatever value the load
						// returned, paired with a null list.
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}

	
	/**
	 * Loads action "getthreadinfo" and delivers CYZJXqInfo items to OnGetTieziXq, status first.
	 */
	public void getCheysqXq( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				Log.d("test", "handler");
				
				// The handler tests obj rather than the status, so a load returning 1 whose parse
				// yields null still reaches the listener as (1, null).
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetTieziXq(msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetTieziXq(msg.arg1,
							(List<CYZJXqInfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				// The lock spans load and getData() for the same reason as in getDriverLicense.
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getthreadinfo", parms);
					if (flag == 1)
					{
						CheyouxqXMLReader reader = new CheyouxqXMLReader();
					
						List<CYZJXqInfo> list = reader.parseXml(dataHandler
								.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, list));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}
	
	
	/**
	 * Sends the same "getdriverbycode" action with the same parser as getDriverLicense; only the
	 * callback differs, OnGetDriverwithoutcode, so callers tell the two results apart by which
	 * listener method fires.
	 */
	public void getDriverLicensewithoutcode(
	final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				Log.d("test", "handler");
				
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetDriverwithoutcode(msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetDriverwithoutcode(msg.arg1,
							(List<DriverLicense>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getdriverbycode", parms);
					if (flag == 1)
					{
						DriverLicenseXMLReader drivereader = new DriverLicenseXMLReader();
						List<DriverLicense> driver = drivereader.parseXml(dataHandler
								.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, driver));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}

	/**
	 * Action "getvehbycode", parsed by VehicleInformationXMLReader and reported to
	 * OnGetVehicleInformation.
	 */
	public void getVehicleInformation(
			final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				if (msg.obj == null)
				{
					
					trafficSearchListener.OnGetVehicleInformation(msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetVehicleInformation(msg.arg1,
							(List<VehicleInformation>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getvehbycode", parms);
					if (flag == 1)
					{
						VehicleInformationXMLReader carreader = new VehicleInformationXMLReader();
						List<VehicleInformation> car = carreader.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, car));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}

	/**
	 * Same action and parser as getVehicleInformation, reported to OnGetCarinfowithoutcode
	 * instead.
	 */
	public void getCarinfowithoutcode(final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				if (msg.obj == null)
				{
					trafficSearchListener.OnGetCarinfowithoutcode(msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetCarinfowithoutcode(msg.arg1,
							(List<VehicleInformation>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getvehbycode", parms);
					if (flag == 1)
					{
						VehicleInformationXMLReader carreader = new VehicleInformationXMLReader();
			
						List<VehicleInformation> car = carreader.parseXml(dataHandler.getData());
					
						handler.sendMessage(handler.obtainMessage(0, flag, 0, car));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}

	/**
	 * Same "onlogin" request as getLogininfo, but the callback gets no message argument.
	 */
	public void getLogininfo2(final HashMap parms)
	{
		// Unlike getLogininfo, this handler branches on obj, and a failed load sends null, so the
		// server's message is not passed to the listener here.
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				if (msg.obj == null)
				{
					trafficSearchListener.OnGetLoginfo2(msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetLoginfo2(msg.arg1,
							(List<Logininfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					// Same "onlogin" action and LoginXMLReader parse as getLogininfo; only the
					// failure payload differs.
					int flag = dataHandler.loadXMLFromServer("onlogin", parms);
					if (flag == 1)
					{
						LoginXMLReader reader = new LoginXMLReader();
						List<Logininfo> list = reader.parseXml(dataHandler.getData());
					
						handler.sendMessage(handler.obtainMessage(0, flag, 0, list));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}


	/**
	 * Action "readsuveiltextbycode", parsed by IllegalInformationXMLReader and reported to
	 * OnGetIllegalInformation.
	 */
	public void getIllegalInformation(
			final HashMap parms)
	{

		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				if (msg.obj == null)
				{
					trafficSearchListener.OnGetIllegalInformation(msg.arg1, null);

					
				} else
				{
					trafficSearchListener.OnGetIllegalInformation(msg.arg1,
							(List<IllegalInformation>) msg.obj);
				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					try
					{
						int flag = dataHandler.loadXMLFromServer("readsuveiltextbycode",parms);
					
						if (flag == 1)
						{
							IllegalInformationXMLReader illegalreader = new IllegalInformationXMLReader();
							List<IllegalInformation> illegal = illegalreader
									.parseXml(dataHandler.getData());
							handler.sendMessage(handler.obtainMessage(0, flag, 0, illegal));
						} else
						{
							handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
						}
					} 
					catch (Exception e)
					{

					}
				}
			}
		}.start();
	}

	/**
	 * Action "getfastprocessing", parsed into TrafficPoliceOnline_ReportlInfo items for
	 * OnGetTrafficPolice.
	 */
	public void getTrafficPolice( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetTrafficPolice(msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetTrafficPolice(msg.arg1,
							(List<TrafficPoliceOnline_ReportlInfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getfastprocessing",parms);
					if (flag == 1)
					{
						TrafficPoliceOnline_ReportlXMLReader trafficreader = new TrafficPoliceOnline_ReportlXMLReader();
						List<TrafficPoliceOnline_ReportlInfo> trafficpolice = trafficreader
								.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, trafficpolice));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}

	/**
	 * Sends the same "getfastprocessing" action as getTrafficPolice but parses the answer with
	 * UrlXMLReader and reports UrlInfo items to OnGetNew.
	 */
	public void getNewresult( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetNew(msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetNew(msg.arg1,
							(List<UrlInfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getfastprocessing", parms);
					if (flag == 1)
					{
						UrlXMLReader reader = new UrlXMLReader();
						List<UrlInfo> list = reader
								.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, list));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}


	/**
	 * Action "readviolation", parsed by IllegalInformationByLicenceXMLReader and reported to
	 * OnGetIllegalInformationByDriverLicence.
	 */
	public void getIllegalInformationByLicence(
			final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				if (msg.obj == null)
				{
					trafficSearchListener.OnGetIllegalInformationByDriverLicence(
							msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetIllegalInformationByDriverLicence(
							msg.arg1, (List<IllegalInformationByLicence>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("readviolation",parms);
					if (flag == 1)
					{
						IllegalInformationByLicenceXMLReader illegalreader = new IllegalInformationByLicenceXMLReader();
						List<IllegalInformationByLicence> illegal = illegalreader
								.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, illegal));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}

	/**
	 * Action "getdigestlist". It uses the same CheyouListXMLReader and item type as getCheyouList,
	 * so both lists carry CYZJListInfo, told apart only by the callback, OnGetCheyoushequJinghua.
	 */
	public void getCYZJJinghua( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetCheyoushequJinghua(msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetCheyoushequJinghua(msg.arg1,
							(List<CYZJListInfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getdigestlist", parms);
					if (flag == 1)
					{
						CheyouListXMLReader reader = new CheyouListXMLReader();
						List<CYZJListInfo> list = reader.parseXml(dataHandler
								.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, list));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}
	
	/**
	 * Action "getthreadlist", parsed by CheyouListXMLReader and reported to OnGetCheyoushequList.
	 */
	public void getCheyouList( final HashMap parms)
	{

		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetCheyoushequList(msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetCheyoushequList(msg.arg1,
							(List<CYZJListInfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getthreadlist", parms);
					if (flag == 1)
					{
						CheyouListXMLReader reader = new CheyouListXMLReader();
						List<CYZJListInfo> list = reader.parseXml(dataHandler
								.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, list));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}
  
	/**
	 * Action "getpostlist", parsed into PingLunListInfo items for OnGetPLList.
	 */
	public void getPinlunList( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetPLList(msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetPLList(msg.arg1,
							(List<PingLunListInfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getpostlist", parms);
					if (flag == 1)
					{
						CheyoushequPlListXMLReader reader = new CheyoushequPlListXMLReader();
						List<PingLunListInfo> list = reader.parseXml(dataHandler
								.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, list));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}
  
	/**
	 * Action "readsuveiltext". It uses the same reader and item type as getIllegalInformation but
	 * delivers to OnGetIllegalInformationWithoutCode.
	 */
	public void getIllegalInformationWithoutCode(
			final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				if (msg.obj == null)
				{
					trafficSearchListener.OnGetIllegalInformationWithoutCode(msg.arg1,
							null);

				} else
				{
					trafficSearchListener.OnGetIllegalInformationWithoutCode(msg.arg1,
							(List<IllegalInformation>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					try
					{
						int flag = dataHandler.loadXMLFromServer("readsuveiltext", parms);
						if (flag == 1)
						{
							IllegalInformationXMLReader illegalreader = new IllegalInformationXMLReader();
							List<IllegalInformation> illegal = illegalreader
									.parseXml(dataHandler.getData());
							handler.sendMessage(handler.obtainMessage(0, flag, 0, illegal));
						} else
						{
							handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
						}
					} catch (Exception e)
					{

					}
				}
			}
		}.start();
	}

	/**
	 * Action "writesursvpd". The answer is parsed into IllegalHandling items for
	 * OnGetIllegalHandling.
	 */
	public void getIllegalHandling(
			final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetIllegalHandling(msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetIllegalHandling(msg.arg1,
							(List<IllegalHandling>) msg.obj);

				}
			}
		}; 
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("writesursvpd", parms);
					if (flag == 1)
					{
						IllegalHandlingXMLReader illeaglhandlingreader = new IllegalHandlingXMLReader();
						List<IllegalHandling> illegalhandling = illeaglhandlingreader
								.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, illegalhandling));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}

	/**
	 * Action "getwfxwbycode", parsed by IllegalCodeXMLReader into IllegalCodeInformation items for
	 * OnGetIllegalCode.
	 */
	public void getIllegalCode( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetIllegalCode(msg.arg1, null);
				} else
				{
					trafficSearchListener.OnGetIllegalCode(msg.arg1,
							(List<IllegalCodeInformation>) msg.obj);
				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getwfxwbycode", parms);
					if (flag == 1)
					{
						IllegalCodeXMLReader illegalcodereader = new IllegalCodeXMLReader();
						List<IllegalCodeInformation> illegalcode = illegalcodereader
								.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, illegalcode));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}


	/**
	 * Action "getwayinfo", parsed by TrafficInformationXMLReader and reported to
	 * OnGetTrafficInformation.
	 */
	public void getTrafficInformation( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetTrafficInformation(msg.arg1, null);
					
				} else
				{
				
					trafficSearchListener.OnGetTrafficInformation(msg.arg1,
							(List<TrafficInformation>) msg.obj);
				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
				
					int flag = dataHandler.loadXMLFromServer("getwayinfo", parms);
					if (flag == 1)
					{
						TrafficInformationXMLReader traffic = new TrafficInformationXMLReader();
						List<TrafficInformation> trafficInformation = traffic
								.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, trafficInformation));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}

	/**
	 * The result type depends on typeid. Example: typeid "999" with a load of 1 gives
	 * OnGetArticleList(1, true, list of RoadInformation); typeid "5" gives OnGetArticleList(1,
	 * false, list of ArticleList). obj reaches the listener uncast, so the listener must pick the
	 * type from the boolean.
	 */
	public void getArticleList( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					// The road flag is forced to false on a null result, whatever arg2 held.
					trafficSearchListener.OnGetArticleList(msg.arg1, false, null);
					
				} else
				{
					// arg2 is 1 when the worker parsed road information (typeid "999").
					trafficSearchListener.OnGetArticleList(msg.arg1,
							msg.arg2 == 1, msg.obj);
				
				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					// The request is still sent when typeid is missing; only the result is discarded.
					String type = (String) parms.get("typeid");
					int flag = dataHandler.loadXMLFromServer("getarticlelist", parms);
					if (flag == 1)
					{
						// no typeid given
						if (type == null)
						{
							// -107 replaces the status of 1, so the listener sees a failure status
							// for a missing typeid although the server answered.
							flag = -107;
							handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
						} 
						// typeid "999" returns road information instead of articles
						else if (type.equals("999"))
						{
							RoadinformationXMLReader roadinformation = new RoadinformationXMLReader();
							List<RoadInformation> list = roadinformation
									.parseXml(dataHandler.getData());
							// arg2 1 is what the handler turns into the true road flag.
							handler.sendMessage(handler.obtainMessage(0, flag, 1, list));
						} 
						else
						{
							ArticleListXMLReader article = new ArticleListXMLReader();
							List<ArticleList> list = article.parseXml(dataHandler
									.getData());
							// arg2 0 tells the handler the list holds ArticleList items.
							handler.sendMessage(handler.obtainMessage(0, flag, 0, list));
						}
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}

	/**
	 * Identical to getArticleList, including the "getarticlelist" action and the
	 * OnGetArticleList callback.
	 */
	public void getVipInfo( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetArticleList(msg.arg1, false, null);
						
				} else
				{
					// Same rule as getArticleList: arg2 1 means the list holds RoadInformation.
					trafficSearchListener.OnGetArticleList(msg.arg1,
							msg.arg2 == 1, msg.obj);
				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					// typeid is read before the load, inside the lock, exactly as in
					// getArticleList.
					String type = (String) parms.get("typeid");
					int flag = dataHandler.loadXMLFromServer("getarticlelist", parms);
					if (flag == 1)
					{
						if (type == null)
						{
							// As in getArticleList, -107 replaces the success status when typeid
							// is missing.
							flag = -107;
							handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
						} 
						else if (type.equals("999"))
						{
							RoadinformationXMLReader roadinformation = new RoadinformationXMLReader();
							List<RoadInformation> list = roadinformation
									.parseXml(dataHandler.getData());
							handler.sendMessage(handler.obtainMessage(0, flag, 1, list));
						} 
						else
						{
							ArticleListXMLReader article = new ArticleListXMLReader();
							List<ArticleList> list = article.parseXml(dataHandler
									.getData());
							handler.sendMessage(handler.obtainMessage(0, flag, 0, list));
						}
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}
		
	/**
	 * Action "getarticlelistbyspecialid". It always parses with ArticleListXMLReader and has
	 * neither the typeid check nor the road case, so OnGetTopicSecondList always gets ArticleList
	 * items or null.
	 */
	public void getTopicSecondList( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetTopicSecondList(msg.arg1,
							null);
					
				} else
				{
					trafficSearchListener.OnGetTopicSecondList(msg.arg1,
							(List<ArticleList>) msg.obj);
				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer(
							"getarticlelistbyspecialid", parms);
					if (flag == 1)
					{
					
					
						ArticleListXMLReader secondlist = new ArticleListXMLReader();
						List<ArticleList> list = secondlist.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, list));
					
				
					
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}

	
	/**
	 * Action "getarticle", parsed by ArticleDetailsXMLReader and delivered to OnGetArticleDetail.
	 */
	public void getArticleDetail( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetArticleDetail(msg.arg1, null);
					
				} else
				{
					
					trafficSearchListener.OnGetArticleDetail(msg.arg1,
							(List<ArticleDetails>) msg.obj);
				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getarticle", parms);
					if (flag == 1)
					{
				
						ArticleDetailsXMLReader reader = new ArticleDetailsXMLReader();
						List<ArticleDetails> list = reader.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, list));
					
					} 
					else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}

	
	/**
	 * The listener's second argument is the server's message on failure and null on success.
	 */
	public void getLogininfo( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				// Branches on the status, not on obj, because obj is non-null in both cases.
				// Example: a load of 1 gives OnGetLoginfo(1, null, list); a load of 0 gives
				// OnGetLoginfo(0, server message, null).
				if (msg.arg1 != 1)
				{
					// On failure the list is null and obj holds the server's message.
					trafficSearchListener.OnGetLoginfo(msg.arg1, (String) msg.obj,null);

				} else
				{
					// The message argument is null on success, even if the server sent one.
					trafficSearchListener.OnGetLoginfo(msg.arg1,null,
							(List<Logininfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("onlogin", parms);
					if (flag == 1)
					{
						LoginXMLReader reader = new LoginXMLReader();
						List<Logininfo> list = reader.parseXml(dataHandler.getData());
						
						handler.sendMessage(handler.obtainMessage(0, flag, 0, list));
					} else
					{
						// getMsg() is read while the lock is still held, so the message belongs to
						// this login attempt and not to a request that loads afterwards.
						handler.sendMessage(handler.obtainMessage(0, flag, 0, dataHandler.getMsg()));
					}
				}
			}
		}.start();
	}
	
	
	
	
	/**
	 * Unlike the list requests, this one always forwards dataHandler.getMsg(), whatever the
	 * status. The listener must check the status to tell success from failure. addguest,
	 * updatepsw, addPinlun, addEditInfo, zhuanzai, addbaoan, sendsms, yanzheng, editname and fatie
	 * all follow this pattern.
	 */
	public void addguest(final HashMap parms)
	{

		// Action "addguestbook", reported to OnAddGuest with the status and the server's message.
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				trafficSearchListener.OnAddGuest(msg.arg1, (String) msg.obj);
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("addguestbook", parms);

					// The message is read inside the lock right after the load so it matches this
					// request. The status goes in arg1 unchanged, and no XML is parsed.
					handler.sendMessage(handler
							.obtainMessage(0, flag, 0, dataHandler.getMsg()));
				}
			}
		}.start();

	}
	/**
	 * Action "forgetpwd", reported to OnUpdatepsw with status and message only.
	 */
	public void updatepsw( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				trafficSearchListener.OnUpdatepsw(msg.arg1, (String) msg.obj);
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("forgetpwd", parms);

					handler.sendMessage(handler
							.obtainMessage(0, flag, 0, dataHandler.getMsg()));
				}
			}
		}.start();
	
	}

	/**
	 * Action "uploadimg". The answer is parsed by UrlXMLReader into UrlInfo items for OnGetImgURL,
	 * with null on any status but 1.
	 */
	public void getImgURl(final HashMap parms)
	{
	
	
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetImgURL(msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetImgURL(msg.arg1,
							(List<UrlInfo>) msg.obj);

				}
			}
		}; 
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("uploadimg", parms);
					if (flag == 1)
					{
						UrlXMLReader reader = new UrlXMLReader();
						List<UrlInfo> list = reader
								.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, list));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}

	/**
	 * Action "getuserinfo", parsed by GetPersonalXMLReader into PersonalInfo items for
	 * OnGetPersonalInfo.
	 */
	public void getPersonal(final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetPersonalInfo(msg.arg1, null);
				
				} else
				{
			
					trafficSearchListener.OnGetPersonalInfo(msg.arg1,
							(List<PersonalInfo>) msg.obj);
				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
			
					int flag = dataHandler.loadXMLFromServer("getuserinfo", parms);
					if (flag == 1)
					{
						GetPersonalXMLReader reader = new GetPersonalXMLReader();
						List<PersonalInfo> personalInformation = reader
								.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, personalInformation));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	
	}

	/**
	 * Action "postthreadpost", reported to OnAddPinlun with status and message.
	 */
	public void addPinlun(final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				trafficSearchListener.OnAddPinlun(msg.arg1, (String) msg.obj);
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("postthreadpost", parms);

					handler.sendMessage(handler
							.obtainMessage(0, flag, 0, dataHandler.getMsg()));
				}
			}
		}.start();

	}

	/**
	 * Action "editjxtuserinfo", reported to OnEditinfo with status and message.
	 */
	public void addEditInfo(final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				trafficSearchListener.OnEditinfo(msg.arg1, (String) msg.obj);
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("editjxtuserinfo", parms);

					handler.sendMessage(handler
							.obtainMessage(0, flag, 0, dataHandler.getMsg()));
				}
			}
		}.start();

	}

	/**
	 * Action "postreprint", reported to OnZhuanzai with status and message.
	 */
	public void zhuanzai(final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				trafficSearchListener.OnZhuanzai(msg.arg1, (String) msg.obj);
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("postreprint", parms);

					handler.sendMessage(handler
							.obtainMessage(0, flag, 0, dataHandler.getMsg()));
				}
			}
		}.start();

	}

	/**
	 * Action "addfastprocessing", reported to OnAddbaoan with status and message.
	 */
	public void addbaoan(final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				trafficSearchListener.OnAddbaoan(msg.arg1, (String) msg.obj);
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("addfastprocessing", parms);

					handler.sendMessage(handler
							.obtainMessage(0, flag, 0, dataHandler.getMsg()));
				}
			}
		}.start();

	}

	/**
	 * Action "sendsms", reported to OnSendSMS with status and message.
	 */
	public void sendsms(final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				trafficSearchListener.OnSendSMS(msg.arg1, (String) msg.obj);
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("sendsms", parms);

					handler.sendMessage(handler
							.obtainMessage(0, flag, 0, dataHandler.getMsg()));
				}
			}
		}.start();

	}

	/**
	 * Action "getdepartment". Only the status and message reach OnYanzheng; any data in the answer
	 * is not parsed.
	 */
	public void yanzheng(final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				trafficSearchListener.OnYanzheng(msg.arg1, (String) msg.obj);
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getdepartment", parms);

					handler.sendMessage(handler
							.obtainMessage(0, flag, 0, dataHandler.getMsg()));
				}
			}
		}.start();

	}

	/**
	 * Action "editfirstloginuser", reported to OnEditname with status and message.
	 */
	public void editname(final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				trafficSearchListener.OnEditname(msg.arg1, (String) msg.obj);
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("editfirstloginuser", parms);

					handler.sendMessage(handler
							.obtainMessage(0, flag, 0, dataHandler.getMsg()));
				}
			}
		}.start();

	}
	/**
	 * Action "pushfastprocessing". It uses the same reader and item type as getTrafficPolice, but
	 * the result goes to OnGetPush.
	 */
	public void getPush( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetPush(msg.arg1, null);

				} else
				{
					trafficSearchListener.OnGetPush(msg.arg1,
							(List<TrafficPoliceOnline_ReportlInfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("pushfastprocessing", parms);
					if (flag == 1)
					{
						TrafficPoliceOnline_ReportlXMLReader pushreader = new TrafficPoliceOnline_ReportlXMLReader();
						List<TrafficPoliceOnline_ReportlInfo> push = pushreader
								.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, flag, 0, push));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		}.start();
	}
	/**
	 * Action "postthread", reported to OnAddTiezi with status and message.
	 */
	public void fatie(final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				trafficSearchListener.OnAddTiezi(msg.arg1, (String) msg.obj);
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("postthread", parms);

					// The status and message are sent together so the listener can pair a failure
					// status with the server's text.
					handler.sendMessage(handler
							.obtainMessage(0, flag, 0, dataHandler.getMsg()));
				}
			}
		}.start();

	}
}
