// Stand-in for androidx recyclerview-selection (not on Maven Central): maps adapter positions to
// stable selection keys and back.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    public static final int SCOPE_MAPPED = 0;
    public static final int SCOPE_CACHED = 1;

    /**
     * Scope is ignored here; androidx checks and stores it.
     */
    protected ItemKeyProvider(int scope) {
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
