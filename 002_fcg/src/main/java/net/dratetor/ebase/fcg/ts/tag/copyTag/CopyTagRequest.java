/*
 * Holds the five strings a copy-tag command needs; CopyTagAction fills it and CopyTagInterpreter
 * reads it.
 */
package net.dratetor.ebase.fcg.ts.tag.copyTag;

import net.dratetor.ebase.fcg.ts.Request;

public class CopyTagRequest implements Request {
	private String srcFile;
	private String beginTag;
	private String endTag;
	private String tag;
	private String destFile;

	public String getSrcFile() {
		return srcFile;
	}

	public void setSrcFile(String pSrcFile) {
		this.srcFile = pSrcFile;
	}

	public String getBeginTag() {
		return beginTag;
	}

	public void setBeginTag(String pBeginTag) {
		this.beginTag = pBeginTag;
	}

	public String getEndTag() {
		return endTag;
	}

	public void setEndTag(String pEndTag) {
		this.endTag = pEndTag;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String pTag) {
		this.tag = pTag;
	}

	public String getDestFile() {
		return destFile;
	}

	public void setDestFile(String destFile) {
		this.destFile = destFile;
	}

	/**
	 * Prints each field as name=value followed by a newline, so a field left unset prints as null.
	 * destFile is printed before tag, which is not the order the fields are declared in.
	 */
	public String toString() {
		final String ENTER = "\n";
		StringBuffer sb = new StringBuffer();
		sb.append("srcFile=").append(srcFile).append(ENTER);
		sb.append("beginTag=").append(beginTag).append(ENTER);
		sb.append("endTag=").append(endTag).append(ENTER);
		sb.append("destFile=").append(destFile).append(ENTER);
		sb.append("tag=").append(tag).append(ENTER);
		return sb.toString();
	}
}
