/*
 * Generator holding child generators that can be added, removed, cleared, counted and listed.
 */
package net.dratetor.ebase.fcg.generator;

public interface FrameGenerator extends Generator {
    public void add(Generator pGenerator);

    public void remove(Generator pGenerator);

    public void clear();

    public int size();

    public Generator[] get();

}
