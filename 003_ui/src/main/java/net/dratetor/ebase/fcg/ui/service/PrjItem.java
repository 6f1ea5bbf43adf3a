/*
 * One recent-project entry, the file name to show and the full path to open; toString returns only
 * the name, so components rendering items through toString show just that.
 */
package net.dratetor.ebase.fcg.ui.service;

public class PrjItem {
    private String prjName;
    private String prjPath;

    public PrjItem() {
    }

    public String getPrjName() {
        return prjName;
    }

    public void setPrjName(String prjName) {
        this.prjName = prjName;
    }

    public String getPrjPath() {
        return prjPath;
    }

    public void setPrjPath(String prjPath) {
        this.prjPath = prjPath;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return prjName;
    }
}
