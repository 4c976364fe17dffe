/*
 * Implements the UpdaterHelper operations with AtomicReferenceFieldUpdater instances supplied by
 * the caller. These are compare-and-set of a SerializerTable's head, state and value, and lazy
 * writes of a DataStoreState's next and thread. Each updater must target the field its method
 * expects, because compareAndSet and lazySet act on whatever field the updater was built for.
 */
package util.concurrent;

import platform.UpdaterHelper;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends UpdaterHelper {
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public AtomicUpdaterHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        super(14);
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.stateUpdater = stateUpdater;
        this.headUpdater = headUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean casHead(SerializerTable serializerTable, Node node, Node node2) {
        AtomicReferenceFieldUpdater updater;
        // Retries compareAndSet while the field still holds the expected node, so false comes back
        // only once a different value is seen. Example: with head equal to node, the swap succeeds
        // and returns true; if head already held another node, one failed attempt plus the check
        // returns false.
        do {
            updater = this.headUpdater;
            if (updater.compareAndSet(serializerTable, node, node2)) {
                return true;
            }
        } while (updater.get(serializerTable) == node);
        return false;
    }

    @Override
    public final boolean casState(SerializerTable serializerTable, DataStoreState dataStoreState, DataStoreState dataStoreState2) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.stateUpdater;
            if (updater.compareAndSet(serializerTable, dataStoreState, dataStoreState2)) {
                return true;
            }
        } while (updater.get(serializerTable) == dataStoreState);
        return false;
    }

    @Override
    public final boolean casValue(SerializerTable serializerTable, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.valueUpdater;
            if (updater.compareAndSet(serializerTable, obj, obj2)) {
                return true;
            }
        } while (updater.get(serializerTable) == obj);
        return false;
    }

    @Override
    public final void lazySetNext(DataStoreState dataStoreState, DataStoreState dataStoreState2) {
        // lazySet writes the link without a full fence, so other threads may observe it later than
        // they would a volatile write.
        this.nextUpdater.lazySet(dataStoreState, dataStoreState2);
    }

    @Override
    public final void lazySetThread(DataStoreState dataStoreState, Thread thread) {
        this.threadUpdater.lazySet(dataStoreState, thread);
    }
}
