/*
 * Carries out a CopyTagRequest in two steps. First, each of its five strings is expanded by
 * TemplateUtil.getRealText against the ContextHolder context. Then TagHelper.copy receives them in
 * this order: source file, begin marker, end marker, destination file, destination tag.
 */
package net.dratetor.ebase.fcg.ts.tag.copyTag;

import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.generator.ContextHolder;
import net.dratetor.ebase.fcg.generator.TemplateUtil;
import net.dratetor.ebase.fcg.ts.InterpretCommandException;
import net.dratetor.ebase.fcg.ts.Interpreter;
import net.dratetor.ebase.fcg.ts.Request;
import net.dratetor.ebase.fcg.ts.tag.TagHelper;

public class CopyTagInterpreter implements Interpreter {
	public void perform(Request pRequest) throws InterpretCommandException {
		// The cast throws ClassCastException if any other Request type is passed in.
		CopyTagRequest copyTagEvent = (CopyTagRequest) pRequest;
		Context context = ContextHolder.getContext();
		TemplateUtil instance = TemplateUtil.getInstance();
		TagHelper.getInstance()
				.copy(instance.getRealText(copyTagEvent.getSrcFile(), context),
						instance
								.getRealText(copyTagEvent.getBeginTag(),
										context),
						instance.getRealText(copyTagEvent.getEndTag(), context),
						instance.getRealText(copyTagEvent.getDestFile(),
								context),
						instance.getRealText(copyTagEvent.getTag(), context));
	}
}
