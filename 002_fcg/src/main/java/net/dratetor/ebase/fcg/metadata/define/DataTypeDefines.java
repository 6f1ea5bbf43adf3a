/*
 * Holds data-type defines in the order they are added, refusing null entries through
 * Assert.notNull.
 */
package net.dratetor.ebase.fcg.metadata.define;

import java.util.ArrayList;
import java.util.List;

import net.dratetor.ebase.fcg.util.Assert;

public class DataTypeDefines {
	private List dataTypeDefines = new ArrayList();
	public void addDataTypeDefine(DataTypeDefine pDataTypeDefine) {
		Assert.notNull(pDataTypeDefine);
		dataTypeDefines.add(pDataTypeDefine);
	}
	public DataTypeDefine[] getDataTypeDefines() {
		// ArrayList.toArray fills a new array, so callers can change the returned array without
		// touching the stored list.
		return (DataTypeDefine[]) dataTypeDefines.toArray(new DataTypeDefine[0]);
	}
}
