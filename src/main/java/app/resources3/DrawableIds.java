package app.resources3;

/** Drawable ids: another name for {@link DrawableResources}. */
public abstract class DrawableIds extends DrawableResources {}
