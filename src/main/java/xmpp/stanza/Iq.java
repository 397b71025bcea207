/*
 * Models an XMPP iq stanza, mapping its type attribute to an enum and building replies and query
 * children.
 */
package xmpp.stanza;

import xml.XmlElement;

public class Iq extends Stanza implements stanza.XmppStanza {
	public enum Type {
		ERROR, SET, RESULT, GET, INVALID, TIMEOUT
	}

	public Iq(Type type) {
		super("iq");
		// INVALID leaves the type attribute unset; other types are written in lower case, e.g. SET
		// becomes "set".
		if (type != Type.INVALID) {
			setAttribute("type", type.toString().toLowerCase());
		}
	}

	/**
	 * The reply is addressed to this stanza's sender and reuses its id so the peer can pair it
	 * with the request.
	 */
	public Iq createReply(Type type) {
		Iq iq = new Iq(type);
		iq.setTo(getFrom());
		iq.setId(getId());
		return iq;
	}

	/**
	 * A missing or unrecognised attribute maps to INVALID, which makes isValid fail.
	 */
	public Type getType() {
		String type = getAttribute("type");
		if (type == null) {
			return Type.INVALID;
		}
		switch (type) {
			case "get":
				return Type.GET;
			case "set":
				return Type.SET;
			case "result":
				return Type.RESULT;
			case "timeout":
				return Type.TIMEOUT;
			case "error":
				return Type.ERROR;
			default:
				return Type.INVALID;
		}

	}

	/**
	 * Valid when the stanza has an id and a known type, and a from or to it carries parses as a JID.
	 */
	public boolean isValid() {
		return getId() != null
				&& getType() != Type.INVALID
				&& (getAttribute("from") == null || getFrom() != null)
				&& (getAttribute("to") == null || getTo() != null);
	}

	public XmlElement getQueryElement() {
		XmlElement query = getChild("query");
		return query == null ? addChild("query") : query;
	}

	/**
	 * getQueryElement creates the query child only on its first call, so the second call returns
	 * the same element that received the namespace.
	 */
	public XmlElement setQueryNamespace(String namespace) {
		getQueryElement().setAttribute("xmlns", namespace);
		return getQueryElement();
	}

	public Iq() {
		super("iq");
	}
}
