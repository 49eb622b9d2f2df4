package app.ui4

// Publishes the signal to the controller and suspends until the signal is
// closed; the controller's value is cleared afterwards in every case.
class ChannelReceiver(
    private val owner: ChannelController,
    private val signal: CloseSignal,
) {
    suspend operator fun invoke() {
        val s = signal
        try {
            owner.valueState.value = s
            s.signals.receive()
        } finally {
            // The mutex waits for this clear before a newer request publishes its own signal.
            owner.valueState.value = null
        }
    }
}
