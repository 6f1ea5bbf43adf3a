/*
 * Holds an engine type, a property taken from the FileTemplate or StringTemplate constants, a
 * path, a template string and two encodings. The type defaults to Velocity and the property to
 * FileTemplate, so a bare instance asks for a Velocity engine.
 */
package net.dratetor.ebase.fcg.engine;

public class Template {
	/**
	 * TemplateEngineFactory matches these type names case-insensitively. FileTemplate and
	 * StringTemplate are property values, not engine types, and the factory rejects them.
	 */
	public static final String VELOCITY = "Velocity";

	public static final String JBYTE = "JByte";

	public static final String FREE_MARKER = "FreeMarker";

	public static final String WEB_MACRO = "WebMacro";

	public static final String JXP = "Jxp";

	public static final String JELLY = "Jelly";

	public static final String FILE_TEMPLATE = "FileTemplate";

	public static final String STRING_TEMPLATE = "StringTemplate";

	private String type = VELOCITY;

	private String property = FILE_TEMPLATE;

	private String path = null;

	private String templateStr = null;

	private String inputEncoding = null;

	private String outputEncoding = null;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getInputEncoding() {
		// An unset encoding falls back to the JVM file.encoding property, read on every call, so
		// setting null restores the default.
		if (inputEncoding == null) {
			return System.getProperty("file.encoding");
		}

		return inputEncoding;
	}

	public void setInputEncoding(String inputEncoding) {
		this.inputEncoding = inputEncoding;
	}

	public String getOutputEncoding() {
		// Uses the same fallback as the input encoding but is stored separately, so the input and
		// output encodings can differ.
		if (outputEncoding == null) {
			return System.getProperty("file.encoding");
		}
		return outputEncoding;
	}

	public void setOutputEncoding(String outputEncoding) {
		this.outputEncoding = outputEncoding;
	}

	/**
	 * @return Returns the property.
	 */
	public String getProperty() {
		return property;
	}

	/**
	 * @param property
	 *            The property to set.
	 */
	public void setProperty(String property) {
		this.property = property;
	}

	/**
	 * @return Returns the templateStr.
	 */
	public String getTemplateStr() {
		return templateStr;
	}

	/**
	 * @param templateStr
	 *            The templateStr to set.
	 */
	public void setTemplateStr(String templateStr) {
		this.templateStr = templateStr;
	}

}
