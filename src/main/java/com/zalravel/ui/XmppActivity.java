package com.zalravel.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalravel.services.AvatarService;
import com.zalravel.services.XmppConnectionService;
import com.zalravel.xmpp.jid.InvalidJidException;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.avatar.Account2;
import app.avatar.ContactSummary;
import app.avatar.ConversationMessage;
import app.avatar.ConversationOptions;
import callbacks.IqCallback;
import entities.Conversation;
import entities.Transferable;
import jid.Jid;
import xml.XmlElement;
import xmpp.stanza.Iq;

/**
 * Base of the screens that use the chat service: binds to XmppConnectionService while started,
 * registers the screen for the service's listener interfaces it implements, calls
 * onBackendConnected() once bound, and refreshUiReal() (on the UI thread) for refreshUi().
 */
public abstract class XmppActivity extends AppCompatActivity {

    private static final long REFRESH_INTERVAL_MS = 500;

    public XmppConnectionService xmppConnectionService;
    public boolean xmppConnectionServiceBound = false;
    private boolean serviceBindRequested = false;
    public PendingConferenceInvite mPendingConferenceInvite = null;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private long lastRefresh = 0;
    private final Runnable refreshRunnable = () -> {
        lastRefresh = SystemClock.elapsedRealtime();
        refreshUiReal();
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (!(service instanceof XmppConnectionService.LocalBinder)) {
                return;
            }
            xmppConnectionService = ((XmppConnectionService.LocalBinder) service).getService();
            xmppConnectionServiceBound = true;
            registerListeners();
            onBackendConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            xmppConnectionServiceBound = false;
        }
    };

    /** The service is bound; xmppConnectionService is set. */
    protected abstract void onBackendConnected();

    /** Redraws the screen from the service's state; runs on the UI thread. */
    protected abstract void refreshUiReal();

    @Override
    protected void onStart() {
        super.onStart();
        if (!xmppConnectionServiceBound) {
            connectToBackend();
        } else {
            registerListeners();
            onBackendConnected();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (xmppConnectionServiceBound) {
            unregisterListeners();
        }
        if (serviceBindRequested) {
            unbindService(serviceConnection);
            serviceBindRequested = false;
            xmppConnectionServiceBound = false;
        }
    }

    /** Starts the service and binds to it; onBackendConnected() follows once bound. */
    public void connectToBackend() {
        Intent intent = new Intent(this, XmppConnectionService.class);
        startService(intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBindRequested = true;
    }

    protected void registerListeners() {
        if (xmppConnectionService != null) {
            xmppConnectionService.addListener(this);
        }
    }

    protected void unregisterListeners() {
        if (xmppConnectionService != null) {
            xmppConnectionService.removeListener(this);
        }
    }

    /** Asks for refreshUiReal() on the UI thread, at most about twice a second. */
    public void refreshUi() {
        long wait = REFRESH_INTERVAL_MS - (SystemClock.elapsedRealtime() - lastRefresh);
        uiHandler.removeCallbacks(refreshRunnable);
        uiHandler.postDelayed(refreshRunnable, Math.max(0, wait));
    }

    public AvatarService avatarService() {
        return xmppConnectionService.getAvatarService();
    }

    /** Density-independent pixels to pixels. */
    public int getPixel(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    public int getPixel(int dp) {
        return getPixel((float) dp);
    }

    /**
     * Shows the picture of an image message in {@code view}: the stored file scaled down, else the
     * thumbnail the message carried. Decoding runs off the UI thread.
     */
    public void loadBitmap(ConversationMessage message, ImageView view) {
        if (message == null || view == null || xmppConnectionService == null) {
            return;
        }
        File file = xmppConnectionService.getFileBackend().getFile(message);
        int size = getPixel(288);
        view.setTag(message.getUuid());
        new Thread(() -> {
            Bitmap bitmap = null;
            Transferable transfer = message.getTransferable();
            // a file still being fetched is not whole yet: the thumbnail stands for it meanwhile
            if (file.exists() && (transfer == null || transfer.getStatus() != Transferable.STATUS_DOWNLOADING)) {
                try {
                    bitmap = xmppConnectionService.getFileBackend().loadScaledBitmap(Uri.fromFile(file), size);
                } catch (IOException e) {
                    bitmap = null;
                }
            }
            if (bitmap == null && message.getThumbnail() != null) {
                try {
                    byte[] bytes = Base64.decode(message.getThumbnail(), Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (IllegalArgumentException e) {
                    bitmap = null;
                }
            }
            Bitmap result = bitmap;
            if (result != null) {
                runOnUiThread(() -> {
                    if (message.getUuid().equals(view.getTag())) {
                        view.setImageBitmap(result);
                    }
                });
            }
        }, "load-bitmap").start();
    }

    /** Opens the conversation screen on {@code conversation}. */
    public void switchToConversation(Conversation conversation) {
        Intent intent = new Intent(this, ConversationActivityMVVM.class);
        intent.setAction(ConversationActivityMVVM.ACTION_VIEW);
        intent.putExtra(ConversationActivityMVVM.EXTRA_CONVERSATION_UUID, conversation.getUuid());
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /** An address to share for what the screen shows, or null when it shows nothing shareable. */
    public String getShareableUri() {
        return null;
    }

    /** The account named by the "account" extra (its bare address), or null. */
    public Account2 extractAccount(Intent intent) {
        String address = intent == null ? null : intent.getStringExtra("account");
        if (address == null || xmppConnectionService == null) {
            return null;
        }
        for (Account2 account : xmppConnectionService.getAccounts()) {
            if (account.getJid().toString().equals(address)) {
                return account;
            }
        }
        return null;
    }

    private boolean hasPermissions(int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /** True when granted; otherwise asks for it (the answer comes to onRequestPermissionsResult). */
    public boolean hasStoragePermission(int requestCode) {
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            return hasPermissions(requestCode, Manifest.permission.READ_MEDIA_IMAGES);
        }
        return hasPermissions(requestCode, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean hasCameraPermission(int requestCode) {
        return hasPermissions(requestCode, Manifest.permission.CAMERA);
    }

    public boolean hasLocationPermissions(int requestCode) {
        return hasPermissions(requestCode, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Receives the text confirmed in quickEdit. */
    public interface OnValueEdited {
        void onValueEdited(String value);
    }

    /** A one-line edit dialog prefilled with {@code previousValue}; an unchanged or empty text is not reported. */
    public void quickEdit(String previousValue, int hint, OnValueEdited callback) {
        EditText editor = new EditText(this);
        editor.setSingleLine(true);
        editor.setHint(hint);
        if (previousValue != null) {
            editor.setText(previousValue);
            editor.setSelection(previousValue.length());
        }
        new AlertDialog.Builder(this)
                .setView(editor)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String value = editor.getText().toString().trim();
                    if (!value.isEmpty() && !value.equals(previousValue)) {
                        callback.onValueEdited(value);
                    }
                })
                .show();
    }

    /** Loads the owners, admins and members of the room into its options, then refreshes the screen. */
    public void fetchConferenceMembers(Conversation conversation) {
        fetchConferenceMembers(conversation, null);
    }

    /**
     * As above; once the server has answered for owners, admins and members (or the account is
     * offline), {@code done} runs on the main thread.
     */
    public void fetchConferenceMembers(Conversation conversation, Runnable done) {
        if (xmppConnectionService == null) {
            return;
        }
        ConversationOptions.Affiliation[] affiliations = {
                ConversationOptions.Affiliation.OWNER, ConversationOptions.Affiliation.ADMIN,
                ConversationOptions.Affiliation.MEMBER};
        AtomicInteger pending = new AtomicInteger(affiliations.length);
        for (ConversationOptions.Affiliation affiliation : affiliations) {
            Iq request = xmppConnectionService.getIqGenerator().requestAffiliation(conversation.getJid(), affiliation);
            IqCallback members = (account, response) -> {
                XmlElement query = response.findChild("query");
                if (response.getType() != Iq.Type.RESULT || query == null) {
                    return;
                }
                for (XmlElement item : query.getChildren()) {
                    Jid jid = item.getJidAttribute("jid");
                    if (jid == null) {
                        continue;
                    }
                    ConversationOptions.User user = conversation.getMucOptions().findUser(jid);
                    if (user == null) {
                        user = new ConversationOptions.User(item.getAttribute("nick"));
                        user.setJid(jid);
                    }
                    user.setAffiliation(ConversationOptions.Affiliation.of(item.getAttribute("affiliation")));
                    conversation.getMucOptions().updateUser(user);
                }
                refreshUi();
            };
            xmppConnectionService.sendIqPacket(conversation.getAccount(), request, (account, response) -> {
                members.onResult(account, response);
                if (pending.decrementAndGet() == 0 && done != null) {
                    runOnUiThread(done);
                }
            });
        }
    }

    /**
     * Contacts picked to be invited into a room (the result of the contact picker: "conversation"
     * uuid and "checkedContact" list), kept until the service is there to invite them.
     */
    public class PendingConferenceInvite {
        private String uuid;
        private final List<Jid> jids = new ArrayList<>();

        /** Reads the picker result; null when it names no conversation or no valid contact. */
        public PendingConferenceInvite parse(Intent data) {
            if (data == null || data.getStringExtra("conversation") == null) {
                return null;
            }
            uuid = data.getStringExtra("conversation");
            Serializable checked = data.getSerializableExtra("checkedContact");
            if (checked instanceof List) {
                for (Object o : (List<?>) checked) {
                    String address = o instanceof ContactSummary ? ((ContactSummary) o).getJid() : String.valueOf(o);
                    try {
                        jids.add(Jid.fromString(address));
                    } catch (InvalidJidException e) {
                        // an unusable pick is left out
                    }
                }
            }
            return jids.isEmpty() ? null : this;
        }

        /** Invites the contacts; false when the service or the conversation is not available. */
        public boolean execute(XmppActivity activity) {
            XmppConnectionService service = activity.xmppConnectionService;
            Conversation conversation = service == null ? null : service.findConversationByUuid(uuid);
            if (conversation == null) {
                return false;
            }
            for (Jid jid : jids) {
                service.addMember(conversation, jid);
            }
            return true;
        }
    }
}
