package app.ui4

// Runs a request until it is closed.
interface ScopedRunner {
    /**
     * Expect this to suspend until the request is closed or the caller is cancelled.
     */
    suspend fun runWith(request: ChannelRequest)
}
