/*
 * Rebuilds the users branch of the project tree from the current project's entity model, adding
 * one UserNode per user in array order and then notifying the tree model so the displayed tree
 * shows them.
 */
package net.dratetor.ebase.fcg.ui.service;

import javax.swing.tree.DefaultTreeModel;

import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.User;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.node.EntityModelNode;
import net.dratetor.ebase.fcg.ui.node.UserNode;
import net.dratetor.ebase.fcg.ui.node.UsersNode;

public class UserService {
    private static UserService me = new UserService();

    public static UserService getInstance() {
        return me;
    }

    public void buildUsers() {
        EntityModel entityModel = FcgMain.getInstance().getProject().getEntityModel();
        User[] users = entityModel.getUsers();
        EntityModelNode entityModelNode = FcgMain.getInstance().getMainFrame().getEntityModelNode();
        DefaultTreeModel model = (DefaultTreeModel) FcgMain.getInstance().getMainFrame().getPrjTree().getModel();
        UsersNode usersNode = entityModelNode.getUsersNode();
        // Clearing first makes repeated calls replace the branch rather than append duplicates.
        usersNode.removeAllChildren();
        for (int i = 0; i < users.length; i++) {
            User user = users[i];
            UserNode userNode = new UserNode(user);
            usersNode.add(userNode);
        }
        model.nodeChanged(usersNode);
        // reload fires a structure change for this node, which nodeChanged alone does not do.
        model.reload(usersNode);
    }
}
