package xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads an XMPP stream tag by tag. readTag() returns the next start tag (with its attributes, no
 * children yet); readElement() then reads that tag's text and children up to its end tag. The
 * stream's own root tag (stream:stream) is never closed while the connection lives, so the reader
 * never reads ahead to the end of the document.
 */
public class TagReader {

    private XmlPullParser parser;

    public void setInputStream(InputStream in) throws IOException {
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        }
    }

    /** The next start tag, or null when the stream is closed (end tag or end of input). */
    public XmlElement readTag() throws IOException {
        try {
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) {
                    XmlElement element = new XmlElement(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        element.setAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    return element;
                }
                if (event == XmlPullParser.END_TAG || event == XmlPullParser.END_DOCUMENT) {
                    return null;
                }
            }
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        }
    }

    /** Reads the text and children of {@code start}, the tag readTag() just returned. */
    public XmlElement readElement(XmlElement start) throws IOException {
        StringBuilder text = new StringBuilder();
        try {
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) {
                    XmlElement child = new XmlElement(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        child.setAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    start.addChild(readElement(child));
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    if (start.getChildren().isEmpty() && text.length() > 0) {
                        start.setContent(text.toString());
                    }
                    return start;
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    throw new IOException("stream ended inside <" + start.getName() + ">");
                }
            }
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        }
    }
}
