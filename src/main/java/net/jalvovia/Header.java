package net.jalvovia;

import android.text.TextUtils;

/**
 * An immutable name and value pair.
 */
public final class Header {

    /**
     * Returns the name of this header.
     *
     * @return the header name.
     */
    public final String getName() {
        return name;
    }

    /**
     * Returns the value of this header.
     *
     * @return the header value.
     */
    public final String getValue() {
        return value;
    }

    /**
     * Creates an instance.
     *
     * @param name Must not be {@code null}.
     * @param value Must not be {@code null}.
     */
    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        final Header that = (Header) o;

        // Both name and value are compared case-sensitively, and null values compare equal.
        return TextUtils.equals(this.name, that.name) && TextUtils.equals(this.value, that.value);
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when name or value is null, although equals accepts null.
        int result = name.hashCode();
        result *= 31;
        result += value.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        return "Header[" +
                "name=" +name +
                ",value=" +value +
                "]";
    }

    public final String name;
    public final String value;
}
