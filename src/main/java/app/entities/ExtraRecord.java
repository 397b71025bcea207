/*
 * Result type with label, note and tag strings, all empty by default.
 */
package app.entities;

public class ExtraRecord extends BaseResult {
    private String label = "";
    private String note = "";
    private String tag = "";

}
