/*
 * Keeps the watched PDM file path and an on/off monitoring flag as the project extended attributes
 * "pdmFile" and "pdmFileMonitorStatus", so both live in the current project rather than in this
 * singleton. startMonitor needs a path set through setPDMFile first; it hands the path to
 * PDMMonitor and sets the flag, while stopMonitor changes only the flag and logs.
 */
package net.dratetor.ebase.fcg.ui.service;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.ExtendedAttributes;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.PDMMonitor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PDMMonitorService {
    private static PDMMonitorService me = new PDMMonitorService();
    private final Log log = LogFactory.getLog(getClass());

    private PDMMonitorService() {
    }

    public static PDMMonitorService getInstance() {
        return me;
    }

    public void startMonitor() {
        String pdmFile = getPDMFile();
        if (pdmFile == null)
            return;
        // The flag guard means a second start while the flag is true does not register the file
        // with PDMMonitor again.
        if (isMonitoring())
            return;
        PDMMonitor.getInstance().addPDMFile(pdmFile);
        setMonitorStatus(true);
        if ( log.isInfoEnabled() )
            log.info("正在监控文件：" + pdmFile);
    }

    public void stopMonitor() {
        String pdmFile = getPDMFile();
        if (pdmFile == null)
            return;
        if (!isMonitoring())
            return;
        setMonitorStatus(false);
        if ( log.isInfoEnabled() )
            log.info("停止监控文件：" + pdmFile);
    }

    /**
     * Creates the attribute on first use and updates it afterwards; isMonitoring reads the same
     * Boolean back.
     */
    private void setMonitorStatus(boolean pStatus) {
        ExtendedAttributes attrs = FcgMain.getInstance().getProject().getExtendedAttributes();
        ExtendedAttribute pdmFileMonitorStatusAttr = attrs.getExtendedAttribute("pdmFileMonitorStatus");
        if (pdmFileMonitorStatusAttr == null)
            FcgMain.getInstance().getProject().getExtendedAttributes().addExtendedAttribute(
                    new ExtendedAttribute("pdmFileMonitorStatus", new Boolean(pStatus)));
        else
            pdmFileMonitorStatusAttr.setValue(new Boolean(pStatus));

    }

    public boolean isMonitoring() {
        ExtendedAttributes attrs = FcgMain.getInstance().getProject().getExtendedAttributes();
        ExtendedAttribute pdmFileMonitorStatusAttr = attrs.getExtendedAttribute("pdmFileMonitorStatus");
        // A project that never started monitoring has no attribute and counts as stopped.
        if (pdmFileMonitorStatusAttr == null)
            return false;
        return pdmFileMonitorStatusAttr.getBooleanValue();
    }

    public void setPDMFile(String pPDMFile) {
        ExtendedAttributes attrs = FcgMain.getInstance().getProject().getExtendedAttributes();
        ExtendedAttribute pdmFileAttr = attrs.getExtendedAttribute("pdmFile");
        // Changing the path leaves the monitoring flag as it is.
        if (pdmFileAttr == null)
            FcgMain.getInstance().getProject().getExtendedAttributes().addExtendedAttribute(
                    new ExtendedAttribute("pdmFile", pPDMFile));
        else
            pdmFileAttr.setValue(pPDMFile);
    }

    public String getPDMFile() {
        ExtendedAttributes attrs = FcgMain.getInstance().getProject().getExtendedAttributes();
        ExtendedAttribute pdmFileAttr = attrs.getExtendedAttribute("pdmFile");
        // Null here is what makes startMonitor and stopMonitor return without doing anything.
        if (pdmFileAttr == null)
            return null;
        return pdmFileAttr.getStringValue();
    }

}
