/*
 * Describes the device with string fields such as model, brand, OS, carrier, serial and timezone,
 * each empty by default. Construction copies the schema version into the inherited current prefix.
 * Reads go through getters, and only name, model, version, brand, OS name and serial can be
 * changed through setters.
 */
package app.entities;

public class DeviceConfig extends BaseModel {

    /**
     * Serves only as the value that initDefaults copies into currentPrefix.
     */
    private String schemaVersion = "001";
    private String id = "";
    private String resolution = "";
    private String country = "";
    private String buildNumber = "";
    private String kernel = "";
    private String carrier = "";
    private String name = "";
    private String manufacturer = "";
    private String deviceType = "";
    private String version = "";
    private String model = "";
    private String abi = "";
    private String language = "" ;
    private String timezone = "" ;
    private String serial = "" ;
    private String osName = "" ;
    private String brand = "" ;


    public DeviceConfig () {
        initDefaults();
    }

    /**
     * Called from the constructor after the field initializers run, so schemaVersion already holds
     * "001" when it is copied.
     */
    void initDefaults() {
     currentPrefix=  schemaVersion;
    }

    public String getId () {
        return id;
    }

    public String getName () {
        return name;
    }

    public String getModel () {
        return model;
    }


    public String getManufacturer () {
        return manufacturer;
    }

    public String getDeviceType () {
        return deviceType;
    }

    public String getVersion () {
        return version;
    }



    public String getCarrier () {
        return carrier;
    }


    public String getOsName () {
        return osName;
    }

    public String getSerial () {
        return serial;
    }



    public String getTimezone () {
        return timezone;
    }

    public String getLanguage () {
        return language;
    }


    public void setName (String name) {
        this.name = name;
    }

    public void setModel (String model) {
        this.model = model;
    }


    public void setVersion (String version) {
        this.version = version;
    }

    public String getBrand () {
        return brand;
    }

    public void setBrand (String brand) {
        this.brand = brand;
    }

    public void setOsName (String osName) {
        this.osName = osName;
    }

    public void setSerial (String serial) {
        this.serial = serial;
    }



}
