package com.solnevio.sqlush.database.loader;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;

import com.solnevio.sqlush.model.Keyword;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.util.Link;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.TextSource;
import com.solnevio.sqlush.util.XmlEntityParser;
import com.solnevio.sqlush.util.XmlReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses results from an xml document.
 */
/*package*/ class ResultParser extends XmlEntityParser {
    public ResultParser(TextSource src) {
        super("item", src);
    }

    /**
     * Extract the help reference from the first link of the html string.
     * @param xmlText Html as xml text
     * @return Help reference of the first link, null when that link is not a help
     *         link, or the given text when there is no link
     */
    private static String extractHelpRef(final String xmlText) {
        // The parsed HTML is trimmed before the link spans are read from it.
        CharSequence text = StringUtils.trimWhitespace(Html.fromHtml(xmlText));
        String result = xmlText;

        // wrap the text as a spannable string to look up the links it declares
        SpannableStringBuilder help = new SpannableStringBuilder(text);
        // The span range uses the raw xml length, which is at least the rendered length, so every
        // span is included.
        for (URLSpan link : help.getSpans(0, xmlText.length(), URLSpan.class)) {
            Link href = new Link(link.getURL());

            // Only the first link is looked at; the loop always stops after one pass.
            if (href.getScheme().equalsIgnoreCase("help")) {
                // A help link yields its first part, and any other scheme yields null, which the
                // caller drops.
                result = href.getPart(0);
            }
            else {
                result = null;
            }

            break;
        }

        return result;
    }

    /**
     * Parse help tip entries from the current xml document position.
     * @param reader Document from which to parse the elements
     * @return Parsed helpful links.
     * @throws IOException
     * @throws XmlPullParserException
     */
    private String[] readHelpItems(XmlReader reader)
            throws IOException, XmlPullParserException {
        List<String> elements = new ArrayList<String>();
        // The reader must be positioned on a help element.
        reader.expectTag("help");

        // Only item children are kept; any other element is skipped.
        while (reader.advanceToStart()) {
            if (reader.getName().equals("item")) {
                String help = reader.readInnerXml();

                // Blank items are left out, so the array may hold fewer entries than the document
                // lists.
                if (StringUtils.isNotBlank(help)) {
                    elements.add(help);
                }
            }
            else {
                reader.skipElement();
            }
        }

        String[] result = new String[elements.size()];
        result = elements.toArray(result);
        return result;
    }

    protected SqlQuestion parseResult(XmlReader reader)
            throws IOException, XmlPullParserException {
        SqlQuestion question = null;

        // The id element must come first, because the other cases call into the question that it
        // creates.
        while (reader.advanceToStart()) {
            switch (reader.getName()) {
                case "id" :
                    question = new SqlQuestion(reader.readLong());
                    break;
                case "constraint" :
                    question.setFilter(Keyword.parse(reader.readText()));
                    break;
                case "solution" :
                    question.setAnswer(reader.readText());
                    break;
                case "question" :
                    question.setPrompt(reader.readInnerXml());
                    break;
                case "help" :
                    // Each help item is turned into a keyword, and blank or non-help results are
                    // skipped.
                    for (String term : readHelpItems(reader)) {
                        term = extractHelpRef(term);

                        if (StringUtils.isNotBlank(term)) {
                            question.addKeyword(term);
                        }
                    }
                    break;
                default:
                    reader.skipElement();
                    break;
            }
        }

        // Returns null when the item has no id element.
        return question;
    }

    @Override
    protected String getCollectionTag() {
        return "result";
    }

    @Override
    protected Object parseEntity(XmlReader reader) throws IOException, XmlPullParserException {
        return parseResult(reader);
    }

    public List openReader() {
        return parseAll();
    }
}
