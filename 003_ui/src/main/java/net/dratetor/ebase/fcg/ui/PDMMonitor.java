/*
 * Keeps the project's entity model in step with its PDM file. addPDMFile registers a file with a
 * lazily created FileMonitor, with this object as listener. On a change, contentChanged reloads
 * the file through DefaultPDMLoaderManager, stores the model in the project, rebuilds the tables
 * node of the project tree and saves the project. PDMMonitorService decides whether monitoring is
 * active and which file counts.
 */
package net.dratetor.ebase.fcg.ui;

import java.io.File;

import javax.swing.tree.DefaultTreeModel;

import net.dratetor.ebase.commons.fileMonitor.DefaultFileMonitor;
import net.dratetor.ebase.commons.fileMonitor.FileChangedEvent;
import net.dratetor.ebase.commons.fileMonitor.FileChangedListener;
import net.dratetor.ebase.commons.fileMonitor.FileMonitor;
import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.metadata.pdm.PDMLoaderManager;
import net.dratetor.ebase.fcg.metadata.pdm.support.DefaultPDMLoaderManager;
import net.dratetor.ebase.fcg.ui.node.TablesNode;
import net.dratetor.ebase.fcg.ui.service.PDMMonitorService;
import net.dratetor.ebase.fcg.ui.service.TableService;
import net.dratetor.ebase.fcg.util.Assert;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PDMMonitor implements FileChangedListener {
    private final Log log = LogFactory.getLog(PDMMonitor.class);

    private FileMonitor fileMonitor;

    private final static PDMMonitor me = new PDMMonitor();


    private PDMMonitor() {
    }

    public static PDMMonitor getInstance() {
        return me;
    }

    public boolean contentChanged(FileChangedEvent pEvent) {
        boolean result = false;
        // 停止监控后, 或已不是项目的PDM文件时, 不再导入
        PDMMonitorService service = PDMMonitorService.getInstance();
        // Events that arrive after monitoring stops, or for a file other than the service's PDM
        // file, are ignored but still answered true.
        if (!service.isMonitoring() || !pEvent.getFileName().equals(service.getPDMFile())) return true;

        if (log.isDebugEnabled())
            log.debug("文件已经发生变化:" + pEvent.getFileName());

        String pdmFile = pEvent.getFileName();
        PDMLoaderManager loaderManager = DefaultPDMLoaderManager.getInstance();
        EntityModel entityModel = null;
        try {
            entityModel = loaderManager.load(pdmFile);
        } catch (Exception ex) {
            if(log.isWarnEnabled()) log.warn("检测到PDM文件内容已经发送变化，但是导入的时候失败!", ex);
            // A failed load leaves the project's model and the tree as they were, and it is the
            // only case that answers false.
            return false;
        }
        FcgMain.getInstance().getProject().setEntityModel(entityModel);

        TablesNode tablesNode = FcgMain.getInstance().getMainFrame().getEntityModelNode().getTablesNode();
        Table[] tables = entityModel.getTables();

        DefaultTreeModel model =
                (DefaultTreeModel) FcgMain.getInstance().getMainFrame().getPrjTree().
                        getModel();

        // Children are cleared before rebuilding so that tables deleted from the file vanish from
        // the tree; reload then makes the tree model redisplay the node's new subtree.
        tablesNode.removeAllChildren();
        TableService.getInstance().buildTableNode(tablesNode, tables);

        model.nodeChanged(tablesNode);
        model.reload(tablesNode);

        FcgService.getInstance().saveProject();
        return true;
    }

    public void addPDMFile(String pPDMFile) {
        File pdmFile = new File(pPDMFile);
        // Existence is checked before registering, so a missing path throws
        // IllegalArgumentException and nothing is registered.
        if(!pdmFile.exists()) {
            throw new IllegalArgumentException("PDM文件： " + pPDMFile + " 不存在！请到PDM监控界面修改PDM文件路径.");
        }

        Assert.notNull(pPDMFile);
        getFileMonitor().register(pPDMFile);
        getFileMonitor().addFileChangedListener(this);
    }

    public void removePDMFile(String pPDMFile) {
        Assert.notNull(pPDMFile);
        getFileMonitor().unregister(pPDMFile);
    }

    public FileMonitor getFileMonitor() {
        // Created on first use unless setFileMonitor supplied one earlier.
        if (fileMonitor == null)
            fileMonitor = new DefaultFileMonitor();

        return fileMonitor;
    }

    public void setFileMonitor(FileMonitor fileMonitor) {
        this.fileMonitor = fileMonitor;
    }

}
