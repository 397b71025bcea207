package entities;

import app.avatar.Contact2;

/**
 * A row of the "contacts" table and a roster entry of an account; Contact2 under the name the
 * database code uses.
 */
public class Contact extends Contact2 {

    public Contact() {
        super();
    }
}
