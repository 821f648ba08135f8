/* Stand-in for Baidu location's BDLocationListener (see LocationClient). */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
