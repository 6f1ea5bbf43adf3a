/*
 * Maps engine type names to one shared engine instance each, built once when the class loads.
 * Lookup lower-cases the requested name, so "FreeMarker" and "freemarker" both return the same
 * FreeMarkerTemplateEngine.
 */
package net.dratetor.ebase.fcg.engine;

import java.util.HashMap;
import java.util.Map;

import net.dratetor.ebase.fcg.engine.freemarker.FreeMarkerTemplateEngine;
import net.dratetor.ebase.fcg.engine.jbyte.JByteTemplateEngine;
import net.dratetor.ebase.fcg.engine.jelly.JellyTemplateEngine;
import net.dratetor.ebase.fcg.engine.jxp.JxpTemplateEngine;
import net.dratetor.ebase.fcg.engine.velocity.VelocityTemplateEngine;
import net.dratetor.ebase.fcg.engine.webmacro.WebMacroTemplateEngine;

public class TemplateEngineFactory {

	/**
	 * Keys are the lower-cased Template constants, and no entries are added after the static
	 * block.
	 */
	private static Map ENGINES = new HashMap();

	static {
		ENGINES
				.put(Template.VELOCITY.toLowerCase(),
						new VelocityTemplateEngine());

		ENGINES
				.put(Template.JBYTE.toLowerCase(),new JByteTemplateEngine());

		ENGINES.put(Template.FREE_MARKER.toLowerCase(),
						new FreeMarkerTemplateEngine());

		ENGINES.put(Template.JELLY.toLowerCase(),
						new JellyTemplateEngine());

		ENGINES.put(Template.WEB_MACRO.toLowerCase(),
						new WebMacroTemplateEngine());

		ENGINES.put(Template.JXP.toLowerCase(),
				new JxpTemplateEngine());
	}

	private TemplateEngineFactory() {
	
		super();
	}

	public static TemplateEngine getInstance(String pTemplateType) {
		// A name outside the six registered types, such as "FileTemplate", throws
		// IllegalArgumentException. The name must not be null, because it is lower-cased before
		// the check.
		if (!ENGINES.containsKey(pTemplateType.toLowerCase())) {
			throw new IllegalArgumentException(new StringBuffer(
					"不支持的模板类别:").append(pTemplateType).toString());
		}
		return (TemplateEngine) ENGINES.get(pTemplateType.toLowerCase());
	}
}
