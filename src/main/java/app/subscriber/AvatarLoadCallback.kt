/*
 * Turns the outcome of an avatar load into the view model's profile image, switching to the UI
 * thread before every LiveData write. Each path ends with either the avatar service's bitmap for
 * the account at getPixel(192) or the bundled no_user_image drawable. On failure, errorCode and
 * result are ignored.
 */
package app.subscriber

import android.graphics.BitmapFactory
import com.zalravel.ui.AvatarLoadListener
import avatar.Avatar
import app.resources3.DrawableResources

class AvatarLoadCallback(private val viewModel: SubscriberAccountViewModel) :
    AvatarLoadListener<Avatar> {

    /**
     * A non-null avatar only signals that loading finished. The bitmap shown comes from
     * avatarService, not from the avatar object.
     */
    override fun onSuccess(avatar: Avatar?) {
        if (avatar != null) {
            // The avatar was loaded successfully, so update the UI on the main thread
            viewModel.activity.runOnUiThread {
                try {
                    // Both lookups use the account and the getPixel(192) size that
                    // refreshAccountStatus also uses, so both paths show the same cached image.
                    if (viewModel.activity.avatarService()
                            .get(viewModel.account, viewModel.activity.getPixel(192)) != null
                    ) {
                        viewModel.getProfileImageLive().value =
                            viewModel.activity.avatarService()
                                .get(viewModel.account, viewModel.activity.getPixel(192))
                    } else {
                        // Fallback to default avatar
                        viewModel.getProfileImageLive().value =
                            BitmapFactory.decodeResource(
                                viewModel.activity.resources,
                                DrawableResources.no_user_image
                            )
                    }
                } catch (e: Exception) {
                    // Handle exception and set default avatar
                    e.printStackTrace()
                    viewModel.getProfileImageLive().value =
                        BitmapFactory.decodeResource(
                            viewModel.activity.resources, DrawableResources.no_user_image
                        )
                }
            }
        } else {
            // If avatar is null, load the default avatar
            viewModel.activity.runOnUiThread {
                viewModel.getProfileImageLive().value =
                    BitmapFactory.decodeResource(
                        viewModel.activity.resources, DrawableResources.no_user_image
                    )
            }
        }
    }

    override fun onError(errorCode: Int, result: Avatar?) {
        // In case of failure, use a default avatar
        viewModel.activity.runOnUiThread {
            viewModel.getProfileImageLive().value =
                BitmapFactory.decodeResource(
                    viewModel.activity.resources,
                    DrawableResources.no_user_image
                )
        }
    }


}
