package res;

/** View ids: another name for {@link app.resources3.ResourceIds}. */
public abstract class ViewIds extends app.resources3.ResourceIds {}
