package com.solnevio.sqlush.util;

import android.text.TextUtils;
import android.util.Xml;

import com.solnevio.sqlush.util.assertion.Assertions;
import com.solnevio.sqlush.util.logging.Logger;

import java.io.IOException;
import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Utility class to make reading XML data easier.
 */
public class XmlReader {
    
	/**
	 * Used as the log tag when an element turns out to have no text.
	 */
	private static final String className = XmlReader.class.getName();
	
	private final XmlPullParser parser = Xml.newPullParser();
	
    /**
     * Always null, so tag and attribute lookups match on the bare local name; this fits namespace
     * processing being switched off.
     */
    private final String namespace = null;

    /**
     * Initializes a new instance of the {@link XmlReader} class.
     *
     * @param reader 
     * 					Stream containing xml.
     * @throws IOException 
     * 					If there was an error reading the file
     */
    public XmlReader(Reader reader) throws IOException, XmlPullParserException {
    	// With namespace processing off, prefixed names such as "a:b" come back whole from
    	// getName.
    	parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
    	parser.setInput(reader);
    	// Moves the parser onto the root start tag, so callers begin positioned on an element
    	// rather than on the document start.
    	parser.nextTag();
    }
    
    /**
     * Expects the parser on a start tag and leaves it on the matching end tag. A value that is
     * blank after trimming comes back as null, never as an empty string.
     */
    private String readTextValue(boolean allowNewlineTrimming) throws IOException, XmlPullParserException {
   
    	String retVal = "";    	
    	// A tag with nothing inside goes straight to END_TAG, so the else branch logs it and the
    	// end-tag check still passes.
    	if (parser.next() == XmlPullParser.TEXT) {
    		
            Assertions.assertTrue(parser.getEventType() == XmlPullParser.TEXT);
            String text = parser.getText();
            
            // remove outer whitespace
            if (text != null) {
                if (allowNewlineTrimming) {
                    // Trims whitespace, strips stray newline characters from both ends, then trims
                    // again, so text like " \n abc \n " becomes "abc".
                    retVal = StringUtils.trimChar(new StringBuilder(text.trim()), '\n').trim();
                } else {
                    retVal = text.trim();
                }
            }

            // Steps past the text to the closing tag; a child element here instead would make the
            // parser throw.
            parser.nextTag();
        } else {
        	Logger.info(className, StringUtils.format("Tag empty: %s", parser.getName()));
        }
	
        Assertions.assertEquals(XmlPullParser.END_TAG, parser.getEventType());
        return (StringUtils.isNotBlank(retVal.trim()) ? retVal : null);
    }
    
    /**
     * Starts just after the current start tag and ends on its end tag. The outer element's own
     * tags are left out of the result.
     */
    private String collectInnerXml() throws IOException, XmlPullParserException {
        
        StringBuilder retVal = new StringBuilder();
        
        // We have already consumed depth = 1
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    StringBuilder attributes = new StringBuilder();      
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
						attributes.append(parser.getAttributeName(i))
								.append("=\"")
								.append(TextUtils.htmlEncode(parser.getAttributeValue(i)))
								.append("\" ");
                    }
                    // Rebuilt tags always carry a space before the attributes, so "<b>" comes back
                    // as "<b >"; a self-closing "<b/>" comes back as "<b >" followed by "</b>".
                    retVal.append("<")
                    	.append(parser.getName())
                    	.append(" ")
                    	.append(attributes.toString())
                    	.append(">");
                    break;
                    
                case XmlPullParser.END_TAG:
                    depth--;
                    // Depth 0 is the outer element's own end tag, which is left out of the result.
                    if (depth > 0) {
                        retVal.append("</")
                        	.append(parser.getName())
                        	.append(">");
                    }
                    break;

                default:
                    // Covers text and any other event type; getText can return null for some of
                    // them.
                    retVal.append(TextUtils.htmlEncode(parser.getText()));
                    break;
            }
        }

        return retVal.toString();
    }
    
    public String getAttribute(String name) {
        return parser.getAttributeValue(this.namespace, name);
    }
    
    /**
     * Skip the xml element currently pointed to by the reader and it's children
     */
    public void skipElement() throws IOException, XmlPullParserException {
        
        // Depth counting only balances when it starts from an open element.
        if (this.parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException(); 
        }
        
        // Ends with the parser on the end tag that matches the start tag it began on.
        int depth = 1;
        while (depth != 0) {
            switch (this.parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                    
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
    
	/**
	 * Only checks the current event; the parser does not move. A mismatch returns false unless
	 * throwIfNotMatch is set.
	 */
	public boolean matchesTag(final String tagName, final boolean throwIfNotMatch) 
			throws IOException, XmlPullParserException {
        boolean retVal = true;
        
		try {
			parser.require(XmlPullParser.START_TAG, this.namespace, tagName);
		} catch (XmlPullParserException e) {
			retVal = false;
			if (throwIfNotMatch) {
				throw e;
			}
		}
		
        return retVal;
    }
    
    /**
     * Return the current tag name.
     */
    public String getName() {
        return this.parser.getName();
    }
    
    /**
     * Read the inner xml of the current element with its whitespace collapsed.
     */
    public String readInnerXml() throws IOException, XmlPullParserException {
        String xml = this.collectInnerXml();
        return StringUtils.collapseWhitespace(xml);
    }
    
    /**
     * Fail if the tag is not found
     * @param tag
     */    
    public void expectTag(String tag) throws IOException, XmlPullParserException {
        this.matchesTag(tag, true);
    }

    /**
     * Read forward until you either find a start tag (and return that it was found) or you find an end tag.
     */
    public boolean advanceToStart() throws IOException, XmlPullParserException {
        // The loop only exits on a tag, so reaching the end of the document makes next() throw
        // rather than return false.
        boolean found = true;
        
        while (true) {
            int type = this.parser.next();
            
            if (type == XmlPullParser.END_TAG) {
                found = false;
                break;
            } else if (type == XmlPullParser.START_TAG) {
                found = true;
                break;
            }
        }
        
        return found;
    }

    /**
     * Returns null when the attribute is missing or blank. Any integer above zero counts as true;
     * text that is not a number throws NumberFormatException.
     */
    public Boolean getBooleanAttribute(String name) {
        Boolean retval = null;
        String sVal = this.getAttribute(name);        
        if (StringUtils.isNotBlank(sVal)) {
            // A value of "0" or a negative number gives false.
            retval = Integer.parseInt(sVal) > 0;
        }        
        return retval;
    }
    
    /**
     * read the start tag, its text value and then the end tag
     */
    public String readOptionalText() throws IOException, XmlPullParserException {
    	return readTextValue(false);
    }
    
    /**
     * Unlike readOptionalText, this variant also strips newlines from the ends.
     */
    public String readText() throws IOException, XmlPullParserException {
        return readTextValue(true);
    }

    /**
     * read the start tag, its int value and then the end tag
     */    
    public int readInt() throws IOException, XmlPullParserException {
        // An empty tag gives null here, and parseInt then throws NumberFormatException.
        String text = readText();
        return Integer.parseInt(text);
    }
    
    public long readLong() throws IOException, XmlPullParserException {
        String text = readText();
        return Long.parseLong(text);
    }    
    
}
