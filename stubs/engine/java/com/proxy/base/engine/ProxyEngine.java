/*
 * Stand-in for the proxy engine (the Xray-style core that runs VPNParser's configuration on the
 * tunnel), which cannot be had here. It moves no traffic: start() keeps the configuration it was
 * given and opens the outbound server that the configuration names ("address", "port") through a
 * socket that the VpnService protects from the tunnel, and answers whether the server accepted it.
 */
package com.proxy.base.engine;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.util.Map;

public class ProxyEngine {
    private static final int CONNECT_TIMEOUT_MS = 3000;
    private volatile Map<String, Object> config;
    private volatile SocketChannel channel;

    /** Blocks until the server answers or the timeout passes: call it off the main thread. */
    public boolean start(Map<String, Object> config, ParcelFileDescriptor tunnel, VpnService protector) {
        this.config = config;
        try (SocketChannel c = SocketChannel.open()) {
            channel = c;
            if (!protector.protect(c.socket())) return false;
            c.socket().connect(new InetSocketAddress((String) config.get("address"), (int) config.get("port")), CONNECT_TIMEOUT_MS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Ends a start that is still waiting for its server (closing a finished one does nothing). */
    public void stop() {
        try {
            if (channel != null) channel.close();
        } catch (IOException ignored) {
        }
    }

    /** The routing section of the configuration last started. */
    public Object routing() {
        return config == null ? null : config.get("routing");
    }
}
