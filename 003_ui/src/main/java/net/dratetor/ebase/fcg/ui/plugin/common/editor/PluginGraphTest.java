/*
 * Runs as a standalone demo. It builds one sample Module and its ModuleSymbol, wraps them in a
 * ModuleCell at 10,10 sized 100 by 50, and shows a PluginGraph holding that cell in a new frame
 * that exits the program when closed.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.editor;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

import javax.swing.JButton;
import javax.swing.JFrame;

import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.ModuleSymbol;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphConstants;

public class PluginGraphTest extends JFrame {

    JButton jButton1 = new JButton();
    JButton jButton2 = new JButton();

    public static void main(String[] args) {
        PluginGraphTest test = new PluginGraphTest();

        // Only the graph returned here is shown; this PluginGraphTest frame is never made visible.
        JGraph graph = test.createSampleDiagram();

        javax.swing.JFrame frame = new javax.swing.JFrame();
        frame.getContentPane().add(graph);
        frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    private PluginGraph createSampleDiagram() {
        Module module = new Module();
        module.setOid("001");
        module.setModuleCode("userMgr");
        module.setModuleName("用户管理");

        module.setEntityOID("Tuser");
        module.setAuthor("demoUser");
        module.setInPackage("net.dratetor.ebase");
        module.setCreateDatetime("20041010");

        ModuleSymbol moduleSymbol = new ModuleSymbol();
        moduleSymbol.setModule(module);
        moduleSymbol.setFillColor(Color.decode("0xC0FFC0"));

        DefaultGraphModel model = new DefaultGraphModel();

        final PluginGraph graph = new PluginGraph(model, new PluginEditor(null));

        // Construct Module1 Cell
        ModuleCell moduleCell = new ModuleCell(moduleSymbol);
        GraphConstants.setBounds(moduleCell.getAttributes(), new Rectangle2D.Double(10, 10, 100, 50));

        // The cell goes straight into the layout cache rather than through insertModuleCell, so
        // the graph's Module maps and the module's Style never record this cell or symbol.
        graph.getGraphLayoutCache().insert(moduleCell);

        return graph;
    }

    /**
     * Any exception from jbInit is printed, and construction continues.
     */
    public PluginGraphTest() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {

    }
}
