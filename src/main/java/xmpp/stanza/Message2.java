/*
 * Wraps an XMPP message element and reads its body text, file attributes on the body, type and
 * forwarded carbon copies. The body attributes url, filename, filesize and thumbnailstring are
 * read from the body child. Integer type codes are translated to and from the type attribute, with
 * NORMAL left implicit.
 */
package xmpp.stanza;

import android.util.Pair;

import parser.TimestampParser;
import xml.XmlElement;

public class Message2 extends Stanza {

	public Message2() {
		super("message");
	}

	/**
	 * Returns null for a null element; otherwise the new message takes the element's attributes
	 * and children lists through the setters.
	 */
	public static Message2 fromElement(XmlElement element) {
		if (element == null) {
			return null;
		}
		final Message2 message = new Message2();
		message.setAttributes(element.getAttributes());
		message.setChildren(element.getChildren());
		return message;
	}

	public String getUrl() {
		return getChildAttribute("body", "url");
	}

	public String getFileName() {
		return getChildAttribute("body", "filename");
	}

	public String getFileSize() {
		return getChildAttribute("body", "filesize");
	}

	public String getThumbnailString() {
		return getChildAttribute("body", "thumbnailstring");
	}

	public String getBody() {
		return getChildText("body");
	}
	/**
	 * Descends from the child named inOrSent in the carbon namespace, to forwarded in
	 * urn:xmpp:forward:0, to its message. It returns null if any of these is absent, and otherwise
	 * pairs the message with the timestamp parsed from the forwarded element.
	 */
	public Pair<Message2,Long> getForwardedMessage(String inOrSent,String carbonNamespace) {
		XmlElement container = getChildWithNamespace(inOrSent,carbonNamespace);
		if (container == null) {
			return null;
		}
		XmlElement forwarded = container.getChildWithNamespace("forwarded","urn:xmpp:forward:0");
		if (forwarded == null) {
			return null;
		}
		Message2 m = fromElement(forwarded.getChild("message"));
		if (null == m) {
			return null;
		}
		Long timestamp = TimestampParser.parseTimestamp(forwarded, null);
		return new Pair<>(m,timestamp);
	}

	/**
	 * Any existing body is removed first, so there is at most one, and the new body is inserted as
	 * the first child.
	 */
	public void setBody(String body) {
		children.remove(getChild("body"));
		XmlElement ele = new XmlElement("body");
		ele.setText(body);
		children.add(0, ele);
	}

	/**
	 * NORMAL writes nothing, and any code outside the four cases, HEADLINE included, writes
	 * "chat".
	 */
	public void setType(int i) {
		switch (i) {
			case CHAT:
				setAttribute("type", "chat");
				break;
			case NORMAL:
				// normal is the default type and is left unset
				break;
			case GROUPCHAT:
				setAttribute("type", "groupchat");
				break;
			case ERROR:
				setAttribute("type", "error");
				break;
			default:
				setAttribute("type", "chat");
				break;
		}
	}

	/**
	 * A missing attribute, "normal" and any unknown value all read as NORMAL.
	 */
	public int getType() {
		String type = getAttribute("type");
		if (type == null) {
			return NORMAL;
		}
		if (type.equals("normal")) {
			return NORMAL;
		} else if (type.equals("chat")) {
			return CHAT;
		} else if (type.equals("groupchat")) {
			return GROUPCHAT;
		} else if (type.equals("error")) {
			return ERROR;
		} else if (type.equals("headline")) {
			return HEADLINE;
		} else {
			return NORMAL;
		}
	}

	/**
	 * Codes are stored as plain ints, so setType and getType accept and return only these values;
	 * 1 is not assigned.
	 */
	public static final int CHAT = 0;
	public static final int GROUPCHAT = 3;
	public static final int ERROR = 4;
	public static final int NORMAL = 2;
	public static final int HEADLINE = 5;


}
