/*
 * Collects request parameters in insertion order and turns them into form-encoded text; each put
 * returns the wrapper so calls can be chained.
 */
package com.calribex.asynchttp.support;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class ParamsWrapper {
    /**
     * Insertion-ordered, so encode lists keys in put order; putting a key again keeps its first
     * position but takes the new value.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public ParamsWrapper put(String key, String value) {
        // A null value is stored as "", so encode never meets null and writes "key=".
        params.put(key, value == null ? "" : value);
        return this;
    }

    public ParamsWrapper put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    /** The parameters as application/x-www-form-urlencoded text. */
    public String encode() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // For example put("a", "x y").put("b", 2) encodes to "a=x+y&b=2", because
                // URLEncoder turns a space into "+"; an empty wrapper gives "".
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
