/*
 * Stores one template variable: doPerform expands TValue with TemplateUtil.getRealText against the
 * given context and puts the result into that context under the key TVName.
 */
package net.dratetor.ebase.fcg.ts.tv;

import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.generator.TemplateUtil;
import net.dratetor.ebase.fcg.ts.AbstractInterpreter;
import net.dratetor.ebase.fcg.ts.DefaultRequest;
import net.dratetor.ebase.fcg.ts.InterpretCommandException;

public class TVInterpreter extends AbstractInterpreter {

	/**
	 * Both fields start null and are set only through the setters, which must run before
	 * doPerform.
	 */
	private String TVName;
	private String TValue;

	public String getTValue() {
		return TValue;
	}

	public void setTValue(String pTValue) {
		TValue = pTValue;
	}

	public String getTVName() {
		return TVName;
	}

	public void setTVName(String pTVName) {
		TVName = pTVName;
	}

	public void doPerform(DefaultRequest pRequest, Context pContext)
			throws InterpretCommandException {
		TemplateUtil instance = TemplateUtil.getInstance();

		pContext.put(TVName, instance.getRealText(TValue, pContext));
	}
}
