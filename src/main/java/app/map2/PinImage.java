/*
 * Three pin kinds, each holding the fixed image name string returned by getImageName.
 */
package app.map2;

public enum PinImage {
    DestinationPin("destinationPin"),
    LorraVel("lorraVel"),
    FentelinStartLocation("fentelinStartLocation");

    private final String imageName;

    PinImage(String imageName) {
        this.imageName = imageName;
    }

    public final String getImageName() {
        return imageName;
    }
}
