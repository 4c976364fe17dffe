/*
 * Performs the UpdaterHelper compare-and-set operations by locking on the SerializerTable and
 * comparing fields by reference; the lazy setters are plain field writes.
 */
package util.concurrent;

import platform.UpdaterHelper;

public final class SynchronizedHelper extends UpdaterHelper {
    @Override
    public final boolean casHead(SerializerTable serializerTable, Node node, Node node2) {
        // Holding the table's monitor makes the check and the write one step for every caller that
        // locks the same table; it returns false unless head is that exact node object.
        synchronized (serializerTable) {
            if (serializerTable.head != node) {
                return false;
            }
            serializerTable.head = node2;
            return true;
        }
    }

    @Override
    public final boolean casState(SerializerTable serializerTable, DataStoreState dataStoreState, DataStoreState dataStoreState2) {
        synchronized (serializerTable) {
            if (serializerTable.state != dataStoreState) {
                return false;
            }
            serializerTable.state = dataStoreState2;
            return true;
        }
    }

    @Override
    public final boolean casValue(SerializerTable serializerTable, Object obj, Object obj2) {
        synchronized (serializerTable) {
            if (serializerTable.value != obj) {
                return false;
            }
            serializerTable.value = obj2;
            return true;
        }
    }

    @Override
    public final void lazySetNext(DataStoreState dataStoreState, DataStoreState dataStoreState2) {
        // Plain write with no lock and no ordering beyond the language's normal rules.
        dataStoreState.next = dataStoreState2;
    }

    @Override
    public final void lazySetThread(DataStoreState dataStoreState, Thread thread) {
        dataStoreState.thread = thread;
    }

    public SynchronizedHelper(int i) {
        super(i);
    }
}
