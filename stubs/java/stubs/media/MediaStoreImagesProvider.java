// Stand-in for the system media store's images table (MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
// which Robolectric does not have; tests register it under MediaStore.AUTHORITY. insert gives each
// image an _ID and a DATA path built from RELATIVE_PATH and DISPLAY_NAME, the image bytes are kept in
// a file named by the _ID under the context's files dir, query answers "COLUMN like ?" selections,
// and delete removes the row of one image's uri.
package stubs.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps image rows in memory, numbering them with lastId, and stores each image's bytes in a file
 * named by its _ID under the files dir.
 */
public class MediaStoreImagesProvider extends ContentProvider {
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Pattern LIKE = Pattern.compile("\\s*(\\w+)\\s+like\\s+\\?\\s*", Pattern.CASE_INSENSITIVE);
    private final List<ContentValues> rows = new ArrayList<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!IMAGES.equals(uri)) {
            return null;
        }
        ContentValues row = new ContentValues(values);
        long id = ++lastId;
        row.put(MediaStore.Images.Media._ID, id);
        row.put(MediaStore.Images.Media.DATA, "/storage/emulated/0/" + values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
                + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        rows.add(row);
        return ContentUris.withAppendedId(IMAGES, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = find(uri);
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(getContext().getFilesDir(), "media/" + row.getAsLong(MediaStore.Images.Media._ID));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** Rows of the images table whose column matches the LIKE pattern (case-insensitive, % and _). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only a single "COLUMN like ?" selection works here and sortOrder is ignored, unlike the
        // real media store, which takes general SQL selections and sorts its rows.
        if (!IMAGES.equals(uri)) {
            return null;
        }
        Pattern pattern = null;
        String column = null;
        if (selection != null) {
            Matcher m = LIKE.matcher(selection);
            if (!m.matches()) {
                throw new IllegalArgumentException("unsupported selection: " + selection);
            }
            column = m.group(1);
            StringBuilder regex = new StringBuilder();
            for (char c : selectionArgs[0].toCharArray()) {
                regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
            }
            pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            String value = column == null ? null : row.getAsString(column);
            if (pattern != null && (value == null || !pattern.matcher(value).matches())) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private ContentValues find(Uri uri) {
        for (ContentValues row : rows) {
            if (ContentUris.withAppendedId(IMAGES, row.getAsLong(MediaStore.Images.Media._ID)).equals(uri)) {
                return row;
            }
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = find(uri);
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates always throw in this stub, whereas the real media store applies them to its
        // rows.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return rows.remove(find(uri)) ? 1 : 0;
    }
}
