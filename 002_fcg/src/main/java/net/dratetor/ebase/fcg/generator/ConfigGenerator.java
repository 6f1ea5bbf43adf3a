/*
 * Writes a generator's merged template output to a file, then fills tagged regions of that file
 * with output from nested generators. The inherited generate() merges the template and calls
 * handleWriter. handleWriter writes the file through the parent only when it does not yet exist.
 * It then runs each listed child through GeneratorManager with this generator's context and reads
 * that child's tag and buffered output. Each tag and output pair goes to a TagService opened on
 * the same file path, which is saved at the end. add, remove and clear manage the children, and
 * get returns null when none are held.
 */
package net.dratetor.ebase.fcg.generator;

import java.io.File;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.ts.tag.TagDAOImpl;
import net.dratetor.ebase.fcg.ts.tag.TagService;

/**
 * 复合的配置文件生成器<br>
 * 可以进行嵌套生成处理
 */
public class ConfigGenerator extends DefaultGenerator implements FrameGenerator {

    private Log log = LogFactory.getInstance(DefaultGenerator.class);

    protected List generatorList;

    public ConfigGenerator() {
        super();
        generatorList = new ArrayList();
    }

	/**
	 * 单个生成器生成后的处理 生成输出内容<br>
	 * @see net.dratetor.ebase.fcg.generator.DefaultGenerator#handleWriter(java.io.Writer)
	 */
	protected void handleWriter(Writer pWriter) {
        // Computing the path also creates its directory, so the existence check runs against a
        // directory that is already in place.
        String strOutFile = getOutputFile(context);
        // 判断 文件是否存在
        File outFile = new File(strOutFile);

        // 不存在
        if (!outFile.exists()) {
            // 直接按照正常保存
            super.handleWriter(pWriter);
        }

        TagService tagService = new TagService(strOutFile, new TagDAOImpl(template.getOutputEncoding()));
        
        // Null when no children were added; the loop guard then goes straight to saving.
        Generator[] nestGenerators = get();
        
        for (int i = 0; nestGenerators != null && i < nestGenerators.length; i++) {
            boolean isNest = (nestGenerators[i] instanceof NestGenerator);
            NestGenerator nest = (NestGenerator) nestGenerators[i];
            // 管理器生成
            GeneratorManager.generate(nest, context);
            String tag = nest.getTag();
            String content = nest.getOutput().toString();
            ArrayList data = new ArrayList();
            data.add(content);
	        tagService.insert(tag, data);
        }

        tagService.saveToFile();
        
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

    public Generator[] get() {
        if (generatorList.size() == 0) {
            return null;
        }
        return (Generator[]) generatorList.toArray(new GeneratorSupport[0]);
    }

    public void clear() {
        generatorList.clear();
    }

    public int size() {
        return generatorList.size();
    }

}
