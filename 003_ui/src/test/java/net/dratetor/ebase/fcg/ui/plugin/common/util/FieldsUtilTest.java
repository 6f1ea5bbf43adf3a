/*
 * Writes a Field into extended attributes with field2ExtendedAttributes, reads it back with
 * extendedAttribute2Field, and compares four of its values.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.util;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.ui.plugin.common.Field;

/**
 * A stored field reads back with its own length, precision, comment and remark.
 */
public class FieldsUtilTest extends TestCase {

    public void testRoundTrip() {
        Field field = new Field();
        field.setName("AMOUNT");
        field.setTitle("金额");
        field.setComment("合计");
        field.setRemark("含税");
        field.setLength(12);
        field.setPrecision(2);
        // Name and title are set but never checked; only length 12, precision 2, the comment and
        // the remark must survive the round trip.
        Field result = FieldsUtil.extendedAttribute2Field(FieldsUtil.field2ExtendedAttributes(field));
        assertEquals(12, result.getLength());
        assertEquals(2, result.getPrecision());
        assertEquals("合计", result.getComment());
        assertEquals("含税", result.getRemark());
    }
}
