/*
 * Immutable pair of strings that toString renders as key=value.
 */
package com.calribex.model;

public class KeyAndValue {
    private final String key;
    private final String value;

    public KeyAndValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        // Nothing is escaped, and a null value prints as, for example, a=null.
        return key + "=" + value;
    }
}
