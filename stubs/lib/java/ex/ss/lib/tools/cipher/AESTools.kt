// Stands in for ex.ss.lib.tools.cipher.AESTools: AES/CBC/PKCS5Padding decryption.
package ex.ss.lib.tools.cipher

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESTools {
    /** Decrypts Base64 text with the UTF-8 bytes of keys.key and keys.iv; the result is UTF-8. */
    fun decryptString(text: String, keys: AESKeys): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(keys.key.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(keys.iv.toByteArray(Charsets.UTF_8))
        )
        return String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
