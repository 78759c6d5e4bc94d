/*
 * Process-wide singleton that drives XVPNService through broadcasts and mirrors its state for the
 * app. Calls such as stopTunnel, getStatistics, setTimeout and ping send "vpn_service" intents to
 * the app package with an integer action code. Replies arrive on the "vpn_app" receiver registered
 * in setApplicationContext, which updates currentStatus, currentURI and the pending statistics
 * callbacks. setApplicationContext must run first; until then the tunnel control methods return
 * false. When not connected, pings skip the service: they measure round trips with native sockets
 * on a shared thread pool and post results to the main thread.
 */
package com.proxy.base.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VPNManager {

    static {
        // Loads the native library that supplies N_Socket, N_Ping and N_Setup before any of them
        // can be called.
        System.loadLibrary("main");
    }

    /**
     * Target package for every outgoing broadcast; setApplicationContext only logs a mismatch with
     * the real package name and carries on.
     */
    public static final String ApplicationPackageName = "com.proxy.base";

    private static final String TAG = "vApp";
    private Callback callback;
    /**
     * Sent to the service on start; changing it through setGlobalMode restarts a connected tunnel.
     */
    private boolean isGlobalMode = true;
    private Handler uiHander;
    /**
     * URI of the tunnel last started or reported by the service; empty means no tunnel is known,
     * which stopTunnel and setGlobalMode check.
     */
    private String currentURI = "";
    private Context applicationContext = null;
    private int currentStatus = Callback.K_IDEL;
    /**
     * Pending statistics requests keyed by callback hashCode, each removed after its single reply;
     * created only in setApplicationContext.
     */
    private HashMap<Integer, VPNStatisticsCallback> mCallbacks;
    private boolean __repatriate__ = false;
    private String __router__;
    /**
     * Timeout sent with each start request and, when connected, pushed straight to the service; -1
     * until setTimeout is called.
     */
    private long mTimeout = -1;
    private String mFlagsExtra = "";
    private String mLogDir = "";


    private static volatile ExecutorService mExecutorService;

    private static volatile VPNManager g_instance;


    /**
     * N_Socket returns a descriptor, and the ping code treats a value of 0 or less as failure.
     */
    private static native int N_Socket(String host, int port);

    /**
     * N_Ping returns a string that callers parse with Integer.parseInt into the round-trip time.
     */
    private static native String N_Ping(String host, int port, int fd);

    private static native void N_Setup();

    /**
     * Double-checked locking on the volatile field creates one instance; its handler is bound to
     * the main looper inside the lock, so every callback posted through uiHander runs on the main
     * thread.
     */
    public static VPNManager sharedManager() {
        if (null == g_instance) {
            synchronized (VPNManager.class) {
                if (null == g_instance) {
                    g_instance = new VPNManager();
                    g_instance.uiHander = new Handler(Looper.getMainLooper());
                }
            }
        }
        return g_instance;
    }

    public void setLogDir(String curDir) {
        mLogDir = curDir;
    }

    public void setVPNConectionStatusCallback(Callback cb) {
        this.callback = cb;
    }

    public void setApplicationContext(Context context) {
        // Only the first context is kept; later calls return at once, so the receiver is
        // registered only once.
        if (this.applicationContext != null) return;
        this.applicationContext = context;

        // Debug package name detection
        Log.d(TAG, "=== VPNManager Package Name Debug ===");
        Log.d(TAG, "ApplicationPackageName (hardcoded): " + ApplicationPackageName);
        Log.d(TAG, "Actual package name: " + this.applicationContext.getPackageName());

        // Try to get build config package name
        try {
            Class<?> buildConfigClass = Class.forName("com.proxy.base.BuildConfig");
            String buildConfigPackage = (String) buildConfigClass.getField("APPLICATION_ID").get(null);
            Log.d(TAG, "BuildConfig.APPLICATION_ID: " + buildConfigPackage);
        } catch (Exception e) {
            Log.e(TAG, "Cannot access BuildConfig: " + e.getMessage());
        }

        // Check if they match
        if (!ApplicationPackageName.equals(this.applicationContext.getPackageName())) {
            Log.e(TAG, "WARNING: Package name mismatch!");
            Log.e(TAG, "Expected: " + ApplicationPackageName);
            Log.e(TAG, "Actual: " + this.applicationContext.getPackageName());
        }
        Log.d(TAG, "=== End Package Name Debug ===");

        // Dispatches service replies by action code: 0 updates status and URI, 3 forwards a ping
        // result, 4 delivers and forgets a statistics request.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "Broadcast received in main process");
                Bundle bundle = intent.getExtras();
                int action = bundle.getInt("action");

                if (action == 0) {
                    int status = bundle.getInt("status");
                    String uri = bundle.getString("uri");
                    // The URI from the service overwrites the local one, so currentURI follows
                    // whatever tunnel the service reports.
                    currentURI = uri;
                    invokeCallback(status);
                    Log.i(TAG, "currentStatus:" + currentStatus);
                } else if (action == 3) {
                    int rtt = bundle.getInt("rtt");
                    String uri = bundle.getString("uri");
                    sharedManager().callback.onPingResponse(rtt, uri);
                } else if (action == 4) {
                    int key = bundle.getInt("hash");
                    long download = bundle.getLong("downloadlink");
                    long upload = bundle.getLong("uploadlink");
                    long mDownload = bundle.getLong("mdownloadlink");
                    long mUpload = bundle.getLong("muploadlink");
                    VPNStatisticsCallback callback = mCallbacks.get(key);
                    if (null != callback) callback.onStatisticsResponse(download, upload, mDownload, mUpload);
                    // Removal happens whether or not a callback was found, so a late or duplicate
                    // reply for the same hash is ignored.
                    mCallbacks.remove(key);
                }
            }
        };

        IntentFilter filter = new IntentFilter("vpn_app");
        // From API 33 a receiver registered at runtime needs an export flag; NOT_EXPORTED limits
        // it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            applicationContext.registerReceiver(receiver, filter);
        }
        // Asks the service (action 2) to report its current state, so currentStatus catches up
        // with a tunnel that is already running.
        getConnectionStatus();

        mCallbacks = new HashMap<>();
    }

    private void getConnectionStatus() {
        Log.d(TAG, "getConnectionStatus() - Sending broadcast to package: " + ApplicationPackageName);

        Intent intent = new Intent();
        intent.setAction("vpn_service")
                .setPackage(ApplicationPackageName)
                .putExtra("action", 2);
        applicationContext.sendBroadcast(intent);
    }

    /**
     * Returns true without a restart when the mode is unchanged; a changed mode is stored even
     * when the method then returns false for lack of a URI, and it takes effect on the next start.
     */
    public boolean setGlobalMode(boolean value) {
        if (this.applicationContext == null) return false;
        if (isGlobalMode == value) return true;
        isGlobalMode = value;
        if (Utils.isEmpty(currentURI)) return false;
        else return changeURL(currentURI);
    }

    public String getCurrentURI() {
        return this.currentURI;
    }

    public int getCurrentStatus() {
        return this.currentStatus;
    }

    private void invokeCallback(int status) {
        currentStatus = status;
        if (callback != null) {
            callback.connectionStatusDidChange(status);
        }
    }

    public boolean startTunnel(String uri) {
        Log.d(TAG, "startTunnel() called");

        if (applicationContext == null) {
            Log.e(TAG, "startTunnel() - applicationContext is null!");
            return false;
        }

        // Parsing comes before the status check, so an unparseable URI returns false even while a
        // tunnel is up.
        Map<String, Object> configure = VPNParser.parse(uri);
        if (null == configure) {
            Log.e(TAG, "startTunnel() - Failed to parse configuration");
            return false;
        }

        // A second start while connecting or connected returns true without sending anything and
        // keeps the old URI.
        if (currentStatus == Callback.K_Connected || currentStatus == Callback.K_Connecting) {
            Log.d(TAG, "startTunnel() - Already connected or connecting");
            return true;
        }

        Intent intent = new Intent(applicationContext, XVPNService.class);
        intent.putExtra("uri", uri);
        intent.putExtra("timeout", mTimeout);
        intent.putExtra("repatriate", __repatriate__);
        intent.putExtra("isGlobalMode", isGlobalMode);
        intent.putExtra("flagsExtra", mFlagsExtra);
        intent.putExtra("logDir", mLogDir);
        if (null != __router__) intent.putExtra("router", __router__);

        Log.d(TAG, "Starting VPN service with intent");
        // Reports Connecting before the service starts; Connected or a failure arrives later as an
        // action 0 broadcast.
        invokeCallback(Callback.K_Connecting);

        // Above API 25 the service is started as a foreground service, which must then call
        // startForeground promptly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            applicationContext.startForegroundService(intent);
        } else {
            applicationContext.startService(intent);
        }

        currentURI = uri;
        return true;
    }

    public void SetVlessEncoding(String enc) {
        this.mFlagsExtra = enc;
    }

    public void setRepatriate(boolean value) {
        this.__repatriate__ = value;
    }

    // Method to stop tunneling traffic
    public boolean stopTunnel() {
        Log.d(TAG, "stopTunnel() called");

        if (applicationContext == null) {
            Log.e(TAG, "stopTunnel() - applicationContext is null!");
            return false;
        }
        if (Utils.isEmpty(currentURI)) {
            Log.e(TAG, "stopTunnel() - currentURI is empty!");
            return false;
        }

        Log.d(TAG, "Sending stop broadcast to package: " + ApplicationPackageName);
        // Action 1 asks the service to stop; the status is set to Disconnected locally right away,
        // without waiting for a reply.
        Intent intent = new Intent();
        intent.setAction("vpn_service")
                .setPackage(ApplicationPackageName)
                .putExtra("action", 1);
        applicationContext.sendBroadcast(intent);

        // Clear the current URI and update status
        currentURI = "";
        invokeCallback(Callback.K_Disconnected);

        Log.d(TAG, "stopTunnel() - cleared currentURI and updated status to K_Disconnected");
        return true;
    }

    public void getStatistics(VPNStatisticsCallback callback) {
        // Returns without any callback unless connected.
        if (currentStatus != Callback.K_Connected) return;

        // Keyed by hashCode, so two callbacks with equal hashes share one slot and the earlier one
        // is never answered.
        mCallbacks.put(callback.hashCode(), callback);

        Intent intent = new Intent();
        intent.setAction("vpn_service")
                .setPackage(ApplicationPackageName)
                .putExtra("action", 4)
                .putExtra("hash", callback.hashCode());
        applicationContext.sendBroadcast(intent);
    }

    // Restarts the running tunnel with a new URI
    public boolean changeURL(String uri) {
        if (applicationContext == null) return false;
        if (Utils.isEmpty(uri)) return false;
        // Only a connected tunnel is restarted. stopTunnel clears currentURI and sets
        // Disconnected, so the startTunnel posted 500 ms later passes its already-connected check
        // and starts the new URI.
        if (currentStatus != Callback.K_Connected) return false;
        stopTunnel();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startTunnel(uri);
        }, 500);
        return true;
    }

    public void setRouterConfiguration(String router) {
        this.__router__ = router;
    }

    // Stores the timeout and forwards it to the running service
    public void setTimeout(long timeout) {
        mTimeout = timeout;
        // The value is kept for the next startTunnel either way; only a connected tunnel receives
        // it now, as action 5.
        if (currentStatus != Callback.K_Connected) return;
        Intent intent = new Intent();
        intent.setAction("vpn_service")
                .setPackage(ApplicationPackageName)
                .putExtra("action", 5)
                .putExtra("timeout", timeout);
        applicationContext.sendBroadcast(intent);
    }

    public interface VPNStatisticsCallback {
        void onStatisticsResponse(long download, long upload, long mDownload, long mUpload);
    }

    public interface VPNCallback {
        void onPingResonse(int rtt, String uri);
    }

    private static void performOnThread(Runnable runnable) {
        initExecutorService();
        mExecutorService.execute(runnable);
    }

    private static void initExecutorService() {
        if (null == mExecutorService) {
            synchronized (NetworkManager.class) {
                if (null == mExecutorService) {
                    // Example with 4 processors: corePool 8 and maxPool 16, so the executor gets
                    // 16 core and 32 maximum threads. Once those threads and the 128-slot queue
                    // are full, DiscardPolicy drops the task and that URI gets no ping reply.
                    int availProcessors = Runtime.getRuntime().availableProcessors();
                    int corePool = availProcessors * 2;
                    int maxPool = corePool * 2;
                    mExecutorService = new ThreadPoolExecutor(corePool * 2, maxPool * 2, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(128), Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
                }
            }
        }
    }

    public static void ping(List<String> uris, int method) {
        Log.d(TAG, "ping() called with " + uris.size() + " URIs");

        // When connected, the service does the pinging (action 3) and results come back through
        // the receiver as action 3 broadcasts; otherwise each URI is probed directly from this
        // process.
        if (sharedManager().currentStatus == Callback.K_Connected) {
            Intent intent = new Intent();
            String[] uri = new String[uris.size()];
            for (int i = 0; i < uris.size(); i++) {
                uri[i] = uris.get(i);
            }
            intent.setAction("vpn_service")
                    .setPackage(ApplicationPackageName)
                    .putExtra("action", 3)
                    .putExtra("uris", uri)
                    .putExtra("type", method);
            sharedManager().applicationContext.sendBroadcast(intent);
        } else {
            for (int i = 0; i < uris.size(); i++) {
                String uri = uris.get(i);
                Map config = VPNParser.parse(uri);
                // An unparseable URI is reported at once with rtt -1 on the main thread and
                // skipped.
                if (null == config) {
                    sharedManager().uiHander.post(() -> sharedManager().callback.onPingResponse(-1, uri));
                    continue;
                }
                String host = (String) config.get("address");
                int port = (int) config.get("port");
                performOnThread(() -> {
                    int socket = N_Socket(host, port);
                    // A descriptor of 0 or less skips N_Ping and reports -1; otherwise the
                    // returned string must parse as an integer, or parseInt throws inside the pool
                    // task.
                    int rtt = socket > 0 ? Integer.parseInt(N_Ping(host, port, socket)) : -1;
                    sharedManager().uiHander.post(() -> {
                        sharedManager().callback.onPingResponse(rtt, uri);
                    });
                });
            }
        }
    }

    /**
     * Same per-URI probing as the disconnected branch of ping, but each socket is passed to
     * service.protect before pinging, and results go to the given VPNCallback instead of the
     * shared Callback.
     */
    public static void pingInTunnel(String[] uris, int method, XVPNService service, VPNManager.VPNCallback pingCallback) {
        for (int i = 0; i < uris.length; i++) {
            String uri = uris[i];
            Map config = VPNParser.parse(uri);
            if (null == config) {
                sharedManager().uiHander.post(() -> pingCallback.onPingResonse(-1, uri));
                continue;
            }
            String host = (String) config.get("address");
            int port = (int) config.get("port");
            performOnThread(() -> {
                int socket = N_Socket(host, port);
                Log.i(TAG, "socket:" + socket);
                service.protect(socket);
                int rtt = socket > 0 ? Integer.parseInt(N_Ping(host, port, socket)) : -1;
                Log.i(TAG, "rtt:" + rtt);
                sharedManager().uiHander.post(() -> {
                    pingCallback.onPingResonse(rtt, uri);
                });
            });
        }
    }
}
