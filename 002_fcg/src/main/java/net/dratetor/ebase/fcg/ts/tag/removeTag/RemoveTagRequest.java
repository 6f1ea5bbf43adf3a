package net.dratetor.ebase.fcg.ts.tag.removeTag;

import net.dratetor.ebase.fcg.ts.Request;

/**
 * Holder filled by RemoveTagAction and read by RemoveTagInterpreter. Values are stored as written,
 * before template expansion.
 */
public class RemoveTagRequest implements Request {
    private String fileName;
    private String beginTag;
    private String endTag;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String pFileName) {
        this.fileName = pFileName;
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
}
