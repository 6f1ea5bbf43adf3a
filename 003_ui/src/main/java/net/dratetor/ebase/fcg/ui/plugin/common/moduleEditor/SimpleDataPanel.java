/*
 * Panel showing four labelled text fields, added in order through FcgPanel.addItem inside an
 * etched border.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.moduleEditor;

import java.awt.Dimension;

import javax.swing.BorderFactory;

import net.dratetor.ebase.fcg.ui.panels.FcgPanel;
import net.dratetor.ebase.fcg.ui.panels.FcgTextField;

/**
 * <p>Panel with the basic data of a module: code, name, package and prefix.</p>
 */
public class SimpleDataPanel extends FcgPanel { 
        
        private FcgTextField txtModuleCode = new FcgTextField();
        private FcgTextField txtModuleName = new FcgTextField();
        private FcgTextField txtModulePackage = new FcgTextField();
        private FcgTextField txtModulePrefix = new FcgTextField();
        
        private String tableId = null;
        
        /** Creates new SimpleDataPanel */
        public SimpleDataPanel() {
       
        	this.setBorder(BorderFactory.createEtchedBorder());
        	addItem("模块代码", txtModuleCode);
        	addItem("模块名称", txtModuleName);
        	addItem("包名", txtModulePackage);
        	addItem("模块前缀", txtModulePrefix);
        	// Only the code field gets an explicit preferred size of 300 by 20; the other fields
        	// keep their default size.
        	txtModuleCode.setPreferredSize(new Dimension(300,20));
              
        }  
        protected void loadInitProperties() {

        }
                
        /**
         * Returns false for every state, and doOk and doCancel below take no action.
         */
        public boolean isValidData() {
          	return false;
        }

        public void doOk() {
        	
        }
        public void doCancel() {
        }
        
}
