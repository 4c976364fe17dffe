/*
 * Mutable builder that collects one stack frame's fields and turns them into a FrameInfo once all
 * of them are present.
 */
package app.crashreport.model;

import text.StringBuilders;

public final class FrameBuilder {
    public long pc;
    public String symbol;
    public String file;
    public long offset;
    public int importance;
    // bit 1: pc set, bit 2: offset set, bit 4: importance set
    public byte flags;

    public final FrameInfo build() {
        // Building needs flags exactly 0x7 and a non-null symbol; otherwise each missing name is
        // appended with a leading space in the order pc, symbol, offset, importance, so flags 0x5
        // with a null symbol yields " symbol offset" before the prefix is added.
        if (this.flags == 0x7) {
            if (this.symbol != null) {
                return new FrameInfo(this.pc, this.symbol, this.file, this.offset, this.importance);
            }
        }
        StringBuilder r = new StringBuilder();
        if ((this.flags & 0x1) == 0) {
            r.append(" pc");
        }
        if (this.symbol == null) {
            r.append(" symbol");
        }
        if ((this.flags & 0x2) == 0) {
            r.append(" offset");
        }
        if ((this.flags & 0x4) == 0) {
            r.append(" importance");
        }
        throw new IllegalStateException(StringBuilders.withPrefix(r, "Missing required properties:"));
    }
}
