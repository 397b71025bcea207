package org.linphone.activities.assistant.viewmodels

/**
 * Accounts of this app are made by its own sign-up (the REST backend sends the SIP credentials),
 * so the SIP assistant has no account server to create, link or validate accounts with: those
 * requests end with this error on the form.
 */
internal const val NO_ACCOUNT_SERVER = "Accounts are created with the app's sign-up"
