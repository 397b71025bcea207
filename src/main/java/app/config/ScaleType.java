/*
 * Enumerates six scale modes; the constants carry no behaviour themselves.
 */
package app.config;

public enum ScaleType {
    NONE, NONE_SAFE, IN_SAMPLE_POWER_OF_2, IN_SAMPLE_INT, EXACTLY, EXACTLY_STRETCHED
}
