package app.map3;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * L'interfaccia [ZoomProvider] esplicita le funzionalità di un provider di zoom.
 */
public interface ZoomProvider {

    /**
     * La funzione [getCurrentZoom] restituisce il livello di zoom corrente.
     * @return ritorna il valore di zoom corrente.
     */
    public double getCurrentZoom();

    /**
     * La funzione [fetchZoom] permette di recuperare lo zoom in maniera asincrona.
     */
    public Object fetchZoom(Continuation<? super Result<Double>> continuation);
}
