/*
 * Saves a download through the MediaStore. createDownloadStream builds a row from the file name,
 * type and the path from getDownloadPath, drops any existing row at that path, inserts the new row
 * and returns an output stream to it. The URI of each saved file is kept in shared preferences, so
 * each later call deletes the file saved by the call before it and leaves only the latest one.
 */
package app.details.work;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 下载文件的下载目录
 */
public final class DownloadFileSaver {

    public final LinkedHashSet activeUrls;

    public DownloadFileSaver() {
        this.activeUrls = new LinkedHashSet<>();
    }

    /**
     * 创建下载流
     * @param activity Activity 上下文
     * @param filename 下载文件
     * @param mimeType 文件类型
     * @return 文件输出流
     * @throws FileNotFoundException 文件流异常
     */
    public static OutputStream createDownloadStream(DownloadFileSaver fileSaver, Activity activity, String filename, String mimeType) throws FileNotFoundException {
        ContentResolver contentResolver = activity.getContentResolver();
        ContentValues contentValue = new ContentValues();

        /* 键值对方式索引 */
        contentValue.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        contentValue.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // The DATA column holds the full path, which the following delete matches against.
        contentValue.put(MediaStore.MediaColumns.DATA, getDownloadPath(activity, filename));
        /* 删除现有项 */
        contentResolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + " = ?", new String[] { contentValue.getAsString(MediaStore.MediaColumns.DATA) });
        // The delete above removes only an entry at this file's own path before the new row is
        // inserted.
        Uri uri = contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValue);
        // A failed insert returns null instead of a stream, and the preference and the previously
        // saved file are then left untouched.
        if (uri == null) return null;
        /* 删除上次保存的文件 */
        SharedPreferences sharedPreferences = activity.getSharedPreferences("LOAD_MANAGER_PREFS", Context.MODE_PRIVATE);
        String prefsUri = sharedPreferences.getString("LOAD_MANAGER_PREFS_URI", "");
        ContentResolver previousResolver = activity.getContentResolver();
        // An empty or blank stored value means nothing was saved before, so no delete is made.
        if (prefsUri != null && !StringsKt.isBlank(prefsUri)) {
            previousResolver.delete(Uri.parse(prefsUri), null, null);
        }

        // Storing the new URI after the old file is deleted keeps the preference pointing at the
        // file this call creates.
        sharedPreferences.edit().putString("LOAD_MANAGER_PREFS_URI", uri.toString()).apply();
        return contentResolver.openOutputStream(uri);
    }

    /* 获取下载路径 */
    public static String getDownloadPath(Activity activity, String filename) {
        String dir;
        // API 30 and above uses the shared public Downloads folder; older versions use the app's
        // own external Downloads folder.
        if (Build.VERSION.SDK_INT >= 30) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            File externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // getExternalFilesDir returns null when external storage is unavailable, and this
            // check then throws instead of building a path.
            Intrinsics.checkNotNull(externalFilesDir);
            dir = externalFilesDir.getPath();
        }
        // For example, a file name of "mod.zip" gives the folder path followed by "/mod.zip".
        return dir + '/' + filename;
    }
}
