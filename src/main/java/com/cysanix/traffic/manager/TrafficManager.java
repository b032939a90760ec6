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
 * DataHandler and the static status field, so overlapping requests write to the same state; the
 * forum's requests, which its screens send in pairs, hold the DataHandler from load to parse.
 */
public class TrafficManager
{
	DataHandler dataHandler;
	TrafficSearchListener trafficSearchListener;
	/**
	 * Static, so it is shared by every TrafficManager instance and every request. Each handler
	 * reads it when its message is delivered, not when its own load finished, so it holds whatever
	 * value was written last. Value 1 is the only one treated as success here; -107 is set for a
	 * list request with no typeid.
	 */
	static int flag;
	/**
	 * Static and overwritten by each constructor call, so the last instance built decides its
	 * value for all readers.
	 */
	public static String key;
	/**
	 * Written only on the worker threads of getArticleList and getVipInfo, and read later in
	 * handlers, including getLogininfo's. Until one of those runs it stays null.
	 */
	String type;
	/**
	 * Builds the DataHandler from the three credentials; every request below goes through this one
	 * instance.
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
		return dataHandler.getMsg();
	}

	/**
	 * The Handler has no Looper argument, so it binds to the calling thread's Looper. This and
	 * every other request method must therefore be called on a thread that has one, usually the
	 * main thread, and the listener runs on that thread.
	 */
	public void getDriverLicense( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				Log.d("test", "handler");
				
				// A null result means the load did not return 1; the status field carries the
				// reason.
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetDriverLicense(flag, null);

				} else
				{
					trafficSearchListener.OnGetDriverLicense(flag,
							(List<DriverLicense>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				// getData() is read right after this load on the same DataHandler. A request
				// started in between can replace the data before it is parsed.
				flag = dataHandler.loadXMLFromServer("getdriverbycode", parms);
				if (flag == 1)
				{
					DriverLicenseXMLReader drivereader = new DriverLicenseXMLReader();
					
					List<DriverLicense> driver = drivereader.parseXml(dataHandler
							.getData());
					handler.sendMessage(handler.obtainMessage(0, driver));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
			}
		}.start();
	}

	
	public void getCheysqXq( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				Log.d("test", "handler");
				
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetTieziXq(flag, null);

				} else
				{
					trafficSearchListener.OnGetTieziXq(flag,
							(List<CYZJXqInfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
				flag = dataHandler.loadXMLFromServer("getthreadinfo", parms);
				if (flag == 1)
				{
					CheyouxqXMLReader drivereader = new CheyouxqXMLReader();
					
					List<CYZJXqInfo> driver = drivereader.parseXml(dataHandler
							.getData());
					handler.sendMessage(handler.obtainMessage(0, driver));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
				}
			}
		}.start();
	}
	
	
	/**
	 * Sends the same "getdriverbycode" action and parser as getDriverLicense; only the listener
	 * callback differs.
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
					trafficSearchListener.OnGetDriverwithoutcode(flag, null);

				} else
				{
					trafficSearchListener.OnGetDriverwithoutcode(flag,
							(List<DriverLicense>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				flag = dataHandler.loadXMLFromServer("getdriverbycode", parms);
				if (flag == 1)
				{
					DriverLicenseXMLReader drivereader = new DriverLicenseXMLReader();
					List<DriverLicense> driver = drivereader.parseXml(dataHandler
							.getData());
					handler.sendMessage(handler.obtainMessage(0, driver));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
			}
		}.start();
	}

	public void getVehicleInformation(
			final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				if (msg.obj == null)
				{
					
					trafficSearchListener.OnGetVehicleInformation(flag, null);

				} else
				{
					trafficSearchListener.OnGetVehicleInformation(flag,
							(List<VehicleInformation>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				flag = dataHandler.loadXMLFromServer("getvehbycode", parms);
				if (flag == 1)
				{
					VehicleInformationXMLReader carreader = new VehicleInformationXMLReader();
					List<VehicleInformation> car = carreader.parseXml(dataHandler.getData());
					handler.sendMessage(handler.obtainMessage(0, car));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
			}
		}.start();
	}

	/**
	 * Same action and parser as getVehicleInformation, reported through a different callback.
	 */
	public void getCarinfowithoutcode(final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				if (msg.obj == null)
				{
					trafficSearchListener.OnGetCarinfowithoutcode(flag, null);

				} else
				{
					trafficSearchListener.OnGetCarinfowithoutcode(flag,
							(List<VehicleInformation>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				flag = dataHandler.loadXMLFromServer("getvehbycode", parms);
				if (flag == 1)
				{
					VehicleInformationXMLReader carreader = new VehicleInformationXMLReader();
			
					List<VehicleInformation> car = carreader.parseXml(dataHandler.getData());
					
					handler.sendMessage(handler.obtainMessage(0, car));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
			}
		}.start();
	}

	/**
	 * Same "onlogin" request as getLogininfo, but the callback gets no type argument.
	 */
	public void getLogininfo2(final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				if (msg.obj == null)
				{
					trafficSearchListener.OnGetLoginfo2(flag, null);

				} else
				{
					trafficSearchListener.OnGetLoginfo2(flag,
							(List<Logininfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				flag = dataHandler.loadXMLFromServer("onlogin", parms);
				if (flag == 1)
				{
					LoginXMLReader carreader = new LoginXMLReader();
					List<Logininfo> car = carreader.parseXml(dataHandler.getData());
					
					handler.sendMessage(handler.obtainMessage(0, car));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
			}
		}.start();
	}


	public void getIllegalInformation(
			final HashMap parms)
	{

		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				if (msg.obj == null)
				{
					trafficSearchListener.OnGetIllegalInformation(flag, null);

					
				} else
				{
					trafficSearchListener.OnGetIllegalInformation(flag,
							(List<IllegalInformation>) msg.obj);
				}
			}
		};
		new Thread()
		{
			public void run()
			{
				// Any exception thrown by the load or the parse is swallowed here. No message is
				// sent then, so the listener is never called for this request.
				try
				{
					flag = dataHandler.loadXMLFromServer("readsuveiltextbycode",parms);
					
					if (flag == 1)
					{
						IllegalInformationXMLReader illegalreader = new IllegalInformationXMLReader();
						List<IllegalInformation> illegal = illegalreader
								.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, illegal));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, null));
					}
				} 
				catch (Exception e)
				{

				}
			}
		}.start();
	}

	public void getTrafficPolice( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetTrafficPolice(flag, null);

				} else
				{
					trafficSearchListener.OnGetTrafficPolice(flag,
							(List<TrafficPoliceOnline_ReportlInfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				flag = dataHandler.loadXMLFromServer("getfastprocessing",parms);
				if (flag == 1)
				{
					TrafficPoliceOnline_ReportlXMLReader trafficreader = new TrafficPoliceOnline_ReportlXMLReader();
					List<TrafficPoliceOnline_ReportlInfo> trafficpolice = trafficreader
							.parseXml(dataHandler.getData());
					handler.sendMessage(handler.obtainMessage(0, trafficpolice));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
			}
		}.start();
	}

	/**
	 * Uses the "getfastprocessing" action like getTrafficPolice but parses the reply with
	 * UrlXMLReader into UrlInfo items.
	 */
	public void getNewresult( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetNew(flag, null);

				} else
				{
					trafficSearchListener.OnGetNew(flag,
							(List<UrlInfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				flag = dataHandler.loadXMLFromServer("getfastprocessing", parms);
				if (flag == 1)
				{
					UrlXMLReader trafficreader = new UrlXMLReader();
					List<UrlInfo> trafficpolice = trafficreader
							.parseXml(dataHandler.getData());
					handler.sendMessage(handler.obtainMessage(0, trafficpolice));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
			}
		}.start();
	}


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
							flag, null);

				} else
				{
					trafficSearchListener.OnGetIllegalInformationByDriverLicence(
							flag, (List<IllegalInformationByLicence>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				flag = dataHandler.loadXMLFromServer("readviolation",parms);
				if (flag == 1)
				{
					IllegalInformationByLicenceXMLReader illegalreader = new IllegalInformationByLicenceXMLReader();
					List<IllegalInformationByLicence> illegal = illegalreader
							.parseXml(dataHandler.getData());
					handler.sendMessage(handler.obtainMessage(0, illegal));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
			}
		}.start();
	}

	public void getCYZJJinghua( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetCheyoushequJinghua(flag, null);

				} else
				{
					trafficSearchListener.OnGetCheyoushequJinghua(flag,
							(List<CYZJListInfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
				flag = dataHandler.loadXMLFromServer("getdigestlist", parms);
				if (flag == 1)
				{
					CheyouListXMLReader reader = new CheyouListXMLReader();
					List<CYZJListInfo> list = reader.parseXml(dataHandler
							.getData());
					handler.sendMessage(handler.obtainMessage(0, list));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
				}
			}
		}.start();
	}
	
  public void getCheyouList( final HashMap parms)
  {

	  Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetCheyoushequList(flag, null);

				} else
				{
					trafficSearchListener.OnGetCheyoushequList(flag,
							(List<CYZJListInfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
				flag = dataHandler.loadXMLFromServer("getthreadlist", parms);
				if (flag == 1)
				{
					CheyouListXMLReader reader = new CheyouListXMLReader();
					List<CYZJListInfo> list = reader.parseXml(dataHandler
							.getData());
					handler.sendMessage(handler.obtainMessage(0, list));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
				}
			}
		}.start();
  }
  
  public void getPinlunList( final HashMap parms)
  {
	  Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetPLList(flag, null);

				} else
				{
					trafficSearchListener.OnGetPLList(flag,
							(List<PingLunListInfo>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				synchronized (dataHandler) {
				flag = dataHandler.loadXMLFromServer("getpostlist", parms);
				if (flag == 1)
				{
					CheyoushequPlListXMLReader reader = new CheyoushequPlListXMLReader();
					List<PingLunListInfo> list = reader.parseXml(dataHandler
							.getData());
					handler.sendMessage(handler.obtainMessage(0, list));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
				}
			}
		}.start();
  }
  
	public void getIllegalInformationWithoutCode(
			final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				if (msg.obj == null)
				{
					trafficSearchListener.OnGetIllegalInformationWithoutCode(flag,
							null);

				} else
				{
					trafficSearchListener.OnGetIllegalInformationWithoutCode(flag,
							(List<IllegalInformation>) msg.obj);

				}
			}
		};
		new Thread()
		{
			public void run()
			{
				// As in getIllegalInformation, an exception ends the thread without sending a
				// message, so the listener is not called.
				try
				{
					flag = dataHandler.loadXMLFromServer("readsuveiltext", parms);
					if (flag == 1)
					{
						IllegalInformationXMLReader illegalreader = new IllegalInformationXMLReader();
						List<IllegalInformation> illegal = illegalreader
								.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, illegal));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, null));
					}
				} catch (Exception e)
				{

				}
			}
		}.start();
	}

	public void getIllegalHandling(
			final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetIllegalHandling(flag, null);

				} else
				{
					trafficSearchListener.OnGetIllegalHandling(flag,
							(List<IllegalHandling>) msg.obj);

				}
			}
		}; 
		new Thread()
		{
			public void run()
			{
				flag = dataHandler.loadXMLFromServer("writesursvpd", parms);
				if (flag == 1)
				{
					IllegalHandlingXMLReader illeaglhandlingreader = new IllegalHandlingXMLReader();
					List<IllegalHandling> illegalhandling = illeaglhandlingreader
							.parseXml(dataHandler.getData());
					handler.sendMessage(handler.obtainMessage(0, illegalhandling));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
			}
		}.start();
	}

	public void getIllegalCode( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetIllegalCode(flag, null);
				} else
				{
					trafficSearchListener.OnGetIllegalCode(flag,
							(List<IllegalCodeInformation>) msg.obj);
				}
			}
		};
		new Thread()
		{
			public void run()
			{
				flag = dataHandler.loadXMLFromServer("getwfxwbycode", parms);
				if (flag == 1)
				{
					IllegalCodeXMLReader illegalcodereader = new IllegalCodeXMLReader();
					List<IllegalCodeInformation> illegalcode = illegalcodereader
							.parseXml(dataHandler.getData());
					handler.sendMessage(handler.obtainMessage(0, illegalcode));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
			}
		}.start();
	}


	public void getTrafficInformation( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetTrafficInformation(flag, null);
					
				} else
				{
				
					trafficSearchListener.OnGetTrafficInformation(flag,
							(List<TrafficInformation>) msg.obj);
				}
			}
		};
		new Thread()
		{
			public void run()
			{
				
				flag = dataHandler.loadXMLFromServer("getwayinfo", parms);
				if (flag == 1)
				{
					TrafficInformationXMLReader traffic = new TrafficInformationXMLReader();
					List<TrafficInformation> trafficInformation = traffic
							.parseXml(dataHandler.getData());
					handler.sendMessage(handler.obtainMessage(0, trafficInformation));
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
			}
		}.start();
	}

	/**
	 * The typeid entry of parms selects the parser: "999" gives RoadInformation, any other value
	 * gives ArticleList. The listener gets the raw list object plus a boolean saying which kind it
	 * is.
	 */
	public void getArticleList( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetArticleList(flag, false, null);
					
				} else
				{
					// type is read here, after the worker thread set it; it is non-null on this
					// path because a null typeid always sends a null object.
					trafficSearchListener.OnGetArticleList(flag,
							type.equals("999")?true:false, msg.obj);
				
				}
			}
		};
		new Thread()
		{
			public void run()
			{
				// Read before the load so the handler can tell list kinds apart. The request is
				// still sent when typeid is missing; only the result is discarded.
				type = (String) parms.get("typeid");
				flag = dataHandler.loadXMLFromServer("getarticlelist", parms);
				if (flag == 1)
				{
					// no typeid given
					if (type == null)
					{
						// Overrides the success code after the fact, so the listener sees -107
						// instead of 1 and gets no list.
						flag = -107;
						handler.sendMessage(handler.obtainMessage(0, null));
					} 
					// typeid "999" returns road information instead of articles
					else if (type.equals("999"))
					{
						RoadinformationXMLReader roadinformation = new RoadinformationXMLReader();
						List<RoadInformation> list = roadinformation
								.parseXml(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0, list));
					} 
					else
					{
						ArticleListXMLReader article = new ArticleListXMLReader();
						List<ArticleList> list = article.parseXml(dataHandler
								.getData());
						handler.sendMessage(handler.obtainMessage(0, list));
					}
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
			}
		}.start();
	}

		/**
		 * Identical to getArticleList, including the "getarticlelist" action and the
		 * OnGetArticleList callback; it also writes the shared type field.
		 */
		public void getVipInfo( final HashMap parms)
		{
			Handler handler = new Handler()
			{
				public void handleMessage(Message msg)
				{
					if (msg.obj == null)
					{
						trafficSearchListener.OnGetArticleList(flag, false, null);
						
					} else
					{
						// Same rule as getArticleList: the true flag means the list holds
						// RoadInformation.
						trafficSearchListener.OnGetArticleList(flag,
								type.equals("999")?true:false, msg.obj);
					}
				}
			};
			new Thread()
			{
				public void run()
				{
					// Written before the load, as in getArticleList, so a missing typeid still
					// sends a request.
					type = (String) parms.get("typeid");
					flag = dataHandler.loadXMLFromServer("getarticlelist", parms);
					if (flag == 1)
					{
						if (type == null)
						{
							// Replaces the success code so the caller can tell a missing typeid
							// from a server failure.
							flag = -107;
							handler.sendMessage(handler.obtainMessage(0, null));
						} 
						else if (type.equals("999"))
						{
							RoadinformationXMLReader roadinformation = new RoadinformationXMLReader();
							List<RoadInformation> list = roadinformation
									.parseXml(dataHandler.getData());
							handler.sendMessage(handler.obtainMessage(0, list));
						} 
						else
						{
							ArticleListXMLReader article = new ArticleListXMLReader();
							List<ArticleList> list = article.parseXml(dataHandler
									.getData());
							handler.sendMessage(handler.obtainMessage(0, list));
						}
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, null));
					}
				}
			}.start();
		}
		
	public void getTopicSecondList( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetTopicSecondList(flag,
							null);
					
				} else
				{
					trafficSearchListener.OnGetTopicSecondList(flag,
							(List<ArticleList>) msg.obj);
				}
			}
		};
		new Thread()
		{
			public void run()
			{
				flag = dataHandler.loadXMLFromServer(
						"getarticlelistbyspecialid", parms);
				if (flag == 1)
				{
					
					
					ArticleListXMLReader secondlist = new ArticleListXMLReader();
					List<ArticleList> list = secondlist.parseXml(dataHandler.getData());
					handler.sendMessage(handler.obtainMessage(0, list));
					
				
					
				} else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
			}
		}.start();
	}

	
	public void getArticleDetail( final HashMap parms)
	{
		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (msg.obj == null)
				{
					trafficSearchListener.OnGetArticleDetail(flag, null);
					
				} else
				{
					
					trafficSearchListener.OnGetArticleDetail(flag,
							(List<ArticleDetails>) msg.obj);
				}
			}
		};
		new Thread()
		{
			public void run()
			{
				flag = dataHandler.loadXMLFromServer("getarticle", parms);
				if (flag == 1)
				{
				
					ArticleDetailsXMLReader detial = new ArticleDetailsXMLReader();
					List<ArticleDetails> list = detial.parseXml(dataHandler.getData());
					handler.sendMessage(handler.obtainMessage(0, list));
					
				} 
				else
				{
					handler.sendMessage(handler.obtainMessage(0, null));
				}
			}
		}.start();
	}

	
	/**
	 * Passes the shared type field to the listener. That field is set only by getArticleList or
	 * getVipInfo, so it is null unless one of those ran earlier, and it may hold a typeid from an
	 * unrelated request.
	 */
	public void getLogininfo( final HashMap parms)
		{
			Handler handler = new Handler()
			{
				public void handleMessage(Message msg)
				{

					if (msg.obj == null)
					{
						// On failure the list is null and the server's message takes type's place.
						trafficSearchListener.OnGetLoginfo(flag, dataHandler.getMsg(),null);

					} else
					{
						trafficSearchListener.OnGetLoginfo(flag,type,
								(List<Logininfo>) msg.obj);

					}
				}
			};
			new Thread()
			{
				public void run()
				{
					flag = dataHandler.loadXMLFromServer("onlogin", parms);
					if (flag == 1)
					{
						LoginXMLReader carreader = new LoginXMLReader();
						List<Logininfo> car = carreader.parseXml(dataHandler.getData());
						
						handler.sendMessage(handler.obtainMessage(0, car));
					} else
					{
						handler.sendMessage(handler.obtainMessage(0, null));
					}
				}
			}.start();
		}
	
	
	
	
	/**
	 * Unlike the list requests, this one always forwards dataHandler.getMsg(), whatever the
	 * status. The listener must check the status field to tell success from failure. addguest,
	 * updatepsw, addPinlun, addEditInfo, zhuanzai, addbaoan, sendsms, yanzheng, editname and fatie
	 * all follow this pattern.
	 */
	public void addguest(final HashMap parms)
	{

		Handler handler = new Handler()
		{
			public void handleMessage(Message msg)
			{

				trafficSearchListener.OnAddGuest(flag, (String) msg.obj);
			}
		};
		new Thread()
		{
			public void run()
			{
				flag = dataHandler.loadXMLFromServer("addguestbook", parms);

				// getMsg() is read from the shared DataHandler, so a request finishing in between
				// can change the message returned.
				handler.sendMessage(handler
						.obtainMessage(0, dataHandler.getMsg()));
			}
		}.start();

	}
/**
 * Sends the "forgetpwd" action; the reply message string goes to OnUpdatepsw unparsed.
 */
public void updatepsw( final HashMap parms)
{
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{

			trafficSearchListener.OnUpdatepsw(flag, (String) msg.obj);
		}
	};
	new Thread()
	{
		public void run()
		{
			flag = dataHandler.loadXMLFromServer("forgetpwd", parms);

			handler.sendMessage(handler
					.obtainMessage(0, dataHandler.getMsg()));
		}
	}.start();
	
}

/**
 * Posts parms to "uploadimg" and parses the reply as UrlInfo items.
 */
public void getImgURl(final HashMap parms)
{
	
	
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (msg.obj == null)
			{
				trafficSearchListener.OnGetImgURL(flag, null);

			} else
			{
				trafficSearchListener.OnGetImgURL(flag,
						(List<UrlInfo>) msg.obj);

			}
		}
	}; 
	new Thread()
	{
		public void run()
		{
			flag = dataHandler.loadXMLFromServer("uploadimg", parms);
			if (flag == 1)
			{
				UrlXMLReader traffic = new UrlXMLReader();
				List<UrlInfo> list = traffic
						.parseXml(dataHandler.getData());
				handler.sendMessage(handler.obtainMessage(0, list));
			} else
			{
				handler.sendMessage(handler.obtainMessage(0, null));
			}
		}
	}.start();
}

public void getPersonal(final HashMap parms)
{
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (msg.obj == null)
			{
				trafficSearchListener.OnGetPersonalInfo(flag, null);
				
			} else
			{
			
				trafficSearchListener.OnGetPersonalInfo(flag,
						(List<PersonalInfo>) msg.obj);
			}
		}
	};
	new Thread()
	{
		public void run()
		{
			
			flag = dataHandler.loadXMLFromServer("getuserinfo", parms);
			if (flag == 1)
			{
				GetPersonalXMLReader mpR = new GetPersonalXMLReader();
				List<PersonalInfo> personalInformation = mpR
						.parseXml(dataHandler.getData());
				handler.sendMessage(handler.obtainMessage(0, personalInformation));
			} else
			{
				handler.sendMessage(handler.obtainMessage(0, null));
			}
		}
	}.start();
	
}

public void addPinlun(final HashMap parms)
{
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{

			trafficSearchListener.OnAddPinlun(flag, (String) msg.obj);
		}
	};
	new Thread()
	{
		public void run()
		{
			flag = dataHandler.loadXMLFromServer("postthreadpost", parms);

			handler.sendMessage(handler
					.obtainMessage(0, dataHandler.getMsg()));
		}
	}.start();

}

public void addEditInfo(final HashMap parms)
{
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{

			trafficSearchListener.OnEidtinfo(flag, (String) msg.obj);
		}
	};
	new Thread()
	{
		public void run()
		{
			flag = dataHandler.loadXMLFromServer("editjxtuserinfo", parms);

			handler.sendMessage(handler
					.obtainMessage(0, dataHandler.getMsg()));
		}
	}.start();

}

public void zhuanzai(final HashMap parms)
{
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{

			trafficSearchListener.OnZhuanzai(flag, (String) msg.obj);
		}
	};
	new Thread()
	{
		public void run()
		{
			flag = dataHandler.loadXMLFromServer("postreprint", parms);

			handler.sendMessage(handler
					.obtainMessage(0, dataHandler.getMsg()));
		}
	}.start();

}

public void addbaoan(final HashMap parms)
{
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{

			trafficSearchListener.OnAddbaoan(flag, (String) msg.obj);
		}
	};
	new Thread()
	{
		public void run()
		{
			flag = dataHandler.loadXMLFromServer("addfastprocessing", parms);

			handler.sendMessage(handler
					.obtainMessage(0, dataHandler.getMsg()));
		}
	}.start();

}

public void sendsms(final HashMap parms)
{
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{

			trafficSearchListener.OnSendSMS(flag, (String) msg.obj);
		}
	};
	new Thread()
	{
		public void run()
		{
			flag = dataHandler.loadXMLFromServer("sendsms", parms);

			handler.sendMessage(handler
					.obtainMessage(0, dataHandler.getMsg()));
		}
	}.start();

}

/**
 * Sends "getdepartment"; only the server's message string is returned, no parsed list.
 */
public void yanzheng(final HashMap parms)
{
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{

			trafficSearchListener.OnYanzheng(flag, (String) msg.obj);
		}
	};
	new Thread()
	{
		public void run()
		{
			flag = dataHandler.loadXMLFromServer("getdepartment", parms);

			handler.sendMessage(handler
					.obtainMessage(0, dataHandler.getMsg()));
		}
	}.start();

}

public void editname(final HashMap parms)
{
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{

			trafficSearchListener.OnEidtname(flag, (String) msg.obj);
		}
	};
	new Thread()
	{
		public void run()
		{
			flag = dataHandler.loadXMLFromServer("editfirstloginuser", parms);

			handler.sendMessage(handler
					.obtainMessage(0, dataHandler.getMsg()));
		}
	}.start();

}
/**
 * Uses the same parser and item type as getTrafficPolice, but the "pushfastprocessing" action and
 * the OnGetPush callback.
 */
public void getPush( final HashMap parms)
{
Handler handler = new Handler()
{
	public void handleMessage(Message msg)
	{
		if (msg.obj == null)
		{
			trafficSearchListener.OnGetPush(flag, null);

		} else
		{
			trafficSearchListener.OnGetPush(flag,
					(List<TrafficPoliceOnline_ReportlInfo>) msg.obj);

		}
	}
};
new Thread()
{
	public void run()
	{
		flag = dataHandler.loadXMLFromServer("pushfastprocessing", parms);
		if (flag == 1)
		{
			TrafficPoliceOnline_ReportlXMLReader pushreader = new TrafficPoliceOnline_ReportlXMLReader();
			List<TrafficPoliceOnline_ReportlInfo> push = pushreader
					.parseXml(dataHandler.getData());
			handler.sendMessage(handler.obtainMessage(0, push));
		} else
		{
			handler.sendMessage(handler.obtainMessage(0, null));
		}
	}
}.start();
}
/**
 * Sends "postthread"; the listener gets the status and the server's message string.
 */
public void fatie(final HashMap parms)
{
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{

			trafficSearchListener.OnAddTiezi(flag, (String) msg.obj);
		}
	};
	new Thread()
	{
		public void run()
		{
			flag = dataHandler.loadXMLFromServer("postthread", parms);

			handler.sendMessage(handler
					.obtainMessage(0, dataHandler.getMsg()));
		}
	}.start();

}
}
