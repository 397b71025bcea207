package app.entities;

/**
 * The legacy DID-list request (RequestTask GET_DID_LIST_BY_SIP_USER_ID): the DIDs of one state for
 * the SIP user, of one service type.
 */
public class DidQuery extends BaseModel {
    private String mobileNumber = "";
    private String hash = "";
    private String sipUserId = "";
    private String type = "";
    private String stateCode = "";

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getSipUserId() {
        return sipUserId;
    }

    public void setSipUserId(String sipUserId) {
        this.sipUserId = sipUserId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }
}
