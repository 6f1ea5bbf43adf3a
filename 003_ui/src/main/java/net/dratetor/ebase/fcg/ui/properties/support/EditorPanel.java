/*
 * Abstract base panel for editing a Property, with a top area for code, name and remark, a centre
 * body that subclasses can swap, and a bottom button row. init must run before any save, because
 * saveModify writes into the stored property and the default-load path uses the stored property
 * panel. The apply button calls saveModify and then shows a success message. The load-default
 * button asks for confirmation, then calls loadDefaultData, marks the property panel modified and
 * saves. Subclasses choose which parts are visible through the isShow hooks.
 */
package net.dratetor.ebase.fcg.ui.properties.support;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.dratetor.ebase.fcg.ui.panels.FcgFocusListener;
import net.dratetor.ebase.fcg.ui.panels.FcgPanel;
import net.dratetor.ebase.fcg.ui.panels.FcgTextArea;
import net.dratetor.ebase.fcg.ui.panels.FcgTextField;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyPanel;
import net.dratetor.ebase.fcg.util.Assert;

/**
 * <p>Description: 各属性面板的编辑父类.</p>
 */
public abstract class EditorPanel extends JPanel {
	/**
	 * Field initializers run before the constructor body, so these child panels and buttons
	 * already exist when jbInit runs.
	 */
	BorderLayout borderLayout1 = new BorderLayout();	                            //布局管理器.
	JPanel bottomPanel = new EditorBottomPanel(this);                             //按钮面板.
	JPanel bodyPanel = new EditorBodyPanel(this);                               //编辑面板.
	FcgPanel topPanel = new EditorTopPanel(this);                                 //代码,名称,备注等面板.
	protected JButton applyBtn = new JButton();	                                          //保存修改按钮.
	protected JButton loadDefaultBtn = new JButton();                             //导入默认值按钮.
	FlowLayout flowLayout1 = new FlowLayout();                                        //FlowLayout布局.
	GridBagLayout gridBagLayout1 = new GridBagLayout();                               //GridBagLayout布局

	/**
	 * 
	 * EditorPanel构造函数.
	 *
	 */
	public EditorPanel() {

		// If jbInit throws, the stack trace is printed and construction still completes, which can
		// leave the panel only partly built.
		try {
			jbInit();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Returns fixed margins, so any border set on this panel does not add to them.
	 */
	public Insets getInsets() {                                                     //重新定义组件边空距离.

		return new Insets(0,0 , 5, 5);                                                  //下方和右侧留出5个像素.
	}

	/**
	 * These three fields are also initialized before the constructor body, so jbInit can add them
	 * even though they are declared below it.
	 */
	protected FcgTextField codeText = new FcgTextField();                                        //代码文本框.

	protected FcgTextField nameText = new FcgTextField();                                        //名称文本框.

	protected FcgTextArea remarkText = new FcgTextArea(4, 20);                                       //备注文本域.

	/**
	 * 
	 * EditorPanel初始化事件.
	 *
	 */
	private void jbInit() throws Exception {

		this.setLayout(borderLayout1);                                                  //设置布局管理器.

		applyBtn.setText("保存修改");                                                    //保存修改按钮.
		applyBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {                                    //事件监听器.

				saveModify();

				// The message appears only if saveModify returns normally; an exception from it
				// skips the dialog.
				JOptionPane.showMessageDialog(EditorPanel.this, "保存修改成功!","FCG",JOptionPane.INFORMATION_MESSAGE);
			}
		});
		// The hooks are called from the superclass constructor, so an override must not depend on
		// its own subclass's instance fields, which are not yet set. Visibility is decided once
		// here.
		applyBtn.setVisible(isShowApply());

		loadDefaultBtn.setText("导入默认值...");                                          //导入默认值按钮.
		loadDefaultBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				int ret = JOptionPane.showConfirmDialog(EditorPanel.this, "导入默认值会覆盖现在的值，您确定导入吗？", "FCG", JOptionPane.YES_NO_OPTION);
				if (ret == JOptionPane.YES_OPTION) {
					
					loadDefaultData();
					
					// Needs propertyPanel from init or setPropertyPanel; it is marked modified
					// before the loaded defaults are written to the property.
					propertyPanel.setModify(true);
					
					saveModify();
				}
			}
		});
		loadDefaultBtn.setVisible(isShowLoadDefault());

		bottomPanel.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);


		this.add(bottomPanel, BorderLayout.SOUTH);                                    //添加按钮面板组件到底部.
		// Adding order puts the load-default button to the left of the apply button under right
		// alignment.
		bottomPanel.add(loadDefaultBtn);                                      //添加导入默认值按钮组件到按钮面板.
		bottomPanel.add(applyBtn);                                                        //添加保存修改按钮组件到按钮面板.

		this.add(bodyPanel, BorderLayout.CENTER);                                     //添加编辑面板至中心.

		this.add(topPanel, BorderLayout.NORTH);                                       //添加常用属性面板至顶部.

		remarkText.addFocusListener(new FcgFocusListener(remarkText));

		topPanel.addItem("代码", codeText);                                     //向属性面板添加代码组件.

		topPanel.addItem("名称", nameText);                                             //向属性面板添加名称组件.

		// The scroll pane lets the 4-row remark area scroll when its text is longer.
		topPanel.addItem("备注", new JScrollPane(remarkText));                                     //向属性面板添加备注组件.

		topPanel.setVisible(isShowTopPanel());
	}

	protected boolean isShowTopPanel() {                                            //是否显示常用属性面板.

		return true;                                                                    //默认显示.
	}

	protected boolean isShowApply() {                                               //是否显示保存修改按钮.

		return true;                                                                    //默认显示.
	}

	protected boolean isShowLoadDefault() {                                         //是否显示导入默认值按钮.

		return false;                                                                   //默认不显示.
	}

	protected Property property = null;                                             //当前编辑属性.

	protected PropertyPanel propertyPanel = null;                                   //属性面板.


	/**
	 * 
	 * 初始化当前编辑属性.
	 *
	 */
	public void init(Property pProperty, PropertyPanel pPropertyPanel) {

		// Both arguments must be non-null, so saveModify and the load-default path always have a
		// property and a panel to work with.
		Assert.notNull(pProperty);

		Assert.notNull(pPropertyPanel);

		this.propertyPanel = pPropertyPanel;

		this.property = pProperty;
		
		codeText.setText(property.getCode());

		nameText.setText(property.getName());

		remarkText.setText(property.getRemark());
	}

	public String getCode() {               //取代码.

		return codeText.getText();          //提取代码组件text.
	}

	/**
	 * This also overrides Component.getName, so Swing code asking this panel for its name gets the
	 * name field text.
	 */
	public String getName() {               //取名称.

		return nameText.getText();          //提取名称组件text.
	}

	public String getRemark() {             //取备注.

		return remarkText.getText();        //提取备注组件text.
	}

	protected void loadDefaultData() {      //导入默认值.

	}

	public boolean isValidData() {          //验证编辑状态是否有效.

		return true;                        
	}

	/**
	 * Code and remark are always written back. The name is written only when it differs. For
	 * example, "A" edited to "B" calls setName("B") and nodeChanged, while leaving "A" as it is
	 * triggers neither.
	 */
	protected void saveModify() {           //保存修改.

		property.setCode(getCode());

		if(getName().equals(property.getName()) == false) {   //设置名称.

			property.setName(getName());

			if(propertyPanel != null) propertyPanel.nodeChanged();
		}

		property.setRemark(getRemark());
	}

	public JPanel getBodyPanel() {
		return bodyPanel;
	}

	/**
	 * The old body is removed first so the centre slot holds one component, and revalidate lays
	 * out the new one.
	 */
	public void updateBodyPanel(JPanel pBodyPanel) {
		
		if(bodyPanel != null) this.remove(bodyPanel);
		
		this.bodyPanel = pBodyPanel;
		
		this.add(bodyPanel, BorderLayout.CENTER);

		this.revalidate();
		
		bodyPanel.repaint();

	}

	public PropertyPanel getPropertyPanel() {
		return propertyPanel;
	}

	public void setPropertyPanel(PropertyPanel propertyPanel) {
		this.propertyPanel = propertyPanel;
	}
	
	
	
}
