package app.offline3;

public final class SingletonFactory implements mn.e<JsonEntityResolver> {
    /**
     * INSTANCE is created when getInstance first touches Holder; JVM class initialization makes
     * that thread-safe.
     */
    private static final class Holder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    public static SingletonFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static JsonEntityResolver newInstance() {
        return new JsonEntityResolver();
    }

    @Override // yo.a
    public JsonEntityResolver get() {
        return newInstance();
    }
}
