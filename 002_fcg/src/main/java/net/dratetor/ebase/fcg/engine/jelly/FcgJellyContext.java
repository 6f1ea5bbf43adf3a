/*
 * Jelly context that resolves script resources from the classpath first, then from the plugins
 * directory. Child contexts are created as the same type so nested scripts resolve resources the
 * same way.
 */
package net.dratetor.ebase.fcg.engine.jelly;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.jelly.JellyContext;

public class FcgJellyContext extends JellyContext {
	
	public FcgJellyContext(JellyContext jellyContext, URL url) {
		super(jellyContext, url);
	}
	
	public FcgJellyContext(URL url, URL url1) {
		super(url, url1);
	}
	
	public FcgJellyContext(JellyContext jellyContext, URL url, URL url1) {
		super(jellyContext, url, url1);
	}
	
	public FcgJellyContext(URL url) {
		super(url);
	}
	
	public FcgJellyContext() {
		super();
	}
	
	public FcgJellyContext(JellyContext jellyContext) {
		super(jellyContext);
	}

	
	public URL getResource(String uri)
	throws MalformedURLException
	{
		URL url = this.getClass().getClassLoader().getResource(uri);
		if(url!=null)
			return url;
		
		// Reached only when the class loader finds nothing; the prefixed path is then resolved by
		// the JellyContext base behaviour.
		return super.getResource("./plugins/"+uri);
	}
	
	protected JellyContext createChildContext() {
		return new FcgJellyContext(this);
	}


}
