package com.solnevio.sqlush.util;

import com.solnevio.sqlush.model.Identifiable;
import com.solnevio.sqlush.util.logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.IllegalFormatConversionException;
import java.util.Locale;

public class StringUtils {

    private static final String logTag = StringUtils.class.getName();
    private static final Locale usLocale = Locale.US;

    public static int compareFloats(float x, float y) {
        return Float.compare(x , y);
    }

    public static int compareInts(int x, int y) {
        return x == y ? 0 : ( x < y ? -1 : 1 );
    }

    /**
     * Trims white space from left and right
     *
     * @param str the char sequence to process. Must be non-null
     * @return trimmed char sequence
     */
    public static CharSequence trimWhitespace(CharSequence str) {

        int i = 0;
        int j = str.length();

        // The second loop stops at i, so the two cursors never cross.
        while (i < j && Character.isWhitespace(str.charAt(i)))
            i++;

        while (j > i && Character.isWhitespace(str.charAt(j - 1)))
            j--;

        // subSequence keeps spans when the input is Spanned, which setHtmlText relies on.
        return str.subSequence(i, j);
    }

    /**
     * Reads the non-blank lines of the input stream as simple string
     * @param stream is the input stream
     * @return the stream content as string
     */
    public static String readAll(InputStream stream) {

        final StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            // Uses the platform default charset.
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                if (isNotBlank(line)) {

                    // readLine strips the line break, so add it back
                    sb.append(format("%s%n", line));
                }
            }
        }

        // catch and log the exception
        catch (IOException ex) {
            // Read errors are logged and whatever text was read so far is returned.
            Logger.error("TAG", "Error when reading input stream", ex);
        }

        // finally block here to close the stream
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException ex) {
                    Logger.error("TAG", "Error when closing input stream", ex);
                }
            }
        }

        return sb.toString();
    }

    /**
     * Uppercase the literal. The trim action is also performed.
     * @param source the text to transform
     * @return the transformed text. Null if the source is null
     */
    public static String toUpper(final String source) {
        // The US locale avoids locale-specific case mapping, such as the Turkish dotted i.
        return source == null ? null : source.toUpperCase(usLocale).trim();
    }

    /**
     * Repeats the value the given number of times
     * @param value the text to repeat
     * @param count the repeat count
     * @return the repeated text
     */
    public static String repeat(final String value, final int count) {

        if (count < 0) {
            throw new IllegalArgumentException();
        }

        final String paddedValue;
        if (count == 0)
            paddedValue = "";

        else if (count == 1)
            paddedValue = value;

        // now this case is to count >= 2
        else {
            // format a zero padded to count digits, then replace each zero by the value
            String template = format("%%0%dd", count);
            final String formatted = String.format(usLocale, template, 0);
            paddedValue = formatted.replace("0", value);
        }

        return paddedValue;
    }

    /**
     * Formats a given string with the specified arguments
     * @param format the formatting string
     * @param args the arguments
     * @return the formatted text, or an empty string if the format is blank
     */
    public static String format(String format, Object... args) {

        // A blank format returns "" and ignores the arguments.
        if (isBlank(format)) {
            return "";
        }

        final String formatted;
        try {
            formatted = String.format(usLocale, format, args);
        }

        // if we cannot format the input, then simply log the error in here and re-throw the error back
        catch (IllegalFormatConversionException ex) {
            Logger.error(logTag, String.format(usLocale,"Error when using Utils.format. Check the formatting string: %s", format));
            throw ex;
        }

        return formatted;
    }

    /**
     * Trims the given character from both ends of the string builder
     * @param sb the builder to trim
     * @param ch the character to trim
     * @return the trimmed text
     */
    public static String trimChar(StringBuilder sb, char ch)
    {
        // trim from both sides until we cannot anymore
        final int origin = sb.length();

        int start = 0;
        int end = sb.length();
        while (start < end && sb.charAt(start) == ch) {
            start++;
        }

        while (start < end && sb.charAt(end - 1) == ch) {
            end--;
        }

        // Returns the builder's full text unchanged when nothing was trimmed.
        return (start > 0 || end < origin) ? sb.substring(start, end) : sb.toString();
    }


    public static void checkId(long id) {
        // Ids must be positive; zero counts as unset throughout.
        if (id <= 0) {
            throw new IllegalArgumentException("The id is less or equal to zero");
        }
    }

    public static void checkItem(Identifiable item) {
        if (item == null || item.getId() <=0) {
            throw new IllegalArgumentException("item is null or the id is out of bound");
        }
    }

    /**
     * Return true if both are null or both are not null and they equal to each other
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        // Example: (null, null) gives true, (null, "x") gives false.
        return (a == null && b == null) ? true : a != null && b != null && a.equals(b);
    }

    public static boolean hasContent(StringBuilder builder) {
        return builder != null
                && builder.length() > 0
                && isNotBlank(builder.toString());
    }

    /**
     * Filters out the blank strings
     * @param source the strings to filter
     * @return the non-blank strings
     */
    public static String[] filterBlank(final String[] source) {

        final ArrayList<String> result = new ArrayList<String>();
        for (final String item : source) {
            if (isNotBlank(item)) {
                result.add(item);
            }
        }

        return result.toArray(new String[result.size()]);
    }

    /**
     * Squeezes the whitespace including tabs or newlines to a single space from given input
     * @param source text to manipulate
     * @return sanitized text
     */
    public static String collapseWhitespace(String source) {
        // The two replace calls are covered by the regex as well; any whitespace run becomes one
        // space. A null source throws.
        return
                // replace the formatting literal
                source.replace("\n", " ")
                    .replace("\t", " ")

                // use regex to collapse the whitespace
                .replaceAll("\\s+", " ");
    }

    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() != 0;
    }

    public static boolean isBlank(String str) {
        return !isNotBlank(str);
    }

    /**
     * Replaces the newlines with a spaces
     * @param str the source
     * @return result
     */
    public static String replaceNewlines(String str) {

        final StringBuilder sb = new StringBuilder();
        // Only '\n' is replaced; '\r' is left in place.
        for(int i = 0; i < str.length(); i++) {
            final char ch = str.charAt(i);
            if (ch == '\n') {
                sb.append(' ');
            } else {
                sb.append(ch);
            }
        }

        return sb.toString();
    }

    /**
     * Trims the string. If the input is a null, the output is null as well
     */
    public static String trimToNull(String source) {

        final String result;
        if (source == null)
            result = null;
        else
            result = source.trim();
        return result;
    }
}
