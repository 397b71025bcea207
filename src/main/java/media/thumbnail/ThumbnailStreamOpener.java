package media.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Opens the MediaStore mini thumbnail of a media URI: looks up the thumbnail file through the
 * cursor source and opens it when it exists and is not empty. The EXIF orientation is read from
 * the media itself with Glide's header parsers.
 */
class ThumbnailStreamOpener {
    private final List<ImageHeaderParser> parsers;
    private final ThumbnailCursorSource cursorSource;
    private final ArrayPool byteArrayPool;
    private final ContentResolver contentResolver;

    ThumbnailStreamOpener(List<ImageHeaderParser> parsers, ThumbnailCursorSource cursorSource,
                          ArrayPool byteArrayPool, ContentResolver contentResolver) {
        this.parsers = parsers;
        this.cursorSource = cursorSource;
        this.byteArrayPool = byteArrayPool;
        this.contentResolver = contentResolver;
    }

    /** The EXIF orientation code of the media, or -1 when it cannot be read. */
    int getOrientation(Uri uri) {
        InputStream is = null;
        try {
            is = contentResolver.openInputStream(uri);
            return is == null ? -1 : ImageHeaderParserUtils.getOrientation(parsers, is, byteArrayPool);
        } catch (IOException | NullPointerException e) {
            return -1;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                    // nothing to clean up
                }
            }
        }
    }

    /** A stream of the thumbnail file, or null when the media has none on disk. */
    InputStream openStream(Uri uri) throws FileNotFoundException {
        String path = thumbnailPath(uri);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists() || file.length() <= 0) {
            return null;
        }
        try {
            return contentResolver.openInputStream(Uri.fromFile(file));
        } catch (NullPointerException e) {
            throw (FileNotFoundException) new FileNotFoundException("NPE opening uri: " + uri).initCause(e);
        }
    }

    private String thumbnailPath(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = cursorSource.queryCursor(uri);
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (SecurityException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
