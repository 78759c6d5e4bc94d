// Stands in for ex.ss.lib.components.mmkv.IMMKVDelegate: owner of a named key-value store.
package ex.ss.lib.components.mmkv

abstract class IMMKVDelegate {
    /** Name of the store that this owner's MMKVDelegate properties live in. */
    abstract fun mmkvName(): String
}
