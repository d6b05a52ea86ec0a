/*
 * Lazily created singleton that returns a device id, a MAC and an IPv4 address, the first two
 * taken from WKDevice and Tools.
 */
package com.calribex.util;

import android.content.Context;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Device identifiers for the activation statistics. */
public class DeviceUtil {
    private static DeviceUtil instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized DeviceUtil getInstance() {
        if (instance == null) {
            instance = new DeviceUtil();
        }
        return instance;
    }

    public String IMEI(Context context) {
        return new WKDevice(context).getDeviceId();
    }

    public String MAC(Context context) {
        return Tools.getMac();
    }

    public String IP(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Loopback addresses are skipped and only 4-byte addresses are kept, so the
                    // first non-loopback IPv4 address is returned and IPv6 is ignored.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No match and an enumeration error both give an empty string.
        return "";
    }
}
