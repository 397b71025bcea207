package app.entities;

/** The legacy country-list request (RequestTask GET_COUNTRY); it carries only its hash. */
public class CountryQuery extends BaseModel {
    private String hash = "";

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
