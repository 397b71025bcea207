package app.resources3;

/** Layout ids: another name for {@link Layout}. */
public abstract class LayoutIds extends Layout {}
