package com.zalravel.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.avatar.ConversationMessage;
import app.resources3.DrawableResources;
import app.resources3.StringIds;
import entities.Conversation;

/**
 * Notifications for received chat messages, one per conversation.
 */
public class NotificationService {

    private static final String CHANNEL_ID = "messages";

    private final Context context;

    public NotificationService(Context context) {
        this.context = context.getApplicationContext();
    }

    private NotificationManager manager() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(StringIds.chat), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }

    private static int idOf(Conversation conversation) {
        return conversation.getUuid().hashCode();
    }

    /** Shows (or replaces) the notification of the message's conversation. */
    public void notify(ConversationMessage message) {
        Conversation conversation = message.getConversation();
        if (conversation == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(DrawableResources.ic_launcher)
                .setContentTitle(conversation.getName())
                .setContentText(message.getBody())
                .setNumber(conversation.unreadCount())
                .setAutoCancel(true);
        manager().notify(idOf(conversation), builder.build());
    }

    public void clear(Conversation conversation) {
        if (conversation != null) {
            manager().cancel(idOf(conversation));
        }
    }

    public void clearAll() {
        manager().cancelAll();
    }
}
