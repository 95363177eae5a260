package upload;

/**
 * A screen that hosts a web view fragment.
 */
public interface CabrilloHost {
}
