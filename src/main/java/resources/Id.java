package resources;

/** View ids: another name for {@link app.resources3.ResourceIds}. */
public abstract class Id extends app.resources3.ResourceIds {}
