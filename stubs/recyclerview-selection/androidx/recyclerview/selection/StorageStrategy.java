// Stand-in for androidx recyclerview-selection (not on Maven Central): names the key type; the
// selection is kept in memory only.
package androidx.recyclerview.selection;

public final class StorageStrategy<K> {
    private StorageStrategy() {
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }
}
