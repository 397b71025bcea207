/*
 * Creates and tracks time-bounded archive queries for conversations and separately lists those
 * whose account is not online. requestArchive and requestArchiveUntil choose a start and end time.
 * createQuery builds a REVERSE ArchiveQuery with the conversation's pivot and records it in
 * activeQueries, and also in pendingQueries when the account is not ONLINE. drainPendingFor takes
 * an account's pending queries out and adds back any whose account is still not online.
 * attachCallback gives a conversation's active query a callback. Each collection has its own lock,
 * and createQuery takes the pending lock while it holds the active one.
 */
package com.zalravel.services;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashSet;

import app.avatar.Account2;
import entities.Conversation;

import helpers.TimeFormatter;

import callbacks.ArchiveListener;

import jid.Jid;

public class ArchiveManager implements ArchiveListener {

    public enum Direction {
        NORMAL, REVERSE
    }

    /**
     * One archive request: the account, a start and end time, an optional conversation, a paging
     * pivot with its direction, and an optional callback.
     */
    public class ArchiveQuery {
        private final Account2 account;
        private final long startTime, endTime;
        private final String queryId;
        private Conversation chat;
        private int count = 0;
        private int index = 0;
        private String pivot = null;
        private Direction direction = Direction.NORMAL;
        /**
         * Set through attachCallback, which leaves an existing callback in place.
         */
        private XmppConnectionService.MessageCallback callback = null;

        public Account2 getAccount() {
            return account;
        }

        public Conversation getChat() {
            return chat;
        }

        public long getStartTime() {
            return startTime;
        }

        /**
         * Takes the account from the conversation, so getAccount and getChat agree.
         */
        public ArchiveQuery(Conversation messages, long start, long end) {
            this(messages.getAccount(), start, end);
            this.chat = messages;
        }

        public ArchiveQuery(Conversation messages, long start, long end, Direction direction) {
            this(messages, start, end);
            this.direction = direction;
        }

        public Jid getChatJid() {
            // Null when the query has no conversation; toString prints that case as "with=*".
            return chat == null ? null : chat.getContact().getJid();
        }

        public ArchiveQuery(Account2 account, long start, long end) {
            this.account = account;
            this.startTime = start;
            this.endTime = end;
            // 50 random bits written in base 32 give at most 10 digits, since each digit holds 5
            // bits. For example, 2^50 - 1 prints as "vvvvvvvvvv". Leading zeros are dropped, so
            // shorter ids occur.
            final BigInteger bi = new BigInteger(50, new SecureRandom());
            this.queryId = bi.toString(32);
        }

        public boolean hasCallback() {
            return callback != null;
        }

        public boolean isGroupChat() {
            // mode 1 marks a multi-user chat
            return chat != null && chat.getMode() == 1;
        }

        public void setCallback(XmppConnectionService.MessageCallback cb) {
            this.callback = cb;
        }

        /**
         * Example for a one-to-one conversation with a pivot and REVERSE direction: "with=<jid>,
         * start=<start>, end=<end>, before=<pivot>". Without a pivot the last part is left out.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // isGroupChat is only true when chat is set, so group chats never take the "*"
            // fallback.
            if (isGroupChat()) {
                builder.append("to=");
                builder.append(getChatJid().toString());

            } else {
                builder.append("with=");
                if (getChatJid() == null) {
                    builder.append("*");
                } else {
                    builder.append(getChatJid().toString());
                }
            }
            builder.append(", start=");
            builder.append(TimeFormatter.format(startTime));
            builder.append(", end=");
            builder.append(TimeFormatter.format(endTime));
            if (pivot != null) {
                if (direction == Direction.NORMAL) {
                    builder.append(", after=");
                } else {
                    builder.append(", before=");
                }
                builder.append(pivot);
            }
            return builder.toString();
        }
    }

    /**
     * Holds every query made by createQuery. Entries are matched by object identity, because
     * ArchiveQuery does not override equals or hashCode.
     */
    private final HashSet<ArchiveQuery> activeQueries = new HashSet<>();

    /**
     * Holds queries whose account was not ONLINE when they were enqueued; each one is also in
     * activeQueries.
     */
    private final java.util.ArrayList<ArchiveManager.ArchiveQuery> pendingQueries = new java.util.ArrayList();

    private final XmppConnectionService connectionService;

    public ArchiveManager(XmppConnectionService service) {
        this.connectionService = service;
    }

    private void enqueueIfOffline(ArchiveManager.ArchiveQuery query) {
        // Any status other than ONLINE counts as offline; a query for an online account adds
        // nothing here.
        if (query.getAccount().getStatus() != Account2.AccountStatus.ONLINE) {
            synchronized (this.pendingQueries) {
                this.pendingQueries.add(query);
            }
        }
    }

    /**
     * Accounts match by reference, not by equals. Matching queries move to a local list under the
     * lock and are rechecked outside it. Those whose account is now ONLINE leave the pending list
     * for good, and the rest are added back at the end.
     */
    public void drainPendingFor(Account2 account) {
        java.util.List drained = new java.util.ArrayList();
        synchronized (this.pendingQueries) {
            java.util.Iterator it = this.pendingQueries.iterator();
            while (it.hasNext()) {
                ArchiveManager.ArchiveQuery q = (ArchiveManager.ArchiveQuery) it.next();
                if (q.getAccount() == account) {
                    drained.add(q);
                    it.remove();
                }
            }
        }
        java.util.Iterator it2 = drained.iterator();
        while (it2.hasNext()) {
            enqueueIfOffline((ArchiveManager.ArchiveQuery) it2.next());
        }
    }

    public ArchiveQuery requestArchive(final Conversation conversation) {
        // A negative last archive time with archive mode 0 asks for everything from time 0 to the
        // device clock. Otherwise the window runs from the last archive time to the connection's
        // current time.
        if (conversation.getLastArchiveTime() < 0 && conversation.getArchiveMode() == 0) {
            return createQuery(conversation, 0L, System.currentTimeMillis());
        } else {
            return createQuery(conversation, conversation.getLastArchiveTime(), conversation.getAccount().getConnection().getCurrentTime());
        }
    }

    /**
     * Returns null when end is earlier than the last archive time, as createQuery does.
     */
    public ArchiveQuery requestArchiveUntil(final Conversation conversation, long end) {
        return createQuery(conversation, conversation.getLastArchiveTime(), end);
    }

    public ArchiveQuery createQuery(Conversation conversation, long start, long end) {
        ArchiveQuery query = null;
        synchronized (this.activeQueries) {
            // A window with start after end creates nothing and returns null; start equal to end
            // is still accepted. For example, start 500 and end 400 give null.
            if (start <= end) {
                query = new ArchiveQuery(conversation, start, end, Direction.REVERSE);
                this.activeQueries.add(query);
                // Every query made here runs REVERSE, so its pivot is printed as "before".
                query.pivot = conversation.getArchivePivot();
                enqueueIfOffline(query);
            }
        }
        return query;
    }

    public boolean attachCallback(Conversation conversation, XmppConnectionService.MessageCallback cb) {
        synchronized (this.activeQueries) {
            for (ArchiveQuery query : this.activeQueries) {
                // Conversations match by reference, and only the first matching query in the set's
                // iteration order is examined. Returns true whenever such a query exists, even if
                // the callback was not set because one was already there or cb was null.
                if (query.chat == conversation) {
                    if (!query.hasCallback() && cb != null) {
                        query.setCallback(cb);
                    }
                    return true;
                }
            }
            return false;
        }
    }
}
