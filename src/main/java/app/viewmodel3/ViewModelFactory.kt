/*
 * Creates ViewModels by scanning its initializers for an exact class match and invoking the
 * matching lambda with the creation extras.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(vararg initializers: Initializer): ViewModelProvider.Factory {
    private val initializers = initializers
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var vm: T? = null
        // the last matching initializer wins
        for (initializer in initializers) {
            // A subclass or superclass of modelClass does not match; only an equal Class object
            // does.
            if (initializer.clazz == modelClass) {
                vm = initializer.initializer.invoke(extras) as? T
            }
        }

        // Throws IllegalArgumentException naming the class when no initializer matched.
        return requireNotNull(vm) {
            "No initializer set for given class ${modelClass.name}"
        }
    }
}
