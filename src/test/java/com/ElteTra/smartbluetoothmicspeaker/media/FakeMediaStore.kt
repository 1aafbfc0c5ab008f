package com.ElteTra.smartbluetoothmicspeaker.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.os.Environment
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.io.File

/**
 * Test stand-in for the platform's MediaProvider (Robolectric has none) under authority "media": it keeps the
 * inserted rows of content://media/external/<audio|video>/media, answers a "<column> =?" or "<column> LIKE ?"
 * selection sorted ascending by one column, and, as the platform does since Android 11, drops the row of a file
 * that was deleted.
 */
class FakeMediaStore : ContentProvider() {
    private val rows = HashMap<String, MutableList<ContentValues>>()

    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        rows.getOrPut(uri.pathSegments[1]) { ArrayList() }.add(values!!)
        return uri
    }
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, order: String?): Cursor {
        val cursor = MatrixCursor(p)
        rows[uri.pathSegments[1]].orEmpty()
            .filter { File(it.getAsString("_data")).exists() && matches(it.getAsString(s!!.substringBefore(" ")), s, a!![0]) }
            .sortedBy { it.getAsLong(order) }
            .forEach { v -> cursor.addRow(p!!.map { v.get(it) }) }
        return cursor
    }
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

    /** "=?" is equality; "LIKE ?" is SQL's LIKE, where % stands for any text. */
    private fun matches(value: String?, selection: String, arg: String) = if (" LIKE " !in selection) value == arg
        else value != null && Regex(arg.split("%").joinToString(".*") { Regex.escape(it) }).matches(value)

    companion object {
        /**
         * The host as on a device: the public folders (Music/, DCIM/) lie in the external storage that FileProvider
         * maps (Robolectric puts them elsewhere), FileProvider forgets the roots it cached in an earlier test's temp
         * dir, and the lists' AsyncTasks run at once.
         */
        fun deviceStorage() {
            ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
            FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<Any, Any>())
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run)
        }

        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)

        /** Writes a file [name] into [dir] and adds its row (bucket = the folder's name) added at [dateAdded]. */
        fun add(table: Uri, dir: File, name: String, dateAdded: Long): File {
            val file = File(dir.apply { mkdirs() }, name).apply { writeText(name) }
            org.robolectric.RuntimeEnvironment.getApplication().contentResolver.insert(table, ContentValues().apply {
                put("_display_name", name); put("_data", file.path); put("duration", 1000); put("_size", file.length())
                put("bucket_display_name", dir.name); put("date_added", dateAdded)
            })
            return file
        }
    }
}
