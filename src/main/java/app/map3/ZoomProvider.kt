package app.map3

/**
 * L'interfaccia [ZoomProvider] esplicita le funzionalità di un provider di zoom.
 */
interface ZoomProvider {

    /**
     * La funzione [getCurrentZoom] restituisce il livello di zoom corrente.
     * @return ritorna il valore di zoom corrente.
     */
    fun getCurrentZoom(): Double

    /**
     * La funzione [fetchZoom] permette di recuperare lo zoom in maniera asincrona.
     */
    suspend fun fetchZoom(): Result<Double>
}
