package com.zalravel.persistance;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.syvirix.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.avatar.ConversationMessage;
import avatar.Avatar;

/**
 * The chat's files: attachments of messages and avatar images, kept in the app's own storage; and
 * the checks that refuse picked files pointing into that private storage.
 */
public class FileBackend {

    private static final String STORAGE_DIR = "Chat";
    private static final String AVATAR_DIR = "avatars";

    private final Context context;

    public FileBackend(Context context) {
        this.context = context.getApplicationContext();
    }

    private static File storageDir(Context context) {
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), STORAGE_DIR);
    }

    /** The file of a message's attachment (its relative path, else its file name, else its uuid). */
    public File getFile(ConversationMessage message) {
        String path = message.getRelativeFilePath();
        if (path != null && path.startsWith("/")) {
            return new File(path);
        }
        String name = path != null ? path : message.getFileName() != null ? message.getFileName() : message.getUuid();
        return new File(storageDir(context), new File(name).getName());
    }

    /**
     * Keeps a picked file as the attachment of an own message: copied into the app's storage under
     * its name, with its size and type; a picture (one asked for as such, or named so) gets a
     * small thumbnail.
     */
    public void keep(ConversationMessage message, Uri uri, boolean picture) throws IOException {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            name = null;
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment();
        }
        if (name != null) {
            name = new File(name).getName();
        }
        if (name == null || !name.contains(".")) {
            name = (picture ? "IMG_" : "FILE_") + System.currentTimeMillis() + (picture ? ".jpg" : "");
        }
        File file = new File(new File(storageDir(context), message.getUuid()), name);
        file.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri); FileOutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        message.setFileName(name);
        message.setFileSize(String.valueOf(file.length()));
        message.setRelativeFilePath(file.getAbsolutePath());
        message.setType(picture || isPicture(name) ? ConversationMessage.TYPE_IMAGE : ConversationMessage.TYPE_FILE);
        if (message.getType() == ConversationMessage.TYPE_IMAGE) {
            ByteArrayOutputStream thumbnail = new ByteArrayOutputStream();
            loadScaledBitmap(Uri.fromFile(file), 96).compress(Bitmap.CompressFormat.JPEG, 70, thumbnail);
            message.setThumbnail(Base64.encodeToString(thumbnail.toByteArray(), Base64.NO_WRAP));
        }
    }

    /** Whether a file of that name is a picture, by the type its extension names. */
    public static boolean isPicture(String name) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(String.valueOf(name).replace(' ', '_')));
        return mime != null && mime.startsWith("image/");
    }

    public File getAvatarFile(String hash) {
        return new File(new File(context.getFilesDir(), AVATAR_DIR), hash);
    }

    /** Decodes an image, scaled down so that its larger side is at most {@code size} pixels. */
    public Bitmap loadScaledBitmap(Uri uri, int size) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= size) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        return resize(bitmap, size);
    }

    public Bitmap loadBitmap(Uri uri, int size) throws IOException {
        return loadScaledBitmap(uri, size);
    }

    public Bitmap loadAvatarBitmap(Uri uri, int size) throws IOException {
        return loadScaledBitmap(uri, size);
    }

    private static Bitmap resize(Bitmap bitmap, int size) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (Math.max(w, h) <= size || w == 0 || h == 0) {
            return bitmap;
        }
        float scale = (float) size / Math.max(w, h);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }

    /** The picture as a PEP/vCard avatar: square-limited JPEG, base64 data and its SHA-1. */
    public Avatar getPepAvatar(Uri image, int size) throws IOException {
        Bitmap bitmap = loadScaledBitmap(image, size);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        byte[] bytes = out.toByteArray();
        Avatar avatar = new Avatar();
        avatar.data = Base64.encodeToString(bytes, Base64.NO_WRAP);
        avatar.sha1sum = sha1(bytes);
        avatar.image = avatar.sha1sum;
        avatar.size = bytes.length;
        avatar.width = bitmap.getWidth();
        avatar.height = bitmap.getHeight();
        return avatar;
    }

    /** Stores a received avatar under its hash; false when the data does not match the hash. */
    public boolean save(Avatar avatar) {
        if (avatar.data == null) {
            return false;
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(avatar.data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        String hash = sha1(bytes);
        if (avatar.sha1sum != null && !avatar.sha1sum.equals(hash)) {
            return false;
        }
        avatar.sha1sum = hash;
        File file = getAvatarFile(hash);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The stored avatar with this hash, scaled to {@code size}, or null. */
    public Bitmap getAvatarBitmap(String hash, int size) {
        if (hash == null) {
            return null;
        }
        File file = getAvatarFile(hash);
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        return bitmap == null ? null : resize(bitmap, size);
    }

    public static String sha1(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    /** True when the picked uri points into this app's private data (a file there, or our own provider). */
    public static boolean isUnsafeFileAccess(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            try {
                String path = new File(uri.getPath()).getCanonicalPath();
                String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
                return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
            } catch (IOException e) {
                return true;
            }
        }
        if ("content".equals(uri.getScheme()) && uri.getAuthority() != null) {
            return uri.getAuthority().startsWith(context.getPackageName());
        }
        return false;
    }

    public static boolean isInvalidFileAccess(Context context, Uri uri) {
        return isUnsafeFileAccess(context, uri);
    }

    public static boolean isForbiddenFile(Context context, Uri uri) {
        return isUnsafeFileAccess(context, uri);
    }

    public static boolean isInsideAppStorage(Context context, Uri uri) {
        return isUnsafeFileAccess(context, uri);
    }

    /** Deletes the chat attachments and avatars. */
    public static void clearStorage() {
        Context context = MyApplication.Companion.getContext();
        if (context != null) {
            deleteRecursively(storageDir(context));
            deleteRecursively(new File(context.getFilesDir(), AVATAR_DIR));
        }
    }

    /** Deletes the chat files and everything in the app's cache. */
    public static void deleteAllFiles() {
        clearStorage();
        Context context = MyApplication.Companion.getContext();
        if (context != null) {
            File[] cached = context.getCacheDir().listFiles();
            if (cached != null) {
                for (File f : cached) {
                    deleteRecursively(f);
                }
            }
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
