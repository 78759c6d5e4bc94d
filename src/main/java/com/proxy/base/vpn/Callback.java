/*
 * Status codes and listener for VPN connection changes and ping round-trip results.
 */
package com.proxy.base.vpn;

public interface Callback {
    int K_IDEL = 0;
    int K_Connecting = 1;
    int K_Connected = 2;
    int K_Disconnected = 3;

    void connectionStatusDidChange(int status);
    void onPingResponse(int rtt, String uri);
}
