/*
 * Maps the type names "generic", "nest" and "config" to the built-in generators; any other string,
 * including null, goes to ObjectFactory and the result is cast to Generator.
 */
package net.dratetor.ebase.fcg.generator;

import net.dratetor.ebase.commons.elang.bean.ObjectFactory;

/**
 * 生成工厂类, 其他类型通过ObjectFactory创建
 */
public class GeneratorFactory {
	
    private GeneratorFactory() {
    	
    }
    
    public static Generator getInstance(String pType) {
		if ("generic".equals(pType)) {
			return new DefaultGenerator();
		} else if ("nest".equals(pType)) {
			return new NestGenerator();
		}  else if ("config".equals(pType)) {
		    return new ConfigGenerator();
		}
        return (Generator)ObjectFactory.getInstance(pType);
    }
}
