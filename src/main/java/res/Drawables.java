package res;

/** Drawable ids: another name for {@link app.resources3.DrawableResources}. */
public abstract class Drawables extends app.resources3.DrawableResources {}
