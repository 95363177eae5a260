package app.core

/**
 * Handed out by the links component (AppModule2.getPolicyConfig); no caller reads a member of it.
 */
class DetailedErrorFactory
