package backend;

/**
 * One area of the backend (account, houses, wallet...): registers its paths with the routes.
 * Areas are listed in Backend.AREAS.
 */
public interface Area {

    void register(Routes routes);
}
