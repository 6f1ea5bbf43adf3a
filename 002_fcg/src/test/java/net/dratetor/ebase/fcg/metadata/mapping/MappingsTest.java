/*
 * Checks that Mappings.getInstance throws MappingsException both for a class-path name that does
 * not exist and for a resource URL whose content is not a valid mapping.
 */
package net.dratetor.ebase.fcg.metadata.mapping;

import junit.framework.TestCase;

public class MappingsTest extends TestCase {

    /**
     * 映射文件读不到或不是映射文件时抛出MappingsException.
     */
    public void testBadFile() {
        try {
            Mappings.getInstance("no/such/Mappings.xml");
            fail();
        } catch (MappingsException e) {
            // 文件不存在
        }
        try {
            Mappings.getInstance(getClass().getResource("Bad.xml"));
            fail();
        } catch (MappingsException e) {
            // mapping缺少to
        }
    }
}
