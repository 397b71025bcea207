package stanza;

import jid.Jid;
import xml.XmlElement;
import xmpp.stanza.Iq;

/**
 * A received IQ stanza as the status screens read it (xmpp.stanza.Iq implements it); its Type
 * values are those of Iq.Type.
 */
public interface XmppStanza {

    /** The IQ types under this name; the values are Iq.Type's. */
    final class Type {
        public static final Iq.Type ERROR = Iq.Type.ERROR;
        public static final Iq.Type SET = Iq.Type.SET;
        public static final Iq.Type RESULT = Iq.Type.RESULT;
        public static final Iq.Type GET = Iq.Type.GET;
        public static final Iq.Type INVALID = Iq.Type.INVALID;
        public static final Iq.Type TIMEOUT = Iq.Type.TIMEOUT;

        private Type() {
        }
    }

    Iq.Type getType();

    Jid getFrom();

    boolean hasChildren();

    XmlElement findChild(String name, String xmlns);
}
