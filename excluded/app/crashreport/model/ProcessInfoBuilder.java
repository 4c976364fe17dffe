/*
 * Mutable builder that gathers one process's name, pid, importance and default flag and produces a
 * ProcessInfo once all are set.
 */
package app.crashreport.model;

import text.StringBuilders;

public final class ProcessInfoBuilder {
    public String processName;
    public int pid;
    public int importance;
    public boolean defaultProcess;
    // bit 1: pid set, bit 2: importance set, bit 4: defaultProcess set
    public byte flags;

    public final ProcessInfo build() {
        // Needs flags exactly 0x7 and a non-null name; otherwise missing names are listed in the
        // order processName, pid, importance, defaultProcess, so flags 0x3 with a name set reports
        // only " defaultProcess".
        if (this.flags == 0x7) {
            if (this.processName != null) {
                return new ProcessInfo(this.processName, this.pid, this.importance, this.defaultProcess);
            }
        }
        StringBuilder r = new StringBuilder();
        if (this.processName == null) {
            r.append(" processName");
        }
        if ((this.flags & 0x1) == 0) {
            r.append(" pid");
        }
        if ((this.flags & 0x2) == 0) {
            r.append(" importance");
        }
        if ((this.flags & 0x4) == 0) {
            r.append(" defaultProcess");
        }
        throw new IllegalStateException(StringBuilders.withPrefix(r, "Missing required properties:"));
    }
}
