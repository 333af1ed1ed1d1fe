/*
 * Keeps app settings in the default SharedPreferences of the given Context. Each getter is a
 * suspending call. It passes the IO dispatcher, a block holding this storage, the key and the
 * default, and the caller's Continuation to kotlinx.coroutines.i_2.g, and returns what that call
 * returns. Writes, removals and clearAll go through an editor and apply, which updates the
 * in-memory values at once and writes to disk in the background. The constructor also hands
 * PreferencesStartupBlock, with the IO dispatcher, to kotlinx.coroutines.i_2.d.
 */
package cz.talsator.clones.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import cz.talsator.annie2.coroutines.AppDispatchers;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.j2;

public final class PreferencesStorage {
    private final Context context;
    private final SharedPreferences preferences;

    public PreferencesStorage(Context context, Gson gson) {
        this.context = context;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.preferences = preferences;
        // This runs after preferences is assigned, so the startup block can already reach the
        // preferences.
        kotlinx.coroutines.i_2.d(j2.a, AppDispatchers.getIoDispatcher(), null,
                new PreferencesStartupBlock(this, null), 2, null);
    }

    /**
     * Static accessor that exposes the private preferences field to other classes.
     */
    public static final SharedPreferences getPreferences(PreferencesStorage storage) {
        return storage.preferences;
    }

    // Kotlin default-argument bridges: bit 2 of the mask selects the default value
    public static Object getBoolean$default(PreferencesStorage storage, String key, boolean defaultValue,
            Continuation continuation, int mask, Object marker) {
        // e.g. with mask 2, getBoolean$default(s, "k", true, c, 2, null) calls getBoolean("k",
        // false, c); with mask 0 the passed true is kept.
        return storage.getBoolean(key, (mask & 2) != 0 ? false : defaultValue, continuation);
    }

    public static Object getInt$default(PreferencesStorage storage, String key, int defaultValue,
            Continuation continuation, int mask, Object marker) {
        return storage.getInt(key, (mask & 2) != 0 ? 0 : defaultValue, continuation);
    }

    public static Object getLong$default(PreferencesStorage storage, String key, long defaultValue,
            Continuation continuation, int mask, Object marker) {
        return storage.getLong(key, (mask & 2) != 0 ? 0L : defaultValue, continuation);
    }

    public static Object getString$default(PreferencesStorage storage, String key, String defaultValue,
            Continuation continuation, int mask, Object marker) {
        // When bit 2 is set, the empty string becomes the default.
        return storage.getString(key, (mask & 2) != 0 ? "" : defaultValue, continuation);
    }

    /**
     * Removes every key in these preferences, not only the keys written through this class.
     */
    public final void clearAll() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Returns Object because, as a suspending call, the result is either the Boolean itself or a
     * suspension marker, with the value then delivered through continuation.
     */
    public final Object getBoolean(String key, boolean defaultValue, Continuation<? super Boolean> continuation) {
        return kotlinx.coroutines.i_2.g(AppDispatchers.getIoDispatcher(),
                new GetBooleanBlock(this, key, defaultValue, null), continuation);
    }

    public final Object getInt(String key, int defaultValue, Continuation<? super Integer> continuation) {
        return kotlinx.coroutines.i_2.g(AppDispatchers.getIoDispatcher(),
                new GetIntBlock(this, key, defaultValue, null), continuation);
    }

    public final Object getLong(String key, long defaultValue, Continuation<? super Long> continuation) {
        return kotlinx.coroutines.i_2.g(AppDispatchers.getIoDispatcher(),
                new GetLongBlock(this, key, defaultValue, null), continuation);
    }

    public final Object getString(String key, String defaultValue, Continuation<? super String> continuation) {
        return kotlinx.coroutines.i_2.g(AppDispatchers.getIoDispatcher(),
                new GetStringBlock(this, key, defaultValue, null), continuation);
    }

    /**
     * apply does not report failure, and the new value can be read back at once even before it
     * reaches disk.
     */
    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public final void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public final void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * String.valueOf turns a null value into the text "null", which is stored instead of removing
     * the key.
     */
    public final void putString(String key, CharSequence value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    public final void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }
}
