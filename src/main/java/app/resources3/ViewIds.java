package app.resources3;

/** View ids: another name for {@link ResourceIds}. */
public abstract class ViewIds extends ResourceIds {}
