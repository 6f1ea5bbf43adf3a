package org.w3c.util;

/**
 * Stand-in for the W3C Jigsaw UUID class, which is not published in any registry.
 * It keeps only the members that UUIDGenerator calls and hands the work on to java.util.UUID.
 */
public class UUID {

    private final java.util.UUID uuid = java.util.UUID.randomUUID();

    public String toString() {
        return uuid.toString();
    }
}
