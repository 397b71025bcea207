/*
 * Holds preference defaults: a balance text made of a configured path plus "0.00", and three null
 * constants.
 */
package app.prefs;

import com.syvirix.utils.AppConfig;

public abstract class DefaultValues
{
public final static String DEFAULT_BALANCE = AppConfig.servicePath + "0.00";

public static final String RESERVED_B = (null);
public static final String RESERVED_C = (null);
public static final String RESERVED_D = (null);
}
