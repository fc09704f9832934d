package com.solnevio.sqlush.util;

import com.solnevio.sqlush.util.logging.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses entities from XML whose root is either one entity tag or its plural collection tag.
 */
public abstract class XmlEntityParser {

    private final String logTag = XmlEntityParser.class.getName();

    private final TextSource source;
    private final String rootTag;

    public XmlEntityParser(String singularTag, TextSource source)
    {
        this.source = source;
        this.rootTag = singularTag;
    }

    /**
     * Opens a reader over the source text as it is; the parser decodes &lt; &gt; and &amp; itself
     * @return the Reader to read from, or null if the source has no text
     */
    private Reader openReader() throws IOException {

        final String content = this.source.readText();

        // finally, return the string reader
        return content == null ? null : new StringReader(content);
    }

    /**
     * Gets the collection tag, the plural of the entity tag
     */
    protected String getCollectionTag() {
        // The plural is formed by appending "s". Example: "deck" gives "decks".
        return StringUtils.format("%ss", this.rootTag);
    }

    /**
     * Parses the list of entities from the input reader. The root tag can be either
     * 1. a collection of an entity 2. one instance of a given entity.
     * The collection tag is checked first; if it does not match, the tag must match the entity name
     * @param r the reader
     * @param collectionTag the tag name for the entity collection container
     * @return a list containing all the valid parsed entities
     * @throws java.io.IOException
     * @throws org.xmlpull.v1.XmlPullParserException
     */
    protected List parseList(XmlReader r, final String collectionTag) throws IOException, XmlPullParserException {

        final List items = new ArrayList();

        // look for the plural tag first
        if (r.matchesTag(collectionTag, false)) {

            // the root is the collection tag, keep parsing the child tags
            while (r.advanceToStart()) {

                // check if the child is an entity by matching the root name
                if (this.rootTag.equals(r.getName())) {

                    final Object parsed = this.parseEntity(r);

                    // In a collection, invalid entities are skipped and logged; the single-entity
                    // path adds even a null result.
                    if (parsed != null)
                        items.add(parsed);
                    else
                        Logger.warning(this.logTag, "Returned Entity was NULL. Sign that the validation failed");
                }
                else {
                    // Unrelated child elements are skipped whole so their nested tags are not read
                    // as entities.
                    r.skipElement();
                }
            }
        }

        // just parse the single entity and return a list for consistency
        else {
            // A root matching neither tag makes expectTag fail, and parseAll catches it.
            r.expectTag(this.rootTag);
            final Object parsed = this.parseEntity(r);
            items.add(parsed);
        }
        return items;
    }

    protected abstract Object parseEntity(XmlReader r) throws IOException, XmlPullParserException;

    protected Object parseFirst() {

        final List items = this.parseAll();
        final Object result;
        if (!items.isEmpty())
            result = items.iterator().next();
        else {
            Logger.info(this.logTag, "Cannot fetch the first entity as the collection is empty");
            result = null;
        }
        return result;
    }

    /**
     * Parses all of the entities
     */
    protected List parseAll() {

        final List items = new ArrayList();
        Reader r = null;
        try {

            // open the reader first than open the XML parser
            r = this.openReader();
            final XmlReader reader = new XmlReader(r);
            final String tagName = this.getCollectionTag();
            items.addAll(this.parseList(reader, tagName));
        }

        // if it is a file not found exception then this means there is no xml file to begin with
        catch (FileNotFoundException ex) {
            Logger.error(this.logTag, "Document not found", ex);
        }

        // if it is an IOException then there is something else wrong
        catch (IOException ex) {
            Logger.error(this.logTag, "Error when opening the document", ex);
        }

        // if it is an XmlPullParserException then the document cannot be parsed
        catch (XmlPullParserException ex) {
            Logger.error(this.logTag, "Error when parsing the document", ex);
        }

        finally {

            // a failure to close the reader is only logged
            if (r != null) {
                try {
                    r.close();
                } catch (Exception ex) {
                    Logger.warning(this.logTag, "Error when closing the document", ex);
                }
            }
        }

        return items;
    }
}
