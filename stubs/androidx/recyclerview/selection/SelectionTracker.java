// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry): the members this app calls.
// Keeps the selected keys, asks the predicate, tells the observers and rebinds the rows; it installs no
// touch gestures (the app selects rows from its own click listener).
package androidx.recyclerview.selection;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionTracker<K> {

    public abstract Selection<K> getSelection();

    public abstract boolean hasSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    public abstract boolean clearSelection();

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract void onSaveInstanceState(Bundle state);

    public abstract void onRestoreInstanceState(Bundle state);

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final String selectionId;
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final StorageStrategy<K> storage;
        /**
         * The default is single selection in this stub, unlike the library, whose builder defaults
         * to createSelectAnything().
         */
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectSingleAnything();

        /**
         * The details lookup argument is dropped in this stub, while the library's builder keeps
         * it for its gesture handling.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.storage = storage;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new DefaultTracker<>(selectionId, recyclerView, keyProvider, storage, predicate);
        }
    }

    private static final class DefaultTracker<K> extends SelectionTracker<K> {
        private final Selection<K> selection = new Selection<>();
        private final List<SelectionObserver<K>> observers = new ArrayList<>();
        private final String selectionId;
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final StorageStrategy<K> storage;
        private final SelectionPredicate<K> predicate;

        DefaultTracker(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       StorageStrategy<K> storage, SelectionPredicate<K> predicate) {
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.storage = storage;
            this.predicate = predicate;
        }

        @Override
        public Selection<K> getSelection() {
            return selection;
        }

        @Override
        public boolean hasSelection() {
            return !selection.isEmpty();
        }

        @Override
        public boolean isSelected(K key) {
            return selection.contains(key);
        }

        @Override
        public boolean select(K key) {
            if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) return false;
            if (!predicate.canSelectMultiple()) clearSelection();
            selection.keys.add(key);
            changed(key, true);
            return true;
        }

        @Override
        public boolean deselect(K key) {
            if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) return false;
            selection.keys.remove(key);
            changed(key, false);
            return true;
        }

        @Override
        public boolean clearSelection() {
            if (selection.isEmpty()) return false;
            // Fires onSelectionChanged once for every removed key, so clearing three keys fires it
            // three times, while the library fires it once for the whole clear.
            for (K key : new ArrayList<>(selection.keys)) {
                selection.keys.remove(key);
                changed(key, false);
            }
            return true;
        }

        @Override
        public void addObserver(SelectionObserver<K> observer) {
            observers.add(observer);
        }

        @Override
        public void onSaveInstanceState(Bundle state) {
            storage.save("androidx.recyclerview.selection:" + selectionId, selection.keys, state);
        }

        @Override
        public void onRestoreInstanceState(Bundle state) {
            if (state == null) return;
            for (K key : storage.restore("androidx.recyclerview.selection:" + selectionId, state)) select(key);
        }

        private void changed(K key, boolean selected) {
            int position = keyProvider.getPosition(key);
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            // Rebinds the row without a payload, unlike the library, which passes its
            // selection-changed marker; keys whose position is below zero skip the rebind but
            // still reach the observers.
            if (adapter != null && position >= 0) adapter.notifyItemChanged(position);
            for (SelectionObserver<K> observer : observers) {
                observer.onItemStateChanged(key, selected);
                observer.onSelectionChanged();
            }
        }
    }
}
