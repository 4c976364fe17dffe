/*
 * Immutable stack frame value with a program counter, symbol, optional file, offset and
 * importance, compared and hashed field by field in declaration order.
 */
package app.crashreport.model;

import text.StringBuilders;

public final class FrameInfo extends FrameContainer {
    public final long pc;

    public final String symbol;

    public final String file;

    public final long offset;

    public final int importance;

    public FrameInfo(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FrameContainer)) {
            return false;
        }
        // Any FrameContainer passes the type check and is cast to FrameInfo; symbol is
        // dereferenced, so it must be non-null, while file is compared null-safely.
        FrameInfo frame = (FrameInfo) o;
            String file2 = frame.file;
            long pc2 = frame.pc;
        return this.pc == pc2
                && this.symbol.equals(frame.symbol)
                && ((this.file == null) ? file2 == null : this.file.equals(file2))
                && this.offset == frame.offset
                && this.importance == frame.importance;
    }

    @Override
    public final int hashCode() {
        long p = this.pc;
        int hash = 1;
        // Folds the 64-bit pc into 32 bits by xoring its high half into its low half: pc
        // 0x100000002 gives 0x100000003, which truncates to 3.
        int pHash = (int) (p ^ (p >>> 32L));
        hash = (hash * 1000003 ^ pHash) * 1000003;
        hash = (hash ^ this.symbol.hashCode()) * 1000003;
        int fileHash = (this.file == null) ? 0 : this.file.hashCode();
        long o = this.offset;
        int oHash = (int) (o ^ (o >>> 32L));
        // offset is folded the same way as pc, a null file contributes 0, and importance is xored
        // in last.
        return ((hash ^ fileHash) * 1000003 ^ oHash) * 1000003 ^ this.importance;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Frame{pc=").append(this.pc).append(", symbol=").append(this.symbol)
                .append(", file=").append(this.file).append(", offset=").append(this.offset).append(", importance=");
        return StringBuilders.appendAndBuild(this.importance, "}", builder);
    }
}
