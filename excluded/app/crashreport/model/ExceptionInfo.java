/*
 * Immutable value holding one captured exception: its type, optional reason, frame list, optional
 * nested cause and an overflow count. equals, hashCode and toString all walk the same five fields
 * in the same order, so a nested cause is compared and hashed recursively through its own methods.
 */
package app.crashreport.model;

import java.util.List;

import text.StringBuilders;

public final class ExceptionInfo extends ExceptionContainer {
    public final String type;

    public final String reason;

    public final List frames;

    public final ExceptionContainer causedBy;

    public final int overflowCount;

    public ExceptionInfo(String type, String reason, List list, ExceptionContainer causedBy, int i) {
        this.type = type;
        this.reason = reason;
        this.frames = list;
        this.causedBy = causedBy;
        this.overflowCount = i;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExceptionContainer)) {
            return false;
        }
        // Any ExceptionContainer passes the check above and is then cast to ExceptionInfo; type
        // and frames are dereferenced directly, so both must be non-null, while reason and
        // causedBy are compared null-safely.
        ExceptionInfo exception = (ExceptionInfo) o;
            ExceptionContainer cause = exception.causedBy;
            String reason = exception.reason;
        return this.type.equals(exception.type)
                && ((this.reason == null) ? reason == null : this.reason.equals(reason))
                && this.frames.equals(exception.frames)
                && ((this.causedBy == null) ? cause == null : this.causedBy.equals(cause))
                && this.overflowCount == exception.overflowCount;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        // Each step multiplies by 1000003 and xors in the next field's hash, with 0 standing for a
        // null reason or cause, and overflowCount is xored in last.
        h = (h * 1000003 ^ this.type.hashCode()) * 1000003;
        int h2 = (this.reason == null) ? 0 : this.reason.hashCode();
        h = (h ^ h2) * 1000003 ^ this.frames.hashCode();
        h *= 1000003;
        h2 = (this.causedBy == null) ? 0 : this.causedBy.hashCode();
        return (h ^ h2) * 1000003 ^ this.overflowCount;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Exception{type=").append(this.type).append(", reason=").append(this.reason)
                .append(", frames=").append(this.frames).append(", causedBy=").append(this.causedBy).append(", overflowCount=");
        return StringBuilders.appendAndBuild(this.overflowCount, "}", builder);
    }
}
