package net.dratetor.ebase.fcg.plugin.cfg;

/**
 * PropertiesPanel的配置
 */
public class PropertiesPanelConfig {

 /**
  * Class name of the properties panel, null until set.
  */
 private String panelClass=null;
/**
 * @return Returns the panelClass.
 */
public String getPanelClass() {
	return panelClass;
}
/**
 * @param panelClass The panelClass to set.
 */
public void setPanelClass(String panelClass) {
	this.panelClass = panelClass;
}
}
