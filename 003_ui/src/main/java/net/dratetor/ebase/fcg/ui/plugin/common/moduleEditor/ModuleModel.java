/*
 * Wizard model that carries the module being edited and a fixed array of EntityItem choices to the
 * wizard steps. An EntityItem is identified by its OID for equality and hashing, shows its name as
 * its text and sorts by its code.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.moduleEditor;

import net.dratetor.ebase.commons.swing.wizard.models.StaticModel;
import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.util.Assert;

public class ModuleModel extends StaticModel{
	private Module module = null;
	public static class EntityItem implements Comparable{
		private String entityOID;
		private String entityCode;
		private String entityName;

		public String getEntityCode() {
			return entityCode;
		}
		public void setEntityCode(String entityCode) {
			this.entityCode = entityCode;
		}
		public String getEntityName() {
			return entityName;
		}
		public void setEntityName(String entityName) {
			this.entityName = entityName;
		}
		public String getEntityOID() {
			return entityOID;
		}
		public void setEntityOID(String entityOID) {
			this.entityOID = entityOID;
		}
		public int hashCode() {
			return entityOID.hashCode();
		}
		/**
		 * Two items are equal only when both OIDs are non-null and equal.
		 */
		public boolean equals(Object pObj) {
			if(!(pObj instanceof EntityItem)){
				return false;
			}
			EntityItem entityItemObj = (EntityItem)pObj;
			String entityOIDObj = entityItemObj.getEntityOID();
			if(entityOIDObj==null){
				return false;
			}
			return entityOIDObj.equals(this.entityOID);
		}
		
		public String toString(){
			return this.entityName;
		}
		
		/**
		 * Sorts by entity code with null codes first: null against null gives 0, null against
		 * "A01" gives -1, and "A01" against "B02" gives a negative value; an argument that is not
		 * an EntityItem also gives -1.
		 */
		public int compareTo(Object o){
			if(!(o instanceof EntityItem)){
				return -1;
			}
			EntityItem obj = (EntityItem)o;
			String codeObj = obj.getEntityCode();
			if(this.getEntityCode()==null){
				return codeObj==null ? 0 : -1;
			}
			if(codeObj==null){
				return 1;
			}
			return this.getEntityCode().compareTo(codeObj);
		}
	}
	private EntityItem[] entityItems = null;
	
	/**
	 * Constructor for ModuleModel.
	 * @param pModule 模块信息
	 * @param pEntityItems 实体列表
	 */
	public ModuleModel(Module pModule,EntityItem[] pEntityItems) {
		// Both arguments are checked before they are stored; the array is kept as given and
		// returned as is by getEntityItems.
		Assert.notNull(pModule);
		Assert.notNull(pEntityItems);
		this.module = pModule;
		this.entityItems = pEntityItems;
	}
	
	/**
	 * Scans the array and returns the first item with this OID, or null when the OID is null or no
	 * item matches.
	 */
	public EntityItem getEntityItem(String pEntityOID){
		if(pEntityOID == null){
			return null;
		}
		for(int i=0;i< entityItems.length;i++){
			EntityItem entityItem = entityItems[i];
			if(pEntityOID.equals(entityItem.getEntityOID())){
				return entityItem;
			}
		}
		return null;
	}

	public EntityItem[] getEntityItems() {
		return entityItems;
	}

	public Module getModule() {
		return module;
	}

}
