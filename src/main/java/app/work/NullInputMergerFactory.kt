package app.work

object NullInputMergerFactory : InputMergerFactory() {
    /**
     * Every class name yields null, so this factory never creates a merger.
     */
    override fun createInputMerger(className: String): Nothing? {
        return null
    }
}
