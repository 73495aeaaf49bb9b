/*
 * Picks a cache directory, the LazyList folder on external storage when it is mounted or the app's
 * private cache otherwise. It creates the folder if needed and can delete the files inside it.
 */
package app.game;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class FileCache
{
    File cacheDir;

    public FileCache(Context context)
    {
        if (Environment.getExternalStorageState().equals("mounted"))
        {
            this.cacheDir = new File(Environment.getExternalStorageDirectory(), "LazyList");
        } else
        {
            this.cacheDir = context.getCacheDir();
        }
        if (!this.cacheDir.exists())
        {
            this.cacheDir.mkdirs();
        }
    }

    public final void clear()
    {
        File[] files = this.cacheDir.listFiles();
        // listFiles gives null when the directory is missing or unreadable, so clear does nothing
        // then.
        if (files == null)
        {
            return;
        }
        for (File f : files)
        {
            f.delete();
        }
    }
}
