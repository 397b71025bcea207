package app.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One number of an account service (speed dial, forwarding, black/white list, DID, callback,
 * calling card, caller-ID manipulation). id starts at 0 and every string field starts empty.
 */
public class ServiceList implements Serializable {

    private int id = 0;
    private String id_subscriber_card_service_data = "";
    private String number = "";
    private String ext = "";
    private String description = "";
    /** Callback and calling card entries: the access number the forwarding number is reached by. */
    private String accessNumber = "";

    /** Caller-ID manipulation entries: the slot they fill and whether that number is in use (1). */
    private String position = "";
    private int status = 0;
    private List<Object> items = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getId_subscriber_card_service_data() {
        return id_subscriber_card_service_data;
    }

    public void setId_subscriber_card_service_data(String id_subscriber_card_service_data) {
        this.id_subscriber_card_service_data = id_subscriber_card_service_data;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
