/*
 * Immutable signal value with a name, a code and an address, compared and hashed over those three
 * fields.
 */
package app.crashreport.model;

import com.applovin.impl.p8_2;

public final class SignalInfo extends SignalContainer {
    public final String name;

    public final String code;

    public final long address;

    public SignalInfo(String str, String str2, long j) {
        this.name = str;
        this.code = str2;
        this.address = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignalContainer)) {
            return false;
        }
        // Any SignalContainer passes the check and is cast to SignalInfo; name and code are
        // dereferenced, so both must be non-null.
        SignalInfo signalInfo = (SignalInfo) obj;
        String str = signalInfo.name;
        return this.name.equals(str)
                && this.code.equals(signalInfo.code)
                && this.address == signalInfo.address;
    }

    @Override
    public final int hashCode() {
        int hash = (1 * 1000003 ^ this.name.hashCode()) * 1000003;
        hash = (hash ^ this.code.hashCode()) * 1000003;
        long j = this.address;
        // The address is folded to 32 bits and xored into the hash as a long, and the cast keeps
        // the low 32 bits, so no final multiply follows.
        long address = ((long) hash ^ (j ^ (j >>> 32L)));
        return (int) address;
    }

    @Override
    public final String toString() {
        return p8_2.p(new StringBuilder("Signal{name=").append(this.name).append(", code=").append(this.code)
                .append(", address="), this.address, "}");
    }
}
