package org.webmacro;

import java.util.HashMap;

/**
 * Stand-in for WebMacro's Context: the variables a template sees, by name.
 */
public class Context extends HashMap {

    private static final long serialVersionUID = 1L;
}
