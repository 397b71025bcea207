/*
 * Sets a bound drawable on an image view; a null drawable clears the image.
 */
package app.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageViewAdapters
{
public static void bindImageDrawable
	(
	ImageView imageView
,	Drawable  drawable
	)
{
imageView.setImageDrawable(drawable);
}
}
