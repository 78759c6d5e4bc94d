// Stands in for ex.ss.lib.components.mmkv.MMKVDelegate: a property kept in SharedPreferences.
package ex.ss.lib.components.mmkv

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Stores the property under its name in the SharedPreferences file named by the owner's
 * mmkvName(). Supports String, Int, Long and Boolean. MMKVDelegate.init(context) must run first.
 */
class MMKVDelegate<T : Any>(private val type: KClass<T>, private val default: T) :
    ReadWriteProperty<IMMKVDelegate, T> {

    companion object {
        private var appContext: Context? = null

        /** Called once by the Application before any delegated property is used. */
        fun init(context: Context) {
            appContext = context.applicationContext
        }

        private fun prefs(owner: IMMKVDelegate): SharedPreferences {
            val context = checkNotNull(appContext) { "MMKVDelegate.init(context) was not called" }
            return context.getSharedPreferences(owner.mmkvName(), Context.MODE_PRIVATE)
        }
    }

    override fun getValue(thisRef: IMMKVDelegate, property: KProperty<*>): T {
        val prefs = prefs(thisRef)
        val value: Any = when (type) {
            String::class -> prefs.getString(property.name, default as String) ?: default
            Int::class -> prefs.getInt(property.name, default as Int)
            Long::class -> prefs.getLong(property.name, default as Long)
            Boolean::class -> prefs.getBoolean(property.name, default as Boolean)
            else -> error("MMKVDelegate: unsupported type $type")
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    override fun setValue(thisRef: IMMKVDelegate, property: KProperty<*>, value: T) {
        val editor = prefs(thisRef).edit()
        when (value) {
            is String -> editor.putString(property.name, value)
            is Int -> editor.putInt(property.name, value)
            is Long -> editor.putLong(property.name, value)
            is Boolean -> editor.putBoolean(property.name, value)
            else -> error("MMKVDelegate: unsupported type $type")
        }
        editor.apply()
    }
}
