package com.music.player.mp3.player.cut;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks ConnectivityManager whether a network is connected or connecting.
 */
public class NetworkChecker
{
    private final Context context;

    public NetworkChecker(Context context)
    {
        this.context = context;
    }

    /**
     * True when the active network is connected or on its way to be; false with no active
     * network.
     */
    public boolean isConnectingToInternet()
    {
        ConnectivityManager connectivity = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null)
        {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
