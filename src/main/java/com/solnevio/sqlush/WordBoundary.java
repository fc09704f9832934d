package com.solnevio.sqlush;

/** Find a word before the cursor in an utterance */
class WordBoundary {
    private static final char[] SEPARATORS = {' ', '.', '(', ')', ',', '\n'};

    /**
     * Find the position on the left of a word, found before of the given position.
     * 
     * @param text The text to search for words
     * @param cursorPosition A character position
     * @return The earliest position of a word or 0 if the word could not be found
     */
    public static int findWordStart(String text, int cursorPosition) {
        // cursorPosition must lie between 0 and text.length(), or substring throws.
        String leftText = text.substring(0, cursorPosition);

        int startPosition = -1;
        for (char separator : SEPARATORS) {
            // The rightmost separator of any kind marks the word boundary; -1 means none was
            // found.
            startPosition = Math.max(leftText.lastIndexOf(separator), startPosition);
        }

        if (startPosition >= 0) {
            // The start is one past the separator, e.g. "a.bc" with cursor 4 gives separator 1 and
            // start 2.
            startPosition = startPosition < text.length() ? startPosition + 1 : startPosition;
        }
        else {
            startPosition = 0;
        }

        return startPosition;
    }

    /**
     * Provides a word immediately before the cursor
     * 
     * @param text A text in which a word had been entered
     * @param cursorPosition The current position of the cursor
     * @return The subset of the text that corresponds to one word
     */
    public static String wordBefore(String text, int cursorPosition) {
        int startPosition = WordBoundary.findWordStart(text, cursorPosition);
        // Empty when the cursor sits right after a separator or at position 0.
        return text.substring(startPosition, cursorPosition);
    }
}
