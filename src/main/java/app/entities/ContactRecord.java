package app.entities;

/**
 * Result type that adds a contact address; its id, name and avatar fields default to empty.
 */
public class ContactRecord extends BaseResult {
    private String id = "";
    private String name = "";
    private String avatar = "";
    private String address = "";

    public String getAddress () {
        return address;
    }

    public void setAddress (String address) {
        this.address = address;
    }


}
