/*
 * Account settings holding a country code and phone, both empty by default; construction stores
 * the default prefix as the inherited current prefix.
 */
package app.entities;

public class AccountSettings extends BaseModel {
    private String defaultPrefix = "001";
    private String countryCode = "";
    private String phone = "";

    public AccountSettings () {
        initDefaults();
    }

    /**
     * Runs from the constructor after the field initializers, so defaultPrefix already holds "001"
     * here.
     */
    void initDefaults() {
        currentPrefix =  defaultPrefix;
    }

    public String getCountryCode () {
        return countryCode;
    }

    public void setCountryCode (String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhone () {
        return phone;
    }

    public void setPhone (String phone) {
        this.phone = phone;
    }

}
