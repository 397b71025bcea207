package app.resources3;

/** Menu ids: another name for {@link Id} (the menu class). */
public abstract class MenuIds extends Id {}
