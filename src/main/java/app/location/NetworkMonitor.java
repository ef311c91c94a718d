/*
 * ConnectivityWrapper backed by a ConnectivityManager that may be null. Every method except
 * buildRequest checks the manager first. Without a manager, list queries return empty lists,
 * single lookups return null, and callback registration or removal does nothing. Network
 * capabilities are turned into NetworkFlags through NetworkTransports.
 */
package app.location;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;

import java.util.List;

public final class NetworkMonitor implements ConnectivityWrapper {
    /**
     * May be null; every method that reads it checks for null first.
     */
    private final ConnectivityManager connectivityManager;

    public NetworkMonitor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public NetworkRequest buildRequest(int transport, int addCapability, int removeCapability) {
        // Needs no manager. It takes one transport, one required capability and one removed
        // capability, each as the platform's integer constant.
        return new NetworkRequest.Builder().addTransportType(transport).addCapability(addCapability).removeCapability(removeCapability).build();
    }

    @Override
    public List<Network> getAllNetworks() {
        List asList;
        ConnectivityManager manager = this.connectivityManager;
        Network[] allNetworks = manager != null ? manager.getAllNetworks() : null;
        if (allNetworks != null) {
            // Wraps the array as a fixed-size list view rather than copying it.
            asList = kotlin.collections.ArraysKt.asList(allNetworks);
        } else {
            asList = null;
        }
        // A missing manager and a null array both give an empty list, so this method never returns
        // null.
        return asList == null ? kotlin.collections.CollectionsKt.emptyList() : asList;
    }

    @Override
    public List<NetworkInfo> getAllNetworkInfo() {
        List asList;
        ConnectivityManager manager = this.connectivityManager;
        NetworkInfo[] allNetworkInfo = manager != null ? manager.getAllNetworkInfo() : null;
        if (allNetworkInfo != null) {
            asList = kotlin.collections.ArraysKt.asList(allNetworkInfo);
        } else {
            asList = null;
        }
        return asList == null ? kotlin.collections.CollectionsKt.emptyList() : asList;
    }

    @Override
    public void registerCallback(NetworkRequest request, NetworkStateMonitor callback) {
        ConnectivityManager manager = this.connectivityManager;
        if (manager != null) {
            // The monitor's platform callback is registered, not the monitor itself.
            // unregisterCallback finds it again only through a monitor returning this same
            // callback object.
            manager.registerNetworkCallback(request, callback.getNetworkCallback());
        }
    }

    @Override
    public void unregisterCallback(NetworkStateMonitor callback) {
        ConnectivityManager manager = this.connectivityManager;
        if (manager != null) {
            manager.unregisterNetworkCallback(callback.getNetworkCallback());
        }
    }

    @Override
    public Network getActiveNetwork() {
        ConnectivityManager manager = this.connectivityManager;
        if (manager != null) {
            return manager.getActiveNetwork();
        }
        return null;
    }

    @Override
    public void registerCallbackWithHandler(NetworkRequest request, NetworkStateMonitor callback, Handler handler) {
        ConnectivityManager manager = this.connectivityManager;
        if (manager != null) {
            // The handler chooses the thread that callback methods run on.
            manager.registerNetworkCallback(request, callback.getNetworkCallback(), handler);
        }
    }

    @Override
    public NetworkInfo getNetworkInfo(Network network) {
        // A null network returns before the manager is consulted.
        if (network == null) {
            return null;
        }
        ConnectivityManager manager = this.connectivityManager;
        NetworkInfo networkInfo = null;
        if (manager != null) {
            networkInfo = manager.getNetworkInfo(network);
        }
        return networkInfo;
    }

    @Override
    public NetworkFlags getNetworkCapabilities(Network network) {
        NetworkCapabilities networkCapabilities;
        // A null network, a missing manager, or no capabilities for that network all give null.
        // Otherwise the capabilities are reduced to NetworkFlags.
        if (!(network == null || this.connectivityManager == null || (networkCapabilities = this.connectivityManager.getNetworkCapabilities(network)) == null)) {
            return NetworkTransports.toTransportState(networkCapabilities);
        }
        return null;
    }
}
