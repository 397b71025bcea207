package app.testing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.start.Phone
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The user's side of the image screens a profile photo goes through (gallery, camera, crop), for the tests. */
object Photos {
    val photo: File by lazy { Phone.photo(RuntimeEnvironment.getApplication()) }

    /** Picks the photo in the gallery the screen opened, then accepts the crop screen it opens next. */
    fun chooseFromGallery(screen: Activity) {
        val gallery = shadowOf(screen).nextStartedActivityForResult
        assertNotNull("the screen opened no gallery", gallery)
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(screen).nextStartedActivityForResult
        assertNotNull("the screen opened no crop screen", crop)
        val output = crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        photo.copyTo(File(output.path!!), true)
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, Intent().setData(output))
    }
}
