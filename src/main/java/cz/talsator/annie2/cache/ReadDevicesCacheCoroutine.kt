/*
 * Decrypts a cache file through EncryptedFile with the helper's master key and parses its UTF-8
 * JSON with gson.
 */
package cz.talsator.annie2.cache

import androidx.security.crypto.EncryptedFile
import cz.talsator.annie2.rest.annie2.model.DevicesResponse
import java.io.File
import java.io.InputStreamReader
import java.lang.reflect.Type

suspend fun Annie2RestHelper.readDevicesCache(
    f: File,
    typeHint: Type?
): Any? {
    return InputStreamReader(
        EncryptedFile.Builder(context, f, masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build().openFileInput(),
        Charsets.UTF_8
    ).use {
        // A hint gives the exact target type; otherwise the data is read as DevicesResponse, and
        // use closes the stream even when parsing throws.
        if(typeHint != null) {
            gson.fromJson<Any>(it, typeHint)
        } else {
            gson.fromJson(it, DevicesResponse::class.java)
        }
    }
}
