/* Stand-in for Baidu's MapPoi (see MapView). */
package com.baidu.mapapi.map;

public class MapPoi {
}
