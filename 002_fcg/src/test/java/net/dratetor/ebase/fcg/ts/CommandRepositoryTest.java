/*
 * Loads Commands.xml from the classpath into a new repository and prints its setTV command.
 * getCommand throws if the file does not define that id, which fails the test.
 */
package net.dratetor.ebase.fcg.ts;

import junit.framework.TestCase;

public class CommandRepositoryTest extends TestCase {

    public void testGetAllCommands() {
        CommandRepository repositroy = new CommandRepository();
        repositroy.addResource("net/dratetor/ebase/fcg/ts/Commands.xml");
        Command cmd = repositroy.getCommand("setTV");
        System.err.println(cmd);
    }

    /*
     * Test for void addResource(String)
     */
    public void testAddResource() {
    }

    /*
     * Test for void addXML(String)
     */
    public void testAddXML() {
    }

}
