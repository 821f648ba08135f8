/* Stand-in for Baidu's Overlay (see MapView). */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
