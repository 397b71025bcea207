package app.resources;

/** Names onto the id classes of {@code app.resources3}, one nested class per type. */
public abstract class AppResources {
    public abstract static class ResourceIds extends app.resources3.ResourceIds {}

    public abstract static class LayoutIds extends app.resources3.Layout {}

    public abstract static class StringIds extends app.resources3.StringIds {}

    public abstract static class DrawableResources extends app.resources3.DrawableResources {}

    public abstract static class ColorResourceIds extends app.resources3.ColorResourceIds {}
}
