/*
 * Rebuilds the references branch of the project tree from the current project's entity model,
 * adding one RefNode per reference in array order and then notifying the tree model so the
 * displayed tree shows the new children.
 */
package net.dratetor.ebase.fcg.ui.service;

import javax.swing.tree.DefaultTreeModel;

import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.Reference;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.node.EntityModelNode;
import net.dratetor.ebase.fcg.ui.node.RefNode;
import net.dratetor.ebase.fcg.ui.node.RefsNode;

public class RefService {
    private static RefService me = new RefService();

    public static RefService getInstance() {
        return me;
    }

    public void buildRefs() {
        EntityModel entityModel = FcgMain.getInstance().getProject().getEntityModel();
        Reference[] refs = entityModel.getReferences();
        EntityModelNode entityModelNode = FcgMain.getInstance().getMainFrame().getEntityModelNode();
        DefaultTreeModel model = (DefaultTreeModel) FcgMain.getInstance().getMainFrame().getPrjTree().getModel();
        RefsNode refsNode = entityModelNode.getRefsNode();
        // Clearing first makes repeated calls replace the branch rather than append duplicates.
        refsNode.removeAllChildren();
        for (int i = 0; i < refs.length; i++) {
            Reference ref = refs[i];
            RefNode domainNode = new RefNode(ref);
            refsNode.add(domainNode);
        }
        model.nodeChanged(refsNode);
        // reload fires a structure change for this node, which nodeChanged alone does not do.
        model.reload(refsNode);
    }
}
