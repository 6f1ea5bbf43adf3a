/*
 * First step of the module wizard. init takes the module and entity items from the ModuleModel and
 * fills the entity combo and the code, name and package fields. prepare sets the finish and
 * complete flags, and the combo listener keeps the complete flag in step with the selection.
 * applyState requires a module code, writes code, name and package to the module, and, only when
 * the chosen entity differs from the module's, stores the new OID and rebuilds all three field
 * lists.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.moduleEditor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JComboBox;

import net.dratetor.ebase.commons.swing.wizard.InvalidStateException;
import net.dratetor.ebase.commons.swing.wizard.PanelWizardStep;
import net.dratetor.ebase.commons.swing.wizard.WizardModel;
import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.ui.panels.FcgPanel;
import net.dratetor.ebase.fcg.ui.panels.FcgTextField;
import net.dratetor.ebase.fcg.ui.plugin.common.util.FieldsUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 模块向导的第一步：选择业务实体，设置模块代码、名称和包名.<br>
 * 实体改变时按实体的列重新初始化所有字段、列表字段和编辑字段。
 */
public class EntityWizardStep extends PanelWizardStep {
    private static final long serialVersionUID = 1L;

    private JComboBox cmbEntity = new JComboBox();

    private FcgTextField txtModuleCode = new FcgTextField();

    private FcgTextField txtModuleName = new FcgTextField();

    private FcgTextField txtModulePackage = new FcgTextField();

    private Module module = null;

    public EntityWizardStep() {
        super("业务实体", "选择模块对应的业务实体，设置模块代码、名称和包名.\n更换实体将按实体的列重新生成字段.");
        setLayout(new BorderLayout());
        FcgPanel panel = new FcgPanel();
        panel.addItem("业务实体", cmbEntity);
        panel.addItem("模块代码", txtModuleCode);
        panel.addItem("模块名称", txtModuleName);
        panel.addItem("包名", txtModulePackage);
        add(panel, BorderLayout.CENTER);
        cmbEntity.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pEvent) {
                // The step counts as complete only while an entity is selected.
                setComplete(cmbEntity.getSelectedItem() != null);
            }
        });
    }

    /**
     * 实体按代码排序；模块已有实体时选中它，否则不选.
     */
    public void init(WizardModel pModel) {
        ModuleModel model = (ModuleModel) pModel;
        module = model.getModule();
        // The array is cloned so sorting does not reorder the model's own array; the sort relies
        // on EntityItem's natural order.
        ModuleModel.EntityItem[] items = (ModuleModel.EntityItem[]) model.getEntityItems().clone();
        Arrays.sort(items);
        for (int i = 0; i < items.length; i++) {
            // Adding to an empty combo selects the first item automatically.
            cmbEntity.addItem(items[i]);
        }
        // The lookup result replaces that automatic selection; a null result leaves no entity
        // selected.
        cmbEntity.setSelectedItem(model.getEntityItem(module.getEntityOID()));
        txtModuleCode.setText(module.getModuleCode());
        txtModuleName.setText(module.getModuleName());
        txtModulePackage.setText(module.getInPackage());
    }

    /**
     * 选了实体才能下一步；模块已有实体时可以直接完成.
     */
    public void prepare() {
        // isEmpty covers both null and "", so a module without an entity cannot finish from this
        // step.
        setFinish(!StringUtils.isEmpty(module.getEntityOID()));
        setComplete(cmbEntity.getSelectedItem() != null);
    }

    public void applyState() throws InvalidStateException {
        // The code is checked after trimming, so a code of only spaces is refused.
        if (txtModuleCode.getText().trim().length() == 0) {
            throw new InvalidStateException("模块代码不能为空");
        }
        module.setModuleCode(txtModuleCode.getText().trim());
        module.setModuleName(txtModuleName.getText().trim());
        module.setInPackage(txtModulePackage.getText().trim());
        // The complete flag ensures an entity is selected before this cast runs.
        String entityOID = ((ModuleModel.EntityItem) cmbEntity.getSelectedItem()).getEntityOID();
        // Comparing from the new OID also treats a module whose OID is null as changed; keeping
        // the same entity keeps the edited fields.
        if (!entityOID.equals(module.getEntityOID())) {
            // The OID is set before the init calls because they receive only the module.
            module.setEntityOID(entityOID);
            FieldsUtil.initAllFields(module);
            FieldsUtil.initListFields(module);
            FieldsUtil.initEditFields(module);
        }
    }
}
