/*
 * Holds one package name, set in the constructor and only readable afterwards.
 */
package net.dratetor.ebase.fcg.ui;

public class Package {
    private String pkg;

    public Package(String pPkg) {
        pkg = pPkg;
    }

    public String getPkg() {
        return pkg;
    }

}
