/*
 * Runs one connection at a time, with the main-thread handler as the only place where state
 * changes once a start has begun. onStartCommand tears down any earlier engine and tunnel, opens a
 * new tunnel and starts the engine on a worker thread. The worker posts its result back to the
 * handler, which applies it only if the session counter still holds the value taken at the start.
 * disconnect, a new start and onDestroy each increment session, so a late result from an abandoned
 * attempt is dropped. Each status change goes out through sendStatus as a broadcast limited to
 * this package.
 */
package com.proxy.base.vpn;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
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

import com.proxy.base.R;
import com.proxy.base.engine.ProxyEngine;

import java.util.Map;

/**
 * The VpnService that VPNManager starts (as a foreground service). It builds the node's
 * configuration with the mode and routing that VPNManager sends, opens the tunnel interface and
 * hands both to the proxy engine; it is connected once the engine has reached the node's server.
 * It keeps the connection for "timeout" seconds when one is given, and talks to VPNManager by
 * broadcasts: it listens on "vpn_service" (action 1 stop, 2 status, 3 ping, 4 statistics, 5 new
 * timeout) and answers on "vpn_app".
 */
public class XVPNService extends VpnService {
    private static final String TAG = "XVPNService";
    private static final String CHANNEL = "vpn";
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Bound once, so scheduleTimeout and disconnect can remove exactly this callback from the
     * handler.
     */
    private final Runnable timeoutTask = this::disconnect;
    private final ProxyEngine engine = new ProxyEngine();
    private int session;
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
                // VPNManager does the ping with this service passed in; each result comes back as
                // an action 3 reply carrying its rtt and the pinged uri.
                VPNManager.pingInTunnel(intent.getStringArrayExtra("uris"), intent.getIntExtra("type", 0), XVPNService.this,
                        (rtt, pinged) -> reply(new Intent().putExtra("action", 3).putExtra("rtt", rtt).putExtra("uri", pinged)));
            } else if (action == 4) {
                reply(new Intent().putExtra("action", 4).putExtra("hash", intent.getIntExtra("hash", 0))
                        .putExtra("downloadlink", downloaded).putExtra("uploadlink", uploaded)
                        .putExtra("mdownloadlink", downloaded).putExtra("muploadlink", uploaded));
            } else if (action == 5) {
                // The new timeout replaces the pending one. A value of 0 or less, which is also
                // the default when the extra is missing, only cancels it.
                scheduleTimeout(intent.getLongExtra("timeout", 0));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("vpn_service");
        // From Android 13 a receiver registered at runtime must state whether it is exported; not
        // exported means other apps cannot send it these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no uri to connect to, so nothing is started.
        if (intent == null) return START_NOT_STICKY;
        // The foreground notification goes up before any return, including the parse failure
        // below, because a service started by startForegroundService must call startForeground.
        showRunning();
        uri = intent.getStringExtra("uri");
        Log.d(TAG, "connect " + uri + " global=" + intent.getBooleanExtra("isGlobalMode", false));
        // The parser takes its mode and routing from static fields, so they must be assigned
        // before parse builds the config.
        VPNParser.setGlobalEnable(intent.getBooleanExtra("isGlobalMode", false));
        VPNParser.__repatriate__ = intent.getBooleanExtra("repatriate", false);
        VPNParser.__router__ = intent.getStringExtra("router");
        Map<String, Object> config = VPNParser.parse(uri);
        if (config == null) {
            disconnect();
            return START_NOT_STICKY;
        }
        // The new session number is taken before the old engine and tunnel are closed, so a result
        // still pending from an earlier start fails its check.
        int current = ++session;
        engine.stop();
        closeTunnel();
        // One address, a default route covering all IPv4 traffic and one DNS server. fd keeps this
        // tunnel for the worker even if the field is replaced later.
        ParcelFileDescriptor fd = tunnel = new Builder().setSession(getPackageName()).addAddress("10.8.0.2", 32)
                .addRoute("0.0.0.0", 0).addDnsServer("8.8.8.8").establish();
        status = Callback.K_Connecting;
        // The timeout counts from the start of connecting, not from the moment the engine is up.
        scheduleTimeout(intent.getLongExtra("timeout", 0));
        new Thread(() -> {
            // engine.start runs on this worker thread, and its boolean result is handed to the
            // main-thread handler.
            boolean up = engine.start(config, fd, this);
            handler.post(() -> {
                if (current != session) return; // stopped or restarted meanwhile
                // A failed start goes through disconnect, which reports K_Disconnected and stops
                // the service.
                if (!up) {
                    disconnect();
                    return;
                }
                status = Callback.K_Connected;
                sendStatus();
            });
        }).start();
        return START_NOT_STICKY;
    }

    /** The running notification that a service started by startForegroundService must show. */
    private void showRunning() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "VPN", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.tab_icon_vpn_grey).setOngoing(true)
                .setContentTitle(getString(R.string.notification_running_title))
                .setContentText(getString(R.string.notification_running_warn));
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (open != null) builder.setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE));
        // Notification id 1; startForeground needs an id other than zero.
        startForeground(1, builder.build());
    }

    private void scheduleTimeout(long seconds) {
        handler.removeCallbacks(timeoutTask);
        // Example: 30 seconds posts disconnect 30000 ms later; calling this again restarts that
        // delay.
        if (seconds > 0) handler.postDelayed(timeoutTask, seconds * 1000L);
    }

    private void disconnect() {
        // Incrementing session first makes any pending worker result stale, so it cannot mark the
        // service connected after the stop.
        session++;
        handler.removeCallbacks(timeoutTask);
        engine.stop();
        closeTunnel();
        status = Callback.K_Disconnected;
        sendStatus();
        // stopSelf leads to onDestroy, which runs the cleanup again; closeTunnel then returns at
        // once because tunnel is already null.
        stopSelf();
    }

    private void closeTunnel() {
        // The field is set to null after the close, so a second call does nothing. A failed close
        // is only logged, so the teardown goes on.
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
        // setPackage restricts the broadcast to this app's own receivers.
        sendBroadcast(intent.setAction("vpn_app").setPackage(getPackageName()));
    }

    @Override
    public void onDestroy() {
        session++;
        handler.removeCallbacks(timeoutTask);
        engine.stop();
        closeTunnel();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
