/*
 * Base generator that keeps the context and template and runs pre- and post-generation script
 * lists through TSEngine. init stores the context, and getRealText renders strings by converting
 * that context to a Velocity context, so init must come before any text is resolved.
 * generateBefore and generateAfter each parse their own script string and run the listed files in
 * order. generate is left to subclasses.
 */
package net.dratetor.ebase.fcg.generator;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;
import net.dratetor.ebase.fcg.engine.velocity.VelocityHelper;
import net.dratetor.ebase.fcg.ts.TSEngine;
import net.dratetor.ebase.fcg.util.StringUtils;

public abstract class GeneratorSupport implements Generator
{
  private Log log;
  protected Context context;
  protected Template template;
  protected String preTaskScript;
  protected String postTaskScript;

  public GeneratorSupport()
  {
    this.log = LogFactory.getInstance(GeneratorSupport.class);

    this.context = null;

    this.template = null;
  }

  public Template getTemplate()
  {
    return this.template;
  }

  public void setTemplate(Template pTemplate) {
    this.template = pTemplate;
  }

  public void init(Context pContext)
  {
    this.context = pContext;
  }

  protected String getRealText(String pStr) {
    return StringUtils.getText(VelocityHelper
      .context2VelocityContext(this.context), pStr);
  }

  public void generateBefore()
  {
    // A null script setting skips the engine lookup entirely; an empty string is handled by
    // getScriptFiles instead.
    if (null == this.preTaskScript) {
      return;
    }

    TSEngine tsengine = TSEngine.getInstance();

    String[] scriptFiles = getScriptFiles(this.preTaskScript);

    for (int i = 0; i < scriptFiles.length; i++) {
      this.log.info(new StringBuffer().append("执行预处理脚本：\"").append(
        scriptFiles[i]).append("\"").toString());
      tsengine.runFile(scriptFiles[i]);
    }
  }

  private String[] getScriptFiles(String pScriptFile)
  {
    if (StringUtils.isEmpty(pScriptFile)) {
      return new String[0];
    }

    List result = new ArrayList();

    // Commas, semicolons, carriage returns and line feeds all separate entries, so "a.ts; b.ts"
    // gives two entries, each trimmed and then rendered through the context before use.
    StringTokenizer st = new StringTokenizer(pScriptFile, ",;\n\r");

    while (st.hasMoreTokens()) {
      String temp = st.nextToken().trim();

      String scriptFile = getRealText(temp);

      // Entries whose rendered text is empty are skipped rather than run.
      if (StringUtils.isEmpty(scriptFile)) {
        continue;
      }

      result.add(scriptFile);
    }

    return (String[])result.toArray(new String[0]);
  }

  public void generateAfter()
  {
    // Post scripts run only after generate returns normally, because GeneratorManager calls this
    // step last.
    if (null == this.postTaskScript) {
      return;
    }
    TSEngine tsengine = TSEngine.getInstance();

    String[] scriptFiles = getScriptFiles(this.postTaskScript);

    for (int i = 0; i < scriptFiles.length; i++) {
      this.log.info(new StringBuffer().append("执行后处理脚本：\"").append(
        scriptFiles[i]).append("\"").toString());
      tsengine.runFile(scriptFiles[i]);
    }
  }

  public String getPostTaskScript() {
    return this.postTaskScript;
  }

  public void setPostTaskScript(String postTaskScript) {
    this.postTaskScript = postTaskScript;
  }

  public String getPreTaskScript() {
    return this.preTaskScript;
  }

  public void setPreTaskScript(String preTaskScript) {
    this.preTaskScript = preTaskScript;
  }

  public static void main(String[] args) {
  }
}
