package net.dratetor.ebase.fcg.loader;

/**
 * Contract for a class loader whose repositories can be added at runtime and checked for
 * staleness.
 */
public interface Reloader {

    public void addRepository(String repository);

    public String[] findRepositories();

    /**
     * Has the internal repository associated with this Reloader been modified,
     * such that the loaded classes should be considered stale?
     */
    public boolean modified();

}
