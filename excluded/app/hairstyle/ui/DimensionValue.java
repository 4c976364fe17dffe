/*
 * Wraps one float as an immutable Measurable value.
 */
package app.hairstyle.ui;

public final class DimensionValue implements layout.Measurable {
    public final float value;

    public DimensionValue(final float n) {
        this.value = n;
    }
}
