package app.callback;

/**
 * Marks the receiver of entry-row taps; like ItemCallback it declares no methods.
 */
public interface AccountSelectionListener {
}
