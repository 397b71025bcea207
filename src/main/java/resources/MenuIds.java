package resources;

/** Menu ids: another name for {@link app.resources3.Id} (the menu class). */
public abstract class MenuIds extends app.resources3.Id {}
