/*
 * Collects class-to-lambda initializers in the order they are added and builds a ViewModelFactory
 * from an array copy of them, so initializers added later don't change factories already built.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class FactoryBuilder {

    private val initializers: MutableList<Initializer> = mutableListOf()

    fun <VM: ViewModel> addInitializer(clazz: KClass<VM>, initializer: (CreationExtras) -> VM){
        initializers.add(Initializer(clazz = clazz.java,initializer=initializer))
    }

    fun build(): ViewModelProvider.Factory {
        return ViewModelFactory(*initializers.toTypedArray())
    }

}
