/*
 * Its one operation renders a Template with a Context's values into the given Writer and may fail
 * with FcgException.
 */
package net.dratetor.ebase.fcg.engine;

import java.io.Writer;

import net.dratetor.ebase.fcg.FcgException;

public interface TemplateEngine {
	public void mergeTemplate(Template pTemplate, Context pContext,
			Writer pWriter)throws FcgException;
}
