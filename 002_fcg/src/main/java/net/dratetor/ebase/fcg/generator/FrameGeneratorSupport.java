/*
 * Composite generator that writes nothing itself. generate() runs each held child through
 * GeneratorManager in the order it was added, passing this generator's own context so each child
 * is initialised with it. The children live in a list that add, remove and clear modify, and add
 * logs and then rejects null with a NullPointerException.
 */
package net.dratetor.ebase.fcg.generator;

import java.util.ArrayList;
import java.util.List;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.FcgException;

public abstract class FrameGeneratorSupport extends GeneratorSupport implements FrameGenerator {

    protected List generatorList = new ArrayList();
    private static Log log = LogFactory.getInstance(FrameGeneratorSupport.class);

    public FrameGeneratorSupport() {

    }

    /**
     * 实现生成
     * @see net.dratetor.ebase.fcg.generator.Generator#generate()
     */
    public void generate() throws FcgException {

        // get() returns null rather than an empty array when the list is empty, so that case is
        // logged as a warning and generation ends.
        Generator[] generators = get();

        if (generators == null) {
            log.warn("没有发现任何生成器");
            return;
        }

        for (int i = 0; i < generators.length; i++) {
            GeneratorManager.generate(generators[i], context);

        }
    }

    public void add(Generator pGenerator) {
        if (pGenerator == null) {
            log.error("生成器为空null");
            throw new NullPointerException("生成器为空null");
        }
        generatorList.add(pGenerator);
    }

    public void remove(Generator pGenerator) {
        generatorList.remove(pGenerator);
    }

    /**
     * Null for an empty list.
     */
    public Generator[] get() {
        if (generatorList.size() == 0) {
            return null;
        }
        return (Generator[]) generatorList.toArray(new Generator[0]);
    }

    public void clear() {
        generatorList.clear();
    }

    public int size() {
        return generatorList.size();
    }

}
