/*
 * Single shared instance of a NonInstantiable subclass with a private constructor.
 */
package app.offline3;

public final class NullRefreshContext extends NonInstantiable {
  public static final NullRefreshContext INSTANCE = new NullRefreshContext();
  
  private NullRefreshContext() {
    super();
  }
}
