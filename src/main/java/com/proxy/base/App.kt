/*
 * The Application named by the manifest. It opens the key-value store that the config objects
 * read, hands the application context to the VPN manager, and tells AppViewModel when the whole
 * process comes to the foreground or leaves it.
 */
package com.proxy.base

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.proxy.base.model.AppViewModel
import com.proxy.base.vpn.VPNManager
import ex.ss.lib.components.mmkv.MMKVDelegate

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        MMKVDelegate.init(this)
        VPNManager.sharedManager().setApplicationContext(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) = AppViewModel.onProcessResume()
            override fun onStop(owner: LifecycleOwner) = AppViewModel.onProcessStop()
        })
    }
}
