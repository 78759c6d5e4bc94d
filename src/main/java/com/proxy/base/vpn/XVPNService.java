package com.proxy.base.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

/**
 * The VpnService that VPNManager starts. It opens the tunnel interface, keeps the connection for
 * "timeout" seconds when one is given, and talks to VPNManager by broadcasts: it listens on
 * "vpn_service" (action 1 stop, 2 status, 3 ping, 4 statistics, 5 new timeout) and answers on
 * "vpn_app".
 */
public class XVPNService extends VpnService {
    private static final String TAG = "XVPNService";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = this::disconnect;
    private ParcelFileDescriptor tunnel;
    private String uri;
    private int status = Callback.K_IDEL;
    private long downloaded;
    private long uploaded;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int action = intent.getIntExtra("action", 0);
            if (action == 1) {
                disconnect();
            } else if (action == 2) {
                sendStatus();
            } else if (action == 3) {
                VPNManager.pingInTunnel(intent.getStringArrayExtra("uris"), intent.getIntExtra("type", 0), XVPNService.this,
                        (rtt, pinged) -> reply(new Intent().putExtra("action", 3).putExtra("rtt", rtt).putExtra("uri", pinged)));
            } else if (action == 4) {
                reply(new Intent().putExtra("action", 4).putExtra("hash", intent.getIntExtra("hash", 0))
                        .putExtra("downloadlink", downloaded).putExtra("uploadlink", uploaded)
                        .putExtra("mdownloadlink", downloaded).putExtra("muploadlink", uploaded));
            } else if (action == 5) {
                scheduleTimeout(intent.getLongExtra("timeout", 0));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("vpn_service");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) return START_NOT_STICKY;
        uri = intent.getStringExtra("uri");
        Log.d(TAG, "connect " + uri + " global=" + intent.getBooleanExtra("isGlobalMode", false));
        closeTunnel();
        tunnel = new Builder().setSession(getPackageName()).addAddress("10.8.0.2", 32)
                .addRoute("0.0.0.0", 0).addDnsServer("8.8.8.8").establish();
        status = Callback.K_Connected;
        scheduleTimeout(intent.getLongExtra("timeout", 0));
        sendStatus();
        return START_NOT_STICKY;
    }

    private void scheduleTimeout(long seconds) {
        handler.removeCallbacks(timeoutTask);
        if (seconds > 0) handler.postDelayed(timeoutTask, seconds * 1000L);
    }

    private void disconnect() {
        handler.removeCallbacks(timeoutTask);
        closeTunnel();
        status = Callback.K_Disconnected;
        sendStatus();
        stopSelf();
    }

    private void closeTunnel() {
        if (tunnel == null) return;
        try {
            tunnel.close();
        } catch (Exception e) {
            Log.e(TAG, "close tunnel", e);
        }
        tunnel = null;
    }

    private void sendStatus() {
        reply(new Intent().putExtra("action", 0).putExtra("status", status).putExtra("uri", uri));
    }

    private void reply(Intent intent) {
        sendBroadcast(intent.setAction("vpn_app").setPackage(getPackageName()));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timeoutTask);
        closeTunnel();
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
