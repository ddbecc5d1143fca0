package backend;

/**
 * Answers one call; the returned Reply is sent as JSON. Runs while holding the State lock.
 */
public interface Handler {

    Reply handle(Call call);
}
