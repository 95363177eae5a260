package app.map3;

/**
 * L'interfaccia [ZoomListener] è un modello funzionale che si occupa di notificare le variazione di zoom della mappa. Essendo interfaccia funzionale rappresenta
 * anche un lambda.
 */
public interface ZoomListener {

    /**
     * Notifica al listener la variazione di zoom della mappa.
     * @param currentZoom è il valore attuale di zoom della mappa. può non essere [Int] (può avere la virgola).
     */
    void onZoomChanged(double currentZoom);
}
