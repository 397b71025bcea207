// Stands in for the app's XMPP server: embedded Apache Vysper on loopback (127.0.0.1:15222, the
// XMPP port of stubs/native/appdata.c), domain "localhost", rooms at conference.localhost (the
// app's AppConfig.incomingCallService). It does in-band registration (XEP-0077), SASL PLAIN,
// resource binding and session, roster, service discovery, vcard-temp, presence, messages (with
// offline storage), MUC (groups: the owner's room configuration and destruction, affiliations,
// subject, invitations, the room vCard), the status users publish on the tune node and their last activity
// (XEP-0012), on Vysper's in-memory storage. The start command and the tests start
// it; the functions below are their hooks.
package standin

import org.apache.mina.core.session.IoSession
import org.apache.mina.filter.codec.ProtocolCodecFilter
import org.apache.mina.transport.socket.nio.NioSocketAcceptor
import org.apache.vysper.mina.XmppIoHandlerAdapter
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory
import org.apache.vysper.storage.OpenStorageProviderRegistry
import org.apache.vysper.storage.StorageProviderRegistry
import org.apache.vysper.xml.fragment.XMLElement
import org.apache.vysper.xml.fragment.XMLElementBuilder
import org.apache.vysper.xml.fragment.XMLSemanticError
import org.apache.vysper.xmpp.addressing.Entity
import org.apache.vysper.xmpp.addressing.EntityImpl
import org.apache.vysper.xmpp.authorization.SimpleUserAuthorization
import org.apache.vysper.xmpp.delivery.StanzaRelayBroker
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy
import org.apache.vysper.xmpp.delivery.inbound.DeliveringInternalInboundStanzaRelay
import org.apache.vysper.xmpp.modules.DefaultModule
import org.apache.vysper.xmpp.modules.core.base.handler.DefaultIQHandler
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.MUCModule
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.handler.MUCIqAdminHandler
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Affiliation
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Affiliations
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Conference
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.DiscussionHistory
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Occupant
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Room
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.RoomType
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.storage.RoomStorageProvider
import org.apache.vysper.xmpp.modules.extension.xep0054_vcardtemp.VcardTempIQHandler
import org.apache.vysper.xmpp.modules.extension.xep0054_vcardtemp.VcardTempModule
import org.apache.vysper.xmpp.modules.extension.xep0077_inbandreg.InBandRegistrationModule
import org.apache.vysper.xmpp.modules.extension.xep0160_offline_storage.MemoryOfflineStorageProvider
import org.apache.vysper.xmpp.modules.roster.persistence.MemoryRosterManager
import org.apache.vysper.xmpp.protocol.HandlerDictionary
import org.apache.vysper.xmpp.protocol.NamespaceHandlerDictionary
import org.apache.vysper.xmpp.protocol.NamespaceURIs
import org.apache.vysper.xmpp.protocol.ProtocolWorker
import org.apache.vysper.xmpp.protocol.SessionStateHolder
import org.apache.vysper.xmpp.protocol.StanzaProcessor
import org.apache.vysper.xmpp.server.Endpoint
import org.apache.vysper.xmpp.server.ServerRuntimeContext
import org.apache.vysper.xmpp.server.SessionContext
import org.apache.vysper.xmpp.server.SessionState
import org.apache.vysper.xmpp.server.XMPPServer
import org.apache.vysper.xmpp.server.components.ComponentStanzaProcessor
import org.apache.vysper.xmpp.server.response.ServerErrorResponses
import org.apache.vysper.xmpp.stanza.IQStanza
import org.apache.vysper.xmpp.stanza.IQStanzaType
import org.apache.vysper.xmpp.stanza.MessageStanzaType
import org.apache.vysper.xmpp.stanza.PresenceStanzaType
import org.apache.vysper.xmpp.stanza.Stanza
import org.apache.vysper.xmpp.stanza.StanzaBuilder
import org.apache.vysper.xmpp.stanza.StanzaErrorCondition
import org.apache.vysper.xmpp.stanza.StanzaErrorType
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

object StandInXmpp {
    const val PORT = 15222
    const val DOMAIN = "localhost"
    const val MUC_SUBDOMAIN = "conference"
    private const val NS_RECEIPTS = "urn:xmpp:receipts"
    private const val NS_VCARD = "vcard-temp"

    private var server: XMPPServer? = null
    private var accounts = Accounts()
    private val messageIds = AtomicLong()

    // Test sandboxes may load this object more than once in a JVM; the port has one owner, and a
    // new start stops the instance another class loader started.
    private const val OWNER = "standin.xmpp.stop"
    private val stopper = Runnable { stop() }

    @Synchronized
    fun start() {
        if (server != null) return
        (System.getProperties()[OWNER] as? Runnable)?.run()
        accounts = Accounts()
        synchronized(offline) { offline.clear(); collected.clear() }
        chatStates.clear()
        val storage = OpenStorageProviderRegistry()
        storage.add(accounts)
        storage.add(MemoryRosterManager())
        storage.add(Offline())
        val xmpp = XMPPServer(DOMAIN)
        xmpp.setStorageProviderRegistry(storage)
        // Vysper builds its TLS context at start; the app's client never asks for STARTTLS (see
        // LoopbackEndpoint), so an empty key store does.
        xmpp.setTLSCertificateInfo(null as InputStream?, "")
        xmpp.addEndpoint(LoopbackEndpoint(PORT))
        xmpp.start()
        (xmpp.serverRuntimeContext.stanzaRelay as StanzaRelayBroker).setInternalRelay(OrderedRelay(xmpp.serverRuntimeContext, storage))
        xmpp.addModule(InBandRegistrationModule())
        xmpp.addModule(Vcards())
        xmpp.addModule(Groups())
        xmpp.addModule(Presences())
        server = xmpp
        System.getProperties()[OWNER] = stopper
    }

    @Synchronized
    fun stop() {
        val xmpp = server ?: return
        server = null
        xmpp.stop()
        if (System.getProperties()[OWNER] === stopper) System.getProperties().remove(OWNER)
    }

    // ---- hooks for tests and the start command ----

    /** The user names (the part before "@localhost") registered since start, in order of name. */
    fun registeredUsers(): List<String> = accounts.names.toList()

    /**
     * Whether the user has a session that has bound its resource and announced its presence (the
     * client sends it once its login is complete, so chat messages reach it from then on).
     */
    fun isOnline(user: String): Boolean {
        val context = server?.serverRuntimeContext ?: return false
        // Vysper has no resource list for a user that never bound one
        return runCatching { context.resourceRegistry.getAvailableResources(jid(user)).isNotEmpty() }.getOrDefault(false)
    }

    /**
     * Delivers a chat message with a delivery-receipt request from one user to another (names or
     * bare JIDs), as if the sender's client had sent it; an offline receiver gets it when it logs
     * in. A file's attributes (url, filename, filesize, thumbnailstring) go on its body. Returns
     * the message id.
     */
    fun deliverChat(from: String, to: String, body: String, file: Map<String, String> = emptyMap()): String {
        val context = server?.serverRuntimeContext ?: throw IllegalStateException("XMPP stand-in is not running")
        val id = "standin-${messageIds.incrementAndGet()}"
        val message = StanzaBuilder.createMessageStanza(jid(from), jid(to), MessageStanzaType.CHAT, null, null)
            .startInnerElement("body", NamespaceURIs.JABBER_CLIENT).apply { file.forEach { (k, v) -> addAttribute(k, v) } }
            .addText(body).endInnerElement()
            .addAttribute("id", id)
            .startInnerElement("request", NS_RECEIPTS).endInnerElement()
            .build()
        context.stanzaRelay.relay(jid(to), message, IgnoreFailureStrategy.IGNORE_FAILURE_STRATEGY)
        return id
    }

    /**
     * The status text of the user's latest presence as the server keeps it (what its contacts are
     * shown), or null when the user has announced none or one without a status.
     */
    fun presenceStatus(user: String): String? {
        val context = server?.serverRuntimeContext ?: return null
        return runCatching { context.presenceCache.getForBareJID(jid(user))?.getStatus(null) }.getOrNull()
    }

    /** The photo of the user's vCard on the server (its BINVAL, base64), or null when it has none. */
    fun vcardPhoto(user: String): String? =
        server?.serverRuntimeContext?.getModule(Vcards::class.java)?.photo(jid(user).fullQualifiedName)

    /** Another subscriber sets a picture (PNG) on their phone: their client stores it as their vCard's photo. */
    fun publishPhoto(user: String, png: ByteArray) {
        val card = XMLElementBuilder("vCard", NS_VCARD).startInnerElement("PHOTO", NS_VCARD)
            .startInnerElement("TYPE", NS_VCARD).addText("image/png").endInnerElement()
            .startInnerElement("BINVAL", NS_VCARD).addText(java.util.Base64.getEncoder().encodeToString(png)).endInnerElement()
            .endInnerElement().build()
        server!!.serverRuntimeContext.getModule(Vcards::class.java).store(jid(user).bareJID.fullQualifiedName, card)
    }

    /** Another subscriber's XMPP account, as their phone's client registers it; an existing one is kept. */
    fun register(user: String, password: String) {
        if (!accounts.verifyAccountExists(jid(user))) accounts.addUser(jid(user), password)
    }

    /**
     * A chat message that the server keeps for an offline user (bare JIDs; a file's attributes of
     * its body; the sender's full JID, id and receipt request for the acknowledgement).
     */
    data class Kept(val to: String, val from: String, val body: String, val file: Map<String, String> = emptyMap(),
                    internal val sender: Entity? = null, internal val id: String? = null, internal val receipt: Boolean = false)

    /** The chat messages kept for offline users, in order: what each user's phone receives when it logs in. */
    fun kept(): List<Kept> = synchronized(offline) { offline.toList() }

    /**
     * The user's phone comes online and takes the messages kept for it since it last did: its
     * client acknowledges each one that asks for a delivery receipt (XEP-0184) to its sender.
     */
    fun collect(user: String) {
        val context = server?.serverRuntimeContext ?: return
        val owner = jid(user).bareJID.fullQualifiedName
        val taken = synchronized(offline) { offline.filter { it.to == owner && it !in collected }.also { collected += it } }
        for (message in taken.filter { it.receipt && it.id != null && it.sender != null }) {
            val receipt = StanzaBuilder.createMessageStanza(jid(user), message.sender, MessageStanzaType.CHAT, null, null)
                .startInnerElement("received", NS_RECEIPTS).addAttribute("id", message.id!!).endInnerElement().build()
            context.stanzaRelay.relay(message.sender, receipt, IgnoreFailureStrategy.IGNORE_FAILURE_STRATEGY)
        }
    }

    private val collected = HashSet<Kept>()

    /** The typing state (chat state: composing, paused, ...) last sent to the user while offline, or null. */
    fun chatState(user: String): String? = chatStates[jid(user).bareJID.fullQualifiedName]

    private val chatStates = ConcurrentHashMap<String, String>()
    private const val NS_CHAT_STATES = "http://jabber.org/protocol/chatstates"

    /** The messages kept for the user (see kept). */
    fun inbox(user: String): List<Kept> = kept().filter { it.to == jid(user).bareJID.fullQualifiedName }

    private val offline = ArrayList<Kept>()

    /** Vysper's offline storage, noting each message with a body that it keeps for a user. */
    private class Offline : MemoryOfflineStorageProvider() {
        override fun storeStanza(stanza: Stanza) {
            super.storeStanza(stanza)
            stanza.innerElements.firstOrNull { it.namespaceURI == NS_CHAT_STATES }?.let { chatStates[stanza.to.bareJID.fullQualifiedName] = it.name }
            val element = stanza.getInnerElementsNamed("body").firstOrNull() ?: return
            val body = element.innerText?.text ?: return
            val receipt = stanza.getInnerElementsNamed("request").any { it.namespaceURI == NS_RECEIPTS }
            val file = listOf("url", "filename", "filesize", "thumbnailstring").mapNotNull { k -> element.getAttributeValue(k)?.let { k to it } }.toMap()
            synchronized(offline) {
                offline += Kept(stanza.to.bareJID.fullQualifiedName, stanza.from.bareJID.fullQualifiedName, body, file, stanza.from, stanza.getAttributeValue("id"), receipt)
            }
        }
    }

    private fun jid(user: String): Entity =
        if (user.contains('@')) EntityImpl.parse(user) else EntityImpl(user, DOMAIN, null)

    // ---- the server's parts ----

    /**
     * Vysper's relay of stanzas to the server's users and rooms, on one thread: Vysper's own hands each
     * to a pool of threads, so two that a client sent one after the other (a room's join and the owner's
     * request for its form) could reach the room in either order. A server keeps their order.
     */
    private class OrderedRelay(context: ServerRuntimeContext, storage: StorageProviderRegistry) :
        DeliveringInternalInboundStanzaRelay(context.serverEnitity, context.resourceRegistry, storage) {
        init {
            executor = Executors.newSingleThreadExecutor()
            setServerRuntimeContext(context)
        }
    }

    /** Vysper's in-memory accounts, keeping the names of the users that were added. */
    private class Accounts : SimpleUserAuthorization() {
        val names = ConcurrentSkipListSet<String>()

        override fun addUser(username: Entity, password: String) {
            super.addUser(username, password)
            names += username.node
        }
    }

    /**
     * vcard-temp (the app's avatars), kept in memory: one vCard per bare JID. Vysper's own handler
     * stores a vCard only through JCR and hands a stored one back as escaped text inside the
     * result, which no client reads as a vCard; this handler keeps the element and returns it.
     */
    private class Vcards : VcardTempModule() {
        override fun addHandlerDictionaries(dictionary: MutableList<HandlerDictionary>) {
            iqHandler = Handler()
            dictionary.add(NamespaceHandlerDictionary(NS_VCARD, iqHandler))
        }

        fun store(bareJid: String, card: XMLElement) {
            (iqHandler as Handler).cards[bareJid] = card
        }

        fun photo(bareJid: String): String? = (iqHandler as Handler).cards[bareJid]?.getInnerElementsNamed("PHOTO")
            ?.firstOrNull()?.getInnerElementsNamed("BINVAL")?.firstOrNull()?.innerText?.text

        private class Handler : VcardTempIQHandler() {
            val cards = ConcurrentHashMap<String, XMLElement>()

            /** Stores the sender's vCard. */
            override fun handleSet(stanza: IQStanza, serverRuntimeContext: ServerRuntimeContext, sessionContext: SessionContext): Stanza {
                if (RoomCards.handles(stanza)) return RoomCards.set(stanza, stanza.from ?: sessionContext.initiatingEntity)
                val owner = (stanza.from ?: sessionContext.initiatingEntity).bareJID
                val card = try { stanza.getSingleInnerElementsNamed("vCard", NS_VCARD) } catch (e: XMLSemanticError) { null }
                    ?: return ServerErrorResponses.getStanzaError(StanzaErrorCondition.BAD_REQUEST, stanza,
                        StanzaErrorType.MODIFY, "vCard element is missing", null, null)
                cards[owner.fullQualifiedName] = card
                return StanzaBuilder.createIQStanza(null, stanza.from, IQStanzaType.RESULT, stanza.id).build()
            }

            /** Answers with the vCard of the addressed user (or the sender's own), empty if none is stored. */
            override fun handleGet(stanza: IQStanza, serverRuntimeContext: ServerRuntimeContext, sessionContext: SessionContext): Stanza {
                if (RoomCards.handles(stanza)) return RoomCards.get(stanza)
                val owner = (stanza.to ?: stanza.from ?: sessionContext.initiatingEntity).bareJID
                val answer = StanzaBuilder.createIQStanza(stanza.to, stanza.from, IQStanzaType.RESULT, stanza.id)
                val card = cards[owner.fullQualifiedName]
                if (card != null) answer.addPreparedElement(card)
                else answer.startInnerElement("vCard", NS_VCARD).endInnerElement()
                return answer.build()
            }
        }
    }

    // ---- a contact's presence: the status a user published (PEP tune node) and XEP-0012 last activity ----

    private const val NS_PUBSUB = "http://jabber.org/protocol/pubsub"
    private const val NS_TUNE = "http://jabber.org/protocol/tune"
    private const val NS_LAST = "jabber:iq:last"

    /** Per bare JID: the status text it published last, and when it was last active (ms). */
    private val statuses = ConcurrentHashMap<String, String>()
    private val lastActive = ConcurrentHashMap<String, Long>()

    /**
     * Another subscriber sets a status on their phone: their client publishes it on the tune node
     * and goes offline again, so they were last active now.
     */
    fun publishStatus(user: String, status: String) {
        val owner = jid(user).bareJID.fullQualifiedName
        statuses[owner] = status
        lastActive[owner] = System.currentTimeMillis()
    }

    /** The tune node's items (get: the addressed user's status; set: the sender publishes one) and jabber:iq:last. */
    private class Presences : DefaultModule() {
        override fun getName() = "stand-in presence"
        override fun getVersion() = "1"

        override fun addHandlerDictionaries(dictionary: MutableList<HandlerDictionary>) {
            dictionary.add(NamespaceHandlerDictionary(NS_PUBSUB, Status()))
            dictionary.add(NamespaceHandlerDictionary(NS_LAST, Last()))
        }

        private class Status : DefaultIQHandler() {
            override fun verifyNamespace(stanza: Stanza) = verifyInnerNamespace(stanza, NS_PUBSUB)
            override fun verifyInnerElement(stanza: Stanza) = verifyInnerElementWorker(stanza, "pubsub")

            override fun handleSet(stanza: IQStanza, serverRuntimeContext: ServerRuntimeContext, sessionContext: SessionContext): Stanza {
                val owner = (stanza.from ?: sessionContext.initiatingEntity).bareJID.fullQualifiedName
                val publish = stanza.getSingleInnerElementsNamed("pubsub", NS_PUBSUB).getInnerElementsNamed("publish").firstOrNull()
                if (publish?.getAttributeValue("node") == NS_TUNE) {
                    val status = publish.getInnerElementsNamed("item").firstOrNull()?.getInnerElementsNamed("tune")?.firstOrNull()
                        ?.getInnerElementsNamed("status")?.firstOrNull()?.innerText?.text
                    if (status != null) statuses[owner] = status
                }
                lastActive[owner] = System.currentTimeMillis()
                return StanzaBuilder.createIQStanza(null, stanza.from, IQStanzaType.RESULT, stanza.id).build()
            }

            override fun handleGet(stanza: IQStanza, serverRuntimeContext: ServerRuntimeContext, sessionContext: SessionContext): Stanza {
                val owner = (stanza.to ?: stanza.from ?: sessionContext.initiatingEntity).bareJID
                val node = stanza.getSingleInnerElementsNamed("pubsub", NS_PUBSUB).getInnerElementsNamed("items").firstOrNull()
                    ?.getAttributeValue("node")
                val answer = StanzaBuilder.createIQStanza(owner, stanza.from, IQStanzaType.RESULT, stanza.id)
                    .startInnerElement("pubsub", NS_PUBSUB).startInnerElement("items", NS_PUBSUB).addAttribute("node", node ?: "")
                val status = statuses[owner.fullQualifiedName]
                if (node == NS_TUNE && status != null) {
                    answer.startInnerElement("item", NS_PUBSUB).addAttribute("id", "current")
                        .startInnerElement("tune", NS_TUNE).startInnerElement("status", NS_TUNE).addText(status)
                        .endInnerElement().endInnerElement().endInnerElement()
                }
                return answer.endInnerElement().endInnerElement().build()
            }
        }

        /** Seconds since the addressed user was last active: 0 while online; an error for one never seen. */
        private class Last : DefaultIQHandler() {
            override fun verifyNamespace(stanza: Stanza) = verifyInnerNamespace(stanza, NS_LAST)

            override fun handleGet(stanza: IQStanza, serverRuntimeContext: ServerRuntimeContext, sessionContext: SessionContext): Stanza {
                val owner = (stanza.to ?: sessionContext.initiatingEntity).bareJID
                val online = runCatching { serverRuntimeContext.resourceRegistry.getAvailableResources(owner).isNotEmpty() }.getOrDefault(false)
                val since = lastActive[owner.fullQualifiedName]
                val seconds = if (online) 0L else since?.let { (System.currentTimeMillis() - it) / 1000 }
                    ?: return ServerErrorResponses.getStanzaError(StanzaErrorCondition.ITEM_NOT_FOUND, stanza,
                        StanzaErrorType.CANCEL, null, null, null)
                return StanzaBuilder.createIQStanza(owner, stanza.from, IQStanzaType.RESULT, stanza.id)
                    .startInnerElement("query", NS_LAST).addAttribute("seconds", seconds.toString()).endInnerElement().build()
            }
        }
    }

    // ---- groups: Vysper's MUC (XEP-0045) at conference.localhost, with what it lacks for the app's groups ----
    // the owner's room configuration and destruction (muc#owner), affiliation lists (muc#admin get), the
    // room's name and subject as kept, and a room vCard (the group picture) that its owners and admins set
    // (the vCard handler above hands a room's vCard requests to RoomCards)

    private const val NS_MUC_OWNER = "http://jabber.org/protocol/muc#owner"
    private const val NS_MUC_ADMIN = "http://jabber.org/protocol/muc#admin"
    private const val NS_MUC_USER = "http://jabber.org/protocol/muc#user"
    private const val NS_DATA = "jabber:x:data"

    /** A group as the server keeps it: bare JIDs, affiliations by bare JID ("owner", "admin", "member"). */
    data class Group(val jid: String, val name: String, val subject: String?, val affiliations: Map<String, String>,
                     val occupants: List<String>, val photo: String?)

    private fun conference(): Conference? = server?.serverRuntimeContext?.getModule(Groups::class.java)?.conference

    private fun Room.toGroup(): Group {
        val room = this as GroupRoom
        return Group(jid.fullQualifiedName, name, room.talk.subject,
            room.members.listed().associate { it.first.fullQualifiedName to it.second.toString() },
            occupants.map { it.jid.bareJID.fullQualifiedName }, room.card?.getInnerElementsNamed("PHOTO")?.firstOrNull()
                ?.getInnerElementsNamed("BINVAL")?.firstOrNull()?.innerText?.text)
    }

    /** The groups on the server. */
    fun groups(): List<Group> = conference()?.allRooms?.map { it.toGroup() }.orEmpty()

    /** The group with that name or bare JID, or null. */
    fun group(nameOrJid: String): Group? = groups().find { it.name == nameOrJid || it.jid == nameOrJid }

    /**
     * Another subscriber creates a group on their phone (by user name or bare JID): their client creates a
     * persistent members-only room with the name, makes the others members and invites each of them, so an
     * online member's phone receives the invitation at once. Returns the room's bare JID.
     */
    fun createGroup(owner: String, name: String, members: List<String>): String {
        val context = server?.serverRuntimeContext ?: throw IllegalStateException("XMPP stand-in is not running")
        val node = "group" + java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 12)
        val room = conference()!!.createRoom(EntityImpl(node, "$MUC_SUBDOMAIN.$DOMAIN", null), name,
            RoomType.MembersOnly, RoomType.Persistent, RoomType.NonAnonymous, RoomType.Hidden)
        room.affiliations.add(jid(owner), Affiliation.Owner)
        for (member in members) {
            room.affiliations.add(jid(member), Affiliation.Member)
            val invite = StanzaBuilder.createMessageStanza(room.jid, jid(member).bareJID, null, null)
                .startInnerElement("x", NS_MUC_USER).startInnerElement("invite", NS_MUC_USER)
                .addAttribute("from", jid(owner).bareJID.fullQualifiedName).endInnerElement().endInnerElement().build()
            context.stanzaRelay.relay(invite.to, invite, IgnoreFailureStrategy.IGNORE_FAILURE_STRATEGY)
        }
        return room.jid.fullQualifiedName
    }

    /**
     * Sets a user's affiliation in a group ("none" takes it away), as the backend does on the server for a
     * subscriber who leaves a group (its leaveGroup).
     */
    fun setAffiliation(room: String, user: String, affiliation: String) {
        val found = conference()?.findRoom(EntityImpl.parse(room).bareJID) ?: return
        if (affiliation == "none") found.affiliations.remove(jid(user))
        else found.affiliations.add(jid(user), Affiliation.fromString(affiliation))
    }

    /** Vysper's MUC module on the stand-in's rooms, with the owner and affiliation-list handlers. */
    private class Groups(val conference: Conference = Conference("Groups").apply { roomStorageProvider = Rooms() }) :
        MUCModule(MUC_SUBDOMAIN, conference) {
        override fun initialize(serverRuntimeContext: ServerRuntimeContext) {
            super.initialize(serverRuntimeContext)
            val processor = stanzaProcessor as ComponentStanzaProcessor
            processor.addDictionary(NamespaceHandlerDictionary(NS_MUC_OWNER, Owner(conference)))
            processor.addDictionary(NamespaceHandlerDictionary(NS_MUC_ADMIN, Admin(conference)))
        }
    }

    /** The rooms, in memory; each a GroupRoom. */
    private class Rooms : RoomStorageProvider {
        private val rooms = ConcurrentHashMap<String, GroupRoom>()
        override fun initialize() {}
        override fun createRoom(jid: Entity, name: String, vararg types: RoomType): Room =
            GroupRoom(jid.bareJID, name, *types).also { rooms[jid.bareJID.fullQualifiedName] = it }
        override fun getAllRooms(): Collection<Room> = rooms.values.toList()
        override fun roomExists(jid: Entity) = rooms.containsKey(jid.bareJID.fullQualifiedName)
        override fun findRoom(jid: Entity): Room? = rooms[jid.bareJID.fullQualifiedName]
        override fun deleteRoom(jid: Entity) { rooms.remove(jid.bareJID.fullQualifiedName) }
    }

    /** A room whose name its owner may change, whose affiliations can be listed and whose subject is kept. */
    private class GroupRoom(jid: Entity, name: String, vararg types: RoomType) : Room(jid, name, *types) {
        @Volatile var title: String = name
        @Volatile var card: XMLElement? = null
        val members = Members(super.getAffiliations())
        val talk = Talk()
        override fun getName() = title
        override fun getAffiliations(): Affiliations = members
        override fun getHistory(): DiscussionHistory = talk

        fun affiliation(user: Entity): Affiliation = members.getAffiliation(user) ?: Affiliation.None

        /** Vysper's own set of the room's types, which the room reads itself (its getter hands out a copy). */
        @Suppress("UNCHECKED_CAST")
        private val types = Room::class.java.getDeclaredField("roomTypes").apply { isAccessible = true }.get(this)
            as java.util.EnumSet<RoomType>

        /** Sets the room type and takes away its opposites. */
        fun type(type: RoomType, vararg opposites: RoomType) {
            types.removeAll(opposites.toSet())
            types.add(type)
        }
    }

    /** The room's affiliations (Vysper's, which the room reads itself), noting who has one, so that they can be listed. */
    private class Members(private val kept: Affiliations) : Affiliations() {
        private val users = ConcurrentSkipListSet<String>()
        override fun add(user: Entity, affiliation: Affiliation) { kept.add(user, affiliation); users += user.bareJID.fullQualifiedName }
        override fun remove(user: Entity) { kept.remove(user); users -= user.bareJID.fullQualifiedName }
        override fun getAffiliation(user: Entity): Affiliation? = kept.getAffiliation(user)
        fun listed(): List<Pair<Entity, Affiliation>> =
            users.mapNotNull { name -> EntityImpl.parse(name).let { user -> kept.getAffiliation(user)?.let { user to it } } }
    }

    /** The room's history, keeping the subject last set. */
    private class Talk : DiscussionHistory() {
        @Volatile var subject: String? = null
        override fun append(stanza: Stanza, occupant: Occupant) {
            super.append(stanza, occupant)
            stanza.getInnerElementsNamed("subject").firstOrNull()?.let { subject = it.innerText?.text.orEmpty() }
        }
    }

    private fun result(stanza: IQStanza) = StanzaBuilder.createIQStanza(stanza.to, stanza.from, IQStanzaType.RESULT, stanza.id)

    private fun refuse(stanza: IQStanza, condition: StanzaErrorCondition): Stanza =
        ServerErrorResponses.getStanzaError(condition, stanza, StanzaErrorType.CANCEL, null, null, null)

    /**
     * muc#owner: the room's configuration form (get) and its submission (set), and the room's destruction,
     * which tells each occupant it is gone; the owners alone.
     */
    private class Owner(private val conference: Conference) : DefaultIQHandler() {
        override fun verifyNamespace(stanza: Stanza) = verifyInnerNamespace(stanza, NS_MUC_OWNER)

        private fun owned(stanza: IQStanza): GroupRoom? = (conference.findRoom(stanza.to.bareJID) as? GroupRoom)
            ?.takeIf { it.affiliation(stanza.from) == Affiliation.Owner }

        override fun handleGet(stanza: IQStanza, serverRuntimeContext: ServerRuntimeContext, sessionContext: SessionContext?): Stanza {
            val room = owned(stanza) ?: return refuse(stanza, StanzaErrorCondition.FORBIDDEN)
            val fields = linkedMapOf(
                "muc#roomconfig_roomname" to room.name, "muc#roomconfig_roomdesc" to room.title,
                "muc#roomconfig_persistentroom" to flag(room.isRoomType(RoomType.Persistent)),
                "muc#roomconfig_membersonly" to flag(room.isRoomType(RoomType.MembersOnly)),
                "muc#roomconfig_publicroom" to flag(room.isRoomType(RoomType.Public)),
                "muc#roomconfig_whois" to if (room.isRoomType(RoomType.NonAnonymous)) "anyone" else "moderators",
                "muc#roomconfig_passwordprotectedroom" to flag(room.isRoomType(RoomType.PasswordProtected)),
                "muc#roomconfig_roomsecret" to room.password.orEmpty())
            val form = result(stanza).startInnerElement("query", NS_MUC_OWNER).startInnerElement("x", NS_DATA)
                .addAttribute("type", "form")
                .startInnerElement("field", NS_DATA).addAttribute("var", "FORM_TYPE").addAttribute("type", "hidden")
                .startInnerElement("value", NS_DATA).addText("http://jabber.org/protocol/muc#roomconfig").endInnerElement().endInnerElement()
            for ((name, value) in fields) {
                form.startInnerElement("field", NS_DATA).addAttribute("var", name)
                    .startInnerElement("value", NS_DATA).addText(value).endInnerElement().endInnerElement()
            }
            return form.endInnerElement().endInnerElement().build()
        }

        override fun handleSet(stanza: IQStanza, serverRuntimeContext: ServerRuntimeContext, sessionContext: SessionContext?): Stanza {
            val room = owned(stanza) ?: return refuse(stanza, StanzaErrorCondition.FORBIDDEN)
            val query = stanza.getSingleInnerElementsNamed("query", NS_MUC_OWNER)
            if (query.getInnerElementsNamed("destroy").isNotEmpty()) {
                destroy(room, serverRuntimeContext)
                return result(stanza).build()
            }
            val form = query.getInnerElementsNamed("x").firstOrNull()
            if (form?.getAttributeValue("type") == "submit") {
                for (field in form.getInnerElementsNamed("field")) {
                    val value = field.getInnerElementsNamed("value").firstOrNull()?.innerText?.text.orEmpty()
                    val on = value == "1" || value == "true"
                    when (field.getAttributeValue("var")) {
                        "muc#roomconfig_roomname" -> if (value.isNotBlank()) room.title = value
                        "muc#roomconfig_persistentroom" ->
                            if (on) room.type(RoomType.Persistent, RoomType.Temporary) else room.type(RoomType.Temporary, RoomType.Persistent)
                        "muc#roomconfig_membersonly" ->
                            if (on) room.type(RoomType.MembersOnly, RoomType.Open) else room.type(RoomType.Open, RoomType.MembersOnly)
                        "muc#roomconfig_publicroom" ->
                            if (on) room.type(RoomType.Public, RoomType.Hidden) else room.type(RoomType.Hidden, RoomType.Public)
                        "muc#roomconfig_whois" -> if (value == "anyone")
                            room.type(RoomType.NonAnonymous, RoomType.SemiAnonymous, RoomType.FullyAnonymous)
                            else room.type(RoomType.SemiAnonymous, RoomType.NonAnonymous, RoomType.FullyAnonymous)
                        "muc#roomconfig_passwordprotectedroom" -> if (on) room.type(RoomType.PasswordProtected, RoomType.Unsecured)
                            else { room.type(RoomType.Unsecured, RoomType.PasswordProtected); room.password = null }
                        "muc#roomconfig_roomsecret" -> if (value.isNotEmpty()) room.password = value
                    }
                }
            }
            return result(stanza).build()
        }

        private fun flag(on: Boolean) = if (on) "1" else "0"

        /** Each occupant is told that the room is gone (its presence from the room, unavailable, with destroy). */
        private fun destroy(room: GroupRoom, context: ServerRuntimeContext) {
            for (occupant in room.occupants) {
                val gone = StanzaBuilder.createPresenceStanza(occupant.jidInRoom, occupant.jid, null, PresenceStanzaType.UNAVAILABLE, null, null)
                    .startInnerElement("x", NS_MUC_USER).startInnerElement("item", NS_MUC_USER).addAttribute("affiliation", "none")
                    .addAttribute("role", "none").endInnerElement().startInnerElement("destroy", NS_MUC_USER).endInnerElement()
                    .endInnerElement().build()
                context.stanzaRelay.relay(occupant.jid, gone, IgnoreFailureStrategy.IGNORE_FAILURE_STRATEGY)
            }
            conference.deleteRoom(room.jid)
        }
    }

    /** muc#admin: Vysper's changes of affiliation and role (set), and the list of one affiliation (get) for those who have one. */
    private class Admin(private val conference: Conference) : MUCIqAdminHandler(conference) {
        override fun handleGet(stanza: IQStanza, serverRuntimeContext: ServerRuntimeContext, sessionContext: SessionContext?): Stanza {
            val room = conference.findRoom(stanza.to.bareJID) as? GroupRoom ?: return refuse(stanza, StanzaErrorCondition.ITEM_NOT_FOUND)
            if (room.affiliation(stanza.from) == Affiliation.None && room.findOccupantByJID(stanza.from) == null)
                return refuse(stanza, StanzaErrorCondition.FORBIDDEN)
            val wanted = stanza.getSingleInnerElementsNamed("query", NS_MUC_ADMIN).getInnerElementsNamed("item")
                .mapNotNull { it.getAttributeValue("affiliation") }.toSet()
            val answer = result(stanza).startInnerElement("query", NS_MUC_ADMIN)
            for ((user, affiliation) in room.members.listed()) {
                if (affiliation.toString() !in wanted) continue
                answer.startInnerElement("item", NS_MUC_ADMIN).addAttribute("affiliation", affiliation.toString())
                    .addAttribute("jid", user.fullQualifiedName)
                room.occupants.find { it.jid.bareJID == user }?.let { answer.addAttribute("nick", it.nick) }
                answer.endInnerElement()
            }
            return answer.endInnerElement().build()
        }
    }

    /**
     * vcard-temp of a room: the group picture, set by its owners and admins, read by anyone. The server
     * takes an IQ to a bare JID itself, so the vCard handler hands those to a room here.
     */
    private object RoomCards {
        fun handles(stanza: IQStanza) = (stanza.to?.domain == "$MUC_SUBDOMAIN.$DOMAIN")

        fun set(stanza: IQStanza, sender: Entity): Stanza {
            val room = conference()?.findRoom(stanza.to.bareJID) as? GroupRoom ?: return refuse(stanza, StanzaErrorCondition.ITEM_NOT_FOUND)
            if (room.affiliation(sender) != Affiliation.Owner && room.affiliation(sender) != Affiliation.Admin)
                return refuse(stanza, StanzaErrorCondition.FORBIDDEN)
            room.card = stanza.getSingleInnerElementsNamed("vCard", NS_VCARD)
            return result(stanza).build()
        }

        fun get(stanza: IQStanza): Stanza {
            val room = conference()?.findRoom(stanza.to.bareJID) as? GroupRoom ?: return refuse(stanza, StanzaErrorCondition.ITEM_NOT_FOUND)
            val answer = result(stanza)
            room.card?.let { answer.addPreparedElement(it) } ?: answer.startInnerElement("vCard", NS_VCARD).endInnerElement()
            return answer.build()
        }
    }

    /**
     * Plain TCP on 127.0.0.1. Vysper offers SASL only on a stream in its ENCRYPTED state, reached
     * through STARTTLS; the app's client (com.zalravel.xmpp.XmppConnection) speaks plain TCP and
     * never sends STARTTLS, so each session here starts in that state: the loopback link counts
     * as secure. The rest is Vysper's own TCP endpoint (codec and handler).
     */
    private class LoopbackEndpoint(private val port: Int) : Endpoint {
        private var context: ServerRuntimeContext? = null
        private var acceptor: NioSocketAcceptor? = null

        override fun setServerRuntimeContext(serverRuntimeContext: ServerRuntimeContext) {
            context = serverRuntimeContext
        }

        override fun start() {
            val socket = NioSocketAcceptor()
            socket.filterChain.addLast("xmppCodec", ProtocolCodecFilter(XMPPProtocolCodecFactory()))
            socket.handler = object : XmppIoHandlerAdapter() {
                override fun sessionCreated(session: IoSession) {
                    super.sessionCreated(session)
                    (session.getAttribute(ATTRIBUTE_VYSPER_SESSIONSTATEHOLDER) as SessionStateHolder)
                        .state = SessionState.ENCRYPTED
                }
            }.apply { setServerRuntimeContext(inOrder(context!!)) }
            socket.isReuseAddress = true
            socket.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
            acceptor = socket
        }

        /**
         * The runtime with each connection's stanzas processed on the connection's thread, in the order
         * the client sent them (Vysper's own processor hands each to a pool of threads).
         */
        private fun inOrder(context: ServerRuntimeContext): ServerRuntimeContext = object : ServerRuntimeContext by context {
            private val worker = ProtocolWorker()
            override fun getStanzaProcessor(): StanzaProcessor = worker
        }

        override fun stop() {
            val socket = acceptor ?: return
            acceptor = null
            socket.unbind()
            socket.dispose()
        }
    }
}
