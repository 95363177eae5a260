/*
 * Stateless NonInstantiable subtype; the private constructor leaves INSTANCE as its only instance.
 */
package app.offline3;

public final class NoneState extends NonInstantiable {
    public static final NoneState INSTANCE = new NoneState();

    private NoneState() {
        super();
    }
}
