/*
 * Reads a User from an encrypted cache file and parses it with Gson, using typeHint when one is
 * given and the User class otherwise.
 */
package cz.talsator.annie2.cache

import androidx.security.crypto.EncryptedFile
import cz.talsator.annie2.rest.annie2.model.User
import java.io.File
import java.io.InputStreamReader
import java.lang.reflect.Type

internal class UserCacheReader(
    private val helper: Annie2RestHelper,
    private val cacheFile: File,
    private val typeHint: Type?
) {

    /**
     * The stream is decrypted with the helper's master key, and use closes the reader even when
     * parsing throws.
     */
    fun read(): User? {
        InputStreamReader(EncryptedFile.Builder(helper.context, cacheFile, helper.masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build().openFileInput(), Charsets.UTF_8).use {
            return if (typeHint != null) {
                helper.gson.fromJson(it, typeHint)
            } else {
                helper.gson.fromJson(it, User::class.java)
            }
        }
    }
}
