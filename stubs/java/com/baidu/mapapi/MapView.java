/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi): no map is drawn. OfflineMap_Download_Activity
 * only declares a field of this type and never creates or reads one.
 */
package com.baidu.mapapi;

public class MapView {
}
