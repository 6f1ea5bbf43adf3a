/*
 * Shows the JavaBean source generated from a list of Field records and lets the user edit those
 * records. The code tab is a read-only editor filled by getSrc, which merges the JavaBean.vm
 * template through the "Jxp" engine with the list bound as "fields". The design tab is a table
 * whose six column definitions read and write Field properties on that same list. Any tab switch
 * regenerates the source so design edits show up in the code. The code tab also offers copy to the
 * clipboard and export to a file, and column2Field turns a metadata Column into a Field.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableCellEditor;

import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;
import net.dratetor.ebase.fcg.engine.TemplateEngine;
import net.dratetor.ebase.fcg.engine.TemplateEngineFactory;
import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.converter.DataType;
import net.dratetor.ebase.fcg.metadata.converter.TypeConverter;
import net.dratetor.ebase.fcg.metadata.converter.TypeConverterFactory;
import net.dratetor.ebase.fcg.ui.table.AbstractField;
import net.dratetor.ebase.fcg.ui.table.FcgTable;
import net.dratetor.ebase.fcg.ui.table.FcgTableModel;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;
import net.dratetor.ebase.fcg.ui.util.UIUtil;

/**
 * JavaBean Panel
 */
public class JavaBeanPanel
    extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JTabbedPane javaBeanTabbedPane1 = new JTabbedPane(JTabbedPane.BOTTOM);
  JPanel srcPanel = new JPanel();
  JPanel designPanel = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel srcBodyPanel = new JPanel();
  JPanel srcTopPanel = new JPanel();
  JButton exportBtn = new JButton();
  JButton copyBtn = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JScrollPane srcScrollPanel = new JScrollPane();
  BorderLayout borderLayout3 = new BorderLayout();
  JScrollPane designScrollPanel = new JScrollPane();
  BorderLayout borderLayout4 = new BorderLayout();
  /**
   * Stays null until jbInit builds the FcgTable over the field list.
   */
  JTable designTable = null;
  JEditorPane srcEditor = new JEditorPane();
  /**
   * The one list that both the design table edits and getSrc hands to the template; the
   * constructor keeps the caller's reference.
   */
  private List fields = null;

  /**
   * File filter that matches directories only, so with it selected the save chooser lists folders
   * and no plain files.
   */
  static class DirFilter
      extends FileFilter {
    DirFilter(JavaBeanPanel panel) {
      this.javaBeanPanel = panel;
    }

    final JavaBeanPanel javaBeanPanel;

    public boolean accept(File f) {
      if (f.isDirectory()) {
        return true;
      }

      return false;
    }

    public String getDescription() {
      return "保存目录";
    }
  }

  /**
   * jbInit must run before the editor is filled, because it places srcEditor in its scroll pane
   * and builds the table. Any exception is only printed, which can leave a partly built panel.
   */
  public JavaBeanPanel(List pFields) {
    fields = pFields;
    try {
      jbInit();
      // The code view is read-only; fields are changed only through the design tab, and the text
      // is regenerated from them.
      srcEditor.setEditable(false);
      srcEditor.setText(getSrc());
      // Moves the caret to the start so the view shows the top of the freshly set text.
      srcEditor.setCaretPosition(0);

      // Fires on every tab switch in either direction and rebuilds the source from the current
      // field list. The buttons are disabled during the rebuild, and the finally block turns them
      // back on even if getSrc throws.
      javaBeanTabbedPane1.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
          exportBtn.setEnabled(false);
          copyBtn.setEnabled(false);
          try {
            srcEditor.setText(getSrc());
            srcEditor.setCaretPosition(0);
          }
          finally {
            exportBtn.setEnabled(true);
            copyBtn.setEnabled(true);
          }

        }
      });
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    srcPanel.setLayout(borderLayout2);
    exportBtn.setText("导出到文件...");
    copyBtn.setText("拷贝到剪贴板");
    srcTopPanel.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    srcBodyPanel.setLayout(borderLayout3);
    designPanel.setLayout(borderLayout4);
    this.add(javaBeanTabbedPane1, BorderLayout.CENTER);
    // Tab index 0 is the code view and index 1 the design table, so the code view shows first.
    javaBeanTabbedPane1.add(srcPanel, "代码");
    javaBeanTabbedPane1.add(designPanel, "设计");
    srcPanel.add(srcBodyPanel, BorderLayout.CENTER);
    srcTopPanel.add(copyBtn);
    srcTopPanel.add(exportBtn);
    srcPanel.add(srcTopPanel, BorderLayout.SOUTH);
    designPanel.add(designScrollPanel, BorderLayout.CENTER);

    copyBtn.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // selectAll and then copy put the whole text on the clipboard; resetting the caret
        // afterwards clears the selection.
        srcEditor.selectAll();
        srcEditor.copy();
        srcEditor.setCaretPosition(0);
        JOptionPane.showMessageDialog(JavaBeanPanel.this,
                                      "copy成功!",
                                      "FCG",
                                      JOptionPane.INFORMATION_MESSAGE);
      }
    });

    exportBtn.addActionListener(new ActionListener() {
      // One chooser is kept for the life of the listener, so it reopens in the last directory
      // used. The DirFilter is added once, when the chooser is created.
      private JFileChooser fc = new JFileChooser();
      {
        // Set up the file chooser
        fc.addChoosableFileFilter(new DirFilter(JavaBeanPanel.this));
      }
      // Show save dialog; this method does not return until dialog is closed

      public void actionPerformed(ActionEvent e) {
        // Blocks until the user closes the chooser.
        int returnVal = fc.showSaveDialog(JavaBeanPanel.this);
        // Process the results
        if (returnVal == JFileChooser.APPROVE_OPTION) {
          File file = fc.getSelectedFile();
          String fileName = file.getAbsolutePath();
          try {
            // Closing the overwrite prompt or answering No both count as anything but YES_OPTION,
            // so nothing is written.
            if (file.exists()) {
              int retResult = JOptionPane.showConfirmDialog(
                  JavaBeanPanel.this, "文件:\"" + fileName +
                  "\"已经存在,是否覆盖?", "FCG", JOptionPane.YES_NO_OPTION);
              if (retResult != JOptionPane.YES_OPTION) {
                return;
              }
            }
            // Writes a new render from getSrc rather than the editor text, using FileWriter's
            // default character set.
            FileWriter writer = new FileWriter(file);
            try {
              writer.write(getSrc());
              writer.flush();
            }
            finally {
              // Closing in finally releases the file even when write fails; the IOException then
              // reaches the failure message below.
              writer.close();
            }

            JOptionPane.showMessageDialog(JavaBeanPanel.this,
                                          "导出文件\"" + file.getName() + "\"成功!",
                                          "FCG",
                                          JOptionPane.INFORMATION_MESSAGE);

          }
          catch (IOException e1) {
            JOptionPane.showMessageDialog(JavaBeanPanel.this,
                                          "导出文件\"" + file.getName() + "\"失败!",
                                          "FCG",
                                          JOptionPane.INFORMATION_MESSAGE);
          }
        }
      }
    });

    //add table
    //定义表格列模型
    List columns = new ArrayList();
    // Column over Field.name. Writing through setName also recomputes the field's methodName.
    class FieldNameField
        extends AbstractField {

      public FieldNameField(String pName) {
        super(pName);
      }

      public FieldNameField() {
        super("字段名称");
      }

      public void setValue(Object pRecord, Object pValue) {
        Field field = (Field) pRecord;
        // String.valueOf turns a null cell value into the text "null".
        field.setName(String.valueOf(pValue));
      }

      public Object getValue(Object pRecord) {
        Field record = (Field) pRecord;
        return record.getName();
      }

      public boolean isEditable(Object pRecord) {
        return true;
      }

      /**
       * Returns no custom editor for this column.
       */
      public TableCellEditor getCellEditor() {
        return null;

      }

      public int getWidth() {
        return 80;
      }

    }
    ;

    columns.add(new FieldNameField());

    // Column over Field.title, which getComment also falls back to.
    class FieldTitleField
        extends AbstractField {

      public FieldTitleField(String pName) {
        super(pName);
      }

      public FieldTitleField() {
        super("字段标题");
      }

      public void setValue(Object pRecord, Object pValue) {
        Field field = (Field) pRecord;
        field.setTitle(String.valueOf(pValue));
      }

      public Object getValue(Object pRecord) {
        Field record = (Field) pRecord;
        return record.getTitle();
      }

      public boolean isEditable(Object pRecord) {
        return true;
      }

      public TableCellEditor getCellEditor() {
        return null;

      }

      public int getWidth() {
        return 80;
      }

    } ;
    columns.add(new FieldTitleField());

    // Column over Field.type. Writing through setType also recomputes blnVar.
    class FieldTypeField
        extends AbstractField {

      public FieldTypeField(String pName) {
        super(pName);
      }

      public FieldTypeField() {
        super("字段类型");
      }

      public void setValue(Object pRecord, Object pValue) {
        Field field = (Field) pRecord;
        field.setType(String.valueOf(pValue));
      }

      public Object getValue(Object pRecord) {
        Field record = (Field) pRecord;
        return record.getType();
      }

      public boolean isEditable(Object pRecord) {
        return true;
      }

      /**
       * Builds a new editable combo box on each call, listing the Java type names that are values
       * of the UIUtil.getFcg2Java map. The LinkedHashSet drops repeats and keeps first-seen order,
       * so two fcg types that both map to "String" yield one "String" entry. Because the box is
       * editable, a type not in the list can still be typed in.
       */
      public TableCellEditor getCellEditor() {
        Map fcg2JavaMap = UIUtil.getFcg2Java();
        Set typeItems = new LinkedHashSet();
        // foreach map
        Iterator typeIterator = fcg2JavaMap.keySet().iterator();
        while (typeIterator.hasNext()) {
          String fcgType = (String) typeIterator.next();
          String javaType = (String) fcg2JavaMap.get(fcgType);
          typeItems.add(javaType);
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel( ( (
            String[]) typeItems.toArray(new String[0])));
        final JComboBox companyComboBox = new JComboBox(model);
        companyComboBox.setEditable(true);

        return new DefaultCellEditor(companyComboBox);

      }

      public int getWidth() {
        return 140;
      }

    } ;
    columns.add(new FieldTypeField());

    // Column over Field.isSetter.
    class FieldSetterField
        extends AbstractField {

      public FieldSetterField(String pName) {
        super(pName);
      }

      public FieldSetterField() {
        super("setter方法");
      }

      public void setValue(Object pRecord, Object pValue) {
        Field field = (Field) pRecord;
        // The value is parsed through its text: Boolean.TRUE or "true" in any letter case gives
        // true, and anything else, null included, gives false.
        field.setSetter( (Boolean.valueOf(String.valueOf(pValue))).
                        booleanValue());
      }

      public Object getValue(Object pRecord) {
        Field record = (Field) pRecord;
        return new Boolean (record.isSetter());
      }

      public boolean isEditable(Object pRecord) {
        return true;
      }

      public TableCellEditor getCellEditor() {
        return null;

      }

      public int getWidth() {
        return 80;
      }

    } ;
    columns.add(new FieldSetterField());

    // Column over Field.isGetter. Unlike the other columns, it does not override getCellEditor, so
    // AbstractField's version applies.
    class FieldGetterField
        extends AbstractField {

      public FieldGetterField(String pName) {
        super(pName);
      }

      public FieldGetterField() {
        super("getter方法");
      }

      public void setValue(Object pRecord, Object pValue) {
        Field field = (Field) pRecord;
        field.setGetter( (Boolean.valueOf(String.valueOf(pValue))).
                        booleanValue());
      }

      public Object getValue(Object pRecord) {
        Field record = (Field) pRecord;
        return new Boolean (record.isGetter());
      }

      public boolean isEditable(Object pRecord) {
        return true;
      }

      public int getWidth() {
        return 80;
      }

    } ;
    columns.add(new FieldGetterField());

    // Column over the comment. getValue goes through getComment, which returns the title when the
    // comment is null or blank. An untouched cell therefore shows the title, and committing an
    // edit of that cell stores the shown text as the comment.
    class FieldCommetField
        extends AbstractField {

      public FieldCommetField(String pName) {
        super(pName);
      }

      public FieldCommetField() {
        super("备注");
      }

      public void setValue(Object pRecord, Object pValue) {
        Field field = (Field) pRecord;
        field.setComment(String.valueOf(pValue));
      }

      public Object getValue(Object pRecord) {
        Field record = (Field) pRecord;
        return record.getComment();
      }

      public boolean isEditable(Object pRecord) {
        return true;
      }

      public TableCellEditor getCellEditor() {
        return null;

      }

      public int getWidth() {
        return 120;
      }

    } ;
    columns.add(new FieldCommetField());

    // The model wraps the same list, so table edits change the Field objects that getSrc later
    // passes to the template.
    FcgTableModel model = new FcgTableModel(fields, columns);

    designTable = new FcgTable(model);

    designScrollPanel.getViewport().add(designTable);

    srcScrollPanel.getViewport().add(srcEditor);
    srcBodyPanel.add(srcScrollPanel, BorderLayout.CENTER);
  }

  // 生成源代码
  private String getSrc() {
    Template javaBeanVM = new Template();
    javaBeanVM.setType("Jxp");
    javaBeanVM.setPath("net/dratetor/ebase/fcg/ui/panels/JavaBean.vm");
    TemplateEngine engine = TemplateEngineFactory.getInstance(javaBeanVM.
        getType());
    Context context = new Context();
    // 把字段送入
    context.put("fields", fields);
    StringWriter writer = new StringWriter();
    engine.mergeTemplate(javaBeanVM, context, writer);
    return writer.toString();
  }

  // 初始化模版引擎
  public static void initJxpEngine() {
    Template javaBeanVM = new Template();
    javaBeanVM.setType("Jxp");
    javaBeanVM.setProperty("StringTemplate");
    // set some text
    javaBeanVM.setTemplateStr("初始化成功!");
    TemplateEngine engine = TemplateEngineFactory.getInstance(javaBeanVM.
        getType());

    StringWriter writer = new StringWriter();
    engine.mergeTemplate(javaBeanVM, null, writer);
    try {
      writer.close();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static Field column2Field(Column pColumn) {
    Field result = new Field();
    result.setName(pColumn.getCode());
    result.setTitle(pColumn.getName());
    result.setComment(pColumn.getRemark());
    // fcg type convert to java bean type
    TypeConverter javaConverter = TypeConverterFactory.getTypeConverter(
        "fcg://typeConverters/fcg2Java");
    DataType dataType = new DataType();
    dataType.setType(pColumn.getType());
    dataType.setLength(pColumn.getLen());
    dataType.setPrecision(pColumn.getPrecision());
    DataType destType = javaConverter.convert(dataType);
    result.setType(destType.getType());
    return result;
      }

  //JavaBean 字段信息
  public static class Field {
    /**
     * Set by setType: true only when the type is exactly "boolean" or "Boolean".
     */
    public boolean isBlnVar() {
      return blnVar;
    }

    public void setBlnVar(boolean blnVar) {
      this.blnVar = blnVar;
    }

    public Field() {
    }

    /**
     * Falls back to the title when the comment is null or only whitespace. For example, comment "
     * " with title "用户ID" returns "用户ID"; otherwise the comment is returned untrimmed.
     */
    public String getComment() {
      if (comment == null) {
        return this.getTitle();
      }
      if ("".equals(comment.trim())) {
        return this.getTitle();
      }
      return comment;
    }

    public void setComment(String comment) {
      this.comment = comment;
    }

    public boolean isGetter() {
      return isGetter;
    }

    public void setGetter(boolean isGetter) {
      this.isGetter = isGetter;
    }

    public boolean isSetter() {
      return isSetter;
    }

    public void setSetter(boolean isSetter) {
      this.isSetter = isSetter;
    }

    public String getName() {
      return name;
    }

    /**
     * Also derives methodName by uppercasing the first character, for example "userID" gives
     * "UserID". A null or empty name is copied into methodName as it is, which avoids the
     * substring call.
     */
    public void setName(String name) {
      this.name = name;
      if (this.name == null || this.name.length() == 0) {
        methodName = this.name;
        return;
      }
      methodName = new StringBuffer( (this.name.substring(0, 1)).toUpperCase()).
          append(this.name.
                 substring(1)).toString();
    }

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getType() {
      return type;
    }

    /**
     * The match is exact and case-sensitive: "Boolean" sets blnVar, but "java.lang.Boolean" or
     * "BOOLEAN" clears it.
     */
    public void setType(String type) {
      this.type = type;
      if ("boolean".equals(type) || "Boolean".equals(type)) {
        blnVar = true;
      }
      else {
        blnVar = false;
      }
    }

    public String getMethodName() {
      return methodName;
    }

    /**
     * Replaces the derived value only until the next setName call.
     */
    public void setMethodName(String methodName) {
      this.methodName = methodName;
    }

    private String name;
    private String title;
    private String type;
    private String comment;
    // 是否生成setter方法
    private boolean isSetter = true;
    // 是否生成getter方法
    private boolean isGetter = true;
    // 方法名中的字段部分,由字段名首字母大写得到
    // 例如usr_cd 得到的就为Usr_cd
    private String methodName;
    // 布尔型的变量需要特殊处理
    private boolean blnVar = false;
  }

  /**
   * Demo entry point: it initializes the engine and builds two String fields, the second without a
   * getter. It then shows them in the shared dialog, centered. FcgMain's main frame must be
   * available when JavaBeanDialog is first loaded.
   */
  public static void main(String[] args) {
    initJxpEngine();
    List fields = new ArrayList();
    Field userIdField = new Field();
    userIdField.setName("userID");
    userIdField.setTitle("用户ID");
    userIdField.setType("String");
    userIdField.setComment("测试");
    userIdField.setGetter(true);
    userIdField.setSetter(true);
    // 新建用户名称
    Field userNameField = new Field();
    userNameField.setName("userName");
    userNameField.setTitle("用户名称");
    userNameField.setType("String");
    userNameField.setComment("测试");
    userNameField.setGetter(false);
    userNameField.setSetter(true);
    // 把字段加入
    fields.add(userIdField);
    fields.add(userNameField);
    JavaBeanDialog dialog = JavaBeanDialog.getInstance(fields);
    dialog.setTitle("生成JavaBean--");
    SwingUtil.centerComponent(dialog);
    dialog.setVisible(true);
  }

}
