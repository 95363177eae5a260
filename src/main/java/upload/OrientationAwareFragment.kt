package upload

/**
 * Marks a fragment that keeps the screen in the rotation it had when the fragment was shown.
 */
interface OrientationAwareFragment
