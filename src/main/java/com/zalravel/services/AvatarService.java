package com.zalravel.services;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import app.avatar.Account2;
import app.avatar.Contact2;
import entities.Conversation;

/**
 * Bitmaps for accounts, contacts and conversations: the stored avatar when there is one, else a
 * tile in a colour derived from the name with its first letter.
 */
public class AvatarService {

    private final XmppConnectionService service;

    public AvatarService(XmppConnectionService service) {
        this.service = service;
    }

    public Bitmap get(Account2 account, int size) {
        Bitmap stored = service.getFileBackend().getAvatarBitmap(account.getAvatar(), size);
        return stored != null ? stored : generateAvatar(account, size);
    }

    public Bitmap getAvatar(Account2 account, int size) {
        return get(account, size);
    }

    public Bitmap getBitmap(Account2 account, int size) {
        return get(account, size);
    }

    public Bitmap generateAvatar(Account2 account, int size) {
        return tile(account.getName(), size);
    }

    public Bitmap get(Conversation conversation, int size) {
        return getConversationAvatar(conversation, size);
    }

    public Bitmap getConversationAvatar(Conversation conversation, int size) {
        if (conversation == null) {
            return null;
        }
        Bitmap stored = service.getFileBackend().getAvatarBitmap(conversation.getAvatar(), size);
        if (stored != null) {
            return stored;
        }
        if (conversation.getMode() == Conversation.MODE_SINGLE && conversation.getAccount() != null
                && conversation.getJid() != null) {
            Contact2 contact = conversation.getAccount().findRosterContact(conversation.getJid());
            if (contact != null) {
                return getContactAvatar(contact, size);
            }
        }
        return tile(conversation.getName(), size);
    }

    public Bitmap getContactAvatar(Contact2 contact, int size) {
        if (contact == null) {
            return null;
        }
        Bitmap stored = service.getFileBackend().getAvatarBitmap(contact.getAvatarHash(), size);
        return stored != null ? stored : tile(contact.getDisplayName(), size);
    }

    private static Bitmap tile(String name, int size) {
        String text = name == null || name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float[] hsv = {Math.abs((name == null ? 0 : name.hashCode()) % 360), 0.5f, 0.75f};
        canvas.drawColor(Color.HSVToColor(hsv));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size * 0.5f);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, (size - bounds.width()) / 2f - bounds.left, (size + bounds.height()) / 2f - bounds.bottom, paint);
        return bitmap;
    }
}
