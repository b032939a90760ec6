/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi): the listener handed to BMapManager.init.
 * The app reacts to none of its events (Map_Main_Activity.MyGeneralListener), and the stand-in
 * has none to send, so it has no methods.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {
}
