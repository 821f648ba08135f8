/* Stand-in for Baidu's OverlayOptions (see MapView). */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
