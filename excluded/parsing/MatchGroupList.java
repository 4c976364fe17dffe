/*
 * Exposes the groups of a regex Matcher, held in matchState.matcher, as an indexed list of
 * strings, reading the matcher again on every call instead of copying the groups.
 */
package parsing;

import java.util.regex.Matcher;

import q3.TaggedTuple;

import yc.AbstractIndexedList;

public final class MatchGroupList extends AbstractIndexedList {
    public final TaggedTuple matchState;

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return super.contains((String) obj);
    }

    @Override
    public final Object get(int index) {
        String group = ((Matcher) this.matchState.matcher).group(index);
        // A group that did not take part in the match comes back as an empty string, so callers
        // never receive null.
        return group == null ? "" : group;
    }

    @Override
    public final int getSize() {
        // Group 0 is the whole match, so a pattern with two capturing groups gives a size of 3.
        return ((Matcher) this.matchState.matcher).groupCount() + 1;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.indexOf((String) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) obj);
    }

    public MatchGroupList(TaggedTuple matchState) {
        super(0);
        this.matchState = matchState;
    }
}
