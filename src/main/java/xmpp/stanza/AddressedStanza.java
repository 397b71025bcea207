/*
 * Base for XML stanzas that carry from and to addresses as JID attributes, with checks of those
 * addresses against an account.
 */
package xmpp.stanza;

import app.avatar.Account2;
import jid.Jid;
import xml.XmlElement;

public abstract class AddressedStanza extends XmlElement {

	protected AddressedStanza(String name) {
		super(name);
	}

	/**
	 * A from of any resource on the account's bare JID matches here, but a missing from never
	 * does.
	 */
	public boolean matchesFrom(Account2 account) {
		return getFrom() != null && getFrom().toBareJid().equals(account.getJid().toBareJid());
	}

	/**
	 * A missing from counts as a match; otherwise from must equal exactly one of the account's
	 * full, bare or plain JIDs.
	 */
	public boolean fromMatches(Account2 account) {
		return getFrom() == null
				|| getFrom().equals(account.getFullJid())
				|| getFrom().equals(account.getJid().toBareJid())
				|| getFrom().equals(account.getJid());
	}

	public Jid getFrom() {
		return getJidAttribute("from");
	}

	public Jid getTo() {
		return getJidAttribute("to");
	}

	/**
	 * A null argument is ignored, so any attribute already set is kept rather than cleared.
	 */
	public void setFrom(Jid from) {
		if (from != null) {
			setAttribute("from", from.toString());
		}
	}

	public void setTo(Jid to) {
		if (to != null) {
			setAttribute("to", to.toString());
		}
	}

	public void setToString(String to) {
		if (to != null) {
			setAttribute("to", to);
		}
	}

	public boolean toMatches(Account2 account) {
		return getTo() == null
				|| getTo().equals(account.getFullJid())
				|| getTo().equals(account.getJid().toBareJid())
				|| getTo().equals(account.getJid());
	}
}
