/*
 * Access contract for stored scripts keyed by an environment string: reads return values directly,
 * while insert and variable updates return Completables.
 */
package app.scripts;

import java.util.List;
import io.reactivex.Completable;

public abstract class ScriptDao {
    public abstract List<ScriptEntity> findAll();

    public abstract void clear();

    public abstract ScriptEntity findScript(String scriptEnvironment);

    public abstract String findVariables(String scriptEnvironment);

    public abstract Completable insert(ScriptEntity script);

    public abstract Completable updateVariables(String scriptEnvironment, String scriptVariables);
}
