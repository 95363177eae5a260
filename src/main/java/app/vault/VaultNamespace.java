package app.vault;

/**
 * Marks a fragment that stays in the fragment manager when the navigator shows another screen:
 * it is neither hidden nor removed.
 */
public interface VaultNamespace {
}
