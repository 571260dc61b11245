/*
 * Robolectric tests that drive InfoActivity through its guide pages, the download, install, check
 * and run dialogs, the save into the shared Downloads folder and the rating prompt. Every test
 * calls start() first, which registers a fresh MediaStoreRows under the "media" authority and only
 * then builds the activity, so the app's inserts land in that provider. The provider records each
 * row in an in-memory SQLite table and backs the row's output stream with a real file under
 * external storage, so saved bytes can be read back from disk. click() fails on a disabled view,
 * then lets queued main-thread work run through AppTesting.idle.
 */
package app.galbevo.guns

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.galbevo.common.DownloadsHelper
import app.galbevo.guns.AppTesting.idle
import app.galbevo.prison.escape.mod.R
import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoActivityTest {
    /**
     * The MediaStore as the app meets it on a device: a row puts a file at RELATIVE_PATH/DISPLAY_NAME, and the
     * table keeps each row's folder (with a trailing slash) and MIME type.
     */
    class MediaStoreRows : ContentProvider() {
        /**
         * When false, insert returns null and creates neither a row nor a file, which simulates a
         * MediaStore that refuses the insert.
         */
        var makeRows = true
        /**
         * An in-memory database, because create(null) opens no file; columns are untyped and only
         * the folder and MIME type are kept, so a test can see which folders still hold rows after
         * deletes.
         */
        val table = SQLiteDatabase.create(null).apply { execSQL("CREATE TABLE files (${MediaColumns.RELATIVE_PATH}, ${MediaColumns.MIME_TYPE})") }
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            if (!makeRows) return null
            // values must be non-null, because the !! throws on null.
            val folder = values!!.getAsString(MediaColumns.RELATIVE_PATH)
            // For example, folder "Download" and name "mine.mcpack" give <external
            // storage>/Download/mine.mcpack; the parent directories are created so that the output
            // stream can open.
            val file = File(Environment.getExternalStorageDirectory(), folder)
                .resolve(values.getAsString(MediaColumns.DISPLAY_NAME)).apply { parentFile!!.mkdirs() }
            // The folder is stored with a trailing slash, so "Download" is kept as "Download/",
            // which is the form the save test compares.
            val row = table.insert("files", null, ContentValues().apply { put(MediaColumns.RELATIVE_PATH, "$folder/"); put(MediaColumns.MIME_TYPE, values.getAsString(MediaColumns.MIME_TYPE)) })
            // The row URI is the collection URI with the new row id appended, for example .../1
            // for the first row; the registered supplier makes openOutputStream on that URI write
            // into the file built above.
            return Uri.withAppendedPath(uri, "$row").also { rowUri ->
                shadowOf(context!!.contentResolver).registerOutputStreamSupplier(rowUri) { file.outputStream() }
            }
        }
        override fun onCreate() = true
        /**
         * Deletes go straight to SQLite with the caller's where clause and arguments and return
         * the number of rows removed; query always returns null, so only that where clause decides
         * which rows go.
         */
        override fun delete(uri: Uri, where: String?, args: Array<String>?) = table.delete("files", where, args)
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri) = null
    }

    private lateinit var store: MediaStoreRows

    private fun start(makeRows: Boolean = true): InfoActivity {
        store = Robolectric.buildContentProvider(MediaStoreRows::class.java).create("media").get().apply { this.makeRows = makeRows }
        return Robolectric.buildActivity(InfoActivity::class.java).setup().get()
    }

    private fun click(view: View) {
        assertTrue(view.isEnabled)
        view.performClick()
        idle()
    }

    @Test
    fun nextShowsEachGuidePageThenTheDownloadState() {
        val a = start()
        val b = a.binding!!
        assertEquals(a.getString(R.string.instruction_title), b.title.text)
        val titles = a.resources.getStringArray(R.array.content_title)
        for (i in titles.indices) {
            click(b.button)
            assertEquals(titles[i], b.title.text)
            assertEquals(a.resources.getStringArray(R.array.content_desc)[i], b.desc.text)
            // Each page's image must come from the drawable named p0, p1 and so on, matched by its
            // resource id.
            assertEquals(a.resources.getIdentifier("p$i", "drawable", a.packageName), shadowOf(b.imageView.drawable).createdFromResId)
        }
        click(b.button)
        assertEquals(a.getString(R.string.download_title), b.title.text)
        assertEquals(View.GONE, b.imageView.visibility)
        assertEquals(a.getString(R.string.btn_download), b.button.text)
    }

    @Test
    fun downloadInstallCheckRunOpensThePackInTheGame() {
        val a = start()
        val b = a.binding!!
        // The guide pages, the download state, then the download button
        repeat(a.resources.getStringArray(R.array.content_title).size + 2) { click(b.button) }
        // Each step opens a dialog whose positive button is labelled by the step; the first press
        // starts the progress, idle(11) lets it reach 100%, and the second press ends the step.
        for (step in listOf(R.string.download_title, R.string.install_title, R.string.check_title)) {
            assertTrue(a.dialog!!.isShowing)
            assertEquals(a.getString(step), a.positiveButton!!.text)
            click(a.positiveButton!!)
            idle(11)
            assertEquals("100%", a.progressText!!.text)
            click(a.positiveButton!!)
            if (step == R.string.install_title) {
                // The installed file is set off the main thread, so this polls up to 101 times,
                // 100 ms apart (about ten seconds), until a.file is set.
                for (i in 0..100) if (a.file == null) Thread.sleep(100)
                assertEquals(a.getString(R.string.check_title), b.title.text)
            }
            // After download and install the main button has to be pressed again to open the next
            // dialog; after check, the run state is handled below.
            if (step != R.string.check_title) click(b.button)
        }
        val file = a.file!!
        // The saved file must sit in the app's Downloads subfolder and match the bundled
        // data/pack.mcpack asset byte for byte.
        assertTrue(file.path, file.path.contains("/Download/PrisonEscapeMod/"))
        assertArrayEquals(a.assets.open("data/pack.mcpack").readBytes(), file.readBytes())
        assertEquals(a.getString(R.string.run_desc, file.path), b.desc.text)
        click(b.button)
        click(b.button)
        // Two presses from the run state must start a chooser that wraps a view intent for the
        // com.mojang.minecraftpe package, whose data URI uses the app's provider authority.
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.mojang.minecraftpe", view.`package`)
        assertEquals("app.galbevo.prison.escape.mod.provider", view.data!!.authority)
    }

    @Test
    fun saveReplacesTheAppsEarlierPackButNoOtherFileOfThatType() {
        val a = start()
        store.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS); put(MediaColumns.DISPLAY_NAME, "mine.mcpack"); put(MediaColumns.MIME_TYPE, "mcpack")
        })
        // saveFile suspends, so each call runs under runBlocking; each saves a stream of three
        // zero bytes named "pack" of type "mcpack", with a progress callback that does nothing.
        repeat(2) { runBlocking { DownloadsHelper.saveFile(a, 3, ByteArrayInputStream(ByteArray(3)), "pack", "mcpack") { _, _ -> } } }
        // The folders are read in row order, so the foreign row comes first.
        val folders = store.table.rawQuery("SELECT ${MediaColumns.RELATIVE_PATH} FROM files", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        assertEquals(listOf("Download/", "Download/PrisonEscapeMod/"), folders)
    }

    @Test
    fun saveFileGivesNullWhenTheMediaStoreMakesNoRow() {
        val a = start(makeRows = false)
        // With makeRows false the insert yields no row URI, and saveFile must then return null.
        assertNull(runBlocking { DownloadsHelper.saveFile(a, 3, ByteArrayInputStream(ByteArray(3)), "pack", "mcpack") { _, _ -> } })
    }

    @Test
    fun ratingPromptShowsUnlessAppRateIsStoredFalse() {
        val a = start()
        // The rating prompt is looked up as the DialogFragment stored under this tag, and it must
        // be an AlertDialog titled rate_app.
        val dialog = (a.supportFragmentManager.findFragmentByTag("") as DialogFragment).dialog as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(a.getString(R.string.rate_app), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        // commit() writes synchronously, so the activity built by the next start() already sees
        // app_rate stored as false and must add no fragment under that tag.
        a.getSharedPreferences("app_rate", Context.MODE_PRIVATE).edit().putBoolean("app_rate", false).commit()
        assertNull(start().supportFragmentManager.findFragmentByTag(""))
    }
}
