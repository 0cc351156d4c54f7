package events;

/**
 * A listener kept in ListenerRegistry; the main screen registers a no-op one.
 */
public interface EventListener {
}
