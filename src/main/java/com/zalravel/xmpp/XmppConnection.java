package com.zalravel.xmpp;

import android.util.Base64;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLSocket;

import app.avatar.Account2;
import callbacks.IqCallback;
import xml.TagReader;
import xml.XmlElement;
import xmpp.stanza.Iq;
import xmpp.stanza.Message2;
import xmpp.stanza.Presence;

/**
 * The client-to-server stream of one account over a plain TCP socket: opens the stream, registers
 * the account in-band when its OPTION_REGISTER is set, logs in with SASL PLAIN, binds a resource,
 * then reads stanzas and hands them to the Listener until the stream or socket closes. run() is
 * the reader thread's body.
 */
public class XmppConnection implements Runnable {

    /** Receives what the connection reads and its state changes; called on the reader thread. */
    public interface Listener {
        void onStatusChanged(Account2 account);

        /** The stream is bound: the account can send and receive now. */
        void onBound(Account2 account);

        void onMessage(Account2 account, Message2 message);

        void onPresence(Account2 account, Presence presence);

        /** A get or set IQ from the server or another entity (e.g. a roster push). */
        void onIq(Account2 account, Iq iq);
    }

    private static final String NS_SASL = "urn:ietf:params:xml:ns:xmpp-sasl";
    private static final String NS_BIND = "urn:ietf:params:xml:ns:xmpp-bind";
    private static final String NS_SESSION = "urn:ietf:params:xml:ns:xmpp-session";
    private static final String NS_REGISTER = "jabber:iq:register";
    private static final int CONNECT_TIMEOUT_MS = 15000;

    private final Account2 account;
    private final Listener listener;
    private final Map<String, IqCallback> pendingIqs = new HashMap<>();
    private final List<XmlElement> early = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private final Features features = new Features();
    private final Manager manager = new Manager();
    private final IqGenerator iqGenerator = new IqGenerator();
    private Socket socket;
    private OutputStream out;
    private TagReader reader;
    private volatile boolean bound = false;
    private volatile boolean closed = false;
    private final boolean registerFirst;

    public XmppConnection(Account2 account, Listener listener) {
        this(account, listener, false);
    }

    /**
     * With {@code registerFirst} (a newly created account) the account is registered in-band before
     * logging in; a refused registration (e.g. the name exists already) then still goes on to log in.
     */
    public XmppConnection(Account2 account, Listener listener, boolean registerFirst) {
        this.account = account;
        this.listener = listener;
        this.registerFirst = registerFirst;
    }

    /** What the server offers, as learnt from the stream features and service discovery. */
    public class Features {
        private final Set<String> serverFeatures = new HashSet<>();
        private boolean pep = false;

        /** True while the account's stream is bound and usable. */
        public boolean isEnabled() {
            return bound;
        }

        public boolean isSecure() {
            return socket instanceof SSLSocket;
        }

        /** The server stores avatars: PEP or vCards. */
        public boolean supportsAvatar() {
            return pep || serverFeatures.contains("vcard-temp");
        }

        public boolean supports(String feature) {
            return serverFeatures.contains(feature);
        }

        public void setDiscoveryResult(List<String> features, boolean pepService) {
            synchronized (serverFeatures) {
                serverFeatures.addAll(features);
            }
            pep = pep || pepService;
        }
    }

    /** The roster of the connection. */
    public class Manager {
        /** Asks the server for the full roster again; the reply reaches the Listener like a push. */
        public void refresh() {
            Iq request = iqGenerator.requestRoster(null);
            sendIqPacket(request, (a, response) -> {
                if (response.getType() == Iq.Type.RESULT) {
                    listener.onIq(a, response);
                }
            });
        }
    }

    public Account2 getAccount() {
        return account;
    }

    public Features getFeatures() {
        return features;
    }

    public Manager getManager() {
        return manager;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public boolean isBound() {
        return bound;
    }

    @Override
    public void run() {
        setStatus(Account2.AccountStatus.CONNECTING);
        try {
            connect();
            readLoop();
            if (!closed) {
                setStatus(Account2.AccountStatus.OFFLINE);
            }
        } catch (UnknownHostException e) {
            setStatus(Account2.AccountStatus.SERVER_NOT_FOUND);
        } catch (StreamException e) {
            setStatus(e.status);
        } catch (IOException | RuntimeException e) {
            if (!closed) {
                setStatus(Account2.AccountStatus.OFFLINE);
            }
        } finally {
            bound = false;
            closeSocket();
            failPendingIqs();
        }
    }

    private void connect() throws IOException {
        String host = account.getHostname() != null && !account.getHostname().isEmpty()
                ? account.getHostname() : account.getServer();
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, account.getPort()), CONNECT_TIMEOUT_MS);
        out = socket.getOutputStream();
        reader = new TagReader();
        reader.setInputStream(socket.getInputStream());
        XmlElement streamFeatures = openStream();

        if (registerFirst || account.isOptionSet(Account2.OPTION_REGISTER)) {
            register();
        }

        XmlElement mechanisms = streamFeatures.findChild("mechanisms", NS_SASL);
        if (mechanisms == null || !hasMechanism(mechanisms, "PLAIN")) {
            throw new StreamException(Account2.AccountStatus.UNAUTHORIZED);
        }
        XmlElement auth = new XmlElement("auth", NS_SASL);
        auth.setAttribute("mechanism", "PLAIN");
        String credentials = "\u0000" + account.getUsername() + "\u0000" + account.getPassword();
        auth.setContent(Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        send(auth);
        XmlElement answer = readNextElement();
        if (!"success".equals(answer.getName())) {
            throw new StreamException(Account2.AccountStatus.UNAUTHORIZED);
        }

        streamFeatures = openStream();
        if (streamFeatures.findChild("bind", NS_BIND) == null) {
            throw new IOException("server offers no resource binding");
        }
        Iq bind = new Iq(Iq.Type.SET);
        bind.setId(newId());
        bind.addChild("bind", NS_BIND).addChild("resource").setContent(account.getFullJid().hasResource()
                ? account.getFullJid().getResourcepart() : "mobile");
        send(bind);
        XmlElement bound = readReply(bind.getId());
        XmlElement jid = bound.findChild("bind") == null ? null : bound.findChild("bind").findChild("jid");
        if (!"result".equals(bound.getAttribute("type")) || jid == null) {
            throw new IOException("resource binding failed");
        }
        String full = jid.getText();
        int slash = full == null ? -1 : full.indexOf('/');
        if (slash > 0) {
            account.setResource(full.substring(slash + 1));
        }
        if (streamFeatures.findChild("session", NS_SESSION) != null) {
            Iq session = new Iq(Iq.Type.SET);
            session.setId(newId());
            session.addChild("session", NS_SESSION);
            send(session);
            readReply(session.getId());
        }
        this.bound = true;
        setStatus(Account2.AccountStatus.ONLINE);
        listener.onBound(account);
        for (XmlElement stanza : early) {
            dispatch(stanza);
        }
        early.clear();
    }

    /** XEP-0077 registration on the not yet authenticated stream. */
    private void register() throws IOException {
        Iq register = new Iq(Iq.Type.SET);
        register.setId(newId());
        XmlElement query = register.setQueryNamespace(NS_REGISTER);
        query.addChild("username").setContent(account.getUsername());
        query.addChild("password").setContent(account.getPassword());
        send(register);
        XmlElement answer = readNextElement();
        if ("result".equals(answer.getAttribute("type"))) {
            account.setOption(Account2.OPTION_REGISTER, false);
            setStatus(Account2.AccountStatus.REGISTRATION_SUCCESSFUL);
            return;
        }
        if (registerFirst) {
            return;
        }
        XmlElement error = answer.findChild("error");
        boolean conflict = error != null && error.findChild("conflict") != null;
        throw new StreamException(conflict ? Account2.AccountStatus.REGISTRATION_CONFLICT
                : Account2.AccountStatus.REGISTRATION_FAILED);
    }

    private static boolean hasMechanism(XmlElement mechanisms, String name) {
        for (XmlElement m : mechanisms.getChildren()) {
            if ("mechanism".equals(m.getName()) && name.equals(m.getText())) {
                return true;
            }
        }
        return false;
    }

    /** Sends a stream header and returns the stream features the server answers with. */
    private XmlElement openStream() throws IOException {
        reader.setInputStream(socket.getInputStream());
        writeRaw("<?xml version='1.0'?><stream:stream to='" + XmlElement.escape(account.getServer())
                + "' version='1.0' xml:lang='en' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'>");
        XmlElement tag = reader.readTag();
        if (tag == null || !"stream:stream".equals(tag.getName())) {
            throw new IOException("no stream header from server");
        }
        XmlElement features = readNextElement();
        if (!"stream:features".equals(features.getName())) {
            throw new IOException("expected stream features, got " + features.getName());
        }
        return features;
    }

    private XmlElement readNextElement() throws IOException {
        XmlElement tag = reader.readTag();
        if (tag == null) {
            throw new IOException("stream closed by server");
        }
        XmlElement element = reader.readElement(tag);
        if ("stream:error".equals(element.getName())) {
            throw new IOException("stream error: " + element);
        }
        return element;
    }

    /**
     * The reply with this id; stanzas the server sends before it (a message pushed to the newly
     * bound resource) are kept and handled once the login is done.
     */
    private XmlElement readReply(String id) throws IOException {
        while (true) {
            XmlElement element = readNextElement();
            if ("iq".equals(element.getName()) && id.equals(element.getAttribute("id"))) {
                return element;
            }
            early.add(element);
        }
    }

    private void readLoop() throws IOException {
        while (!closed) {
            XmlElement tag = reader.readTag();
            if (tag == null) {
                return;
            }
            dispatch(reader.readElement(tag));
        }
    }

    private void dispatch(XmlElement element) throws IOException {
        switch (element.getName()) {
            case "iq":
                Iq iq = new Iq();
                iq.setAttributes(element.getAttributes());
                iq.setChildren(element.getChildren());
                handleIq(iq);
                break;
            case "message":
                listener.onMessage(account, Message2.fromElement(element));
                break;
            case "presence":
                Presence presence = new Presence();
                presence.setAttributes(element.getAttributes());
                presence.setChildren(element.getChildren());
                listener.onPresence(account, presence);
                break;
            case "stream:error":
                throw new IOException("stream error: " + element);
            default:
                break;
        }
    }

    private void handleIq(Iq iq) {
        Iq.Type type = iq.getType();
        if (type == Iq.Type.RESULT || type == Iq.Type.ERROR) {
            IqCallback callback;
            synchronized (pendingIqs) {
                callback = pendingIqs.remove(iq.getId());
            }
            if (callback != null) {
                callback.onResult(account, iq);
            }
        } else if (type == Iq.Type.GET || type == Iq.Type.SET) {
            listener.onIq(account, iq);
        }
    }

    private void failPendingIqs() {
        List<IqCallback> callbacks;
        synchronized (pendingIqs) {
            callbacks = new ArrayList<>(pendingIqs.values());
            pendingIqs.clear();
        }
        for (IqCallback callback : callbacks) {
            callback.onResult(account, new Iq(Iq.Type.TIMEOUT));
        }
    }

    private String newId() {
        return "xmpp-" + nextId.incrementAndGet();
    }

    /** Sends an IQ; the callback gets the reply, or a TIMEOUT IQ when the stream is down or closes first. */
    public void sendIqPacket(Iq iq, IqCallback callback) {
        if (iq.getId() == null) {
            iq.setId(newId());
        }
        if (!bound) {
            if (callback != null) {
                callback.onResult(account, new Iq(Iq.Type.TIMEOUT));
            }
            return;
        }
        if (callback != null) {
            synchronized (pendingIqs) {
                pendingIqs.put(iq.getId(), callback);
            }
        }
        if (!sendPacket(iq) && callback != null) {
            synchronized (pendingIqs) {
                pendingIqs.remove(iq.getId());
            }
            callback.onResult(account, new Iq(Iq.Type.TIMEOUT));
        }
    }

    /** Writes a stanza; false when the stream is not bound or the write failed. */
    public boolean sendPacket(XmlElement packet) {
        if (!bound) {
            return false;
        }
        try {
            send(packet);
            return true;
        } catch (IOException e) {
            closeSocket();
            return false;
        }
    }

    private void send(XmlElement element) throws IOException {
        writeRaw(element.toString());
    }

    private synchronized void writeRaw(String xml) throws IOException {
        if (out == null) {
            throw new IOException("not connected");
        }
        out.write(xml.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** Ends the stream and closes the socket; the reader thread then finishes. */
    public void disconnect() {
        closed = true;
        if (bound) {
            try {
                writeRaw("<presence type='unavailable'/></stream:stream>");
            } catch (IOException e) {
                // the socket is closed below anyway
            }
        }
        bound = false;
        closeSocket();
        setStatus(Account2.AccountStatus.OFFLINE);
    }

    private void closeSocket() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private void setStatus(Account2.AccountStatus status) {
        if (account.getConnection() != this) {
            return;
        }
        account.setStatus(status);
        listener.onStatusChanged(account);
    }

    /** Ends the connection attempt with the given account status. */
    private static class StreamException extends IOException {
        final Account2.AccountStatus status;

        StreamException(Account2.AccountStatus status) {
            super(status.name());
            this.status = status;
        }
    }
}
