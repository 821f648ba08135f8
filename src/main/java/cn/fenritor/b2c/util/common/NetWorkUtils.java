/*
 * Reads connectivity from ConnectivityManager and walks the network interfaces for an address;
 * getLocalIpAddress never throws to its caller.
 */
package cn.fenritor.b2c.util.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/** Network state and this device's address. */
public class NetWorkUtils {

	public static boolean checkConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network yields null here, which counts as not connected.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The first IPv4 address that is not loopback, or "" when there is none. */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces != null
					&& interfaces.hasMoreElements();) {
				for (Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses(); addresses
						.hasMoreElements();) {
					InetAddress address = addresses.nextElement();
					// Four address bytes means IPv4; IPv6 addresses have sixteen and are skipped.
					// The first match in the system's interface order wins.
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a SocketException from listing interfaces, ends in "".
			e.printStackTrace();
		}
		return "";
	}
}
