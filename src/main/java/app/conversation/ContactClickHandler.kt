package app.conversation

/**
 * The click-handler variable of the dialer filter row (custom_dialer_filter_no_mvvm). The row's
 * binding only stores it; the layout declares no click expression that calls into it.
 */
interface ContactClickHandler
