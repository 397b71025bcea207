package com.zalravel.xmpp;

import app.avatar.Contact2;
import app.avatar.ConversationOptions;
import avatar.Avatar;
import forms.DataField;
import forms.DataForm;
import jid.Jid;
import xml.XmlElement;
import xmpp.stanza.Iq;

/**
 * Builds the IQ requests the service and the screens send.
 */
public class IqGenerator {

    public static final String NS_PUBSUB = "http://jabber.org/protocol/pubsub";
    public static final String NS_TUNE = "http://jabber.org/protocol/tune";
    public static final String NS_AVATAR_DATA = "urn:xmpp:avatar:data";
    public static final String NS_AVATAR_METADATA = "urn:xmpp:avatar:metadata";
    public static final String NS_MUC_OWNER = "http://jabber.org/protocol/muc#owner";
    public static final String NS_MUC_ADMIN = "http://jabber.org/protocol/muc#admin";
    public static final String NS_DISCO_INFO = "http://jabber.org/protocol/disco#info";

    /** Asks for the items of a PEP node of {@code jid}. */
    public Iq retrieveItems(Jid jid, String node) {
        Iq iq = new Iq(Iq.Type.GET);
        iq.setTo(jid);
        iq.addChild("pubsub", NS_PUBSUB).addChild("items").setAttribute("node", node);
        return iq;
    }

    /** Asks for the custom status (the item of the tune node) that {@code jid} published. */
    public Iq retrieveStatus(Jid jid) {
        return retrieveItems(jid, NS_TUNE);
    }

    public Iq queryCustomStatus(Jid jid) {
        return retrieveStatus(jid);
    }

    public Iq generateIq(Jid jid) {
        return retrieveStatus(jid);
    }

    public Iq generateRequest(Jid jid) {
        return retrieveStatus(jid);
    }

    /** Publishes the custom status text as the item of our tune node. */
    public Iq publishStatus(String status) {
        XmlElement tune = new XmlElement("tune", NS_TUNE);
        tune.addChild("status").setContent(status == null ? "" : status);
        tune.setAttribute("status", status);
        return publish(NS_TUNE, "current", tune);
    }

    public Iq publish(String node, String itemId, XmlElement payload) {
        Iq iq = new Iq(Iq.Type.SET);
        XmlElement publish = iq.addChild("pubsub", NS_PUBSUB).addChild("publish");
        publish.setAttribute("node", node);
        XmlElement item = publish.addChild("item");
        item.setAttribute("id", itemId);
        item.addChild(payload);
        return iq;
    }

    public Iq publishAvatarData(Avatar avatar) {
        XmlElement data = new XmlElement("data", NS_AVATAR_DATA);
        data.setContent(avatar.data);
        return publish(NS_AVATAR_DATA, avatar.sha1sum, data);
    }

    public Iq publishAvatarMetadata(Avatar avatar) {
        XmlElement metadata = new XmlElement("metadata", NS_AVATAR_METADATA);
        XmlElement info = metadata.addChild("info");
        info.setAttribute("id", avatar.sha1sum);
        info.setAttribute("bytes", avatar.size);
        info.setAttribute("type", "image/jpeg");
        info.setAttribute("width", avatar.width);
        info.setAttribute("height", avatar.height);
        return publish(NS_AVATAR_METADATA, avatar.sha1sum, metadata);
    }

    /** Empty metadata: the account has no avatar any more. */
    public Iq removeAvatarMetadata() {
        return publish(NS_AVATAR_METADATA, "current", new XmlElement("metadata", NS_AVATAR_METADATA));
    }

    public Iq retrieveAvatarData(Jid jid, String hash) {
        Iq iq = retrieveItems(jid, NS_AVATAR_DATA);
        iq.findChild("pubsub").findChild("items").addChild("item").setAttribute("id", hash);
        return iq;
    }

    public Iq retrieveVcard(Jid jid) {
        Iq iq = new Iq(Iq.Type.GET);
        iq.setTo(jid);
        iq.addChild("vCard", "vcard-temp");
        return iq;
    }

    /** Stores {@code avatar} as the PHOTO of the vCard of {@code jid} (null: our own). */
    public Iq publishVcardAvatar(Jid jid, Avatar avatar) {
        Iq iq = new Iq(Iq.Type.SET);
        iq.setTo(jid);
        XmlElement vcard = iq.addChild("vCard", "vcard-temp");
        if (avatar != null) {
            XmlElement photo = vcard.addChild("PHOTO");
            photo.addChild("TYPE").setContent("image/jpeg");
            photo.addChild("BINVAL").setContent(avatar.data);
        }
        return iq;
    }

    /** When the contact was last active (XEP-0012). */
    public Iq queryLastActivity(Contact2 contact) {
        Iq iq = new Iq(Iq.Type.GET);
        iq.setTo(contact.getJid().toBareJid());
        iq.setQueryNamespace("jabber:iq:last");
        return iq;
    }

    public Iq queryDiscoInfo(Jid jid) {
        Iq iq = new Iq(Iq.Type.GET);
        iq.setTo(jid);
        iq.setQueryNamespace(NS_DISCO_INFO);
        return iq;
    }

    public Iq requestRoster(String version) {
        Iq iq = new Iq(Iq.Type.GET);
        XmlElement query = iq.setQueryNamespace("jabber:iq:roster");
        if (version != null) {
            query.setAttribute("ver", version);
        }
        return iq;
    }

    /** Asks a room for its owner configuration form. */
    public Iq requestRoomConfiguration(Jid room) {
        Iq iq = new Iq(Iq.Type.GET);
        iq.setTo(room.toBareJid());
        iq.setQueryNamespace(NS_MUC_OWNER);
        return iq;
    }

    /**
     * Sets a room's password protection: with a password the room requires it, without one it
     * requires none. The caller addresses it to the room.
     */
    public Iq createMucIq(String roomLocalpart, String password) {
        Iq iq = new Iq(Iq.Type.SET);
        DataForm form = new DataForm();
        boolean protect = password != null && !password.isEmpty();
        DataField protectedRoom = new DataField("muc#roomconfig_passwordprotectedroom");
        protectedRoom.setValue(protect ? "1" : "0");
        form.addField(protectedRoom);
        if (protect) {
            DataField secret = new DataField("muc#roomconfig_roomsecret");
            secret.setValue(password);
            form.addField(secret);
        }
        form.seal();
        iq.setQueryNamespace(NS_MUC_OWNER).addChild(form);
        return iq;
    }

    public Iq changeAffiliation(Jid room, Jid user, ConversationOptions.Affiliation affiliation) {
        Iq iq = new Iq(Iq.Type.SET);
        iq.setTo(room.toBareJid());
        XmlElement item = iq.setQueryNamespace(NS_MUC_ADMIN).addChild("item");
        item.setAttribute("jid", user.toBareJid().toString());
        item.setAttribute("affiliation", affiliation.toAttribute());
        return iq;
    }

    /** Asks a room for its users of one affiliation. */
    public Iq requestAffiliation(Jid room, ConversationOptions.Affiliation affiliation) {
        Iq iq = new Iq(Iq.Type.GET);
        iq.setTo(room.toBareJid());
        iq.setQueryNamespace(NS_MUC_ADMIN).addChild("item").setAttribute("affiliation", affiliation.toAttribute());
        return iq;
    }

    public Iq destroyRoom(Jid room) {
        Iq iq = new Iq(Iq.Type.SET);
        iq.setTo(room.toBareJid());
        iq.setQueryNamespace(NS_MUC_OWNER).addChild("destroy");
        return iq;
    }
}
