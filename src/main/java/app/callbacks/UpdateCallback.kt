package app.callbacks

import app.avatar.Contact2

/** Told when a contact (roster or phone-book entry) has changed. */
interface UpdateCallback {

    /** What changed: the contact concerned, or null when the whole contact list changed. */
    class Event(val contact: Contact2?)

    fun onContactUpdated(event: Event?)
}
