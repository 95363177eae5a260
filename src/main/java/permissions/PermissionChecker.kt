package permissions

/**
 * Marks a helper that screens keep for permission handling.
 */
interface PermissionChecker
