// Stand-in for androidx recyclerview-selection (not on Maven Central): keeps the selected keys in a
// set, toggles the item tapped in the RecyclerView, rebinds changed rows and notifies observers.
package androidx.recyclerview.selection;

import android.view.MotionEvent;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> predicate;

    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                     ItemDetailsLookup<K> detailsLookup, SelectionPredicate<K> predicate) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.predicate = predicate;
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private K downKey;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                K key = details == null ? null : details.getSelectionKey();
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downKey = key;
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP && key != null && key.equals(downKey)
                        && predicate.canSetStateAtPosition(details.getPosition(), !isSelected(key))) {
                    // Any tap on an item toggles it in this stub; androidx starts a selection only
                    // by long press and toggles on tap only while a selection exists.
                    if (isSelected(key)) deselect(key); else select(key);
                }
                return false;
            }
        });
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public boolean select(K key) {
        if (isSelected(key) || !predicate.canSetStateForKey(key, true)) return false;
        if (!predicate.canSelectMultiple()) {
            for (K other : new ArrayList<>(selection.keys)) setState(other, false);
        }
        setState(key, true);
        notifySelectionChanged();
        return true;
    }

    public boolean deselect(K key) {
        if (!isSelected(key) || !predicate.canSetStateForKey(key, false)) return false;
        setState(key, false);
        notifySelectionChanged();
        return true;
    }

    public boolean clearSelection() {
        if (selection.isEmpty()) return false;
        for (K key : new ArrayList<>(selection.keys)) setState(key, false);
        notifySelectionChanged();
        return true;
    }

    private void setState(K key, boolean selected) {
        if (selected) selection.keys.add(key); else selection.keys.remove(key);
        int position = keyProvider.getPosition(key);
        if (position != RecyclerView.NO_POSITION && recyclerView.getAdapter() != null) {
            // Rebinds the row with no payload, unlike androidx, which passes
            // SELECTION_CHANGED_MARKER as the payload.
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        for (SelectionObserver<K> o : observers) o.onItemStateChanged(key, selected);
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> o : observers) o.onSelectionChanged();
    }

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        /**
         * Stays null unless withSelectionPredicate is called, while the androidx builder starts
         * with a predicate that allows any key.
         */
        private SelectionPredicate<K> predicate;

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(recyclerView, keyProvider, detailsLookup, predicate);
        }
    }
}
