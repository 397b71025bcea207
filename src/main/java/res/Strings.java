package res;

/** String ids: another name for {@link app.resources3.StringIds}. */
public abstract class Strings extends app.resources3.StringIds {}
