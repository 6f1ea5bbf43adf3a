/*
 * Rebuilds the domains branch of the project tree from the current project's entity model, making
 * one DomainNode per domain in array order and then notifying the tree model so the displayed tree
 * picks up the new children.
 */
package net.dratetor.ebase.fcg.ui.service;

import javax.swing.tree.DefaultTreeModel;

import net.dratetor.ebase.fcg.metadata.Domain;
import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.node.DomainNode;
import net.dratetor.ebase.fcg.ui.node.DomainsNode;
import net.dratetor.ebase.fcg.ui.node.EntityModelNode;

public class DomainService {
    private static DomainService me = new DomainService();

    public static DomainService getInstance() {
        return me;
    }

    public void buildDomains() {
        EntityModel entityModel = FcgMain.getInstance().getProject().getEntityModel();
        Domain[] domains = entityModel.getDomains();
        EntityModelNode entityModelNode = FcgMain.getInstance().getMainFrame().getEntityModelNode();
        DefaultTreeModel model = (DefaultTreeModel) FcgMain.getInstance().getMainFrame().getPrjTree().getModel();
        DomainsNode domainsNode = entityModelNode.getDomainsNode();
        // Old children are dropped first, so repeated calls replace the branch instead of
        // appending duplicates.
        domainsNode.removeAllChildren();
        for (int i = 0; i < domains.length; i++) {
            Domain domain = domains[i];
            DomainNode domainNode = new DomainNode(domain);
            domainsNode.add(domainNode);
        }
        model.nodeChanged(domainsNode);
        // reload fires a structure change for this node, which nodeChanged alone does not do.
        model.reload(domainsNode);
    }
}
