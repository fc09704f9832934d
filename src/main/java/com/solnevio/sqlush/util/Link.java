package com.solnevio.sqlush.util;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A link written in the app's texts as "scheme:part0/part1", e.g. "help:SELECT" or
 * "answer_result:3/12"; "scheme://part0/part1" reads the same, since empty parts are dropped.
 */
public class Link {

    /** Schemes that an installed application opens rather than this one */
    private static final String[] systemSchemes = { "http", "https", "mailto", "market" };

    private final String spec;
    private final String scheme;
    private final List<String> parts = new ArrayList<String>();

    public Link(String spec) {
        this.spec = spec;
        final int colon = spec.indexOf(':');
        // Without a colon the whole text is the path and the scheme is empty.
        this.scheme = colon >= 0 ? spec.substring(0, colon) : "";
        // Only the first colon splits, so "answer_result:3/12" gives the parts "3" and "12"; later
        // colons stay inside the parts, and "help:" gives none.
        for (String part : spec.substring(colon + 1).split("/")) {
            if (part.length() > 0) {
                parts.add(part);
            }
        }
    }

    /** The scheme, never null */
    public String getScheme() {
        return scheme;
    }

    public boolean isType(String type) {
        // Case is ignored, so "HTTP" counts as a system scheme too.
        return scheme.equalsIgnoreCase(type);
    }

    /**
     * Returns the part at the index, or null when the link has fewer parts
     */
    public String getPart(int index) {
        return index >= 0 && index < parts.size() ? parts.get(index) : null;
    }

    /**
     * Returns the part at the index as a number, or null when it is missing or not a number
     */
    public Long getLongSegment(int index) {
        Long value = null;
        try {
            // A missing part passes null, which Long.valueOf rejects with NumberFormatException,
            // so it also gives null.
            value = Long.valueOf(getPart(index));
        } catch (NumberFormatException ex) {
            // null tells the caller there is no such id
        }
        return value;
    }

    /** Whether the link is one the system opens, such as a web page */
    public boolean hasUri() {
        for (String systemScheme : systemSchemes) {
            if (isType(systemScheme)) {
                return true;
            }
        }
        return false;
    }

    public Uri getUri() {
        // Parses the whole spec, so empty parts and the original case are kept.
        return Uri.parse(spec);
    }
}
