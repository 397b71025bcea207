/*
 * Pairs a ViewModel class with the lambda that creates it from CreationExtras.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class Initializer internal constructor(
    val clazz: Class<*>,
    val initializer: (CreationExtras) -> ViewModel
)
