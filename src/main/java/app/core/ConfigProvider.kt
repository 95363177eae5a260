package app.core

/**
 * Policy settings handed to the links component (AppModule2.createPolicyEngine);
 * EmptyConfigProvider is the one the app uses and carries none.
 */
interface ConfigProvider
