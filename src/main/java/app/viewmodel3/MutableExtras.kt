package app.viewmodel3

import androidx.lifecycle.viewmodel.CreationExtras

class MutableExtras(
    initialExtras: CreationExtras
): CreationExtras() {
    init {
        asMap().putAll(initialExtras.asMap())
    }

    override operator fun <T> get(key: Key<T>):T? = this.asMap()[key] as T?

    fun <T> set(key: Key<T>,value:T){
        asMap()[key] = value
    }
}
