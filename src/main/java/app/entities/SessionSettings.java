/*
 * Session state for a logged-in user: tokens, session key, user id, email, device name and last
 * login, stored as strings that start empty. Construction copies the prefix into the inherited
 * current prefix.
 */
package app.entities;

public class SessionSettings extends BaseModel {


    /**
     * Copied into currentPrefix by initDefaults and read nowhere else here.
     */
    private String prefix = "001";
    private String token = "";
    private String sessionKey = "";
    private String lastLogin = "";
    private String email = "";
    private String userId = "";
    private String platform = "";
    private String refreshToken = "";
    private String deviceName = "";
    private String appVersion = "";
    private String timezone = "";
    private String region = "";
    private String locale = "";
    private String nonce = "";
    private String pushId = "";

    public SessionSettings() {
        initDefaults();
    }

    /**
     * Called from the constructor after the field initializers run, so prefix already holds "001"
     * here.
     */
    void initDefaults() {
        currentPrefix = prefix;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getLastLogin() { return lastLogin ;}

    public String getEmail() { return email;}

    public String getRefreshToken() { return refreshToken ;}


    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionKey(String key) {
        this.sessionKey = key;
    }

    public void setDeviceName(String devName) {
        this.deviceName = devName;
    }

    /**
     * Stores the login time as the string given, with no parsing or format check.
     */
    public void setLastLogin(String date) {
        this.lastLogin = date;
    }

    public void setEmail(String aEmail) {
        this.email = aEmail;
    }


}
