package app.resources3;

/**
 * One name for the first commit's id classes: view ids are read directly on this class
 * ({@code AppResources.toolbar}), each other type through the nested class of its name. Every
 * nested class only extends the id class that holds that type, so the numbers stay the pinned ones.
 */
public abstract class AppResources extends app.resources3.ResourceIds {
    public abstract static class ResourceIds extends app.resources3.ResourceIds {}

    public abstract static class Layout extends app.resources3.Layout {}

    public abstract static class LayoutIds extends app.resources3.Layout {}

    public abstract static class StringIds extends app.resources3.StringIds {}

    /** String ids (not the plurals of {@link app.resources3.Strings}). */
    public abstract static class Strings extends app.resources3.StringIds {}

    public abstract static class DrawableResources extends app.resources3.DrawableResources {}

    public abstract static class ColorResourceIds extends app.resources3.ColorResourceIds {}

    public abstract static class DimenResourceIds extends app.resources3.DimenResourceIds {}

    public abstract static class StyleableIds extends app.resources3.StyleableIds {}

    /** Menus, as {@link app.resources3.Id}. */
    public abstract static class Id extends app.resources3.Id {}

    public abstract static class MenuResources extends app.resources3.Id {}
}
