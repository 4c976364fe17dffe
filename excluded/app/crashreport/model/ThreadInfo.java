/*
 * Immutable thread value with a name, an importance and its frame list, compared, hashed and
 * printed over those three fields.
 */
package app.crashreport.model;

import java.util.List;

public final class ThreadInfo extends ThreadContainer {
    public final String name;

    public final int importance;

    public final List frames;

    public ThreadInfo(String str, int i, List list) {
        this.name = str;
        this.importance = i;
        this.frames = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ThreadContainer)) {
            return false;
        }
        // Any ThreadContainer is cast to ThreadInfo; name and frames are dereferenced, so both
        // must be non-null, and frames are compared by list equality.
        ThreadInfo thread = (ThreadInfo) obj;
            String str2 = thread.name;
            List list2 = thread.frames;
        return this.name.equals(str2)
                && this.importance == thread.importance
                && this.frames.equals(list2);
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        hash = (hash * 1000003 ^ this.name.hashCode()) * 1000003;
        // importance is xored in unhashed, before the final multiply and the frame list's hash.
        hash ^= this.importance;
        return hash * 1000003 ^ this.frames.hashCode();
    }

    @Override
    public final String toString() {
        return "Thread{name=" + this.name + ", importance=" + this.importance + ", frames=" + this.frames + "}";
    }
}
