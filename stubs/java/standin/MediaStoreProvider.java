// Stand-in for the device's media store (authority "media"), which belongs to the host and which
// Robolectric does not have. The start command and the tests register it as Android would. It
// keeps its rows in memory and writes each row's file where its DATA column says.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MediaStoreProvider extends ContentProvider {
    private final Map<Long, ContentValues> rows = new ConcurrentHashMap<>();
    private long nextId = 1;

    @Override public boolean onCreate() {
        return true;
    }

    @Override public synchronized Uri insert(Uri uri, ContentValues values) {
        final long id = nextId++;
        rows.put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    /** Deletes one row (a row's address) or the rows whose column equals the argument ("column = ?"), and their files. */
    @Override public int delete(Uri uri, String selection, String[] args) {
        int count = 0;
        for (Iterator<Map.Entry<Long, ContentValues>> it = rows.entrySet().iterator(); it.hasNext(); ) {
            final Map.Entry<Long, ContentValues> row = it.next();
            if (matches(uri, row, selection, args)) {
                it.remove();
                new File(row.getValue().getAsString(MediaStore.MediaColumns.DATA)).delete();
                count++;
            }
        }
        return count;
    }

    private static boolean matches(Uri uri, Map.Entry<Long, ContentValues> row, String selection, String[] args) {
        final String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+") && Long.parseLong(last) != row.getKey()) return false;
        if (selection == null) return true;
        final String column = selection.replace("= ?", "").trim();
        return args[0].equals(row.getValue().getAsString(column));
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        final ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) throw new FileNotFoundException(uri.toString());
        final File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return null;
    }

    @Override public String getType(Uri uri) {
        return null;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
