/*
 * Decrypts an encrypted cache file with the master key and parses its UTF-8 JSON with gson.
 */
package cz.talsator.annie2.cache

import androidx.security.crypto.EncryptedFile
import java.io.File
import java.io.InputStreamReader
import java.lang.reflect.Type

suspend fun Annie2RestHelper.readListCache(
    f: File,
    typeHint: Type?
): Any? {
    return InputStreamReader(
        EncryptedFile.Builder(context, f, masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build().openFileInput(),
        Charsets.UTF_8
    ).use {
        // Without a hint gson fills a raw List with its default types, so JSON objects come back
        // as maps.
        if(typeHint != null) {
            gson.fromJson<Any>(it, typeHint)
        } else {
            gson.fromJson(it, List::class.java)
        }
    }
}
