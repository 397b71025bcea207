/*
 * Serializable holder for one account's credentials, profile values and subscriber user, with
 * every field defaulting to an empty string or "0", so getters return null only after a setter is
 * given null. Its equality is loose and crosses types: two entries are equal when either their
 * avatars or their passwords match, and an entry equals a Contact2 whose mobile matches its
 * avatar.
 */
package app.entities;

import java.io.Serializable;

import app.avatar.Contact2;

public class AccountEntry implements Serializable {
    private String username = "" ;
    private String password = "" ;
    private String salt = "" ;
    /**
     * Numeric values such as balance, score, tier and rank are kept as strings with "0" as the
     * default.
     */
    private String balance = "0" ;
    private String score = "0" ;
    private String tier = "0" ;
    private String phone = "" ;
    private String avatar = "" ;
    private String token = "" ;
    private String rank = "0" ;
    /** The contact's subscriber user (the contacts table's SubscriberUser), "" for none. */
    private String subscriberUser = "" ;

    public String getToken() {
        return token ;
    }

    public String getUsername () {
        return username ;
    }

    public String getPassword() {
        return password ;
    }

    public String getAvatar() {
        return avatar ;
    }

    public String getRank() {
        return rank ;
    }




    @Override
    public boolean equals ( Object object) {
        boolean result = false;
        // Only avatar and password take part, so entries with different usernames or tokens can
        // still be equal.
        if (object instanceof AccountEntry ) {
            AccountEntry other = (AccountEntry) object;
            result = (
                    getAvatar().equals( other.getAvatar() )  ||
                            getPassword().equals( other.getPassword() )

            );
        } else if ( object instanceof Contact2 ) {
            // Compares this entry's avatar with the contact's mobile; Contact2's own equals is not
            // consulted, so the relation need not hold in the other direction.
            Contact2 contact = (Contact2) object;
            result = (
                    getAvatar().equals( contact.getMobile() )
            );
        }

        // Any other type, including null, gives false.
        return result;
    }

    /**
     * Equality matches on either the avatar or the password, so no field can feed the hash
     * without splitting equal entries; every entry therefore shares one hash code.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public void setToken (String token) {
        this.token =  token;
    }

    public void setUsername (String username) {
        this.username = username;
    }

    public void setPassword (String password) {
        this.password = password;
    }

    public void setAvatar (String avatar) {
        this.avatar = avatar;
    }

    public void setRank (String rank) {
        this.rank = rank;
    }

    public void setSubscriberUser (String subscriberUser) {
        this.subscriberUser = subscriberUser;
    }
}
