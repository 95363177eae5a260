package app.map3;

import zo.n_2;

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
    public Object fetchZoom(cp.d<? super n_2<Double>> continuation);
}
