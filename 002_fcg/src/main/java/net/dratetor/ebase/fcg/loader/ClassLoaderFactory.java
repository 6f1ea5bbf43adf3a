package net.dratetor.ebase.fcg.loader;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the class loaders of the install folders and of the plugins.
 */
public class ClassLoaderFactory {

    private ClassLoaderFactory() {
        super();
    }

    /**
     * Create and return a new class loader over the given repositories. Folders that do not exist
     * are skipped.
     * 
     * @param unpacked
     *            folders of unpacked classes and resources
     * @param packed
     *            folders whose *.jar files are added
     * @param urls
     *            repositories given as URLs
     * @param parent
     *            parent class loader, null for the bootstrap loader
     */
    public static ClassLoader createClassLoader(File[] unpacked, File[] packed, URL[] urls,
            ClassLoader parent) throws Exception {
        List list = new ArrayList();
        for (int i = 0; unpacked != null && i < unpacked.length; i++) {
            File dir = unpacked[i].getCanonicalFile();
            if (dir.isDirectory()) {
                list.add(dir.toURI().toURL());
            }
        }
        for (int i = 0; packed != null && i < packed.length; i++) {
            File[] jars = packed[i].listFiles();
            // By name, so that the same jar wins every time a resource stands in several
            if (jars != null) Arrays.sort(jars);
            for (int j = 0; jars != null && j < jars.length; j++) {
                if (jars[j].isFile() && jars[j].getName().toLowerCase().endsWith(".jar")) {
                    list.add(jars[j].getCanonicalFile().toURI().toURL());
                }
            }
        }
        for (int i = 0; urls != null && i < urls.length; i++) {
            list.add(urls[i]);
        }
        return new URLClassLoader((URL[]) list.toArray(new URL[list.size()]), parent);
    }
}
