/*
 * Answers null for every class name, so it supplies no InputMerger itself.
 */
package app.work

import androidx.work.InputMergerFactory

object NullInputMergerFactory : InputMergerFactory() {
    override fun createInputMerger(className: String): Nothing? {
        return null
    }
}
