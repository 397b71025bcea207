package resources;

/**
 * Names onto the id classes of {@code app.resources3}: view ids directly on this class, the other
 * types through the nested class of their name.
 */
public abstract class AppResources extends app.resources3.ResourceIds {
    public abstract static class Layout extends app.resources3.Layout {}

    public abstract static class StringIds extends app.resources3.StringIds {}

    public abstract static class DrawableResources extends app.resources3.DrawableResources {}
}
