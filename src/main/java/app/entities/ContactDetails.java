package app.entities;

import java.io.Serializable;

/**
 * Serializable value object for a contact's profile fields, all package-private and empty by
 * default, so code in the same package can read them directly.
 */
public class ContactDetails implements Serializable {




    String nickname = "";
    String jid = "";
    String avatar = "";
    /**
     * Phone has a setter but no getter here, so only code in this package reads it.
     */
    String phone = "";
    String email = "";
    String fullName = "";
    String status = "";
    String note = "";

    public String getFullName () {
        return fullName;
    }

    public String getAvatar () {return avatar;}
    public String getNickname () {return nickname;}
    public String getNote () {return note;}
    public String getStatus () {return status;}
    public String getEmail () {return email;}


    public void setFullName (String fullName) {
        this.fullName = fullName;
    }

    public void setAvatar (String avatar) {
        this.avatar = avatar;
    }

    public void setNickname (String nick) {
        this.nickname = nick;
    }

    public void setNote (String note) {
        this.note = note;
    }

    public void setStatus (String status) {this.status = status;}
    public void setEmail (String email) {this.email = email;}

    public void setPhone (String phone) {this.phone = phone;}

}
