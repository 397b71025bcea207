package media.thumbnail;

import android.database.Cursor;
import android.net.Uri;

/** Finds the MediaStore thumbnail row of a media URI; its first column is the thumbnail's file path. */
interface ThumbnailCursorSource {
    Cursor queryCursor(Uri uri);
}
