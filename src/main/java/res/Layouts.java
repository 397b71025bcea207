package res;

/** Layout ids: another name for {@link app.resources3.Layout}. */
public abstract class Layouts extends app.resources3.Layout {}
