/*
 * Runs after a new group room is created, using the parameters kept in GroupCreateListener.
 * onSuccess renames the room, adds members, sets the account's own JID as creator and uploads an
 * avatar if one was given. It then notifies the listener and may store a created-group notice.
 * onFailure removes the conversation and reports the error.
 */
package com.zalravel.services;

import com.syvirix.utils.LogKt;

import entities.Conversation;
import app.avatar.ConversationMessage;
import app.resources3.StringIds;

import jid.Jid;

class GroupCreateCallback implements XmppConnectionService.ConferenceCreateCallback {
    final GroupCreateListener listener;
    final Conversation conversation;

    GroupCreateCallback(GroupCreateListener listener, Conversation conversation) {
        this.listener = listener;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess() {
        String groupName = listener.name;
        // The rename uses the trimmed name and is skipped for null or blank names; the stored
        // notice below uses the untrimmed name.
        if (groupName != null && !groupName.trim().isEmpty()) {
            // Rename group first
            listener.connectionService.renameGroup(conversation, groupName.trim(), true);
        }

        // Add members
        for (Jid jid : (Iterable<Jid>) listener.members) {
            listener.connectionService.addMember(conversation, jid);
        }

        // Set creator
        listener.connectionService.setCreator(conversation, listener.account.getSelfContact().getJid());

        if (listener.avatarUri != null) {
            // Upload avatar
            listener.connectionService.uploadAvatar(listener.account,
                    listener.avatarUri,
                    listener.roomJid,

                    conversation, null
            );
        }

        if (listener.listener != null) {
            listener.listener.onSuccess( conversation);
            // The notice is stored only when a conversation exists for this account and JID but
            // none is found by this conversation's UUID. Any other outcome takes the empty branch.
            if (listener.connectionService.conversationStore.findConversation(listener.account, conversation.getContact().getJid()) == null
                    || (listener.connectionService.conversationStore.findConversationByUuid(conversation.getUuid()) != null)) {
            }
            else {

                // The text is the created-group label, a space, then the name in double quotes;
                // for the name Team it is the label followed by "Team".
                ConversationMessage msg = new ConversationMessage( conversation.getUuid(), conversation, listener.connectionService.getResources().getString(StringIds.lbl_you_createdgroup)+ " "+"\""+listener.name+"\"", 0, 24 );
                conversation.addMessage(msg);
                listener.connectionService.conversationStore.storeMessage(msg);
            }
            LogKt.verbose("Hybrid", "YessssNbhaodas");

        }

    }

    @Override
    public void onFailure() {
        // Cleanup on failure
        listener.connectionService.removeConversation(conversation);

        if (listener.listener != null) {
            listener.listener.onError(StringIds.conference_creation_failed, conversation);
        }
        LogKt.verbose("Hybrid", "failedd");
    }
}
