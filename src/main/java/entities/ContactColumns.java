package entities;

/**
 * Names of the text columns of the "tbl_contacts" table.
 */
public final class ContactColumns {
    public static final String FIRST_COLUMN = "display_name";
    public static final String SECOND_COLUMN = "phone_number";
    public static final String THIRD_COLUMN = "lookup_key";

    private ContactColumns() {
    }
}
