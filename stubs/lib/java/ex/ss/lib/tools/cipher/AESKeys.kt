// Stands in for ex.ss.lib.tools.cipher.AESKeys: an AES key and IV as UTF-8 text.
package ex.ss.lib.tools.cipher

data class AESKeys(val key: String, val iv: String)
