package backgroundservices

/** The background service under the name the account wipe stops (see [services.BackgroundService]). */
class BackgroundService : services.BackgroundService()
