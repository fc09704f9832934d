package com.solnevio.sqlush.model;

import com.solnevio.sqlush.util.StringUtils;

import java.util.StringTokenizer;

/**
 * Describes a keyword in the context of a filter, either include or exclude
 */
public class Keyword {

    private final String pattern;
    private final boolean include;

    /**
     * Blank patterns are refused, so every Keyword has text to match.
     */
    private Keyword(String pattern, boolean include) {

        if (StringUtils.isBlank(pattern))
            throw new IllegalArgumentException();

        this.pattern = pattern;
        this.include = include;
    }

    /**
     * Parses a sequence as a command
     * 
     * @return null, if there is no rule parted for the provided sequence, or a {@link Keyword} with the correct information
     */
    public static Keyword parse(String text) {

        if (StringUtils.isBlank(text)) 
            return null;

        text = text.trim();

        boolean include = true;

        // A lone "~" is not a negation; it becomes an include pattern of "~".
        if (text.startsWith("~")) {
            if (text.length() > "~".length()) {
                include = false;
                text = text.substring("~".length()).trim();
            }
        }

        return new Keyword(text, include);
    }

    /**
     * Tokenizes a string and performs case-sensitive comparison.
     * 
     * <p>Assumes all parameters are correct and will only be used after transforming the inputs to upper case
     */
    private static boolean containsToken(String text, String matched) {

        // Splits on SQL punctuation and whitespace, so "COUNT(NAME)" yields tokens COUNT and NAME.
        StringTokenizer tokens = new StringTokenizer(text, "()/+-%; ,\r\n");

        boolean result = false;
        while (tokens.hasMoreTokens()) {

            String current = tokens.nextToken();
            if (current.contentEquals(matched)) {
                result = true;
                break;
            }
        }

        return result;
    }

    public String getPattern() {
        return pattern;
    }

    public boolean isInclude() {
        return include;
    }

    /**
     * Decides if the provided text matches the rule in a case-insensitive tokenized comparison
     * @return true if the provided contains the pattern of this rule / not negated
     */
    public boolean matches(String value) {

        // Blank input counts as a match for both include and exclude rules.
        if (!StringUtils.isNotBlank(value) || !StringUtils.isNotBlank(getPattern()))
            return true;
        boolean containsPattern = containsToken(StringUtils.toUpper(value), StringUtils.toUpper(getPattern()));
        // Include rules match when the token is present; exclude rules match only when it is
        // absent.
        return containsPattern ? isInclude() : isInclude() ? false : true;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        if (! isInclude())
            sb.append("~");

        return sb.append(getPattern()).toString();
    }
}
