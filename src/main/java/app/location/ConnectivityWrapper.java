/*
 * Abstraction over the connectivity service. It lists networks and their info, reads the active
 * network and its flags, builds network requests, and registers or unregisters NetworkStateMonitor
 * callbacks.
 */
package app.location;

import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;

import java.util.List;

public interface ConnectivityWrapper {
    List<Network> getAllNetworks();

    List<NetworkInfo> getAllNetworkInfo();

    Network getActiveNetwork();

    NetworkRequest buildRequest(int transport, int addCapability, int removeCapability);

    NetworkFlags getNetworkCapabilities(Network network);

    NetworkInfo getNetworkInfo(Network network);

    void registerCallback(NetworkRequest networkRequest, NetworkStateMonitor networkStateMonitor);

    void registerCallbackWithHandler(NetworkRequest networkRequest, NetworkStateMonitor networkStateMonitor, Handler handler);

    /**
     * NetworkMonitor registers and unregisters the monitor's network callback, so pass the same
     * monitor that was registered.
     */
    void unregisterCallback(NetworkStateMonitor networkStateMonitor);
}
