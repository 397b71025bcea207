package app.work

@Suppress("RestrictedApi")
class OneTimeWorkRequest constructor(builder: OneTimeWorkRequestBuilder) :
    WorkRequest(builder.requestId(), builder.workSpec(), builder.tags()) {
    /**
     * A builder for [OneTimeWorkRequest] objects.
     */
    class OneTimeWorkRequestBuilder : WorkRequest.Builder<OneTimeWorkRequestBuilder, OneTimeWorkRequest> {
        /**
         * Creates a builder for [OneTimeWorkRequest] objects.
         */
        constructor(workerClass: Class<out ListenableWorker?>) : super(workerClass)

        /**
         * Returns the concrete builder type so setters inherited from the base builder keep
         * chaining on this type.
         */
        override fun thisObject(): OneTimeWorkRequestBuilder {
            return this
        }

        /**
         * Creates a new [OneTimeWorkRequest] instance.
         *
         * @return A new [OneTimeWorkRequest] instance
         */
        override fun build(): OneTimeWorkRequest {
            // A device-idle constraint cannot be combined with backoff criteria, so building fails
            // before any request exists.
            if (hasBackoffCriteria() && this.workSpec().constraints.requiresDeviceIdle()) {
                throw IllegalArgumentException("Cannot set backoff criteria on an idle mode job")
            }
            return OneTimeWorkRequest(this)
        }
    }
    companion object {
        /**
         * Creates a request for the specified `Worker` class
         *
         * @param workerClass The class that runs the work
         * @return A new `WorkRequest` for the specified `Worker`
         */
        @JvmStatic
        fun from(workerClass: Class<out ListenableWorker?>): OneTimeWorkRequest {
            // Only the worker class is set; every other setting keeps the builder default.
            return OneTimeWorkRequestBuilder(workerClass)
                .buildRequest()
        }
    }
}
