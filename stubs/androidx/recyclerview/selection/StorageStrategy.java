// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry): the members this app calls.
package androidx.recyclerview.selection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Saves and restores a selection of Long keys in a Bundle. */
public final class StorageStrategy<K> {
    private StorageStrategy() {
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }

    void save(String key, Collection<K> selection, Bundle state) {
        long[] keys = new long[selection.size()];
        int i = 0;
        for (K k : selection) keys[i++] = (Long) k;
        state.putLongArray(key, keys);
    }

    @SuppressWarnings("unchecked")
    List<K> restore(String key, Bundle state) {
        List<K> keys = new ArrayList<>();
        long[] saved = state.getLongArray(key);
        if (saved != null) for (long k : saved) keys.add((K) Long.valueOf(k));
        return keys;
    }
}
