/*
 * Pairs a fixed status name with an integer value that can change.
 */
package app.subscriber

data class StatusViewModel(
    val statusName: String,
    var statusValue: Int
)
