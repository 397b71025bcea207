/*
 * Adds id access and error-condition lookup on top of addressed stanzas.
 */
package xmpp.stanza;

import java.util.List;

import xml.XmlElement;

public abstract class Stanza extends AddressedStanza {

	protected Stanza(String name) {
		super(name);
	}

	/**
	 * Returns the first child of error whose name is not text, or null when there is no error
	 * child or it has only text children.
	 */
	public XmlElement findErrorCondition() {
		XmlElement errorElement = getChild("error");
		if (errorElement != null) {
			List<XmlElement> children = errorElement.getChildren();
			for (XmlElement child : children) {
				if (!child.getName().equals("text")) {
					return child;
				}
			}
		}
		return null;
	}

	public String getId() {
		return getAttribute("id");
	}

	public void setId(String id) {
		setAttribute("id", id);
	}
}
