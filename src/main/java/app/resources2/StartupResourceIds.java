/*
 * Holds one resource id for androidx_startup in a non-final static field.
 */
package app.resources2;

public abstract class StartupResourceIds
{
public static int androidx_startup  = 2131886218;
}
