// Stands in for ex.ss.lib.components.result.launchForResult: suspends until an activity result arrives.
package ex.ss.lib.components.result

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

private val nextKey = AtomicInteger()

/**
 * Launches contract with input through the activity's result registry and resumes with the output.
 * Works in any lifecycle state; the registration is removed when the result arrives or on cancel.
 */
suspend fun <I, O> ComponentActivity.launchForResult(contract: ActivityResultContract<I, O>, input: I): O =
    suspendCancellableCoroutine { cont ->
        lateinit var launcher: ActivityResultLauncher<I>
        launcher = activityResultRegistry.register("ex.ss.lib.launchForResult#${nextKey.getAndIncrement()}", contract) { output ->
            launcher.unregister()
            if (cont.isActive) cont.resume(output)
        }
        cont.invokeOnCancellation { launcher.unregister() }
        launcher.launch(input)
    }
