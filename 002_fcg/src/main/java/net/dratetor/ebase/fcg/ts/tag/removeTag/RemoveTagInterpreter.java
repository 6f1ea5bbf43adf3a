/*
 * Executes a RemoveTagRequest. Its file name, begin marker and end marker are expanded through
 * TemplateUtil.getRealText against the ContextHolder context, then passed in that order to
 * TagHelper.remove.
 */
package net.dratetor.ebase.fcg.ts.tag.removeTag;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.generator.ContextHolder;
import net.dratetor.ebase.fcg.generator.TemplateUtil;
import net.dratetor.ebase.fcg.ts.InterpretCommandException;
import net.dratetor.ebase.fcg.ts.Interpreter;
import net.dratetor.ebase.fcg.ts.Request;
import net.dratetor.ebase.fcg.ts.tag.TagHelper;

public class RemoveTagInterpreter implements Interpreter {
	private static Log log = LogFactory.getInstance(RemoveTagInterpreter.class);

	public void perform(Request pEvent) throws InterpretCommandException {
		RemoveTagRequest removeTagEvent = (RemoveTagRequest) pEvent;
		Context context = ContextHolder.getContext();
		TemplateUtil instance = TemplateUtil.getInstance();
		// The action stores the raw strings, so template expansion uses the context as it stands
		// when this interpreter runs, not when the element was parsed.
		TagHelper.getInstance().remove(
				instance.getRealText(removeTagEvent.getFileName(), context),
				instance.getRealText(removeTagEvent.getBeginTag(), context),
				instance.getRealText(removeTagEvent.getEndTag(), context));
	}

}
