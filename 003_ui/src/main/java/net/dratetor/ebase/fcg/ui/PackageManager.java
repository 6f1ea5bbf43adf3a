/*
 * Places module nodes in the project tree under a chain of package nodes. package2Node maps each
 * full package prefix to its node, and modules maps module oids to the node last inserted for that
 * oid. addModule resolves or creates the module's package chain, then inserts the node, replacing
 * any earlier node with the same oid.
 */
package net.dratetor.ebase.fcg.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.ui.node.PackageNode;
import net.dratetor.ebase.fcg.ui.plugin.common.node.ModuleNode;
import net.dratetor.ebase.fcg.util.Assert;

public class PackageManager {
    private static PackageManager me = new PackageManager();

    private PackageManager() {
    }

    public static PackageManager getInstance() {
        return me;
    }

    private Map package2Node = new HashMap();
    private Map package2Module = new HashMap();

    private Map modules = new HashMap();

    public void addModule(ModuleNode pModuleNode) {
        Assert.notNull(pModuleNode);

        // The node's user object must be a Module with a non-null package name; Assert rejects
        // null at each step.
        Module module = (Module) pModuleNode.getUserObject();
        Assert.notNull(module);

        String packageName = module.getInPackage();
        Assert.notNull(packageName);

        // The package chain is created first so the parent exists before the module node is
        // inserted.
        PackageNode packageNode = createPackageNode(packageName);
        // Compares the module oid against registered nodes. A node whose oid is already
        // registered replaces the old node in the tree and in the map.
        if (!modules.containsKey(module.getOid())) {

            FcgMain.getInstance().getMainFrame().insertNode(pModuleNode,
                    packageNode);

            modules.put(module.getOid(), pModuleNode);
        } else {

            // 移除已有的模块节点
            ModuleNode md = getModuleNode(module.getOid());
            FcgMain.getInstance().getMainFrame().removeNode(md);

            // 将新的节点进行插入
            FcgMain.getInstance().getMainFrame().insertNode(pModuleNode,
                    packageNode);

            modules.put(module.getOid(), pModuleNode);
        }
    }

    public ModuleNode getModuleNode(String pModuleOid) {
        return (ModuleNode) modules.get(pModuleOid);
    }

    private boolean isExistNode(String packageName) {
        return package2Node.containsKey(packageName);
    }

    private PackageNode getNode(String packageName) {
        return (PackageNode) package2Node.get(packageName);
    }

    private PackageNode createPackageNode(String packageName) {
        Assert.notNull(packageName);

        if (isExistNode(packageName)) {
            return getNode(packageName);
        } else {
            // For "a.b.c" the list is "a", "a.b", "a.b.c"; walking it, existing prefixes are
            // reused and each missing one gets a node named by its last segment, placed under the
            // previous prefix or, for the first, under the project root.
            List packages = getAllPackages(packageName);

            PackageNode result = null;

            for (int i = 0; i < packages.size(); i++) {
                String pkg = (String) packages.get(i);
                if (isExistNode(pkg)) {
                    result = getNode(pkg);
                } else {
                    PackageNode node = new PackageNode(getPackageLastName(pkg));
                    if (result == null) {
                        FcgMain.getInstance().getMainFrame().
                                insertNode(node,
                                FcgMain.getInstance().getMainFrame().getProjectRootNode());
                    } else {
                        FcgMain.getInstance().getMainFrame().insertNode(node, result);
                    }
                    result = node;
                    // Registering each new prefix lets later modules in "a.b.d" reuse the nodes
                    // for "a" and "a.b".
                    package2Node.put(pkg, node);
                }
            }
            return result;
        }
    }

    private String getPackageLastName(String packageName) {
        Assert.notNull(packageName);

        // "a.b.c" gives "c"; a name without a dot is returned whole.
        int index = packageName.lastIndexOf(".");
        if (index == -1) {
            return packageName;
        } else {
            return packageName.substring(index + 1);
        }
    }

    private List getAllPackages(String packageName) {
        Assert.notNull(packageName);

        // StringTokenizer skips empty tokens, so "a..b" yields "a" and "a.b", and an empty name
        // yields an empty list, in which case createPackageNode returns null.
        StringTokenizer st = new StringTokenizer(packageName, ".");
        List result = new ArrayList();
        StringBuffer sb = new StringBuffer();

        while (st.hasMoreTokens()) {
            sb.append(st.nextToken());
            result.add(sb.toString());
            sb.append(".");
        }

        return result;
    }
}
