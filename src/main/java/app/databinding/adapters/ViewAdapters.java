package app.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class ViewAdapters
{
public static void bindBackground
	(
	View      view
,	Drawable  drawable
	)
{
view.setBackground(drawable);
}
}
