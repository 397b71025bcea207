package res;

/** Color ids: another name for {@link app.resources3.ColorResourceIds}. */
public abstract class Colors extends app.resources3.ColorResourceIds {}
