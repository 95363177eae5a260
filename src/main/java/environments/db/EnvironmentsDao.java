package environments.db;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Stored environments. Every method but observeAll runs on the calling thread.
 */
public abstract class EnvironmentsDao {

    public abstract LiveData<List<EnvironmentEntity>> observeAll();

    public abstract List<EnvironmentEntity> getAll();

    public abstract void insert(EnvironmentEntity environment);

    /**
     * Removes the environment with this name and URL.
     */
    public abstract void delete(String name, String url);

    /**
     * Replaces the environment stored under oldUrl by the given one.
     */
    public abstract void update(String oldUrl, EnvironmentEntity environment);

    /**
     * Replaces every stored environment by the given ones, in one transaction.
     */
    public abstract void replaceAll(List<EnvironmentEntity> environments);

    public abstract void clear();
}
