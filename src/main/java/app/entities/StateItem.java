package app.entities;

/** One state of a country, as the state spinners of the service screens list them. */
public class StateItem {
    private String stateId = "";
    private String stateName = "";
    private String stateCode = "";
    private String countryStateId = "";
    private String countryId = "";
    private String countryName = "";

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getCountryStateId() {
        return countryStateId;
    }

    public void setCountryStateId(String countryStateId) {
        this.countryStateId = countryStateId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
