package com.zalravel.data.entities

/** The phone-book/roster contact under the name the dial pad imports. */
typealias Contact = app.avatar.Contact2
