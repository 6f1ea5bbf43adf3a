/*
 * A two-list picker. The left SortedListModel holds candidates and the right one holds chosen
 * items, and four centre buttons ask FcgSortedList to move the selected items, or all items,
 * between them. Callers seed either side with addSrcElement or addDestElement and read the right
 * side back with getSelectedElements. The panel lays out horizontally: left scroll pane, spacer,
 * button column, spacer, right scroll pane.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 双列表选择面板：左边是待选择的元素，右边是已选择的元素，中间的按钮在两边之间移动元素.
 */
public class FcgListPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private SortedListModel srcModel = new SortedListModel();

    private SortedListModel destModel = new SortedListModel();

    private JList srcList = new JList(srcModel);

    private JList destList = new JList(destModel);

    /**
     * Works only because srcList and destList are declared above it, and field initialisers run in
     * declaration order, so both lists exist when this is built.
     */
    private FcgSortedList sortedList = new FcgSortedList(srcList, destList);

    public FcgListPanel() {
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        JPanel buttons = new JPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.PAGE_AXIS));
        // Glue above and below the buttons centres the column vertically.
        buttons.add(Box.createVerticalGlue());
        addButton(buttons, ">", new ActionListener() {
            public void actionPerformed(ActionEvent pEvent) {
                sortedList.moveSelected2Rigth();
            }
        });
        addButton(buttons, ">>", new ActionListener() {
            public void actionPerformed(ActionEvent pEvent) {
                sortedList.moveAll2Rigth();
            }
        });
        addButton(buttons, "<", new ActionListener() {
            public void actionPerformed(ActionEvent pEvent) {
                sortedList.moveSelected2Left();
            }
        });
        addButton(buttons, "<<", new ActionListener() {
            public void actionPerformed(ActionEvent pEvent) {
                sortedList.moveAll2Left();
            }
        });
        buttons.add(Box.createVerticalGlue());
        // Pinning the maximum width to the preferred width keeps BoxLayout from widening the
        // button column, so extra horizontal space goes to the two scroll panes.
        buttons.setMaximumSize(new Dimension(buttons.getPreferredSize().width, Short.MAX_VALUE));
        add(createScrollPane(srcList));
        add(Box.createHorizontalStrut(8));
        add(buttons);
        add(Box.createHorizontalStrut(8));
        add(createScrollPane(destList));
    }

    /**
     * 两边的列表一样大.
     */
    private JScrollPane createScrollPane(JList pList) {
        JScrollPane result = new JScrollPane(pList);
        // Both panes get the same 200 by 200 preferred size, so the two lists start out equal.
        result.setPreferredSize(new Dimension(200, 200));
        return result;
    }

    private void addButton(JPanel pPanel, String pText, ActionListener pListener) {
        JButton button = new JButton(pText);
        button.setAlignmentX(CENTER_ALIGNMENT);
        // An unbounded maximum width lets each button stretch to the column's width, which is set
        // by the widest button, so all four buttons end up equally wide.
        button.setMaximumSize(new Dimension(Short.MAX_VALUE, button.getPreferredSize().height));
        button.addActionListener(pListener);
        pPanel.add(button);
        // The 4-pixel strut after each button spaces them, including one after the last button
        // before the bottom glue.
        pPanel.add(Box.createVerticalStrut(4));
    }

    /**
     * 加入一个待选择的元素.
     */
    public void addSrcElement(Object pElement) {
        srcModel.addElement(pElement);
    }

    /**
     * 加入一个已选择的元素.
     */
    public void addDestElement(Object pElement) {
        destModel.addElement(pElement);
    }

    /**
     * @return 已选择的元素，按列表顺序
     */
    public Object[] getSelectedElements() {
        // Items come from the right model in its current order, which is where the move buttons
        // put chosen items.
        return destModel.toArray();
    }
}
