package xmpp.stanza;

import xml.XmlElement;

public class Iq extends Stanza {
	public enum Type2 {
		ERROR, SET, RESULT, GET, INVALID, TIMEOUT
	}

	public Iq(Type2 type) {
		super("iq");
		// INVALID writes no type attribute, which getType reads back as INVALID.
		if (type != Type2.INVALID) {
			setAttribute("type", type.toString().toLowerCase());
		}
	}

	/**
	 * The reply goes to the sender and reuses the request id so the two can be paired.
	 */
	public Iq createReply(Type2 type) {
		Iq iq = new Iq(type);
		iq.setTo(getFrom());
		iq.setId(getId());
		return iq;
	}

	/**
	 * A missing or unknown type string maps to INVALID.
	 */
	public Type2 getType() {
		String type = getAttribute("type");
		if (type == null) {
			return Type2.INVALID;
		}
		switch (type) {
			case "get":
				return Type2.GET;
			case "set":
				return Type2.SET;
			case "result":
				return Type2.RESULT;
			case "timeout":
				return Type2.TIMEOUT;
			case "error":
				return Type2.ERROR;
			default:
				return Type2.INVALID;
		}

	}

	public XmlElement getQueryElement() {
		XmlElement query = getChild("query");
		// Adds an empty query child on first access, so even reading changes the stanza.
		return query == null ? addChild("query") : query;
	}

	public XmlElement setQueryNamespace(String namespace) {
		getQueryElement().setAttribute("xmlns", namespace);
		return getQueryElement();
	}

	public Iq() {
		super("iq");
	}
}
