package net.dratetor.ebase.fcg.loader;

import java.io.File;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Bootstrap entry point. It builds the common and shared loaders from folders under the working
 * directory, then starts the UI through reflection.
 */
public class FcgLaucher {

    public FcgLaucher() {
        super();
    }
    
    private static ClassLoader commonLoader = null;
    
    private static ClassLoader sharedLoader = null;


    /**
     * common is built first because it is the parent of shared. Any failure is logged and the
     * process exits with status 1.
     */
    private void initClassLoaders(){
        
        //first start to create classloader
        try{
            
            // 父加载器取系统类加载器的父加载器(Java 9以后的platform加载器),
            // 这样java.sql等不在bootstrap中的JDK模块也能加载,类路径上的类仍看不到
            commonLoader = createClassLoader("common", ClassLoader.getSystemClassLoader().getParent());

            sharedLoader = createClassLoader("shared", commonLoader);

            ClassLoaderHolder.setCommonLoader(commonLoader);
            
            ClassLoaderHolder.setSharedLoader(sharedLoader);
            
        }catch(Throwable t){
            log("Class loader creation threw exception", t);
            t.fillInStackTrace();
            System.exit(1);
        }
        
    }
    
    /**
     * Wrapper around System.out.println.
     * 
     * @param message
     *            The formatted message
     */
    protected static void log(String message) {

        System.out.print("FcgLaucher");
        System.out.print(": ");
        System.out.println(message);

    }

    /**
     * Wrapper around System.out.println.
     * 
     * @param message
     *            The formatted message
     * @param exception
     *            The exception whose report is to be logged
     */
    protected static void log(String message, Throwable exception) {

        log(message);
        exception.printStackTrace(System.out);

    }

    private Map loaderMap = new HashMap();
    
    /**
     * The repository lists must be in loaderMap before initClassLoaders runs, because it reads
     * them by name.
     */
    private void init() throws Exception {
    	
    	loaderMap.put("common", 
    			new StringBuffer(getFcgHome()).
    				append("/common/classes,").
    				append(getFcgHome()).
    				append("/common/lib/*.jar").toString());
    	
    	loaderMap.put("shared", 
    			new StringBuffer(getFcgHome()).
    				append("/shared/classes,").
    				append(getFcgHome()).
    				append("/shared/lib/*.jar").toString());

    	initClassLoaders();
    	
        // Code that loads through the thread context loader then sees shared classes first and
        // common classes through the parent.
        java.lang.Thread.currentThread().setContextClassLoader(sharedLoader);
        
        // Startup is loaded through commonLoader, so it and its dependencies come from common. It
        // needs a public no-argument constructor and a public no-argument start().
        Class startupClass = commonLoader.loadClass("net.dratetor.ebase.fcg.ui.Startup");
        Object startupInstance = startupClass.newInstance();
        String methodName = "start";
        Method method = startupInstance.getClass().getMethod(methodName, (Class[])null);
        method.invoke(startupInstance, (Object []) null);
        
        
    } 
    
    /**
     * Home is the working directory, so the launcher must be started from the install root.
     */
    private String getFcgHome(){
    	return System.getProperty("user.dir");
    }

    /**
     * Create and return a new class loader, based on the repositories
     * registered under the given name:
     * 
     * @param name
     *            Name of the class loader to be created
     * @param parent
     *            Parent class loader
     */
    private ClassLoader createClassLoader(String name, ClassLoader parent) throws Exception {
    	
    	// A missing or empty list returns the parent itself; for common that is the platform loader.
    	String value = (String)loaderMap.get(name);

        // Ignore empty repository list
        if ((value == null) || (value.equals("")))
            return parent;

        // Construct the class repositories for this class loader
        ArrayList unpackedList = new ArrayList();
        ArrayList packedList = new ArrayList();
        ArrayList urlList = new ArrayList();
        // Entries are comma-separated. One that parses as a URL is kept as is; anything else is
        // treated as a local path.
        StringTokenizer tokenizer = new StringTokenizer(value, ",");

        while (tokenizer.hasMoreElements()) {
            String repository = tokenizer.nextToken();
            // Local repository
            boolean packed = false;

            try {
                urlList.add(new URL(repository));
                continue;
            } catch (MalformedURLException e) {
                
                if (repository.endsWith("*.jar")) {
                    packed = true;
                    repository = repository.substring
                        (0, repository.length() - "*.jar".length());
                }
                if (packed) {
                    packedList.add(new File(repository));
                } else {
                    unpackedList.add(new File(repository));
                }
            }
        }

        File[] unpacked = (File[]) unpackedList.toArray(new File[0]);
        File[] packed = (File[]) packedList.toArray(new File[0]);
        URL[] urls = (URL[]) urlList.toArray(new URL[0]);

        ClassLoader classLoader = ClassLoaderFactory.createClassLoader(unpacked,packed,urls,parent);
        
        return classLoader;

    }

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		
		FcgLaucher laucher = new FcgLaucher();
		try {
			// Exceptions from init are printed and not rethrown.
			laucher.init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
