/*
 * Supplies Glide with an InputStream holding the MediaStore mini thumbnail for an image or video
 * content URI. The two static factories each pick a cursor source that queries the image or video
 * thumbnail table, and hand it to a ThumbnailStreamOpener together with Glide's header parsers,
 * array pool and the content resolver. loadData opens the stream through that opener and wraps it
 * in an ExifOrientationStream when an orientation is reported. It keeps the stream in a field and
 * passes it to the callback, and cleanup later closes that same stream.
 */
package media.thumbnail;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.ExifOrientationStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ThumbnailFetcher implements DataFetcher<InputStream> {

    private final Uri uri;
    private final ThumbnailStreamOpener opener;
    /**
     * Set by loadData and closed by cleanup; it stays null until loadData has run.
     */
    private InputStream inputStream;

    ThumbnailFetcher(Uri uri, ThumbnailStreamOpener opener) {
        this.uri = uri;
        this.opener = opener;
    }

    /**
     * Shared by forImage and forVideo, which differ only in the cursor source that decides which
     * thumbnail table is queried.
     */
    private static ThumbnailFetcher createFetcher(Context context, Uri uri, ThumbnailCursorSource cursorSource) {
        ArrayPool byteArrayPool = Glide.get(context).getArrayPool();
        ThumbnailStreamOpener opener = new ThumbnailStreamOpener(
                Glide.get(context).getRegistry().getImageHeaderParsers(),
                cursorSource,
                byteArrayPool,
                context.getContentResolver());
        return new ThumbnailFetcher(uri, opener);
    }

    public static ThumbnailFetcher forImage(Context context, Uri uri) {
        ImageThumbnailCursorSource source = new ImageThumbnailCursorSource(context.getContentResolver());
        return createFetcher(context, uri, source);
    }

    public static ThumbnailFetcher forVideo(Context context, Uri uri) {
        VideoThumbnailCursorSource source = new VideoThumbnailCursorSource(context.getContentResolver());
        return createFetcher(context, uri, source);
    }

    private InputStream openThumbnailStream() throws FileNotFoundException {
        InputStream in = opener.openStream(uri);
        // A value of -1 means no orientation, so the stream is returned unwrapped; when the opener
        // returns no stream, orientation is never queried and null passes through.
        int orientation = (in != null) ? opener.getOrientation(uri) : -1;
        return orientation != -1 ? new ExifOrientationStream(in, orientation) : in;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // Ignored
            }
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    /**
     * Only FileNotFoundException is routed to onLoadFailed; any other exception thrown while
     * opening propagates to the caller.
     */
    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        try {
            // The stream is stored before the callback runs so that cleanup can close it after the
            // consumer is done.
            inputStream = openThumbnailStream();
            callback.onDataReady(inputStream);
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }

    static class ImageThumbnailCursorSource implements ThumbnailCursorSource {
        private static final String[] projection = {MediaStore.Images.Thumbnails.DATA};
        private final ContentResolver resolver;

        ImageThumbnailCursorSource(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public Cursor queryCursor(Uri uri){
            String[] imageId = {uri.getLastPathSegment()};
            return resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Images.Thumbnails.KIND + " = " + MediaStore.Images.Thumbnails.MINI_KIND
                            + " AND " + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?",
                    imageId,
                    null);
        }
    }

    static class VideoThumbnailCursorSource implements ThumbnailCursorSource {
        private static final String[] projection = {MediaStore.Video.Thumbnails.DATA};
        private final ContentResolver resolver;

        VideoThumbnailCursorSource(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public Cursor queryCursor(Uri uri) {
            // Same lookup as the image source, but it matches VIDEO_ID in the video thumbnail
            // table and keeps only mini-kind rows.
            String[] videoId = {uri.getLastPathSegment()};
            return resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND + " AND " +
                            MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                    videoId,
                    null);
        }

    }
}
