package app.testing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The user's side of the image screens a profile photo goes through (gallery, camera, crop), for the tests. */
object Photos {
    /** A photo in the phone's shared Pictures folder: a small one-colour PNG. */
    val photo: File by lazy {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.externalMediaDirs.first().parentFile, "Pictures").apply { mkdirs() }
        File(dir, "photo.png").also { file ->
            val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = java.awt.Color(0x1565C0); fillRect(0, 0, 96, 96); dispose() }
            ImageIO.write(image, "png", file)
        }
    }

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
