package app.game;

/**
 * A top-level interface for custom event specs.
 */
@Deprecated
public interface AdapterSpec<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends ReflectAnnotation> {
    /**
     * Implementations return the runtime classes matching the two type parameters.
     */
    Class<ADDITIONAL_PARAMETERS> getAdditionalParamsClass();
    Class<SERVER_PARAMETERS> getServerParamsClass();
}
