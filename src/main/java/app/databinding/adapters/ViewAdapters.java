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

/** Sets the drawable as the view's background, as bindBackground does (the call controls' circles). */
public static void setDrawable
	(
	View      view
,	Drawable  drawable
	)
{
bindBackground(view, drawable);
}
}
