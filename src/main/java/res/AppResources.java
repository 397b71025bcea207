package res;

/** Names onto the id classes of {@code app.resources3}, one nested class per type. */
public abstract class AppResources {
    public abstract static class ResourceIds extends app.resources3.ResourceIds {}

    public abstract static class Layout extends app.resources3.Layout {}

    public abstract static class StringIds extends app.resources3.StringIds {}
}
