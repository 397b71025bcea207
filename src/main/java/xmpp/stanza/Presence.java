/*
 * Represents an XMPP presence stanza with no behaviour of its own.
 */
package xmpp.stanza;

public class Presence extends Stanza {

	public Presence() {
		super("presence");
	}
}
